/*
 * Builds a new Record from values held in shared mutable references when clicked, wraps it with
 * display names in a RecordInfo, passes it to IntentRouter.openNewRecord, then clears ParseCache.
 * The references are read at click time, so the latest edits are used. The stored amount is
 * MoneyMath.subtract2 of originalAmount and price, and price is also passed on its own.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithParent;
import dalvivan.me.base.database.forlist.RecordInfo;

public final class SaveRecordClickListener implements View.OnClickListener {
    /**
     * The reference objects are kept, not their values; each click reads whatever element they
     * hold then.
     */
    public final IntWrapper recordType;
    public final DoubleRef originalAmount;
    public final DoubleRef price;
    public final MutableRef remark;
    public final LongRef date;
    public final MutableRef categoryRef;
    public final MutableRef assetRef;
    public final MutableRef toAssetRef;
    public final LongRef timeStamp;
    public final TextView debtLabel;
    /**
     * Passed unchanged as the last argument of the RecordInfo.
     */
    public final ArrayList assets;
    public final Chip includeChip;
    public final Chip reimburseChip;

    /**
     * The eighth argument becomes timeStamp and the ninth toAssetRef, which is not the order the
     * fields are declared in.
     */
    public SaveRecordClickListener(IntWrapper intWrapper, DoubleRef doubleRef, DoubleRef doubleRef2, MutableRef mutableRef, LongRef longRef, MutableRef mutableRef2, MutableRef mutableRef3, LongRef longRef2, MutableRef mutableRef4, TextView textView, ArrayList arrayList, Chip chip, Chip chip2) {
        this.recordType = intWrapper;
        this.originalAmount = doubleRef;
        this.price = doubleRef2;
        this.remark = mutableRef;
        this.date = longRef;
        this.categoryRef = mutableRef2;
        this.assetRef = mutableRef3;
        this.timeStamp = longRef2;
        this.toAssetRef = mutableRef4;
        this.debtLabel = textView;
        this.assets = arrayList;
        this.includeChip = chip;
        this.reimburseChip = chip2;
    }

    @Override
    public final void onClick(View it) {
        // The two chip flags are true only when the chip is visible and checked, so a hidden chip
        // that is still checked is stored as false.
        String bookId = ParseViewFactory.getBookId();
        String remarkText = (String) this.remark.element;
        String trimmedRemark;
        // A null remark, or a null normalized result, becomes the empty string, so the record
        // never holds a null remark.
        if (remarkText == null || (trimmedRemark = StringUtils3.normalize(remarkText).toString()) == null) {
            trimmedRemark = "";
        }
        // Missing category or asset is stored as id -1
        Record record = new Record(bookId,
                this.recordType.element,
                0,
                MoneyMath.subtract2(this.originalAmount.element, this.price.element),
                trimmedRemark,
                this.date.element,
                this.categoryRef.element != null ? ((RecordCategory) this.categoryRef.element).getId() : -1L,
                this.assetRef.element != null ? ((Asset) this.assetRef.element).getId() : -1L,
                this.assetRef.element != null ? ((Asset) this.assetRef.element).getId() : -1L,
                this.toAssetRef.element != null ? ((Asset) this.toAssetRef.element).getId() : -1L,
                this.timeStamp.element,
                this.includeChip.getVisibility() == View.VISIBLE && this.includeChip.isChecked(),
                this.reimburseChip.getVisibility() == View.VISIBLE && this.reimburseChip.isChecked(),
                0L,
                0L,
                null,
                null,
                this.price.element,
                8118276);

        // The category is wrapped with a null parent even when no category is set; the asset name
        // is passed twice, just as the asset id is in the record, and the debt label's current
        // text is included.
        RecordInfo info = new RecordInfo(record,
                new CategoryWithParent((RecordCategory) categoryRef.element, null),
                assetRef.element != null ? ((Asset) assetRef.element).getName() : null,
                assetRef.element != null ? ((Asset) assetRef.element).getName() : null,
                toAssetRef.element != null ? ((Asset) toAssetRef.element).getName() : null,
                StringUtils.textOf(debtLabel),
                assets);
        IntentRouter.openNewRecord(info, 0L, 0L, null, 510);
        // ParseCache is cleared only after the open call has returned.
        ParseCache.clear();
    }
}
