/*
 * Routes the three TextWatcher callbacks of many text fields through one class: kind picks the
 * branch and target is the object it acts on. Most kinds act only in afterTextChanged, refreshing
 * buttons, menus or save state. Kinds 2 and 4 act in onTextChanged, and kind 9 forwards the query
 * to a weakly held search delegate. Kind 6 snapshots the text in beforeTextChanged so
 * afterTextChanged can undo edits that change its count of '@' signs. Listeners reached through a
 * Reference are skipped when the reference or its referent is null, and any kind outside 0 to 11
 * runs the parameter-editor branch in afterTextChanged.
 */
package unnamed;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.ref.Reference;

import se.dorrizo.AddElevatorActivity;
import se.dorrizo.AuthActivity;
import se.dorrizo.ConfigurationApplyActivity;
import se.dorrizo.IoToDActivity;
import se.dorrizo.LogRecordTranslationActivity;
import se.dorrizo.LogbookView;
import se.dorrizo.PasscodeView;
import se.dorrizo.PlaceHolderEditText;
import se.dorrizo.RemoteDeviceMasterActivity;
import se.dorrizo.RemoteDeviceSlaveActivity;
import se.dorrizo.SearchBar;
import se.dorrizo.StatefulEditText;

public final class TextWatcherDispatcher implements TextWatcher {
    /**
     * Chooses which branch each callback runs and is fixed at construction.
     */
    public final int kind;
    /**
     * The object a branch acts on, cast on each call to the type its kind expects. A mismatched
     * kind and target fail with ClassCastException when the text changes.
     */
    public final Object target;

    public TextWatcherDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                // Before a change, unless a restore is under way, the current text is kept in
                // initialText2 so afterTextChanged can put it back.
                PlaceHolderEditText editText = (PlaceHolderEditText) this.target;

                if (!editText.wasEdited) {
                    editText.initialText2 = String.valueOf(editText.getText());
                }
                return;
            }
            case 7: {
                return;
            }
            case 8: {
                return;
            }
            case 9: {
                return;
            }
            case 10: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0: {
                return;
            }
            case 1: {
                return;
            }
            case 2: {
                ConfigurationApplyActivity activity = (ConfigurationApplyActivity) this.target;

                // Rebuilds the options menu on each keystroke so the menu items follow the current
                // text.
                activity.invalidateOptionsMenu();
                return;
            }
            case 3: {
                return;
            }
            case 4: {
                LogbookView logbookView = (LogbookView) this.target;
                int value = LogbookView.DEFAULT_VALUE;

                // The submit state is recomputed during the change, before afterTextChanged runs.
                logbookView.updateSubmitState();
                return;
            }
            case 5: {
                return;
            }
            case 6: {
                return;
            }
            case 7: {
                return;
            }
            case 8: {
                return;
            }
            case 9: {
                SearchBar searchBar = (SearchBar) this.target;
                Reference weakRef = searchBar.getDelegate();

                if (weakRef != null) {
                    SearchDelegate listener = (SearchDelegate) weakRef.get();

                    if (listener != null) {
                        // Passes the full text after the change, not just the changed span.
                        listener.onQueryChanged(String.valueOf(charSequence));
                    }
                }
                return;
            }
            case 10: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0: {
                AddElevatorActivity activity = (AddElevatorActivity) this.target;
                int value = AddElevatorActivity.DEFAULT_FLAG;

                // Kinds 0, 1, 3 and 8 only refresh a button or screen state after each completed
                // change.
                activity.postRefresh();
                return;
            }
            case 1: {
                AuthActivity activity = (AuthActivity) this.target;
                int value = AuthActivity.DEFAULT_FLAG;

                activity.updateSpinnerStates();
                return;
            }
            case 2: {
                return;
            }
            case 3: {
                IoToDActivity activity = (IoToDActivity) this.target;
                int value5 = IoToDActivity.DEFAULT_VALUE;

                activity.updateStartButton();
                return;
            }
            case 4: {
                return;
            }
            case 5: {
                PasscodeView passcodeView = (PasscodeView) this.target;
                int defaultIndex = PasscodeView.DEFAULT_INDEX;

                // The digits are redrawn first; the master activity is told only while the weak
                // delegate still holds one.
                passcodeView.updateDigits();

                Reference delegateRef = passcodeView.getDelegate();

                if (delegateRef != null) {
                    RemoteDeviceMasterActivity activity = (RemoteDeviceMasterActivity) delegateRef.get();

                    if (activity != null) {
                        activity.updateEnterCodeState();

                        PasscodeView codeView = activity.codeView;
                        if (codeView == null) {
                            Checks.throwUninitialized("codeView");
                            throw null;
                        }
                        // A code of six characters counts as complete and hides the keyboard
                        // on each change that leaves it at six.
                        if (codeView.getCode().length() == 6) {
                            activity.hideKeyboard();
                        }
                        return;
                    }
                }
                return;
            }
            case 6: {
                PlaceHolderEditText editText = (PlaceHolderEditText) this.target;

                if (editText.wasEdited) {
                    return;
                }
                // Compares countAtSigns of getInitialText$app with that of the current text, and
                // undoes the whole edit when they differ. Example: the initial text has two '@',
                // the user deletes one, and the count of 1 differs from 2. The text is then reset
                // to the snapshot taken in beforeTextChanged.
                int initialCount = AppUtils.countAtSigns(editText.getInitialText$app());
                String text = String.valueOf(editText.getText());
                int currentCount = AppUtils.countAtSigns(text);

                if (initialCount != currentCount) {
                    int selectionIndex = editText.getSelectionStart();
                    String s = editText.initialText2;

                    // wasEdited is raised around setText so the watcher calls fired by it skip
                    // both the snapshot and this check. It is then lowered for the next user edit.
                    editText.wasEdited = true;

                    editText.setText(s);

                    editText.wasEdited = false;

                    int selection = s.length();

                    // Keeps the cursor where it was, clamped to the end of the restored text; for
                    // example, cursor 12 with a restored length of 10 ends at 10.
                    editText.setSelection(Math.min(selectionIndex, selection));
                }
                // The colour and save-button state refresh after every user edit, whether or not
                // the edit was undone.
                editText.updateTextColor();

                Reference delegateRef = editText.getListener();

                if (delegateRef != null) {
                    LogRecordTranslationActivity listener = (LogRecordTranslationActivity) delegateRef.get();

                    if (listener != null) {
                        listener.updateSaveButtonState();
                    }
                }
                return;
            }
            // Kind 7 reaches the master activity directly, not through a passcode view's weak
            // delegate.
            case 7: {
                ((RemoteDeviceMasterActivity) this.target).updateEnterCodeState();
                return;
            }
            case 8: {
                RemoteDeviceSlaveActivity activity = (RemoteDeviceSlaveActivity) this.target;
                int value = RemoteDeviceSlaveActivity.DEFAULT_ZERO;

                activity.updateSignupButtonState();
                return;
            }
            case 9: {
                return;
            }
            case 10: {
                StatefulEditText editText = (StatefulEditText) this.target;

                // Same colour and save-button refresh as kind 6, without the '@' check.
                editText.updateTextColor();

                Reference delegateRef = editText.getListener();

                if (delegateRef != null) {
                    LogRecordTranslationActivity listener = (LogRecordTranslationActivity) delegateRef.get();

                    if (listener != null) {
                        listener.updateSaveButtonState();
                    }
                }
                return;
            }
            case 11: {
                ElevatorSetupLayout setupLayout = (ElevatorSetupLayout) this.target;
                Reference delegateRef = setupLayout.getDelegate$app();

                if (delegateRef != null) {
                    // When the reference or the fragment is gone, nothing is written or refreshed.
                    ElevatorTagFragment listener = (ElevatorTagFragment) delegateRef.get();

                    if (listener != null) {
                        int index = setupLayout.getIndex$app();
                        String text = String.valueOf(editable);

                        // The field's text replaces the item at the field's own index in the
                        // listener's list before any adapter is notified.
                        listener.nameData.items.set(index, text);

                        // Index 38 is routed to resetTagAdapter at row 0; every other index
                        // updates the same row of tagAdapter.
                        if (index != 38) {
                            BaseAdapter2 adapter = listener.tagAdapter;
                            if (adapter == null) {
                                Checks.throwUninitialized("tagAdapter");
                                throw null;
                            }
                            adapter.notifyItemChanged(index);
                        } else {
                            BaseAdapter2 adapter = listener.resetTagAdapter;
                            if (adapter == null) {
                                Checks.throwUninitialized("resetTagAdapter");
                                throw null;
                            }
                            adapter.notifyItemChanged(0);
                        }
                        listener.refresh();
                    }
                }
                return;
            }
            default: {
                ParameterEditor editor = (ParameterEditor) this.target;
                TextView hintView = editor.hintView;
                EditText editText = editor.editText;
                boolean hasFocus = editText.hasFocus();

                // Edits made while the field lacks focus are ignored entirely, with no colour,
                // hint or parameter update.
                if (hasFocus) {
                    String value = editable.toString();
                    int colorValue = editor.colorFor(value);
                    int textColor = colorValue;

                    editText.setTextColor(textColor);

                    Function1 formatter = editor.formatter;
                    String hint;

                    if (formatter != null) {
                        // Without a formatter the hint is null, which hides the hint view below.
                        hint = (String) formatter.invoke(value);
                    } else {
                        hint = null;
                    }
                    hintView.setText(hint);

                    // 0 is View.VISIBLE and 8 is View.GONE, so the hint takes no space when it is
                    // absent.
                    int visibleOnlyIfPresent = hint != null ? 0 : 8;
                    int visibility = visibleOnlyIfPresent;

                    hintView.setVisibility(visibility);

                    // The raw text is passed on only when both setting and fragment are set.
                    ParameterEditConfig setting = editor.setting;
                    if (setting != null) {
                        ParameterFragment fragment = editor.fragment;
                        if (fragment != null) {
                            String text = editable.toString();

                            fragment.setParameterName(setting, text);
                        }
                    }
                }
                return;
            }
        }
    }
}
