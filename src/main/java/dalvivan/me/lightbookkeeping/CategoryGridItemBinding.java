/*
 * View binding for one category grid item. It holds the root ConstraintLayout, which getRoot
 * returns, and three text views that callers fill in.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CategoryGridItemBinding implements ViewBinding {

public final TextView firstText;
public final TextView secondText;
public final TextView thirdText;
public final ConstraintLayout rootView;

@Override
public View getRoot() {
return rootView;
}

/**
 * The root and the three text views are kept in final fields; callers reach the rest of the layout
 * through rootView.
 */
public CategoryGridItemBinding(
ConstraintLayout rootView,
ImageView ivRecordCategory,
TextView firstText,
TextView secondText,
TextView thirdText,
TextView tvCategoryRatio,
TextView tvTotalTip,
TextView chipAnnualCategorySpendMoney,
View clAnnualCategoryBg
) {
this.rootView = rootView;
this.firstText = firstText;
this.secondText = secondText;
this.thirdText = thirdText;
}

}
