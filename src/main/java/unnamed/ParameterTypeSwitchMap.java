/*
 * Lookup table filled once when the class loads, indexed by a type's ordinal.
 */
package unnamed;

/** Maps a ParameterType's ordinal to the case that ParameterEditConfig.isValid checks it with. */
public final class ParameterTypeSwitchMap {
    /**
     * Sized from ParameterType.values(), so every ordinal indexes in range; types not set below
     * read 0.
     */
    public static final int[] map = new int[ParameterType.values().length];

    static {
        map[ParameterType.NULL_TERMINATED_STRING.ordinal()] = 1;
        map[ParameterType.STRING.ordinal()] = 2;
        map[ParameterType.PIN_CODE.ordinal()] = 3;
        map[ParameterType.IP_ADDRESS.ordinal()] = 4;
    }

    private ParameterTypeSwitchMap() {
    }
}
