package unnamed;

/**
 * Config holder that owns one StateStore, made when the holder is made.
 */
public final class StateHolderBase extends ConfigBase {
    public final StateStore state = new StateStore();
}
