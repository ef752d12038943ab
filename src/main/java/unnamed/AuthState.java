/*
 * The type of the stored state's first element, serialized as state.
 */
package unnamed;

/** Whether the user is logged in to the server (the state of AuthState2). */
public enum AuthState {
    UN_AUTH,
    AUTH
}
