/*
 * Watches one path for files moved into it and forwards each event's path string to every
 * registered listener.
 */
package unnamed;

import android.os.FileObserver;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FileWatcher extends FileObserver {

    /**
     * Static, so this map and LOCK are shared by every watcher instance.
     */
    public static final LinkedHashMap REGISTRY = new LinkedHashMap<>();
    public static final Object LOCK = new Object();

    /**
     * Copy-on-write, so listeners can be added or removed while events are delivered on another
     * thread without disturbing iteration.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    public FileWatcher(final String path) {
        super(path, MOVED_TO);
    }

    @Override
    public final void onEvent(final int event, final String path) {
        for (final Object listener : listeners) {
            ((Callback) listener).invoke(path);
        }
    }
}
