/*
 * A single static helper writes text to a file, replacing any existing content.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes a text file (UTF-8), creating its folder when needed. */
public final class FileIO {
    private FileIO() {
    }

    /** A failed write throws UncheckedIOException. */
    public static void writeBytes(File file, String text) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the folders cannot be made, opening the stream fails and that IOException is
            // rethrown unchecked.
            parent.mkdirs();
        }
        // try-with-resources closes the stream whether the write succeeds or fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
