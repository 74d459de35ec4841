/*
 * Tree node base class adding an enabled flag, which defaults to true.
 */
package dalvivan.me.lightbookkeeping;

abstract public class ToggleableNode extends TreeNode2 {
    public boolean enabled = true;
}
