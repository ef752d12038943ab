/*
 * Closeable session whose run takes a flag, reporter and open options.
 */
package unnamed;

public interface Session extends AutoCloseable {
    Object run(boolean flag, ErrorReporter reporter, OpenOptions options);
}
