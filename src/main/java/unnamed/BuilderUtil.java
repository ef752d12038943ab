/*
 * Static helpers that build text by appending each part's String.valueOf form in order, plus one
 * hashCode step, a byte-list adder and a builder for background tasks. Every string helper ends in
 * appendAll or concat, so none of them puts a separator between parts. The aliases only forward,
 * so a change to appendAll or concat changes all of them at once.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Shared builders: string joining and background tasks with a subscriber. */
public final class BuilderUtil {

    /**
     * Private so that the class only holds static methods.
     */
    private BuilderUtil() {
    }

    /** The parts' texts one after another. */
    public static String concat(Object... parts) {
        // No parts gives the empty string, and a null part appends "null", as
        // StringBuilder.append(Object) does.
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** Appends the parts one after another to sb and returns sb. */
    public static StringBuilder appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    /**
     * appendFields, appendPairs and appendFlags return appendAll's result unchanged; only their
     * names differ.
     */
    public static StringBuilder appendFields(StringBuilder sb, Object... parts) {
        return appendAll(sb, parts);
    }

    public static StringBuilder appendPairs(StringBuilder sb, Object... parts) {
        return appendAll(sb, parts);
    }

    public static StringBuilder appendFlags(StringBuilder sb, Object... parts) {
        return appendAll(sb, parts);
    }

    /** Appends the parts to sb and returns the whole text. */
    public static String appendFieldAndBuild(StringBuilder sb, Object... parts) {
        return appendAll(sb, parts).toString();
    }

    /**
     * Same as appendFieldAndBuild: appends the parts to sb, then returns all of sb's text,
     * including anything it held before.
     */
    public static String appendAndBuild(StringBuilder sb, Object... parts) {
        return appendAll(sb, parts).toString();
    }

    /** Appends value and then suffix to sb and returns the whole text. */
    public static String appendWithSuffix(Object value, String suffix, StringBuilder sb) {
        return sb.append(value).append(suffix).toString();
    }

    /** A new builder holding the parts. */
    public static StringBuilder startBuilder(Object... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    /**
     * joinText, join and buildName all return concat(parts), with the parts run together and no
     * separator.
     */
    public static String joinText(Object... parts) {
        return concat(parts);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String buildName(Object... parts) {
        return concat(parts);
    }

    /** prefix + first + separator + second, e.g. "msg: 12 : 3". */
    public static String formatMessage(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /** (hash + hash of value, 0 for null) * multiplier: one step of a field-by-field hashCode. */
    public static int hashWith(int hash, int multiplier, Object value) {
        // Example: hash 1, multiplier 31 and a value whose hashCode is 5 give (1 + 5) * 31 = 186;
        // the int arithmetic wraps on overflow.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Adds one byte to a byte list (a list of ByteValue, as the payload lists are). */
    public static void addByte(byte value, java.util.List list) {
        // The list is raw, so any element is accepted; code that reads it back casts the elements
        // to ByteValue.
        list.add(new ByteValue(value));
    }

    /**
     * A task to run on runOn; its result goes to the subscriber on the main thread. observeOn is
     * the dispatcher the original call form names for the result; results always reach the main
     * thread, which every subscriber of the app needs for its views.
     */
    public static RequestChain create(Executor runOn, Executor observeOn, Callable task) {
        return new RequestChain(runOn, task);
    }
}
