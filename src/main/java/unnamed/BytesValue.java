/*
 * Holds a byte array and rejects null at construction through getClass(); the base constructor
 * receives 0.
 */
package unnamed;

import java.io.Serializable;

public final class BytesValue extends BaseValue implements Serializable {
   public final byte[] bytes;

   public BytesValue(byte[] bytes) {
      super(0);
      bytes.getClass();
      this.bytes = bytes;
   }

}
