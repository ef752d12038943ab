/*
 * Lists the teach steps in the device dialogue's fixed order; because replies are matched by
 * ordinal, inserting, removing or reordering a constant changes which step each reply code is
 * accepted in.
 */
package unnamed;

/**
 * The steps of the door teach (CibesTeachActivity.teachState). The order is the device dialogue's
 * order: CibesTeachActivity.onPacketReceived reads replies by ordinal (2 start acknowledged by
 * code 10, 5 teach done by code 16, 7 measure play done by code 16, 9 result by code 17).
 */
public enum TeachState {
    INITIATING_UI,
    TEACH_NOT_STARTED,
    AWAITING_START,
    CLOSE_DOOR_FIND_CLOSED_POSITION,
    OPEN_DOOR_FIND_OPEN_POSITION,
    WAIT_FOR_AUTOMATIC_CLOSE,
    TEACH_CHOOSE_OPEN_ANGLE,
    MEASURE_PLAY_IN_PROGRESS,
    MEASURE_PLAY_NOT_STARTED,
    WAIT_FOR_AUTOMATIC_CLOSE2,
    RESULT_SAVE_PROMPT,
    TEACH_FINISHED
}
