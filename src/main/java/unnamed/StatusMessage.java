/*
 * An immutable pair of the text to display and an optional signal strength.
 */
package unnamed;

/**
 * What the standalone emergency phone's main unit view shows as its state: the text (call, SIM,
 * network state) and the signal strength when the phone reports one (null otherwise).
 */
public final class StatusMessage {
    public final String text;
    /**
     * Null when no strength is reported, so whoever reads it must check for null first.
     */
    public final ByteValue signalStrength;

    public StatusMessage(String text, ByteValue signalStrength) {
        this.text = text;
        this.signalStrength = signalStrength;
    }
}
