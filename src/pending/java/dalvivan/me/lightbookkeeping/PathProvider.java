/*
 * Tree node that can supply an android Path.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Path;

public interface PathProvider extends TreeNode {
   Path getPath();
}
