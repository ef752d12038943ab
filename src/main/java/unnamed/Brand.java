/*
 * A single constant picks the brand-specific looks and texts of this build.
 */
package unnamed;

/** The brand this build of the app is made for; it picks brand-specific looks and texts. */
public enum Brand {
    Cibes
}
