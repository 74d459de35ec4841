/*
 * Shows a list of installments or of installment records, optionally limited to one asset, in a
 * recycler view with a floating add button. initView reads the status and asset from the fragment
 * arguments. It picks a LiveData query from the view model's repository and observes it for the
 * view's lifecycle. The first emission builds the adapter with its empty placeholder and optional
 * asset tip header, and later emissions only replace the adapter's list.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.bookkeeping.ui.installment.InstallmentAddActivity
import org.koin.android.ext.android.inject
import org.koin.core.module.Module

class InstallmentRecordFragment : BaseBindingFragment<ViewBinding>() {

    private var asset: Asset? = null
    private val viewModel: InstallmentViewModel by inject()

    override val modules: List<Module> = listOf(installmentModule)

    private var adapter: InstallmentEventAdapter? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return RecyclerWithFabBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Without arguments the page shows the load error instead of any list.
        arguments?.run {
            val installmentStatus = get("KEY_INSTALLMENT_STATUS") as Int
            asset = get("KEY_VIEW_ASSET") as Asset?
            val p = resources.getDimensionPixelSize(
                R.dimen.yi_yu_global_page_padding
            )
            with(_binding as RecyclerWithFabBinding) {
                // Only the bottom edge is padded, by the global page padding dimension.
                recyclerView.setPadding(0, 0, 0, p)
                with(recyclerView) {
                    layoutManager = WrapContentLinearLayoutManager(mContext)
                    // -1 stands for no asset and selects the unfiltered query; for example, no
                    // KEY_VIEW_ASSET with status 0 gives allInstallments.
                    val id = asset?.id ?: -1
                    // Status 0 selects installments and 1 selects records; any other value leaves
                    // data null, so nothing is observed and no adapter is ever set.
                    val data: LiveData<out List<Any>>? = when {
                        installmentStatus == 0 -> when {
                            id == -1 -> viewModel.repository.allInstallments
                            else -> viewModel.repository.getInstallmentsByAsset(id)
                        }
                        installmentStatus == 1 -> when {
                            id == -1 -> viewModel.repository.allRecords
                            else -> viewModel.repository.getRecordsByAsset(id)
                        }
                        else -> null
                    }
                    // Cleared before observing so the first emission for this view builds a fresh
                    // adapter bound to the current recycler view.
                    this@InstallmentRecordFragment.adapter = null
                    data?.observe(viewLifecycleOwner, Observer<List<Any>> { list ->
                        val mapped = list.map { it as dalvivan.me.base.database.forlist.InstallmentWithProperty }
                        // The fragment's adapter, not the RecyclerView's
                        this@InstallmentRecordFragment.adapter.let {
                            // The adapter is created once, on the first emission, and is handed
                            // this recycler view and a placeholder view for the empty case.
                            if (it == null) {
                                this@InstallmentRecordFragment.adapter = InstallmentEventAdapter(mapped).apply {
                                    attachAnimationAdapter(
                                        emptyView = createPlaceholderView(mContext),
                                        recyclerView = this@with
                                    )
                                    // The tip header naming the asset is added only when the page
                                    // is limited to one asset.
                                    asset?.run {
                                        addHeaderView(
                                            createTipView(
                                                mContext,
                                                msg = getString(
                                                    R.string.installment_record_with_special_asset_tip,
                                                    name
                                                ),
                                                gravity = 17,
                                                textSize = 12
                                            )
                                        )
                                    }
                                    // Its rows open the installment detail through the adapter's own click listener.
                                }
                            } else {
                                // Later emissions reuse the adapter and only swap its data.
                                it.setList(mapped)
                            }
                        }
                    })
                }

                // The add button shows only for status 0, the installment list, and opens the add
                // screen.
                fab.visible(installmentStatus == 0)
                fab.setOnClickListener { _ ->
                    startActivity(Intent(mContext, InstallmentAddActivity::class.java))
                }
            }
        } ?: showError(getString(R.string.error_page_load))
    }

}
