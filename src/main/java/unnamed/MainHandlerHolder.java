/*
 * Static setup only: ZERO is set, Interpolators.LINEAR is read, and a main-looper Handler with a
 * DebugMessageCallback is created but not kept.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class MainHandlerHolder {
  public static final int ZERO;

  static {
    ZERO = 0;
    LinearInterpolator linear = Interpolators.LINEAR;
    new Handler(Looper.getMainLooper(), new DebugMessageCallback());
  }
}
