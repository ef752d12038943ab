/*
 * Contract for a prepared SQL statement: bind parameters by index, advance through result rows
 * with step, read typed column values, reset for reuse, and close when done.
 */
package unnamed;

public interface SqlStatement extends AutoCloseable
{
    void bindBlob(final int index, final byte[] value);
    
    void bindLong(final int index, final long value);
    
    void bindText(final int index, final String value);
    
    void bindNull(final int index);
    
    boolean isNull(final int index);
    
    byte[] getBlob(final int index);
    
    int getColumnCount();
    
    String getColumnName(final int index);
    
    long getLong(final int index);
    
    String getText(final int index);
    
    boolean isDone();
    
    boolean step();
    
    void reset();
}
