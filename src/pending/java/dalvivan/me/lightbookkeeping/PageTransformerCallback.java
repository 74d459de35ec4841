/*
 * Page-change callback that, on every scroll event, applies the PageTransformer to each child of
 * the LinearLayoutManager. It does nothing until pageTransformer is assigned. The other two
 * callbacks are empty.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Locale;

public final class PageTransformerCallback extends ViewPager2.OnPageChangeCallback {
    public final LinearLayoutManager layoutManager;
    public ViewPager2.PageTransformer pageTransformer;

    public PageTransformerCallback(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageTransformer == null) {
            // Skip transformation if there isn't a PageTransformer
            return;
        }

        float scrollOffset = -positionOffset;
        for (int i = 0; i < layoutManager.OOOO0oo0(); i++) {
            final View view = layoutManager.o0O00(i);
            if (view == null) {
                // A null child for an index below the reported count stops the transform with an
                // exception that gives the index and the count.
                throw new IllegalStateException(String.format(Locale.US, "LayoutManager"
                        + " returned a null child at pos %d/%d while transforming pages", i,
                        layoutManager.OOOO0oo0()));
            }

            int currentPosition = layoutManager.DD0ooooDDo(view);
            // Each page's offset is its distance from the current position minus scroll progress.
            // With position 2 and positionOffset 0.25, page 3 gets 0.75 and page 2 gets -0.25.
            float viewOffset = currentPosition - position + scrollOffset;
            pageTransformer.transformPage(view, viewOffset);
        }
    }

    @Override
    public void OOO(int position) {
        // Not necessary for page transformations
    }

    @Override
    public void oOoO0o(int state) {
        // Not necessary for page transformations
    }

}
