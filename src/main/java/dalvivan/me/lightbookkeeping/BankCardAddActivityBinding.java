package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** The views of bank_card_add_activity, the add and edit form of a bank card. */
public final class BankCardAddActivityBinding implements ViewBinding {
    public final SmartRefreshLayout rootView;
    public final AppCompatEditText aetBankCardColor;
    public final AppCompatEditText aetBankCardName;
    public final AppCompatEditText aetBankCardNo;
    public final AppCompatEditText aetBankCardOwner;
    public final AppCompatEditText aetBankCardRemark;
    public final AppCompatEditText aetBankCardType;
    public final MaterialButton btnSaveBankCard;
    public final TextInputLayout tilBankCardColor;
    public final TextInputLayout tilBankCardName;
    public final TextInputLayout tilBankCardNo;
    public final TextInputLayout tilBankCardOwner;
    public final TextInputLayout tilBankCardRemark;
    public final TextInputLayout tilBankCardType;

    public BankCardAddActivityBinding(SmartRefreshLayout rootView, AppCompatEditText aetBankCardColor,
            AppCompatEditText aetBankCardName, AppCompatEditText aetBankCardNo, AppCompatEditText aetBankCardOwner,
            AppCompatEditText aetBankCardRemark, AppCompatEditText aetBankCardType, MaterialButton btnSaveBankCard,
            TextInputLayout tilBankCardColor, TextInputLayout tilBankCardName, TextInputLayout tilBankCardNo,
            TextInputLayout tilBankCardOwner, TextInputLayout tilBankCardRemark, TextInputLayout tilBankCardType) {
        this.rootView = rootView;
        this.aetBankCardColor = aetBankCardColor;
        this.aetBankCardName = aetBankCardName;
        this.aetBankCardNo = aetBankCardNo;
        this.aetBankCardOwner = aetBankCardOwner;
        this.aetBankCardRemark = aetBankCardRemark;
        this.aetBankCardType = aetBankCardType;
        this.btnSaveBankCard = btnSaveBankCard;
        this.tilBankCardColor = tilBankCardColor;
        this.tilBankCardName = tilBankCardName;
        this.tilBankCardNo = tilBankCardNo;
        this.tilBankCardOwner = tilBankCardOwner;
        this.tilBankCardRemark = tilBankCardRemark;
        this.tilBankCardType = tilBankCardType;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
