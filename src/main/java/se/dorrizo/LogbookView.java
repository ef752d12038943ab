/*
 * Holds the logbook list and an edit panel for writing one entry. openEditor fills the panel and
 * records entryId. submitEntry then posts either a save request, when entryId is set and the
 * activity is still alive, or an add request otherwise. showSubmitResult and showSubmitResultAtTop
 * take the returned LogRecord, clear the busy flag, replace the adapter's model and hide the
 * panel. The submit button's state always comes from updateSubmitState, which combines
 * updateOngoing with the input's length.
 */
package se.dorrizo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import unnamed.ActionClickListener2;
import unnamed.AppActionDispatcher;
import unnamed.HttpRequest;
import unnamed.AppUtils;
import unnamed.BuilderUtil;
import unnamed.ButtonState;
import unnamed.DispatchCallbackApp;
import unnamed.Dispatcher;
import unnamed.ApiConfig;
import unnamed.FocusListener;
import unnamed.InsetsCallback;
import androidx.core.view.ViewCompat;
import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import unnamed.LogRecord;
import unnamed.LogbookRequest;
import unnamed.LogbookViewCallback;
import unnamed.RequestTask;
import unnamed.HttpClients;
import unnamed.ResultHandler;
import unnamed.Dispatchers;
import unnamed.TextWatcherDispatcher;
import unnamed.TripListAdapter;

public final class LogbookView extends ConstraintLayout {
    /** Read by other classes only to make sure this class is initialised. */
    public static final int defaultValue = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int STABLE = 0;
    /**
     * Id of the entry being edited. Null means the panel adds a new entry, and submitEntry picks
     * its request from this field.
     */
    public Integer entryId;
    /**
     * Cleared by both openEditor and hideEditor.
     */
    public Integer pendingId;
    public WeakReference<LogbookActivity> delegate;
    /**
     * Set to true by submitEntry and back to false by either show-result method. While it is true,
     * the button shows Progress whatever the text.
     */
    public boolean updateOngoing;
    /**
     * The adapter is built with LogbookViewCallback variants 0 and 2, so it can call back into
     * this view.
     */
    public final TripListAdapter adapter = new TripListAdapter(new LogbookViewCallback(this, 0), new LogbookViewCallback(this, 2));
    public final View editPanel;
    public final TextView titleView;
    public RecyclerView recyclerView;
    public final SpinnerButtonInverted submitButton;
    public final EditText textInput;

    public LogbookView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The string is Context.LAYOUT_INFLATER_SERVICE. Inflating with attachToRoot true places
        // the layout's children inside this view, so the findViewById calls below can find them.
        Object systemService = context.getSystemService("layout_inflater");
        ((LayoutInflater) systemService).inflate(R.layout.view_logbook, this, true);
        View findViewById = findViewById(R.id.editPanel);
        this.editPanel = findViewById;
        // 8 is View.GONE, so the edit panel stays hidden until openEditor shows it.
        findViewById.setVisibility(8);
        InsetsCallback insetsListener = new InsetsCallback(17);
        ViewCompat.setOnApplyWindowInsetsListener(this.editPanel, insetsListener);
        View findViewById2 = findViewById(R.id.titleView);
        this.titleView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.recyclerView);
        this.recyclerView = (RecyclerView) findViewById3;
        View findViewById4 = findViewById(R.id.submitButton);
        SpinnerButtonInverted spinnerButtonInverted = (SpinnerButtonInverted) findViewById4;
        this.submitButton = spinnerButtonInverted;
        View findViewById5 = findViewById(R.id.textInput);
        EditText editText = (EditText) findViewById5;
        this.textInput = editText;
        editText.addTextChangedListener(new TextWatcherDispatcher(4, this));
        ((Button) findViewById(R.id.cancelButton)).setOnClickListener(new ActionClickListener2(12, this));
        RecyclerView recyclerView2 = this.recyclerView;
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter changes.
        recyclerView2.setHasFixedSize(true);
        recyclerView2.setLayoutManager(new LinearLayoutManager(context));
        recyclerView2.setAdapter(this.adapter);
        // The caption set here holds until openEditor replaces it with "Add" or "Save".
        spinnerButtonInverted.setCaptionWithClick("ADD", new AppActionDispatcher(19, this));
        editText.setOnFocusChangeListener(new FocusListener(2, this));
    }

    /**
     * Each change of the busy flag refreshes the button at once, so Progress appears and
     * disappears together with the flag.
     */
    private final void setUpdateOngoing(boolean z) {
        this.updateOngoing = z;
        updateSubmitState();
    }

    public static void submitEntry(LogbookView view) {
        // The keyboard is hidden, and the button is switched to Progress before any request is
        // built.
        AppUtils.hideKeyboard(view);
        view.setUpdateOngoing(true);
        EditText text = view.textInput;
        Integer entryId = view.entryId;
        // an entry being edited is saved; without a delegate this falls through to the add path
        if (entryId != null) {
            int intValue = entryId.intValue();
            WeakReference<LogbookActivity> reference = view.delegate;
            LogbookActivity activity;
            boolean sent;
            // The activity must both still be referenced and not yet collected. Otherwise sent
            // stays false.
            if (reference != null && (activity = reference.get()) != null) {
                String s = text.getText().toString();
                LogbookViewCallback callback = new LogbookViewCallback(view, 3);
                ResultHandler successHandler = new ResultHandler(25, callback);
                DispatchCallbackApp failureHandler = new DispatchCallbackApp(12, callback, activity);
                // The save request carries the elevator id, the typed text and the entry id.
                // Editing entry 7 of elevator 12, for example, sends 12, the text and 7.
                LogbookRequest request = new LogbookRequest(Integer.valueOf(activity.elevatorObjId), s, Integer.valueOf(intValue), null, 18);
                Json json = JsonInstances.json;
                HttpRequest apiRequest = HttpClients.jsonRequest(ApiConfig.logbookUrl, json.encodeToString(LogbookRequest.Companion.serializer(), request), false);
                Dispatcher io = Dispatchers.io;
                BuilderUtil.create(io, io, new RequestTask(apiRequest)).subscribe(new ResultHandler(failureHandler, successHandler, 3));
                sent = true;
            } else {
                sent = false;
            }
            // A sent save returns here, so only one request goes out. An unsent one falls through
            // to the add path.
            if (sent) {
                return;
            }
        }
        WeakReference<LogbookActivity> reference = view.delegate;
        if (reference != null) {
            LogbookActivity activity = reference.get();
            if (activity != null) {
                String s = text.getText().toString();
                LogbookViewCallback callback = new LogbookViewCallback(view, 4);
                ResultHandler successHandler = new ResultHandler(26, callback);
                DispatchCallbackApp failureHandler = new DispatchCallbackApp(13, callback, activity);
                // The add request matches the save request except that the entry id is null.
                LogbookRequest request = new LogbookRequest(Integer.valueOf(activity.elevatorObjId), s, null, null, 26);
                Json json = JsonInstances.json;
                HttpRequest apiRequest = HttpClients.jsonRequest(ApiConfig.logbookUrl, json.encodeToString(LogbookRequest.Companion.serializer(), request), false);
                Dispatcher io = Dispatchers.io;
                BuilderUtil.create(io, io, new RequestTask(apiRequest)).subscribe(new ResultHandler(failureHandler, successHandler, 3));
            }
        }
    }

    /**
     * Same as showSubmitResult, but it also scrolls the list to its first row. A null record only
     * clears the busy flag and leaves the editor open with its text.
     */
    public static void showSubmitResultAtTop(LogbookView view, LogRecord logRecord) {
        view.setUpdateOngoing(false);
        if (logRecord != null) {
            view.showEntries(logRecord, true);
            view.hideEditor();
        }
    }

    /**
     * Clears the busy flag. A non-null record replaces the list without scrolling and closes the
     * editor, while a null record leaves the editor open.
     */
    public static void showSubmitResult(LogbookView view, LogRecord logRecord) {
        view.setUpdateOngoing(false);
        if (logRecord != null) {
            view.showEntries(logRecord, false);
            view.hideEditor();
        }
    }

    /**
     * str is the starting text, and null gives an empty field. num is the id of the entry to edit,
     * and null switches to add mode.
     */
    public final void openEditor(String str, Integer num) {
        String str2;
        // Any selected row is deselected, and pendingId is dropped, before the editor opens.
        this.adapter.setSelectedPosition(-1);
        this.pendingId = null;
        if (num == null) {
            this.adapter.setSelectedPosition(-1);
        }
        String str3 = "ADD ENTRY";
        if (num != null) {
            str3 = "EDIT ENTRY";
        }
        this.titleView.setText(str3);
        this.submitButton.setCaption(num == null ? "Add" : "Save");
        EditText editText = this.textInput;
        if (str == null) {
            str2 = "";
        } else {
            str2 = str;
        }
        editText.setText(str2);
        // entryId is stored here, so a later submitEntry knows whether to save or add.
        this.entryId = num;
        // 0 is View.VISIBLE.
        this.editPanel.setVisibility(0);
        // Opening the editor with empty text leaves the button Disabled until the user types.
        updateSubmitState();
    }

    /**
     * The busy flag takes precedence over the text. When not busy, the text "a" gives Enabled and
     * an empty text gives Disabled.
     */
    public final void updateSubmitState() {
        if (this.updateOngoing) {
            this.submitButton.setState(ButtonState.Progress);
            return;
        }
        CharSequence text = this.textInput.getText();
        this.submitButton.setState(text.length() > 0 ? ButtonState.Enabled : ButtonState.Disabled);
    }

    public final WeakReference<LogbookActivity> getDelegate() {
        return this.delegate;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final void setDelegate(WeakReference<LogbookActivity> weakReference) {
        this.delegate = weakReference;
    }

    /**
     * The flag is stored in the adapter's loading field.
     */
    public final void setReadOnly(boolean z) {
        this.adapter.loading = z;
    }

    public final void setRecyclerView(RecyclerView recyclerView2) {
        this.recyclerView = recyclerView2;
    }

    /**
     * Neither the text nor entryId is cleared here; the next openEditor overwrites both.
     */
    public final void hideEditor() {
        this.adapter.setSelectedPosition(-1);
        this.pendingId = null;
        this.editPanel.setVisibility(8);
    }

    /**
     * With z true, the list first scrolls to put row 0 at a 1-pixel offset. Then loadingPosition
     * is reset to -1, the model is replaced and the whole list is redrawn.
     */
    public final void showEntries(LogRecord logRecord, boolean z) {
        if (z) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 1);
        }
        TripListAdapter tripListAdapter = this.adapter;
        tripListAdapter.loadingPosition = -1;
        tripListAdapter.model = logRecord;
        tripListAdapter.notifyDataSetChanged();
    }
}
