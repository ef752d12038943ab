/*
 * Two-argument validators for a text field. Each takes the field's item and a list of other
 * selections, and returns an error message or null when the value passes or the inputs are not of
 * the expected types. The kind field picks one of four rules, each keyed on the values of the
 * leading ListSlots items in the list. Only the text of a TextSource item is checked.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.regex.Pattern;

public final class FieldValidator extends Lambda implements Function2 {
    public static final FieldValidator TRAFFIC_DATA_REQUIRED = new FieldValidator(2, 0);
    public static final FieldValidator ID_CODE_RULE = new FieldValidator(2, 1);
    /**
     * 0, 1 and 2 select their own rules; any other value selects the plain required-text rule.
     */
    public final int kind;

    public FieldValidator(int i, int kind) {
        // i is passed on as the lambda arity, and both shared instances use 2.
        super(i);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        String error = null;
        switch (i) {
            // Text must be non-empty when any of the first three selections is above 0; for
            // example, values 0, 1, 0 with empty text give the error. A later item is read only if
            // each earlier one is a ListSlots.
            case 0: {
                Item item = (Item) obj;
                List list = (List) obj2;
                item.getClass();
                list.getClass();
                Object first = list.get(0);
                ListSlots selection = first instanceof ListSlots ? (ListSlots) first : null;
                if (selection != null) {
                    int i2 = selection.value;
                    Object second = list.get(1);
                    ListSlots selection2 = second instanceof ListSlots ? (ListSlots) second : null;
                    if (selection2 != null) {
                        int i3 = selection2.value;
                        Object third = list.get(2);
                        ListSlots selection3 = third instanceof ListSlots ? (ListSlots) third : null;
                        if (selection3 != null) {
                            int i4 = selection3.value;
                            TextSource textItem = item instanceof TextSource ? (TextSource) item : null;
                            if (textItem != null) {
                                String text = textItem.text;
                                if (text != null && text.length() == 0 && (i2 > 0 || i3 > 0 || i4 > 0)) {
                                    error = "This parameter is required in order to use data traffic.";
                                }
                            }
                        }
                    }
                }
                return error;
            }
            // Errors only when the first selection is above 0, the second is exactly 0 and the
            // text is empty. So 1, 0 with empty text fails, while 1, 2 with empty text passes.
            case 1: {
                Item item = (Item) obj;
                List list = (List) obj2;
                item.getClass();
                list.getClass();
                Object first = list.get(0);
                ListSlots selection = first instanceof ListSlots ? (ListSlots) first : null;
                if (selection != null) {
                    int i5 = selection.value;
                    Object second = list.get(1);
                    ListSlots selection2 = second instanceof ListSlots ? (ListSlots) second : null;
                    if (selection2 != null) {
                        int i6 = selection2.value;
                        TextSource textItem = item instanceof TextSource ? (TextSource) item : null;
                        if (textItem != null) {
                            String text = textItem.text;
                            if (text != null && i5 > 0 && i6 == 0 && text.length() == 0) {
                                error = "Please enter an 8 digits Id code when P100 is selected above.";
                            }
                        }
                    }
                }
                return error;
            }
            // Checked only when the first selection equals 2. In that case empty text also fails,
            // because the pattern needs at least four digits.
            case 2: {
                Item item = (Item) obj;
                List list = (List) obj2;
                item.getClass();
                list.getClass();
                Object first = list.get(0);
                ListSlots selection = first instanceof ListSlots ? (ListSlots) first : null;
                if (selection != null && selection.value == 2) {
                    TextSource textItem = item instanceof TextSource ? (TextSource) item : null;
                    if (textItem != null) {
                        String text = textItem.text;
                        if (text != null) {
                            // Accepts 4 to 6 digits whose numeric value is at least 1000: 0123
                            // fails, while 01234 and 100000 pass. The pattern is compiled again on
                            // every call.
                            Pattern compile = Pattern.compile("^\\d{0,2}[1-9]\\d{3}$|^\\d{0,1}[1-9]\\d{4}$|^\\d{0}[1-9]\\d{5}$");
                            compile.getClass();
                            if (!compile.matcher(text).matches()) {
                                error = "Please enter a code with 4 to 6 digits.";
                            }
                        }
                    }
                }
                return error;
            }
            // Text must be non-empty whenever the first selection is above 0.
            default: {
                Item item = (Item) obj;
                List list = (List) obj2;
                item.getClass();
                list.getClass();
                Object first = list.get(0);
                ListSlots selection = first instanceof ListSlots ? (ListSlots) first : null;
                if (selection != null && selection.value > 0) {
                    TextSource textItem = item instanceof TextSource ? (TextSource) item : null;
                    if (textItem != null) {
                        String text = textItem.text;
                        if (text != null && text.length() == 0) {
                            error = "This parameter is required.";
                        }
                    }
                }
                return error;
            }
        }
    }
}
