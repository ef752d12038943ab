package unnamed;

/**
 * A function taking three arguments.
 */
public interface TriFunction extends BaseFunction {
    /**
     * Applies this function to the given arguments.
     *
     * @param first the first function argument
     * @param second the second function argument
     * @param third the third function argument
     * @return the function result
     */
    Object apply(Object first, Object second, Object third);
}
