package unnamed;

import java.util.List;

public final class SlotRange extends ListSlots {
   public SlotRange(short value) {
      this.value = value & 0xffff;
   }

   public SlotRange(List bytes) {
      bytes.getClass();
      // Inputs shorter than two bytes leave value at 0.
      if (bytes.size() >= 2) {
         this.value = AppUtils.readShortLE(0, bytes) & 0xffff;
      }
   }

   /** The value's bytes, from which an equal value is made. */
   public final List getValue() {
      return toBytes();
   }

   @Override
   public final List toBytes() {
      // Only the low 16 bits of slot are written back.
      return AppUtils.shortToBytes((short)this.value);
   }
}
