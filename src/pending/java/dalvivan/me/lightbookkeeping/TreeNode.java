/*
 * Named node type whose collectNodes takes a source list and a collected list.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

public interface TreeNode {
    public void collectNodes(List<TreeNode> nodes, List<TreeNode> collected);

    public String getName();
}
