package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.TemplateWithProperty;

/**
 * Tap on a template row. In transfer mode the item goes to the transfer dialog; otherwise a detail
 * dialog opens with a button to edit it.
 */
public final class TemplateDetailClickListener implements ItemClickListener {
   @Override
   public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int position) {
      NullChecks.checkParameterIsNotNull(adapter, "<anonymous parameter 0>");
      NullChecks.checkParameterIsNotNull(view, "<anonymous parameter 1>");
      // position must be a valid index into adapterHost.data.
      TemplateWithProperty item = this.adapterHost.data.get(position);
      TemplateFragment fragment = this.fragmentRef.this$0;
      int DEFAULT_FLAG = TemplateFragment.DEFAULT_FLAG;
      if (!fragment.isTransfer()) {
         TemplateRecord template = item.getTemplate();
         AppDialog dialog = new AppDialog(fragment.getContext(), null, 2);
         DialogUtils.setTitle(dialog, fragment.getTitleText());
         DialogUtils.customView$default(dialog, LayoutResources.template_detail_dialog, null, false, true, false, false, 54);
         dialog.show();
         // The custom view is fetched after show(), and every field below is filled on that view.
         View customView = DialogUtils.getCustomView(dialog);
         TextView textView;
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateRecordCatName);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         // Name and icon both come from the item's category, not from the template record.
         textView.setText((CharSequence)CoroutineUtils.getCategoryName(item.getCategory()));
         ImageView img = (ImageView)customView.findViewById(ViewIdResources.ivTemplateCatIcon);
         NullChecks.checkExpressionValueIsNotNull(img, "findViewById(id)");
         CoroutineUtils.setIcon(img, fragment.getContext(), CoroutineUtils.getCategoryIcon(item.getCategory()));
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateUsedTimes);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         textView.setText(fragment.getString(StringResources.template_used_times, (new Object[]{template.usedTimes})));
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateTypeMoney);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         // One line holds two values: the record type name and the formatted money amount.
         textView.setText(fragment.getString(StringResources.template_type_name_money, (new Object[]{RecordExtensions.getTypeName(template.type), CoroutineUtils.formatMoney$default(template.money, null, true, 1)})));
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateAsset);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         // The asset line is hidden when there is no asset, and its text is set only when an asset
         // exists.
         AppUtils.setVisible(textView, item.getAsset() != null);
         if (item.getAsset() != null) {
            TextView assetView = textView;
            int assetFormat = StringResources.template_use_asset;
            Object[] assetArgs = new Object[1];
            Asset it = item.getAsset();
            assetArgs[0] = it != null ? it.name : null;
            assetView.setText(fragment.getString(assetFormat, assetArgs));
         }

         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateRemark);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         textView.setText(fragment.getString(StringResources.template_use_remark, (new Object[]{template.remark})));
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateCreateDate);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         TextView dateCreate = textView;
         int createDateFormat = StringResources.create_date;
         Object[] dateArgs = new Object[1];
         DateHelper dateHelper = DateHelper.instance;
         // createTime is shown as date and time through the shared DateHelper instance.
         dateArgs[0] = DateHelper.getInstance().formatDateTime(template.createTime);
         dateCreate.setText((CharSequence)fragment.getString(createDateFormat, dateArgs));
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateEdit);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         TextView editView = textView;
         TextView editButton = editView;
         // The edit listener gets the open dialog, the fragment, the row item and its template.
         TemplateEditListener editListener = new TemplateEditListener(dialog, fragment, item, template);
         editButton.setOnClickListener(editListener);
      } else {
         // In transfer mode no detail dialog is built at all.
         fragment.showTransferDialog(item);
      }

   }

   public final TemplateListAdapter adapterHost;
   public final TemplateFragment$FragmentRef fragmentRef;

   public TemplateDetailClickListener(TemplateListAdapter adapterHost, TemplateFragment$FragmentRef fragmentRef) {
      super();
      this.adapterHost = adapterHost;
      this.fragmentRef = fragmentRef;
   }
}
