/*
 * Holds a list of 42 flag/byte pairs, each starting as FALSE with byte 0. equals, hashCode and
 * toString all derive from that list. initMessages must run before equals or hashCode, because
 * both dereference the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StatusTable {
    public List messages;

    public final void initMessages() {
        List messages1 = new ArrayList();
        this.messages = messages1;
        // Each call builds a new list and replaces any earlier one.
        for (int i = 0; i < 42; i++) {
            messages1.add(new Pair2(Boolean.FALSE, new ByteValue((byte) 0)));
        }
        return;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof StatusTable) && this.messages.equals(((StatusTable) obj).messages);
        }
        return true;
    }

    public final int hashCode() {
        return this.messages.hashCode();
    }


    public final String toString() {
        return "BoolMessages(messages=" + this.messages + ")";
    }
}
