/*
 * Builds one CommandSpec from CommandTable.service and the value 11 when the class loads.
 */
package unnamed;

public final class SimConstants {
    public static final CommandSpec adapter;
    static {
        ServiceWrapper service = CommandTable.service;
        adapter = new CommandSpec(service, 11);
    }
}
