/*
 * Caches SparseEntry objects by integer id in a SparseArray; getOrCreate stores a new entry on the
 * first lookup of an id and returns that same entry afterwards.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SparseItemCache {
   public Set keys;
   public SparseArray entries;
   public int size;

   public final SparseEntry getOrCreate(int id) {
      SparseArray entries = this.entries;
      SparseEntry existingEntry = (SparseEntry)entries.get(id);
      SparseEntry result;
      if (existingEntry == null) {
         result = new SparseEntry();
         entries.put(id, result);
      } else {
         result = existingEntry;
      }

      return result;
   }
}
