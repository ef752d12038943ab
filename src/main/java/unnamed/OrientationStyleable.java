/*
 * Attribute array for reading android:orientation from styled attributes.
 */
package unnamed;

public abstract class OrientationStyleable {
    public static final int[] ORIENTATION_ATTRS = {android.R.attr.orientation};
}
