/*
 * Operating systems, each tied to a fixed code that getNumber returns: UNKNOWN_OS 0, ANDROID 1,
 * IOS 2, WEB 3.
 */
package unnamed;

public enum OperatingSystem implements EventCode {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int number;

    @Override
    public final int getNumber() {
        return this.number;
    }

    private OperatingSystem(int value) {
        this.number = value;
    }
}
