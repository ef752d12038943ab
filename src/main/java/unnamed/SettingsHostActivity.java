/*
 * Hosts one settings section as a ParameterFragment screen. On first launch, onCreate decodes the
 * section from the "settingsItemKey" extra into the view model's WidgetModel. It finishes at once
 * when no model is present. Otherwise it titles the screen with the upper-cased model name and
 * collects the keys linked to the schema's fields. Device callbacks and onResume post UiRunnable
 * refreshes once those keys exist. openSettingsItem routes sub-items to other activities by
 * activity type, and goBack returns the fragment's evaluated values as hex when the caller asked
 * for them.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.json.Json;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import se.dorrizo.CibesTeachActivity;
import se.dorrizo.FloorDisplayActivity;
import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.LocksActivity;
import se.dorrizo.OilLevelActivity;
import se.dorrizo.ParameterSetupActivity;
import se.dorrizo.PrimeOilActivity;
import se.dorrizo.RFPairActivity;

public abstract class SettingsHostActivity extends PeripheralActivity implements SettingsItemListener, ParameterHost {

    /**
     * A boolean extra name used in both directions. It is set on the intent when this activity
     * starts a setup screen for a result. finishWithResult reads it from this activity's own
     * intent to decide whether to return values.
     */
    public final String addUpdatedValuesKey = "kAddUpdatedValuesIfSaved";
    /**
     * The extra name under which finishWithResult returns the evaluated values as a hex string.
     */
    public final String resultKey = "kUpdatedValuesIfSavedResult";
    /**
     * Keys from the current schema's fields. It stays null until onCreate runs, and also when
     * there is no schema, which turns off the refresh posts below.
     */
    public ArrayList settingKeys;
    public final ActivityResultLauncher settingsLauncher;
    public final ActivityResultLauncher activityLauncher;
    public final ViewModelLazy viewModel2;

    /**
     * ViewModelLazy takes the class, then the store, factory and extras producers, so
     * ViewModelProducer kinds 1, 0 and 2 supply those in that order. The model is obtained on the
     * first getViewModel call.
     */
    public SettingsHostActivity() {
        ViewModelProducer viewModelLambda = new ViewModelProducer(this, 0);

        this.viewModel2 = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                new ViewModelProducer(this, 1),
                viewModelLambda,
                new ViewModelProducer(this, 2)
        );

        ActivityResultContracts.StartActivityForResult settingsContract = new ActivityResultContracts.StartActivityForResult();
        // Launchers are registered during construction because AndroidX requires registration
        // before the activity is started. Their results go to ReceiverCallback kinds 0 and 1.
        this.settingsLauncher = this.registerForActivityResult(settingsContract, new ReceiverCallback(this, 0));

        ActivityResultContracts.StartActivityForResult activityContract = new ActivityResultContracts.StartActivityForResult();
        this.activityLauncher = this.registerForActivityResult(activityContract, new ReceiverCallback(this, 1));
    }

    @Override
    public final void onContentReady() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is decoded only on a fresh start; after recreation the model is still held by
        // the view model. A decoded object that is not a SettingsSection is ignored, which leads
        // to finish below.
        if (savedInstanceState == null) {
            String key = getIntent().getStringExtra("settingsItemKey");
            if (key != null) {
                Object obj = SettingsCodec.decode(key);
                SettingsSection section = null;
                if (obj instanceof SettingsSection) {
                    section = (SettingsSection) obj;
                }
                if (section != null) {
                    getViewModel().widgetModel = new WidgetModel(section);
                }
            }
        }

        if (getViewModel().widgetModel == null) {
            // Returning after finish stops the rest of onCreate from dereferencing a null model.
            finish();
            return;
        }


        WidgetModel model = getViewModel().widgetModel;

        model.getClass();
        String title = model.name.toUpperCase(Locale.ROOT);

        title.getClass();
        setTitle(title);

        // A new fragment is added only on first creation. After recreation the FragmentManager has
        // restored it, so it is found by the same "TAG" and kept only if it is a
        // ParameterFragment.
        if (savedInstanceState == null) {
            SettingsFragment fragment = createFragment();
            this.fragmentHost = fragment;
            replaceFragment(fragment, R.id.main_content, "TAG");
        } else {
            Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("TAG");
            this.fragmentHost = existingFragment instanceof ParameterFragment
                    ? (ParameterFragment) existingFragment
                    : null;
        }

        // Collect the keys of all items in the current schema that carry one
        SettingsPage schema = null;
        ArrayList destinationList = null;
        WidgetModel current = getViewModel().widgetModel;
        if (current != null) {
            schema = current.schema;
        }
        if (schema != null) {
            List groups = schema.fields;
            destinationList = new ArrayList();

            Iterator iterator = groups.iterator();
            while (iterator.hasNext()) {
                ParameterEditConfig item = (ParameterEditConfig) iterator.next();
                // Fields whose linkedToCpuWithHsop is null are skipped, so the list can be empty
                // but is not null when a schema exists.
                String rep = item.linkedToCpuWithHsop;
                if (rep != null) {
                    destinationList.add(rep);
                }
            }
        }

        settingKeys = destinationList;

    }

    @Override
    public final void onValue(int id, short value) {
        super.onValue(id, value);
        List settingKeys = this.settingKeys;
        if (settingKeys != null) {
            // Any value update posts a refresh once the keys list exists, whatever the id.
            runOnUiThread(new UiRunnable(this, 1));
        }
    }

    @Override
    public final void onDeviceFound(DeviceSession deviceSession, LogInfo messageEvent) {
        messageEvent.getClass();
        List settingKeys = this.settingKeys;
        // Only events whose model is among the collected keys trigger a refresh.
        if (settingKeys != null && settingKeys.contains(messageEvent.model)) {
            runOnUiThread(new UiRunnable(this, 2));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        List settingKeys = this.settingKeys;
        if (settingKeys != null) {
            runOnUiThread(new UiRunnable(this, 0));
        }

    }

    public SettingsFragment createFragment() {
        Json json = JsonInstances.json;
        WidgetModel model = getViewModel().widgetModel;
        model.getClass();
        json.getClass();
        // Requires a non-null model, because getClass throws otherwise. The fragment receives the
        // model as JSON in "params", the static settings provider as a serializable argument, and
        // showNavbar set to false.
        String jsonString = json.encodeToString(WidgetModel.Companion.serializer(), model);
        StaticSettingsProvider staticSettings = getViewModel().settings;

        ParameterFragment fragment = new ParameterFragment();
        Bundle args = new Bundle();
        args.putString("params", jsonString);
        args.putSerializable("staticSettingsDataProvider", staticSettings);
        args.putBoolean("showNavbar", false);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public final void openSettingsItem(SettingsSection section, ParameterEditConfig param) {
        ParameterFragment fragment = null;
        section.getClass();

        // Ordinals without a case, such as 1, 2 and 8, do nothing. Cases 3, 5, 6, 7, 9 and 10 only
        // open their activity.
        switch (section.activityType.ordinal()) {

            case 3:
                Intent intent =  new Intent(this, FrequencyConfigurationActivity.class);
                startActivity(intent);
                return;


            case 5:
                startActivity(new Intent(this, FloorDisplayActivity.class));
                return;

            case 6:

                startActivity(new Intent(this, OilLevelActivity.class));
                return;


            case 7:
                startActivity(new Intent(this, PrimeOilActivity.class));

                return;


            case 4:

                // Needs a ParameterFragment host; without one nothing is launched. The current
                // params go encoded to the teach screen, and its result comes back through
                // ReceiverCallback kind 1.
                fragment = this.fragmentHost instanceof ParameterFragment ? (ParameterFragment) this.fragmentHost : null;
                if (fragment != null) {
                    WidgetModel model = fragment.getParams();
                    Intent teachIntent = new Intent(this, CibesTeachActivity.class);
                    teachIntent.putExtra("paramsKey", SettingsCodec.encode(model));
                    String activityData = section.activityData;

                    if (activityData != null) {
                        teachIntent.putExtra("activityData", activityData);
                    }

                    this.activityLauncher.launch(teachIntent);
                    return;
                }
                return;


            case 0:
                Intent intent2 = new Intent(this, ParameterSetupActivity.class);
                intent2.putExtra("settingsItemKey", SettingsCodec.encode(section));
                StaticSettingsProvider staticSettings = getViewModel().settings;
                if (staticSettings != null) {
                    intent2.putExtra("staticSettingsDataProvider", staticSettings);
                }

                // A result is requested only when param has a dataIndex and the section's group
                // path equals the current schema's path. A null param or different paths fall back
                // to plain startActivity.
                boolean sonda = false;
                if(param != null) {
                    sonda = param.dataIndex != null;
                }

                boolean startWithResult = sonda;
                if (startWithResult) {
                    WidgetModel model = getViewModel().widgetModel;
                    model.getClass();
                    NodeInfo s1 = model.schema.path;
                    NodeInfo s2 = section.parameterGroupDeclaration.path;

                    startWithResult = Checks.areEqual(s1, s2);
                }
                if (startWithResult) {
                    // The flag asks the setup screen to return its values, which come back through
                    // ReceiverCallback kind 0.
                    intent2.putExtra(addUpdatedValuesKey, true);
                    settingsLauncher.launch(intent2);
                    return;
                }

                startActivity(intent2);
                return;

            case 9:
                startActivity(new Intent(this, LocksActivity.class));
                return;

            case 10:
                startActivity(new Intent(this, RFPairActivity.class));
                return;

        }



    }

    @Override
    public final void finishWithResult() {

        // Without the flag on the launching intent, this method sets no result.
        boolean s = getIntent().getBooleanExtra(addUpdatedValuesKey, false);
            if( s) {
            SettingsFragment current = this.fragmentHost;
            ParameterFragment fragment = null;
                if (current instanceof ParameterFragment) {
                    fragment = (ParameterFragment) current;

                }
                ParameterFragment fragment2 = fragment;
                if (fragment2 != null) {
                    Intent intent = getIntent();
                    char[] array = AppUtils2.hexDigits;
                    // The evaluated params are hex-encoded, added to this activity's own intent,
                    // and returned with result code -1 (RESULT_OK).
                    String hexString = AppUtils2.bytesToHex(fragment2.getParams().evaluate());
                    intent.putExtra(this.resultKey, hexString);
                    setResult(-1, getIntent());

            }
        }
    }

    @Override
    public final void onSettingsUpdated() {
        // onContentReady is empty in this class, so this call has no effect.
        onContentReady();
    }

    /** Hands back the edited values when they were asked for, then closes the screen. */
    @Override
    public final void goBack() {
        finishWithResult();
        finish();
    }

    @Override
    public final SettingsViewModel getViewModel() {
        // Creates or fetches the SettingsViewModel through viewModel2.
        return (SettingsViewModel) this.viewModel2.getValue();
    }
}
