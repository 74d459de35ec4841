/*
 * Holds one parsed export as nullable lists of bookkeeping entities. Gson's @SerializedName binds
 * each list to a JSON key. Links between entities, such as tag references, asset-book references
 * and save-plan records, arrive as separate lists rather than nested inside their owners. hasData
 * lets a caller tell an export with content apart from one where every list is null or empty.
 */
package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.BankCard
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.MoneySavePlan
import dalvivan.me.base.database.entities.MoneySavePlanRecord
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.StatStory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.base.database.entities.TemplateRecord
import dalvivan.me.base.database.entities.Wish

/**
 * Each property reads the JSON key of the same name, except statStories, which reads the singular
 * key statStory. Every list is nullable, so a key missing from the input can leave its list null
 * rather than empty.
 */
data class ImportIOS(
    @SerializedName("books") val books: List<AccountBook>?,
    @SerializedName("categories") val categories: List<RecordCategory>?,
    @SerializedName("assets") val assets: List<Asset>?,
    @SerializedName("records") val records: List<Record>?,
    @SerializedName("budgets") val budgets: List<Budget>?,
    @SerializedName("importPlatforms") val importPlatforms: List<ImportPlatform>?,
    @SerializedName("installments") val installments: List<Installment>?,
    @SerializedName("periods") val periods: List<PeriodRecord>?,
    @SerializedName("reminders") val reminders: List<ReminderEvent>?,
    @SerializedName("tags") val tags: List<Tag>?,
    @SerializedName("tagRefs") val tagRefs: List<RecordTagCrossRef>?,
    @SerializedName("templates") val templates: List<TemplateRecord>?,
    @SerializedName("bankCards") val bankCards: List<BankCard>?,
    @SerializedName("wishes") val wishes: List<Wish>?,
    @SerializedName("remarks") val remarks: List<Remark>?,
    @SerializedName("moneySavePlans") val moneySavePlans: List<MoneySavePlan>?,
    @SerializedName("moneySavePlanRecords") val moneySavePlanRecords: List<MoneySavePlanRecord>?,
    @SerializedName("assetBookRefs") val assetBookRefs: List<AssetBookRef>?,
    @SerializedName("statStory") val statStories: List<StatStory>?
) {
    /** True when at least one of the lists holds an entry. */
    fun hasData(): Boolean {
        // Negates one chain of isNullOrEmpty checks, so a null list and an empty list count the
        // same. With records empty, tags null and every other list null, the result is false. A
        // single book alone makes it true.
        return !(books.isNullOrEmpty()
                && categories.isNullOrEmpty()
                && assets.isNullOrEmpty()
                && records.isNullOrEmpty()
                && budgets.isNullOrEmpty()
                && importPlatforms.isNullOrEmpty()
                && installments.isNullOrEmpty()
                && periods.isNullOrEmpty()
                && reminders.isNullOrEmpty()
                && tags.isNullOrEmpty()
                && tagRefs.isNullOrEmpty()
                && templates.isNullOrEmpty()
                && bankCards.isNullOrEmpty()
                && wishes.isNullOrEmpty()
                && remarks.isNullOrEmpty()
                && moneySavePlans.isNullOrEmpty()
                && moneySavePlanRecords.isNullOrEmpty()
                && assetBookRefs.isNullOrEmpty()
                && statStories.isNullOrEmpty())
    }
}
