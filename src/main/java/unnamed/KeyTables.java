/*
 * Holds three constant lists of ByteValue wrappers, built once through ListFactory.listOf when the
 * class is initialized. TABLE_A and TABLE_B each hold 18 entries and TABLE_C holds 10. The class
 * is abstract and declares nothing else, so it serves only as a holder for these shared lists.
 */
package unnamed;

import java.util.List;

public abstract class KeyTables {
    /**
     * Every element is wrapped on its own, so each list entry is a separate ByteValue object
     * rather than one shared instance.
     */
    public static final List TABLE_A = ListFactory.listOf(new ByteValue[]{new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0)});
    public static final List TABLE_B = ListFactory.listOf(new ByteValue[]{new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0)});
    public static final List TABLE_C = ListFactory.listOf(new ByteValue[]{new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0), new ByteValue((byte) 0)});

}
