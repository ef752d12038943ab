package unnamed;

/**
 * The page a Navbar belongs to. Its back button reaches the page's host through it (see
 * ActionClickListener2), so it declares nothing of its own.
 */
public interface NavbarListener {
}
