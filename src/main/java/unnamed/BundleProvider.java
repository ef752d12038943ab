/*
 * Builds a saved-state Bundle from one of two sources, chosen by kind: kind 0 hands the work to a
 * PageManager, and any other kind walks a StateHandle. For a StateHandle, the current flow values
 * and the bundles of nested providers are first written into the handle with set. Its values map
 * is then turned into key-value pairs in insertion order and packed by bundleOf.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Produces a saved-state {@link Bundle} either from a page manager (kind 0) or from a
 * state handle (any other kind).
 */
public final class BundleProvider implements BundleSource {
  /**
   * Picks the branch in toBundle: 0 expects source to be a PageManager, and every other value
   * expects a StateHandle, otherwise the cast fails.
   */
  public final int kind;
  public final Object source;

  public BundleProvider(int kind, Object source) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Bundle toBundle() {
    switch (kind) {
      case 0:
        return ((PageManager) source).saveState();
      default:
        StateHandle pair = (StateHandle) source;

        for (Map.Entry entry : (Set<Map.Entry>) CollectionUtils.toMap((LinkedHashMap) pair.flows).entrySet()) {
          String key = (String) entry.getKey();
          ValueFlow value = (ValueFlow) entry.getValue();
          value.getClass();
          Object object = ValueFlow.STATE.get(value);
          // NullMarker.VALUE stands for a null flow value and is turned back into null before it
          // is stored.
          if (object == NullMarker.VALUE) {
            object = null;
          }
          pair.set(object, key);
        }

        for (Map.Entry entry : (Set<Map.Entry>) CollectionUtils.toMap((LinkedHashMap) pair.providers).entrySet()) {
          String key = (String) entry.getKey();
          BundleSource value = (BundleSource) entry.getValue();
          pair.set(value.toBundle(), key);
        }

        LinkedHashMap map = (LinkedHashMap) pair.values;
        KeyValuePair[] javaPairs;
        if (map.isEmpty()) {
          javaPairs = new KeyValuePair[0];
        } else {
          ArrayList<KeyValuePair> pairs = new ArrayList<>(map.size());

          for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            pairs.add(new KeyValuePair(key, value));
          }

          javaPairs = pairs.toArray(new KeyValuePair[0]);
        }

        return ChallengeDialogs.bundleOf(Arrays.copyOf(javaPairs, javaPairs.length));
    }
  }
}
