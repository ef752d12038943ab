/*
 * Routes one observed value to the event-log fragment according to kind, casting it to the type
 * that kind expects, and always returns Unit. A value of the wrong type throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer work of an event-log tab: kind 0 a new filter (the list is filtered again), kind 1 new
 * records (shown), kind 2 a record to show (EventFormatter with its sequence number: the list
 * selects it).
 */
public final class FragmentCallback implements Function1 {
    public final EventLogFragment fragment;
    public final int kind;

    public FragmentCallback(EventLogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.fragment.showRecords((RecordsFilter) value);
                break;
            case 1:
                this.fragment.updateRecords((RecordsData) value);
                break;
            // Every kind other than 0 and 1 takes this path. A null value is ignored, leaving
            // pendingState as it was.
            default:
                if (value != null) {
                    this.fragment.pendingState = (EventFormatter) value;
                    // pendingState is set before the list is filtered again with the current
                    // filter, so the record is in place when the list is rebuilt.
                    this.fragment.showRecords(this.fragment.getRecordsFilter());
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
