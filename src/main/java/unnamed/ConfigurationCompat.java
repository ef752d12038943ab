/*
 * Gathers one-line static wrappers around framework calls added in Android API level 24. Each
 * wrapper forwards its arguments unchanged and returns the framework's result. None of them checks
 * the running SDK level, so callers must check it before calling.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.res.Configuration;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.LocaleList;
import android.os.UserManager;
import android.view.PointerIcon;

import java.util.Locale;

public abstract class ConfigurationCompat {



    public static boolean areNotificationsEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }

    public static Context getDeviceProtectedContext(Context context) {
        return context.createDeviceProtectedStorageContext();
    }

    public static LocaleList localeListOf(Locale... locales) {
        return new LocaleList(locales);
    }

    public static DecimalFormatSymbols getDecimalSymbols(Locale locale) {
        return DecimalFormatSymbols.getInstance(locale);
    }

    public static  LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static PointerIcon getSystemPointerIcon(Context context) {
        // Always returns the system hand pointer icon for the given context.
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean z) {
        builder.setAllowGeneratedReplies(z);
    }

    public static String[] getTriggeredAuthorities(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentAuthorities();
    }

    public static Uri[] getTriggeredUris(JobParameters jobParameters) {
        return jobParameters.getTriggeredContentUris();
    }

    public static boolean isUserUnlocked2(Context context) {
        // Looks up UserManager through the context and reports whether the calling user is
        // unlocked. If the service lookup returns null, the method call throws
        // NullPointerException.
        return ((UserManager) context.getSystemService(UserManager.class)).isUserUnlocked();
    }

    public static void clearRemoteInputHistory(Notification.Builder builder) {
        // Passing null clears any remote input history on the builder.
        builder.setRemoteInputHistory((CharSequence[]) null);
    }
}
