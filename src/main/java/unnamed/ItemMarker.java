/*
 * Marker whose markUnselected tops up the selected items in its shared list up to a limit. It
 * first counts the selected entries and then selects the earliest unselected entries one at a
 * time. Each one is passed to selectItem, and the marker's state is set to 15 afterward.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class ItemMarker extends BaseMarker {
   public ItemMarker(short handle, DeviceGroup group, boolean flag, int value) {
      super(handle, group, flag, value);
   }

   // Selects unselected items until the selected count reaches the limit.
   @Override
   public final void markUnselected() {
      // Checked before locking, so an empty list returns without touching state.
      if (this.items.isEmpty()) {
         return;
      }

      List items = this.items;
      synchronized(items) {
         int limit = this.count;
         Iterable entries = (Iterable)this.items;
         int selectedCount;
         if (entries instanceof Collection && ((Collection)entries).isEmpty()) {
            selectedCount = 0;
         } else {
            selectedCount = 0;
            for (ItemEntry entry : (Iterable<ItemEntry>)entries) {
               // A negative count means the int counter overflowed.
               if (entry.selected && ++selectedCount < 0) {
                  ListFactory.throwCountOverflow();
                  throw null;
               }
            }
         }

         // Example: limit 3 with 1 entry already selected gives 2, so the first two unselected
         // entries are chosen; a count at or above the limit gives zero or less, and nothing is
         // selected.
         int toSelect = limit - selectedCount;
         boolean searching = true;
         int selected = 0;

         while(searching) {
            int index = -1;
            // Once the quota is met, index stays -1 and the loop ends; it also ends when no
            // unselected entry remains.
            if (selected < toSelect) {
               int position = 0;
               for (ItemEntry entry : (List<ItemEntry>)this.items) {
                  if (!entry.selected) {
                     index = position;
                     break;
                  }

                  ++position;
               }
            }

            if (index >= 0) {
               ((ItemEntry)this.items.get(index)).selected = true;
               Object item = this.items.get(index);
               this.selectItem((ItemEntry)item);
               ++selected;
            } else {
               searching = false;
            }
         }

         // Set even when nothing was selected.
         this.state = 15;
      }
   }
}
