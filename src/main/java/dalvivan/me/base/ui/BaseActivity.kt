package dalvivan.me.base.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import dalvivan.me.lightbookkeeping.ItemModel

/**
 * The base of the screens that give their layout by id and fill it in steps: the bars, the views,
 * the events, then the view model's data.
 */
abstract class BaseActivity : AppCompatActivity() {

    val lifecycleOwner: LifecycleOwner get() = this

    open fun getMenuItems(): List<ItemModel> = emptyList()

    abstract fun getLayoutId(): Int

    open fun initImmersionBar() {}

    open fun initViews(savedInstanceState: Bundle?) {}

    open fun bindEvents() {}

    /** Reads the intent and fills the page, after initViews. */
    open fun initData() {}

    /** Joins the page's own views, after initData. */
    open fun initView(savedInstanceState: Bundle?) {}

    open fun observeViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initImmersionBar()
        initViews(savedInstanceState)
        initData()
        initView(savedInstanceState)
        bindEvents()
        observeViewModel()
    }
}
