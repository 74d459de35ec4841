package dalvivan.me.lightbookkeeping

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.ui.NormalWebActivity
import dalvivan.me.settings.ui.settings.AppSettingsActivity
import dalvivan.me.settings.ui.settings.FeedbackTxcWebActivity

/**
 * The Me tab of HomeActivity: the profile header (refreshed on USER_INFO_CHANGED), the backup item,
 * the settings and app entries (with their descriptions on long press) and the record tools
 * reached by route (NavigationClickListener).
 */
class UserFragment : Fragment() {

  companion object {
    /** Read (and left unused) by UserInfoObserver before each refresh. */
    const val INITIAL_INDEX = 0

    /** Shows a settings description in a plain dialog with one confirm button. */
    @JvmStatic
    fun showInfoDialog(fragment: UserFragment, descRes: Int) {
      val dialog = MaterialDialog(fragment.requireContext())
      dialog.message(descRes)
      dialog.positiveButton(StringRes.confirm)
      dialog.show()
    }

    /** The Me tab's views, for the backup notice dialog (BackupDialogAction). */
    @JvmStatic
    fun getBinding(fragment: UserFragment): UserFragmentBinding = fragment.selfVB!!
  }

  private var selfVB: UserFragmentBinding? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = UserFragmentBinding.inflate(inflater, container, false)
    selfVB = binding
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = selfVB ?: return
    binding.tvSettingsRecord.setOnClickListener(SettingsNavigationClickListener(0, this))
    binding.tvSettingsLab.setOnClickListener(SettingsNavigationClickListener(1, this))
    binding.tvSettingsTheme.setOnClickListener(SettingsNavigationClickListener(2, this))
    binding.tvSettingsWidget.setOnClickListener(SettingsNavigationClickListener(3, this))
    binding.tvSettingsRecord.setOnLongClickListener(SettingsDescriptionLongClickListener(0, this))
    binding.tvSettingsLab.setOnLongClickListener(SettingsDescriptionLongClickListener(1, this))
    binding.tvSettingsWidget.setOnLongClickListener(SettingsDescriptionLongClickListener(2, this))

    binding.tvManageCategory.setOnClickListener(NavigationClickListener.ROUTE_MC)
    binding.tvRecordTemplate.setOnClickListener(NavigationClickListener.ROUTE_RT)
    binding.tvReimburse.setOnClickListener(NavigationClickListener.ROUTE_RM)
    binding.tvAdvanceIncome.setOnClickListener(NavigationClickListener.ROUTE_AI)
    binding.tvPeriodRecord.setOnClickListener(NavigationClickListener.ROUTE_PR)
    binding.tvInstallmentRecord.setOnClickListener(NavigationClickListener.ROUTE_IR)

    // The header (sign-in or profile), the backup page and the app items.
    binding.layoutUserInfo.setOnClickListener { IntentRouter.openUserProfile() }
    binding.backupSettingItem.setOnClickListener(ActionClickListener.firstAction)
    binding.tvSettingsApp.setOnClickListener { startActivity(Intent(requireContext(), AppSettingsActivity::class.java)) }
    binding.tvSettingsFeedback.setOnClickListener {
      startActivity(Intent(requireContext(), FeedbackTxcWebActivity::class.java)
        .putExtra(NormalWebActivity.KEY_WEB_TITLE, getString(R.string.settings_app_feedback))
        .putExtra(NormalWebActivity.KEY_WEB_URL, System.getProperty("yiyu.feedback.url", "https://feedback.example/")))
    }
    binding.tvSettingsAppRate.setOnClickListener { openMarketPage() }
    binding.tvSettingsApp.setOnLongClickListener(SettingsLongClickListener(0, this))
    binding.tvSettingsFeedback.setOnLongClickListener(SettingsLongClickListener(1, this))
    binding.tvSettingsAppRate.setOnLongClickListener(SettingsLongClickListener(2, this))
    binding.backupSettingItem.setOnLongClickListener(BackupLongClickListener(this))

    refreshUserInfo()
    LiveEventBus.get<Any?>("USER_INFO_CHANGED").observe(viewLifecycleOwner, UserInfoObserver<Any>(this))
  }

  /** The backup notice (red dots and BackupDialogAction) while no backup is set up and cloud backup was not refused. */
  override fun onResume() {
    super.onResume()
    val binding = selfVB ?: return
    val notice = !AppSettings.isWebDavConfigured() && !YiYuApp.getInstance().appPreferences.denyCloudBackup
    binding.ivWebDavBackupRedNotice.visibility = if (notice) View.VISIBLE else View.GONE
    binding.backupSettingItem.setTitleRedNotice(notice)
    if (notice) BackupDialogAction(this).invoke()
  }

  /** The profile header: the signed-in user's nickname, or that no one is signed in. */
  fun refreshUserInfo() {
    val binding = selfVB ?: return
    val user = UserSession.currentUser
    binding.tvUserNickname.text = if (UserSession.isLoggedIn && user != null) user.nickname else getString(R.string.user_not_logged_in)
  }

  /** The app's page in the device's app store. */
  private fun openMarketPage() {
    try {
      startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireContext().packageName)))
    } catch (e: ActivityNotFoundException) {
      ToastUtils.showToast(requireContext(), "还未安装应用商店呀")
    }
  }

  override fun onDestroyView() {
    selfVB = null
    super.onDestroyView()
  }
}
