/*
 * Abstract command type that adds nothing to BaseCommand; subclasses supply all behavior.
 */
package unnamed;

public abstract class AbstractCommandBase extends BaseCommand {
}
