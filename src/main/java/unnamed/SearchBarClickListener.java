/*
 * Handles clicks on a bar's two buttons, chosen by kind.
 */
package unnamed;

import android.view.View;

import se.dorrizo.SearchBar;

/**
 * The buttons of a SearchBar: kind 0 (search) runs the bar's search action (ActionDispatcher 29:
 * hides the keyboard, hands the text to the delegate's onSearch); kind 1 (clear) empties the
 * input, which the bar's text watcher reports to the delegate as an empty query.
 */
public final class SearchBarClickListener implements View.OnClickListener {
    public final SearchBar searchBar;
    public final int kind;

    public SearchBarClickListener(SearchBar searchBar, int kind) {
        this.searchBar = searchBar;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 dispatches the bar's search action; every other kind is treated as clear.
        if (this.kind == 0) {
            new AppActionDispatcher(29, this.searchBar).invoke();
            return;
        }
        // Only the text is set here; setting it to empty triggers the bar's text watcher, which
        // passes the empty query on.
        this.searchBar.searchEdit.setText("");
    }
}
