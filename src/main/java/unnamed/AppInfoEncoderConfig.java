/*
 * Builds one shared encoder for the session-event model types, and gathers the app's identity and
 * process details from Android package data. The static block registers one encoder per model
 * class on an EncoderBuilder, turns on its ignoreNullValues flag and wraps the builder in ENCODER.
 * buildAppInfo reads a ConfigSource's context and options, calling ensureNotDeleted before each
 * use of them, and returns an ApplicationInfo that nests an AndroidAppInfo. Failures inside
 * buildAppInfo leave through sneakyThrow, so callers see checked exceptions without a throws
 * clause.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

public final class AppInfoEncoderConfig {
    public static final AppInfoEncoderConfig INSTANCE = new AppInfoEncoderConfig();
    public static final ComponentHolder ENCODER;

    static {
        // Each model class is paired with its own encoder singleton; ignoreNullValues is set after
        // registration and before the builder is wrapped.
        EncoderBuilder component = new EncoderBuilder();
        component.registerEncoder(SessionEvent.class, SessionEventEncoder.INSTANCE);
        component.registerEncoder(SessionDetails.class, SessionDetailsEncoder.INSTANCE);
        component.registerEncoder(CollectionStatus.class, CollectionStatusEncoder.INSTANCE);
        component.registerEncoder(ApplicationInfo.class, ApplicationInfoEncoder.INSTANCE);
        component.registerEncoder(AndroidAppInfo.class, AndroidAppInfoEncoder.INSTANCE);
        component.registerEncoder(ProcessDetails.class, ProcessDetailsEncoder.INSTANCE);
        component.ignoreNullValues = true;
        ENCODER = new ComponentHolder(22, component);
    }

    /**
     * Collects the package name, version code and name, the application id from the core's
     * options, the current process and the list of app processes.
     */
    public static ApplicationInfo buildAppInfo(ConfigSource core) {
        try {
            // The core is checked again before each later read of its context or options.
            core.ensureNotDeleted();
            Context context = core.context;
            String pkgName = context.getPackageName();
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            // From API 28 the long version code is read, since it can hold values wider than an
            // int; older releases only offer the int versionCode field.
            String version = Build.VERSION.SDK_INT >= 28 ? String.valueOf(pkgInfo.getLongVersionCode()) : String.valueOf(pkgInfo.versionCode);

            core.ensureNotDeleted();
            String appInstanceId = core.options.applicationId;

            // A missing versionName falls back to the numeric code, so a code of 42 gives the name
            // "42".
            String versionName = pkgInfo.versionName == null ? version : pkgInfo.versionName;

            core.ensureNotDeleted();
            ProcessDetails currentProcess = ProcessInfoUtil.getCurrentProcessDetails(context);
            core.ensureNotDeleted();
            ArrayList processes = ProcessInfoUtil.getAppProcessDetails(context);

            return new ApplicationInfo(appInstanceId, new AndroidAppInfo(pkgName, versionName, version, currentProcess, processes));
        } catch (Throwable thrown) {
            // Any failure, including the checked NameNotFoundException from getPackageInfo, is
            // rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
