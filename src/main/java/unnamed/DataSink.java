/*
 * Declares a closeable, flushable sink that writes a byte count from a source and exposes its
 * buffer.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

public interface DataSink extends Closeable, Flushable {
    js2 getBuffer();

    void write(long byteCount, ml source);

    @Override
    void close();

    @Override
    void flush();
}
