/*
 * Lets one observer class serve all four data sources of the analysis page; the arriving value is
 * ignored and the whole analysis is rebuilt, so kind only tells the instances apart.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer work of the fleet lift's analysis page: any of its data arriving (kind 0 the main
 * log, 1 the lift's settings files, 2 its nodes, 3 the power unit's log) redraws the analysis.
 */
public final class AnalysisCallback implements Function1 {
    public final LogAnalysisFragment fragment;
    public final int kind;

    public AnalysisCallback(LogAnalysisFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        this.fragment.updateAnalysis();
        return Unit.INSTANCE;
    }
}
