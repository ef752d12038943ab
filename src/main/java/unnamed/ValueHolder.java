/*
 * Data holder with null-safe value equality over name, label and items; hashCode combines the same
 * three fields, so equal holders hash alike.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ValueHolder {

    public String name;
    public String label;
    public List items;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ValueHolder)) return false;
        ValueHolder that = (ValueHolder) o;
        return Objects.equals(this.name, that.name)
                && Objects.equals(this.label, that.label)
                && Objects.equals(this.items, that.items);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.label, this.items);
    }
}
