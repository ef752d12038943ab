/*
 * An immutable pairing of an analysis item with an optional error-number exclusion, kept as one
 * rule of the reset search.
 */
package unnamed;

/**
 * A log-analysis rule for the reset search: the error the rule explains, and optionally the error
 * number that the record just before it must NOT have for the rule to apply (null: always applies).
 */
public final class AnalysisEntry {
    public final AnalysisItem issue;
    public final Integer previousErrNo;

    public AnalysisEntry(AnalysisItem issue, Integer previousErrNo) {
        this.issue = issue;
        this.previousErrNo = previousErrNo;
    }
}
