/*
 * Supplier that builds one of three objects from the value in a ComponentHolder, chosen by kind: 0
 * gives a SessionReporter, 1 gives app info built from a config source, and any other kind gives a
 * PrefsStore.
 */
package unnamed;

import android.content.Context;

public final class ComponentFactory2 implements Supplier {
  public final int kind;

  public final ComponentHolder source;

  public ComponentFactory2(ComponentHolder componentHolder, int i) {
    this.kind = i;
    this.source = componentHolder;
  }

  @Override
  public final Object get() {
    int i = this.kind;
    ComponentHolder componentHolder = this.source;
    // The held value is cast to the type each case needs, so a value of another type throws
    // ClassCastException.
    switch (i) {
      case 0:
        return new SessionReporter((DataSource) componentHolder.value);
      case 1:
        ConfigSource source = (ConfigSource) componentHolder.value;
        AppInfoEncoderConfig instance = AppInfoEncoderConfig.INSTANCE;
        return AppInfoEncoderConfig.buildAppInfo(source);
      default:
        return new PrefsStore((Context) componentHolder.value);
    }
  }

}
