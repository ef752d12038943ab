/*
 * Reuses the main summary screen's behavior, switching only its view model class.
 */
package unnamed;

/** Summary tab of the secondary (power unit, "CINK") event log (SecondaryViewModel). */
public final class SecondaryLogSummaryFragment extends MainLogSummaryFragment {
    @Override
    public final Class viewModelClass() {
        return SecondaryViewModel.class;
    }
}
