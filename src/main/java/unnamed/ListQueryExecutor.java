/*
 * Runs a SQL string as a list query: queryList wraps it in a QueryBlock, hands that to
 * runOnDatabase on the held database and casts the result to a List.
 */
package unnamed;

import java.util.List;

public final class ListQueryExecutor {

    public final Database database;
    public final ResultMapper resultMapper;

    public ListQueryExecutor(Database database) {
        this.database = database;
        this.resultMapper = new ResultMapper(0);
    }

    public final List queryList(String sql) {
        QueryBlock block = new QueryBlock(sql, 1);
        return (List) ViewVisibility.runOnDatabase(this.database, true, false, block);
    }
}
