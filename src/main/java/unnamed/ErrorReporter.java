/*
 * A two-argument callback type: implementers supply only invoke, and report passes both arguments
 * to it unchanged and returns its result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument callback, e.g. (file content, error) of a file read. */
public interface ErrorReporter extends Function2<Object, Object, Object> {
    /** The same call under the name some callers use (result, error). */
    default Object report(Object result, Object error) {
        return invoke(result, error);
    }
}
