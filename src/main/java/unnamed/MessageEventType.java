package unnamed;

/**
 * Event codes; the numbers given here are what getCode returns.
 */
public enum MessageEventType implements EventCode {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final int code;
    private MessageEventType(int code) { this.code = code; }
    @Override
    public final int getCode() { return code; }
}
