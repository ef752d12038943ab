package unnamed;

import android.util.SparseArray;

/** Kinds of override, each tied to a numeric value. */
public enum OverrideKind {
  /** The override value was not set. */
  NOT_SET,
  EVENT_OVERRIDE;

  static {
    SparseArray<OverrideKind> overrides = new SparseArray<>();
    overrides.put(0, NOT_SET);
    overrides.put(5, EVENT_OVERRIDE);
  }

}
