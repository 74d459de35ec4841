/*
 * Handles taps on rows of the template list. In transfer mode the tapped item goes to the
 * fragment's transfer dialog; otherwise a detail dialog is built from the item's template,
 * category and asset. The adapter supplies row data by position, and the fragment supplies the
 * context, string formatting and the transfer flag. The dialog's edit control gets a
 * TemplateEditListener holding the dialog, fragment, item and template, so editing starts from
 * inside the shown dialog.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.CategoryNames;
import dalvivan.me.base.database.forlist.TemplateWithProperty;

public final class TemplateDetailClickListener implements OnItemClickListener {
   @Override
   public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
      NullChecks.checkParameterIsNotNull(adapter, "<anonymous parameter 0>");
      NullChecks.checkParameterIsNotNull(view, "<anonymous parameter 1>");
      // The row is read by the clicked position from the adapter's current data, so the click
      // position and the data list must agree.
      TemplateWithProperty item = this.adapterHost.getData().get(position);
      TemplateFragment fragment = this.fragmentRef;
      // isTransfer picks the branch: when true, the whole item goes to showTransferDialog and no
      // detail dialog is built.
      if (!fragment.isTransfer()) {
         TemplateRecord template = item.getTemplate();
         MaterialDialog dialog = new MaterialDialog(fragment.requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
         dialog.title(StringResources.template_record, null);
         DialogCustomViewExtKt.customView(dialog, LayoutResources.template_detail_dialog, null, false, true, false, false);
         dialog.show();
         // The layout was attached as the custom view above, so every findViewById lookup below
         // searches that inflated layout.
         View customView = DialogCustomViewExtKt.getCustomView(dialog);
         TextView textView;
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateRecordCatName);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         textView.setText((CharSequence)CategoryNames.displayName(item.getCategory()));
         ImageView img = (ImageView)customView.findViewById(ViewIdResources.ivTemplateCatIcon);
         NullChecks.checkExpressionValueIsNotNull(img, "findViewById(id)");
         // The icon name is derived from the category and loaded with the fragment's context.
         TemplatePartsKt.loadCategoryIcon(img, fragment.requireContext(), TemplatePartsKt.iconName(item.getCategory()));
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateUsedTimes);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         textView.setText(fragment.getString(StringResources.template_used_times, (new Object[]{template.usedTimes})));
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateTypeMoney);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         // Combines the type name from RecordExtensions with the money text from
         // formatMoney$default into one formatted line.
         textView.setText(fragment.getString(StringResources.template_type_name_money, (new Object[]{RecordExtensions.getTypeName(template.type), CoroutineUtils.formatMoney$default(template.money, null, true, 1)})));
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateAsset);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         // The asset row is hidden when the item has no asset, and its text is set only when an
         // asset exists, so a template without one shows no empty label.
         UiUtils.setVisible(textView, item.getAsset() != null);
         if (item.getAsset() != null) {
            TextView assetView = textView;
            int assetFormat = StringResources.template_use_asset;
            Object[] assetArgs = new Object[1];
            Asset it = item.getAsset();
            // The asset name fills the single format argument of template_use_asset.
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
         // The creation date is formatted through the shared DateHelper instance before it goes
         // into the create_date string.
         dateArgs[0] = DateHelper.getInstance().formatDateTime(template.createDate);
         dateCreate.setText((CharSequence)fragment.getString(createDateFormat, dateArgs));
         textView = (TextView)customView.findViewById(ViewIdResources.tvTemplateEdit);
         NullChecks.checkExpressionValueIsNotNull(textView, "findViewById(id)");
         TextView editView = textView;
         TextView editButton = editView;
         // The edit listener also holds the dialog itself, along with the fragment, item and
         // template.
         TemplateEditListener editListener = new TemplateEditListener(dialog, fragment, item, template);
         editButton.setOnClickListener(editListener);
      } else {
         fragment.showTransferDialog(item);
      }

   }

   /**
    * Source of row data, indexed by click position.
    */
   public final TemplateListAdapter adapterHost;
   /**
    * Supplies the context, the strings, the transfer flag and the transfer dialog.
    */
   public final TemplateFragment fragmentRef;

   public TemplateDetailClickListener(TemplateListAdapter adapterHost, TemplateFragment fragmentRef) {
      super();
      this.adapterHost = adapterHost;
      this.fragmentRef = fragmentRef;
   }
}
