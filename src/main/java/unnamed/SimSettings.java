/*
 * Immutable holder of one number string, set once at construction and never changed.
 */
package unnamed;

/**
 * What SetSimAction read from the emergency phone for the SIM registration: the SIM's own phone
 * number as the phone knows it ("" when unknown). SimSendCallback keeps it as the result's number.
 */
public final class SimSettings {
    public final String number;

    public SimSettings(String number) {
        this.number = number;
    }
}
