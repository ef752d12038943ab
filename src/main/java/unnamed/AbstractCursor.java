/*
 * Base for a SQL statement that keeps its connection, SQL text and a closed flag. step is true
 * when getLong(0) is nonzero, and checkNotClosed calls ViewVisibility.fail once closed is set.
 */
package unnamed;

public abstract class AbstractCursor implements SqlStatement {
    public boolean closed;
    public final SqlConnection connection;
    public final String sql;

    public AbstractCursor(SqlConnection connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    @Override
    public final boolean step() {
        return this.getLong(0) != 0L;
    }

    public final void checkNotClosed() {
        if (this.closed) {
            ViewVisibility.fail(21, "statement is closed");
            throw null;
        }
    }
}
