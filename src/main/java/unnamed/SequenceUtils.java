/*
 * Helpers that turn a Sequence into a joined string or a List by walking its iterator once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends AppSettings {
    public static String join(final Sequence sequence, String separator) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int index = 0;
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object element = iterator.next();
            // The separator goes before every element except the first. Elements a, b and c with
            // ", " give "a, b, c", and an empty sequence gives an empty string.
            if (++index > 1) {
                sb.append((CharSequence) separator);
            }
            DisplayUtils.appendElement(sb, element, null);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    public static List toList(final Sequence sequence) {
        Iterator iterator = sequence.iterator();
        // An empty sequence returns the shared EMPTY value and a single element returns a
        // singleton. Only two or more elements build a new ArrayList, so callers cannot count on
        // getting a mutable list.
        if (!iterator.hasNext()) {
            return EmptyValues.EMPTY;
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return Preconditions2.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}
