/*
 * Kinds of editor a parameter row can use: value editors (switch, pickers, slider, keyboard text,
 * number and code) first, then rows without a stored value. Constants must not be reordered, since
 * their order is switched on.
 */
package unnamed;

/**
 * Which editor a parameter row opens. The order is the one ParameterFragment's row click and
 * ParameterEditConfig.formatValue switch on.
 */
public enum ParameterEditorType {
    /** On/off switch in the row itself. */
    EDIT_SWITCH,
    EDIT_PICKER,
    /** Two characters packed in one value. */
    EDIT_FLOORNAME_PICKER,
    EDIT_SLIDER,
    EDIT_KEYBOARD_STRING,
    EDIT_KEYBOARD_MULTILINE_STRING,
    EDIT_KEYBOARD_NUMBER,
    EDIT_COLOR_PICKER,
    EDIT_LIGHT_PICKER,
    EDIT_KEYBOARD_CODE,
    /** Row that runs an action. */
    ACTION,
    /** Row that opens a sub menu. */
    SUB_MENU,
    /** Heading row without a value. */
    SECTION
}
