/*
 * Kinds of log entries, including two error kinds.
 */
package unnamed;

public enum LogEntryType {
    UN_INT,
    EVENT,
    ERR,
    SUB_ERR;
}
