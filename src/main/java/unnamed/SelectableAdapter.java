package unnamed;

/** A list whose rows can be marked as the one being edited. */
public interface SelectableAdapter {
    /** Marks row position as selected (-1: none) and redraws the rows that changed. */
    void select(int position);
}
