/*
 * Runs a one-shot boot job on the first broadcast this receiver gets. The shared AtomicBoolean
 * lets only one onReceive call go through. That call unregisters the receiver from the stored app
 * context, builds a BootTask whose future is a CallableTaskFuture bound to the storage dispatcher,
 * runs the task on the executor and then hands it to the callback.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectBootReceiver extends BroadcastReceiver {
   public final AtomicBoolean hasFired;
   public final Context appContext;
   public final BootCallback callback;
   public final TaskDispatcher4 unlockedStorage;
   public final Executor executor;

   public DirectBootReceiver(AtomicBoolean hasFired, Context appContext, BootCallback callback, TaskDispatcher4 unlockedStorage, Executor executor) {
      this.hasFired = hasFired;
      this.appContext = appContext;
      this.callback = callback;
      this.unlockedStorage = unlockedStorage;
      this.executor = executor;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // compareAndSet flips the flag atomically, so the body runs at most once even if several
      // broadcasts arrive or other holders share the flag.
      if (this.hasFired.compareAndSet(false, true)) {
         Context targetContext = this.appContext;

         try {
            targetContext.unregisterReceiver((BroadcastReceiver)this);
         } catch (IllegalArgumentException e) {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the failure is only logged and the job still starts.
            Log.w("DirectBootUtils", "Failed to unregister receiver", e);
         }

         BootJob bootCallback = this.callback;
         TaskDispatcher4 storage = this.unlockedStorage;
         Executor exec = this.executor;
         BootTask bootTask = new BootTask();
         // The task's future field is set before the task reaches the executor or the callback.
         bootTask.future = new CallableTaskFuture(bootTask, storage);
         exec.execute(bootTask);
         bootCallback.enqueue(bootTask);
      }
   }
}
