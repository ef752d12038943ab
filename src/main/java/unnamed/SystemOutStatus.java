/*
 * Decodes a 16-element list of ByteValue status bytes into counters, 32 status flags, packed
 * nibble fields and a SafetyError, then turns that state into readable lines. The constructor does
 * all the decoding in one pass. collectMessages then builds an ordered list: error text, an
 * optional caller line, status lines, and, only if nothing else was added, a single safety-number
 * or drive-mode line. formatFloorDiff renders floor plus millimetre offset. equals, hashCode and
 * toString each cover all fifteen fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SystemOutStatus {

    /**
     * Holds the 32 flags decoded from bytes 6 to 9. The constructor replaces it with a fully
     * filled instance.
     */
    public SystemBitsState out;

    /**
     * Stays NO_ERROR when byte 15 matches no SafetyError entry.
     */
    public SafetyError conSafeError;

    /**
     * These byte fields come from nibbles and bits of bytes 11 to 14. Each holds a value from 0 to
     * 15, except alarmOnNodeAndBelowNode, which holds 0 to 7.
     */
    public byte alarmAboveFromNode;
    public boolean alarmVariableActive;
    public byte alarmOnNodeAndBelowNode;
    public byte doorOpenAtFloor;
    public byte lockOpenAtFloor;

    /**
     * Signed offset that formatFloorDiff shows in millimetres next to the floor.
     */
    public short floorDiff;
    public short speed;
    public short ticker;
    public byte safetyNo;
    public byte floor;
    public byte resetErrorAtFloor;
    public byte xxLockErrorAtFloor;
    public byte shaftUnits;

    /**
     * The list must have at least 16 elements, each a ByteValue. A shorter list makes subList or
     * get throw IndexOutOfBoundsException, and another element type fails the casts.
     */
    public SystemOutStatus(List value) {

        // These starting values are all overwritten below. They only matter if decoding throws
        // partway through.
        floorDiff = 0;
        speed = 0;
        ticker = 0;
        out = new SystemBitsState();
        safetyNo = 0;
        alarmOnNodeAndBelowNode = 0;
        alarmVariableActive = false;
        alarmAboveFromNode = 0;
        lockOpenAtFloor = 0;
        doorOpenAtFloor = 0;
        shaftUnits = 0;
        xxLockErrorAtFloor = 0;
        resetErrorAtFloor = 0;
        floor = 0x1;
        conSafeError = SafetyError.NO_ERROR;
        
        
        // Bytes 0-1, 2-3 and 4-5 each form one two-byte field, read by AppUtils at the given
        // offset.
        floorDiff = AppUtils.readShortLE(0, value);
        speed = AppUtils.readUShortLE(2, value);
        ticker = AppUtils.readUShortLE(4, value);
        
        // subList is a view of bytes 6 to 9, so bits.get(0) is byte 6. This call needs the list to
        // hold at least 10 elements.
        List bits = value.subList(6, 10);
        SystemBitsState result = new SystemBitsState();
        
        // Each of the four bytes maps bit positions 0 to 7 onto eight flags, in the order written.
        byte bits2 = ((ByteValue) bits.get(0)).value;
        result.lockMagnet = AppUtils.isBitSet(bits2, 0);
        result.cabinLigth = AppUtils.isBitSet(bits2, 1);
        result.io_relay = AppUtils.isBitSet(bits2, 2);
        result.manualDrive = AppUtils.isBitSet(bits2, 3);
        result.resetFromDisplay = AppUtils.isBitSet(bits2, 4);
        result.safetyOverCurrent = AppUtils.isBitSet(bits2, 5);
        result.emergencyLowering = AppUtils.isBitSet(bits2, 6);
        result.installation = AppUtils.isBitSet(bits2, 7);
        
        byte bits3 = ((ByteValue) bits.get(1)).value;
        result.noMeasure = AppUtils.isBitSet(bits3, 0);
        result.batteryMode = AppUtils.isBitSet(bits3, 1);
        result.cabinBlock = AppUtils.isBitSet(bits3, 2);
        result.overload = AppUtils.isBitSet(bits3, 3);
        result.alarmButt = AppUtils.isBitSet(bits3, 4);
        result.waitActivity = AppUtils.isBitSet(bits3, 5);
        result.busyForCalls = AppUtils.isBitSet(bits3, 6);
        result.breakIn = AppUtils.isBitSet(bits3, 7);

        byte bits4 = ((ByteValue) bits.get(2)).value;
        result.pitMode = AppUtils.isBitSet(bits4, 0);
        result.topMode = AppUtils.isBitSet(bits4, 1);
        result.relay1 = AppUtils.isBitSet(bits4, 2);
        result.relay2 = AppUtils.isBitSet(bits4, 3);
        result.shutDown = AppUtils.isBitSet(bits4, 4);
        result.shaftNumErr= AppUtils.isBitSet(bits4, 5);
        result.shaftLostCom = AppUtils.isBitSet(bits4, 6);
        result.onFloorErr = AppUtils.isBitSet(bits4, 7);

        byte bits5 =  ((ByteValue) bits.get(3)).value;
        result.liftSleep = AppUtils.isBitSet(bits5, 0);
        result.frekvErr = AppUtils.isBitSet(bits5, 1);
        result.frekvMissing = AppUtils.isBitSet(bits5, 2);
        result.blockingRemove = AppUtils.isBitSet(bits5, 3);
        result.topRevision = AppUtils.isBitSet(bits5, 4);
        result.onFloorMissing = AppUtils.isBitSet(bits5, 5);
        result.cabinLift = AppUtils.isBitSet(bits5, 6);
        result.unused7 = AppUtils.isBitSet(bits5, 7);

        // The flags object is published only after all four bytes are decoded.
        this.out = result;
        
        safetyNo = ((ByteValue) value.get(10)).value;
        // Byte 11 packs three fields. For example, 0xA5 gives alarmOnNodeAndBelowNode 5 (low three
        // bits), alarmVariableActive false (bit 3 clear) and alarmAboveFromNode 10 (high nibble).
        byte u = ((ByteValue) value.get(11)).value;
        alarmOnNodeAndBelowNode = (byte) (u & 0x7);
        alarmVariableActive = (u & 0x8) > 0;
        // The & 0xFF before dividing by 16 keeps the high nibble positive. Without it, 0xA5 is the
        // byte -91, and -91 / 16 gives -5 instead of 10.
        alarmAboveFromNode = (byte)((u & 0xFF) / 16);
        // Byte 12: the low nibble is lockOpenAtFloor and the high nibble is doorOpenAtFloor. For
        // example, 0x3C gives lock 12 and door 3.
        byte i = ((ByteValue) value.get(12)).value;
        lockOpenAtFloor = (byte)(i & 0xF);
        doorOpenAtFloor = (byte)((i & 0xFF) / 16);
        // Byte 13: the low nibble is shaftUnits, which collectMessages compares node numbers
        // against, and the high nibble is xxLockErrorAtFloor.
        byte i2 = ((ByteValue) value.get(13)).value;
        shaftUnits = (byte)(i2 & 0xF);
        xxLockErrorAtFloor = (byte)((i2 & 0xFF) / 16);
        // Byte 14: the low nibble is resetErrorAtFloor and the high nibble is floor. This replaces
        // floor's starting value of 1 with a value from 0 to 15.
        byte i3 = ((ByteValue) value.get(14)).value;
        resetErrorAtFloor = (byte)(i3 & 0xF);
        floor = (byte)((i3 & 0xFF) / 16);
        
        conSafeError = SafetyError.NO_ERROR;
        // Every entry is checked, with no early exit. If several entries share byte 15's value,
        // the last one in entries order wins; if none match, NO_ERROR remains.
        Iterator it = SafetyError.entries.iterator();
        while (it.hasNext()) {
           SafetyError next = (SafetyError) it.next();
           if (next.value == ((ByteValue) value.get(15)).value) {
              conSafeError = next;
           }
        }
    }
    
    /**
     * Returns a new list that always holds at least one line. Lines appear in this order: the
     * safety error text, str when it is not null, then status lines. A single fallback line is
     * added only when those added nothing.
     */
    public final ArrayList collectMessages(String str) {
        ArrayList msgs = new ArrayList();

        SafetyError error = this.conSafeError;
        // NO_ERROR produces no error line. Any other value produces exactly one line, from either
        // the numbered-check range or the switch.
        if (error != SafetyError.NO_ERROR) {
            
            byte code = error.value;
            int unsignedCode = code & 0xFF;
            String errorStr;
            // codes 57..73 are numbered CiIO safety checks
            if (Checks.compare(unsignedCode, 57) >= 0 && unsignedCode <= 73) {
                // For example, code 60 gives check 4, and codes 57 and 73 give 1 and 17, each
                // formatted by EventFormatter.
                int check = unsignedCode - 56;
                errorStr = BuilderUtil.concat("Safety check CiIO:", EventFormatter.format(check));
            } else {
                // This switch is keyed on the enum's ordinal, not its byte value. Ordinals 0, 4,
                // 27, 34, 42, 51 and anything above 63 fall to the default line, which prints the
                // unsigned byte.
                switch (error.ordinal()) {
                    case 1:
                    case 11:
                        errorStr = "Overspeed";
                        break;
                    case 2:
                        errorStr = "No com";
                        break;
                    case 3:
                        errorStr = "Mate is shorted";
                        break;
                    case 5:
                        errorStr = "Other has error";
                        break;
                    case 6:
                        errorStr = "Encoder 1 channel";
                        break;
                    case 7:
                        errorStr = "Brake no move";
                        break;
                    case 8:
                        errorStr = "Shorted";
                        break;
                    case 9:
                        errorStr = "Brake stuck";
                        break;
                    case 10:
                        errorStr = "Do reset";
                        break;
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        // Ordinals 12 to 16 share one label and show the unsigned byte value, so
                        // the specific code stays visible.
                        errorStr = String.format("safe cpu err:%d", new Object[]{Integer.valueOf(code & 0xFF)});
                        break;
                    case 17:
                        errorStr = "reset too short";
                        break;
                    case 18:
                        errorStr = "reset too long";
                        break;
                    case 19:
                        errorStr = "no encoder";
                        break;
                    case 20:
                        errorStr = "safe com problem";
                        break;
                    case 21:
                        errorStr = "resetting";
                        break;
                    case 22:
                        errorStr = "Over voltage";
                        break;
                    case 23:
                        errorStr = "Under voltage";
                        break;
                    case 24:
                        errorStr = "Over temperature";
                        break;
                    case 25:
                        errorStr = "Under temperature";
                        break;
                    case 26:
                        errorStr = "Moving while brake on";
                        break;
                    case 28:
                        errorStr = "Brake time out";
                        break;
                    case 29:
                        errorStr = "Stop in run";
                        break;
                    case 30:
                        errorStr = "Wrong direction";
                        break;
                    case 31:
                        errorStr = "Contactor 1 stuck";
                        break;
                    case 32:
                        errorStr = "Contactor 2 stuck";
                        break;
                    case 33:
                        errorStr = "Contactor sense error";
                        break;
                    case 35:
                        errorStr = "Safe U2 not working";
                        break;
                    case 36:
                        errorStr = "Safe U3 not working";
                        break;
                    case 37:
                        errorStr = "No safe cpu working";
                        break;
                    case 38:
                        errorStr = "Contactor 1 fail";
                        break;
                    case 39:
                        errorStr = "Contactor 2 fail";
                        break;
                    case 40:
                        errorStr = "Safe on error";
                        break;
                    case 41:
                        errorStr = "Stop by safety";
                        break;
                    case 43:
                        errorStr = "Brake 1 ON";
                        break;
                    case 44:
                        errorStr = "Brake 2 ON";
                        break;
                    case 45:
                        errorStr = "Brake 1 off";
                        break;
                    case 46:
                        errorStr = "Brake 2 off";
                        break;
                    case 47:
                        // AppConfig.productLine selects between two names for the same check;
                        // ordinals 47 to 50 and several safety numbers below follow this pattern.
                        if (AppConfig.productLine == ProductLine.Cibes) {
                            errorStr = "Safety check CiCon";
                        } else {
                            errorStr = "Safety check CONTROL";
                        }
                        break;
                    case 48:
                        if (AppConfig.productLine == ProductLine.Cibes) {
                            errorStr = "Safety check CiLow";
                        } else {
                            errorStr = "Safety check POWER";
                        }
                        break;
                    case 49:
                        if (AppConfig.productLine == ProductLine.Cibes) {
                            errorStr = "Safety check CiBut";
                        } else {
                            errorStr = "Safety check BUTTON";
                        }
                        break;
                    case 50:
                        if (AppConfig.productLine == ProductLine.Cibes) {
                            errorStr = "Safety check CiTop";
                        } else {
                            errorStr = "Safety check TOPBOX";
                        }
                        break;
                    case 52:
                        errorStr = "Stop in Brake ON";
                        break;
                    case 53:
                        errorStr = "Stop in Safe OFF";
                        break;
                    case 54:
                        errorStr = "Stop in Brake OFF";
                        break;
                    case 55:
                        errorStr = "Stop in Cont sense";
                        break;
                    case 56:
                        errorStr = "Stop in Safe ON";
                        break;
                    case 57:
                        errorStr = "Min start";
                        break;
                    case 58:
                        errorStr = "Stop run up";
                        break;
                    case 59:
                        errorStr = "Stop run down";
                        break;
                    case 60:
                        errorStr = "Stop run";
                        break;
                    case 61:
                        errorStr = "Speed check";
                        break;
                    case 62:
                        errorStr = "Move check";
                        break;
                    case 63:
                        errorStr = "Power Loss";
                        break;
                    default:
                        errorStr = String.format("Unknown error:%d", new Object[]{Integer.valueOf(code & 0xFF)});
                        break;
                }
            }
            msgs.add(errorStr);
        }
        // A non-null str always makes the list non-empty, which suppresses the fallback block
        // below.
        if (str != null) msgs.add(str);
          
        // Status lines are gathered separately and appended after the error and caller lines,
        // always in this fixed order.
        ArrayList statusMsg = new ArrayList();
        
        if (out.safetyOverCurrent) statusMsg.add("Safety over current");
          
        // A zero nibble means no floor is reported, so no line is added. Nibbles 1 to 15 are
        // printed as they are.
        int lockOpenAtFloor = (int)this.lockOpenAtFloor & 0xFF;
        if (lockOpenAtFloor != 0) statusMsg.add(String.format("Lock opened at: %d", new Object[]{Integer.valueOf(lockOpenAtFloor)}));

        int doorOpenAtFloor = this.doorOpenAtFloor & 0xFF;
        if (doorOpenAtFloor != 0) statusMsg.add(String.format("Door opened at: %d", new Object[]{Integer.valueOf(doorOpenAtFloor)}));  

        int resetErrorAtFloor = this.resetErrorAtFloor & 0xFF;
        if (resetErrorAtFloor != 0) statusMsg.add(String.format("Reset error at: %d", new Object[]{Integer.valueOf(resetErrorAtFloor)}));

        if (out.shaftNumErr) statusMsg.add("Node num err");
        if (out.shaftLostCom) statusMsg.add("Lost node err");
        if (out.onFloorErr) statusMsg.add("On floor err");

        msgs.addAll(statusMsg);

        
        // This block runs only when nothing was added above. The first matching case adds one line
        // and returns: a non-zero safetyNo, then manualDrive, then emergencyLowering, otherwise
        // Safety: OK.
        if (msgs.isEmpty()) {
            
            byte safety = this.safetyNo;
            if (safety != 0) {
                // Masking to unsigned sends bytes 128 to 255 into the node branch instead of
                // treating them as negative.
                int code = safety & 0xFF;
                String str2;
                if (code >= 32) {
                    // from 32 on, each node owns eight consecutive codes
                    int node = (code - 32) / 8;
                    // For example, code 41 gives node 1, nodeNumber 2 and kind 1. Code 32 gives
                    // nodeNumber 1 and kind 0.
                    int nodeNumber = node + 1;
                    String nodeStr = EventFormatter.format(nodeNumber);
                    // Because 32 is a multiple of 8, code % 8 equals the position inside the
                    // node's block of eight.
                    int kind = code % 8;
                    String str3;
                    if (kind == 0) {
                        str3 = " x ";
                    } else if (kind == 1) {
                        // The top unit reports a limit switch; lower ones name the link to the
                        // next node. With shaftUnits 4, nodeNumber 2 gives "-" plus format(3) plus
                        // " blue", while nodeNumber 4 gives " limit switch".
                        if (nodeNumber >= (shaftUnits & 0xFF)) {
                            str3 = " limit switch";
                        } else {
                            str3 = "-" + EventFormatter.format(node + 2) + " blue";
                        }
                    } else if (kind == 2) {
                        str3 = " Lock";
                    } else if (kind == 3) {
                        str3 = " Door";
                    } else if (kind == 4) {
                        String below;
                        // node equals nodeNumber - 1 and so names the node below. Node 1 has no
                        // node below and uses the describeDeviceModel text instead.
                        if (nodeNumber >= 2) {
                            below = EventFormatter.format(node);
                        } else {
                            below = AppUtils2.describeDeviceModel("CINK", (byte) 0, (byte) 0);
                        }
                        str3 = "-" + below + " brown";
                    } else if (kind == 5) {
                        str3 = " safe error";
                    } else {
                        str3 = " xx";
                    }
                    str2 = "Node:" + nodeStr + str3;
                } else if (code == 1) {
                    str2 = "Lock safety";
                } else if (code == 3) {
                    str2 = "Safe Roof Limit";
                } else if (code == 4) {
                    str2 = "Nut switch";
                } else if (code == 5) {
                    if (AppConfig.productLine == ProductLine.Cibes) {
                        str2 = "Cable from CiBut";
                    } else {
                        str2 = "Cable from SAFE";
                    }
                } else if (code == 6) {
                    str2 = "Safe off";
                } else if (code == 7) {
                    if (AppConfig.productLine == ProductLine.Cibes) {
                        str2 = "Safe error CiCon";
                    } else {
                        str2 = "Safe error CONTROL";
                    }
                } else if (code == 9) {
                    // The cabinLift flag from byte 9 switches codes 9 to 12 between two label
                    // sets.
                    if (out.cabinLift) {
                        str2 = "Lock C";
                    } else {
                        str2 = "Edge right";
                    }
                } else if (code == 10) {
                    if (out.cabinLift) {
                        str2 = "Cabin door C";
                    } else {
                        str2 = "Edge left";
                    }
                } else if (code == 11) {
                    if (out.cabinLift) {
                        str2 = "Lock A";
                    } else {
                        str2 = "Emergency STOP";
                    }
                } else if (code == 12) {
                    if (out.cabinLift) {
                        str2 = "Cabin door A";
                    } else {
                        str2 = "Top handle";
                    }
                } else if (code == 13) {
                    str2 = "Service cover";
                } else if (code == 14) {
                    if (AppConfig.productLine == ProductLine.Cibes) {
                        str2 = "Cable to CiBut";
                    } else {
                        str2 = "Cable to SAFE";
                    }
                } else if (code == 15) {
                    if (AppConfig.productLine == ProductLine.Cibes) {
                        str2 = "Safe error CiBut";
                    } else {
                        str2 = "Safe error SAFE";
                    }
                } else if (code == 23) {
                    str2 = "Cabin door A";
                } else if (code == 24) {
                    str2 = "Cabin door C";
                } else if (code == 25) {
                    str2 = "Roof prop";
                } else if (code == 26) {
                    str2 = "Roof Emergency Stop";
                } else if (code == 27) {
                    if (AppConfig.productLine == ProductLine.Cibes) {
                        str2 = "CiTop safe in";
                    } else {
                        str2 = "TOPBOX safe in";
                    }
                } else if (code == 28) {
                    if (AppConfig.productLine == ProductLine.Cibes) {
                        str2 = "Safe error CiTop";
                    } else {
                        str2 = "Safe error TOPBOX";
                    }
                } else if (code == 2) {
                    if (AppConfig.productLine == ProductLine.Cibes) {
                        str2 = "Cable from CiLow";
                    } else {
                        str2 = "Cable from POWER";
                    }
                } else if (code == 17) {
                    str2 = "Pit safety";
                } else if (code == 18) {
                    str2 = "POWER blue";
                } else if (code == 19) {
                    if (AppConfig.productLine == ProductLine.Cibes) {
                        str2 = "Cable from CiLow no5";
                    } else {
                        str2 = "Cable from POWER no5";
                    }
                } else if (code == 20) {
                    if (AppConfig.productLine == ProductLine.Cibes) {
                        str2 = "Safe error CiLow";
                    } else {
                        str2 = "Safe error POWER";
                    }
                } else if (code == 21) {
                    str2 = "Safety off";
                } else if (code == 29) {
                    str2 = "Safe Roof Hatch";
                } else if (code == 22) {
                    str2 = "Safe CiTop";
                } else {
                    str2 = String.format("Safe X:%d", new Object[]{Integer.valueOf(code)});
                }
                msgs.add(str2);
                return msgs;
            }
            
            // Manual drive is reported only when no error, caller line, status line or safety
            // number was reported first.
            if (out.manualDrive) {
                msgs.add("Manual drive");
                return msgs;
            }
            
            // The emergencyLowering flag is reported as battery drive.
            boolean battery = out.emergencyLowering;
            if (battery) {
                msgs.add("Battery drive");
                return msgs;
            }
            
            if (battery) {
                msgs.add("Battery drive");
                return msgs;
            }
            
            msgs.add("Safety: OK");
        }
        
        return msgs;
         
    }

    /**
     * Builds the floor text, then the signed offset in mm. For example, floorDiff 12 gives
     * "<floor> +12mm", -5 gives "<floor> -5mm", and 0 gives "<floor> +0mm".
     */
    public final String formatFloorDiff() {

        StringBuilder sb = new StringBuilder();
        sb.append(ByteValue.format(this.floor));
        sb.append(" ");
        // Negative values already print their own minus sign, so only zero and positive values get
        // a "+".
        sb.append(this.floorDiff < 0 ? "" : "+");
        sb.append(this.floorDiff);
        sb.append("mm");
        return sb.toString();
    }
    
    /**
     * Compares all fifteen decoded fields: the flags object through Checks.areEqual, the enum by
     * identity, and primitives directly.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SystemOutStatus)) return false;

        SystemOutStatus obj = (SystemOutStatus) other;
       
        if (floorDiff != obj.floorDiff) return false;
        if (speed != obj.speed) return false;
        if (ticker != obj.ticker) return false;
        if (!Checks.areEqual(out, obj.out)) return false;
        if (safetyNo != obj.safetyNo) return false;
        if (alarmOnNodeAndBelowNode != obj.alarmOnNodeAndBelowNode) return false;
        if (alarmVariableActive != obj.alarmVariableActive) return false;
        if (alarmAboveFromNode != obj.alarmAboveFromNode) return false;
        if (lockOpenAtFloor != obj.lockOpenAtFloor) return false;
        if (doorOpenAtFloor != obj.doorOpenAtFloor) return false;
        if (shaftUnits != obj.shaftUnits) return false;
        if (xxLockErrorAtFloor != obj.xxLockErrorAtFloor) return false;
        if (resetErrorAtFloor != obj.resetErrorAtFloor) return false;
        if (floor != obj.floor) return false;
        if (conSafeError != obj.conSafeError) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fifteen fields that equals compares. Bytes and shorts are sign-extended
        // in the same way on both sides, and the boolean uses 1231/1237 like Boolean.hashCode.
        int result = floorDiff;
        result = (result * 31) + speed;
        result = (result * 31) + ticker;
        result = (result * 31) + out.hashCode();
        result = (result * 31) + safetyNo;
        result = (result * 31) + alarmOnNodeAndBelowNode;
        result = (result * 31) + (alarmVariableActive ? 1231 : 1237);
        result = (result * 31) + alarmAboveFromNode;
        result = (result * 31) + lockOpenAtFloor;
        result = (result * 31) + doorOpenAtFloor;
        result = (result * 31) + shaftUnits;
        result = (result * 31) + xxLockErrorAtFloor;
        result = (result * 31) + resetErrorAtFloor;
        result = (result * 31) + floor;
        result = (result * 31) + conSafeError.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The text names the fields in wire style; speed and ticker go through TagBit.format,
        // and byte fields through ByteValue.format.
        String speed = TagBit.format(this.speed);
        String ticker = TagBit.format(this.ticker);
        String safetyNo = ByteValue.format(this.safetyNo);
        String alarmOnNodeBelow = ByteValue.format(this.alarmOnNodeAndBelowNode);
        String alarmAboveNode = ByteValue.format(this.alarmAboveFromNode);
        String lockOpenAtFloor = ByteValue.format(this.lockOpenAtFloor);
        String doorOpenAtFloor = ByteValue.format(this.doorOpenAtFloor);
        String shaftUnits = ByteValue.format(this.shaftUnits);
        String xxLockError = ByteValue.format(this.xxLockErrorAtFloor);
        String resetError = ByteValue.format(this.resetErrorAtFloor);
        String floor = ByteValue.format(this.floor);
        
        // floorDiff, out, alarmVariableActive and conSafeError go into the text directly; every
        // other field uses the formatted strings above.
        return "CibesSystem_OutType" + 
            "(floor_diff=" + floorDiff + 
            ", speed=" + speed + 
            ", ticker=" + ticker + 
            ", out=" + out + 
            ", safety_no=" + safetyNo + 
            ", alarm_on_node_and_below_node=" + alarmOnNodeBelow + 
            ", alarm_variable_active=" + alarmVariableActive + 
            ", alarm_above_from_node=" + alarmAboveNode + 
            ", lock_open_at_floor=" + lockOpenAtFloor + 
            ", door_open_at_floor=" + doorOpenAtFloor + 
            ", shaft_units=" + shaftUnits + 
            ", xx_lock_error_at_floor=" + xxLockError + 
            ", reset_error_at_floor=" + resetError + 
            ", floor=" + floor + 
            ", con_safe_error=" + conSafeError + 
        ")";
    }
    
}
