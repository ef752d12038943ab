/*
 * Value holder for one log message string: it equals another only when the contents match, and its
 * hash is the content's hash XOR 1000003.
 */
package unnamed;

public final class LogMessage extends LogEntryBase {
    public final String content;

    public LogMessage(String content) {
        this.content = content;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogEntryBase) {
            return this.content.equals(((LogMessage) ((LogEntryBase) obj)).content);
        }
        return false;
    }

    public final int hashCode() {
        // content must be non-null, since both equals and hashCode call methods on it directly.
        return this.content.hashCode() ^ 1000003;
    }

    public final String toString() {
        return BuilderUtil.appendAndBuild(new StringBuilder("Log{content="), this.content, "}");
    }
}
