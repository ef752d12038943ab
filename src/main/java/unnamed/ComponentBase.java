/*
 * Final AbstractComponent with a no-arg constructor and an insets constructor, both delegating
 * upward.
 */
package unnamed;

public final class ComponentBase extends AbstractComponent {
    public ComponentBase() {
    }

    public ComponentBase(i43 insets) {
        super(insets);
    }
}
