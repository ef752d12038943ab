/*
 * Shared static state and abstract hooks for activity delegates. Active delegates are held through
 * weak references in sActiveDelegates and guarded by sActiveDelegatesLock. The auto-store-locales
 * setting is read once from the service's manifest metadata and cached. Subclasses supply the
 * window, content, lifecycle and night-mode operations.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class DelegateBase {
    public static final Object sActiveDelegatesLock = new Object();
    public static final Object sStoredLocalesLock = new Object();
    public static final WeakDelegateList sActiveDelegates = new WeakDelegateList(0);
    public static final ExecutorHolder sLocaleLock = new ExecutorHolder(new ExecutorFactory(3));
    public static final int NIGHT_MODE_UNSET = -100;

    public static LocaleList2 sRequestedLocales = null;
    public static LocaleList2 sStoredLocales = null;
    public static Boolean sAutoStoreLocales = null;
    public static boolean sLocalesChecked = false;

    /**
     * The result is cached after the first lookup; if the service has no metadata, the flag is
     * treated as off.
     */
    public static boolean isAutoStoreLocales(Context context) {
        if (sAutoStoreLocales == null) {
            try {
                int serviceFlags = AutoStoreLocalesService.flags;
                int FLAGS = 640;
                if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24 the metadata flags come from PackageInfoFlags and are combined
                    // with 128; earlier versions use 640.
                    FLAGS = PackageInfoFlags.getMetaDataFlags() | 128;
                }

                ComponentName componentName = new ComponentName(context, AutoStoreLocalesService.class);
                // Reads the metadata declared on AutoStoreLocalesService; a missing component
                // counts as off, just like missing metadata.
                BaseBundle metaData = context.getPackageManager().getServiceInfo(componentName, FLAGS).metaData;
                if (metaData != null) {
                    sAutoStoreLocales = metaData.getBoolean("autoStoreLocales");
                } else {
                    sAutoStoreLocales = false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                sAutoStoreLocales = false;
            }
        }

        return sAutoStoreLocales;
    }

    public static void removeActiveDelegate(ActivityDelegate target) {
        final WeakDelegateList list = sActiveDelegates;
        // The lock is held across the whole walk, so no concurrent add or remove can change the
        // list mid-iteration.
        synchronized (sActiveDelegatesLock) {
            final WeakIterator iterator = new WeakIterator(list);
            while (iterator.hasNext()) {
                DelegateBase delegate = ((WeakReference<DelegateBase>) iterator.next()).get();
                // drop the given delegate and any that were garbage collected
                if (delegate == null || delegate == target) {
                    iterator.remove();
                }
            }
        }
    }

    abstract public boolean requestFeature(int featureId);

    abstract public void setContentView(View view);

    abstract public void addContentView(View view, ViewGroup.LayoutParams params);

    abstract public void setTitle(CharSequence title);

    abstract public void onStart();

    abstract public void onStop();

    abstract public void setLocalNightMode(int mode);

    abstract public void onDestroy();
}
