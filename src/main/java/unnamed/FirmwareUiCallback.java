/*
 * Receives each FirmwareEvent of a library update as it happens.
 */
package unnamed;

/** Hears the progress of a firmware library update started by FirmwareCache.startUpdate. */
public interface FirmwareUiCallback {
    void onFirmwareEvent(FirmwareEvent event);
}
