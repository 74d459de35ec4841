/*
 * Handles the three clickable parts of the bank card form, chosen by index: 0 opens a list dialog
 * of card types, 1 opens a colour picker over the bank card palette with a theme-colour neutral
 * button, and 2 validates the form and saves it. The host is stored as Object and cast to
 * AddBankCardActivity in every branch. Saving reads the form fields plus the activity's cardType,
 * colorHex, minSortOrder and bankCard, then builds either a new card or an edited copy and hands
 * it to BankCardViewModel.
 */
package dalvivan.me.settings.ui.independent.bankcard;

import android.view.View;

import java.util.Objects;

import dalvivan.me.base.database.entities.BankCard;
import dalvivan.me.lightbookkeeping.BankCardColorSelector;
import dalvivan.me.lightbookkeeping.BankCardTintLambda;
import dalvivan.me.lightbookkeeping.BankCardViewModel;
import dalvivan.me.lightbookkeeping.ColorPalette2;
import dalvivan.me.lightbookkeeping.CommonUtils;
import com.afollestad.materialdialogs.ModalDialog;
import dalvivan.me.lightbookkeeping.DialogUtils;
import kotlin.jvm.internal.Intrinsics;
import com.afollestad.materialdialogs.MaterialDialog;
import dalvivan.me.lightbookkeeping.OnBankCardTypeSelected;
import dalvivan.me.lightbookkeeping.ResourceIds4;
import dalvivan.me.lightbookkeeping.SaveBankCardBlock;
import dalvivan.me.lightbookkeeping.SaveBankCardErrorContinuation;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.StringUtils;
import dalvivan.me.lightbookkeeping.ToastUtil;

public final class ClickHandler implements View.OnClickListener {
    public ClickHandler(int index, Object host) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        ModalDialog dialogStyle = ModalDialog.INSTANCE;
        switch (index) {
            case 0: {
                MaterialDialog materialDialog = new MaterialDialog((AddBankCardActivity) host, dialogStyle);
                DialogUtils.INSTANCE.attachContext(materialDialog, (AddBankCardActivity) host);
                DialogUtils.showTypeList(materialDialog, ResourceIds4.bank_card_type, null, null, false, new OnBankCardTypeSelected((AddBankCardActivity) host), 14);
                materialDialog.show();
                return;
            }
            case 1: {
                MaterialDialog materialDialog2 = new MaterialDialog((AddBankCardActivity) host, dialogStyle);
                materialDialog2.title(StringRes.bank_card_color_choose, null);
                DialogUtils.showColorPicker(materialDialog2, ColorPalette2.BANK_CARD_PALETTE, null, null, false, false, false, false, new BankCardColorSelector((AddBankCardActivity) host), 46);
                materialDialog2.neutralButton(StringRes.bank_card_color_theme, null, new BankCardTintLambda((AddBankCardActivity) host));
                materialDialog2.positiveButton(StringRes.select, null, null);
                DialogUtils.INSTANCE.attachContext(materialDialog2, (AddBankCardActivity) host);
                materialDialog2.show();
                return;
            }
            case 2: {
                String textContent = CommonUtils.getTextContent(AddBankCardActivity.getBinding((AddBankCardActivity) host).aetBankCardName);
                // A blank name stops the save with a short toast.
                if (StringUtils.isBlank(textContent)) {
                    String string = ((AddBankCardActivity) host).getString(StringRes.bank_card_add_name_empty);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.bank_card_add_name_empty)");
                    ToastUtil.toastShort((AddBankCardActivity) host, string);
                    return;
                }
                // The spaces added by the number watcher are removed first, so a number made only
                // of spaces counts as blank and 1234 5678 is saved as 12345678.
                String replaceText = StringUtils.replaceText(CommonUtils.getTextContent(AddBankCardActivity.getBinding((AddBankCardActivity) host).aetBankCardNo), " ", "", false, 4);
                if (StringUtils.isBlank(replaceText)) {
                    String string2 = ((AddBankCardActivity) host).getString(StringRes.bank_card_add_number_empty);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.bank_card_add_number_empty)");
                    ToastUtil.toastShort((AddBankCardActivity) host, string2);
                    return;
                }
                BankCard bankCard = ((AddBankCardActivity) host).bankCard;
                // No card came in the intent, so a new one is built with id 0 and the current time
                // in milliseconds as its creation date.
                if (bankCard == null) {
                    int cardType = ((AddBankCardActivity) host).cardType;
                    String textContent2 = CommonUtils.getTextContent(AddBankCardActivity.getBinding((AddBankCardActivity) host).aetBankCardOwner);
                    String textContent3 = CommonUtils.getTextContent(AddBankCardActivity.getBinding((AddBankCardActivity) host).aetBankCardRemark);
                    String str = ((AddBankCardActivity) host).colorHex;
                    // Despite its name this holds the sort value, one below the minimum passed in:
                    // 5 becomes 4, and the default -1 becomes -2.
                    int currentTimeMillis = ((AddBankCardActivity) host).minSortOrder - 1;
                    long currentTimeMillis2 = System.currentTimeMillis();
                    BankCard bankCard2 = new BankCard(0, cardType, textContent, replaceText, textContent2, textContent3, str, currentTimeMillis, currentTimeMillis2);
                    BankCardViewModel viewModel = ((AddBankCardActivity) host).getViewModel();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(bankCard2, "bankCard");
                    viewModel.executeWithErrorHandler(new SaveBankCardBlock(viewModel, bankCard2, null), new SaveBankCardErrorContinuation(
                            viewModel, null), true);
                    return;
                }
                // Editing works on a fresh copy that keeps the id, sort and creation date, so the
                // activity's bankCard is left as loaded while the copy takes the form's values.
                BankCard bankCardCopy = new BankCard(bankCard.id, bankCard.cardType, bankCard.cardName, bankCard.cardNo,
                        bankCard.cardOwner, bankCard.remark, bankCard.cardColor, bankCard.sort, bankCard.createDate);
                bankCardCopy.cardType = ((AddBankCardActivity) host).cardType;
                bankCardCopy.cardName = textContent;
                bankCardCopy.cardNo = replaceText;
                bankCardCopy.cardOwner = CommonUtils.getTextContent(AddBankCardActivity.getBinding((AddBankCardActivity) host).aetBankCardOwner);
                bankCardCopy.remark = CommonUtils.getTextContent(AddBankCardActivity.getBinding((AddBankCardActivity) host).aetBankCardRemark);
                bankCardCopy.cardColor = ((AddBankCardActivity) host).colorHex;
                BankCardViewModel viewModel2 = ((AddBankCardActivity) host).getViewModel();
                Objects.requireNonNull(viewModel2);
                Intrinsics.checkNotNullParameter(bankCardCopy, "bankCard");
                viewModel2.executeWithErrorHandler(new SaveBankCardBlock(viewModel2, bankCardCopy, null), new SaveBankCardErrorContinuation(
                        viewModel2, null), true);
                return;
            }
            default:
                // Any index other than 0, 1 or 2 throws a NullPointerException.
                throw null;
        }
    }

    /**
     * Selects the branch taken in onClick.
     */
    public final int index;
    /**
     * Cast to AddBankCardActivity in each branch, so any other host fails with a
     * ClassCastException on click.
     */
    public final Object host;
}
