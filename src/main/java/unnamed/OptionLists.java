/*
 * A static utility class that is never instantiated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Helpers over lists of ParameterOption. */
public final class OptionLists {
    private OptionLists() {
    }

    /** The values of the options, in order. */
    public static List valuesOf(List options) {
        ArrayList values = new ArrayList();
        for (Object option : options) {
            values.add(Integer.valueOf(((ParameterOption) option).value));
        }
        return values;
    }
}
