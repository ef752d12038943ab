/*
 * Static guards that throw IndexOutOfBoundsException, with the index and size in the message,
 * before a list view reads or slices at an index.
 */
package unnamed;

/** Index checks of the list views (element index: 0..size-1; position index: 0..size). */
public final class IndexChecks {
    private IndexChecks() {
    }

    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    public static void checkPositionIndexes(int fromIndex, int toIndex, int size) {
        // The bounds are checked before the order, so an out-of-list range reports
        // IndexOutOfBounds even when it is also reversed. For example, (3, 2, 5) passes this check
        // and fails below with IllegalArgumentException.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
