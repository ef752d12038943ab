/*
 * Immutable values for one floor row. The boxed Floats let each side be null independently of the
 * others.
 */
package unnamed;

/** One floor of the floor report: its number and the measured offsets in mm (null = unknown). */
public final class FloorRow {
    public final int floorNumber;
    public final Float leftMm;
    public final Float rightMm;
    public final Float frontMm;
    public final Float backMm;

    public FloorRow(int floorNumber, Float leftMm, Float rightMm, Float frontMm, Float backMm) {
        this.floorNumber = floorNumber;
        this.leftMm = leftMm;
        this.rightMm = rightMm;
        this.frontMm = frontMm;
        this.backMm = backMm;
    }
}
