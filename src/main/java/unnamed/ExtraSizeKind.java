/*
 * Four shared constants of a Checks subclass, each built by passing 13 to the Checks constructor;
 * they differ only by identity.
 */
package unnamed;

public final class ExtraSizeKind
extends Checks {
    public static final ExtraSizeKind PRIMARY = new ExtraSizeKind(13);
    public static final ExtraSizeKind SECONDARY = new ExtraSizeKind(13);
    public static final ExtraSizeKind TERTIARY = new ExtraSizeKind(13);
    public static final ExtraSizeKind QUATERNARY = new ExtraSizeKind(13);

    public ExtraSizeKind(int n) {
        super(n);
    }
}
