/*
 * Forwards item bind and unbind callbacks to ScrollController's static methods, passing the stored
 * controller together with each item index.
 */
package unnamed;

public class ControllerListener extends ComponentHolder {
    public ControllerListener(ScrollController controller) {
        super(5, controller);
        this.controller = controller;
    }

    @Override
    public final void onBindItem(int index) {
        ScrollController.bindItem(this.controller, index);
    }

    @Override
    public final void onUnbindItem(int index) {
        ScrollController.unbindItem(this.controller, index);
    }

    public final ScrollController controller;
}
