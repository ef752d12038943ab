/*
 * Plain holder for one door teach result, filled field by field with no checks.
 */
package unnamed;

/** A door teach result: the side it was taught for (variant) and the five measured values. */
public final class ResultParams {
    public byte variant;
    public short firstCode;
    public short secondCode;
    public short thirdCode;
    public short fourthCode;
    public short fifthCode;
}
