/*
 * Holds the view and title unchanged for the controller's whole life, with the title kept as a
 * plain Object.
 */
package unnamed;

/**
 * Base of a node screen's status controller: the status view it fills and the title of its rows
 * (null for the default).
 */
public abstract class BasePresenter {
    public final Object view;
    public final Object title;

    public BasePresenter(Object view, String title) {
        this.view = view;
        this.title = title;
    }
}
