package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import dalvivan.me.settings.ui.user.vip.VipChargeActivity;

public final class VipInfoObserver<T> implements Observer {
    public VipInfoObserver(VipChargeActivity activity) {
        this.activity = activity;
    }

    /**
     * On success with data, this builds the page: the function list with its header and footers, a
     * product list added as a header, and the buy button listener. In every other case a long
     * toast shows the result message.
     */
    public final void onChanged(Object result) {
        ResultInfo it = (ResultInfo) result;
        VipInfo t = (VipInfo) it.data;
        if (t != null) {
            // The data is logged whenever it is present, even when the result is not a success.
            CommonUtils.logDebugWithDefaultTag(null, "VIP INFO\uff1a" + t, 1);

        }

        oDO0ODDD.OD(it, "it");
        if (CommonUtils.isSuccess(it) && t != null) {
            List functionList = CollectionUtils.copyList(t.getFunctions());
            VipFunctionAdapter functionAdapter = new VipFunctionAdapter(functionList);
            RecyclerView commonList = VipChargeActivity.getSelfPageVB(this.activity).recyclerViewCommon;
            oDO0ODDD.OD(commonList, "selfPageVB.recyclerViewCommon");
            RecyclerView header = commonList;
            View privilegeHeader = O0DO0Do0oO.createHeaderTextView(header, StringRes.vip_privilege, null, 0.0F, 0, 0, 0, false, 126);
            commonList = VipChargeActivity.getSelfPageVB(this.activity).recyclerViewCommon;
            oDO0ODDD.OD(commonList, "selfPageVB.recyclerViewCommon");
            RecyclerView footer = commonList;
            View functionFooter = O0DO0Do0oO.createFooterTextView(footer, StringRes.vip_func_list_footer_tip, null, 0, 6);
            commonList = VipChargeActivity.getSelfPageVB(this.activity).recyclerViewCommon;
            oDO0ODDD.OD(commonList, "selfPageVB.recyclerViewCommon");
            CommonUtils.attachAnimationAdapter$default(functionAdapter, null, null, privilegeHeader, functionFooter, false, false, commonList, 51);
            commonList = VipChargeActivity.getSelfPageVB(this.activity).recyclerViewCommon;
            oDO0ODDD.OD(commonList, "selfPageVB.recyclerViewCommon");
            RecyclerView productHeader = commonList;
            View productHeaderView = O0DO0Do0oO.inflateView(productHeader, LayoutRes2.common_recycler_view_layout);
            View foundView = productHeaderView.findViewById(ViewIds9.commonRecyclerViewLayout);
            oDO0ODDD.OD(foundView, "findViewById(id)");
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) foundView;
            smartRefreshLayout.setBackgroundResource(DrawableIds5.ripple_bg_round_item_on_page_primary_layer1);
            ViewGroup.LayoutParams layoutParams = smartRefreshLayout.getLayoutParams();
            // The 8dp bottom margin is applied only when the params are RecyclerView params.
            // Otherwise it is skipped.
            RecyclerView.LayoutParams params = (layoutParams instanceof RecyclerView.LayoutParams) ? (RecyclerView.LayoutParams) layoutParams : null;
            if (params != null) {
                params.bottomMargin = CommonUtils.dpToPxInt(8, this.activity.getContext());
            }

            foundView = productHeaderView.findViewById(ViewIds9.recyclerViewCommon);
            oDO0ODDD.OD(foundView, "findViewById(id)");
            RecyclerView recyclerView = (RecyclerView) foundView;
            // Padding is 12dp vertical and 8dp horizontal, converted for the current screen
            // density.
            int padVertical = CommonUtils.dpToPxInt(12, this.activity.getContext());
            int padHorizontal = CommonUtils.dpToPxInt(8, this.activity.getContext());
            recyclerView.setPadding(padHorizontal, padVertical, padHorizontal, padVertical);
            LinearLayoutManager llm = new LinearLayoutManager(this.activity.getContext());
            llm.ODo0(0);
            recyclerView.setLayoutManager(llm);
            List productList = CollectionUtils.copyList(t.getProducts());
            VipProductAdapter productAdapter = new VipProductAdapter(productList);
            recyclerView.setAdapter(productAdapter);
            // The click listeners receive this observer and the same VipInfo, so clicks act on the
            // data shown here.
            productAdapter.setOnItemClickListener(new VipChargeItemClickListener(productAdapter, this, t));
            // The product view is added to functionAdapter as a header after the adapter was
            // attached with the privilege header.
            BudgetFeature.addHeaderView$default(functionAdapter, productHeaderView, 0, 0, 4, null);
            commonList = VipChargeActivity.getSelfPageVB(this.activity).recyclerViewCommon;
            oDO0ODDD.OD(commonList, "selfPageVB.recyclerViewCommon");
            RecyclerView footerView = commonList;
            // Only the policy footer is tinted with the theme color and made clickable.
            View policyFooterView = O0DO0Do0oO.createFooterTextView(footerView, StringRes.vip_policy_footer_tip, (String) null, CommonUtils.getThemeColor(this.activity, ThemeColors.colorThemeDefault), 2);
            policyFooterView.setOnClickListener(new VipPolicyClickListener(this, t));
            BudgetFeature.addFooterView$default(functionAdapter, policyFooterView, 1, 0, 4, null);
            ViewBinding viewBinding = this.activity.binding;
            oDO0ODDD.oODD(viewBinding);
            ((VipChargeBinding) viewBinding).buyButton.setOnClickListener(new VipChargeButtonListener(this));
        } else {
            VipChargeActivity chargeActivity = this.activity;
            // This branch also covers a success with null data. it.message is formatted into the
            // error text.
            String message = chargeActivity.getString(StringRes.vip_info_get_error, it.message);
            oDO0ODDD.OD(message, "getString(R.string.vip_info_get_error, it.message)");
            ToastUtil.toastLong(chargeActivity, message, 0, 2);

        }
    }

    public final VipChargeActivity activity;
}
