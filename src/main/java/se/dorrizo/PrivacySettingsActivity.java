/*
 * Shows the saved privacy choices in a list and, on Android 13 and later, asks for notification
 * permission when it has not been granted. The explanation text and continue button appear only
 * when the activity was opened with LOGIN_PERFORMED set. The permission is requested straight
 * through permissionLauncher, or, when the system says a rationale should be shown, only after a
 * dialog whose YES runs AppActionDispatcher action 23.
 */
package se.dorrizo;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;

import unnamed.ActionClickListener2;
import unnamed.AppActionDispatcher;
import unnamed.AppSettings;
import unnamed.LiftSettings;
import unnamed.BaseActivity;
import unnamed.ChoiceAdapter;
import unnamed.ExportGlobals;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.PermissionResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.SerializerSupplier;

public final class PrivacySettingsActivity extends BaseActivity {
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; the outcome goes to PermissionResultCallback.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultCallback(1));

    @Override
    public final boolean requiresLogin() {
        // Returns true, so this screen counts as one that needs a logged-in user.
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privs);
        setupToolbar();
        setTitle("PRIVACY SETTINGS");

        boolean loginPerformed = getIntent().getBooleanExtra("LOGIN_PERFORMED", false);
        View nextButton = findViewById(R.id.text_explanation);

        // One visibility value drives both the explanation and the continue button; a missing
        // extra defaults to false and hides both.
        int visibility = loginPerformed ? View.VISIBLE : View.GONE;
        nextButton.setVisibility(visibility);

        Button countButton = (Button) findViewById(R.id.button_continue);
        countButton.setVisibility(visibility);
        countButton.setOnClickListener(new ActionClickListener2(18, this));

        RecyclerView privacyRecycler = (RecyclerView) findViewById(R.id.list1);
        privacyRecycler.setHasFixedSize(true);

        RecyclerView.LayoutManager privacyLayoutManager = new LinearLayoutManager(
            privacyRecycler.getContext(), RecyclerView.VERTICAL, false);
        privacyRecycler.setLayoutManager(privacyLayoutManager);

        // The adapter shows the privacy settings as loaded at the moment the screen is created.
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(1);
        LiftSettings settings = AppSettings.loadPrivacySettings();
        choiceAdapter.items = settings;
        privacyRecycler.setAdapter(choiceAdapter);

        if (Build.VERSION.SDK_INT >= 33) {
            int result = ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
            if (result != PackageManager.PERMISSION_GRANTED) {
                boolean shouldShowRationale = false;

                if (Build.VERSION.SDK_INT >= 33 || 
                    !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.POST_NOTIFICATIONS")) {

                    if (Build.VERSION.SDK_INT >= 32) {
                        shouldShowRationale = shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                    } else if (Build.VERSION.SDK_INT == 31) {
                        // On API 31 the rationale check is looked up on PackageManager by
                        // reflection and called on the application's package manager; if the
                        // lookup or the call fails, the activity's own method is used instead.
                        try {
                            Application app = getApplication();

                            java.lang.reflect.Method method = PackageManager.class
                                .getMethod("shouldShowRequestPermissionRationale", String.class);

                            Object reflectResult = method.invoke(
                                app.getPackageManager(),
                                "android.permission.POST_NOTIFICATIONS"
                            );

                            shouldShowRationale = ((Boolean) reflectResult).booleanValue();
                        } catch (NoSuchMethodException | 
                                 InvocationTargetException | 
                                 IllegalAccessException ex) {

                            shouldShowRationale = shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                        }
                    } else {
                        shouldShowRationale = shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                    }
                }

                // When a rationale is due, the user first sees why notifications help; NO THANKS
                // runs SerializerSupplier 19 and no request is made here. Otherwise the system
                // request is launched directly.
                if (shouldShowRationale) {
                    showTwoButtonDialog(
                        "Allow notifications?",
                        "With notifications enabled:\n\n - administrators can notify you when new lift software is available\n\n - you will receive one time codes when logging in to the admin portal\n\nDo you want to allow notifications?",
                        "YES",
                        new AppActionDispatcher(23, this),
                        "NO THANKS", 
                        new SerializerSupplier(19)
                    );
                } else {
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
            }
        }
    }
}
