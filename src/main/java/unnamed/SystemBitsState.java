/*
 * Holds a set of named on/off flags as public mutable fields, all false on construction, and gives
 * the set value semantics. equals and hashCode read every field in one shared order, so two states
 * are equal exactly when all 32 flags match. toString prints the flags in that same order. A field
 * added or removed must be handled in equals, hashCode and toString alike, or equal objects could
 * hash differently or print incompletely.
 */
package unnamed;

public final class SystemBitsState {

    /**
     * The first five flags have no initializer and the rest are set to false explicitly. Both
     * start false, because Java zeroes boolean fields.
     */
    public boolean batteryMode;

    public boolean blockingRemove;

    public boolean breakIn;

    public boolean busyForCalls;

    public boolean cabinBlock;

    /**
     * Each flag is set on its own; nothing in this class ties one flag to another or checks
     * combinations of them.
     */
    public boolean alarmButt = false;

    public boolean cabinLift = false;

    public boolean cabinLigth = false;

    public boolean emergencyLowering = false;

    public boolean frekvErr = false;

    public boolean frekvMissing = false;

    public boolean installation = false;

    public boolean io_relay = false;

    public boolean liftSleep = false;

    public boolean lockMagnet = false;

    public boolean manualDrive = false;

    public boolean noMeasure = false;

    public boolean onFloorErr = false;

    public boolean onFloorMissing = false;

    public boolean overload = false;

    public boolean pitMode = false;

    public boolean relay1 = false;

    public boolean relay2 = false;

    public boolean resetFromDisplay = false;

    public boolean safetyOverCurrent = false;

    public boolean shaftLostCom = false;

    public boolean shaftNumErr = false;

    public boolean shutDown = false;

    public boolean topMode = false;

    public boolean topRevision = false;

    public boolean unused7 = false;

    public boolean waitActivity = false;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false. Because the class is final,
        // no subclass instance can make the comparison asymmetric.
        if (!(obj instanceof SystemBitsState)) {
            return false;
        }
        SystemBitsState other = (SystemBitsState) obj;
        // The method returns at the first flag that differs. The order of comparison does not
        // change the result, only how soon a mismatch is found.
        if (this.lockMagnet != other.lockMagnet) {
            return false;
        }
        if (this.cabinLigth != other.cabinLigth) {
            return false;
        }
        if (this.io_relay != other.io_relay) {
            return false;
        }
        if (this.manualDrive != other.manualDrive) {
            return false;
        }
        if (this.resetFromDisplay != other.resetFromDisplay) {
            return false;
        }
        if (this.safetyOverCurrent != other.safetyOverCurrent) {
            return false;
        }
        if (this.emergencyLowering != other.emergencyLowering) {
            return false;
        }
        if (this.installation != other.installation) {
            return false;
        }
        if (this.noMeasure != other.noMeasure) {
            return false;
        }
        if (this.batteryMode != other.batteryMode) {
            return false;
        }
        if (this.cabinBlock != other.cabinBlock) {
            return false;
        }
        if (this.overload != other.overload) {
            return false;
        }
        if (this.alarmButt != other.alarmButt) {
            return false;
        }
        if (this.waitActivity != other.waitActivity) {
            return false;
        }
        if (this.busyForCalls != other.busyForCalls) {
            return false;
        }
        if (this.breakIn != other.breakIn) {
            return false;
        }
        if (this.pitMode != other.pitMode) {
            return false;
        }
        if (this.topMode != other.topMode) {
            return false;
        }
        if (this.relay1 != other.relay1) {
            return false;
        }
        if (this.relay2 != other.relay2) {
            return false;
        }
        if (this.shutDown != other.shutDown) {
            return false;
        }
        if (this.shaftNumErr != other.shaftNumErr) {
            return false;
        }
        if (this.shaftLostCom != other.shaftLostCom) {
            return false;
        }
        if (this.onFloorErr != other.onFloorErr) {
            return false;
        }
        if (this.liftSleep != other.liftSleep) {
            return false;
        }
        if (this.frekvErr != other.frekvErr) {
            return false;
        }
        if (this.frekvMissing != other.frekvMissing) {
            return false;
        }
        if (this.blockingRemove != other.blockingRemove) {
            return false;
        }
        if (this.topRevision != other.topRevision) {
            return false;
        }
        if (this.onFloorMissing != other.onFloorMissing) {
            return false;
        }
        if (this.cabinLift != other.cabinLift) {
            return false;
        }
        // The last comparison is returned directly, so true comes back only after all 32 flags
        // have matched.
        return this.unused7 == other.unused7;
    }

    @Override
    public final int hashCode() {
        // Folds the flags in the same order as equals. Each flag maps to 1231 for true and 1237
        // for false, as Boolean.hashCode does, and the running total is multiplied by 31 before
        // the next flag is added. For example, two flags that are both false would give 1237 * 31
        // + 1237 = 39584. The full chain of 32 terms overflows int and wraps around, which still
        // gives the same value for equal states.
        return (((((((((((((((((((((((((((((((this.lockMagnet ? 1231 : 1237)
                * 31 + (this.cabinLigth ? 1231 : 1237))
                * 31 + (this.io_relay ? 1231 : 1237))
                * 31 + (this.manualDrive ? 1231 : 1237))
                * 31 + (this.resetFromDisplay ? 1231 : 1237))
                * 31 + (this.safetyOverCurrent ? 1231 : 1237))
                * 31 + (this.emergencyLowering ? 1231 : 1237))
                * 31 + (this.installation ? 1231 : 1237))
                * 31 + (this.noMeasure ? 1231 : 1237))
                * 31 + (this.batteryMode ? 1231 : 1237))
                * 31 + (this.cabinBlock ? 1231 : 1237))
                * 31 + (this.overload ? 1231 : 1237))
                * 31 + (this.alarmButt ? 1231 : 1237))
                * 31 + (this.waitActivity ? 1231 : 1237))
                * 31 + (this.busyForCalls ? 1231 : 1237))
                * 31 + (this.breakIn ? 1231 : 1237))
                * 31 + (this.pitMode ? 1231 : 1237))
                * 31 + (this.topMode ? 1231 : 1237))
                * 31 + (this.relay1 ? 1231 : 1237))
                * 31 + (this.relay2 ? 1231 : 1237))
                * 31 + (this.shutDown ? 1231 : 1237))
                * 31 + (this.shaftNumErr ? 1231 : 1237))
                * 31 + (this.shaftLostCom ? 1231 : 1237))
                * 31 + (this.onFloorErr ? 1231 : 1237))
                * 31 + (this.liftSleep ? 1231 : 1237))
                * 31 + (this.frekvErr ? 1231 : 1237))
                * 31 + (this.frekvMissing ? 1231 : 1237))
                * 31 + (this.blockingRemove ? 1231 : 1237))
                * 31 + (this.topRevision ? 1231 : 1237))
                * 31 + (this.onFloorMissing ? 1231 : 1237))
                * 31 + (this.cabinLift ? 1231 : 1237))
                * 31 + (this.unused7 ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // Every flag is copied into a local before the text is built. The printed labels are
        // snake_case forms, not the Java field names, and the text opens with System_Out_BitsType.
        boolean lockMagnet = this.lockMagnet;
        boolean cabinLigth = this.cabinLigth;
        boolean io_relay = this.io_relay;
        boolean manualDrive = this.manualDrive;
        boolean resetFromDisplay = this.resetFromDisplay;
        boolean safetyOverCurrent = this.safetyOverCurrent;
        boolean emergencyLowering = this.emergencyLowering;
        boolean installation = this.installation;
        boolean noMeasure = this.noMeasure;
        boolean batteryMode = this.batteryMode;
        boolean cabinBlock = this.cabinBlock;
        boolean overload = this.overload;
        boolean alarmButt = this.alarmButt;
        boolean waitActivity = this.waitActivity;
        boolean busyForCalls = this.busyForCalls;
        boolean breakIn = this.breakIn;
        boolean pitMode = this.pitMode;
        boolean topMode = this.topMode;
        boolean relay1 = this.relay1;
        boolean relay2 = this.relay2;
        boolean shutDown = this.shutDown;
        boolean shaftNumErr = this.shaftNumErr;
        boolean shaftLostCom = this.shaftLostCom;
        boolean onFloorErr = this.onFloorErr;
        boolean liftSleep = this.liftSleep;
        boolean frekvErr = this.frekvErr;
        boolean frekvMissing = this.frekvMissing;
        boolean blockingRemove = this.blockingRemove;
        boolean topRevision = this.topRevision;
        boolean onFloorMissing = this.onFloorMissing;
        boolean cabinLift = this.cabinLift;
        boolean unused7 = this.unused7;
        StringBuilder sb = new StringBuilder("System_Out_BitsType(lock_magnet=");
        sb.append(lockMagnet);
        sb.append(", cabin_ligth=");
        sb.append(cabinLigth);
        sb.append(", io_relay=");
        // Each appendFlags call here receives a value, the label of the next field, that field's
        // value and the label after it. This keeps the printed order the same as in equals and
        // hashCode. A field inserted in the middle also means shifting the labels in the
        // neighbouring calls.
        BuilderUtil.appendFlags(sb, io_relay, ", manual_drive=", manualDrive, ", reset_from_display=");
        BuilderUtil.appendFlags(sb, resetFromDisplay, ", safety_over_current=", safetyOverCurrent, ", emergency_lowering=");
        BuilderUtil.appendFlags(sb, emergencyLowering, ", installation=", installation, ", no_measure=");
        BuilderUtil.appendFlags(sb, noMeasure, ", battery_mode=", batteryMode, ", cabin_block=");
        BuilderUtil.appendFlags(sb, cabinBlock, ", overload=", overload, ", alarm_butt=");
        BuilderUtil.appendFlags(sb, alarmButt, ", wait_activity=", waitActivity, ", busy_for_calls=");
        BuilderUtil.appendFlags(sb, busyForCalls, ", break_in=", breakIn, ", pit_mode=");
        BuilderUtil.appendFlags(sb, pitMode, ", top_mode=", topMode, ", relay_1=");
        BuilderUtil.appendFlags(sb, relay1, ", relay_2=", relay2, ", shut_down=");
        BuilderUtil.appendFlags(sb, shutDown, ", shaft_num_err=", shaftNumErr, ", shaft_lost_com=");
        BuilderUtil.appendFlags(sb, shaftLostCom, ", on_floor_err=", onFloorErr, ", lift_sleep=");
        BuilderUtil.appendFlags(sb, liftSleep, ", frekv_err=", frekvErr, ", frekv_missing=");
        BuilderUtil.appendFlags(sb, frekvMissing, ", blocking_remove=", blockingRemove, ", top_revision=");
        BuilderUtil.appendFlags(sb, topRevision, ", on_floor_missing=", onFloorMissing, ", cabin_lift=");
        // The last two flags are appended directly, because they no longer fill the value, label,
        // value, label pattern of appendFlags.
        sb.append(cabinLift);
        sb.append(", unused7=");
        sb.append(unused7);
        sb.append(")");
        return sb.toString();
    }
}
