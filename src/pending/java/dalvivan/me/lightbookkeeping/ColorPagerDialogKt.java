/*
 * Builds a two-page color picker inside a dialog. A single MultiTypeAdapter feeds a ViewPager2:
 * page 0 is a grid of the given colors and page 1 is a custom-color entry. Two indicator dots
 * switch pages when tapped. The positive button starts enabled only if getSelectedColor finds a
 * usable color for the current page, and the page-change callback and confirm listener both get
 * the same binders to read the choice.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public final class ColorPagerDialogKt {
  public static void setupColorPager(DialogBuilder dialogBuilder, List list, boolean isCustomColorAllowed, String tag, Function2 onColorSelected, int flags) {
    // When bit 16 of flags is set, tag is discarded and the custom-color binder receives null,
    // whatever the caller passed.
    if ((flags & 16) != 0) {
      tag = null;
    }
    Intrinsics.checkNotNullParameter(dialogBuilder, "<this>");
    Intrinsics.checkNotNullParameter(list, "colors");
    dialogBuilder.setCustomView(LayoutRes2.base_dialog_stub_color);
    View view = dialogBuilder.view;
    // If setCustomView produced no view, nothing is wired: no adapter, listeners or positive
    // button are set.
    if (view == null) {
      return;
    }

    View findViewById = view.findViewById(ResourceIds.llIndicator);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
    ViewUtils.setVisible(findViewById, true);

    View findViewById2 = view.findViewById(ResourceIds.indicator1);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
    View findViewById3 = view.findViewById(ResourceIds.indicator2);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
    // The first dot starts opaque and the second dimmed, matching the pager's starting page 0.
    findViewById2.setBackground(createIndicatorDrawable(dialogBuilder, true));
    findViewById3.setBackground(createIndicatorDrawable(dialogBuilder, false));

    View findViewById4 = view.findViewById(ResourceIds.viewPager2);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
    ViewPager2 viewPager2 = (ViewPager2) findViewById4;

    MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(null);
    GridItemBinder colorBinder = new GridItemBinder(new ColorItemFactory(dialogBuilder, 1));
    AmountCalculator customViewBinder = new AmountCalculator(isCustomColorAllowed, tag, new ColorSelectionCallback(dialogBuilder, isCustomColorAllowed));

    multiTypeAdapter.register(ColorItem.class, colorBinder);
    multiTypeAdapter.register(CustomColorItem.class, customViewBinder);

    // List order fixes page order: the color grid is index 0 and the custom entry is index 1.
    // getSelectedColor depends on this order.
    ArrayList mutableList = ListUtils.arrayListOf(new ColorItem(list));
    mutableList.add(new CustomColorItem());
    multiTypeAdapter.setItems(mutableList);

    viewPager2.setAdapter(multiTypeAdapter);
    findViewById2.setOnClickListener(new ActivityClickListener10(viewPager2, 12));
    findViewById3.setOnClickListener(new ActivityClickListener12(viewPager2, 14));
    Integer selectedColor = getSelectedColor(viewPager2, colorBinder, customViewBinder, isCustomColorAllowed);
    // With no grid color preselected, OK starts disabled.
    dialogBuilder.setButtonEnabled(DialogAction.POSITIVE, selectedColor != null);

    viewPager2.registerOnPageChangeCallback(new PagerChangeListener(dialogBuilder, findViewById2, findViewById3, viewPager2, colorBinder, customViewBinder, isCustomColorAllowed));
    dialogBuilder.setPositiveButton(android.R.string.ok, new ColorSelectionConfirm(viewPager2, colorBinder, customViewBinder, isCustomColorAllowed, onColorSelected, dialogBuilder));
  }

  /**
   * On page 0 this returns the grid adapter's selectedColor, which may be null. On any other page
   * it returns the custom color only when it is set and DateFormatter.isValid accepts it or z is
   * true. For example, a set custom color that isValid rejects, with z false, yields null.
   */
  public static final Integer getSelectedColor(ViewPager2 viewPager2, GridItemBinder gridItemBinder, AmountCalculator amountCalculator, boolean z) {
    if (viewPager2.getCurrentItem() == 0) {
      return gridItemBinder.adapter.selectedColor;
    }

    Integer num = amountCalculator.customColor;
    if (num != null && (DateFormatter.isValid(num) || z)) {
      return num;
    }

    return null;
  }

  /**
   * Builds an oval dot filled with the colorLabel color; z true gives alpha 255, false gives 100
   * of 255.
   */
  public static final GradientDrawable createIndicatorDrawable(DialogBuilder dialogBuilder, boolean z) {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.OVAL);
    gradientDrawable.setColor(ColorResolver.resolveColor(dialogBuilder.host.context, ColorRes2.colorLabel));
    gradientDrawable.setAlpha(z ? 255 : 100);

    return gradientDrawable;
  }
}
