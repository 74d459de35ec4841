package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Fixes GenericBase's type argument to TreeNode2. It adds no members.
 */
public abstract class AbstractTypedBase extends BaseItemProvider<TreeNode2> {
    /** The view type this provider serves, under the name its subclasses give it. */
    public abstract int getItemType();

    @Override
    public int getItemViewType() {
        return getItemType();
    }
}
