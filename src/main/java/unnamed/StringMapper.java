/*
 * Maps a value to a String by wrapping it and passing it, together with the pair's second element,
 * to the formatter; variant 0 takes a String and any other variant a TagBit.
 */
package unnamed;

public final class StringMapper implements ValueMapper {

    public final int variant;
    public final ErrorReporter formatter;
    public final Pair2 pair;

    public StringMapper(ErrorReporter errorReporter, Pair2 pair2, int i) {
        this.variant = i;
        this.formatter = errorReporter;
        this.pair = pair2;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.variant;
        Pair2 pair2 = this.pair;
        ErrorReporter errorReporter = this.formatter;
        switch (i) {
            case 0:
                String str = (String) obj;
                // Throws NullPointerException on a null string before wrapping.
                str.getClass();
                return (String) errorReporter.invoke(new StringValue(str), pair2.second);
            default:
                return (String) errorReporter.invoke(new TagBit(((TagBit) obj).value), pair2.second);
        }
    }
}
