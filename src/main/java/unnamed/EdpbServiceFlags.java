/*
 * Holds one boolean feature flag, "measurement.edpb.service", defaulting to false.
 */
package unnamed;

public final class EdpbServiceFlags {

    public static final FeatureFlag edpbServiceFlag = CommandTable.factory.createFlag("measurement.edpb.service", false);
}
