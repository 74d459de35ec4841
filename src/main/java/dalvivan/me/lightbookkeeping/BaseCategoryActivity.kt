package dalvivan.me.lightbookkeeping

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * The base of the category edit screen: a page under BaseActivity's title bar. initView builds
 * the page (createViewBinding, kept in selfPageVB), then loadCategory and observeData run.
 * bindCategoryInput wires the category input's colour row to onColorSelected.
 */
abstract class BaseCategoryActivity : BaseActivity() {

    @JvmField
    var selfPageVB: ViewBinding? = null

    open fun createViewBinding(): ViewBinding? = null

    open fun initView(savedInstanceState: Bundle?) {
        selfPageVB = createViewBinding()
    }

    open fun loadCategory() {}

    open fun observeData() {}

    /** Whether picking an icon also fills in the icon's name. */
    open fun setEditMode(editMode: Boolean) {}

    /** A colour ("#RRGGBB") chosen in the colour row. */
    open fun onColorSelected(color: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
        loadCategory()
        observeData()
    }

    /** The colour row: four fixed colours and a custom one. */
    fun bindCategoryInput(binding: CategoryEditBinding) {
        binding.ivDiyColorRed.setOnClickListener { onColorSelected("#E42C64") }
        binding.ivDiyColorOrange.setOnClickListener { onColorSelected("#FCBE32") }
        binding.ivDiyColorPurple.setOnClickListener { onColorSelected("#7A57D1") }
        binding.ivDiyColorGreen.setOnClickListener { onColorSelected("#5BE7C4") }
        binding.ivDiyColorChoose.setOnClickListener { showCategoryColorChooser(this) { onColorSelected(it) } }
    }
}
