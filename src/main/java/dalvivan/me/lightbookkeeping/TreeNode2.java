/*
 * Abstract tree node; each subclass supplies its child nodes as a list.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public abstract class TreeNode2 {
    public abstract List<TreeNode2> getChildren();

}
