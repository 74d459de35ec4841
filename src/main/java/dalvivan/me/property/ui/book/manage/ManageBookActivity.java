/*
 * Shows the book management fragment, built with both flags false. It colours the status and
 * navigation bars from theme attributes and adds a help action to the title bar that opens a web
 * page with a fixed title and address.
 */
package dalvivan.me.property.ui.book.manage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import dalvivan.me.lightbookkeeping.AttrRes2;
import dalvivan.me.lightbookkeeping.BaseContainerActivity;
import dalvivan.me.lightbookkeeping.CommonUtils;
import dalvivan.me.lightbookkeeping.DrawableIds;
import dalvivan.me.lightbookkeeping.AppHelpers;
import dalvivan.me.lightbookkeeping.ManageBookFragment;
import dalvivan.me.lightbookkeeping.StringRes3;
import kotlin.Unit;

/**
 * 账本管理页面容器.
 *
 */
public final class ManageBookActivity extends BaseContainerActivity {


    @Override
    public void initImmersionBar() {
        // Bar colours are read from theme attributes rather than fixed values, and
        // autoDarkModeEnable lets ImmersionBar choose dark or light bar icons.
        ImmersionBar.with(this)
                .statusBarColorInt(CommonUtils.obtainAttrColor(this, AttrRes2.colorTopViewTitleBg, 0, 2))
                .navigationBarColorInt(CommonUtils.obtainAttrColor(this, AttrRes2.colorPageRootBgSecondary, 0, 2))
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public void initView() {
        super.initView();
        setActivityTitle(StringRes3.book_manage_title);
        addMenuAction(DrawableIds.ic_question_help, view -> {
            final String webTitle = getString(StringRes3.book_multi);
            final String url = "https://guide.ledger-app.example/features/book";
            // Navigates to the route with the title and URL as extras under the two keys; the
            // listener returns Unit because the Kotlin callback type requires a value.
            AppHelpers.navigateWithExtras("/base/NWAct", "KEY_WEB_TITLE", webTitle,
                    "KEY_WEB_URL", url);
            return Unit.INSTANCE;
        });
    }

    @Override
    public Fragment createFragment() {
        // mask 2: the second flag keeps its default value
        return ManageBookFragment.Companion.newInstance(false, false);
    }

}
