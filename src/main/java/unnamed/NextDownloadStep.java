/*
 * Moves a firmware download on by one file: it records the stored entry in the cached set, then
 * starts the next remaining file.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** After one firmware file is stored: the entry joins the cached list and the next download starts. */
public final class NextDownloadStep implements Runnable {
    public final FirmwareEntry entry;
    public final List<FirmwareEntry> remaining;
    public final int totalFiles;

    public NextDownloadStep(FirmwareEntry entry, List<FirmwareEntry> remaining, int totalFiles) {
        this.entry = entry;
        this.remaining = remaining;
        this.totalFiles = totalFiles;
    }

    @Override
    public final void run() {
        // Copying into a LinkedHashSet keeps the cached order, puts the new entry last and skips
        // it if it is already there.
        Set set = new LinkedHashSet(FirmwareCache.getFirmwareSet());
        set.add(this.entry);
        // The set is saved first, so it already lists this file when the next download begins.
        FirmwareCache.saveFirmwareSet(set);
        FirmwareCache.downloadNext(this.totalFiles, this.remaining);
    }
}
