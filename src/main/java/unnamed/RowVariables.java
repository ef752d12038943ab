/*
 * Stores the sparse coefficient vector of a constraint row. Absent variables count as coefficient
 * zero.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The terms of a constraint row: each variable with its coefficient. */
public final class RowVariables {
    /**
     * A LinkedHashMap keeps terms in the order they were first added, so walking the terms is
     * repeatable.
     */
    public final Map<Variable, Float> terms = new LinkedHashMap<>();

    /** Sets the variable's coefficient; a zero coefficient drops the term. */
    public final void put(Variable variable, float coefficient) {
        if (coefficient == 0.0F) {
            this.terms.remove(variable);
        } else {
            this.terms.put(variable, coefficient);
        }
    }
}
