package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Fixes GenericBase's type argument to TreeNode2. It adds no members.
 */
public abstract class AbstractTypedBase extends BaseItemProvider<TreeNode2> {
}
