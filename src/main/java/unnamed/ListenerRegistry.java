/*
 * Stores listeners per event class, each mapped to the executor it is registered with. addListener
 * files every listener under DefaultSettings.class.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements EventSubscriber, EventPublisher {
    public final ImmediateDispatcher dispatcher;
    public final HashMap listeners;
    public ArrayDeque pending;

    public ListenerRegistry() {
        ImmediateDispatcher dispatcher = ImmediateDispatcher.INSTANCE;
        this.listeners = new HashMap();
        this.pending = new ArrayDeque();
        this.dispatcher = dispatcher;
    }

    public final void addListener(Executor executor, EventHandler listener) {
        synchronized (this) {
            // Calling getClass on a null executor throws NullPointerException before anything is
            // stored.
            executor.getClass();

            Class type = DefaultSettings.class;

            boolean containsKey = this.listeners.containsKey(type);

            // The inner map is created the first time a type is used. Adding the same listener
            // again replaces its executor, and the lock keeps this check and put together.
            if (!containsKey) {
                this.listeners.put(type, new ConcurrentHashMap());
            }

            ((ConcurrentHashMap) this.listeners.get(type)).put(listener, executor);
        }
    }
}
