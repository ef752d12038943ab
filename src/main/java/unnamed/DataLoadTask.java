/*
 * Loads the tile set for one zoom level off the UI thread, then hands it to the overlay handler.
 * doInBackground reads the first Float, fetches that level's tiles while the settings lock is
 * held, and queues loads for the level above and below that are not yet cached. onPostExecute
 * publishes the result as a TileResult and then wakes the handler with message 0.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DataLoadTask extends AsyncTask {

  public final MapCameraController owner;

  public DataLoadTask(MapCameraController owner) {
    this.owner = owner;
  }

  @Override
  public final Object doInBackground(Object[] params) {
    Float[] levels = (Float[]) params;
    MapSettings settings = this.owner.settings;
    ((ReentrantReadWriteLock) settings.lock).writeLock().lock();

    Set result;
    try {
      float level = levels[0];
      TileStore store = settings.store;
      Executor executor = store.executor;
      // The cast truncates toward zero, so level 2.7 uses index 2 and prefetches 3 and 1.
      int index = (int) level;
      result = store.tilesFor(index);
      TileCache cache = store.cache;
      // schedule the neighbouring indices that are not cached yet
      int next = index + 1;
      if (cache.lookup(next) == null) {
        executor.execute(new IndexedStoreTask(store, next, 4));
      }
      index--;
      if (cache.lookup(index) == null) {
        executor.execute(new IndexedStoreTask(store, index, 4));
      }
    } finally {
      settings.unlock();
    }

    return result;
  }

  @Override
  public final void onPostExecute(Object o) {
    Set result = (Set) o;
    OverlayHandler handler = this.owner.overlayManager.handler;
    synchronized (handler) {
      // Written under the handler's monitor, and message 0 is only sent after the assignment
      // completes.
      handler.pending = new TileResult(handler.cache, result);
    }

    handler.sendEmptyMessage(0);
  }
}
