package unnamed;

/**
 * Branch numbers of the after-installation choice in ActionRunnable: 1 finishes, 2 restarts after
 * OK, 3 recommends a restart.
 */
public final class ProgramActivitySwitchMap {
    public static final int[] $SwitchMap$unnamed$ConnectionState = new int[RestartMode.values().length];

    static {
        $SwitchMap$unnamed$ConnectionState[RestartMode.NOTHING.ordinal()] = 1;
        $SwitchMap$unnamed$ConnectionState[RestartMode.AUTOMATIC.ordinal()] = 2;
        $SwitchMap$unnamed$ConnectionState[RestartMode.ASK.ordinal()] = 3;
    }

    private ProgramActivitySwitchMap() {
    }
}
