package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.listitem.CompositeItem;

/**
 * View binding of url_schemes_activity. The items come in the layout's id order (add bill,
 * calendar, new bill, start app, stat, execution log, tip); the fields name their place on the page.
 */
public final class UrlSchemesActivityBinding implements ViewBinding {
    public final SmartRefreshLayout rootView;
    public final CompositeItem itemTop;
    public final CompositeItem itemSecond;
    public final CompositeItem itemThird;
    public final CompositeItem itemFourth;
    public final CompositeItem itemFifth;
    public final CompositeItem itemSixth;
    public final CompositeItem itemSeventh;

    public UrlSchemesActivityBinding(SmartRefreshLayout rootView, CompositeItem itemAddBill, CompositeItem itemCalendar,
            CompositeItem itemNewBill, CompositeItem itemStartApp, CompositeItem itemStat,
            CompositeItem itemUrlSchemeExeLog, CompositeItem itemUrlSchemeTip) {
        this.rootView = rootView;
        this.itemTop = itemStartApp;
        this.itemSecond = itemAddBill;
        this.itemThird = itemCalendar;
        this.itemFourth = itemStat;
        this.itemFifth = itemNewBill;
        this.itemSixth = itemUrlSchemeExeLog;
        this.itemSeventh = itemUrlSchemeTip;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
