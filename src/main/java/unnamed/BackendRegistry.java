/*
 * Caches one Backend per name, building it on first request from a factory found by that name and
 * a BackendContext assembled from the resolver's context and two clocks. Later requests for the
 * same name return the cached instance. A name with no factory returns null and is not cached, so
 * the factory lookup is repeated on the next call.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
  public final TypeMap depResolver;
  public final HashMap backends;
  public final SavedStateRegistry factoryLoader;

  public BackendRegistry(Context context, TypeMap depResolver) {
    this.factoryLoader = new SavedStateRegistry(context, 6);
    this.backends = new HashMap();

    this.depResolver = depResolver;
  }

  public final Backend getOrCreateBackend(String name) {
    // The check, the creation and the store all run under the instance lock, so two threads asking
    // for the same new name cannot both create a backend.
    synchronized (this) {
      if (backends.containsKey(name)) {
        return (Backend) backends.get(name);
      } else {
        CctBackendFactory factory = factoryLoader.loadFactory(name);
        if (factory == null) {
          return null;
        }

        Context context = (Context) depResolver.context;
        Clock wallClock = (Clock) depResolver.clock;
        Clock monotonicClock = (Clock) depResolver.monotonicClock;
        BackendContext context2 = new BackendContext(context, wallClock, monotonicClock, name);
        Backend backend = factory.create(context2);

        backends.put(name, backend);
        return backend;
      }
    }
  }
}
