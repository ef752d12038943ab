/*
 * Settings screen for what to do after installing an application to a board: an explanatory text
 * naming two device models, above a single-choice list of three restart modes. The adapter's
 * selection starts at the stored RestartModeChoice.
 */
package se.dorrizo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.ByteConverters;
import unnamed.ListFactory;
import unnamed.ItemAdapter;
import unnamed.RestartModeChoice;
import unnamed.Strings;

public final class MiscPreferencesActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492919);
        this.setupToolbar();
        MiscPreferencesActivity context = this;
        NestedScrollView prefs = (NestedScrollView)this.findViewById(2131297113);
        // Unlike the other lookups this one is null-checked, so inset padding is applied only when
        // the scroll view exists.
        if (prefs != null) {
            AppUtils.applyPaddingInsets((NestedScrollView)prefs);
        }

        context.setTitle("MISC");
        TextView descView = (TextView)this.findViewById(2131296390);
        char[] hexDigits = AppUtils2.hexDigits;
        // Both model names come from describeDeviceModel with zero bytes; the first is built from
        // the first entry of AppConfig.deviceNames.
        String masterModel = AppUtils2.describeDeviceModel((String)ByteConverters.firstOf(AppConfig.deviceNames), (byte)0, (byte)0);
        String cinkModel = AppUtils2.describeDeviceModel("CINK", (byte)0, (byte)0);
        descView.setText(Strings.concat("After installing an application to ", masterModel, " or ", cinkModel,
                " it is recommended to perform a ‘Restart Application’ (instead of just using the ‘Application Started’ switch). Select desired action after completed installation."));
        RecyclerView restartOpts= (RecyclerView)this.findViewById(2131296391);
        // setHasFixedSize tells RecyclerView that adapter changes do not change its size, so it
        // can skip a full layout pass.
        restartOpts.setHasFixedSize(true);
        restartOpts.getContext();
        LinearLayoutManager restartConfig = new LinearLayoutManager(restartOpts.getContext());
        restartOpts.setLayoutManager((RecyclerView.LayoutManager)restartConfig);
        // The order must match RestartModeChoice's ordinals, since the selected position is set
        // from current().ordinal(); for example, if that ordinal is 1, "Suggest to restart
        // application" starts selected.
        String[] restartTexts = new String[]{"Automatically restart application", "Suggest to restart application", "Do nothing"};
        // The adapter starts with the stored choice selected; a pick is stored at once.
        List restartChoices = (List) ListFactory.listOf(restartTexts);
        ItemAdapter optionsAdapter = new ItemAdapter(new RestartModeChoice(restartChoices));
        optionsAdapter.items = restartChoices;
        optionsAdapter.selectedPosition = RestartModeChoice.current().ordinal();
        restartOpts.setAdapter(optionsAdapter);
    }
}
