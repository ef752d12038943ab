/*
 * Three controller generations in a fixed order; readers depend on the ordinal, so reordering or
 * inserting values changes which drives are offered.
 */
package unnamed;

/**
 * Controller hardware generation, from the config block's feature bits (AppUtils.resolveGeneration):
 * Gen1 by default, Gen2 with feature 37, Gen3 with feature 38 (or when no block is known). The
 * settings pages read the ordinal (0, 1, 2) to pick the frequency drives that generation offers.
 */
public enum ConfigBlockGen {
    Gen1,
    Gen2,
    Gen3
}
