/*
 * Applies each stored trim path to a Path, walking the list from its last index to its first and
 * skipping entries that are null or hidden. Start and end values are divided by 100 and the offset
 * by 360 before they reach PathTrimmer.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public class ShapeTrimPathGroup {
  public final ArrayList trimPaths = new ArrayList();

  public final void applyTrims(Path path) {
    // Reverse order means later-added trim paths are applied first.
    for (int i = this.trimPaths.size() - 1; i >= 0; --i) {
      TrimPathItem trimPath = (TrimPathItem) this.trimPaths.get(i);
      Matrix matrix = PathTrimmer.sharedMatrix;
      // Skip missing or hidden trim paths
      if (trimPath != null && !trimPath.hidden) {
        // Example: start 25, end 75 and offset 90 are passed as 0.25, 0.75 and 0.25.
        PathTrimmer.applyTrimPath(
            path,
            trimPath.startAnimation.getValue() / 100.0F,
            trimPath.endAnimation.getValue() / 100.0F,
            trimPath.offsetAnimation.getValue() / 360.0F);
      }
    }

  }
}
