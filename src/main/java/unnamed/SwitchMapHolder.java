/*
 * Builds, once at class load, a table from TeachState ordinals to case numbers 1 to 7 for use in
 * switch statements.
 */
package unnamed;

public abstract class SwitchMapHolder {
    // Maps TeachState ordinals to switch case labels.
    public static final int[] ordinalMap;

    static {
        // Writes reach index 9, so TeachState needs at least ten constants; ordinals not listed
        // keep 0.
        int[] map = new int[TeachState.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[9] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 7;
        } catch (NoSuchFieldError e) {}
        ordinalMap = map;
    }
}
