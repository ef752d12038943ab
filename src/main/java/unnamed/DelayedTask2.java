/*
 * Runs one deferred action chosen by kind, using the stored payload. Kinds 0 and 1 pass the
 * payload to BleGattManager.writeCharacteristic with selector 1 or 2. Kind 2 waits 25 ms on the
 * running thread before a selector-2 write. Every other kind hands the payload to the DataListener
 * reachable through BleGattManager.deviceRef.
 */
package unnamed;

import java.lang.ref.Reference;

public final class DelayedTask2 implements Runnable {
   public final byte[] payload;
   public final int kind;

   public DelayedTask2(byte[] payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   @Override
   public final void run() {
      try {
         int kind = this.kind;
         byte[] payload = this.payload;
         switch (kind) {
            case 0: {
               BleGattManager.writeCharacteristic(1, payload);
               return;
            }
            case 1: {
               BleGattManager.writeCharacteristic(2, payload);
               return;
            }
            case 2: {
               // This blocks whichever thread runs the task. An InterruptedException from it
               // reaches the catch and is rethrown unchanged by sneakyThrow.
               Thread.sleep(25L);
               BleGattManager.writeCharacteristic(2, payload);
               return;
            }
            case 3: {
               // If deviceRef is null or its referent has been cleared, the payload is dropped and
               // nothing is reported.
               Reference ref = BleGattManager.deviceRef;
               if (ref != null) {
                  DataListener listener = (DataListener) ref.get();
                  if (listener != null) {
                     listener.onBytesReceived(payload);
                  }
               }
               return;
            }
            // Kind 3 and any kind above 3 behave the same: they deliver the payload to the
            // listener.
            default: {
               Reference ref = BleGattManager.deviceRef;
               if (ref != null) {
                  DataListener listener = (DataListener) ref.get();
                  if (listener != null) {
                     listener.onBytesReceived(payload);
                  }
               }
               return;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow always throws by itself, so this outer throw is never reached. It only lets
         // the call stand as the statement that ends the method.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as from Thread.sleep) without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
