/*
 * Dispatches a two-argument callback to one of fourteen numbered cases plus a default, picked by
 * the kind number fixed at construction, with target holding the object each case acts on. invoke
 * casts target, a1 and a2 to the types its branch expects, so each kind must be paired with
 * matching arguments or a ClassCastException follows. Most branches hand results to an activity,
 * fragment or dialog, often by moving work onto the UI thread. Kinds 12 and 13 search text and
 * return a position and length, and kind 11 counts coroutine context elements.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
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

public final class ExportCallback implements ErrorReporter {

    /**
     * Selects the branch in invoke; values 0 to 13 each have their own case and any other value
     * runs the default branch, which opens the license screen.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on; its required type depends on kind, for example a
     * FleetActivity for kind 6 or a char array for kind 13.
     */
    public final Object target;

    public ExportCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns Unit.INSTANCE for the callback kinds, a Pair of start index and match length or null
     * for the search kinds 12 and 13, and a boxed int for kind 11.
     */
    @Override
    public final Object invoke(Object a1, Object a2) {
        switch (kind) {
            case 3: {
                LogRecordTranslationTask task = (LogRecordTranslationTask) target;
                EventLogMappingStore eventLogMappingStore = (EventLogMappingStore) a1;
                String s = (String) a2;
                // The reset runs on every call, before the null check, so a null store still
                // triggers it but registers nothing.
                MappingRegistry.reset();
                if (eventLogMappingStore != null) {
                    MappingRegistry.register(eventLogMappingStore, s);
                }
                // The mapping callback runs whether or not a store was registered.
                task.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                FleetActivity fleetActivity = (FleetActivity) target;
                Integer region = (Integer) a1;
                int intValue = region;
                String s = (String) a2;
                // A null name throws NullPointerException here, before any activity state changes.
                s.getClass();
                // The selected region and its name are kept on the activity before the load
                // starts.
                fleetActivity.regionSearch = new Pair2(region, s);
                View progressView = fleetActivity.progressView;
                // A still-null view field throws an uninitialized-property exception; the throw
                // null after it is never reached.
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressView");
                    throw null;
                }
                // Shows the progress view (0 is View.VISIBLE) while subregion elevators load; the
                // regions list is then hidden with 8, View.GONE.
                progressView.setVisibility(0);
                fleetActivity.getViewModel().loadSubregionElevators(intValue);
                View regionsRecyclerView = fleetActivity.regionsRecyclerView;
                if (regionsRecyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("regionsRecyclerView");
                    throw null;
                }
                regionsRecyclerView.setVisibility(8);
                return Unit.INSTANCE;
            }
            case 12: {
                List list = (List) target;
                CharSequence charSequence = (CharSequence) a1;
                int intValue2 = (Integer) a2;
                charSequence.getClass();
                // A single needle goes straight to StringUtils.indexOf; a miss yields null rather
                // than a Pair.
                if (list.size() == 1) {
                    Iterable iterable = list;
                    String s2 = iterable instanceof List ? (String) ((List) iterable).get(0) : (String) iterable.iterator().next();
                    int index = StringUtils.indexOf(charSequence, s2, intValue2, false, 4);
                    Integer valueOf = index >= 0 ? index : null;
                    if (valueOf != null) {
                        return new Pair(valueOf, s2.length());
                    }
                    return null;
                }
                // A negative start is clamped to 0 so the scan never begins before the text.
                if (intValue2 < 0) {
                    intValue2 = 0;
                }
                // Positions are visited from the start up to range.last in steps of range.step;
                // the loop condition also allows a negative step, though step 1 is used here.
                IndexRange range = new IndexRange(intValue2, charSequence.length(), 1);
                // Strings use String.regionMatches, which compares case-sensitively; other
                // CharSequence types go through StringUtils.regionMatches.
                if (charSequence instanceof String) {
                    int last = range.last;
                    int step = range.step;
                    if ((step > 0 && intValue2 <= last) || (step < 0 && last <= intValue2)) {
                        while (true) {
                            // At each position the needles are tried in list order and the first
                            // full match wins, so an earlier position beats any match further on.
                            // Example: needles ["cd", "c"], text "xcd", start 0: position 0 fails
                            // both, position 1 matches "cd" first, giving Pair(1, 2).
                            Iterator iterator = list.iterator();
                            String s3;
                            do {
                                if (!iterator.hasNext()) {
                                    s3 = null;
                                    break;
                                }
                                s3 = (String) iterator.next();
                            } while (!s3.regionMatches(0, (String) charSequence, intValue2, s3.length()));
                            String s4 = s3;
                            if (s4 != null) {
                                return new Pair(intValue2, s4.length());
                            }
                            // Stopping at last before adding step keeps the position from running
                            // past the end of the range.
                            if (intValue2 == last) {
                                break;
                            }
                            intValue2 += step;
                        }
                    }
                    return null;
                } else {
                    int last = range.last;
                    int step = range.step;
                    if ((step > 0 && intValue2 <= last) || (step < 0 && last <= intValue2)) {
                        while (true) {
                            Iterator iterator = list.iterator();
                            String s5;
                            do {
                                if (!iterator.hasNext()) {
                                    s5 = null;
                                    break;
                                }
                                s5 = (String) iterator.next();
                            } while (!StringUtils.regionMatches(s5, 0, charSequence, intValue2, s5.length(), false));
                            String s6 = s5;
                            if (s6 != null) {
                                return new Pair(intValue2, s6.length());
                            }
                            if (intValue2 == last) {
                                break;
                            }
                            intValue2 += step;
                        }
                    }
                    return null;
                }
            }
            case 8: {
                ElevatorBaseActivity2 act = (ElevatorBaseActivity2) target;
                ExportContext exportContext = (ExportContext) a1;
                ErrorInfo errorInfo = (ErrorInfo) a2;
                // Only the activity is passed on; the scheduled task runs on its UI thread.
                act.runOnUiThread(new DispatchRunnableApp(5, act));
                return Unit.INSTANCE;
            }
            case 2: {
                ((ExportCallback) target).invoke((AuthCodeEntry) a1, (ErrorInfo) a2);
                return Unit.INSTANCE;
            }
            case 4: {
                MappingStoreConsumer consumer = (MappingStoreConsumer) target;
                EventLogMappingStore eventLogMappingStore = (EventLogMappingStore) a1;
                String s = (String) a2;
                // Unlike kind 3, a null store fails here with NullPointerException before the
                // registry is touched.
                eventLogMappingStore.getClass();

                MappingRegistry.reset();

                MappingRegistry.register(eventLogMappingStore, s);
                // The consumer is told only after registration, so it sees the store already
                // registered.
                consumer.onStoreReady(eventLogMappingStore);

                return Unit.INSTANCE;
            }
            case 10: {
                ParameterFragment fragment = (ParameterFragment) target;
                int t = (Integer) a1;
                ParameterEditConfig z = (ParameterEditConfig) a2;
                z.getClass();
                String desc = (z).name;
                // configItem is the current value for this setting, or null; every editor that
                // needs a value is skipped when it is null.
                Item configItem = fragment.parameterValues().find(z);

                // Dispatch on the setting type: ordinal 0 shows the editor area with no view, 1 to
                // 3 and 7 open their editors only when the fragment is editable, 8 opens the light
                // editor even when read-only, 10 fires an action, and the rest only scroll.
                switch (z.type.ordinal()) {
                    case 0:
                        if (!fragment.isReadOnly()) {
                            fragment.showEditor(null);
                        }
                        break;
                    case 1:
                        if (!fragment.isReadOnly() && configItem != null) {
                            ParameterPickerView pickerView = fragment.pickerView;
                            if (pickerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pickerView");
                                throw null;
                            }
                            // The cast assumes these setting types carry a ListSlots value.
                            int currentValue = ((ListSlots) configItem).value;
                            ParameterListener param = fragment.parameterListener();
                            NumberPicker picker = pickerView.numberPicker;
                            pickerView.header.setTitle(desc);
                            pickerView.setting = z;
                            pickerView.listener = param;
                            pickerView.position = t;
                            pickerView.fragmentRef = new WeakReference(fragment);
                            // The default label uses the setting's own formatting of defaultValue.
                            pickerView.defaultText.setText(("Default: " + z.formatValue(z.defaultValue)));
                            List op = z.options;
                            if (op != null && !op.isEmpty()) {
                                // Collects option labels and finds the index whose value equals
                                // the current value; if none matches, index 0 stays selected.
                                // Example: options (Off,0),(On,1) with current value 1 give labels
                                // [Off, On] and selection 1.
                                ArrayList watchVersion = new ArrayList();
                                List<ParameterOption> list = z.options;
                                list.getClass();
                                int lastVersionSeen = list.size();
                                int latestSeenVersion = 0;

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

                                // Clearing the displayed labels before changing the range keeps
                                // the picker from holding an old label array that does not fit the
                                // new maximum.
                                picker.setDisplayedValues((String[]) null);
                                List<ParameterOption> list2 = z.options;
                                list2.getClass();
                                picker.setMaxValue(list2.size() - 1);
                                picker.setDisplayedValues((String[]) ((Collection) watchVersion).toArray(new String[0]));
                                picker.setValue(latestSeenVersion);
                                // The listener captures the setting, listener and position, so
                                // value changes report back for this row.
                                picker.setOnValueChangedListener(new PickerValueListener(pickerView, z, param, t));
                                picker.invalidate();
                                picker.requestLayout();
                            }

                            pickerView.actionButton.setOnClickListener(new PickerClickListener(pickerView, 1));
                            pickerView = fragment.pickerView;
                            if (pickerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pickerView");
                                throw null;
                            }

                            fragment.showEditor(pickerView);
                        }
                        break;
                    case 2:
                        if (!fragment.isReadOnly() && configItem != null) {
                            ParameterFloornamePickerView floornamePickerView = fragment.floornamePickerView;
                            if (floornamePickerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("floornamePickerView");
                                throw null;
                            }

                            // The floor-name editor takes the setting, current value, listener,
                            // position and fragment in one bind call.
                            floornamePickerView.bind(z, ((ListSlots) configItem).value, fragment.parameterListener(), t, fragment);
                            floornamePickerView = fragment.floornamePickerView;
                            if (floornamePickerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("floornamePickerView");
                                throw null;
                            }

                            fragment.showEditor(floornamePickerView);
                        }
                        break;
                    case 3:
                        if (!fragment.isReadOnly() && configItem != null) {
                            ParameterSliderView sliderView = fragment.sliderView;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sliderView");
                                throw null;
                            }

                            int sliderValue = ((ListSlots) configItem).value;
                            ParameterListener sliderParam = fragment.parameterListener();
                            sliderView.header.setTitle(desc);
                            Slider slider = sliderView.slider;
                            slider.w.clear();
                            sliderView.setting = z;
                            sliderView.fragmentRef = new WeakReference(fragment);
                            sliderView.defaultText.setText(("Default: " + z.formatValue(z.defaultValue)));
                            sliderView.stepSize = z.step;
                            // Widen the range first so the current value is accepted before the real bounds are set
                            slider.setValueFrom(0.0F);
                            slider.setValueTo(Float.MAX_VALUE);
                            slider.setValue((float) sliderValue);
                            slider.setValueFrom((float) z.min);
                            slider.setValueTo((float) z.max);

                            // If the slider rejects the configured step, a step of 1 is used so
                            // the editor still opens.
                            try {
                                slider.setStepSize(sliderView.stepSize);
                            } catch (Exception e) {
                                slider.setStepSize(1.0F);
                            }

                            // Shows the current value in the setting's format before any change
                            // arrives.
                            sliderView.valueText.setText(z.formatValue(sliderValue));
                            SliderChangeListener changeListener = new SliderChangeListener(sliderView, z, sliderParam, t);
                            slider.addOnChangeListener(changeListener);
                            sliderView.actionButton.setOnClickListener(new SliderClickListener(sliderView, 3));
                            sliderView = fragment.sliderView;
                            if (sliderView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sliderView");
                                throw null;
                            }

                            fragment.showEditor(sliderView);
                        }
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 9:
                    default:
                        break;
                    case 7:
                        if (!fragment.isReadOnly() && configItem != null) {
                            ParameterColorPickerView colorView = fragment.colorView;
                            if (colorView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("colorView");
                                throw null;
                            }

                            int colorValue = ((ListSlots) configItem).value;
                            ParameterListener colorParam = fragment.parameterListener();
                            colorView.header.setTitle(desc);
                            colorView.setting = z;
                            colorView.listener = colorParam;
                            colorView.position = t;
                            colorView.fragmentRef = new WeakReference(fragment);
                            // The swatch starts at the stored colour value.
                            colorView.colorSwatch.setColor(colorValue);
                            colorView.actionButton.setOnClickListener(new ColorClickListener(colorView, 1));
                            colorView = fragment.colorView;
                            if (colorView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("colorView");
                                throw null;
                            }

                            fragment.showEditor(colorView);
                        }
                        break;
                    case 8:
                        // No read-only check here: the light editor opens for viewing, and
                        // editable records whether changes are allowed.
                        if (configItem != null) {
                            ParameterLightPickerView lightView = fragment.lightView;
                            if (lightView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("lightView");
                                throw null;
                            }

                            LightSettings tagBits = (LightSettings) configItem;
                            ParameterListener param = fragment.parameterListener();
                            boolean enabled = !fragment.isReadOnly();
                            lightView.header.setTitle(desc);
                            LightGraph visibility = lightView.graph;
                            visibility.getClass();
                            visibility.setting = z;
                            visibility.listener = param;
                            visibility.position = t;
                            visibility.editable = enabled;
                            visibility.fragmentRef = new WeakReference(fragment);
                            Slider list = visibility.slider;
                            // The graph's slider may be absent, in which case only the editable
                            // flag carries the read-only state.
                            if (list != null) {
                                list.setEnabled(enabled);
                            }

                            List bits = tagBits.sensorConfigs;
                            ArrayList offs = new ArrayList(IterableUtils.collectionSizeOrDefault(bits, 10));
                            int values = bits.size();

                            for (int index = 0; index < values; ++index) {
                                Object bit = bits.get(index);
                                // Each sensor value is cut to its low 16 bits and read as
                                // unsigned. Example: 65537 & 0xffff is 1, giving 1.0f.
                                offs.add(Float.valueOf((float) MathUtils.uintToDouble(((TagBit) bit).value & 0xffff)));
                            }

                            // The graph gets its own list of the converted values.
                            List<Float> list2 = new ArrayList(offs);
                            visibility.values = list2;
                            visibility.mode = tagBits.lightParams;
                            // redraw runs after values and mode are set so the graph draws the new
                            // data.
                            visibility.redraw();
                            lightView.actionButton.setOnClickListener(new ActionClickListener2(16, fragment));
                            lightView = fragment.lightView;
                            if (lightView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("lightView");
                                throw null;
                            }

                            fragment.showEditor(lightView);
                        }
                        break;
                    case 10:
                        // Any open editor closes before the action fires; without an action
                        // listener the action is dropped.
                        fragment.closeEditor();
                        ParameterActionListener actionListener = fragment.actionListener;
                        if (actionListener != null) {
                            ParameterAction action = z.action;
                            action.getClass();
                            actionListener.onAction(action, z);
                        }
                        break;
                }

                RecyclerView par = fragment.recyclerView;
                if (par == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }

                // Every type, including those with no editor, ends by scrolling the list to the
                // tapped position.
                fragment.scrollToItem(par, t, par);
                return Unit.INSTANCE;
            }
            case 0: {
                AddElevatorActivity activity = (AddElevatorActivity) target;
                ExportContext exportContext = (ExportContext) a1;
                ErrorInfo errorInfo = (ErrorInfo) a2;
                int companion = AddElevatorActivity.Companion;
                // Posting to the main looper delivers the result on the UI thread whatever thread
                // the export finished on.
                new Handler(Looper.getMainLooper()).post(new CallbackTask(0, exportContext, errorInfo, activity));
                return Unit.INSTANCE;
            }
            case 5: {
                ExcelExportDialog dialog = (ExcelExportDialog) target;
                String s = (String) a1;
                ErrorInfo info = (ErrorInfo) a2;
                // The view model is obtained lazily; postValue lets this run off the main thread.
                ExcelExportViewModel state = (ExcelExportViewModel) dialog.stateLazy.getValue();
                Pair2 pair = new Pair2(s, info);
                state.statusData.postValue(pair);
                // The status is posted before dismissing, so it reaches the view model even as the
                // dialog goes away.
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 9: {
                PayloadParamsFragment payloadFragment = (PayloadParamsFragment) target;
                List<? extends ByteValue> msg = (List) a1;
                String errMsg = (String) a2;
                List<ColumnType> params = payloadFragment.columnTypes;
                // Without column types nothing is shown, not even errors.
                if (params != null) {
                    List errors;

                    // An incoming error message starts the error list; payload problems are
                    // appended to it.
                    if (errMsg != null) {
                        errors = ArrayUtils.mutableListOf(new String[]{errMsg});
                    } else {
                        errors = new ArrayList();
                    }

                    if (msg != null) {
                        // The payload must begin with the header bytes; the rest is then checked
                        // against the first column type's minSize and for a supported version in
                        // its first byte. Example: a 2-byte header and a 10-byte payload leave 8
                        // bytes, which must be at least minSize.
                        if (AppUtils.startsWith(msg, payloadFragment.header)) {
                            List newMsg = CollectionUtils.drop((Iterable) msg, ((Collection) payloadFragment.header).size());
                            if (((Collection) newMsg).size() >= (params.get(0)).minSize()) {

                                // Only this path decodes; decode returns an error message and the
                                // values, which are shown together.
                                if (payloadFragment.supportedVersions.contains(newMsg.get(0))) {
                                    WidgetModel model = payloadFragment.widgetModel();
                                    WidgetModelCompanion companion = WidgetModel.Companion;
                                    Pair parTpl = model.decode(newMsg);
                                    String errorMessage = (String) parTpl.first;
                                    List values = (List) parTpl.second;
                                    payloadFragment.showValues(errorMessage, values);
                                } else {
                                    errors.add(("Version of data (" + ByteValue.format(((ByteValue) newMsg.get(0)).value) + ") not supported"));
                                }
                            } else {
                                errors.add("Invalid data");
                            }
                        } else {
                            errors.add("Invalid data");
                        }
                    }

                    // Errors are shown on every call where column types exist, even when the list
                    // is empty or decoding succeeded.
                    payloadFragment.showErrors(errors);
                }

                return Unit.INSTANCE;
            }
            case 13: {
                char[] cs = (char[]) target;
                CharSequence charSequence = (CharSequence) a1;
                int intValue4 = (Integer) a2;
                charSequence.getClass();
                // Finds the first of the given characters at or after the start; a hit is always
                // one character long, hence length 1.
                int index = StringUtils.indexOfAny(charSequence, cs, intValue4, false);
                return (index >= 0) ? new Pair(index, 1) : null;
            }
            case 1: {
                AuthActivity authActivity = (AuthActivity) target;
                AuthCodeEntry code = (AuthCodeEntry) a1;
                ErrorInfo e = (ErrorInfo) a2;
                // The code is stored before the UI task is queued, so the task and later reads see
                // the same entry.
                authActivity.currentCode = code;
                authActivity.runOnUiThread(new UiTaskRunner(7, authActivity, code));
                return Unit.INSTANCE;
            }
            case 11: {
                ViewHolderBase holder = (ViewHolderBase) target;
                int count = (Integer) a1;
                ContextElement element = (ContextElement) a2;
                // Each element of the emitting context is checked against the element under the
                // same key in the collector's context, and the updated running count is returned.
                ContextKey key = element.getKey();
                ContextElement collectElement = holder.collectContext.get(key);
                if (key == JobKey.INSTANCE) {
                    Job collectJob = (Job) collectElement;
                    Job job = (Job) element;
                    Job parent = null;
                    // Walk up through scoped jobs until the collector's job or a non-scoped job is reached
                    while (job != null) {
                        if (job == collectJob || !(job instanceof ScopedJob)) {
                            parent = job;
                            break;
                        }
                        ScopedJob scopedJob = (ScopedJob) job;
                        // Follows the parent handle of a scoped job; a job with no handle ends the
                        // walk with null.
                        ExceptionHandler handle = (ExceptionHandler) Continuation2.parentHandle.get(scopedJob);
                        if (handle != null) {
                            job = handle.getParent();
                            continue;
                        }
                        job = null;
                    }
                    // Emitting from a job whose nearest non-scoped ancestor is not the collector's
                    // job breaks the single-coroutine rule and throws.
                    if (parent != collectJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                + parent + ", expected child of " + collectJob
                                + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                .toString());
                    }
                    // Job elements count only when the collector has a job.
                    if (collectJob != null) {
                        count++;
                    }
                } else if (element != collectElement) {
                    // A mismatched element sets Integer.MIN_VALUE, so the result stays far below
                    // any real element count even after later increments.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            }
            case 7: {
                Activity activity = (FrequencyConfigurationActivity) target;
                List list = (List) a1;
                ErrorInfo errorInfo = (ErrorInfo) a2;
                // The read result and error are handed to a task that runs on the UI thread.
                activity.runOnUiThread(new FrequencyReadTask((FrequencyConfigurationActivity) activity, errorInfo, list));
                return Unit.INSTANCE;
            }
            default: {
                Context context = (ThirdPartySoftwareListActivity) target;
                String s = (String) a1;
                String s2 = (String) a2;
                int companion = ThirdPartySoftwareListActivity.Companion;
                // Both names must be non-null; a null throws before the intent is built.
                s.getClass();
                s2.getClass();
                // Opens the license screen for one software entry, carrying its license text and
                // name as extras.
                Intent intent = new Intent((Context) context, ThirdPartyLicenseActivity.class);
                intent.putExtra("license", s2);
                intent.putExtra("software", s);
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
