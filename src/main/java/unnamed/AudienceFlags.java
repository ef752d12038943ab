/*
 * Registers three boolean flags once, at class load, through the shared CommandTable service
 * wrapper. Each flag has its own measurement.audience key and defaults to false.
 */
package unnamed;

public final class AudienceFlags
{
    public static final Flag refreshEventCountFiltersTimestamp;
    public static final Flag useBundleEndTimestampForNonSequencePropertyFilters;
    public static final Flag useBundleTimestampForEventCountFilters;

    static {
        ServiceWrapper wrapper;
        // The wrapper must exist before this class loads, because every flag is created from it in
        // this static block.
        wrapper = CommandTable.serviceWrapper;
        refreshEventCountFiltersTimestamp =
                wrapper.createSession("measurement.audience.refresh_event_count_filters_timestamp", false);
        useBundleEndTimestampForNonSequencePropertyFilters =
                wrapper.createSession("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        useBundleTimestampForEventCountFilters =
                wrapper.createSession("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }
}
