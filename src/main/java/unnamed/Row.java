/*
 * Holds one linear constraint as a constant, a set of weighted variables, a relation code and a
 * strength.
 */
package unnamed;

/**
 * One constraint of the layout system: sum(coefficient * variable) + constantValue related to 0
 * (EQUAL, GREATER or LOWER), with the strength it was added with.
 */
public final class Row {
    public static final int EQUAL = 0;
    public static final int GREATER = 1;
    public static final int LOWER = 2;

    public float constantValue;
    public final RowVariables variables = new RowVariables();
    public int relation = EQUAL;
    /**
     * Starts at 0 and is set to the strength the constraint was added with.
     */
    public int strength;
}
