/*
 * Shows the book management fragment, built with its first flag true, under the hidden-book title,
 * which is set after the base class view setup.
 */
package dalvivan.me.property.ui.book.manage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import dalvivan.me.lightbookkeeping.BaseContainerActivity;
import dalvivan.me.lightbookkeeping.ManageBookFragment;
import dalvivan.me.lightbookkeeping.StringRes3;

/**
 * 账本管理页面 - 隐藏账本.
 *
 */
public final class HiddenBookActivity extends BaseContainerActivity {

    @Override
    public void initView() {
        super.initView();
        setActivityTitle(StringRes3.book_hidden);
    }

    @Override
    public Fragment createFragment() {
        // mask 2: the second flag keeps its default value
        return ManageBookFragment.Companion.newInstance(true, false);
    }

}
