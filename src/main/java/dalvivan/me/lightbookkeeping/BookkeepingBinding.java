/*
 * Holds direct references to the views of one screen whose root is a SmartRefreshLayout, so
 * callers reach each header, footer, row item and text view as a named final field. The
 * constructor only stores its arguments, and getRoot hands back the refresh layout passed in as
 * rootView. Every field is assigned once in the constructor and never changed, so a binding
 * instance stays tied to the one view tree it was built from.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.DecorationLeftTextView;
import dalvivan.me.base.view.listitem.CompositeItem;

public final class BookkeepingBinding implements ViewBinding {

  /**
   * Also the root view: getRoot returns this same object, so changing its type changes what
   * callers attach to a parent.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DecorationLeftTextView headerLeftText;

  @NonNull
  public final CompositeItem headerItem;

  @NonNull
  public final DecorationLeftTextView footerLeftText;

  @NonNull
  public final CompositeItem dateItem;

  @NonNull
  public final CompositeItem categoryItem;

  @NonNull
  public final CompositeItem amountItem;

  @NonNull
  public final CompositeItem noteItem;

  @NonNull
  public final CompositeItem accountItem;

  @NonNull
  public final CompositeItem tagItem;

  @NonNull
  public final CompositeItem remarkItem;

  @NonNull
  public final CompositeItem typeItem;

  @NonNull
  public final CompositeItem timeItem;

  @NonNull
  public final CompositeItem extraItem;

  @NonNull
  public final CompositeItem locationItem;

  @NonNull
  public final CompositeItem payeeItem;

  @NonNull
  public final CompositeItem projectItem;

  @NonNull
  public final CompositeItem memberItem;

  @NonNull
  public final CompositeItem currencyItem;

  @NonNull
  public final CompositeItem rateItem;

  @NonNull
  public final CompositeItem feeItem;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView statusText;

  /**
   * Arguments are positional and many share the CompositeItem type, so swapping two of them
   * compiles but wires the wrong row to a field. The parameter rootView is the value stored into
   * refreshLayout.
   */
  public BookkeepingBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull DecorationLeftTextView headerLeftText, @NonNull CompositeItem headerItem,
      @NonNull DecorationLeftTextView footerLeftText, @NonNull CompositeItem dateItem,
      @NonNull CompositeItem categoryItem, @NonNull CompositeItem amountItem,
      @NonNull CompositeItem noteItem, @NonNull CompositeItem accountItem,
      @NonNull CompositeItem tagItem, @NonNull CompositeItem remarkItem,
      @NonNull CompositeItem typeItem, @NonNull CompositeItem timeItem,
      @NonNull CompositeItem extraItem, @NonNull CompositeItem locationItem,
      @NonNull CompositeItem payeeItem, @NonNull CompositeItem projectItem,
      @NonNull CompositeItem memberItem, @NonNull CompositeItem currencyItem,
      @NonNull CompositeItem rateItem, @NonNull CompositeItem feeItem,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText,
      @NonNull TextView balanceText, @NonNull TextView statusText) {
    // The root is stored under the name refreshLayout rather than rootView, which keeps the
    // refresh-specific type available to callers without a cast.
    this.refreshLayout = rootView;
    this.headerLeftText = headerLeftText;
    this.headerItem = headerItem;
    this.footerLeftText = footerLeftText;
    this.dateItem = dateItem;
    this.categoryItem = categoryItem;
    this.amountItem = amountItem;
    this.noteItem = noteItem;
    this.accountItem = accountItem;
    this.tagItem = tagItem;
    this.remarkItem = remarkItem;
    this.typeItem = typeItem;
    this.timeItem = timeItem;
    this.extraItem = extraItem;
    this.locationItem = locationItem;
    this.payeeItem = payeeItem;
    this.projectItem = projectItem;
    this.memberItem = memberItem;
    this.currencyItem = currencyItem;
    this.rateItem = rateItem;
    this.feeItem = feeItem;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.statusText = statusText;
  }

  /**
   * The ViewBinding contract requires this to be the outermost view of the bound layout, which
   * here is the refresh layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return refreshLayout;
  }

}
