/*
 * Single-value enum naming the build variant read through AppConfig.variant.
 */
package unnamed;

/** The variant of this build of the app (the service variant). */
public enum AppVariant {
    DorrizoService
}
