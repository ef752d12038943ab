/*
 * Single-method callback for picking a stored configuration package.
 */
package unnamed;

/** Told when the user picks a stored configuration package in a ConfigPackageListView. */
public interface ConfigListener {
    void onPackageSelected(ConfigPackage configPackage);
}
