package unnamed;

public final class ServiceViewModel extends BaseConfig {
    /**
     * Each model instance creates and owns its own store.
     */
    public final StateLiveData store = new StateLiveData();
}
