/*
 * Shows the invite screen. It builds its view binding by hand from the inflated layout, then picks
 * one of three states from the login and WeChat-binding status. Only a logged-in user with a
 * non-blank unionId gets an invite code, which is loaded through the Koin-provided InviteViewModel
 * and stored in inviteCode so the record row can pass it to InviteRecordActivity. The status bar
 * and navigation bar take the same colour as the title bar.
 */
package dalvivan.me.settings.ui.invite

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.ColorIds
import dalvivan.me.lightbookkeeping.ColorStateRes
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.lightbookkeeping.InviteActivityBinding
import dalvivan.me.lightbookkeeping.InviteCodeBlock
import dalvivan.me.lightbookkeeping.InviteListItems
import dalvivan.me.lightbookkeeping.InviteViewModel
import dalvivan.me.lightbookkeeping.EmptyBlock
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.UiState
import org.koin.android.ext.android.getKoin
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewIdRes
import dalvivan.me.lightbookkeeping.hide
import dalvivan.me.lightbookkeeping.requestLiveData
import dalvivan.me.lightbookkeeping.resolveColor
import dalvivan.me.lightbookkeeping.setThrottledClick
import dalvivan.me.lightbookkeeping.setVisible

class InviteActivity : BaseActivity() {

  override val items: List<Module> = listOf(InviteListItems.item)
  /**
   * The view model is fetched from Koin on first access, and the synchronized lazy makes sure only
   * one lookup happens even if several threads touch it.
   */
  private val viewModel: InviteViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get<InviteViewModel>()
  }

  private var retryCount = DEFAULT_VALUE
  /**
   * This is set only when the invite-code request succeeds, and the record row reads it at click
   * time, so it always forwards the latest code that has loaded.
   */
  private var inviteCode = ""

  override fun onDataReady() {
    viewModel.inviteLiveData.observe(this) { }
  }

  override fun restoreState(savedInstanceState: Bundle?) {
    setToolbarTitle(StringIds.settings_app_invite)
    getTitleView().setBackgroundColor(resolveColor(ColorIds.colorAccentPrimary))
    getTitleTextView()?.setTextColor(resolveColor(ColorStateRes.colorWhite))

    with(binding as InviteActivityBinding) {
      // 根据是否登录、是否绑定微信，显示不同的UI
      if (!UserSession.isLoggedIn) {
        tvContactDev.text = getString(StringIds.invite_auth_first)
        llInviteCode.hide()
        llMoreAct.setOnClickListener { }
      } else if (!hasWeChatBinding()) {
        tvContactDev.text = getString(StringIds.invite_auth_wechat_first)
        llInviteCode.hide()
        llMoreAct.setOnClickListener { }
      } else {
        // Only this branch requests the code. Each Success replaces both inviteCode and the shown
        // text, and any other state leaves them as they are.
        viewModel.requestLiveData(InviteCodeBlock(viewModel), EmptyBlock()).observe(this@InviteActivity) {
          if (it is UiState.Success) {
            inviteCode = it.data
            tvInviteCode.text = it.data
          }
        }
      }

      addMenuText(getString(StringIds.invite_input_code)).setOnClickListener { }
      llInviteRecord.setOnClickListener {
        startActivity(Intent(this@InviteActivity, InviteRecordActivity::class.java).putExtra("KEY_INVITE_CODE", inviteCode))
      }
      // This uses the same check as the branches above, so the code view is also hidden whenever
      // currentUser is null or its unionId is blank.
      tvInviteCode.setVisible(hasWeChatBinding())
      tvInviteCode.setThrottledClick(800L) { }
      llInviteShare.setThrottledClick(800L) { }
      progressBar.setOnClickListener { }
    }
  }

  override fun initImmersionBar() {
    with(ImmersionBar.with(this)) {
      // Both colours match the title bar colour set in restoreState.
      statusBarColorInt(resolveColor(ColorIds.colorAccentPrimary))
      navigationBarColorInt(resolveColor(ColorIds.colorAccentPrimary))
      init()
    }
  }

  /**
   * The root is cast to LinearLayout, so the layout's top element must be one. The bottom layout
   * and rule rows are looked up but not kept, yet they must still exist for the binding to be
   * built.
   */
  override fun createBinding(): ViewBinding {
    val group = contentContainer()
    // Inflating with attachToRoot false makes view the layout's own root rather than the
    // container, and the root is attached on the next line before any lookup can fail.
    val view = layoutInflater.inflate(LayoutIds.invite_activity, group, false)
    group.addView(view)
    // 逐个查找必需的子视图，缺失时报出对应的资源名
    var id = ViewIdRes.llInviteBottomLayout
    if (ViewFinder.findChildViewById<LinearLayout>(view, id) != null) {
      id = ViewIdRes.llInviteCode
      val llInviteCode = ViewFinder.findChildViewById<LinearLayout>(view, id)
      if (llInviteCode != null) {
        id = ViewIdRes.llInviteRecord
        val llInviteRecord = ViewFinder.findChildViewById<LinearLayout>(view, id)
        if (llInviteRecord != null) {
          id = ViewIdRes.llInviteRule
          if (ViewFinder.findChildViewById<LinearLayout>(view, id) != null) {
            id = ViewIdRes.llInviteShare
            val llInviteShare = ViewFinder.findChildViewById<LinearLayout>(view, id)
            if (llInviteShare != null) {
              id = ViewIdRes.llMoreAct
              val llMoreAct = ViewFinder.findChildViewById<LinearLayout>(view, id)
              if (llMoreAct != null) {
                id = ViewIdRes.progressBar
                val progressBar = ViewFinder.findChildViewById<ProgressBar>(view, id)
                if (progressBar != null) {
                  id = ViewIdRes.tvContactDev
                  val tvContactDev = ViewFinder.findChildViewById<TextView>(view, id)
                  if (tvContactDev != null) {
                    id = ViewIdRes.tvInviteCode
                    val tvInviteCode = ViewFinder.findChildViewById<TextView>(view, id)
                    if (tvInviteCode != null) {
                      return InviteActivityBinding(view as LinearLayout, llInviteCode, llInviteRecord,
                        llInviteShare, llMoreAct, progressBar, tvContactDev, tvInviteCode)
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Execution reaches this point only after some lookup returned null, and id still holds the id
    // of that failed lookup.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
    private const val DEFAULT_VALUE = 0

    @JvmStatic
    fun hasWeChatBinding() = !(UserSession.currentUser?.unionId.isNullOrBlank())
  }
}
