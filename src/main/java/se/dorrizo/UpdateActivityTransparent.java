/*
 * Shows an update dialog over a transparent activity, built from the update JSON cached in the
 * shared repository. Each launch or new intent first checks that the JSON parses and has a latest
 * release, finishing at once when it does not. It then records that the dialog was displayed,
 * cancels any earlier dialog kept in the shared prefsHolder field and parses the JSON again. Texts
 * are chosen by the device locale with English fallbacks, and buttons are hidden for mandatory
 * releases or a missing URL. The new dialog is stored in prefsHolder and shown.
 */
package se.dorrizo;


import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.BuilderUtil;
import unnamed.Checks;
import unnamed.CollectionUtils;
import kotlinx.serialization.json.Json;
import unnamed.JsonInstances;
import kotlinx.serialization.KSerializer;
import unnamed.Message2;
import unnamed.UpdateActionListener;
import unnamed.UpdateAsset;
import unnamed.UpdateCancelListener;
import unnamed.UpdateInfo;
import unnamed.UpdateKeyListener;
import unnamed.UpdateLocalization;
import unnamed.ElevatorConfig;
import unnamed.UpdateRelease;
import unnamed.UpdateRepository;
import unnamed.UrlClickListener;

/**
 * Represents update activity - transparent.
 */
public final class UpdateActivityTransparent extends AppCompatActivity {
    /**
     * Called when the activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492937);
        // The dialog is built only after the content view is set.
        showUpdateDialog();
    }
    /*
     * Called when a new intent is received.
     */
    @Override
    public void onNewIntent(Intent intent) {
        // getClass acts as a null check on the incoming intent.
        intent.getClass();
        super.onNewIntent(intent);
        // Every new intent rebuilds the dialog; the previous one is cancelled through prefsHolder
        // before the new one is made.
        showUpdateDialog();
    }

    /**
     * Finishes the activity.
     */
    @Override
    public void finish() {
        super.finish();
        // From API 34 the exit transition goes through overrideActivityTransition. Older versions use the
        // overridePendingTransition call.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, DEFAULT_VALUE, R.anim.fade_out);
        } else {
            // A zero enter animation means no animation, so only the fade-out is played.
            this.overridePendingTransition(DEFAULT_VALUE, R.anim.fade_out);
        }
    }

    /*
     * Shows the update dialog for the stored update info, or finishes when there is none.
     */
    public void showUpdateDialog() {
        // This first pass only validates the data; any exception while reading or parsing finishes
        // the activity before any state changes.
        try {
            Json json = JsonInstances.json;
            UpdateRepository repo = ElevatorConfig.repo;
            if (repo == null) {
                Checks.throwUninitialized("repo");
                throw null;
            }
            String jsonString = repo.cachedUpdateJson();
            json.getClass();
            UpdateInfo parsed = (UpdateInfo) json.decodeFromString((KSerializer) UpdateInfo.Companion.serializer(), jsonString);
            // A release list that is not empty can still give no latest release, and that case
            // also finishes.
            if (parsed.releases.isEmpty() || parsed.latestRelease() == null) {
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }

        UpdateRepository repo = ElevatorConfig.repo;
        if (repo == null) {
            Checks.throwUninitialized("repo");
            throw null;
        }
        ((SharedPreferences) repo.preferences).edit().putBoolean("already_displayed", true).apply();
        // Cancelling the stored dialog keeps repeated intents from stacking dialogs.
        if (ElevatorConfig.prefsHolder != null) {
            ElevatorConfig.prefsHolder.cancel();
        }

        UpdateRepository currentRepo = ElevatorConfig.repo;
        if (currentRepo == null) {
            Checks.throwUninitialized("repo");
            throw null;
        }
        String jsonString = currentRepo.cachedUpdateJson();
        Json json = JsonInstances.json;
        UpdateInfo parsed;
        try {
            // The JSON is read and parsed again, and a failure here also finishes the activity,
            // now after the flag was written.
            parsed = (UpdateInfo) json.decodeFromString((KSerializer) UpdateInfo.Companion.serializer(), jsonString);
        } catch (Exception e) {
            parsed = null;
        }
        if (parsed == null || parsed.releases.isEmpty()) {
            finish();
            return;
        }
        UpdateRelease release = parsed.latestRelease();
        // getClass throws a NullPointerException if the second parse gives no latest release.
        release.getClass();

        // The first asset whose platform is "android" is used. It stays null when there is none,
        // and then the notes button is hidden.
        UpdateAsset assetAny = null;
        Iterator assetIter = parsed.assets.iterator();
        while (true) {
            if (!assetIter.hasNext()) {
                break;
            }
            Object a = assetIter.next();
            if (Checks.areEqual(((UpdateAsset) a).platform, "android")) {
                assetAny = (UpdateAsset) a;
                break;
            }
        }
        UpdateAsset androidAsset = assetAny;

        Locale locale = Locale.getDefault();
        locale.getClass();
        String lang = locale.getLanguage();
        // The key joins language and country with a hyphen, for example "en-US" for an English
        // United States locale.
        String langCountry = BuilderUtil.concat(lang, "-", locale.getCountry());

        UpdateLocalization localization = null;
        // The localization is the first entry matching language and country, then the first
        // matching language alone, and otherwise the last entry in the list.
        Iterable locs = parsed.localizations;
        Iterator locIter2 = locs.iterator();
        while (true) {
            if (locIter2.hasNext()) {
                Object loc = locIter2.next();
                if (langCountry.equals(((UpdateLocalization) loc).languageCode)) {
                    localization = (UpdateLocalization) loc;
                    break;
                }
                continue;
            }
            Iterator locIter1 = locs.iterator();
            while (true) {
                if (locIter1.hasNext()) {
                    Object loc = locIter1.next();
                    if (Checks.areEqual(lang, ((UpdateLocalization) loc).languageCode)) {
                        localization = (UpdateLocalization) loc;
                        break;
                    }
                    continue;
                }
                localization = (UpdateLocalization) CollectionUtils.last(parsed.localizations);
                break;
            }
            break;
        }

        Object inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.getClass();
        // No parent is passed, so the view is sized by the dialog it is placed in.
        View inflated = ((LayoutInflater) inflater).inflate(2131492961, null);

        if (inflated != null) {
            TextView versionTextView = (TextView) inflated.findViewById(2131297349);
            if (versionTextView != null) {
                List messages = release.messages;
                Locale defaultLocale = Locale.getDefault();
                defaultLocale.getClass();
                String defaultLang = defaultLocale.getLanguage();
                String defaultLangCountry = BuilderUtil.concat(defaultLang, "-", defaultLocale.getCountry());

                // The version text is the release message matching language and country, then
                // language alone, then the first message, and "N/A" only when there are no
                // messages.
                String versionText = "N/A";
                Iterator msgIter1 = messages.iterator();
                while (true) {
                    if (!msgIter1.hasNext()) {
                        Iterator msgIter2 = messages.iterator();
                        while (true) {
                            if (msgIter2.hasNext()) {
                                Object msg = msgIter2.next();
                                if (Checks.areEqual(defaultLang, ((Message2) msg).languageCode)) {
                                    versionText = ((Message2) msg).message;
                                    break;
                                }
                                continue;
                            }
                            if (!messages.isEmpty()) {
                                versionText = ((Message2) messages.get(0)).message;
                            }
                            break;
                        }
                        break;
                    }
                    Object msg = msgIter1.next();
                    if (defaultLangCountry.equals(((Message2) msg).languageCode)) {
                        versionText = ((Message2) msg).message;
                        break;
                    }
                }
                versionTextView.setText(versionText);
            }
        }

        if (inflated != null) {
            TextView titleTextView = (TextView) inflated.findViewById(2131297348);
            if (titleTextView != null) {
                String title = localization != null ? localization.title : null;
                // Without a localization or title, the fixed English fallback is shown.
                titleTextView.setText(title != null ? title : "An update exist");
            }
        }

        Button updateBtn = (Button) inflated.findViewById(2131296428);
        String btnTitle = localization != null ? localization.updateButton : null;
        updateBtn.setText(btnTitle);
        // Both URL buttons get the same chosen asset and differ only in the mode argument.
        updateBtn.setOnClickListener(new UrlClickListener(this, androidAsset, 0));

        Button notesBtn = (Button) inflated.findViewById(2131296427);
        String notesTitle = localization != null ? localization.releaseNotesButton : null;
        notesBtn.setText(notesTitle != null ? notesTitle : "Release notes");
        notesBtn.setOnClickListener(new UrlClickListener(this, androidAsset, 1));

        Button remindBtn = (Button) inflated.findViewById(2131296426);
        String remindTitle = localization != null ? localization.remindButton : null;
        remindBtn.setText(remindTitle != null ? remindTitle : "Remind me");
        remindBtn.setOnClickListener(new UpdateActionListener(this, 0));

        Button ignoreBtn = (Button) inflated.findViewById(2131296422);
        String ignoreTitle = localization != null ? localization.ignoreButton : null;
        ignoreBtn.setText(ignoreTitle);
        ignoreBtn.setOnClickListener(new UpdateActionListener(this, 1));

        // A mandatory release hides both ways to postpone, leaving only the update and notes
        // buttons.
        if (release.mandatory) {
            remindBtn.setVisibility(View.GONE);
            ignoreBtn.setVisibility(View.GONE);
        }
        // The URL is empty when there is no Android asset or the asset's URL is null, and both
        // cases hide the notes button.
        String notesUrl = androidAsset != null && androidAsset.url != null ? androidAsset.url : "";
        notesUrl.getClass();
        if (notesUrl.length() == 0) {
            notesBtn.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2131952273);
        builder.setView(inflated);
        // The dialog is kept in the shared ElevatorConfig.prefsHolder field so a later call can cancel it.
        // Tapping outside does not close it.
        ElevatorConfig.prefsHolder = builder.create();
        ElevatorConfig.prefsHolder.setCanceledOnTouchOutside(false);
        if (ElevatorConfig.prefsHolder != null) {
            // Key presses on the dialog go to a listener that gets the release and this activity.
            ElevatorConfig.prefsHolder.setOnKeyListener(new UpdateKeyListener(release, this));
        }
        if (ElevatorConfig.prefsHolder != null) {
            ElevatorConfig.prefsHolder.setOnCancelListener(new UpdateCancelListener());
        }
        if (ElevatorConfig.prefsHolder != null) {
            // The dialog stays referenced through prefsHolder after showing, so the next
            // showUpdateDialog call can cancel it.
            ElevatorConfig.prefsHolder.show();
        }
    }

    /*
     * Statics.
     */
    public static final int DEFAULT_VALUE = 0;
}
