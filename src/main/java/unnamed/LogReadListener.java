/*
 * Single-method callback that reports how many of total files are finished.
 */
package unnamed;

/** Progress of reading several files: done of total. */
public interface LogReadListener {
    void onProgress(int done, int total);
}
