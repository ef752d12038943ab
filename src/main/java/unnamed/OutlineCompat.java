package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

/**
 * Holds the Outline.setPath call in its own class.
 */
public abstract class OutlineCompat {
    
    public static void setOutlinePath(Outline outline, Path path) {
        outline.setPath(path);
    }
}
