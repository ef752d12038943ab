/*
 * Kotlin one-argument function tied to a NodeListFragment that dispatches on kind and always
 * returns Unit. Kind 0 treats its argument as a SettingsSection: it asks the fragment's listener,
 * if any, to show lift settings for that section, then posts DispatchRunnable2App(27, host) on the
 * main looper after 100 ms. Every other kind ignores its argument and rebinds the fragment's data.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.os.Handler;
import android.os.Looper;

public final class StatusChangeHandler implements Function1 {
    public final int kind;
    public final NodeListFragment host;

    public StatusChangeHandler(NodeListFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        NodeListFragment host = this.host;
        switch (kind) {
            case 0:
                {
                    SettingsSection section = (SettingsSection) o;
                    // The argument must be a non-null SettingsSection, or the cast or the getClass
                    // null check throws.
                    section.getClass();
                    SettingsHost navigator = host.listener;
                    // With no listener, navigation is skipped but the delayed post still runs.
                    if (navigator != null) {
                        navigator.showLiftSettingsFragment(section, null);
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2App(27, host), 100L);
                    return unit;
                }
            case 1:
                {
                    // Kinds 1 and default are identical.
                    host.bindData();
                    return unit;
                }
            default:
                {
                    host.bindData();
                    return unit;
                }
        }
    }
}
