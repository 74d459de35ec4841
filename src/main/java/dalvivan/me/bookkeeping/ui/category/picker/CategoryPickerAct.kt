/*
 * Reads the picker settings from the launching intent, opens the category picker over this
 * activity, and turns its outcome into the activity result. A picked category is returned with
 * RESULT_OK under "KEY_CATEGORY", then the activity finishes; closing the picker without a pick
 * finishes without setting a result.
 */
package dalvivan.me.bookkeeping.ui.category.picker

import android.content.Intent
import android.os.Build
import android.os.Bundle
import dalvivan.me.base.database.entities.BookIdAndName
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.lightbookkeeping.BaseActivity2
import dalvivan.me.lightbookkeeping.ClockUtils
import dalvivan.me.lightbookkeeping.Pair2
import dalvivan.me.lightbookkeeping.showCategoryPicker

class CategoryPickerAct : BaseActivity2() {

    companion object {
        const val DEFAULT_PICK_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing record type arrives as -1 and is passed to the picker unchanged.
        val recordType = intent.getIntExtra("KEY_RECORD_TYPE", -1)
        val defaultCategoryPickMode =
            intent.getIntExtra("CATEGORY_DEFAULT_SHOW_TYPE", DEFAULT_PICK_MODE)
        // Without a "KEY_BOOK_ID" extra the picker opens on the book from
        // ClockUtils.currentBookId().
        val categoryBookId = intent.getLongExtra("KEY_BOOK_ID", ClockUtils.currentBookId())

        // API 33 adds the class-typed overload; older releases only have the untyped call, which
        // is deprecated on newer ones.
        val bookIdAndNameList = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(
                "KEY_BOOK_ID_AND_NAME",
                BookIdAndName::class.java,
            )
        } else
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<BookIdAndName>("KEY_BOOK_ID_AND_NAME")

        val forceShowDialogWhenRecordTypeChange =
            intent.getBooleanExtra("CATEGORY_FORCE_PICK", false)
        val defaultSelectCategory = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "CATEGORY_PICK_DEFAULT_SELECT",
                RecordCategory::class.java,
            )
        } else @Suppress("DEPRECATION")
            intent.getParcelableExtra<RecordCategory>("CATEGORY_PICK_DEFAULT_SELECT")

        // A missing book list stays null; otherwise each book becomes a Pair2 of its id and name,
        // in the same order.
        val originBookIdAndNameList = bookIdAndNameList?.map {
            Pair2(it.bookId, it.bookName)
        }

        this.showCategoryPicker(
            originRecordType = recordType,
            defaultCategoryPickMode = defaultCategoryPickMode,
            isIncomePayTypeSelected = false,
            bookId = categoryBookId,
            bookIdAndNameList = originBookIdAndNameList,
            defaultSelectCategory = defaultSelectCategory,
            forceShowDialogWhenRecordTypeChange = forceShowDialogWhenRecordTypeChange,
            onResult = this::onCategoryPicked,
            onOperationComplete = this::onPickerClosed,
        )
    }

    /**
     * The category travels back as a parcelable extra, so the caller reads "KEY_CATEGORY" from the
     * result intent.
     */
    private fun onCategoryPicked(category: RecordCategory) {
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra("KEY_CATEGORY", category)
            },
        )
        finish()
    }

    private fun onPickerClosed() {
        finish()
    }
}
