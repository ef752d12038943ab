/*
 * Because the ordinal is used as a page index, LIST is page 0 and MAP is page 1, and reordering
 * them changes the pages.
 */
package unnamed;

/** How the fleet screen shows the lifts; the ordinal is the fleet pager's page. */
public enum ViewMode {
    LIST,
    MAP
}
