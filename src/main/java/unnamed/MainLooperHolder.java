/*
 * Keeps one shared pair of a MultiModeHelper and the main thread's Looper, created once when the
 * class is initialized and reached through INSTANCE.
 */
package unnamed;

import android.os.Looper;

public final class MainLooperHolder {
    public static final MainLooperHolder INSTANCE;
    public final MultiModeHelper helper;
    public final Looper looper;

    static {
        MultiModeHelper multiModeHelper = new MultiModeHelper(13);
        Looper mainLooper = Looper.getMainLooper();
        INSTANCE = new MainLooperHolder(multiModeHelper, mainLooper);
    }

    public MainLooperHolder(MultiModeHelper helper, Looper looper) {
        this.helper = helper;
        this.looper = looper;
    }
}
