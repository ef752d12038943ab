/*
 * Supplies an AudienceFlags object created in the constructor and kept in a ConstantSupplier; get
 * returns it, and prewarm only reads it through the static INSTANCE.
 */
package unnamed;

public final class AudienceFlagsSupplier implements ValueSupplier2 {
  public static final AudienceFlagsSupplier INSTANCE = new AudienceFlagsSupplier();

  public final ConstantSupplier holder;

  public AudienceFlagsSupplier() {
    AudienceFlags flags = new AudienceFlags();
    holder = new ConstantSupplier(flags);
  }

  public static void prewarm() {
    AudienceFlags prewarm = (AudienceFlags) INSTANCE.holder.value;
  }

  @Override
  public Object get() {
    return (AudienceFlags) holder.value;
  }
}
