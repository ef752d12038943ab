/*
 * One of three row looks, chosen per OptionItem through its type field.
 */
package unnamed;

/** How an option row looks: plain, opening another screen (arrow), or an on/off switch. */
public enum OptionType {
    PLAIN,
    DISCLOSURE,
    SWITCH
}
