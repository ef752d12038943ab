/*
 * The three states a firmware event can carry; SyncFirmwareListener completes its work on DONE and
 * treats every other state as still running.
 */
package unnamed;

public enum FirmwareState {
    UPDATING_LIST,
    DOWNLOADING,
    DONE
}
