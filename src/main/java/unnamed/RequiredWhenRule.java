/*
 * A validation function that flags an empty text value only while the first of the other values is
 * a ListSlots holding requiredValue.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Rule check (value, other values) of a text value that must not be empty while the first other
 * value equals requiredValue; gives message then, else null.
 */
public final class RequiredWhenRule extends Lambda implements Function2 {
    public final int requiredValue;
    public final String message;

    public RequiredWhenRule(int requiredValue, String message) {
        super(2);
        this.requiredValue = requiredValue;
        this.message = message;
    }

    @Override
    public final Object invoke(Object value, Object others) {
        List list = (List) others;
        // An empty list of other values counts as no match, so the rule passes.
        Object first = list.isEmpty() ? null : list.get(0);
        // Example: with requiredValue 1, a first value whose ListSlots value is 1 together with a
        // TextSource whose text is null or zero-length yields message; a first value of 2, or a
        // value of another type, yields null.
        if (first instanceof ListSlots && ((ListSlots) first).value == requiredValue && value instanceof TextSource) {
            String text = ((TextSource) value).text;
            if (text == null || text.length() == 0) {
                return message;
            }
        }
        return null;
    }
}
