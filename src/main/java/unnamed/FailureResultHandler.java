/*
 * Callback contract for reacting to either an ExceptionResult or a thrown Exception, each
 * answering with a boolean.
 */
package unnamed;

public interface FailureResultHandler {
    boolean handleResult(ExceptionResult exceptionResult);
    boolean handleException(Exception exception);
}
