/*
 * Forwards each SqlBinder bind and close call unchanged to one wrapped SQLiteProgram, so code
 * written against SqlBinder can bind arguments to a compiled statement or query.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

/**
 * SQLiteProgram implementation of {@link SqlBinder}.
 */
public class SQLiteStatementBinder implements SqlBinder {

    public final SQLiteProgram program;

    public SQLiteStatementBinder(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Indexes pass through untouched and follow SQLiteProgram's 1-based parameter numbering.
     */
    @Override
    public final void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }
    @Override
    public final void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }
    @Override
    public final void bindLong(int index, long value) {
        program.bindLong(index, value);
    }
    @Override
    public final void bindNull(int index) {
        program.bindNull(index);
    }
    @Override
    public final void bindString(int index, String value) {
        program.bindString(index, value);
    }
    /**
     * Closes the wrapped program; the binder is not usable afterward.
     */
    @Override
    public final void close() {
        program.close();
    }

}
