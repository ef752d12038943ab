package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The safety-CPU error of the controller status (byte 15 of the 0xE6 record, SystemOutStatus).
 * SystemOutStatus.collectMessages picks the text by ordinal, so the order below is fixed: wire codes
 * 0..56 are the first 57 entries in code order, codes 57..73 are the numbered CiIO safety checks
 * (kept last), and the run checks from MIN_START on carry the codes after them (74..80).
 * RESERVED_n entries have no text of their own and show as "Unknown error:n".
 */
public enum SafetyError {
    NO_ERROR((byte) 0),
    OVERSPEED((byte) 1),
    NO_COM((byte) 2),
    MATE_SHORTED((byte) 3),
    RESERVED_4((byte) 4),
    OTHER_HAS_ERROR((byte) 5),
    ENCODER_ONE_CHANNEL((byte) 6),
    BRAKE_NO_MOVE((byte) 7),
    SHORTED((byte) 8),
    BRAKE_STUCK((byte) 9),
    DO_RESET((byte) 10),
    OVERSPEED_2((byte) 11),
    SAFE_CPU_ERR_12((byte) 12),
    SAFE_CPU_ERR_13((byte) 13),
    SAFE_CPU_ERR_14((byte) 14),
    SAFE_CPU_ERR_15((byte) 15),
    SAFE_CPU_ERR_16((byte) 16),
    RESET_TOO_SHORT((byte) 17),
    RESET_TOO_LONG((byte) 18),
    NO_ENCODER((byte) 19),
    SAFE_COM_PROBLEM((byte) 20),
    RESETTING((byte) 21),
    OVER_VOLTAGE((byte) 22),
    UNDER_VOLTAGE((byte) 23),
    OVER_TEMPERATURE((byte) 24),
    UNDER_TEMPERATURE((byte) 25),
    MOVING_WHILE_BRAKE_ON((byte) 26),
    RESERVED_27((byte) 27),
    BRAKE_TIME_OUT((byte) 28),
    STOP_IN_RUN((byte) 29),
    WRONG_DIRECTION((byte) 30),
    CONTACTOR_1_STUCK((byte) 31),
    CONTACTOR_2_STUCK((byte) 32),
    CONTACTOR_SENSE_ERROR((byte) 33),
    RESERVED_34((byte) 34),
    SAFE_U2_NOT_WORKING((byte) 35),
    SAFE_U3_NOT_WORKING((byte) 36),
    NO_SAFE_CPU_WORKING((byte) 37),
    CONTACTOR_1_FAIL((byte) 38),
    CONTACTOR_2_FAIL((byte) 39),
    SAFE_ON_ERROR((byte) 40),
    STOP_BY_SAFETY((byte) 41),
    RESERVED_42((byte) 42),
    BRAKE_1_ON((byte) 43),
    BRAKE_2_ON((byte) 44),
    BRAKE_1_OFF((byte) 45),
    BRAKE_2_OFF((byte) 46),
    SAFETY_CHECK_CONTROL((byte) 47),
    SAFETY_CHECK_POWER((byte) 48),
    SAFETY_CHECK_BUTTON((byte) 49),
    SAFETY_CHECK_TOPBOX((byte) 50),
    RESERVED_51((byte) 51),
    STOP_IN_BRAKE_ON((byte) 52),
    STOP_IN_SAFE_OFF((byte) 53),
    STOP_IN_BRAKE_OFF((byte) 54),
    STOP_IN_CONT_SENSE((byte) 55),
    STOP_IN_SAFE_ON((byte) 56),
    MIN_START((byte) 74),
    STOP_RUN_UP((byte) 75),
    STOP_RUN_DOWN((byte) 76),
    STOP_RUN((byte) 77),
    SPEED_CHECK((byte) 78),
    MOVE_CHECK((byte) 79),
    POWER_LOSS((byte) 80),
    SAFETY_CHECK_CIIO_1((byte) 57),
    SAFETY_CHECK_CIIO_2((byte) 58),
    SAFETY_CHECK_CIIO_3((byte) 59),
    SAFETY_CHECK_CIIO_4((byte) 60),
    SAFETY_CHECK_CIIO_5((byte) 61),
    SAFETY_CHECK_CIIO_6((byte) 62),
    SAFETY_CHECK_CIIO_7((byte) 63),
    SAFETY_CHECK_CIIO_8((byte) 64),
    SAFETY_CHECK_CIIO_9((byte) 65),
    SAFETY_CHECK_CIIO_10((byte) 66),
    SAFETY_CHECK_CIIO_11((byte) 67),
    SAFETY_CHECK_CIIO_12((byte) 68),
    SAFETY_CHECK_CIIO_13((byte) 69),
    SAFETY_CHECK_CIIO_14((byte) 70),
    SAFETY_CHECK_CIIO_15((byte) 71),
    SAFETY_CHECK_CIIO_16((byte) 72),
    SAFETY_CHECK_CIIO_17((byte) 73);

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    /** The wire code (byte 15 of the status record). */
    public final byte value;

    SafetyError(byte value) {
        this.value = value;
    }
}
