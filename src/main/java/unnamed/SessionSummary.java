/*
 * An immutable holder set once in its constructor; number is a signed short, unlike Session2's int
 * address, which is masked to unsigned.
 */
package unnamed;

/** A node of a read log in short: its address, name (hsop) and type byte. */
public final class SessionSummary {
    public final short number;
    public final String name;
    public final ByteValue type;

    public SessionSummary(short number, String name, ByteValue type) {
        this.number = number;
        this.name = name;
        this.type = type;
    }
}
