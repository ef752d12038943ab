/*
 * Holds one shared DefaultSet, created when the class is first loaded.
 */
package unnamed;

public abstract class Defaults {
	public static final DefaultSet instance = new DefaultSet();
}
