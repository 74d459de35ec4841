package dalvivan.me.lightbookkeeping;

import androidx.viewpager2.widget.ViewPager2;

import dalvivan.me.bookkeeping.ui.template.TemplateRecordActivity;

/** Keeps the template screen's tab strip on the page that the pager shows. */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final TemplateRecordActivity activity;

    public PageChangeCallback(TemplateRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        ((CommonTabViewPagerBinding) activity.viewBinding).tabLayout.setCurrentTab(position);
    }
}
