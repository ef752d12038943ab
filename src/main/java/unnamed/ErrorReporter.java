package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument callback, e.g. (file content, error) of a file read. */
public interface ErrorReporter extends Function2<Object, Object, Object> {
}
