/*
 * Lookup table for a switch over Kind: the array, sized to the number of Kind constants, maps an
 * ordinal to the case number that switch uses, from 1 to 12.
 */
package unnamed;

public abstract class KindSwitchMap {
    /**
     * Slots left unassigned stay 0, a value none of the assigned case numbers use.
     */
    public static final int[] $SwitchMap$unnamed$Kind;

    static {
        int[] is = new int[Kind.values().length];
        try {
            is[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[9] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[7] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[8] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[11] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Kind = is;
    }
}
