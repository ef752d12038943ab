/*
 * Formats an attribute path for display as its non-empty parts joined by " › ".
 */
package unnamed;

/**
 * An attribute path of an activity entry as shown to the user: its parts without the separating
 * slashes or dots, joined by " › " (e.g. "site/address.street" -> "site › address › street").
 */
public final class PathFormatter {
    public final String path;

    public PathFormatter(String path) {
        this.path = path;
    }

    public final String format() {
        StringBuilder text = new StringBuilder();
        for (String part : this.path.split("[/.]")) {
            // Empty parts come from leading or doubled separators, e.g. "/a//b." splits to "",
            // "a", "", "b" and formats as "a › b".
            if (part.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append(" \u203a ");
            }
            text.append(part);
        }
        // A path with no parts, such as "" or "/", shows as "-".
        return text.length() > 0 ? text.toString() : "-";
    }
}
