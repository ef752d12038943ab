/*
 * Serializable, with mutable fields, so it can be filled in step by step and passed as an intent
 * extra.
 */
package unnamed;

import java.io.Serializable;

/**
 * What the SIM registration screen found out about a lift's SIM card, handed back to the lift
 * editor as the "resultSim" extra: the card's ICCID, the (masked) phone number and the last
 * registration status text.
 */
public final class SimInfo implements Serializable {
    public String iccid;
    public String phone;
    public String status;
}
