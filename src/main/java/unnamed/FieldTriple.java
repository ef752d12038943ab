/*
 * Immutable holder that pairs an OverflowMenuPopup and a MenuItemModel with an int, each set once
 * in the constructor.
 */
package unnamed;

public final class FieldTriple {
    public final OverflowMenuPopup first;
    public final MenuItemModel second;
    public final int third;

    public FieldTriple(OverflowMenuPopup first, MenuItemModel second, int third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
