package unnamed;

/**
 * Maps ProductLine ordinals to the cases of LiftListAdapter's colour switch: the Cibes line shows
 * its found lifts in the product text colour (case 1), the other lines in the default colours.
 */
public final class ProductLineSwitchMap {
    public static final int[] $SwitchMap$unnamed$sq2 = new int[ProductLine.values().length];

    static {
        $SwitchMap$unnamed$sq2[ProductLine.Cibes.ordinal()] = 1;
    }

    private ProductLineSwitchMap() {
    }
}
