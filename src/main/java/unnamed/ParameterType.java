/*
 * Encodings a parameter value can have: text kinds, fixed-width integers, colour, light block,
 * single bits, and four-byte PIN and IP address kinds. Their ordinals are relied on, so order
 * matters.
 */
package unnamed;

/**
 * How a parameter's value is stored in a device's parameter file. The order is the one the
 * payload decoder (PayloadEncoder) switches on.
 */
public enum ParameterType {
    /** Text up to the first zero byte. */
    NULL_TERMINATED_STRING,
    /** Text of a fixed number of bytes (max). */
    STRING,
    UINT8,
    INT16,
    UINT16,
    /** Colour in three channels. */
    RGB_COLOR,
    UINT32,
    /** Light level settings block. */
    LIGHT,
    /** One bit; eight of them share a byte. */
    BOOL,
    /** Four bytes shown as an unsigned decimal number. */
    PIN_CODE,
    /** Four bytes shown in dotted notation. */
    IP_ADDRESS
}
