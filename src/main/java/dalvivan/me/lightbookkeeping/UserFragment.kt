package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog

/**
 * The Me tab of HomeActivity: the settings entries (SettingsNavigationClickListener, with their
 * descriptions on long press) and the record tools reached by route (NavigationClickListener).
 */
class UserFragment : Fragment() {

  companion object {
    /** Shows a settings description in a plain dialog with one confirm button. */
    @JvmStatic
    fun showInfoDialog(fragment: UserFragment, descRes: Int) {
      val dialog = MaterialDialog(fragment.requireContext())
      dialog.message(descRes)
      dialog.positiveButton(StringRes.confirm)
      dialog.show()
    }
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
  }

  override fun onDestroyView() {
    selfVB = null
    super.onDestroyView()
  }
}
