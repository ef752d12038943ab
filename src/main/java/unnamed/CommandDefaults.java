/*
 * Builds the shared default CommandSpec from CommandTable's default service with the value 6.
 */
package unnamed;

public final class CommandDefaults {
    public static final CommandSpec defaultSpec;

    static {
        ServiceWrapper defaultService = CommandTable.defaultService;
        defaultSpec = new CommandSpec(defaultService, 6);
    }
}
