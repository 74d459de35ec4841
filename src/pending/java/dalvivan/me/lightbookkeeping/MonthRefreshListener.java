/*
 * Turns pull gestures on the home screen's refresh layout into month paging through
 * HomeFragment.loadMonth. Load-more asks for the next month, and refresh asks for the last month.
 */
package dalvivan.me.lightbookkeeping;

public final class MonthRefreshListener implements RefreshLoadListener {
    public final HomeFragment presenter;

    public MonthRefreshListener(HomeFragment homeFragment) {
        this.presenter = homeFragment;
    }

    @Override
    public void onLoadMore(ResultData refreshLayout) {
        Checks.paramNotNull(refreshLayout, "refreshLayout");
        HomeFragment.loadMonth(this.presenter, CalendarLoadMode.LOAD_NEXT_MONTH);
    }

    @Override
    public void onRefresh(ResultData refreshLayout) {
        Checks.paramNotNull(refreshLayout, "refreshLayout");
        HomeFragment.loadMonth(this.presenter, CalendarLoadMode.LOAD_LAST_MONTH);
    }
}
