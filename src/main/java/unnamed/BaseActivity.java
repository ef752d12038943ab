/*
 * Base class for the app's screens. It ties an update timer, two local broadcast receivers and one
 * tracked dialog to the resume/pause lifecycle, and adds helpers for the toolbar, fragment
 * transactions, file sharing through a FileProvider, and dialogs. onResume starts the
 * once-a-second timer if enabled and registers the push and access-revoked receivers. onPause
 * cancels the timer, unregisters both receivers and cancels the dialog. Each dialog helper stores
 * the dialog it shows in the dialog field, replacing any earlier reference, so onPause cancels
 * only the latest one. When revokeOnDestroy is set, onDestroy broadcasts access revoked to other
 * screens.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import se.dorrizo.AuthActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The dialog most recently shown by a helper here. onPause cancels it and then clears the
     * field to null.
     */
    public AlertDialog dialog;
    /**
     * The views showOnly$app switches between. It must be assigned before that call, or the call
     * fails as uninitialized.
     */
    public List stateViews;
    /**
     * Set by setupToolbar. It stays null when the layout has no toolbar with that id.
     */
    public Toolbar toolbar;
    /**
     * The timer running the periodic update task. startPeriodicUpdates replaces it and onPause
     * cancels it.
     */
    public Timer updateTimer;
    public int state;
    /**
     * Decides whether startPeriodicUpdates schedules a timer at all. Change it through
     * setPeriodicUpdates so that a change takes effect at once.
     */
    public boolean periodicUpdatesEnabled;
    /**
     * When true, destroying this screen sends the access-revoked broadcast to other screens.
     */
    public boolean revokeOnDestroy;
    /**
     * The ConfigHolder view model, created on first access. The three producers supply the store,
     * the factory and the creation extras, in that order, and are told apart by the ints 1, 0 and
     * 2.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConfigHolder.class), new ViewModelProducer(this, 1), new ViewModelProducer(this, 0), new ViewModelProducer(this, 2));
    /**
     * Both receivers are registered in onResume and unregistered in onPause. The int argument
     * tells them apart.
     */
    public final ActivityReceiver pushReceiver = new ActivityReceiver(this, 1);
    public final ActivityReceiver accessRevokedReceiver = new ActivityReceiver(this, 0);

    /**
     * Shares the file with MIME type application/json through shareFile, so a missing file does
     * nothing.
     */
    public static void shareJson$default(BaseActivity baseActivity, String name, String errorTitle) {
        baseActivity.shareFile(name, errorTitle, "application/json");
    }

    /** Shares the JSON file at path with the share sheet, under the title. */
    public static void shareJson(BaseActivity baseActivity, String path, String title) {
        shareJson$default(baseActivity, path, title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge with the default bar styles: no scrim on the status bar, the default light
        // and dark scrims on the navigation bar, each following the dark-theme setting.
        EdgeToEdge.enable(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent through the application context's LocalBroadcastManager, so it reaches any screen
        // that currently has its access-revoked receiver registered.
        if (this.revokeOnDestroy) {
            LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(new Intent("kBroadcastAccessRevoked"));
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The up arrow closes this screen rather than navigating to a parent. Returning true marks
        // the event as handled.
        finish();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the update ticks while the screen is not in the foreground. onResume restarts
        // them.
        Timer timer = this.updateTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Unregisters the two receivers that onResume registered, so broadcasts sent while paused
        // are not delivered to this screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.pushReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(getAccessRevokedReceiver());
        // Cancels the current dialog so it does not outlive the visible screen. The field is then
        // cleared so a later pause does not cancel the same dialog again.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
        this.dialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // startPeriodicUpdates cancels any old timer first, so resuming never leaves two timers
        // running.
        startPeriodicUpdates();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.pushReceiver, new IntentFilter("kBroadcastPushReceived"));
        LocalBroadcastManager.getInstance(this).registerReceiver(getAccessRevokedReceiver(), new IntentFilter("kBroadcastAccessRevoked"));
    }

    /**
     * Subclasses may override this to supply a different receiver. onResume and onPause both go
     * through it, so registration and unregistration stay paired on the same object.
     */
    public BroadcastReceiver getAccessRevokedReceiver() {
        return this.accessRevokedReceiver;
    }

    /**
     * Restarts the timer only when the flag actually changes. Going from false to true cancels the
     * old timer and schedules a new one, and going from true to false cancels it without making
     * another. Setting the current value again does nothing.
     */
    public void setPeriodicUpdates(boolean z) {
        boolean z2 = true;
        if (this.periodicUpdatesEnabled == z) {
            z2 = false;
        }
        this.periodicUpdatesEnabled = z;
        if (z2) {
            startPeriodicUpdates();
        }
    }

    /**
     * Looks up the toolbar by resource id. If found, it becomes the support action bar, shows the
     * up arrow when hasBackNavigation is true, and gets an insets listener. If not found, nothing
     * is configured.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(2131297319);
        this.toolbar = toolbar;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(hasBackNavigation());
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, new ToolbarInsetsListener(0, toolbar));
        }
    }

    /** Puts fragment into the container in place of what is there, with no back stack entry. */
    public final void replaceFragment(Fragment fragment, int containerId, String tag) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /**
     * Adds the fragment with the fragment-open transition (4097) and a back stack entry, so Back
     * removes it again; replaceFragment records no entry.
     */
    public final void addFragment(Fragment fragment, int containerId, String tag) {
        getSupportFragmentManager().beginTransaction().setTransition(4097).add(containerId, fragment, tag)
                .addToBackStack(null).commit();
    }

    /**
     * Shares an existing file through a chooser titled "Share: " plus the title, with the title as
     * both subject and text. A missing file does nothing. The file's URI comes from the
     * FileProvider authority formed from the package name plus ".provider".
     */
    public final void shareFile(String path, String title, String mimeType) {
        // Throws NullPointerException on a null path before any other work is done.
        path.getClass();
        Intent intent = new Intent("android.intent.action.SEND");
        File file = new File(path);
        if (file.exists()) {
            // getUriForFile addresses the file through the configured root with the longest path
            // that contains it, and throws when no root contains it.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                intent.setType(mimeType);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.SUBJECT", title);
                intent.putExtra("android.intent.extra.TEXT", title);
                startActivity(Intent.createChooser(intent, "Share: ".concat(title)));
        }
    }

    /**
     * Always cancels the old timer first, so at most one runs. A new timer is made only while
     * updates are enabled. When disabled, the field keeps the cancelled timer.
     */
    public final void startPeriodicUpdates() {
        Timer timer = this.updateTimer;
        if (timer != null) {
            timer.cancel();
        }
        if (this.periodicUpdatesEnabled) {
            Timer newTimer = ChallengeDialogs.newTimer("peiodicUpdateTimer");
            // The first run is immediate, then it repeats every 1000 ms on the Timer's own
            // background thread, not the UI thread.
            newTimer.schedule(new TimerTask2(2, this), 0L, 1000L);
            this.updateTimer = newTimer;
        }
    }

    /**
     * Shows a single-line text box prefilled with text, with the cursor at the end and input
     * passed through FileNameInputFilter. OK hands the entry to function2 through
     * InputConfirmListener. Nothing is shown once the activity is finishing. text must be non-null
     * because its length sets the cursor.
     */
    public final void showInputDialog(String title, String message, String text, Function1 function2) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        EditText editText = new EditText(this);
        editText.setFilters(new InputFilter[]{new FileNameInputFilter()});
        // Turns off long press, so the text selection menu does not open from a long press.
        editText.setLongClickable(false);
        editText.setSingleLine();
        editText.setText(text);
        editText.setSelection(text.length());
        // Gravity 17 is CENTER_VERTICAL | CENTER_HORIZONTAL, so the text is centered.
        editText.setGravity(17);
        alertDialogBuilder.setView(editText);
        // The listener gets the EditText itself, so it reads the entry at click time rather than
        // the initial text.
        alertDialogBuilder.setPositiveButton("OK", new InputConfirmListener(this, function2, editText, 0));
        CancelListener cancelListener = new CancelListener(this, 0);
        alertDialogBuilder.setNegativeButton("Cancel", cancelListener);
        AlertDialog create = alertDialogBuilder.create();
        // Stored so that onPause can cancel it.
        this.dialog = create;
        create.show();
    }

    /**
     * Title and message are each optional and left out when null. The OK button runs function0
     * through ButtonClickListener kind 0.
     */
    public final void showOkDialog(Function0 function0, String str, String str2) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        if (str != null) {
            alertDialogBuilder.setTitle(str);
        }
        if (str2 != null) {
            alertDialogBuilder.setMessage(str2);
        }
        alertDialogBuilder.setPositiveButton("OK", new ButtonClickListener(this, function0, 0));
        AlertDialog create = alertDialogBuilder.create();
        this.dialog = create;
        create.show();
    }

    /**
     * Returns null without showing anything while the activity is finishing. Otherwise it returns
     * the shown dialog, which is also stored for onPause. The two callbacks are wrapped in
     * ButtonClickListener kinds 1 and 2.
     */
    public final AlertDialog showTwoButtonDialog(String str, String message, String positiveText, Function0 function0, String str2, Function0 function02) {
        if (isFinishing()) {
            return null;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        if (str != null) {
            alertDialogBuilder.setTitle(str);
        }
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(positiveText, new ButtonClickListener(this, function0, 1));
        ButtonClickListener clickListener = new ButtonClickListener(this, function02, 2);
        alertDialogBuilder.setNegativeButton(str2, clickListener);
        this.dialog = alertDialogBuilder.create();
        this.dialog.show();
        return this.dialog;
    }

    /** The names screens also call the one-button dialog by (onOk, title, message). */
    public final void showError(Function0 onOk, String title, String message) {
        showOkDialog(onOk, title, message);
    }

    public final void showDialog(Function0 onOk, String title, String message) {
        showOkDialog(onOk, title, message);
    }

    public final void showActionDialog(Function0 onOk, String title, String message) {
        showOkDialog(onOk, title, message);
    }

    /** The two-button dialog as the screens' button handlers call it. */
    public final AlertDialog showDialog(String title, String message, String positiveText, Function0 onPositive, String negativeText, Function0 onNegative) {
        return showTwoButtonDialog(title, message, positiveText, onPositive, negativeText, onNegative);
    }

    /** The one-button dialog under the name the install screen calls it by (onOk, title, message). */
    public final void showMessage(Function0 onOk, String title, String message) {
        showOkDialog(onOk, title, message);
    }

    /** The two-button dialog under the name screens call it by. */
    public final AlertDialog showConfirmDialog(String title, String message, String positiveText, Function0 onPositive, String negativeText, Function0 onNegative) {
        return showTwoButtonDialog(title, message, positiveText, onPositive, negativeText, onNegative);
    }

    /** Dark status and navigation bar icons, for screens with a light background. */
    public final void setSystemBarThemeLight() {
        androidx.core.view.WindowInsetsControllerCompat controller = androidx.core.view.WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    /**
     * Sets the list entry matching view to VISIBLE (0) and every other entry to GONE (8). If view
     * is not in the list, all entries end up hidden. A null view throws at once.
     */
    public final void showOnly$app(View view) {
        view.getClass();
        List list = this.stateViews;
        if (list == null) {
            Checks.failUninitialized("stateViews");
            throw null;
        }
        for (View view2 : (List<View>) list) {
            view2.setVisibility(Checks.areEqual(view2, view) ? 0 : 8);
        }
    }

    /**
     * True for every screen except AuthActivity and its subclasses.
     */
    public boolean requiresLogin() {
        return !(this instanceof AuthActivity);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onTabSelected(int i) {
    }

    /** Whether the toolbar shows the up arrow that closes the screen; the start screen has none. */
    public boolean hasBackNavigation() {
        return true;
    }

    /**
     * Hides the soft keyboard using the focused view's window token. With no focused view or no
     * InputMethodManager, it does nothing.
     */
    public final void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            Object systemService = getSystemService("input_method");
            InputMethodManager inputMethodManager = null;
            if (systemService instanceof InputMethodManager) {
                inputMethodManager = (InputMethodManager) systemService;
            }
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }
}
