/*
 * Links imported items to an asset looked up by name. If no asset has that name, one is created.
 * Imported items are then grouped by type, each group's money is totalled, and each total is
 * applied to the asset's balance. The asset is saved once, and every imported item gets the
 * asset's id. A new asset starts with a zero balance and a sort position one past the current
 * maximum. Its icon key depends on whether the name equals one fixed literal.
 */
package dalvivan.me.lightbookkeeping;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dalvivan.me.base.database.entities.Asset;

public final class ImportAssetAction extends Lambda implements UnaryFunction {
    public final ErrorViewModel viewModel;
    public final List<TemplateImportItem> dataImported;

    @Override
    public Object invoke(Object value) {
        this.invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Asset asset = this.viewModel.assetDao.findByName(name);
        // -1 is only a placeholder until insert returns the new row's id below.
        int assetId = asset != null ? asset.id : -1;
        if (asset == null) {
            asset = new Asset(0, name, 0.0, 2, 0, System.currentTimeMillis(),
                    this.viewModel.assetDao.getMaxSort() + 1, Intrinsics.areEqual(name, "微信") ? "asset_wx" : "asset_ali",
                    null, 0.0, false, false, 0, null, 0, null, null, null, 261905);
            // The DAO returns a long id, which is narrowed to int for the items' assetId.
            assetId = (int)this.viewModel.assetDao.insert(asset);
        }


        // group the imported items by their type
        Iterable list = this.dataImported;
        // LinkedHashMap keeps types in the order they first appear, so groups are applied to the
        // balance in import order.
        LinkedHashMap groups = new LinkedHashMap();
        Iterator itemIterator = list.iterator();

        Object key;
        while(itemIterator.hasNext()) {
            Object element = itemIterator.next();
            key = (Object)(((TemplateImportItem)element).type);
            Object value = groups.get(key);
            if(value == null) {
                // Creates and stores a group's list the first time its type is seen. Later items
                // of the same type are appended to that list.
                value = AppHelpers.putNewList(groups, key);
            }
            ((List)value).add(element);
        }

        Iterator<Map.Entry> iterator = groups.entrySet().iterator();

        while(iterator.hasNext()) {
           Map.Entry entry = iterator.next();
           Iterable ls = (Iterable)entry.getValue();
           double total = 0.0D;
           Iterator moneyIterator = ls.iterator();

           while(moneyIterator.hasNext()) {
              TemplateImportItem item = (TemplateImportItem)moneyIterator.next();
              total += item.money;
           }

           // A type that resolves to 0 takes the difference path; any other type takes the sum
           // path. Both go through String.valueOf, so BigDecimal gets the double's decimal text:
           // 0.1 stays exactly 0.1 rather than its binary expansion. The current balance is first
           // rounded to two places, half-up, so 12.345 becomes 12.35 before the group total is
           // applied.
           if(this.viewModel.resolveType((String)entry.getKey()) == 0) {
              asset.balance = AppHelpers.roundedDifference(
                      new BigDecimal(String.valueOf(total)), 2, RoundingMode.HALF_UP,
                      new BigDecimal(String.valueOf(asset.balance)).setScale(2, RoundingMode.HALF_UP));
           } else {
              asset.balance = AppHelpers.roundedSum(
                      new BigDecimal(String.valueOf(total)), 2, RoundingMode.HALF_UP,
                      new BigDecimal(String.valueOf(asset.balance)).setScale(2, RoundingMode.HALF_UP),
                      "decimalV1", "decimalV2", "this.add(other)");
           }
        }

        // Saved once, after every group has been applied, rather than once per group.
        this.viewModel.assetDao.update(asset);
        Iterator iterator1 = this.dataImported.iterator();

        while(iterator1.hasNext()) {
           TemplateImportItem importItem = (TemplateImportItem)iterator1.next();
           // Every imported item gets the same asset id, whatever its type.
           importItem.assetId = assetId;
        }

    }

    public ImportAssetAction(ErrorViewModel viewModel, List<TemplateImportItem> dataImported) {
        super(1);
        this.viewModel = viewModel;
        this.dataImported = dataImported;
    }
}
