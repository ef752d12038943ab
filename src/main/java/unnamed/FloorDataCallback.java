/*
 * Callback for a (result, error) read, where classId picks how the target is treated. With 0 the
 * target is a CibesTeachActivity: the callback validates and parses a 101-byte floor record and
 * selects the current floor's node byte. With any other value the target is an ElevatorSetupView:
 * the callback builds its settings menu from the bytes. On failure both branches schedule a
 * randomly delayed retry while attempt is below 2, passing attempt along to the retry runnable.
 * Both branches return Unit.
 */
package unnamed;

import android.os.Handler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import se.dorrizo.CibesTeachActivity;
import se.dorrizo.ElevatorSetupView;

public final class FloorDataCallback implements Function2 {
   public final int classId;
   /**
    * Try count passed in by the caller; once it reaches 2 no further retry is scheduled.
    */
   public final int attempt;
   public final KeyEvent.Callback target;

   public FloorDataCallback(KeyEvent.Callback callback, int attempt, int classId) {
      this.classId = classId;
      this.target = callback;
      this.attempt = attempt;
   }

   @Override
   public final Object invoke(Object result, Object error) {
      Unit unit = Unit.INSTANCE;
      int attempt = this.attempt;
      int nodeIndex = 0;
      KeyEvent.Callback callback = this.target;
      switch (this.classId) {
         case 0:
            final CibesTeachActivity cibesTeachActivity = (CibesTeachActivity) callback;
            List list = (List) result;
            ErrorInfo errorInfo = (ErrorInfo) error;
            int defaultNone = CibesTeachActivity.DEFAULT_NONE;
            // The timer stops before any outcome is handled, including errors and retries.
            cibesTeachActivity.stopTimer();
            if (errorInfo != null) {
               // Error code 1 means no floor data exists, so it is reported at once and never
               // retried.
               if (errorInfo.code == 1) {
                  cibesTeachActivity.showError("Floor data is missing.", "Please do a shaft measure first.");
               } else if (attempt >= 2) {
                  cibesTeachActivity.showError("Failed to read /cibes/floor", errorInfo.message);
               } else {
                  // Retries on the main looper after 300 to 599 ms; nextLong excludes its upper
                  // bound.
                  new Handler(Looper.getMainLooper()).postDelayed(new FloorReadRetry(attempt, cibesTeachActivity), kotlin.random.Random.Default.nextLong(300L, 600L));
               }
            } else if (list == null || list.size() < 101 || (((ByteValue) list.get(100)).value & 255) != 1) {
               cibesTeachActivity.showError("Invalid floor data", "");
            } else {
               // Layout: 9 shorts, 32 shorts, 16 node bytes, node count, one skipped byte, completeness flag
               ArrayList firstShorts = new ArrayList();
               // Runs for indexes 0 through 8: nine little-endian shorts at bytes 0 to 17, leaving
               // offset at 18.
               int firstIndex = 0;
               int offset = 0;
               while (true) {
                  firstShorts.add(Short.valueOf(AppUtils.readShortLE(offset, list)));
                  offset += 2;
                  if (firstIndex == 8) {
                     break;
                  }
                  firstIndex++;
               }
               ArrayList secondShorts = new ArrayList();
               // Thirty-two shorts at bytes 18 to 81, leaving offset at 82.
               int secondIndex = 0;
               while (true) {
                  secondShorts.add(Short.valueOf(AppUtils.readShortLE(offset, list)));
                  offset += 2;
                  if (secondIndex == 31) {
                     break;
                  }
                  secondIndex++;
               }
               ArrayList nodeValues = new ArrayList();
               // The post-increment test stops after 16 passes, copying node bytes 82 to 97 and
               // leaving offset at 98.
               do {
                  nodeValues.add(list.get(offset));
                  offset++;
               } while (nodeIndex++ != 15);
               // Byte 98 holds the node count, byte 99 is only null-checked, and offset + 2 is
               // byte 100, the same flag checked above.
               byte nodeCount = ((ByteValue) list.get(offset)).value;
               ((ByteValue) list.get(offset + 1)).getClass();
               if (((ByteValue) list.get(offset + 2)).value != 1) {
                  cibesTeachActivity.showError("The floor data is incomplete", "Please do a shaft measure first.");
               } else {
                  int floorIndex = cibesTeachActivity.floorIndex;
                  // floorIndex is zero-based and is compared with the unsigned count. With a count
                  // of 4, indexes 0 to 3 pass, and index 4 reports "Node 5 does not exist".
                  if (floorIndex < (nodeCount & 255)) {
                     // Stores that node's byte as an unsigned value before the UI reset runs.
                     cibesTeachActivity.lastErrorCode = ((ByteValue) nodeValues.get(floorIndex)).value & 255;
                     cibesTeachActivity.runOnUiThread(new TeachResetRunnable(2, cibesTeachActivity));
                  } else {
                     cibesTeachActivity.showError(IteratorUtils.format(floorIndex + 1, "Node ", " does not exist"), ByteValue.toUnsignedString(nodeCount) + " nodes are present.");
                  }
               }
            }
            return unit;
         default:
            ElevatorSetupView elevatorSetupView = (ElevatorSetupView) callback;
            List setupList = (List) result;
            ErrorInfo setupError = (ErrorInfo) error;
            int defaultOffset = ElevatorSetupView.DEFAULT_OFFSET;
            // Too few bytes counts as failure whether or not an error was given. The read is
            // retried after 500 to 1499 ms while attempt is below 2, and otherwise dropped without
            // any message.
            if (setupList == null || setupList.size() < elevatorSetupView.settings.schema.minSize) {
               if (attempt < 2) {
                  elevatorSetupView.postDelayed(new SetupRetryRunnable(elevatorSetupView, attempt, 1), kotlin.random.Random.Default.nextLong(500L, 1500L));
               }
            } else {
               // The menu is built first, and the refresh is then posted to the view's own message
               // queue.
               elevatorSetupView.settings.buildMenu(setupList);
               elevatorSetupView.post(new ElevatorSetupRefresher(elevatorSetupView, 1));
            }
            return unit;
      }
   }
}
