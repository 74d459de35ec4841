/*
 * Lets the user pick an icon from an online library. setupView builds a five-column grid whose
 * only content is a styled header, and wires the search button to showIconPicker. setupData reads
 * KEY_ICON_TYPE, chooses the bank or asset JSON URL, fetches the list on the IO dispatcher through
 * a Retrofit IconApi taken from Koin, stores it in icons, and then opens the picker. The icons
 * list is the state the two paths share: while it is empty, because loading is unfinished or
 * failed, the search button only shows a wait toast.
 */
package dalvivan.me.bookkeeping.ui.assets.add.geticon

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import dalvivan.me.base.view.lm.WrapContentGridLayoutManager
import dalvivan.me.lightbookkeeping.AddIconLinkSpan
import dalvivan.me.lightbookkeeping.AssetStoryAdapter
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.ColorRes3
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.DialogBuilder
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.GetOnlineAssetIconBinding
import dalvivan.me.lightbookkeeping.IconApi
import dalvivan.me.lightbookkeeping.IconItemClickListener
import dalvivan.me.lightbookkeeping.IconSelectListener
import dalvivan.me.lightbookkeeping.QqGroupSpan
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.showToast

class GetOnlineAssetIconAct : BaseActivity5<GetOnlineAssetIconBinding>() {

    val adapter = AssetStoryAdapter(arrayListOf<Any>())
    /**
     * Filled only by setupData. Its emptiness decides whether showIconPicker opens the dialog.
     */
    val icons = mutableListOf<OnlineAssetIcon>()

    override fun setupView(savedInstanceState: Bundle?) {
        setToolbarTitle(StringRes2.icon_search)
        binding!!.recyclerView.layoutManager = WrapContentGridLayoutManager(this, 5)
        binding!!.recyclerView.adapter = adapter

        // Header text describing the icon library, with clickable feedback and custom-icon links
        val ssb = SpannableStringBuilder().append("图标库为 一羽记账 独立创建").append("\n")
            .append("如果搜索不到你需要的图标，可以")
        // The start offset is taken before appending, so the span covers exactly the new text. For
        // example, if the text is 30 chars long, appending the 6-char label gives the span range
        // 30 to 36.
        val qqStart = ssb.length
        ssb.append("加QQ群反馈")
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the following "\n", from joining
        // the clickable range.
        ssb.setSpan(QqGroupSpan(this), qqStart, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append("\n").append("你也可以直接")
        val linkStart = ssb.length
        ssb.append("为自己添加专属图标(图床链接)")
        ssb.setSpan(AddIconLinkSpan(this, 1), linkStart, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append("\n")
        val boldStart = ssb.length
        ssb.append("普通账户和银行图标是独立的两个库，请分开搜索")
        ssb.setSpan(StyleSpan(Typeface.BOLD), boldStart, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append("\n").append("[ 银行类型的图标请尽量自行添加 ]")

        // LinkMovementMethod is what lets the clickable spans in the header TextView respond to
        // taps.
        adapter.addHeaderView(
            ViewFactory.createTextItem(
                binding!!.recyclerView, 0, ssb, 12f,
                ColorResolver.resolveColor(
                    this,
                    ColorRes3.colorSecondaryLabel1
                ), Gravity.CENTER_VERTICAL or Gravity.START,
                12, 12, LinkMovementMethod.getInstance()
            )
        )
        adapter.setOnItemClickListener(IconItemClickListener(this, 4))
        binding!!.searchIcon.setImageResource(DrawableIds.ic_search_icon)
        binding!!.searchIcon.setOnClickListener {
            showIconPicker()
        }
    }

    override fun setupData() {
        // A missing extra defaults to 1. Only 0 selects the bank list, and every other value loads
        // the asset list.
        val iconType = intent.getIntExtra("KEY_ICON_TYPE", 1)
        lifecycleScope.launch {
            showLoading()
            try {
                val network = withContext(Dispatchers.IO) {
                    val url = if (iconType == 0) {
                        // The system property, when set, replaces the base URL. Otherwise the
                        // built-in base is used.
                        System.getProperty("yiyu.icons.url", "https://icons.example") + "/img/bank-icons.json"
                    } else {
                        System.getProperty("yiyu.icons.url", "https://icons.example") + "/img/asset-icons.json"
                    }
                    val ai = GlobalContext.get().get<Retrofit>().create(IconApi::class.java)
                    ai.fetchIcons(url)
                }
                // This runs after withContext returns, back on lifecycleScope's main dispatcher,
                // so icons is only changed on that thread.
                icons.clear()
                icons.addAll(network)

                withContext(Dispatchers.Main) {
                    showIconPicker()
                }
            } catch (e: Exception) {
                // Any exception, including one thrown while opening the picker, ends here.
                // Clearing the list makes later search taps show the wait toast rather than stale
                // icons.
                showToast(getString(StringRes2.error_data_load))
                icons.clear()
            } finally {
                // This runs on success and failure alike, so the loading indicator started by
                // showLoading is always turned off.
                setLoading(false)
            }
        }
    }

    private fun showIconPicker() {
        if (icons.isEmpty()) {
            showToast(getString(StringRes2.wait))
            return
        }
        val dialog = DialogBuilder(this)
        dialog.show(IconSelectListener(this, 19))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun inflateViewBinding(): ViewBinding {
        // The binding is inflated straight into rootContainer (attachToParent = true), so no
        // separate addView is needed.
        return GetOnlineAssetIconBinding.inflate(layoutInflater, rootContainer(), true)
    }
}
