/*
 * Callbacks for two kinds of search events: live edits of the text and an explicit search.
 */
package unnamed;

/**
 * Receiver of a SearchBar's events (held weakly by the bar): each edit of the text, and the search
 * button / keyboard search action with the text entered.
 */
public interface SearchDelegate {
    void onQueryChanged(String query);

    void onSearch(String query);
}
