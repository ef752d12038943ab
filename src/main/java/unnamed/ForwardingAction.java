/*
 * An action whose run simply calls execute on the target given at construction.
 */
package unnamed;

public final class ForwardingAction extends AbstractAction {
    public final ActionTarget target;

    public ForwardingAction(ActionTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.execute();
    }
}
