/*
 * Zero-argument lambda returning part of the owner's view model, chosen by kind: 0 gives the
 * state, 1 the config, and any other value the flow. The view model is fetched anew on every call.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class SelectorProvider extends Lambda implements ActionCallback {
  public final int kind;
  public final ViewModelHolder owner;

  public SelectorProvider(ViewModelHolder viewModelHolder, int i) {
    super(0);
    this.kind = i;
    this.owner = viewModelHolder;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return this.owner.getViewModel().getState();
      case 1:
        return this.owner.getViewModel().getConfig();
      default:
        return this.owner.getViewModel().getFlow();
    }
  }

}
