/*
 * Supplies the standalone ETS settings list with its single row, whose action goes through
 * AppActionDispatcher bound to the hosting ETSStandaloneSettingsListActivity.
 */
package se.dorrizo.etsstandalone;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import unnamed.AppActionDispatcher;
import unnamed.FunctionalityViewBase;
import unnamed.ListItem;

public final class ETSStandaloneSettingsFunctionalityView extends FunctionalityViewBase {
    public ETSStandaloneSettingsFunctionalityView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public List<ListItem> getFunctionality$app_cibesLlconDpsdRelease() {
        // Always a single, always-enabled CONFIGURATIONS entry (AppActionDispatcher kind 7).
        return CollectionsKt.listOf(new ListItem("CONFIGURATIONS", true, new AppActionDispatcher(7, (ETSStandaloneSettingsListActivity) getContext())));
    }
}
