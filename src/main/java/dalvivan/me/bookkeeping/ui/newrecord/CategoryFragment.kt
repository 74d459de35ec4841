package dalvivan.me.bookkeeping.ui.newrecord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.bookkeeping.ui.category.CategoryPickerActivity
import dalvivan.me.lightbookkeeping.AppSettings
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The categories of one record type in the book the picker was opened for (KEY_BOOK_ID, else the
 * current book), listed by sort; showAll lists subcategories too, canPickSub lets them be chosen.
 * A tap hands the category to the CategoryPickerActivity around it.
 */
class CategoryFragment : Fragment() {

    companion object {
        fun newInstance(type: Int, showAll: Boolean = false, canPickSub: Boolean = true): CategoryFragment =
            CategoryFragment().apply {
                arguments = Bundle().apply {
                    putInt("KEY_RECORD_TYPE", type)
                    putBoolean("KEY_SHOW_ALL", showAll)
                    putBoolean("KEY_CAN_PICK_SUBCATEGORY", canPickSub)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val type = args.getInt("KEY_RECORD_TYPE")
        val showSub = args.getBoolean("KEY_SHOW_ALL")
        val canPickSub = args.getBoolean("KEY_CAN_PICK_SUBCATEGORY")
        val bookId = requireActivity().intent.getIntExtra("KEY_BOOK_ID", AppSettings.getCurrentBookId2())
        viewLifecycleOwner.lifecycleScope.launch {
            val categories = GlobalContext.get().get<YiYuDatabase>().getRecordCategoryDao().getAllCategories(bookId)
                .filter { it.type == type && (showSub || it.parentCatId <= 0) }
                .sortedBy { it.sort }
            val list = view as ListView
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, categories.map { it.name })
            list.setOnItemClickListener { _, _, position, _ ->
                if (canPickSub || categories[position].parentCatId <= 0) {
                    (activity as? CategoryPickerActivity)?.returnCategory(categories[position])
                }
            }
        }
    }
}
