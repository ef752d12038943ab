/*
 * Both fields start in their empty state: CommandType.NONE with 0 and AuthType.NO_AUTH with 0.
 */
package unnamed;

/** The login settings of a connection and its current login state. */
public final class SessionContext {
    public CommandConfig config = new CommandConfig(CommandType.NONE, 0);
    public AuthInfo info = new AuthInfo(AuthType.NO_AUTH, (short) 0);
}
