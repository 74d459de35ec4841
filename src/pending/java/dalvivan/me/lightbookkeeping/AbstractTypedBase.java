package dalvivan.me.lightbookkeeping;

/**
 * Fixes GenericBase's type argument to TreeNode2. It adds no members.
 */
public abstract class AbstractTypedBase extends GenericBase<TreeNode2> {
}
