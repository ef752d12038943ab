/*
 * Supplies the standalone ETS start screen with its single row, a REMOTE USER action bound to the
 * hosting ETSStandaloneStartActivity.
 */
package se.dorrizo.etsstandalone;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.FunctionalityViewBase;
import unnamed.ListItem;
import unnamed.RemoteUserAction;

public final class ETSStandaloneStartFunctionalityView extends FunctionalityViewBase {
    public ETSStandaloneStartFunctionalityView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<ListItem> getFunctionality$app_cibesLlconDpsdRelease() {
        // Always a single, always-enabled REMOTE USER entry (RemoteUserAction).
        return CollectionsKt.listOf(new ListItem("REMOTE USER", true, new RemoteUserAction((ETSStandaloneStartActivity) getContext(), 18)));
    }
}
