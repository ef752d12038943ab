/*
 * Value object for a picker choice, compared by both value and label.
 */
package unnamed;

/** One choice of a picker row: the stored value and the text shown for it. */
public final class ParameterOption {
    public final int value;
    public final String label;

    public ParameterOption(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParameterOption)) {
            return false;
        }
        ParameterOption option = (ParameterOption) other;
        // Labels may be null; two null labels count as equal.
        return value == option.value && java.util.Objects.equals(label, option.label);
    }

    @Override
    public int hashCode() {
        // A null label adds 0, so an option with value 2 and no label hashes to 62.
        return value * 31 + (label == null ? 0 : label.hashCode());
    }

    @Override
    public String toString() {
        return "ParameterOption(value=" + value + ", label=" + label + ")";
    }
}
