/*
 * Interface that exposes a single int count through getCount.
 */
package unnamed;

public interface CountProvider {
    int getCount();
}
