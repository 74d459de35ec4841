/*
 * Holds an annual bookkeeping report as nested Parcelable sections so that the whole report can
 * travel through an Android Parcel. The top-level writer writes the cover icon count and pairs.
 * Then, for each of the four optional sections, it writes a 0/1 presence flag, followed (when the
 * flag is 1) by that section's own writeToParcel output. AnnualReportDataCreator reads the same
 * sequence back, using each section's CREATOR. Every reader consumes values in exactly the order
 * its writer produced them, so a field must be added, removed or reordered in the writer and its
 * reader together. AnnualReview also formats its income/expense ratio for display.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.annualreport.data

import android.os.Parcel
import android.os.Parcelable
import dalvivan.me.lightbookkeeping.MoneyFormatter
import dalvivan.me.lightbookkeeping.Pair2

/**
 * Every section is nullable and defaults to null, and the icon list defaults to empty, so a partly
 * filled report can still be parcelled and read back with the same nulls.
 */
data class AnnualReportData(
        var coverTop3CategoryIcons: List<Pair2<String, String>> = emptyList(),
        var annualReview: AnnualReview? = null,
        var annualCategory: AnnualCategory? = null,
        var annualAsset: AnnualAsset? = null,
        var annualSummary: AnnualSummary? = null
) : Parcelable {

    /**
     * The icon count goes first so the creator knows how many serializable entries follow; an
     * empty list writes only a 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coverTop3CategoryIcons.size)
        for (coverTop3CategoryIcon in coverTop3CategoryIcons) {
            // writeSerializable requires Pair2 to be Serializable, and the creator casts each
            // entry back to Pair2<String, String> without checking its type arguments.
            dest.writeSerializable(coverTop3CategoryIcon)
        }
        // The blocks run in the order review, category, asset, summary, which is the order of the
        // creator's constructor arguments. Swapping two blocks would feed one section's bytes to
        // another section's creator.
        if (annualReview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            annualReview!!.writeToParcel(dest, flags)
        }
        if (annualCategory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            annualCategory!!.writeToParcel(dest, flags)
        }
        if (annualAsset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            annualAsset!!.writeToParcel(dest, flags)
        }

        if (annualSummary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            annualSummary!!.writeToParcel(dest, flags)
        }
    }


    /**
     * 0 means no file descriptors are among the contents; every describeContents here returns 0.
     */
    override fun describeContents() = 0

    /**
     * Holds summary text plus a list of name/value lines; its layout is the string, the count,
     * then each ReportSummary with no per-item flag.
     */
    data class AnnualSummary(
            var summary: String = "",
            var reportSummaryList: List<ReportSummary> = emptyList()
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(summary)
            dest.writeInt(reportSummaryList.size)
            reportSummaryList.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        class AnnualSummaryCreator : Parcelable.Creator<AnnualSummary> {
            override fun createFromParcel(parcel: Parcel): AnnualSummary {
                // summary is never null when written, so !! only throws NullPointerException if
                // the stream has fallen out of step with the writer.
                val summary = parcel.readString()!!
                val reportSummaryListSize = parcel.readInt()
                // MutableList calls the lambda once per index in order, so each call consumes the
                // next ReportSummary; a count of 0 reads nothing and yields an empty list.
                val reportSummaryList = MutableList(reportSummaryListSize) {
                    ReportSummary.CREATOR.createFromParcel(parcel)
                }
                return AnnualSummary(summary, reportSummaryList)
            }

            override fun newArray(size: Int): Array<AnnualSummary?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Unlike the sections, its fields are read-only vals, and it is written as two strings,
         * name then value.
         */
        data class ReportSummary(
                val name: String = "",
                val value: String = ""
        ) : Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeString(value)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ReportSummary> {
                    override fun createFromParcel(parcel: Parcel): ReportSummary {
                        val name = parcel.readString()!!
                        val value = parcel.readString()!!
                        return ReportSummary(name, value)
                    }

                    override fun newArray(size: Int): Array<ReportSummary?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            /**
             * The creator is a named class instead of an object, but it is still published through
             * the static CREATOR field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<AnnualSummary> = AnnualSummaryCreator()
        }
    }

    /**
     * Holds the leading categories plus the single largest expense and largest income entries,
     * each kept as a date, a name and an amount.
     */
    data class AnnualCategory(
            var topCategories: List<ReportCategory> = emptyList(),
            var maxExpenseCategoryDate: String = "",
            var maxExpenseCategoryName: String = "",
            var maxExpenseCategoryMoney: Double = 0.0,
            var maxIncomeCategoryDate: String = "",
            var maxIncomeCategoryName: String = "",
            var maxIncomeCategoryMoney: Double = 0.0
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Layout: count, each ReportCategory, then the expense trio (date, name, money), then the
         * income trio in the same order; AnnualCategoryCreator reads in exactly this sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(topCategories.size)
            topCategories.forEach {
                it.writeToParcel(dest, flags)
            }
            dest.writeString(maxExpenseCategoryDate)
            dest.writeString(maxExpenseCategoryName)
            dest.writeDouble(maxExpenseCategoryMoney)
            dest.writeString(maxIncomeCategoryDate)
            dest.writeString(maxIncomeCategoryName)
            dest.writeDouble(maxIncomeCategoryMoney)
        }

        class AnnualCategoryCreator : Parcelable.Creator<AnnualCategory> {
            override fun createFromParcel(parcel: Parcel): AnnualCategory {
                val topCategoriesSize = parcel.readInt()
                // The categories must be read before the expense and income strings, because the
                // writer puts the list first.
                val topCategories = MutableList(topCategoriesSize) {
                    ReportCategory.CREATOR.createFromParcel(parcel)
                }
                val maxExpenseCategoryDate = parcel.readString()!!
                val maxExpenseCategoryName = parcel.readString()!!
                val maxExpenseCategoryMoney = parcel.readDouble()
                val maxIncomeCategoryDate = parcel.readString()!!
                val maxIncomeCategoryName = parcel.readString()!!
                val maxIncomeCategoryMoney = parcel.readDouble()

                return AnnualCategory(
                        topCategories,
                        maxExpenseCategoryDate,
                        maxExpenseCategoryName,
                        maxExpenseCategoryMoney,
                        maxIncomeCategoryDate,
                        maxIncomeCategoryName,
                        maxIncomeCategoryMoney
                )
            }

            override fun newArray(size: Int): Array<AnnualCategory?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * Has no defaults, so all six values must be supplied, both when built and when read back.
         */
        data class ReportCategory(
                val categoryIcon: String,
                val categoryName: String,
                val categoryType: Int,
                val ratio: Double,
                val money: Double,
                val count: Int
        ) : Parcelable {

            override fun describeContents() = 0

            /**
             * Written as two strings, an int, two doubles and an int; the creator must read those
             * types in this order, since a Parcel holds no field names.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(categoryIcon)
                dest.writeString(categoryName)
                dest.writeInt(categoryType)
                dest.writeDouble(ratio)
                dest.writeDouble(money)
                dest.writeInt(count)
            }

            class ReportCategoryCreator : Parcelable.Creator<ReportCategory> {
                override fun createFromParcel(parcel: Parcel): ReportCategory {
                    val categoryIcon = parcel.readString()!!
                    val categoryName = parcel.readString()!!
                    val categoryType = parcel.readInt()
                    val ratio = parcel.readDouble()
                    val money = parcel.readDouble()
                    val count = parcel.readInt()
                    // Named arguments make the constructor order irrelevant here, but the order of
                    // the read statements above still has to match the writer.
                    return ReportCategory(
                            categoryIcon = categoryIcon,
                            categoryName = categoryName,
                            categoryType = categoryType,
                            ratio = ratio,
                            money = money,
                            count = count)
                }

                override fun newArray(size: Int): Array<ReportCategory?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ReportCategory> = ReportCategoryCreator()
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AnnualCategory> = AnnualCategoryCreator()
        }

    }

    /**
     * Holds the most-used asset's name, its count and ratio, plus a total discount; written as
     * string, int, double, double.
     */
    data class AnnualAsset(
            var maxAssetName: String = "",
            var maxAssetCount: Int = 0,
            var maxAssetRatio: Double = 0.0,
            var totalDiscount: Double = 0.0
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(maxAssetName)
            dest.writeInt(maxAssetCount)
            dest.writeDouble(maxAssetRatio)
            dest.writeDouble(totalDiscount)
        }

        class AnnualAssetCreator : Parcelable.Creator<AnnualAsset> {
            override fun createFromParcel(parcel: Parcel): AnnualAsset {
                // Kotlin evaluates named arguments in the order they are written, which here
                // matches the write order, so the reads stay in step.
                return AnnualAsset(
                        maxAssetName = parcel.readString()!!,
                        maxAssetCount = parcel.readInt(),
                        maxAssetRatio = parcel.readDouble(),
                        totalDiscount = parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<AnnualAsset?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AnnualAsset> = AnnualAssetCreator()
        }
    }

    /**
     * Yearly totals, monthly averages and monthly peaks, fifteen values in all, parcelled in
     * declaration order.
     */
    data class AnnualReview(
            var totalBillDays: Int = 0,
            var totalBillCount: Int = 0,
            var totalExpenseCount: Int = 0,
            var totalExpense: Double = 0.0,
            var totalIncomeCount: Int = 0,
            var totalIncome: Double = 0.0,
            var averageMonthExpense: Double = 0.0,
            var averageMonthIncome: Double = 0.0,
            var incomeExpenseRatio: Double = 0.0,
            var maxExpenseMonth: Int = 0,
            var maxIncomeMonth: Int = 0,
            var maxExpenseMonthMoney: Double = 0.0,
            var maxIncomeMonthMoney: Double = 0.0,
            var maxBillCountDate: String = "",
            var maxBillCount: Int = 0
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * This order must equal the constructor's parameter order, because CREATOR reads
         * positionally; for example, the fourth value written is the totalExpense double.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(totalBillDays)
            dest.writeInt(totalBillCount)
            dest.writeInt(totalExpenseCount)
            dest.writeDouble(totalExpense)
            dest.writeInt(totalIncomeCount)
            dest.writeDouble(totalIncome)
            dest.writeDouble(averageMonthExpense)
            dest.writeDouble(averageMonthIncome)
            dest.writeDouble(incomeExpenseRatio)
            dest.writeInt(maxExpenseMonth)
            dest.writeInt(maxIncomeMonth)
            dest.writeDouble(maxExpenseMonthMoney)
            dest.writeDouble(maxIncomeMonthMoney)
            dest.writeString(maxBillCountDate)
            dest.writeInt(maxBillCount)
        }

        companion object CREATOR : Parcelable.Creator<AnnualReview> {
            /**
             * The nth read fills the nth constructor parameter, so reordering the parameters
             * alone, even with writeToParcel left as it is, would mix up the values read back.
             */
            override fun createFromParcel(parcel: Parcel) = AnnualReview(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<AnnualReview?>(size)
        }

        /**
         * Ratios above 1000 collapse to the fixed text ">1000%", so 1500.0 gives ">1000%". A ratio
         * of exactly 1000.0, and anything lower including negatives, goes to MoneyFormatter with
         * "%" appended.
         */
        fun formatIncomeExpenseRatio(): String {
            return if (incomeExpenseRatio > 1000) {
                ">1000%"
            } else MoneyFormatter.format(incomeExpenseRatio, 5, true, false) + "%"
        }
    }

    /**
     * Rebuilds the root report by reading the icons and then the four flagged sections, mirroring
     * the top-level writeToParcel.
     */
    class AnnualReportDataCreator : Parcelable.Creator<AnnualReportData> {
        override fun createFromParcel(parcel: Parcel): AnnualReportData {
            val coverTop3CategoryIconSize = parcel.readInt()
            val coverTop3CategoryIcons = MutableList(coverTop3CategoryIconSize) {
                // The cast is unchecked for the type arguments; a non-Pair2 entry would throw
                // ClassCastException here.
                parcel.readSerializable() as Pair2<String, String>
            }
            // Arguments are evaluated left to right, so each flag is read immediately before its
            // section's data, matching the writer's interleaving. A 0 flag yields null and moves
            // straight on to the next flag.
            return AnnualReportData(
                    coverTop3CategoryIcons,
                    if (parcel.readInt() == 0) null else AnnualReportData.AnnualReview.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AnnualReportData.AnnualCategory.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AnnualReportData.AnnualAsset.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else AnnualReportData.AnnualSummary.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AnnualReportData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The root's static CREATOR is what Android uses when an AnnualReportData is read from a
         * Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AnnualReportData> = AnnualReportDataCreator()
    }

}
