/*
 * Holds only a name, which toString returns, so a variable prints as its name.
 */
package unnamed;

/** An unknown of the layout constraint system (one anchor position). */
public final class Variable {
    public final String name;

    public Variable(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
