/*
 * Edits the translated name and explanation of one log record: an event, an error or a sub-error,
 * each passed as an intent extra together with the "hsop" key. onCreate binds the views, registers
 * itself as listener of six editable fields and picks a TranslationTarget from the extras. It then
 * either fetches the event log mapping again when the stored timestamp is more than 20 seconds
 * old, or posts the same callback after 100 ms, and both paths lead to LogRecordTranslationTask
 * mode 1. The save button runs LogRecordTranslationTask mode 0. updateSaveButtonState shows
 * progress while isSaving is set, and otherwise enables the button only if at least one field is
 * modified.
 */
package se.dorrizo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppActionDispatcher;
import unnamed.ApiConfig;
import unnamed.RequestTask;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BuilderUtil;
import unnamed.ButtonState;
import unnamed.Checks;
import unnamed.CompletionHandler;
import unnamed.DelayedTask;
import unnamed.Dispatchers;
import unnamed.ErrItem;
import unnamed.ErrorSelection;
import unnamed.EventRecord;
import unnamed.ExportCallbackApp;
import unnamed.HttpRequest;
import unnamed.HttpClients;
import unnamed.IntentExtras;
import unnamed.KeyTables;
import unnamed.ListFactory;
import unnamed.LogEntryType;
import unnamed.ErrorDescriptor;
import unnamed.Dispatcher;
import unnamed.LogRecordTranslationTask;
import unnamed.TranslationTarget;

public final class LogRecordTranslationActivity extends BaseActivity {
    /** Read by other classes only to make sure this class is initialised. */
    public static final int DEFAULT_INDEX = 0;
    public static final int stableFlags = 0;
    public ProgressView progressView;
    public View errorRawContainer;
    public TextView errorRawHeader;
    public StatefulEditText errorRawExplain;
    public TextView errorRawLabel;
    public View subErrorRawContainer;
    public TextView subErrorRawHeader;
    public StatefulEditText subErrorRawExplain;
    public View errorTranslatedContainer;
    public TextView errorTranslatedHeader;
    public PlaceHolderEditText errorTranslatedDisplay;
    public StatefulEditText errorTranslatedExplain;
    public View subErrorTranslatedContainer;
    public PlaceHolderEditText subErrorTranslatedDisplay;
    public StatefulEditText subErrorTranslatedExplain;
    public SpinnerButton saveSpinnerButton;
    public String hsop;
    public List<StatefulEditText> textEdits;
    public boolean isSaving;
    public ErrItem error;
    public ErrorSelection subError;
    /**
     * Starts as UN_INT; if no extra below replaces it, onCreate finishes the activity.
     */
    public TranslationTarget translationTarget = new TranslationTarget(LogEntryType.UN_INT, null, null, null, 14);
    /**
     * Read once when the activity object is created; when it is null the translated header keeps
     * its layout text.
     */
    public final String languageTag = AppSettings.loadDisplaySettings().logFileLanguage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492914);
        setSystemBarThemeLight();
        ScrollView scrollView = (ScrollView) findViewById(2131297106);
        if (scrollView != null) {
            AppUtils.applyPaddingInsets(scrollView);
        }
        setTitle("PRESENTATION");
        this.progressView = (ProgressView) findViewById(2131297055);
        this.errorRawContainer = findViewById(2131296627);
        this.errorRawHeader = (TextView) findViewById(2131296623);
        this.errorRawExplain = (StatefulEditText) findViewById(2131296624);
        this.errorRawLabel = (TextView) findViewById(2131296625);
        this.subErrorRawContainer = findViewById(2131297221);
        this.subErrorRawHeader = (TextView) findViewById(2131297219);
        this.subErrorRawExplain = (StatefulEditText) findViewById(2131297220);
        this.errorTranslatedContainer = findViewById(2131296632);
        this.errorTranslatedHeader = (TextView) findViewById(2131296631);
        this.errorTranslatedDisplay = (PlaceHolderEditText) findViewById(2131296629);
        this.errorTranslatedExplain = (StatefulEditText) findViewById(2131296630);
        this.subErrorTranslatedContainer = findViewById(2131297224);
        this.subErrorTranslatedDisplay = (PlaceHolderEditText) findViewById(2131297222);
        this.subErrorTranslatedExplain = (StatefulEditText) findViewById(2131297223);
        SpinnerButton spinnerButton = (SpinnerButton) findViewById(2131297100);
        this.saveSpinnerButton = spinnerButton;
        // Mode 0 of the task is the save action; mode 1 is the mapping callback built later in
        // onCreate.
        spinnerButton.setCaptionWithClick("Save and close", new LogRecordTranslationTask(this, 0));
        SpinnerButton spinnerButton2 = this.saveSpinnerButton;
        // Stays null unless the intent carries an ErrorDescriptor under "subListItem".
        ErrorDescriptor subListItem = null;
        if (spinnerButton2 == null) {
            Checks.failNotInitialized("saveSpinnerButton");
            throw null;
        }
        AppUtils.applyWindowInsets(spinnerButton2);
        StatefulEditText rawExplain = this.errorRawExplain;
        if (rawExplain == null) {
            Checks.failNotInitialized("errorRawExplain");
            throw null;
        }
        PlaceHolderEditText translatedDisplay = this.errorTranslatedDisplay;
        if (translatedDisplay == null) {
            Checks.failNotInitialized("errorTranslatedDisplay");
            throw null;
        }
        StatefulEditText translatedExplain = this.errorTranslatedExplain;
        if (translatedExplain == null) {
            Checks.failNotInitialized("errorTranslatedExplain");
            throw null;
        }
        PlaceHolderEditText subTranslatedDisplay = this.subErrorTranslatedDisplay;
        if (subTranslatedDisplay == null) {
            Checks.failNotInitialized("subErrorTranslatedDisplay");
            throw null;
        }
        StatefulEditText subRawExplain = this.subErrorRawExplain;
        if (subRawExplain == null) {
            Checks.failNotInitialized("subErrorRawExplain");
            throw null;
        }
        StatefulEditText subTranslatedExplain = this.subErrorTranslatedExplain;
        if (subTranslatedExplain == null) {
            Checks.failNotInitialized("subErrorTranslatedExplain");
            throw null;
        }
        // Only these six fields count towards the save button state; the headers and errorRawLabel
        // are not in the list.
        List<StatefulEditText> edits = ListFactory.listOf(new StatefulEditText[]{rawExplain, translatedDisplay, translatedExplain, subTranslatedDisplay, subRawExplain, subTranslatedExplain});
        this.textEdits = edits;
        for (StatefulEditText text : edits) {
            // Each field holds the activity only through a WeakReference, so a field that is still
            // referenced elsewhere does not keep the activity reachable.
            text.setListener(new WeakReference<>(this));
        }
        // Without "hsop" control skips to finish() at the end of the method.
        String hsop = getIntent().getStringExtra("hsop");
        if (hsop != null) {
            this.hsop = hsop;
            String tag = this.languageTag;
            if (tag != null) {
                TextView textView = this.errorTranslatedHeader;
                if (textView == null) {
                    Checks.failNotInitialized("errorTranslatedHeader");
                    throw null;
                }
                // The name is given in the device's default locale, e.g. tag "sv" shows as
                // "Swedish" on an English device.
                String displayLanguage = Locale.forLanguageTag(tag).getDisplayLanguage();
                textView.setText("Translations for ".concat(displayLanguage));
            }
            View progress = this.progressView;
            if (progress == null) {
                Checks.failNotInitialized("progressView");
                throw null;
            }
            progress.setVisibility(0);
            Intent intent = getIntent();
            // On API 33 and up the typed IntentExtras getters are used; older versions fall back
            // to getSerializableExtra with a cast.
            int sdkInt = Build.VERSION.SDK_INT;
            Serializable eventExtra;
            if (sdkInt >= 33) {
                eventExtra = IntentExtras.getEventExtra(intent);
            } else {
                eventExtra = (EventRecord) intent.getSerializableExtra("event");
            }
            EventRecord event;
            // The instanceof check turns a missing extra, or one of another type, into null.
            if (eventExtra instanceof EventRecord) {
                event = (EventRecord) eventExtra;
            } else {
                event = null;
            }
            if (event != null) {
                // The event, error and sub-error checks run in that order and each overwrites
                // translationTarget, so the last one present wins: an intent with both "event" and
                // "err" edits the error.
                this.translationTarget = new TranslationTarget(LogEntryType.EVENT, event, null, null, 12);
            }
            Intent intent1 = getIntent();
            Serializable errExtra;
            if (sdkInt >= 33) {
                errExtra = IntentExtras.getErrorExtra(intent1);
            } else {
                errExtra = (ErrItem) intent1.getSerializableExtra("err");
            }
            ErrItem error;
            if (errExtra instanceof ErrItem) {
                error = (ErrItem) errExtra;
            } else {
                error = null;
            }
            if (error != null) {
                this.translationTarget = new TranslationTarget(LogEntryType.ERR, null, error, null, 10);
            }
            Intent intent2 = getIntent();
            Serializable subListExtra;
            if (sdkInt >= 33) {
                subListExtra = IntentExtras.getSubListItemExtra(intent2);
            } else {
                subListExtra = (ErrorDescriptor) intent2.getSerializableExtra("subListItem");
            }
            if (subListExtra instanceof ErrorDescriptor) {
                subListItem = (ErrorDescriptor) subListExtra;
            }
            if (subListItem != null) {
                // A missing "subErrID" yields -1, so a sub-error descriptor without an id is
                // ignored and leaves the earlier target in place.
                int subId = getIntent().getIntExtra("subErrID", -1);
                if (subId >= 0) {
                    ErrorSelection subError = new ErrorSelection(subId, subListItem);
                    this.translationTarget = new TranslationTarget(LogEntryType.SUB_ERR, null, null, subError, 6);
                }
            }
            // UN_INT here means none of the three extras produced a target.
            if (this.translationTarget.type == LogEntryType.UN_INT) {
                finish();
                return;
            }
            LogRecordTranslationTask mappingCallback = new LogRecordTranslationTask(this, 1);
            PSD app = PSD.instance;
            // Fetch the event log mapping again once the stored timestamp is more than 20 seconds old
            SharedPreferences sharedPreferences = AppContext.get().getSharedPreferences("kELMMPrefs", 0);
            long timestamp = sharedPreferences.getLong("kEventLogMappingManagerTimestamp", 0L);
            // Example: with no stored timestamp it reads 0, so the expiry is 20 s after the epoch,
            // long past, and the mapping is fetched.
            long expiresAt = new Date(timestamp).getTime() + 20000L;
            if (new Date(expiresAt).before(new Date())) {
                SharedPreferences sharedPreferences2 = AppContext.get().getSharedPreferences("kELMMPrefs", 0);
                // The stored map version, or "0" when none is stored, is sent as
                // If-Modified-Since.
                String storedVersion = sharedPreferences2.getString("kEventLogMappingManagerMapVer", "0");
                String mapVersion = storedVersion != null ? storedVersion : "0";
                ExportCallbackApp exportCallback = new ExportCallbackApp(3, mappingCallback);
                AppActionDispatcher actionDispatcher = new AppActionDispatcher(8, mappingCallback);
                HttpRequest request = HttpClients.newRequest(ApiConfig.eventLogMappingUrl, false);
                request.setHeader("If-Modified-Since", mapVersion);
                RequestTask apiRequest = new RequestTask(request);
                Dispatcher ioDispatcher = Dispatchers.io;
                // The request runs on the io dispatcher; its completion handler gets both
                // actionDispatcher and exportCallback, and both wrap mappingCallback. The progress
                // view shown above stays visible while it runs.
                BuilderUtil.create(ioDispatcher, ioDispatcher, apiRequest).onComplete(new CompletionHandler(25, actionDispatcher, exportCallback));
                return;
            }
            Looper mainLooper = Looper.getMainLooper();
            // Even with a fresh mapping the callback is posted to the main looper with a 100 ms
            // delay, so it runs after onCreate has returned.
            new Handler(mainLooper).postDelayed(new DelayedTask(25, mappingCallback), 100L);
            return;
        }
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity leaves the foreground.
        hideKeyboard();
    }

    /**
     * Sets the save button to Progress while a save is running; otherwise it counts the modified
     * fields and sets Enabled or Disabled.
     */
    public final void updateSaveButtonState() {
        boolean saving = this.isSaving;
        SpinnerButton spinnerButton = this.saveSpinnerButton;
        if (saving) {
            if (spinnerButton == null) {
                Checks.failNotInitialized("saveSpinnerButton");
                throw null;
            }
            spinnerButton.setState(ButtonState.Progress);
            return;
        }
        if (spinnerButton == null) {
            Checks.failNotInitialized("saveSpinnerButton");
            throw null;
        }
        List<StatefulEditText> list = this.textEdits;
        if (list == null) {
            Checks.failNotInitialized("textEdits");
            throw null;
        }
        int modifiedCount = 0;
        if (!(list instanceof Collection) || !((Collection) list).isEmpty()) {
            for (StatefulEditText text : list) {
                // The count stops being an int only past Integer.MAX_VALUE, where
                // ListFactory.throwCountOverflow is called.
                if (text.isModified() && ++modifiedCount < 0) {
                    ListFactory.throwCountOverflow();
                    throw null;
                }
            }
        }
        // Example: two modified fields give count 2 and Enabled; none give Disabled.
        spinnerButton.setState(modifiedCount > 0 ? ButtonState.Enabled : ButtonState.Disabled);
    }
}
