/*
 * Gives callers access to an object's TreeNode2 binding.
 */
package dalvivan.me.lightbookkeeping;

public interface BindingProvider {
    TreeNode2 getBinding();
}
