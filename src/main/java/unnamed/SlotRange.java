package unnamed;

import java.util.List;

public final class SlotRange extends ListSlots {
   public SlotRange(List bytes) {
      bytes.getClass();
      super();
      // Inputs shorter than two bytes leave slot at its default value.
      if (bytes.size() >= 2) {
         this.slot = AppUtils.readShort(0, bytes);
      }
   }

   @Override
   public final List toBytes() {
      // Only the low 16 bits of slot are written back.
      return AppUtils.shortToBytes((short)this.slot);
   }
}
