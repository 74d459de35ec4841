/*
 * Hosts the four-tab home screen: a ViewPager2 of page fragments, a bottom bar of nav icons kept
 * in step with it, and a center add button that opens the new-record screen. A tap on the bar
 * calls selectPage, which moves the pager. The pager's page-change callback then calls selectPage
 * without scrolling, so the icons also follow swipes. A touch filter turns off horizontal paging
 * during vertical gestures. restoreState wires up the bar and shows a privacy dialog that must be
 * answered before it goes away.
 */
package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.math.abs
import dalvivan.me.base.core.YiYuApp

@Route(path = "/app/HAct")
class HomeActivity : BaseViewBindingActivity<HomeActivityBinding>() {

  /** Set by a long press on the card (HomeCardLongClickListener, type 0); nothing here reads it yet. */
  var editMode = false

  companion object {
    private const val DEFAULT_PAGE = 0

    /**
     * The calendar's selected date is passed only when the pager is on page 2 and that page is a
     * CalendarFragment; in every other case the date is -1. isContinues is true when this is
     * reached from a long press and false from a tap.
     */
    fun HomeActivity.openNewRecord(isContinues: Boolean) {
      if (selfPageVB.viewpager2HomeContainer.currentItem == 2) { // 日历页时，同步“记流水”中的“日期”
        val navigationPageFragment = pageFragments[2]
        if (navigationPageFragment is CalendarFragment) {
          val selectedDateMillis = navigationPageFragment.selectedDateMillis
          ARouter.getInstance().build("/bkp/NRAct")
                  .withBoolean("KEY_PARA_DIRECT_TO_NEW_RECORD", false)
                  .withBoolean("KEY_PARA_RECORD_CONTINUES", isContinues)
                  .withLong("KEY_PARA_DATE_TO_NEW_RECORD", selectedDateMillis)
                  .withInt("KEY_ASSET", -1)
                  .withTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
                  .navigation()
        } else {
          // 资产页走默认逻辑
          ARouter.getInstance().build("/bkp/NRAct")
                  .withBoolean("KEY_PARA_DIRECT_TO_NEW_RECORD", false)
                  .withBoolean("KEY_PARA_RECORD_CONTINUES", isContinues)
                  .withLong("KEY_PARA_DATE_TO_NEW_RECORD", -1)
                  .withInt("KEY_ASSET", -1)
                  .withTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
                  .navigation()
        }
      } else {
        ARouter.getInstance().build("/bkp/NRAct")
                .withBoolean("KEY_PARA_DIRECT_TO_NEW_RECORD", false)
                .withBoolean("KEY_PARA_RECORD_CONTINUES", isContinues)
                .withLong("KEY_PARA_DATE_TO_NEW_RECORD", -1)
                .withInt("KEY_ASSET", -1)
                .withTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
                .navigation()
      }
    }

    /**
     * Marks only the icon at index as selected. When smoothScroll is false it updates the icons
     * and leaves the pager alone, which is how the page-change callback calls it, so the pager is
     * not moved again from its own callback.
     */
    private fun selectPage(act: HomeActivity, index: Int, smoothScroll: Boolean = true) {
      act.navIcons.forEachIndexed { iconIndex, iconView ->
        iconView.isSelected = iconIndex == index
      }
      if (smoothScroll) {
        act.selfPageVB.viewpager2HomeContainer.setCurrentItem(index, true)
      }
    }
  }

  private fun selectPage(index: Int, smoothScroll: Boolean = true) {
    selectPage(this, index, smoothScroll)
  }

  val selfPageVB: HomeActivityBinding
    get() = binding

  private var touchDownX: Int = 0
  private var touchDownY: Int = 0
  private val navIcons = arrayListOf<ImageView>()
  /**
   * The order here fixes the tab indices used elsewhere: 0 home, 1 stats, 2 asset manager or
   * calendar, 3 user. The asset setting is read once, when the activity is created.
   */
  val pageFragments = arrayListOf<Fragment>().apply {
    add(HomeFragment())
    add(StatFragment())
    if (AppSettings.isAssetEnable2()) {
      add(AssetManageFragment.newInstance(true))
    } else {
      add(CalendarFragment.newInstance(true))
    }
    add(UserFragment())
  }
  private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      selectPage(position, false)
    }
  }
  val pagerAdapter: FragmentListAdapter = object : FragmentListAdapter(this, pageFragments) {
    // Ids are built from each fragment's hashCode and recomputed on every access from the current
    // list, so containsItem and getItemId always agree with pageFragments.
    private val itemIds get() = pageFragments.map { it.hashCode().toLong() }
    override fun containsItem(itemId: Long) = itemIds.contains(itemId)
    override fun getItemId(position: Int) = itemIds[position]
  }

  /**
   * kind 0 to 3 selects that tab; kinds 4 and 5 both open a single new record.
   */
  class NavClickListener(private val kind: Int, private val target: HomeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
      when (kind) {
        0 -> target.selectPage(0)
        1 -> target.selectPage(1)
        2 -> target.selectPage(2)
        3 -> target.selectPage(3)
        4 -> target.openNewRecord(false)
        5 -> target.openNewRecord(false)
      }
    }
  }

  /**
   * A long press on either center add view opens the new-record screen in continuous mode and
   * consumes the event.
   */
  class NavLongClickListener(private val kind: Int, private val target: HomeActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
      target.openNewRecord(true)
      return true
    }
  }

  override fun initImmersionBar() {
    val barIns = ImmersionBar.with(this)
    barIns.statusBarColorInt(obtainAttrColor(this, R.attr.colorTopViewTitleBg))
    barIns.navigationBarColorInt(obtainAttrColor(this, R.attr.colorItemBgOnPagePrimaryLayer1))
    barIns.autoDarkModeEnable(true)
    barIns.init()
  }

  override fun createBinding(): HomeActivityBinding {
    return HomeActivityBinding.inflate(layoutInflater)
  }

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    when (ev?.action) {
      MotionEvent.ACTION_DOWN -> {
        touchDownX = ev.x.toInt()
        touchDownY = ev.y.toInt()
      }
      MotionEvent.ACTION_MOVE -> {
        val currentX = ev.x.toInt()
        val currentY = ev.y.toInt()
        // 竖直方向滑动占比更多，页面多半由于上下滑动引起，临时禁用viewpager的左右滑动功能
        if (abs(currentX - touchDownX) < abs(currentY - touchDownY) && selfPageVB.viewpager2HomeContainer.isUserInputEnabled) {
          selfPageVB.viewpager2HomeContainer.isUserInputEnabled = false
        }
      }
      // Paging is turned back on when the finger lifts or the gesture is cancelled, so the vertical
      // lock lasts only for one gesture.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        touchDownX = 0
        touchDownY = 0
        if (!selfPageVB.viewpager2HomeContainer.isUserInputEnabled) {
          selfPageVB.viewpager2HomeContainer.isUserInputEnabled = true
        }
      }
    }
    // Every event still goes on to super, so child views receive it even while paging is off.
    return super.dispatchTouchEvent(ev)
  }

  override fun initView() {
    if (!AppSettings.isAssetEnable2()) {
      selfPageVB.ivNavAsset.setImageResource(R.drawable.ic_nav_calendar_selector)
    }
    selfPageVB.viewpager2HomeContainer.adapter = pagerAdapter
    // A limit equal to the page count keeps every page fragment alive once it has been created.
    selfPageVB.viewpager2HomeContainer.offscreenPageLimit = pageFragments.size
    selfPageVB.viewpager2HomeContainer.isUserInputEnabled = true
    selfPageVB.viewpager2HomeContainer.registerOnPageChangeCallback(pageChangeListener)
    // Listens for Boolean events on the asset-enable key, tied to this activity's lifecycle.
    LiveEventBus.get("ASSET_ENABLE_CHANGED", Boolean::class.java)
            .observe(this, FragmentVisibilityObserver(this))
    launchWithCoroutine(CheckTokenCoroutine(this))
  }

  override fun onBackPressed() {
    val pos = selfPageVB.viewpager2HomeContainer.currentItem
    // Back closes the calendar year view or returns to the first page first; super is not called,
    // so this handler never finishes the activity.
    if (pos != DEFAULT_PAGE && (pageFragments[pos] as? CalendarFragment)?.isYearViewVisible() != true) {
      selfPageVB.viewpager2HomeContainer.setCurrentItem(DEFAULT_PAGE, true)
    } else {
      val pageFragment = pageFragments[pos]
      if (pageFragment is CalendarFragment) {
        if (pageFragment.isYearViewVisible()) {
          pageFragment.backToCurrentMonth()
        }
      } else {
        NoteListFragment.onHomeBackPressed()
      }
    }
  }

  override fun onDestroy() {
    // The callback is removed before super so that the pager no longer calls into this activity
    // once it is destroyed.
    selfPageVB.viewpager2HomeContainer.unregisterOnPageChangeCallback(pageChangeListener)
    super.onDestroy()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves the current page index; restoreState reads it back under the same key.
    outState.putInt("KEY_SAVE_STATE_PAGE_POS", selfPageVB.viewpager2HomeContainer.currentItem)
  }

  override fun restoreState(savedInstanceState: Bundle?) {
    // The dialog appears only until the privacy-shown preference is set. It cannot be dismissed by
    // Back or by a touch outside, so the user has to pick a button.
    if (!YiYuApp.getInstance().appPreferences.isPrivacyShown) {
      val privacyShowDialog = MaterialDialog(this, ModalDialog)
      privacyShowDialog.title(StringRes.user_agreement_and_privacy_policy)
      val content = AgreementTextHelper.createAgreementText(this, StringRes.privacy_protect_content)
      privacyShowDialog.message(text = content, applySettings = LinkMovementEnabler.INSTANCE)
      privacyShowDialog.setCancelable(false) // 去掉物理返回键的取消功能
      privacyShowDialog.setCanceledOnTouchOutside(false) // 关闭点击空白关闭弹窗的行为
      privacyShowDialog.cancelable(false)
      // Rejecting runs DismissAndFinishAction with this activity; agreeing runs
      // PrivacyAcceptHandler.
      privacyShowDialog.negativeButton(StringRes.privacy_protect_reject,
          click = DismissAndFinishAction(privacyShowDialog, this))
      privacyShowDialog.positiveButton(StringRes.privacy_protect_agree,
          click = PrivacyAcceptHandler(privacyShowDialog))
      privacyShowDialog.show()
    }

    savedInstanceState?.let {
      // Selects and scrolls to the page that was current when the state was saved.
      val selectedPageIndex = it.getInt("KEY_SAVE_STATE_PAGE_POS")
      selectPage(selectedPageIndex, true)
    }

    // Icons must be added in page order, because selectPage matches each icon's list index against
    // the page index.
    navIcons.add(selfPageVB.ivNavRecord)
    navIcons.add(selfPageVB.ivNavStat)
    navIcons.add(selfPageVB.ivNavAsset)
    navIcons.add(selfPageVB.ivNavMe)

    // Each area is given the kind matching its tab index; the center add views use kinds 4 and 5.
    selfPageVB.flNavRecord.setOnClickListener(NavClickListener(0, this))
    selfPageVB.flNavStat.setOnClickListener(NavClickListener(1, this))
    selfPageVB.flNavAsset.setOnClickListener(NavClickListener(2, this))
    selfPageVB.flNavMe.setOnClickListener(NavClickListener(3, this))
    selfPageVB.flNavCenterAdd.setOnClickListener(NavClickListener(4, this))
    selfPageVB.ivNavCenterAdd.setOnClickListener(NavClickListener(5, this))

    selfPageVB.flNavCenterAdd.setOnLongClickListener(NavLongClickListener(0, this))
    selfPageVB.ivNavCenterAdd.setOnLongClickListener(NavLongClickListener(1, this))
  }

}
