/*
 * Defines two flags for storing safelists, each read once at class load from the shared service
 * wrapper, defaulting to true.
 */
package unnamed;

public final class MeasurementFlags {

  public static final Flag storeNullSafelist;
  public static final Flag storeSafelist;

  static {
    ServiceWrapper wrapper = CommandTable.serviceWrapper;
    storeNullSafelist = wrapper.createSession("measurement.service.store_null_safelist", true);
    storeSafelist = wrapper.createSession("measurement.service.store_safelist", true);
  }
}
