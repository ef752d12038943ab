/*
 * Holds six public int arrays of attribute ids, grouped by name. Some values recur across arrays:
 * attrsOverlay reuses entries of attrsBorder and attrsText, and attrsCompat shares its first entry
 * with attrsMain.
 */
package unnamed;

/** Wrapper for attribute array */
public abstract class StyleableIds {
  public static final int[] attrsMain = {16843173, 16843551, 16844359, 2130903092, 2130903776};
  public static final int[] attrsBorder = {2130903642, 2130903643, 2130903644, 2130903645, 2130903646, 2130903647, 2130903648,
    2130903649};
  public static final int[] attrsText = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903640, 2130903650, 2130903651,
    2130903652, 2130904491};
  public static final int[] attrsOverlay = {2130903648, 2130903649, 2130903651};
  public static final int[] attrsLayout = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
    16844048, 16844049, 16844050, 16844051};
  public static final int[] attrsCompat = {16843173, 16844052};
}
