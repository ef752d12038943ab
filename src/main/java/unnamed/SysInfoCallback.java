/*
 * Ends one step of SysInfoLogReader's report: the instance's kind picks which reader field takes
 * the result, then processNext moves the reader to its next step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The end of a log-report step: kind 1 gets the collected node statuses (the report's entries),
 * kind 0 the settings files read (the report's extra items); then the next step runs.
 */
public final class SysInfoCallback implements Function1 {
    public final SysInfoLogReader reader;
    public final int kind;

    public SysInfoCallback(SysInfoLogReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        if (this.kind == 1) {
            // Copied into a new list the reader owns; a null result becomes an empty list, so
            // entries is never null after this step.
            this.reader.entries = result != null ? new ArrayList((List) result) : new ArrayList();
        } else {
            // Any kind other than 1 lands here, and the list is stored as given, null included.
            this.reader.extraItems = (List) result;
        }
        this.reader.processNext();
        return Unit.INSTANCE;
    }
}
