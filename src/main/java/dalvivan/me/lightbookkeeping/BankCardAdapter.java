/*
 * Binds each BankCard to a list row, with the header built from name, type name and optional
 * owner, the card number in groups, the remark and the creation date. Each row is tinted with the
 * card's colour or the theme's primary colour. Rows can be dragged, and taps on the edit icon
 * arrive as child clicks.
 */
package dalvivan.me.lightbookkeeping;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.database.entities.BankCard;

public final class BankCardAdapter extends BaseQuickAdapter<BankCard, BaseViewHolder> implements DraggableModule {
    public BankCardAdapter(List<BankCard> data) {
        super(LayoutRes2.bank_card_list_item, data);

        // Registers the edit icon so its taps go to the adapter's child-click listener rather than
        // being handled as a click on the whole row.
        addChildClickViewIds(ViewIds9.ivEditBank);
    }

    @Override
    public void convert(BaseViewHolder holder, BankCard item) {
        BankCard card = item;
        NullChecks.checkParameter(holder, "holder");
        NullChecks.checkParameter(card, "item");
        // The header reads name(typeName); when the owner is non-empty, " - " and the owner are
        // appended, and a null or empty owner leaves the header as is.
        String s = card.cardName + "(" + CoroutineUtils.getCardTypeName(card.cardType) + ")";
        if (!android.text.TextUtils.isEmpty(card.cardOwner)) {
            s = new StringBuilder(s).append(" - ").append(card.cardOwner).toString();
        }
        // The regex adds a space after every four digits except a group that ends the string, so
        // "1234567812345678" shows as "1234 5678 1234 5678" and "123456" as "1234 56".
        holder.setText(ViewIds9.tvBankNameTypeOwner, s)
                .setText(ViewIds9.tvBankRemark, card.remark)
                .setText(ViewIds9.tvBankNumber, (new kotlin.text.Regex("\\d{4}(?!$)")).replace(card.cardNo, "$0 "))
                .setText(ViewIds9.tvBankCreateDate, this.getContext().getString(StringRes.create_date, DateHelper.getInstance().formatDate(card.createDate)));

        ConstraintLayout rootView = holder.getView(ViewIds9.clRootView);
        // A null colour and a colour that parseColorOrNull cannot read both fall back to the theme
        // primary tint, so every branch sets a tint and a recycled row never keeps a previous
        // card's colour.
        if (card.cardColor == null) {
            rootView.setBackgroundTintList(CommonUtils.getBackgroundTintAttr(this.getContext(), AttrRes.colorThemePrimary));
        } else {
            Integer colorInt = CommonUtils.parseColorOrNull(card.cardColor);
            if (colorInt == null) {
                rootView.setBackgroundTintList(CommonUtils.getBackgroundTintAttr(this.getContext(), AttrRes.colorThemePrimary));
            } else {
                rootView.setBackgroundTintList(CommonUtils.colorStateList(colorInt));
            }
        }
    }
}
