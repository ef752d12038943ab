package unnamed;

public abstract class UtilityMethodsSwitchMap {
    // Maps enum ordinals to the case labels of a switch statement
    public static final int[] $SwitchMap$unnamed$UtilityMethods;

    static {
        int[] mapping = new int[UtilityMethods.values().length];
        try {
            // Only ordinal 2 maps to case 1; every other entry stays 0, the default branch.
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$UtilityMethods = mapping;
    }
}
