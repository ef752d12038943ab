/*
 * Streams the bytes of one queue-file element: the constructor takes a start position and a byte
 * count from the element, and each read copies at most the remaining count, advances readPos
 * through queueFile.K and lowers available, returning -1 once nothing is left.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class AppendTarget extends InputStream {
    public int available;
    public final w32 queueFile;
    public int readPos;

    public AppendTarget(w32 queueFile, t32 element) {
        super();
        this.queueFile = queueFile;
        this.readPos = queueFile.K(element.b + 4);
        this.available = element.c;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (buffer == null) {
            ErrorReporter2.checkNotNull("buffer");
            return 0;
        } else if ((offset | length) < 0 || length > buffer.length - offset) {
            throw new ArrayIndexOutOfBoundsException();
        } else {
            int remaining = this.available;
            if (remaining <= 0) {
                return -1;
            }
            // Reads are capped at the remaining count: with 10 bytes left, a request for 16 copies
            // 10 and leaves available at 0, so the next call returns -1.
            if (length > remaining) {
                length = remaining;
            }
            this.queueFile.F(this.readPos, offset, buffer, length);
            this.readPos = this.queueFile.K(this.readPos + length);
            this.available -= length;
            return length;
        }
    }

    @Override
    public final int read() throws IOException {
        RandomAccessFile randomAccessFile = this.queueFile.i;
        if (this.available == 0) {
            return -1;
        }
        // The file pointer of queueFile.i need not be at readPos, so it is set explicitly before
        // each single-byte read.
        randomAccessFile.seek(this.readPos);
        int read = randomAccessFile.read();
        this.readPos = this.queueFile.K(this.readPos + 1);
        this.available--;
        return read;
    }
}
