package dalvivan.me.bookkeeping.ui.assets.detail

import com.alibaba.android.arouter.facade.annotation.Route
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.lightbookkeeping.AssetDetailActivityBinding
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import java.util.Locale

/**
 * One asset account: its name, balance and remark. Opened with the asset as the parcelable extra
 * "KEY_ASSET"; without it the page closes.
 */
@Route(path = "/bkp/ADAct")
class AssetDetailActivity : BaseViewBindingActivity<AssetDetailActivityBinding>() {

    override fun createBinding(): AssetDetailActivityBinding =
        AssetDetailActivityBinding.inflate(layoutInflater)

    override fun initView() {
        @Suppress("DEPRECATION")
        val asset = intent.getParcelableExtra<Asset>("KEY_ASSET")
        if (asset == null) {
            finish()
            return
        }
        title = asset.name
        binding.tvAssetName.text = asset.name
        binding.tvAssetBalance.text = String.format(Locale.ROOT, "%.2f", asset.balance)
        binding.tvAssetRemark.text = asset.remark
    }
}
