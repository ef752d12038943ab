/*
 * Base for numeric parameter values: equality, hashing and text all come from the single int
 * value.
 */
package unnamed;

/**
 * A parameter value that holds a number (a byte, a 16-bit word, a colour...). The subclasses
 * decode it from and encode it to the file's bytes.
 */
public abstract class ListSlots extends Item {
    public int value;

    /**
     * Only an instance of the exact same class can be equal, so two different subclasses that both
     * hold 5 are not equal.
     */
    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((ListSlots) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
