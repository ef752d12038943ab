/*
 * Splits written characters into lines on '\n', gathering each line in a reused buffer. The buffer
 * is emptied when a newline arrives, and flush or close also empty any partial line. An empty
 * buffer is left untouched.
 */
package unnamed;

import java.io.Writer;

public final class LogLineWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    public final void flushLine() {
        StringBuilder sb = this.buffer;
        if (sb.length() > 0) {
            // The completed line is built and then discarded.
            String lineContent = sb.toString();
            sb.delete(0, sb.length());
        }
    }

    @Override
    public final void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            // Only '\n' ends a line, so a '\r' before it stays in the buffer as content.
            if (c == '\n') {
                flushLine();
            } else {
                this.buffer.append(c);
            }
        }
    }

    @Override
    public final void flush() {
        flushLine();
    }

    @Override
    public final void close() {
        flushLine();
    }
}
