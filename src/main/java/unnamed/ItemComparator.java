/*
 * Orders IssueItem values by ascending code, then by title in natural String order; kind does not
 * affect the order. Both arguments must be IssueItem objects.
 */
package unnamed;

import java.util.Comparator;

/** Kind 14: log-analysis findings by error number, then by title. */
public final class ItemComparator implements Comparator {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        IssueItem first = (IssueItem) a;
        IssueItem second = (IssueItem) b;
        int byCode = Integer.compare(first.code, second.code);
        if (byCode != 0) {
            return byCode;
        }
        // String.valueOf turns a null title into "null", so a missing title sorts as that text
        // instead of throwing.
        return String.valueOf(first.title).compareTo(String.valueOf(second.title));
    }
}
