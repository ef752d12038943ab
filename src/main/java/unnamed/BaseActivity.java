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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.WeakHashMap;

import se.dorrizo.AuthActivity;

/**
 * Base for screens that share edge-to-edge setup, periodic refresh, broadcast receivers that stay
 * registered only while resumed, and a single tracked dialog.
 */
public abstract class BaseActivity extends TransparentBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public AlertDialog2 dialog;
    public List stateViews;
    public Toolbar toolbar;
    public Timer updateTimer;
    public int state;
    public boolean periodicUpdatesEnabled;
    public boolean revokeOnDestroy;
    public final Wrapper viewModel = new Wrapper(Reflections.kotlinClassOf(ConfigHolder.class), new OwnerLambda(this, 1), new OwnerLambda(this, 0), new OwnerLambda(this, 2));
    public final ActivityReceiver pushReceiver = new ActivityReceiver(this, 1);
    public final ActivityReceiver accessRevokedReceiver = new ActivityReceiver(this, 0);

    public static void shareJson$default(BaseActivity baseActivity, String name, String errorTitle) {
        baseActivity.shareFile(name, errorTitle, "application/json");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigPredicate darkThemeCheck = ConfigPredicate.DARK_THEME_CHECK;
        SystemBarStyle auto = new SystemBarStyle(0, 0, darkThemeCheck);
        SystemBarStyle auto2 = new SystemBarStyle(EdgeToEdge.DefaultLightScrim, EdgeToEdge.DefaultDarkScrim, darkThemeCheck);
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        Resources resources = decorView.getResources();
        resources.getClass();
        // The same dark-theme check decides both the status bar and navigation bar style; the
        // first bar style has no scrim and the second uses the default light and dark scrims.
        boolean booleanValue = (Boolean) darkThemeCheck.invoke(resources);

        Resources resources2 = decorView.getResources();
        resources2.getClass();
        boolean booleanValue2 = (Boolean) darkThemeCheck.invoke(resources2);
        EdgeToEdgeImpl edgeToEdgeImpl;
        // API 29 and up, 26 to 28, and older releases each take their own edge-to-edge
        // implementation.
        if (Build.VERSION.SDK_INT >= 29) {
            edgeToEdgeImpl = new EdgeToEdgeApiImpl();
        } else if (Build.VERSION.SDK_INT >= 26) {
            edgeToEdgeImpl = new EdgeToEdgeApi26Impl();
        } else {
            edgeToEdgeImpl = new LegacyEdgeToEdgeImpl();
        }
        Window window = getWindow();
        window.getClass();
        edgeToEdgeImpl.setUp(auto, auto2, window, decorView, booleanValue, booleanValue2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.revokeOnDestroy) {
            // Sent to every receiver listening for access revocation, including other screens
            // still resumed.
            Wrapper.getInstance(AppContext.getContext()).sendBroadcast(new Intent("kBroadcastAccessRevoked"));
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Timer timer = this.updateTimer;
        if (timer != null) {
            timer.cancel();
        }
        Wrapper.getInstance(this).unregisterReceiver(this.pushReceiver);
        // Goes through the getter so a subclass that replaces the receiver unregisters the same
        // instance it registered.
        Wrapper.getInstance(this).unregisterReceiver(getAccessRevokedReceiver());
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
        this.dialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        startPeriodicUpdates();
        Wrapper.getInstance(this).registerReceiver(this.pushReceiver, new IntentFilter("kBroadcastPushReceived"));
        Wrapper.getInstance(this).registerReceiver(getAccessRevokedReceiver(), new IntentFilter("kBroadcastAccessRevoked"));
    }

    public BroadcastReceiver getAccessRevokedReceiver() {
        return this.accessRevokedReceiver;
    }

    /**
     * Restarts the timer only when the flag actually changes; setting the same value again leaves
     * any running timer alone.
     */
    public final void setPeriodicUpdates(boolean z) {
        boolean z2 = true;
        if (this.periodicUpdatesEnabled == z) {
            z2 = false;
        }
        this.periodicUpdatesEnabled = z;
        if (z2) {
            startPeriodicUpdates();
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(2131297319);
        this.toolbar = toolbar;
        if (toolbar != null) {
            ActivityDelegate activityDelegate = (ActivityDelegate) getDelegate();
            // Mirrors installing a toolbar as the support action bar: a window-decor action bar is
            // rejected, and any previous toolbar action bar is destroyed before the new one takes
            // its menu callback.
            if (activityDelegate.host instanceof Activity) {
                activityDelegate.ensureSubDecor();
                ActionBar actionBar = activityDelegate.actionBar;
                if (actionBar instanceof WindowDecorActionBar) {
                    Util.stateError("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                    return;
                }
                activityDelegate.pendingMenu = null;
                if (actionBar != null) {
                    actionBar.destroy();
                }
                activityDelegate.actionBar = null;
                Object obj = activityDelegate.host;
                MenuHost menuHost = new MenuHost(toolbar, obj instanceof Activity ? ((Activity) obj).getTitle() : activityDelegate.defaultTitle, activityDelegate.windowCallback);
                activityDelegate.actionBar = menuHost;
                activityDelegate.windowCallback.delegateCallback = menuHost.callback;
                toolbar.setBackInvokedCallbackEnabled(true);
                activityDelegate.invalidateOptionsMenu();
            }
            WeakHashMap weakHashMap = ViewTags.tagMap;
            ViewCompatHelper.setListener(toolbar, new ToolbarInsetsListener(0, toolbar));
        }
    }

    public final void addFragment(Fragment fragment, int containerId, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.getClass();
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
        // Transition 4097 is the fragment open transition; the add is always placed on the back
        // stack with no name.
        transaction.transition = 4097;
        transaction.doAddOp(containerId, fragment, tag, 1);
        if (transaction.allowAddToBackStack) {
            transaction.addToBackStack = true;
            transaction.name = null;
            transaction.commit();
            return;
        }
        Util.stateError("This FragmentTransaction is not allowed to be added to the back stack.");
    }

    /**
     * Only existing files are shared; a missing file returns silently without any chooser.
     */
    public final void shareFile(String path, String title, String mimeType) {
        path.getClass();
        Intent intent = new Intent("android.intent.action.SEND");
        File file = new File(path);
        if (file.exists()) {
            PathStrategy strategy = FileProvider.c(this, getApplicationContext().getPackageName() + ".provider");
            String canonicalPath;
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                Util.valueError(file, "Failed to resolve canonical path for ");
                return;
            }
            // Pick the configured root with the longest path that contains the file
            Map.Entry entry = null;
            // The longest matching root wins, so with roots "/data/files" and
            // "/data/files/exports" a file under exports is addressed through the exports root.
            for (Map.Entry candidate : (Set<Map.Entry>) strategy.roots.entrySet()) {
                String rootPath = ((File) candidate.getValue()).getPath();
                // The appended slash stops a root such as "/a/b" from matching "/a/bc/file".
                if (FileProvider.a(canonicalPath).startsWith(FileProvider.a(rootPath).concat("/"))
                        && (entry == null || rootPath.length() > ((File) entry.getValue()).getPath().length())) {
                    entry = candidate;
                }
            }
            if (entry != null) {
                String rootPath = ((File) entry.getValue()).getPath();
                String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                        : canonicalPath.substring(rootPath.length() + 1);
                String encodedPath = Uri.encode((String) entry.getKey()) + "/" + Uri.encode(relativePath, "/");
                Uri uri = new Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encodedPath).build();
                intent.setType(mimeType);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.putExtra("android.intent.extra.SUBJECT", title);
                intent.putExtra("android.intent.extra.TEXT", title);
                startActivity(Intent.createChooser(intent, "Share: ".concat(title)));
                return;
            }
            Util.argumentError(BuilderUtil.concat("Failed to find configured root that contains ", canonicalPath));
            return;
        }
    }

    /**
     * Always cancels an existing timer first so at most one runs; a fresh timer fires immediately
     * and then every second.
     */
    public final void startPeriodicUpdates() {
        Timer timer = this.updateTimer;
        if (timer != null) {
            timer.cancel();
        }
        if (this.periodicUpdatesEnabled) {
            Timer newTimer = ChallengeDialogs.newTimer("peiodicUpdateTimer");
            newTimer.schedule(new TimerTask2(2, this), 0L, 1000L);
            this.updateTimer = newTimer;
        }
    }

    public final void showInputDialog(String title, String message, String text, Function2 function2) {
        if (isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        AlertParams alertParams = (AlertParams) alertDialogBuilder.params;
        alertParams.title = title;
        alertParams.message = message;
        EditText editText = new EditText(this);
        // Selection is placed at the end of the initial text; the text must be non-null or its
        // length call throws.
        editText.setFilters(new InputFilter[]{new FileNameInputFilter()});
        editText.setLongClickable(false);
        editText.setSingleLine();
        editText.setText(text);
        editText.setSelection(text.length());
        editText.setGravity(17);
        alertParams.view = editText;
        alertDialogBuilder.setPositiveButton("OK", new InputConfirmListener(this, function2, editText, 0));
        CancelListener cancelListener = new CancelListener(this, 0);
        alertParams.negativeButtonText = "Cancel";
        alertParams.negativeButtonListener = cancelListener;
        AlertDialog2 create = alertDialogBuilder.create();
        // Stored so onPause can cancel it; a later dialog overwrites the reference without closing
        // the earlier one.
        this.dialog = create;
        create.show();
    }

    public final void showOkDialog(Function0 function0, String str, String str2) {
        if (isFinishing()) {
            return;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        AlertParams alertParams = (AlertParams) alertDialogBuilder.params;
        if (str != null) {
            alertParams.title = str;
        }
        if (str2 != null) {
            alertParams.message = str2;
        }
        alertParams.getClass();
        alertDialogBuilder.setPositiveButton("OK", new DialogButtonListener(this, function0, 0));
        AlertDialog2 create = alertDialogBuilder.create();
        this.dialog = create;
        create.show();
    }

    public final AlertDialog2 showTwoButtonDialog(String str, String message, String positiveText, Function0 function0, String str2, Function0 function02) {
        if (isFinishing()) {
            return null;
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
        AlertParams alertParams = (AlertParams) alertDialogBuilder.params;
        if (str != null) {
            alertParams.title = str;
        }
        alertParams.message = message;
        alertDialogBuilder.setPositiveButton(positiveText, new DialogButtonListener(this, function0, 1));
        DialogButtonListener clickListener = new DialogButtonListener(this, function02, 2);
        alertParams.negativeButtonText = str2;
        alertParams.negativeButtonListener = clickListener;
        this.dialog = alertDialogBuilder.create();
        this.dialog.show();
        return this.dialog;
    }

    /**
     * Exactly the given view becomes visible and every other state view is hidden; stateViews must
     * have been assigned first.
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
     * Every screen requires login except the authentication screen itself.
     */
    public boolean requiresLogin() {
        return !(this instanceof AuthActivity);
    }

    public void onTabSelected(int i) {
    }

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
