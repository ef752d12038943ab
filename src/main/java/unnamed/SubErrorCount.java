/*
 * Counts how often one sub error was seen, starting at 1; count is public and mutable, so holders
 * raise it in place.
 */
package unnamed;

import java.io.Serializable;

/** How often one sub error was seen for an error kind (ErrorOccurrenceInfo). */
public final class SubErrorCount implements Serializable {
    public final ErrorDescriptor error;
    public int count;

    public SubErrorCount(ErrorDescriptor error) {
        this.error = error;
        this.count = 1;
    }

    @Override
    public boolean equals(Object other) {
        // Equality needs both an equal error and an equal count, so raising count changes both
        // equals and hashCode.
        return other instanceof SubErrorCount && ((SubErrorCount) other).error.equals(error) && ((SubErrorCount) other).count == count;
    }

    @Override
    public int hashCode() {
        // An error hash of 10 with count 2 gives 10 * 31 + 2 = 312.
        return error.hashCode() * 31 + count;
    }

    @Override
    public String toString() {
        return "SubErrorCount(error=" + error + ", count=" + count + ")";
    }
}
