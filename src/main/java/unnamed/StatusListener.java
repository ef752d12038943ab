/*
 * Receives position-based select, remove and change events, plus reset and clear.
 */
package unnamed;

public interface StatusListener {
    void onSelected(int position);

    void onRemoved(int position);

    void onChanged(int position);

    void onReset();

    void onClear();
}
