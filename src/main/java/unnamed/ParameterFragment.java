/*
 * Shows and edits one widget model's parameter list. onCreate decodes the model from the JSON
 * "params" argument, and onViewCreated binds five editor views and a RecyclerView to a
 * ParameterAdapter. Edits come back through applyParameterChange and setParameterName, and each
 * one re-runs updateSaveButtonState, which checks rules and per-field validity to set the save
 * button state. onRetry lists changed fields that need a restart and either shows a confirmation
 * dialog or saves at once. showSettingsAsync may reset the primary device session's config when
 * pendingSave is set and no returned entry carries an error, and it always notifies the host.
 */
package unnamed;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import se.dorrizo.Navbar;
import se.dorrizo.ParameterColorPickerView;
import se.dorrizo.ParameterFloornamePickerView;
import se.dorrizo.ParameterLightPickerView;
import se.dorrizo.ParameterPickerView;
import se.dorrizo.ParameterSliderView;

public class ParameterFragment extends SettingsFragment implements NavbarListener {
    /**
     * Decoded in onCreate from the "params" argument. It stays null when the argument is missing
     * or fails to decode, and getParams then throws.
     */
    public WidgetModel params;
    /**
     * Read from the "showNavbar" argument, defaulting to true when there are no arguments or no
     * key. When false, the navbar is hidden instead of wired.
     */
    public boolean showNavbar = true;
    /**
     * Cleared by onRetry at the start of every save attempt. showSettingsAsync consumes it, and a
     * true value triggers a config reset only when no entry reports an error.
     */
    public boolean pendingSave = false;
    public ParameterAdapter parameterAdapter;
    public ParameterSliderView sliderView;
    public ParameterPickerView pickerView;
    public ParameterFloornamePickerView floornamePickerView;
    public ParameterColorPickerView colorView;
    public ParameterLightPickerView lightView;
    public RecyclerView recyclerView;
    public Navbar navbar;
    /**
     * Non-null only while attached to a context that implements ParameterHost. It is cleared in
     * onDetach so no callback reaches a detached host.
     */
    public ParameterHost host;

    @Override
    public final void onAttach(Context context) {
        context.getClass();
        super.onAttach(context);
        this.host = context instanceof ParameterHost ? (ParameterHost) context : null;
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String serializedParams = arguments.getString("params");
            if (serializedParams != null) {
                // Any decoding failure is swallowed and leaves params and settings unset, so the
                // later getParams call in onViewCreated throws.
                try {
                    Json json = JsonInstances.json;

                    json.getClass();
                    WidgetModel model = (WidgetModel) json.decodeFromString((KSerializer) WidgetModel.Companion.serializer(), serializedParams);
                    model.getClass();

                    this.params = model;
                    // The base class receives a one-element list holding just this model.
                    this.settings = ListUtils.listOf(this.getParams());
                } catch (Exception ignored) {}
            }
        }

        Bundle navbarArgs = this.getArguments();
        this.showNavbar = navbarArgs != null ? navbarArgs.getBoolean("showNavbar", true) : true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return inflater.inflate(2131492989, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.host = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);

        // Each editor view is looked up by id and cast. A missing id fails at once on the getClass
        // null check, and a view of the wrong type fails on the cast.
        View slider = view.findViewById(2131296494);
        slider.getClass();
        this.sliderView = (ParameterSliderView) slider;
        AppUtils.applyWindowInsets(this.sliderView);

        View picker = view.findViewById(2131296493);
        picker.getClass();
        this.pickerView = (ParameterPickerView) picker;
        AppUtils.applyWindowInsets(this.pickerView);

        View floornamePicker = view.findViewById(2131296491);
        floornamePicker.getClass();
        this.floornamePickerView = (ParameterFloornamePickerView) floornamePicker;
        AppUtils.applyWindowInsets(this.floornamePickerView);

        View colorView = view.findViewById(2131296490);
        colorView.getClass();
        this.colorView = (ParameterColorPickerView) colorView;
        AppUtils.applyWindowInsets(this.colorView);

        View lightView = view.findViewById(2131296492);
        lightView.getClass();
        this.lightView = (ParameterLightPickerView) lightView;
        AppUtils.applyWindowInsets(this.lightView);

        View recyclerView = view.findViewById(2131297061);
        recyclerView.getClass();
        this.recyclerView = (RecyclerView) recyclerView;

        View footer = view.findViewById(2131296587);
        WidgetModel params = this.getParams();
        // The adapter gets disabled set to true exactly when hasStaticProvider returns false.
        boolean disabled = !this.hasStaticProvider();
        ExportCallbackApp callback = new ExportCallbackApp(10, this);
        ParameterAdapter adapter = new ParameterAdapter(this, params, disabled, footer, callback);

        this.parameterAdapter = adapter;

        List recyclerAdapters = ListUtils.listOf(this.getParameterAdapter());
        ParameterSliderView sliderViewRef = this.sliderView;
        if (sliderViewRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sliderView");
            throw null;
        }

        ParameterPickerView pickerViewRef = this.pickerView;
        if (pickerViewRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickerView");
            throw null;
        }

        ParameterFloornamePickerView floornamePickerRef = this.floornamePickerView;
        if (floornamePickerRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floornamePickerView");
            throw null;
        }

        ParameterColorPickerView colorRef = this.colorView;
        if (colorRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorView");
            throw null;
        }

        ParameterLightPickerView lightViewRef = this.lightView;
        if (lightViewRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lightView");
            throw null;
        }

        // setData gets the single adapter plus the five editor views in this fixed order: slider,
        // picker, floor-name picker, colour, light, along with the model name.
        ConstraintLayout[] customViews = new ConstraintLayout[] {sliderViewRef, pickerViewRef, floornamePickerRef, colorRef, lightViewRef};
        List customViewsList = ListFactory.asList(customViews);

        this.setData(recyclerAdapters, customViewsList, this.getParams().name);

        // The navbar is optional in the layout. When it is absent nothing happens. Otherwise it is
        // bound with this fragment as listener and the model name as title, or hidden with GONE
        // (8).
        Navbar navbar = (Navbar) view.findViewById(2131296927);

        this.navbar = navbar;

        if (navbar != null) {
            if (this.showNavbar) {
                navbar.setListener(this);
                Navbar navbarRef = this.navbar;
                navbarRef.getClass();
                navbarRef.set(this.getParams().name);
            } else {
                navbar.setVisibility(8);
            }
        }

        RecyclerView recyclerViewRef = this.recyclerView;
        if (recyclerViewRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }

        recyclerViewRef.setHasFixedSize(false);
        recyclerViewRef.getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerViewRef.getContext());
        recyclerViewRef.setLayoutManager(layoutManager);
        recyclerViewRef.setAdapter(this.getParameterAdapter());
        recyclerViewRef.addItemDecoration(new RowDecoration());
        InsetsHandler insetsCallback = new InsetsHandler(70, recyclerViewRef);
        ViewCompat.setOnApplyWindowInsetsListener(recyclerViewRef, insetsCallback);
        // Variant 0 of ParameterFragmentTask starts only after the list, adapter and navbar are
        // wired. refreshLater schedules variant 1 instead.
        this.startTask(new ParameterFragmentTask(this, 0));
    }

    @Override
    public void showSettingsAsync(List settings) {
        settings.getClass();
        super.showSettingsAsync(settings);
        // Finds the first entry whose error is non-null. firstError stays null only when every
        // entry has a null error, and also when the list is empty. Example: errors [null, e, null]
        // stop at the second entry.
        Iterator settingsIterator = ((Iterable) settings).iterator();
        Object firstError;
        do {
            if (!settingsIterator.hasNext()) {
                firstError = null;
                break;
            }
            firstError = settingsIterator.next();
        } while (((SettingsEntry) firstError).error == null);

        // Restart the lift when a restart was requested and no setting reported an error.
        if (firstError == null && this.pendingSave) {
            // The flag is cleared before resetConfig, so a later result list cannot trigger a
            // second reset.
            this.pendingSave = false;
            DeviceSession controller = SessionState.INSTANCE.findPrimaryEntry();
            // With no primary session found, the reset is skipped and the flag stays cleared.
            if (controller != null) {
                controller.resetConfig();
            }
        }

        // The host is told after every result list, with or without errors or a reset.
        ParameterHost host = this.host;
        if (host != null) {
            host.onSettingsUpdated();
        }
    }

    @Override
    public final void onRetry() {
        this.pendingSave = false;
        // Gets one "- name" line for each field that has requireRestart and a dataIndex, and whose
        // pending value differs from its stored value under the null-safe Intrinsics.areEqual.
        // Example: field A, restart and 3 pending against 4 stored, plus field B, restart and
        // unchanged, give "- A\n".
        StringBuilder restartMsg = new StringBuilder();
        List setsList = this.getParams().schema.fields;

        for (Object o : setsList) {
            ParameterEditConfig setting = (ParameterEditConfig) o;
            if (setting.requireRestart) {
                WidgetModel params = this.getParams();
                Number dataIndex = setting.dataIndex;
                boolean differs = false;
                if (dataIndex != null) {
                    int index = dataIndex.intValue();
                    Object pendingVal = params.pendingValues.get(index);
                    Object currentVal = params.values.get(index);

                    if (!Intrinsics.areEqual(pendingVal, currentVal)) {
                        differs = true;
                    }

                    if (differs) {
                        String name = setting.name;
                        restartMsg.append("- ").append(name).append("\n");
                    }
                }
            }
        }

        // Changed parameters that only apply after a restart need a confirmation dialog.
        int size = restartMsg.length();
        if (size > 0) {
            String changes = restartMsg.toString();
            // Example message: "Changes made to:\n- A\nwill be applied after restart of the lift.
            // Please choose how to proceed."
            String msg = IteratorUtils.concat("Changes made to:\n", changes, "will be applied after restart of the lift. Please choose how to proceed.");
            ButtonStyle destructive = ButtonStyle.DESTRUCTIVE;
            DialogButton decline = new DialogButton("Save without restarting", destructive, 2);
            ButtonStyle normal = ButtonStyle.NORMAL;
            DialogButton accept = new DialogButton("Save and restart", normal, 1);
            DialogButton[] btnArray = new DialogButton[] { decline, accept };
            List buttons = ListFactory.asList(btnArray);
            ConfigType config = new ConfigType(msg, buttons);
            ((ConfigHolder) this.dialogState.getValue()).config = config;
            AppCompatActivity context = this.getHostActivity();
            // Without a host activity, no listener or dialog is set up and nothing is saved on
            // this path.
            if (context != null) {
                FragmentManager manager = context.getSupportFragmentManager();
                ResultCallback accepted = new ResultCallback(18, this);
                manager.setFragmentResultListener(config.key, this, accepted);
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.show(context.getSupportFragmentManager(), dialog.tag);
            }
        } else {
            // Nothing that needs a restart has changed, so saving goes ahead without asking.
            this.saveChanges();
        }
    }

    @Override
    public final void updateSaveButtonState() {
        super.updateSaveButtonState();

        // Looks for the first field with no sub-menu item. unstagedParam is null when every field
        // opens a sub menu, and also when the field list is empty.
        Iterator paramIterator = ((Iterable) this.getParams().schema.fields).iterator();
        Object firstInvalid;
        Object unstagedParam;
        do {
            boolean hasNext = paramIterator.hasNext();
            firstInvalid = null;
            if (!hasNext) {
                unstagedParam = null;
                break;
            }
            unstagedParam = paramIterator.next();
        } while (((ParameterEditConfig) unstagedParam).subMenuSettingsItem != null);

        // Every item opens a sub menu, so there is nothing to save here.
        if (unstagedParam == null) {
            this.getSaveSpinnerButton().setVisibility(8);
        }

        // Further checks run only while the base class left the button Enabled. They can lower it
        // to Error but never raise it.
        if (this.getSaveSpinnerButton().getBtnState() == ButtonState.Enabled) {
            // Picks the first rule whose findViolation returns non-null for the current values. A
            // missing rules list means no match.
            List restrictions = this.getParams().schema.rules;
            ScheduleRule match;
            if (restrictions != null) {
                Iterator ruleIterator = ((Iterable) restrictions).iterator();
                while (true) {
                    Object rule;
                    if (ruleIterator.hasNext()) {
                        rule = ruleIterator.next();
                        if (((ScheduleRule) rule).findViolation(this.getParams().values) == null) {
                            continue;
                        }
                    } else {
                        rule = null;
                    }
                    match = (ScheduleRule) rule;
                    break;
                }
            } else {
                match = null;
            }

            ButtonState invalidState = ButtonState.Error;
            // A rule violation sets Error and returns before the per-field checks.
            if (match != null) {
                this.getSaveSpinnerButton().setState(invalidState);
                return;
            }

            // Only visible fields bound to a dataIndex take part in the per-field check.
            Iterable visible = (Iterable) this.getParams().getVisibleItems();
            ArrayList indexedItems = new ArrayList<>();
            for (Object item : visible) {
                if (((ParameterEditConfig) item).dataIndex != null) {
                    indexedItems.add(item);
                }
            }

            int size = indexedItems.size();
            int i = 0;
            while (i < size) {
                Object item = indexedItems.get(i);
                i++;
                ParameterEditConfig param = (ParameterEditConfig) item;
                WidgetModel params = this.getParams();
                param.getClass();
                Item value = params.getValueFor(param);
                // A field is invalid when it has no value or when isValid returns false. Comparing
                // against Boolean.TRUE folds the missing-value case into invalid. Example: a null
                // value yields null, which is not TRUE.
                if (!Intrinsics.areEqual(value != null ? Boolean.valueOf(param.isValid(value)) : null, Boolean.TRUE)) {
                    firstInvalid = item;
                    break;
                }
            }

            // When every checked field is valid, the Enabled state from the base class is kept.
            if (firstInvalid != null) {
                this.getSaveSpinnerButton().setState(invalidState);
            }
        }
    }

    /**
     * Throws an uninitialized-property exception if called before onViewCreated assigns the
     * adapter.
     */
    public final ParameterAdapter getParameterAdapter() {
        ParameterAdapter result = this.parameterAdapter;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parameterAdapter");
            throw null;
        } else {
            return result;
        }
    }

    /**
     * Throws an uninitialized-property exception when onCreate could not decode params.
     */
    public final WidgetModel getParams() {
        WidgetModel result = this.params;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
            throw null;
        } else {
            return result;
        }
    }

    public void refreshLater() {
        // Queues variant 1 of ParameterFragmentTask through scheduleTask rather than startTask.
        this.scheduleTask(new ParameterFragmentTask(this, 1));
    }

    /** Refreshes the visible rows targeted by rules that depend on the given parameter. */
    public final void resetDependentParameters(ParameterEditConfig activatedParam) {
        // Selects the rules whose otherDataIndices contain the changed field's dataIndex. For each
        // one, the visible row holding the rule's ownDataIndex is found and refreshed. A field
        // without a dataIndex matches only if the list contains null.
        List restrictions = this.getParams().schema.rules;
        if (restrictions != null) {
            ArrayList matchingRules = new ArrayList<>();
            for (Object rule : (Iterable) restrictions) {
                if (ByteConverters.contains((Iterable) ((ScheduleRule) rule).otherDataIndices, activatedParam.dataIndex)) {
                    matchingRules.add(rule);
                }
            }

            if (!matchingRules.isEmpty()) {
                List visibleItems = this.getParams().getVisibleItems();
                int size = matchingRules.size();
                int i = 0;
                while (i < size) {
                    Object o = matchingRules.get(i);
                    i++;
                    ScheduleRule rule = (ScheduleRule) o;
                    Iterator itemIterator = visibleItems.iterator();
                    // index counts visible items until one carries the target dataIndex. A value
                    // of -1 means the target is hidden or absent, so no row is notified. Example:
                    // visible dataIndex [2, null, 7] with target 7 gives position 2.
                    int index = 0;
                    while (true) {
                        if (itemIterator.hasNext()) {
                            Integer dataIndex = ((ParameterEditConfig) itemIterator.next()).dataIndex;
                            int target = rule.ownDataIndex;
                            if (dataIndex == null || dataIndex.intValue() != target) {
                                index++;
                                continue;
                            }
                        } else {
                            index = -1;
                        }

                        if (index >= 0) {
                            this.getParameterAdapter().notifyItemChanged(index);
                        }
                        break;
                    }
                }
            }
        }
    }

    public final void applyParameterChange(ParameterEditConfig param, int valueId, ParameterViewHolder viewHolder, Integer textColor) {
        param.getClass();
        // Visible items are captured before and after setValue so the posted ParameterChangeTask
        // can compare both lists. The value changes even when viewHolder is null.
        List before = getParams().getVisibleItems();
        getParams().setValue(param, valueId);
        List after = getParams().getVisibleItems();
        // textColor is unboxed here, so callers must pass a non-null value.
        int color = textColor.intValue();
        if (viewHolder != null) {
            // The row update runs later on the main thread, while the save button state below is
            // updated right away.
            new Handler(Looper.getMainLooper()).post(new ParameterChangeTask(before, after, viewHolder, color, this, param));
        }
        this.updateSaveButtonState();
    }

    public final void setParameterName(ParameterEditConfig param, String newName) {
        param.getClass();
        newName.getClass();
        WidgetModel params = this.getParams();
        Number dataIndex = param.dataIndex;
        // Only a field with a dataIndex whose stored value is a TextSource has its text replaced
        // in place. Any other value is left as is, but the save button is re-checked either way.
        if (dataIndex != null) {
            int index = dataIndex.intValue();
            Object value = params.values.get(index);
            TextSource nameValue;
            if (value instanceof TextSource) {
                nameValue = (TextSource) value;
            } else {
                nameValue = null;
            }

            if (nameValue != null) {
                nameValue.text = newName;
            }
        }

        this.updateSaveButtonState();
    }
}
