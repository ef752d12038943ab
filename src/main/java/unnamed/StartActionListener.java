package unnamed;

/** The standalone emergency phone's start screen as listener of its unit views' buttons. */
public interface StartActionListener {
    /** The unit view's settings button; mainUnit tells which unit view. */
    void onSettingsClicked(boolean mainUnit);

    /** The unit view's node button; mainUnit tells which unit view. */
    void onNodeClicked(boolean mainUnit);
}
