/*
 * Maps SessionState ordinals to switch case numbers: the constant with ordinal 2 maps to 1, and
 * every other ordinal keeps the array default 0.
 */
package unnamed;

public abstract class SessionStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$SessionState;

    static {
        int[] map = new int[SessionState.values().length];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$SessionState = map;
    }
}
