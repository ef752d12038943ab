/*
 * Loads data through a continuation-passing call and exposes a result factory.
 */
package unnamed;

public interface DataSource2 {

	Object load(ErrorReporter errorReporter, CoroutineContinuation continuation);

	ResultFactory getData();

}
