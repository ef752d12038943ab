/*
 * Opens a follow-up screen from an ElevatorActivity for one DeviceSession, depending on kind. Kind
 * 0 opens ConfigurationActivity for the session's unit. Any other kind opens LogbookActivity, but
 * only when the session's info type maps to case 1 in ElevatorActionSwitchMap. When the session is
 * null nothing is started. Every path returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;

import se.dorrizo.ConfigurationActivity;
import se.dorrizo.ElevatorActivity;
import se.dorrizo.LogbookActivity;

public final class ElevatorActionTask implements ActionCallback {
   public final DeviceSession unit;
   public final int kind;
   public final ElevatorActivity activity;

   public ElevatorActionTask(DeviceSession unit, ElevatorActivity activity, int kind) {
      this.kind = kind;
      this.unit = unit;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit result = Unit.INSTANCE;
      Context context = this.activity;
      DeviceSession unit = this.unit;
      switch (kind) {
         case 0: {
            int marker = ElevatorActivity.classMarker;
            if (unit != null) {
               Intent intent = new Intent(context, ConfigurationActivity.class);
               // The mask keeps the low 16 bits as a non-negative int; for example, 0x12345
               // becomes 0x2345.
               intent.putExtra("cpuUnitNo", unit.sessionAddress & 0xffff);
               intent.putExtra("isConnected", true);
               context.startActivity(intent, null);
            }
            return result;
         }
         default: {
            int marker = ElevatorActivity.classMarker;
            if (unit != null) {
               SysInfo source = unit.customData;
               if (source != null) {
                  NavigationTarget target = source.getInfo();
                  LiftType type = target.type;
                  // The switch map turns the enum ordinal into a case number. Only case 1 opens
                  // the logbook; every other type falls through without doing anything.
                  switch (ElevatorActionSwitchMap.targetTypes[type.ordinal()]) {
                     case 1: {
                        Intent intent = new Intent(context, LogbookActivity.class);
                        String id = target.id;
                        // parseInt throws NumberFormatException if the id is null or is not a
                        // decimal integer.
                        intent.putExtra("elevatorObjId", Integer.parseInt(id));
                        context.startActivity(intent, null);
                        break;
                     }
                     default:
                        break;
                  }
               }
            }
            return result;
         }
      }
   }
}
