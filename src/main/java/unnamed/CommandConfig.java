/*
 * Immutable pair of a login type and a code, both set once in the constructor.
 */
package unnamed;

/** The login of a connection: its type and the numeric BT code (0 when none is known). */
public final class CommandConfig {
    public final CommandType type;
    public final int code;

    public CommandConfig(CommandType type, int code) {
        this.type = type;
        this.code = code;
    }
}
