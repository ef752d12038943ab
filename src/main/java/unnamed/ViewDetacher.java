package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Removes a finished transition from the running transitions of its scene root and
 * unregisters itself from that transition.
 */
public final class ViewDetacher extends TransitionCallbacks {
  public final SceneListener viewHolder;
  public final ArrayBackedMap viewMap;

  public ViewDetacher(SceneListener viewHolder, ArrayBackedMap viewMap) {
    this.viewHolder = viewHolder;
    this.viewMap = viewMap;
  }

  @Override
  public final void detach(SceneTransition transition) {
    ViewGroup container = viewHolder.sceneRoot;
    ((ArrayList) viewMap.get(container)).remove(transition);
    transition.removeListener(this);
  }
}
