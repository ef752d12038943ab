/*
 * Points a shared filter dialog at the secondary view model and storage key.
 */
package unnamed;

/** The event filter of the secondary (power unit) event log tab, stored under "CINK". */
public final class SecondaryEventFilterDialog extends EventFilterDialog {
    @Override
    public final Class viewModelClass() {
        return SecondaryViewModel.class;
    }

    @Override
    public final String filterKey(EventLogViewModel viewModel) {
        // Returns the same key whatever view model is passed in.
        return "CINK";
    }
}
