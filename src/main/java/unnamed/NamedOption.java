/*
 * Base for a labelled option whose value a subclass computes. The label is its string form,
 * enabled is always true, and lastUpdated starts at −1.
 */
package unnamed;

public abstract class NamedOption {
   public OptionOwner owner;
   public final String label;
   public final boolean enabled;
   public long lastUpdated;

   public NamedOption(String label) {
      // A null label throws NullPointerException here.
      label.getClass();
      this.label = label;
      this.enabled = true;
      this.lastUpdated = -1L;
   }

   public String toString() {
      return this.label;
   }

   public abstract long computeValue();
}
