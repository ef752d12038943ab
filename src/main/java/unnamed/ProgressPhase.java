package unnamed;

/** Phases shown while a node is programmed. */
public enum ProgressPhase {
    Preparing,
    Stopping,
    Erasing,
    Programming,
    Finished
}
