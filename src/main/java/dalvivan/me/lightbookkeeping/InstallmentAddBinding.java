/*
 * Gives the installment add screen typed references to its views: the edit texts that hold each
 * plan setting, the TextInputLayouts that frame some of them, three text views, a button and a
 * container. It only stores what the constructor receives; nothing here inflates, finds or checks
 * views, so whoever builds it decides which view each field points at.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of installment_add_activity; getRoot returns the SmartRefreshLayout.
 */
public final class InstallmentAddBinding implements ViewBinding {
    public final SmartRefreshLayout rootView;
    /**
     * Each aet field is an AppCompatEditText and so a TextView, which lets it be passed wherever a
     * TextView field is taken, such as the setting dialogs that write the chosen text into their
     * field.
     */
    public final AppCompatEditText aetInstallmentAsset;
    public final AppCompatEditText aetInstallmentBook;
    public final AppCompatEditText aetInstallmentCalculateWay;
    public final AppCompatEditText aetInstallmentCategory;
    public final AppCompatEditText aetInstallmentCharge;
    public final AppCompatEditText aetInstallmentChargeWay;
    public final AppCompatEditText aetInstallmentMoney;
    public final AppCompatEditText aetInstallmentName;
    public final AppCompatEditText aetInstallmentPeriods;
    public final AppCompatEditText aetInstallmentRemainderIn;
    public final AppCompatEditText aetInstallmentStartDate;
    public final MaterialButton btnBilledPlan;
    public final LinearLayout llInstallmentShopping;
    /**
     * Only six of the eleven edit texts have a matching til field: asset, book, calculate way,
     * charge, money and start date; category, charge way, name, periods and remainder in have
     * none.
     */
    public final TextInputLayout tilInstallmentAsset;
    public final TextInputLayout tilInstallmentBook;
    public final TextInputLayout tilInstallmentCalculateWay;
    public final TextInputLayout tilInstallmentCharge;
    public final TextInputLayout tilInstallmentMoney;
    public final TextInputLayout tilInstallmentStartDate;
    /**
     * Unlike the aet fields, these three are plain TextViews meant for display, not input.
     */
    public final TextView tvInstallmentChargeTip;
    public final TextView tvInstallmentPerPeriodMoney;
    public final TextView tvInstallmentRemainderTip;

    /**
     * Arguments are stored in the order given with no null checks; eleven of them share the type
     * AppCompatEditText and six share TextInputLayout, so swapping two of the same type still
     * compiles but binds the wrong views.
     */
    public InstallmentAddBinding(SmartRefreshLayout rootView, AppCompatEditText aetInstallmentAsset, AppCompatEditText aetInstallmentBook, AppCompatEditText aetInstallmentCalculateWay, AppCompatEditText aetInstallmentCategory, AppCompatEditText aetInstallmentCharge, AppCompatEditText aetInstallmentChargeWay, AppCompatEditText aetInstallmentMoney, AppCompatEditText aetInstallmentName, AppCompatEditText aetInstallmentPeriods, AppCompatEditText aetInstallmentRemainderIn, AppCompatEditText aetInstallmentStartDate, MaterialButton btnBilledPlan, LinearLayout llInstallmentShopping, TextInputLayout tilInstallmentAsset, TextInputLayout tilInstallmentBook, TextInputLayout tilInstallmentCalculateWay, TextInputLayout tilInstallmentCharge, TextInputLayout tilInstallmentMoney, TextInputLayout tilInstallmentStartDate, TextView tvInstallmentChargeTip, TextView tvInstallmentPerPeriodMoney, TextView tvInstallmentRemainderTip) {
        this.rootView = rootView;
        this.aetInstallmentAsset = aetInstallmentAsset;
        this.aetInstallmentBook = aetInstallmentBook;
        this.aetInstallmentCalculateWay = aetInstallmentCalculateWay;
        this.aetInstallmentCategory = aetInstallmentCategory;
        this.aetInstallmentCharge = aetInstallmentCharge;
        this.aetInstallmentChargeWay = aetInstallmentChargeWay;
        this.aetInstallmentMoney = aetInstallmentMoney;
        this.aetInstallmentName = aetInstallmentName;
        this.aetInstallmentPeriods = aetInstallmentPeriods;
        this.aetInstallmentRemainderIn = aetInstallmentRemainderIn;
        this.aetInstallmentStartDate = aetInstallmentStartDate;
        this.btnBilledPlan = btnBilledPlan;
        this.llInstallmentShopping = llInstallmentShopping;
        this.tilInstallmentAsset = tilInstallmentAsset;
        this.tilInstallmentBook = tilInstallmentBook;
        this.tilInstallmentCalculateWay = tilInstallmentCalculateWay;
        this.tilInstallmentCharge = tilInstallmentCharge;
        this.tilInstallmentMoney = tilInstallmentMoney;
        this.tilInstallmentStartDate = tilInstallmentStartDate;
        this.tvInstallmentChargeTip = tvInstallmentChargeTip;
        this.tvInstallmentPerPeriodMoney = tvInstallmentPerPeriodMoney;
        this.tvInstallmentRemainderTip = tvInstallmentRemainderTip;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
