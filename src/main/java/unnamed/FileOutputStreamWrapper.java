/*
 * Forwards every write and flush to a FileOutputStream, but close does nothing, so whoever created
 * that stream must still close it.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileOutputStreamWrapper extends OutputStream {
    public final FileOutputStream out;

    public FileOutputStreamWrapper(FileOutputStream out) {
        this.out = out;
    }

    @Override
    public final void write(byte[] b) throws IOException {
        this.out.write(b);
    }

    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        this.out.write(b, off, len);
    }

    @Override
    public final void flush() throws IOException {
        this.out.flush();
    }

    @Override
    public final void close() {
        // Leaves the underlying stream open.
    }

    /**
     * Passes the int on unchanged; FileOutputStream writes only its low eight bits.
     */
    @Override
    public final void write(int b) throws IOException {
        this.out.write(b);
    }
}
