/*
 * Supplies two functions to a file-backed data store owner, chosen by mode. Mode 0 handles a
 * corruption error by logging it and returning replacement data. Any other mode builds the store's
 * serializer setup from a context.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashSet;

public final class DataStoreSetup implements Mapper {
   public final int mode;
   public final DataStoreOwner owner;

   public DataStoreSetup(DataStoreOwner owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }
   @Override
   public final Object invoke(Object value) {
      int mode = this.mode;
      DataStoreOwner owner = this.owner;
      switch (mode){
         case 0:
            // Mode 0 expects the argument to be the corruption exception. The warning names the
            // owner's file and the current process id, and ReplacementData(true) is returned in
            // place of the unreadable content.
            DataCorruptionException corruption = (DataCorruptionException)value;
            int pid = android.os.Process.myPid();
            String tag = ClassRefs.of(DataStoreOwner.class).getSimpleName();
            Log.w(tag, "CorruptionException in " + owner.fileName + " DataStore running in process " + pid, corruption);
            return new ReplacementData(true);
         default:
            // Other modes expect a Context, which is joined with the owner's file name and the
            // shared entry and observer registries.
            Context context = (Context)value;
            String fileName = owner.fileName;
            LinkedHashSet entries = Registry.entries;
            EntryCollector collector = new EntryCollector(entries, null, 4);
            ConfigDefaults defaults = new ConfigDefaults(3, null);
            LinkedHashSet observers = ObserverRegistry.observers;
            return Preconditions2.create(new SerializerConfig(context, fileName, observers, collector, defaults));
      }
   }
}
