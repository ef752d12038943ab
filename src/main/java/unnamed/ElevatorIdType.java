/*
 * Holds a LiftType state and a data string in final fields as a value key; equals and hashCode
 * both combine the two, so equal pairs hash alike.
 */
package unnamed;

public final class ElevatorIdType {

    public final LiftType state;

    public final String data;

    public ElevatorIdType(LiftType state, String data) {
        super();
        this.state = state;
        this.data = data;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ElevatorIdType) {
                ElevatorIdType elevatorIdType = (ElevatorIdType) object;
                // state is compared by reference with ==, while data goes through Checks.areEqual.
                if (this.state == elevatorIdType.state && Checks.areEqual(this.data, elevatorIdType.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.state.hashCode();
        String str = this.data;
        // A null data contributes 0, so the hash is then just 31 times the state's hash.
        return result * 31 + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "ElevatorIdType(state=" + this.state + ", data=" + this.data + ')';
    }
}
