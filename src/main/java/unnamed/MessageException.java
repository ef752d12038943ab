/*
 * An exception carrying only a message string.
 */
package unnamed;

public final class MessageException extends BaseError {

    public MessageException(String message) {
        super(message);
    }
}
