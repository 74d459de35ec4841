/*
 * Keeps the PageHelper passed at construction in a public final field; the constructor also
 * accepts a pager and a recycler view.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerController {
    public final PageHelper pageHelper;

    public PagerController(ViewPager2 viewPager, PageHelper pageHelper, RecyclerView recyclerView) {
        this.pageHelper = pageHelper;
    }
}
