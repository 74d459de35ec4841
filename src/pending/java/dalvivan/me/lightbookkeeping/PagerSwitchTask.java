/*
 * Deferred call that moves a ViewPager2 to a stored page, with or without smooth scrolling, when
 * invoked. Any exception from the switch is swallowed, and Unit is returned either way.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerSwitchTask implements Function0 {
    public final ViewPager2 viewPager;
    public final int position;
    public final boolean smoothScroll;

    public PagerSwitchTask(ViewPager2 viewPager2, int i, boolean z) {
        this.viewPager = viewPager2;
        this.position = i;
        this.smoothScroll = z;
    }

    @Override
    public final Object invoke() {
        ViewPager2 viewPager2 = this.viewPager;
        int i = this.position;
        boolean z = this.smoothScroll;
        try {
            viewPager2.setCurrentItem(i, z);
        } catch (Exception ignored) {
            // failures while switching pages are ignored
        }
        return Unit.INSTANCE;
    }
}
