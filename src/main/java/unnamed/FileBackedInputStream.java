/*
 * Hands a FileInputStream to the WrappedInputStream constructor and keeps a File alongside it,
 * returned by getFile.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

public final class FileBackedInputStream extends WrappedInputStream implements FileHolder {

    public final File file;

    public FileBackedInputStream(FileInputStream in, File file) {
        super(in);
        this.file = file;
    }

    @Override
    public final File getFile() {
        return file;
    }
}
