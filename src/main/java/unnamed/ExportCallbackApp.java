/*
 * Routes a two-argument callback to one of several screens, chosen by the kind number given at
 * construction. target is the object that kind works on and is cast to that kind's type on every
 * call. Each branch also casts a1 and a2 to the types its caller passes, so a wrong kind-target
 * pairing fails with ClassCastException only when the callback fires. Most branches hand the work
 * to the UI thread, while kind 10 does its work here, opening the editor panel that matches a
 * setting row's type and scrolling to that row. Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;

import java.util.List;

import se.dorrizo.AddElevatorActivity;
import se.dorrizo.AuthActivity;
import se.dorrizo.FleetActivity;
import se.dorrizo.FrequencyConfigurationActivity;
import se.dorrizo.LightGraph;
import se.dorrizo.ParameterColorPickerView;
import se.dorrizo.ParameterFloornamePickerView;
import se.dorrizo.ParameterLightPickerView;
import se.dorrizo.ParameterPickerView;
import se.dorrizo.ParameterSliderView;
import se.dorrizo.ThirdPartyLicenseActivity;
import se.dorrizo.ThirdPartySoftwareListActivity;

/**
 * The app kinds of ExportCallback (same kind numbers and targets): 1, 2 (AuthActivity grant),
 * 3 (event-log mapping), 5 (Excel export), 6 (fleet region pick), 7 (frequency configuration read),
 * 8 (identity write result), 0 (AddElevatorActivity save result), 9 (PayloadParamsFragment
 * payload answer), 10 (ParameterFragment row tap: opens the row's editor) and the default
 * (third-party licence). ExportCallback keeps only the library kinds (4, 11-13) and stays out of
 * the build.
 */
public final class ExportCallbackApp implements ErrorReporter {

    /**
     * Selects the branch in invoke. Numbers that no case lists fall through to the licence branch.
     */
    public final int kind;
    /**
     * Held as a strong reference, so the screen or task it names stays reachable as long as this
     * callback is.
     */
    public final Object target;

    public ExportCallbackApp(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * a1 and a2 carry different types for each kind, as shown by the casts at the start of each
     * branch.
     */
    @Override
    public final Object invoke(Object a1, Object a2) {
        switch (kind) {
            // Delivers a freshly loaded EventLogMappingStore and its string. The waiting
            // LogRecordTranslationTask is then resumed so it works against the registry's new
            // contents.
            case 3: {
                LogRecordTranslationTask task = (LogRecordTranslationTask) target;
                EventLogMappingStore eventLogMappingStore = (EventLogMappingStore) a1;
                String s = (String) a2;
                // The registry is cleared even when no store arrived, so a null store leaves it
                // empty rather than holding the previous mapping.
                MappingRegistry.reset();
                if (eventLogMappingStore != null) {
                    MappingRegistry.register(eventLogMappingStore, s);
                }
                // The mapping callback runs whether or not a store was registered.
                task.invoke();
                return Unit.INSTANCE;
            }
            // Answer to a region pick: a1 is the region number and a2 its name. The screen then
            // loads that region's lifts.
            case 6: {
                FleetActivity fleetActivity = (FleetActivity) target;
                Integer region = (Integer) a1;
                // Unboxing throws NullPointerException on a null region, before the name check
                // below.
                int intValue = region;
                String s = (String) a2;
                // Rejects a null name before any state changes.
                s.getClass();
                // The search is recorded before the view checks below, so it is kept even if a
                // view is not yet initialised.
                fleetActivity.regionSearch = new Pair2(region, s);
                View progressView = fleetActivity.progressView;
                if (progressView == null) {
                    // The helper always throws UninitializedPropertyAccessException, so the throw
                    // null after it is never reached. The same pattern guards each view further
                    // down.
                    Intrinsics.throwUninitializedPropertyAccessException("progressView");
                    throw null;
                }
                // 0 is View.VISIBLE. The spinner is shown before the load starts and the region
                // list is hidden (8 is View.GONE).
                progressView.setVisibility(0);
                // The load is requested by region number only. The name is kept just in
                // regionSearch.
                fleetActivity.getViewModel().loadSubregionElevators(intValue);
                View regionsRecyclerView = fleetActivity.regionsRecyclerView;
                if (regionsRecyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("regionsRecyclerView");
                    throw null;
                }
                regionsRecyclerView.setVisibility(8);
                return Unit.INSTANCE;
            }
            case 8: {
                ElevatorBaseActivity2 act = (ElevatorBaseActivity2) target;
                ExportContext exportContext = (ExportContext) a1;
                ErrorInfo errorInfo = (ErrorInfo) a2;
                // The export arguments are ignored. Only the follow-up work is posted to the UI
                // thread.
                act.runOnUiThread(new DispatchRunnableApp(5, act));
                return Unit.INSTANCE;
            }
            // Forwards the auth code and the error unchanged to another ExportCallbackApp held as
            // target, so the result is handled by whatever kind that inner callback has.
            case 2: {
                ((ExportCallbackApp) target).invoke((AuthCodeEntry) a1, (ErrorInfo) a2);
                return Unit.INSTANCE;
            }
            // Outcome of the Excel write: a1 is the written file name or null, and a2 is the error
            // or null.
            case 5: {
                ExcelExportDialog dialog = (ExcelExportDialog) target;
                String s = (String) a1;
                ErrorInfo info = (ErrorInfo) a2;
                // stateLazy.getValue() supplies the dialog's ExcelExportViewModel, whose
                // statusData carries the export result.
                ExcelExportViewModel state = (ExcelExportViewModel) dialog.stateLazy.getValue();
                Pair2 pair = new Pair2(s, info);
                // The result is delivered to the state's event channel before the dialog is
                // dismissed.
                state.statusData.postValue(pair);
                // postValue delivers on the main thread later, so observers of statusData still
                // get the pair after the dialog is dismissed.
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            // Auth answer: UiTaskRunner kind 7 receives only the activity and the code, which may
            // be null.
            case 1: {
                AuthActivity authActivity = (AuthActivity) target;
                AuthCodeEntry code = (AuthCodeEntry) a1;
                ErrorInfo e = (ErrorInfo) a2;
                // The code is stored on the calling thread before the UI work is posted.
                authActivity.currentCode = code;
                authActivity.runOnUiThread(new UiTaskRunner(7, authActivity, code));
                return Unit.INSTANCE;
            }
            // Result of reading the frequency configuration: a1 is the list that was read and a2
            // the error. FrequencyReadTask gets both and runs on the activity's UI thread.
            case 7: {
                Activity activity = (FrequencyConfigurationActivity) target;
                List list = (List) a1;
                ErrorInfo errorInfo = (ErrorInfo) a2;
                activity.runOnUiThread(new FrequencyReadTask((FrequencyConfigurationActivity) activity, errorInfo, list));
                return Unit.INSTANCE;
            }
            // a1 is the tapped row's adapter position t and a2 that row's ParameterEditConfig.
            case 10: {
                // Opens the editor that matches the setting's type for row t, then always scrolls
                // the list to that row. Without a current value (configItem null), no editor is
                // opened.
                ParameterFragment fragment = (ParameterFragment) target;
                // Unboxing t throws NullPointerException on a null position.
                int t = (Integer) a1;
                ParameterEditConfig z = (ParameterEditConfig) a2;
                z.getClass();
                String desc = (z).name;
                // The setting's current value from the page's model. Null means there is nothing
                // to edit, and every editing branch below checks for it.
                Item configItem = fragment.getParams().getValueFor(z);
                // Settings handed in from outside (a stored log, the fleet) are only shown.
                boolean readOnly = fragment.hasStaticProvider();

                // Branches on the ordinal of the setting's type, so the case numbers follow that
                // enum's declaration order. Reordering the enum changes which editor opens for a
                // row.
                switch (z.type.ordinal()) {
                    case 0:
                        // A read-only fragment opens no editor for editable types. Only the light
                        // type (shown disabled) and the action type still react.
                        if (!readOnly) {
                            // Closes any open panel, since a switch edits in the row and needs
                            // none.
                            showEditor(fragment, null);
                            // The switch is the row itself (EDIT_SWITCH): a tap turns it on or off.
                            if (configItem != null) {
                                // Toggles between 0 and 1: a current value of 0 sends 1, and any
                                // other value, 2 included, sends 0. The row holder may be null
                                // when the row is off screen.
                                fragment.applyParameterChange(z, ((ListSlots) configItem).value == 0 ? 1 : 0, rowHolder(fragment, t), Integer.valueOf(t));
                            }
                        }
                        break;
                    case 1:
                        // Needs both an editable page and a current value. Otherwise nothing
                        // opens, but the list still scrolls to the row.
                        if (!readOnly && configItem != null) {
                            ParameterPickerView pickerView = fragment.pickerView;
                            if (pickerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pickerView");
                                throw null;
                            }
                            int currentValue = ((ListSlots) configItem).value;
                            // Null when row t is not on screen. The picker keeps it as its
                            // listener either way.
                            ParameterViewHolder param = rowHolder(fragment, t);
                            NumberPicker picker = pickerView.picker;
                            pickerView.titleView.setTitle(desc);
                            pickerView.parameter = z;
                            pickerView.listener = param;
                            // selectedIndex receives the row position t, not an option index.
                            pickerView.selectedIndex = t;
                            pickerView.delegate = new WeakReference(fragment);
                            pickerView.defaultButton.setText(("Default: " + z.formatValue(z.defaultValue)));
                            List op = z.options;
                            if (op != null && !op.isEmpty()) {
                                ArrayList watchVersion = new ArrayList();
                                List<ParameterOption> list = z.options;
                                list.getClass();
                                // Picks the last option whose value equals the current value. If
                                // none matches, the picker starts at index 0.
                                int lastVersionSeen = list.size();
                                int latestSeenVersion = 0;

                                // With option values [0, 5, 5] and a current value of 5, index 2
                                // is picked because it is the last match. The labels are collected
                                // in the same pass, in option order.
                                for (int index = 0; index < lastVersionSeen; ++index) {
                                    List<ParameterOption> list1 = z.options;
                                    list1.getClass();
                                    watchVersion.add(list1.get(index).label);
                                    list1 = z.options;
                                    list1.getClass();
                                    if (currentValue == list1.get(index).value) {
                                        latestSeenVersion = index;
                                    }
                                }

                                // NumberPicker requires its displayed values to cover the whole
                                // min..max range. Clearing them before changing the max avoids a
                                // mismatch when the new list is longer or shorter than the old
                                // one.
                                picker.setDisplayedValues((String[]) null);
                                List<ParameterOption> list2 = z.options;
                                list2.getClass();
                                // With three options the picker spans up to 2. The minimum value
                                // is not changed here.
                                picker.setMaxValue(list2.size() - 1);
                                picker.setDisplayedValues((String[]) ((Collection) watchVersion).toArray(new String[0]));
                                picker.setValue(latestSeenVersion);
                                // The listener is replaced on every open, so only the setting now
                                // shown receives value changes.
                                picker.setOnValueChangedListener(new PickerValueListener(pickerView, z, param, t));
                                picker.invalidate();
                                picker.requestLayout();
                            }

                            // With no options the picker keeps its previous range, but the button
                            // is still rebound and the editor shown.
                            pickerView.confirmButton.setOnClickListener(new PickerClickListener(pickerView, 1));
                            showEditor(fragment, pickerView);
                        }
                        break;
                    case 2:
                        if (!readOnly && configItem != null) {
                            ParameterFloornamePickerView floornamePickerView = fragment.floornamePickerView;
                            if (floornamePickerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("floornamePickerView");
                                throw null;
                            }

                            // bind receives the setting, its value, the possibly null row holder,
                            // the position and the fragment in one call. The other editors are
                            // filled field by field in this method instead.
                            floornamePickerView.bind(z, ((ListSlots) configItem).value, rowHolder(fragment, t), t, fragment);
                            showEditor(fragment, floornamePickerView);
                        }
                        break;
                    case 3:
                        if (!readOnly && configItem != null) {
                            ParameterSliderView sliderView = fragment.sliderView;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sliderView");
                                throw null;
                            }

                            int sliderValue = ((ListSlots) configItem).value;
                            ParameterViewHolder sliderParam = rowHolder(fragment, t);
                            sliderView.titleView.setTitle(desc);
                            Slider slider = sliderView.slider;
                            // Old listeners are dropped before the value is set, so setup does not
                            // report changes for the previous setting. The new listener is added
                            // only after the value and bounds are in place.
                            slider.clearOnChangeListeners();
                            sliderView.parameter = z;
                            sliderView.delegate = new WeakReference(fragment);
                            sliderView.defaultButton.setText(("Default: " + z.formatValue(z.defaultValue)));
                            // The step is stored on the view before it is tried on the slider
                            // below, and it is kept there even if the slider falls back to 1.
                            sliderView.step = z.step;
                            // Widen the range first so the current value is accepted before the real bounds are set
                            slider.setValueFrom(0.0F);
                            slider.setValueTo(Float.MAX_VALUE);
                            slider.setValue((float) sliderValue);
                            slider.setValueFrom((float) z.min);
                            slider.setValueTo((float) z.max);

                            try {
                                // The slider rejects a step size that does not fit its range. In
                                // that case a step of 1 is used instead.
                                slider.setStepSize(sliderView.step);
                            } catch (Exception e) {
                                slider.setStepSize(1.0F);
                            }

                            // The value text starts from the stored value, formatted by the
                            // setting itself.
                            sliderView.valueText.setText(z.formatValue(sliderValue));
                            SliderChangeListener changeListener = new SliderChangeListener(sliderView, z, sliderParam, t);
                            slider.addOnChangeListener(changeListener);
                            sliderView.confirmButton.setOnClickListener(new SliderClickListener(sliderView, 3));
                            showEditor(fragment, sliderView);
                        }
                        break;
                    // Keyboard parameters (4, 5, 6, 9) are typed in the row itself (ParameterAdapter's
                    // keyboard row and its ParameterEditor): they open no editor panel.
                    case 4:
                    case 5:
                    case 6:
                    case 9:
                    default:
                        break;
                    case 7:
                        if (!readOnly && configItem != null) {
                            ParameterColorPickerView colorView = fragment.colorView;
                            if (colorView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("colorView");
                                throw null;
                            }

                            // The stored integer is handed to the colour picker unchanged, as a
                            // colour value.
                            int colorValue = ((ListSlots) configItem).value;
                            ParameterViewHolder colorParam = rowHolder(fragment, t);
                            colorView.titleView.setTitle(desc);
                            colorView.parameter = z;
                            colorView.listener = colorParam;
                            colorView.position = t;
                            colorView.delegate = new WeakReference(fragment);
                            colorView.colorPicker.setColor(colorValue);
                            colorView.confirmButton.setOnClickListener(new ColorClickListener(colorView, 1));
                            showEditor(fragment, colorView);
                        }
                        break;
                    case 8:
                        // Unlike the other editors, only a current value is required here, so a
                        // read-only page still opens this panel.
                        if (configItem != null) {
                            ParameterLightPickerView lightView = fragment.lightView;
                            if (lightView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("lightView");
                                throw null;
                            }

                            // Light settings arrive as their own item type, with sensor configs
                            // and light params, rather than as a single ListSlots value.
                            LightSettings tagBits = (LightSettings) configItem;
                            // The graph reports a change of its levels with the row index; the row
                            // is then redrawn.
                            Function1 param = index -> {
                                fragment.getParameterAdapter().notifyItemChanged((Integer) index);
                                return Unit.INSTANCE;
                            };
                            // The light editor is shown even when read-only, with editing and its
                            // slider disabled.
                            boolean enabled = !readOnly;
                            lightView.titleView.setTitle(desc);
                            LightGraph visibility = lightView.graph;
                            visibility.getClass();
                            visibility.paramConfig = z;
                            visibility.updateCallback = param;
                            // callbackId t is the row index the graph passes back to
                            // updateCallback, so the changed row is the one redrawn.
                            visibility.callbackId = t;
                            visibility.touchEnabled = enabled;
                            visibility.listenerRef = new WeakReference(fragment);
                            // The slider may be absent. It is enabled or disabled only when it
                            // exists.
                            Slider list = visibility.valueSlider;
                            if (list != null) {
                                list.setEnabled(enabled);
                            }

                            List bits = tagBits.sensorConfigs;
                            // One float per sensor config, in the same order, with the list's size
                            // as initial capacity.
                            ArrayList offs = new ArrayList(bits.size());
                            int values = bits.size();

                            for (int index = 0; index < values; ++index) {
                                Object bit = bits.get(index);
                                // Only the low 16 bits are kept and read as unsigned. A raw value
                                // of -1 becomes 65535.0.
                                offs.add(Float.valueOf((float) (((TagBit) bit).value & 0xffff)));
                            }

                            // The graph gets its own list, separate from the temporary one built
                            // above.
                            visibility.paramValues = new ArrayList(offs);
                            // The values and configs are set before refreshControls, so the
                            // controls are drawn from the new data.
                            visibility.paramConfigs = tagBits.lightParams;
                            visibility.refreshControls();
                            // ActionClickListener2 kind 16 handles the confirm button for this
                            // fragment.
                            lightView.confirmButton.setOnClickListener(new ActionClickListener2(16, fragment));
                            showEditor(fragment, lightView);
                        }
                        break;
                    case 10:
                    case 11:
                        // A row that opens a sub menu (ParameterEditorType.SUB_MENU) opens no
                        // editor. The open editor is closed, then the sub menu is handed to the
                        // host screen if it opens settings items.
                        showEditor(fragment, null);
                        // getActivity returns null once the fragment is detached. The instanceof
                        // test then fails and no sub menu opens.
                        FragmentActivity host = fragment.getActivity();
                        SettingsItemListener actionListener = host instanceof SettingsItemListener ? (SettingsItemListener) host : null;
                        if (actionListener != null) {
                            SettingsSection action = z.subMenuSettingsItem;
                            // A sub-menu setting without a settings item throws
                            // NullPointerException here, after the panels have already been
                            // closed.
                            action.getClass();
                            actionListener.openSettingsItem(action, z);
                        }
                        break;
                }

                // Runs after every type branch, including read-only and skipped ones, so the
                // tapped row is always brought into view.
                RecyclerView par = fragment.recyclerView;
                if (par == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }

                par.smoothScrollToPosition(t);
                return Unit.INSTANCE;
            }
            // Result of the identity write on AddElevatorActivity: a1 is the export context and a2
            // the error or null.
            case 0: {
                AddElevatorActivity activity = (AddElevatorActivity) target;
                ExportContext exportContext = (ExportContext) a1;
                ErrorInfo errorInfo = (ErrorInfo) a2;
                // The follow-up work is posted to the main thread's queue, so it runs after this
                // call returns even when already on the main thread. It is the answer to the
                // lift's identity write: the error is shown, or the screen closes.
                new Handler(Looper.getMainLooper()).post(() -> new ChallengeListener(activity, 2).invoke(errorInfo));
                return Unit.INSTANCE;
            }
            // a1 is the received payload as bytes and a2 an error message; either may be null.
            case 9: {
                PayloadParamsFragment payloadFragment = (PayloadParamsFragment) target;
                List<? extends ByteValue> msg = (List) a1;
                String errMsg = (String) a2;
                List<ColumnType> params = payloadFragment.settings;
                // Nothing is shown, not even errors, until the column types are known.
                if (params != null) {
                    List errors;

                    // An incoming error message seeds the error list. With no payload, only that
                    // error is shown.
                    if (errMsg != null) {
                        // mutableListOf gives a list that the steps below can add to.
                        errors = ListFactory.mutableListOf(new String[]{errMsg});
                    } else {
                        errors = new ArrayList();
                    }

                    if (msg != null) {
                        if (AppUtils.startsWith(msg, payloadFragment.payloadPrefix)) {
                            // The payload must start with the header. The rest must be at least as
                            // long as the first column type's minimum, and its first byte is the
                            // data version. A 10-byte payload with a 2-byte header leaves 8 bytes,
                            // starting with the version.
                            List newMsg = CollectionUtils.drop((Iterable) msg, ((Collection) payloadFragment.payloadPrefix).size());
                            // The first column type's getVersion() is used as the minimum length
                            // of the remainder. With a 2-byte header and a minimum of 4, a 5-byte
                            // payload leaves 3 bytes and is reported as Invalid data.
                            if (((Collection) newMsg).size() >= (params.get(0)).getVersion()) {

                                // The version byte is matched against supportedVersions with
                                // contains, so ByteValue equality decides whether it is supported.
                                if (payloadFragment.supportedVersions.contains(newMsg.get(0))) {
                                    // The values are decoded into the page's model and taken as
                                    // its unchanged state; a decode problem is shown with the
                                    // other errors.
                                    WidgetModel model = payloadFragment.getParams();
                                    // decode reads the whole remainder, version byte included,
                                    // into model.values and returns an error message or null.
                                    String errorMessage = model.schema.codec.decode(model.schema.settings, model.values, newMsg);
                                    // refreshValues runs even when decode reported an error, so
                                    // whatever was decoded is taken as the unchanged state.
                                    model.refreshValues();
                                    if (errorMessage != null) {
                                        errors.add(errorMessage);
                                    }
                                } else {
                                    // The message shows the rejected version byte as formatted by
                                    // ByteValue.format.
                                    errors.add(("Version of data (" + ByteValue.format(((ByteValue) newMsg.get(0)).value) + ") not supported"));
                                }
                            } else {
                                errors.add("Invalid data");
                            }
                        } else {
                            // A payload without the header gets the same message as one that is
                            // too short.
                            errors.add("Invalid data");
                        }
                    }

                    // Errors are always passed on, even after values were shown, so an empty list
                    // reaches the page on success.
                    payloadFragment.showSettings(errors);
                }

                return Unit.INSTANCE;
            }
            // Any kind not handled above, including 4 and 11 to 13, lands here with target cast to
            // ThirdPartySoftwareListActivity.
            default: {
                Context context = (ThirdPartySoftwareListActivity) target;
                String s = (String) a1;
                String s2 = (String) a2;
                int companion = ThirdPartySoftwareListActivity.Companion;
                // Both the software name and the license text must be non-null before the screen
                // is opened.
                s.getClass();
                s2.getClass();
                Intent intent = new Intent((Context) context, ThirdPartyLicenseActivity.class);
                intent.putExtra("license", s2);
                intent.putExtra("software", s);
                // Started from the list activity itself, so the licence screen goes onto that
                // activity's task.
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }

    /** The row of position t while it is on screen (null when scrolled away). */
    private static ParameterViewHolder rowHolder(ParameterFragment fragment, int t) {
        // recyclerView may still be uninitialised. A null list gives null here instead of the
        // UninitializedPropertyAccessException used elsewhere, and
        // findViewHolderForAdapterPosition also gives null for a row that is not laid out.
        RecyclerView list = fragment.recyclerView;
        return list != null ? (ParameterViewHolder) list.findViewHolderForAdapterPosition(t) : null;
    }

    /** Shows the given editor panel of the page and hides the others (all of them for null). */
    private static void showEditor(ParameterFragment fragment, View editor) {
        // A null customViews means no panels are registered. The given editor is still made
        // visible.
        List panels = fragment.customViews;
        if (panels != null) {
            for (Object panel : panels) {
                // Compared by identity, so the chosen editor is skipped here and only set visible
                // after the loop.
                if (panel != editor) {
                    ((View) panel).setVisibility(View.GONE);
                }
            }
        }
        if (editor != null) {
            editor.setVisibility(View.VISIBLE);
        }
    }
}
