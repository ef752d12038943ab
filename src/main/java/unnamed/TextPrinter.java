/*
 * Renders message objects as indented text by reflection. printMessage finds a message's getters,
 * has-methods and setter names, decides which fields to show and passes each to printField.
 * printField writes the name and value, recursing into nested messages, lists, maps and map
 * entries with two more spaces of indent. appendIndent writes that indent from the shared spaces
 * buffer. Unknown fields stored on the message are printed last under their field numbers.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextPrinter {

    public static final char[] spaces = new char[80];

    static {
        Arrays.fill(spaces, ' ');
    }

    /**
     * Writes i spaces in chunks of at most 80 from the shared buffer; for example, i = 170 appends
     * 80, 80 and then 10. A zero or negative i writes nothing.
     */
    public static void appendIndent(StringBuilder sb, int i) {
        while (i > 0) {
            sb.append(spaces, 0, Math.min(80, i));
            i -= 80;
        }
    }

    public static void printField(StringBuilder sb, int i, String str, Object obj) {
        // Lists and maps are flattened into one line per element or entry, each repeating the same
        // field name at the same indent.
        if (obj instanceof List) {
            for (Object item : (List) obj) {
                printField(sb, i, str, item);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                printField(sb, i, str, entry);
            }
            return;
        }
        sb.append('\n');
        appendIndent(sb, i);
        if (!str.isEmpty()) {
            // camelCase field name to snake_case
            StringBuilder snakeName = new StringBuilder();
            snakeName.append(Character.toLowerCase(str.charAt(0)));
            // For example, fooBarId becomes foo_bar_id; an empty name is written as is.
            for (int j = 1; j < str.length(); j++) {
                char charAt = str.charAt(j);
                if (Character.isUpperCase(charAt)) {
                    snakeName.append("_");
                }
                snakeName.append(Character.toLowerCase(charAt));
            }
            str = snakeName.toString();
        }
        sb.append(str);
        if (obj instanceof String) {
            sb.append(": \"");
            String text = (String) obj;
            boolean hasDoubleQuote = false;
            boolean hasBackslash = false;
            boolean hasApostrophe = false;
            boolean escaped = false;
            for (int j = 0; j < text.length(); j++) {
                char ch = text.charAt(j);
                // Any character outside printable ASCII, space to tilde, switches the whole string
                // to the byte-escaped form, and the quote checks below are skipped for it.
                if (ch < ' ' || ch > '~') {
                    // non-printable text is written as escaped UTF-8 bytes instead
                    text = MathUtils2.escapeBytes(text.getBytes(StandardCharsets.UTF_8));
                    escaped = true;
                    break;
                }
                if (ch == '\"') {
                    hasDoubleQuote = true;
                } else if (ch == '\'') {
                    hasApostrophe = true;
                } else if (ch == '\\') {
                    hasBackslash = true;
                }
            }
            if (!escaped) {
                // Backslashes are doubled first so that the backslashes added before quotes are
                // not doubled again; for example, it's becomes it\'s.
                if (hasBackslash) {
                    text = text.replace("\\", "\\\\");
                }
                if (hasApostrophe) {
                    text = text.replace("'", "\\'");
                }
                if (hasDoubleQuote) {
                    text = text.replace("\"", "\\\"");
                }
            }
            sb.append(text);
            sb.append('\"');
            return;
        }
        if (obj instanceof ByteStrings) {
            sb.append(": \"");
            sb.append(MathUtils2.escapeBytes(((ByteStrings) obj).toByteArray()));
            sb.append('\"');
            return;
        }
        // Nested messages open a brace block printed two spaces deeper, and the closing brace
        // returns to the field's own indent.
        if (obj instanceof DragHost) {
            sb.append(" {");
            printMessage((DragHost) obj, sb, i + 2);
            sb.append("\n");
            appendIndent(sb, i);
            sb.append("}");
            return;
        }
        // Map entries, such as those produced by the Map branch above, print as a brace block with
        // key and value fields.
        if (obj instanceof Map.Entry) {
            int childIndent = i + 2;
            sb.append(" {");
            Map.Entry entry = (Map.Entry) obj;
            printField(sb, childIndent, "key", entry.getKey());
            printField(sb, childIndent, "value", entry.getValue());
            sb.append("\n");
            appendIndent(sb, i);
            sb.append("}");
            return;
        }
        // Any other value, such as a number, boolean or enum, is written with its toString.
        sb.append(": ");
        sb.append(obj);
    }

    public static void printMessage(DragHost dragHost, StringBuilder sb, int i) {
        int index = 0;
        HashSet setters = new HashSet();
        HashMap hasMethods = new HashMap();
        // A TreeMap keeps getters sorted by method name, which fixes the order in which fields
        // appear in the output.
        TreeMap getters = new TreeMap();
        for (Method method : dragHost.getClass().getDeclaredMethods()) {
            // Names shorter than three characters cannot carry a get, has or set prefix. Setters
            // are collected by name only and serve below as proof that a getter is a real field.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    setters.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hasMethods.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        getters.put(method.getName(), method);
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) getters.entrySet()) {
            String name = ((String) entry.getKey()).substring(3);
            // A getter like getItemsList that returns List prints as a repeated field named items.
            // OrBuilderList views and a bare getList are left to the later checks.
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
                Method listGetter = (Method) entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    printField(sb, i, name.substring(0, name.length() - 4), DragHost.invokeMethod(listGetter, dragHost));
                    continue;
                }
            }
            if (name.endsWith("Map") && !name.equals("Map")) {
                Method mapGetter = (Method) entry.getValue();
                // Map getters qualify only when they are public, not deprecated and return Map;
                // getTagsMap then prints as field tags.
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    printField(sb, i, name.substring(0, name.length() - 3), DragHost.invokeMethod(mapGetter, dragHost));
                    continue;
                }
            }
            // A getXBytes getter is skipped when getX also exists, so a field exposed both as text
            // and as bytes prints once.
            if (setters.contains("set".concat(name)) && (!name.endsWith("Bytes") || !getters.containsKey("get".concat(name.substring(0, name.length() - 5))))) {
                Method getter = (Method) entry.getValue();
                Method hasMethod = (Method) hasMethods.get("has" + name);
                if (getter != null) {
                    Object value = DragHost.invokeMethod(getter, dragHost);
                    // without a has-method, only values other than the default are printed
                    boolean include = true;
                    // Without a has-method, a value is shown only if it differs from its default.
                    // The defaults are false, 0, positive zero, an empty string or empty bytes, a
                    // message identical to dynamicCall(6), or an enum of ordinal 0. The raw bit
                    // checks mean -0.0 is still printed.
                    if (hasMethod == null) {
                        if (value instanceof Boolean) {
                            if (!((Boolean) value).booleanValue()) {
                                include = false;
                            }
                        } else if (value instanceof Integer) {
                            if (((Integer) value).intValue() == 0) {
                                include = false;
                            }
                        } else if (value instanceof Float) {
                            if (Float.floatToRawIntBits(((Float) value).floatValue()) == 0) {
                                include = false;
                            }
                        } else if (value instanceof Double) {
                            if (Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0) {
                                include = false;
                            }
                        } else if (value instanceof String) {
                            include = true ^ value.equals("");
                        } else if (value instanceof ByteStrings) {
                            include = true ^ value.equals(ByteStrings.EMPTY);
                        } else if ((value instanceof ProtoMessage) && value == ((DragHost) ((DragHost) value).dynamicCall(6))) {
                            include = false;
                        } else if ((value instanceof Enum) && ((Enum) value).ordinal() == 0) {
                            include = false;
                        }
                    } else {
                        // When a has-method exists, its result alone decides, so a set field
                        // holding a default value is still printed.
                        include = ((Boolean) DragHost.invokeMethod(hasMethod, dragHost)).booleanValue();
                    }
                    if (include) {
                        printField(sb, i, name, value);
                    }
                }
            }
        }
        UnknownFieldStore unknownFields = dragHost.unknownFields;
        if (unknownFields != null) {
            while (index < unknownFields.count) {
                int tag = unknownFields.tags[index];
                // The low three bits of each stored tag are dropped to give the field number, so
                // tag 26 prints under 3.
                printField(sb, i, String.valueOf(tag >>> 3), unknownFields.values[index]);
                index++;
            }
        }
    }
}
