/*
 * Turns basic record info into a RecordWithProperty, copying the record, category and asset name
 * and passing null for the last two constructor arguments.
 */
package dalvivan.me.base.database.forlist;

public final class RecordBasicInfoKt {
    /**
     * 转换为 RecordWithProperty，不带转出、转入资产名
     */
    public static final RecordWithProperty transfer2RecordWithProperty(RecordBasicInfo $this$transfer2RecordWithProperty) {
        return new RecordWithProperty($this$transfer2RecordWithProperty.getRecord(), $this$transfer2RecordWithProperty.getCategory(), $this$transfer2RecordWithProperty.getAssetName(), null, null);
    }
}
