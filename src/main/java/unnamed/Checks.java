/*
 * Thin static wrappers: the equality, compare, null and lateinit helpers pass straight to
 * Intrinsics, and the rest throw a standard exception themselves. Many names are aliases with
 * identical bodies, so a caller may use any of them, and each alias must keep the same behavior.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin runtime checks that compiled code calls: equality, comparison, null and
 * lateinit-property checks and failed requirements. Each one hands over to
 * kotlin.jvm.internal.Intrinsics where it has the same meaning.
 */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compare(int first, int second) {
        // The result is negative, zero or positive, as with Integer.compare.
        return Intrinsics.compare(first, second);
    }

    public static void checkNotNull(Object value) {
        // Throws when value is null; otherwise it returns and does nothing.
        Intrinsics.checkNotNull(value);
    }

    /** A lateinit property named propertyName was read before it was set. */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwNotInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void failNotInitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void failUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void uninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Despite its general name, this overload reports an uninitialized lateinit property. The
     * no-argument fail below throws NoWhenBranchMatchedException instead, so the number of
     * arguments decides which exception is thrown.
     */
    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** A failed require(...): the argument was not acceptable. */
    public static void illegalArgument(String message) {
        // These methods are declared void but never return normally; every path ends in a throw.
        throw new IllegalArgumentException(message);
    }

    /** A failed check(...): the state did not allow the call. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** No branch of an exhaustive when matched: a value the code does not know. */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNoBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwDefault() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
