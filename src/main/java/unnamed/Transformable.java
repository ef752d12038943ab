/*
 * Chainable item processor that reports errors and looks up or wraps keys.
 */
package unnamed;

public interface Transformable {
    Object process(Object item, ErrorReporter errorReporter);

    Transformable andThen(Transformable next);

    Result lookup(Key base);

    Transformable wrap(Key base);
}
