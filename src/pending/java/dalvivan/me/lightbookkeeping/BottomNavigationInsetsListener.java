/*
 * Applies system window insets to a view as padding. The bottom inset is added to the bottom
 * padding and the side insets to the start and end padding. The padding is then set, and the
 * insets are returned unchanged.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationInsetsListener implements WindowInsetsListener {
    public BottomNavigationInsetsListener(@SuppressWarnings("unused") BottomNavigationView bottomNavigationView) {
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets, @NonNull PaddingState padding) {
        padding.bottom += insets.getSystemWindowInsetBottom();
        // setPaddingRelative takes start and end, so in right-to-left layouts the right inset goes
        // to start and the left inset goes to end.
        boolean rtl = v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int leftSystemInset = insets.getSystemWindowInsetLeft();
        int rightSystemInset = insets.getSystemWindowInsetRight();
        padding.left += rtl ? rightSystemInset : leftSystemInset;
        padding.right += rtl ? leftSystemInset : rightSystemInset;
        v.setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom);
        return insets;
    }
}
