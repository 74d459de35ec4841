/*
 * Mutable value holder for a bookkeeping record template: type, remark, amounts, category, two
 * asset ids, use count, auto-save flag, book and creation time. Equality, hashing and text form
 * cover all twelve fields, so two templates are equal only when every field matches. Because all
 * fields except createDate can be reassigned, the hash changes when they do.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateRecord {
   public int id;
   public int type;
   public String remark;
   public double money;
   public double fee;
   /**
    * The only nullable numeric field; equality compares it with a null-safe check, and hashing
    * counts null as 0.
    */
   public Integer recordCatId;
   public int assetId;
   public int assetId2;
   public int usedTimes;
   public boolean autoSave;
   public int bookId;
   /**
    * The only field fixed at construction.
    */
   public final long createDate;

   public TemplateRecord(int id, int type, String remark, double money, double fee, Integer recordCatId, int assetId, int assetId2, int usedTimes, boolean autoSave, int bookId, long createDate) {
      this.id = id;
      this.type = type;
      this.remark = remark;
      this.money = money;
      this.fee = fee;
      this.recordCatId = recordCatId;
      this.assetId = assetId;
      this.assetId2 = assetId2;
      this.usedTimes = usedTimes;
      this.autoSave = autoSave;
      this.bookId = bookId;
      this.createDate = createDate;
   }

   @Override
   public boolean equals(Object other) {
      // A reference compared with itself is equal at once; any other TemplateRecord is compared
      // field by field.
      if(this != other) {
         if(other instanceof TemplateRecord) {
            TemplateRecord record = (TemplateRecord)other;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // keeps equals consistent with Double.hashCode.
            if(this.id != record.id || this.type != record.type || !Intrinsics.areEqual(this.remark, record.remark) || Double.compare(this.money, record.money) != 0 || Double.compare(this.fee, record.fee) != 0 || !Intrinsics.areEqual(this.recordCatId, record.recordCatId) || this.assetId != record.assetId || this.assetId2 != record.assetId2 || this.usedTimes != record.usedTimes || this.autoSave != record.autoSave || this.bookId != record.bookId || this.createDate != record.createDate) {
               return false;
            }

            return true;
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      // The hash folds fields in declaration order as h*31+next; a null remark or recordCatId
      // contributes 0.
      int result = (Integer.hashCode(this.id) * 31 + Integer.hashCode(this.type)) * 31;
      String remark = this.remark;
      int remarkHash;
      if(remark != null) {
         remarkHash = remark.hashCode();
      } else {
         remarkHash = 0;
      }

      int partial = (((result + remarkHash) * 31 + Double.hashCode(this.money)) * 31 + Double.hashCode(this.fee)) * 31;
      Integer recordCatId = this.recordCatId;
      int recordCatHash = 0;
      if(recordCatId != null) {
         recordCatHash = recordCatId.hashCode();
      }

      partial = ((((partial + recordCatHash) * 31 + Integer.hashCode(this.assetId)) * 31 + Integer.hashCode(this.assetId2)) * 31 + Integer.hashCode(this.usedTimes)) * 31;
      // autoSave contributes 1 or 0 before bookId and createDate are folded in.
      int autoSaveHash = this.autoSave ? 1 : 0;

      // Changing any field changes the hash, so a template must not be mutated while it is a key
      // in a hash-based collection.
      return ((partial + autoSaveHash) * 31 + Integer.hashCode(this.bookId)) * 31 + Long.hashCode(this.createDate);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("TemplateRecord(id=");
      builder.append(this.id).append(", type=").append(this.type).append(", remark=").append(this.remark).append(", money=").append(this.money).append(", fee=");
      builder.append(this.fee).append(", recordCatId=").append(this.recordCatId).append(", assetId=").append(this.assetId).append(", assetId2=").append(this.assetId2).append(", usedTimes=").append(this.usedTimes);
      builder.append(", autoSave=").append(this.autoSave).append(", bookId=").append(this.bookId).append(", createDate=");
      return builder.append(this.createDate).append(")").toString();
   }
}
