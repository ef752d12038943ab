/*
 * Lists the possible outcomes. Because messages follow this order, inserting or reordering
 * constants changes which message each outcome shows.
 */
package unnamed;

/**
 * The relay server's answer to an IoT-on-demand request ("status"), and why a connection failed.
 * The order is the one IoToDActivity's messages follow.
 */
public enum FailureReason {
    ACCEPTED,
    LIFT_NOT_FOUND,
    NO_PHONE_NUMBER,
    REFUSED_TO_CONNECT,
    DISCONNECTED,
    BUSY,
    FAILED_TO_SEND_SMS,
    FAILED_TO_DELIVER_SMS,
    NO_RESPONSE,
    INCORRECT_PIN
}
