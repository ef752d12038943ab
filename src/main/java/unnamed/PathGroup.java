/*
 * Drawing node that draws its children in list order. Each child gets this group's own matrix in
 * place of the matrix passed to draw, along with the same state, elevation and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class PathGroup extends DrawNode {
  public final ArrayList children;

  public final Matrix matrix;

  public PathGroup(ArrayList children, Matrix matrix) {
    this.children = children;
    this.matrix = matrix;
  }

  @Override
  public final void draw(Matrix matrix, DrawState state, int elevation, Canvas canvas) {
    ArrayList children = this.children;
    int size = children.size();
    int index = 0;
    while (index < size) {
      Object child = children.get(index);
      index++;
      ((DrawNode) child).draw(this.matrix, state, elevation, canvas);
    }
  }

}
