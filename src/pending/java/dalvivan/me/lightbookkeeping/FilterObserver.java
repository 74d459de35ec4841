/*
 * Shows the StatFragment's book-filter icon when the observed Boolean is false and hides it when
 * it is true, reading the icon from the fragment's binding cast to TabPagerBinding.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

public final class FilterObserver<T> implements Observer {
    public final StatFragment fragment;

    @Override
    public void onChanged(Object obj) {
        // A null value would fail when unboxed below, so the observed source must emit non-null
        // Booleans.
        Boolean bool = (Boolean) obj;
        StatFragment statFragment = this.fragment;
        int i = StatFragment.TAB_DETAIL;
        ViewBinding viewBinding = statFragment.binding;
        Guard.checkNotNull(viewBinding);
        ImageView imageView = ((TabPagerBinding) viewBinding).ivStatFilterBook;
        Guard.checkExpressionValue(imageView, "selfVB.ivStatFilterBook");
        CommonUtils.setVisible(imageView, !bool.booleanValue());
    }

    public FilterObserver(StatFragment statFragment) {
        this.fragment = statFragment;
    }
}
