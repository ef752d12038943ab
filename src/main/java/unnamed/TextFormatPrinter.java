/*
 * Renders a ProtoMessage as indented text by reflection. printMessage collects the message class's
 * setter, has- and getter methods, walks the getters in sorted name order, picks which fields to
 * print, and passes each one to printField. printField writes one line per value in snake_case,
 * quoting strings and bytes, and recurses into nested messages and map entries at two more spaces
 * of indent. Unknown fields are printed last, named by their field number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    /**
     * Eighty spaces, filled once, that appendIndent copies from in chunks.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void appendIndent(StringBuilder builder, int indent) {
        int chunk;
        // Example: an indent of 170 appends 80, then 80, then 10 spaces; an indent of zero or less
        // appends nothing.
        while (indent > 0) {
            chunk = 80;
            if (indent <= chunk) {
                chunk = indent;
            }

            builder.append(TextFormatPrinter.SPACES, 0, chunk);
            indent -= chunk;
        }
    }

    public static void printField(StringBuilder builder, int indent, String name, Object value) {
        // Lists and maps print their elements or entries as repeated fields under the same name
        // and indent; an empty list or map prints nothing.
        if (value instanceof List) {
            for (Object element : (List) value) {
                TextFormatPrinter.printField(builder, indent, name, element);
            }
        }
        else if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                TextFormatPrinter.printField(builder, indent, name, entry);
            }
        }
        else {
            builder.append('\n');
            TextFormatPrinter.appendIndent(builder, indent);
            if (!name.isEmpty()) {
                // Converts the camel-case name to snake case.
                StringBuilder snakeCase = new StringBuilder();
                // Example: "displayName" becomes "display_name". Each capital gets its own
                // underscore, so "URLPath" becomes "u_r_l_path", and the first letter is only
                // lowercased.
                snakeCase.append(Character.toLowerCase(name.charAt(0)));
                for (int i = 1; i < name.length(); ++i) {
                    char c = name.charAt(i);
                    if (Character.isUpperCase(c)) {
                        snakeCase.append("_");
                    }

                    snakeCase.append(Character.toLowerCase(c));
                }

                name = snakeCase.toString();
            }

            builder.append(name);
            if (value instanceof String) {
                builder.append(": \"");
                // Strings are turned into bytes with ProtoInternal.CHARSET and escaped the same
                // way as byte values.
                builder.append(TextEscaper.escapeBytes(new ImmutableBytes(((String) value).getBytes(ProtoInternal.CHARSET))));
                builder.append('\"');
            }
            else if (value instanceof ImmutableBytes) {
                builder.append(": \"");
                builder.append(TextEscaper.escapeBytes((ImmutableBytes) value));
                builder.append('\"');
            }
            else if (value instanceof ProtoMessage) {
                // Nested messages recurse with indent + 2, and the closing brace goes on its own
                // line at the field's own indent.
                builder.append(" {");
                TextFormatPrinter.printMessage((ProtoMessage) value, builder, indent + 2);
                builder.append("\n");
                TextFormatPrinter.appendIndent(builder, indent);
                builder.append("}");
            }
            else if (value instanceof Map.Entry) {
                builder.append(" {");
                Map.Entry entry = (Map.Entry) value;
                int innerIndent = indent + 2;
                TextFormatPrinter.printField(builder, innerIndent, "key", entry.getKey());
                TextFormatPrinter.printField(builder, innerIndent, "value", entry.getValue());
                builder.append("\n");
                TextFormatPrinter.appendIndent(builder, indent);
                builder.append("}");
            }
            else {
                // Any other value, such as a number, boolean or enum, is appended through its
                // string form.
                builder.append(": ");
                builder.append(value);
            }
        }
    }

    public static void printMessage(ProtoMessage message, StringBuilder builder, int indent) {
        HashSet setters = new HashSet<>();
        HashMap hazzers = new HashMap<>();
        // The TreeMap keeps getters sorted by name, which fixes the output order of fields.
        TreeMap getters = new TreeMap<>();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (Method method : declaredMethods) {
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }

            if (method.getName().length() < 3) {
                continue;
            }

            // Setters are recorded whatever their visibility or parameter count; only public
            // no-argument methods count as has- or get-methods.
            if (method.getName().startsWith("set")) {
                setters.add(method.getName());
            }
            else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                if (method.getName().startsWith("has")) {
                    hazzers.put(method.getName(), method);
                }
                else if (method.getName().startsWith("get")) {
                    getters.put(method.getName(), method);
                }
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) getters.entrySet()) {
            String suffix = ((String) entry.getKey()).substring(3);
            // Example: getTagsList returning List prints its elements under the name Tags, which
            // becomes tags. Names ending in OrBuilderList and a bare getList are excluded.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
                Method listGetter = (Method) entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    TextFormatPrinter.printField(builder, indent, suffix.substring(0, suffix.length() - 4), ProtoMessage.invokeMethod(listGetter, message));
                    continue;
                }
            }

            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                Method mapGetter = (Method) entry.getValue();
                // Map getters are printed the same way, for example getLabelsMap under labels,
                // when they return Map and are not marked Deprecated.
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    TextFormatPrinter.printField(builder, indent, suffix.substring(0, suffix.length() - 3), ProtoMessage.invokeMethod(mapGetter, message));
                    continue;
                }
            }

            // A getter is printed only if a matching setter exists. getXBytes is skipped when getX
            // exists, so a string field is not printed twice, once as text and once as bytes.
            if (!setters.contains("set".concat(suffix))
                    || suffix.endsWith("Bytes") && getters.containsKey("get".concat(suffix.substring(0, suffix.length() - 5)))) {
                continue;
            }

            Method getter = (Method) entry.getValue();
            Method hazzer = (Method) hazzers.get("has".concat(suffix));
            if (getter != null) {
                Object value = ProtoMessage.invokeMethod(getter, message);
                boolean shouldPrint;
                if (hazzer == null) {
                    // Without a has-method, a field is printed only when it differs from its default value.
                    boolean isDefault;
                    if (value instanceof Boolean) {
                        isDefault = !(Boolean) value;
                    }
                    else if (value instanceof Integer) {
                        isDefault = ((Integer) value).intValue() == 0;
                    }
                    else if (value instanceof Float) {
                        // Raw bits are compared, so only +0.0 counts as default, and -0.0 is
                        // printed.
                        isDefault = Float.floatToRawIntBits(((Float) value).floatValue()) == 0;
                    }
                    else if (value instanceof Double) {
                        isDefault = Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0L;
                    }
                    else if (value instanceof String) {
                        isDefault = value.equals("");
                    }
                    else if (value instanceof ImmutableBytes) {
                        isDefault = value.equals(ImmutableBytes.EMPTY);
                    }
                    else if (value instanceof BaseMessage) {
                        // A message value counts as default when it is the very object that
                        // dispatch(6) returns.
                        isDefault = value == ((ProtoMessage) value).dispatch(6);
                    }
                    else if (value instanceof Enum) {
                        isDefault = ((Enum) value).ordinal() == 0;
                    }
                    else {
                        isDefault = false;
                    }

                    shouldPrint = !isDefault;
                }
                else {
                    // With a has-method, its result alone decides, so a field holding its default
                    // value still prints when the has-method returns true.
                    shouldPrint = (Boolean) ProtoMessage.invokeMethod(hazzer, message);
                }

                if (shouldPrint) {
                    TextFormatPrinter.printField(builder, indent, suffix, value);
                }
            }
        }

        UnknownFields unknownFields = message.unknownFields;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.count; ++i) {
                // The tag's low three bits are shifted off, leaving the field number as the name;
                // for example, tag 26 prints as 3.
                TextFormatPrinter.printField(builder, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.objects[i]);
            }
        }
    }
}
