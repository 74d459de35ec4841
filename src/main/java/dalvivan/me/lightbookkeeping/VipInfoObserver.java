/*
 * Fills the VIP charge page when a ResultInfo carrying VipInfo arrives. A successful result with
 * data builds a function list adapter on the activity's common recycler view. That adapter gets a
 * privilege header, a tip footer, a horizontal product list inserted as another header, a policy
 * footer, and the activation-code button listener. The received VipInfo is passed to the product
 * and policy listeners. Any other result shows a long toast that includes the result message.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.settings.ui.user.vip.VipChargeActivity;

/**
 * Implements the raw Observer type, so onChanged receives an untyped value and casts it to
 * ResultInfo itself.
 */
public final class VipInfoObserver<T> implements Observer {
    public VipInfoObserver(VipChargeActivity activity) {
        this.activity = activity;
    }

    /**
     * On success with data, this builds the page: the function list with its header and footers, a
     * product list added as a header, and the activation-code button listener. In every other case a long
     * toast shows the result message.
     */
    public final void onChanged(Object result) {
        ResultInfo it = (ResultInfo) result;
        // The data is read before the success check so it can be logged whenever it is present,
        // even on a failed result.
        VipInfo t = (VipInfo) it.data;
        if (t != null) {
            CommonUtils.logDebugWithDefaultTag(null, "VIP INFO\uff1a" + t, 1);

        }

        Intrinsics.checkNotNullExpressionValue(it, "it");
        // A successful result with null data still takes the toast branch.
        if (CommonUtils.isSuccess(it) && t != null) {
            // Copies the functions into a new list so the adapter holds its own list.
            List functionList = new ArrayList<>(t.getFunctions());
            VipFunctionAdapter functionAdapter = new VipFunctionAdapter(functionList);
            RecyclerView commonList = VipChargeActivity.getCommonBinding(this.activity).recyclerViewCommon;
            Intrinsics.checkNotNullExpressionValue(commonList, "selfPageVB.recyclerViewCommon");
            RecyclerView header = commonList;
            View privilegeHeader = VipChargePartsKt.createHeaderTextView(header, StringRes.vip_privilege);
            commonList = VipChargeActivity.getCommonBinding(this.activity).recyclerViewCommon;
            Intrinsics.checkNotNullExpressionValue(commonList, "selfPageVB.recyclerViewCommon");
            RecyclerView footer = commonList;
            View functionFooter = VipChargePartsKt.createFooterTextView(footer, StringRes.vip_func_list_footer_tip, 0);
            commonList = VipChargeActivity.getCommonBinding(this.activity).recyclerViewCommon;
            Intrinsics.checkNotNullExpressionValue(commonList, "selfPageVB.recyclerViewCommon");
            // The privilege header goes into attachAnimationAdapter together with the adapter and
            // the recycler view, before any footer is added.
            CalendarTabPartsKt.attachAnimationAdapter(functionAdapter, null, privilegeHeader, commonList, null);
            functionAdapter.addFooterView(functionFooter);
            commonList = VipChargeActivity.getCommonBinding(this.activity).recyclerViewCommon;
            Intrinsics.checkNotNullExpressionValue(commonList, "selfPageVB.recyclerViewCommon");
            RecyclerView productHeader = commonList;
            // The product list lives in its own inflated layout, which is later added to the
            // function adapter as a header.
            View productHeaderView = CalendarTabPartsKt.inflate(productHeader, LayoutRes2.common_recycler_view_layout);
            View foundView = productHeaderView.findViewById(ViewIds9.commonRecyclerViewLayout);
            Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(id)");
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) foundView;
            smartRefreshLayout.setBackgroundResource(DrawableIds5.ripple_bg_round_item_on_page_primary_layer1);
            ViewGroup.LayoutParams layoutParams = smartRefreshLayout.getLayoutParams();
            // The margin is set only when the params are RecyclerView.LayoutParams; otherwise the
            // layout keeps its inflated margins.
            RecyclerView.LayoutParams params = (layoutParams instanceof RecyclerView.LayoutParams) ? (RecyclerView.LayoutParams) layoutParams : null;
            if (params != null) {
                // Leaves an 8dp gap below the product block.
                params.bottomMargin = CommonUtils.dpToPxInt(8, this.activity);
            }

            foundView = productHeaderView.findViewById(ViewIds9.recyclerViewCommon);
            Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(id)");
            RecyclerView recyclerView = (RecyclerView) foundView;
            // Sets 12dp vertical and 8dp horizontal padding around the product items.
            int padVertical = CommonUtils.dpToPxInt(12, this.activity);
            int padHorizontal = CommonUtils.dpToPxInt(8, this.activity);
            recyclerView.setPadding(padHorizontal, padVertical, padHorizontal, padVertical);
            LinearLayoutManager llm = new LinearLayoutManager(this.activity);
            // 0 is LinearLayoutManager.HORIZONTAL, so the products scroll sideways.
            llm.setOrientation(0);
            recyclerView.setLayoutManager(llm);
            List productList = new ArrayList<>(t.getProducts());
            VipChargeTypeAdapter productAdapter = new VipChargeTypeAdapter(productList);
            recyclerView.setAdapter(productAdapter);
            // The listener receives the product adapter, this observer and the VipInfo.
            productAdapter.setOnItemClickListener(new VipFuncClickListener(productAdapter, this, t));
            // Index 0 puts the product block in the first header slot.
            functionAdapter.addHeaderView(productHeaderView, 0);
            commonList = VipChargeActivity.getCommonBinding(this.activity).recyclerViewCommon;
            Intrinsics.checkNotNullExpressionValue(commonList, "selfPageVB.recyclerViewCommon");
            RecyclerView footerView = commonList;
            // This footer uses the theme's colorAccent, unlike the function footer, whose color
            // argument is 0.
            View policyFooterView = VipChargePartsKt.createFooterTextView(footerView, StringRes.vip_policy_footer_tip, CommonUtils.getAttrColor(this.activity, androidx.appcompat.R.attr.colorAccent));
            policyFooterView.setOnClickListener(new VipPolicyClickListener(this, t));
            // Index 1 places the policy footer after the function tip footer added earlier.
            functionAdapter.addFooterView(policyFooterView, 1);
            ViewBinding viewBinding = this.activity.topViewBinding;
            // Throws if topViewBinding is null; the next line then casts it to
            // VipChargeUserInfoLayoutBinding.
            Intrinsics.checkNotNull(viewBinding);
            ((VipChargeUserInfoLayoutBinding) this.activity.topViewBinding).btnActivationCodeCharge.setOnClickListener(new VipChargeClickListener(this));
        } else {
            VipChargeActivity chargeActivity = this.activity;
            // The result message is formatted into the vip_info_get_error string.
            String message = chargeActivity.getString(StringRes.vip_info_get_error, it.message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.vip_info_get_error, it.message)");
            UiUtilsKt.toastLong(chargeActivity, message, 0, 2);

        }
    }

    public final VipChargeActivity activity;
}
