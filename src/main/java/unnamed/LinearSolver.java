/*
 * Collects constraint rows without solving them. Each add method builds a Row of variable
 * coefficients, a constant, a relation and a strength, and appends it to rows in call order. A Row
 * keeps the expression's constant, which is the negated margin.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The linear constraint system a layout pass builds: each add call records one Row over the
 * anchor variables (a - b - margin related to 0).
 */
public final class LinearSolver {
    public final List<Row> rows = new ArrayList<>();

    public final Row createRow() {
        return new Row();
    }

    public final void addRow(Row row) {
        this.rows.add(row);
    }

    private Row difference(Variable a, Variable b, int margin, int relation, int strength) {
        Row row = createRow();
        row.variables.put(a, 1.0F);
        row.variables.put(b, -1.0F);
        // Example: addEquality(a, b, 8, s) gives coefficients a 1 and b -1 with constant -8, that
        // is a - b - 8 = 0, so a = b + 8.
        row.constantValue = -margin;
        row.relation = relation;
        row.strength = strength;
        addRow(row);
        return row;
    }

    /** a = b + margin. */
    public final Row addEquality(Variable a, Variable b, int margin, int strength) {
        return difference(a, b, margin, Row.EQUAL, strength);
    }

    /** a >= b + margin. */
    public final void addGreaterThan(Variable a, Variable b, int margin, int strength) {
        difference(a, b, margin, Row.GREATER, strength);
    }

    /** a <= b + margin. */
    public final void addLowerThan(Variable a, Variable b, int margin, int strength) {
        difference(a, b, margin, Row.LOWER, strength);
    }

    /**
     * Centers the span a..d between b and c with bias: (1 - bias) * (a - b - marginA) =
     * bias * (c - d - marginB).
     */
    public final void addCentering(Variable a, Variable b, int marginA, float bias, Variable c, Variable d, int marginB, int strength) {
        Row row = createRow();
        float left = 1.0F - bias;
        row.variables.put(a, left);
        row.variables.put(b, -left);
        row.variables.put(c, -bias);
        row.variables.put(d, bias);
        // Expanding the equation: (1-bias)(a - b) - bias(c - d) - (1-bias)·marginA + bias·marginB
        // = 0. With bias 0.5, marginA 4 and marginB 6, the constant is -2 + 3 = 1.
        row.constantValue = -left * marginA + bias * marginB;
        row.relation = Row.EQUAL;
        row.strength = strength;
        addRow(row);
    }
}
