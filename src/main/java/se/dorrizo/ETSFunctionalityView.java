/*
 * Builds the rows for an ETS functionality list: a SETTINGS row that is added only when AppUtils
 * reports an authenticated user, then a CONFIGURATIONS row that is always enabled, so the list
 * holds one or two rows.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppUtils;
import unnamed.FunctionalityRowsView;
import unnamed.ItemCallback;
import unnamed.ListItem;

public final class ETSFunctionalityView extends FunctionalityRowsView {
    public ETSFunctionalityView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // sb.qg
    public List<ListItem> getFunctionality$app_cibesLlconDpsdRelease() {
        ArrayList<ListItem> arrayList = new ArrayList<>();
        if (AppUtils.isAuthenticated()) {
            // Rows are added in display order, so SETTINGS, when present, sits above
            // CONFIGURATIONS.
            arrayList.add(new ListItem("SETTINGS", true, new ItemCallback(this, 0)));
        }
        arrayList.add(new ListItem("CONFIGURATIONS", true, new ItemCallback(this, 1)));
        return arrayList;
    }
}
