/*
 * Shows the user's custom asset types in a list, and the action button opens the add dialog.
 * initView attaches the adapter and seeds it with one Spacer. observeData then turns the
 * repository's custom-type flow into LiveData running on the IO dispatcher. Each emission is
 * resubmitted to the adapter. The view model comes from the Koin scope KoinHolder gives for this
 * activity.
 */
package dalvivan.me.bookkeeping.ui.assets.assettype

import android.os.Bundle
import androidx.lifecycle.asLiveData
import dalvivan.me.lightbookkeeping.AppDialog
import dalvivan.me.lightbookkeeping.AssetTypeDialog
import dalvivan.me.lightbookkeeping.AssetTypeManageBinding
import dalvivan.me.lightbookkeeping.AssetViewModel
import dalvivan.me.lightbookkeeping.BaseActivity5
import kotlinx.coroutines.Dispatchers
import dalvivan.me.lightbookkeeping.KoinHolder
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.Spacer
import dalvivan.me.lightbookkeeping.AssetTypeAdapter
import dalvivan.me.lightbookkeeping.databaseModule

class AssetTypeManageActivity :
  BaseActivity5<AssetTypeManageBinding>() {

  /** The list's adapter: rows of custom types, or one Spacer. */
  private val viewModel = AssetTypeAdapter()

  lateinit var assetTypeDialog: AssetTypeDialog

  /**
   * Created on first use, with synchronized lazy init, from this activity's Koin scope.
   */
  private val assetViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    KoinHolder.getScope(this).get(AssetViewModel::class, null, null) as AssetViewModel
  }

  override val items: List<Module> = listOf(databaseModule)

  override fun initView(savedInstanceState: Bundle?) {
    setupToolbar(R.string.asset_type_custom)
    binding.assetTypeList.adapter = viewModel
    viewModel.submitList(listOf(Spacer))

    binding!!.actionButton.setOnClickListener {
      AppDialog.with(this).setContentLayout(R.layout.asset_type_add_dialog)
        .show()
    }
  }

  override fun observeData() {
    assetViewModel.repository.customAssetTypes()
      .asLiveData(Dispatchers.IO)
      .observe(this) { customList ->
        val list = if (customList.isEmpty()) {
          listOf(Spacer)
        } else {
          customList.map { item ->
            StringTitleWithButtonVo(
              data = item,
            )
          }
        }
        viewModel.submitList(list)
      }
  }

  override fun createBinding() =
    AssetTypeManageBinding.inflate(layoutInflater, contentContainer(), true)
}
