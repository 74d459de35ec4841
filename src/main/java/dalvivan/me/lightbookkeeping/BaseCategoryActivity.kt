package dalvivan.me.lightbookkeeping

import android.os.Bundle

/**
 * The base of the category edit screen: BaseActivity2 under the names that the edit screen calls.
 * initView builds the page (createViewBinding, kept in selfPageVB), then loadCategory and
 * observeData run; bindCategoryInput wires the colour row to onColorSelected.
 */
abstract class BaseCategoryActivity : BaseActivity2() {

    open fun initView(savedInstanceState: Bundle?) {
        super.onCreated(savedInstanceState)
    }

    open fun loadCategory() {}

    open fun observeData() {}

    /** Whether picking an icon also fills in the icon's name. */
    open fun setEditMode(editMode: Boolean) {}

    /** A colour ("#RRGGBB") chosen in the colour row. */
    open fun onColorSelected(color: String) {}

    final override fun onCreated(savedInstanceState: Bundle?) = initView(savedInstanceState)

    final override fun initViews() = loadCategory()

    final override fun observeViewModel() = observeData()

    final override fun setAutoFillName(autoFill: Boolean) = setEditMode(autoFill)

    final override fun applyColor(color: String) = onColorSelected(color)

    fun bindCategoryInput(binding: CategoryEditBinding) = setContentBinding(binding)
}
