/*
 * A final subclass of CallbackBase that declares no members of its own.
 */
package unnamed;

public final class BootCallback extends CallbackBase {
}
