/*
 * Three signing modes, whose ordinals follow the declaration order DEFAULT, SIGNED, FIXED.
 */
package unnamed;

public enum SigningMode {
    DEFAULT,
    SIGNED,
    FIXED
}
