/*
 * Screen that edits a bank card passed in the intent or creates a new one when none is passed.
 * readIntent fills the form and the card preview from that card and registers text watchers after
 * the fields are filled. The public fields cardType, bankCode and linkedAsset hold the form state
 * that saveBankCard reads, and they can be set from outside the class. Saving goes through the
 * injected view model, whose saveSuccess and errorMessage streams are observed in
 * observeViewModel.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.bankcard

import android.os.Build
import android.os.Bundle
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.BankCard
import dalvivan.me.lightbookkeeping.BankCardAddActivityBinding
import dalvivan.me.lightbookkeeping.BankCardMenuItem
import dalvivan.me.lightbookkeeping.BankCardUtils
import dalvivan.me.lightbookkeeping.BankCardViewModel
import dalvivan.me.lightbookkeeping.BaseBindingActivity
import dalvivan.me.lightbookkeeping.CardLoadedCallback
import dalvivan.me.lightbookkeeping.CardNumberChangedCallback
import dalvivan.me.lightbookkeeping.CardTypeClickListener
import dalvivan.me.lightbookkeeping.CategoryFilterAction
import dalvivan.me.lightbookkeeping.ColorClickListener
import dalvivan.me.lightbookkeeping.DescClickListener
import dalvivan.me.lightbookkeeping.IdGenerator
import dalvivan.me.lightbookkeeping.LinkedAssetClickListener
import dalvivan.me.lightbookkeeping.ListItem
import dalvivan.me.lightbookkeeping.NameInputCallback
import dalvivan.me.lightbookkeeping.NumberInputCallback
import dalvivan.me.lightbookkeeping.PaymentSettingClickListener
import dalvivan.me.lightbookkeeping.ResUtils
import dalvivan.me.lightbookkeeping.SaveClickListener
import dalvivan.me.lightbookkeeping.SaveErrorHandler
import dalvivan.me.lightbookkeeping.SaveSuccessHandler
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.Strings
import dalvivan.me.lightbookkeeping.TextWatcherAdapter
import dalvivan.me.lightbookkeeping.TextWatcherBuilder
import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.lightbookkeeping.disableEditing
import dalvivan.me.lightbookkeeping.gone
import dalvivan.me.lightbookkeeping.showToast
import dalvivan.me.lightbookkeeping.textString
import org.koin.android.ext.android.inject

class AddBankCardActivity :  BaseBindingActivity<BankCardAddActivityBinding>(){

    private val menuItems: List<ListItem> = listOf(BankCardMenuItem)

    var bankCard : BankCard? =null

    var linkedAsset: Asset? = null

    // 记录选中的银行Code
    var bankCode: String? = null

    // 卡类
    var cardType = DEFAULT_INDEX

    /**
     * Resolved lazily through Koin on first access, so it is only fetched when observeViewModel,
     * readIntent or saveBankCard first use it.
     */
    private val viewModel: BankCardViewModel by inject()

    /**
     * Sort value from the intent; a new card is stored with minSort - 1 so it sorts before every
     * existing card, e.g. 3 gives 2, and the default -1 gives -2.
     */
    private var minSort = -1

    override fun menuItems(): List<ListItem> {
        return menuItems
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The save menu action and the button below get separate listener objects, built with this
        // activity and different index values.
        addMenuActionItem(Strings.save, onClick = PaymentSettingClickListener(this, 1))

        //初始化种类选择
        binding.aetBankCardType.disableEditing()
        binding.aetBankCardType.setOnClickListener(CardTypeClickListener(this, 0))

        //初始化选择关联资产
        binding.aetBankCardLinkedAsset.disableEditing()
        binding.aetBankCardLinkedAsset.setOnClickListener(LinkedAssetClickListener(this, 1))

        //初始化颜色选择
        binding.aetBankCardColor.disableEditing()
        binding.aetBankCardColor.setOnClickListener(ColorClickListener(this, 0))

        //初始化保存银行卡按钮
        binding.btnSaveBankCard.setOnClickListener(SaveClickListener(this, 0))


        //卡号
        val numberWatcher = TextWatcherBuilder()
        binding.aetBankCardNo.addTextChangedListener(TextWatcherAdapter(numberWatcher))
        // Callbacks are assigned to the builder after the adapter wrapping it is attached to the
        // field.
        numberWatcher.onTextChanged = NumberInputCallback(this)
        numberWatcher.afterTextChanged = CardNumberChangedCallback(this, 0)

    }

    override fun observeViewModel() {
        viewModel.saveSuccess.observe(this, SaveSuccessHandler(this, 1))
        viewModel.errorMessage.observe(this, SaveErrorHandler(this, 1))
    }

    override fun readIntent() {
        // API 33 added the class-typed overload; older releases only have the deprecated generic
        // one.
        bankCard = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_BANK_CARD", BankCard::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<BankCard>("KEY_BANK_CARD")
        }
        //新增银行卡时的默认排序位：尽可能在第一位（最小sort - 1）
        minSort = intent.getIntExtra("KEY_BANK_CARD_MIN_SORT", -1)
        // Whether a card was passed is the only thing that separates edit mode from add mode
        // throughout the screen.
        setToolbarTitle(if (bankCard != null) Strings.bank_card_edit else Strings.bank_card_add)
        // Edit mode: copies the stored values into the form state and the preview before any
        // watcher below is attached.
        bankCard?.let { card ->

            cardType = card.cardType
            bankCode = card.bankCode
            applyBankColor(card.bankCode)

            binding.layoutCardSample.tvBankNameTypeOwner.text = BankCardUtils.cardTitle(
                card.cardType,
                card.bankName,
                card.owner
            )
            binding.layoutCardSample.tvBankRemark.text = card.remark
            // The preview and the number field both show the formatted number; saveBankCard strips
            // the spaces again before storing.
            binding.layoutCardSample.tvBankNumber.text = BankCardUtils.formatCardNumber(card.cardNumber)

            // 加载银行卡类型，默认储蓄卡
            binding.aetBankCardType.setText(when (card.cardType) {
                // 0 shows the deposit label and 1 shows the credit label; any other value also
                // shows the deposit label, but cardType keeps the raw value and it is saved
                // unchanged.
                0 -> ResUtils.getString(StringIds.bank_card_type_deposit)
                1 -> ResUtils.getString(StringIds.bank_card_type_credit)
                else -> ResUtils.getString(StringIds.bank_card_type_deposit)
            })

            binding.aetBankCardOwner.setText(card.owner)
            binding.aetBankCardName.setText(card.bankName)
            binding.aetBankCardNo.setText(BankCardUtils.formatCardNumber(card.cardNumber))
            binding.aetBankCardRemark.setText(card.remark)

            // The linked asset arrives later through this observer, not synchronously here.
            viewModel.loadLinkedAsset(card).observe(this, CardLoadedCallback(this, 1))

        }

        // Hidden in both edit and add mode.
        binding.layoutCardSample.flEditBank.gone()

        //新增银行卡时的初始卡片样式
        if (bankCard == null) {
            binding.layoutCardSample.apply {
                tvBankNameTypeOwner.text = getString(Strings.bank_card_type_deposit)
                tvBankRemark.text = getString(Strings.bank_card_remark)
                // Placeholder shown until a number is entered.
                tvBankNumber.text = "**** **** **** ****"
            }
        }

        // These watchers are added only after the setText calls above, so filling the fields in
        // edit mode does not fire them.
        val remarkWatcher = TextWatcherBuilder()
        binding.aetBankCardRemark.addTextChangedListener(TextWatcherAdapter(remarkWatcher))
        remarkWatcher.afterTextChanged = DescClickListener(this, 0)

        val nameWatcher = TextWatcherBuilder()
        binding.aetBankCardName.addTextChangedListener(TextWatcherAdapter(nameWatcher))
        nameWatcher.afterTextChanged = NameInputCallback(this, 1)

        val ownerWatcher = TextWatcherBuilder()
        binding.aetBankCardOwner.addTextChangedListener(TextWatcherAdapter(ownerWatcher))
        ownerWatcher.afterTextChanged = CategoryFilterAction(this, 0)

    }

    override fun menuItemsPlaceholderGuard() = Unit

    fun applyBankColor(bankCode: String?) {
        // The same tint list from cardColor colours both the preview card and the colour field's
        // start icon; a null bankCode is passed through to cardColor unchanged.
        binding.layoutCardSample.root.backgroundTintList = BankCardUtils.cardColor(this, bankCode)
        binding.tilBankCardColor.setStartIconTintList(BankCardUtils.cardColor(this, bankCode))
    }

    /**
     * Inflated straight into the base class container with attachToParent set to true.
     */
    override fun inflateBinding(): BankCardAddActivityBinding =
        BankCardAddActivityBinding.inflate(layoutInflater, rootContainer, true)

    /**
     * 根据选择的种类、银行卡名及持卡人更新银行卡预览
     */
    fun updateCardPreview() {
        // Reads the current cardType field and the trimmed name and owner text, so it shows the
        // latest values each time it is called.
        binding.layoutCardSample.tvBankNameTypeOwner.text =  BankCardUtils.cardTitle(
            cardType,
            binding.aetBankCardName.textString().trim(),
            binding.aetBankCardOwner.textString().trim()
        )
    }

    /**
     * 保存银行卡
     */
    fun saveBankCard() {
        val name: String = binding.aetBankCardName.textString().trim()
        // Validation stops at the first failure: an empty name toasts and returns before the
        // number is checked.
        if (name.isBlank()) {
            showToast(getString(Strings.bank_card_add_name_empty))
            return
        }

        // Spaces are removed before the check and before storage, e.g. "6222 0000 1111" becomes
        // "622200001111"; a field holding only spaces counts as blank.
        val cardNo = binding.aetBankCardNo.textString().replace(" ", "")
        if (cardNo.isBlank()) {
            showToast(getString(Strings.bank_card_add_number_empty))
            return
        }

        bankCard?.apply {
            // Edit path: the copy gets the form values, and an unlinked asset is stored as -1L.
            val updated = copy().apply {
                this.cardType = this@AddBankCardActivity.cardType
                this.bankName = name
                this.cardNumber = cardNo
                this.owner = binding.aetBankCardOwner.textString().trim()
                this.remark = binding.aetBankCardRemark.textString().trim()
                this.bankCode = this@AddBankCardActivity.bankCode
                this.assetId = this@AddBankCardActivity.linkedAsset?.id ?: -1L
            }
            // When the copy equals the original, nothing is sent to the view model and the screen
            // just closes.
            if (updated != this) {
                viewModel.saveBankCard(updated)
            } else {
                finish()
            }
        } ?: run {
            // 新增
            viewModel.saveBankCard(
                BankCard(
                    IdGenerator.nextId(),
                    this@AddBankCardActivity.cardType,
                    name,
                    cardNo,
                    binding.aetBankCardOwner.textString().trim(),
                    binding.aetBankCardRemark.textString().trim(),
                    this@AddBankCardActivity.bankCode,
                    minSort - 1,
                    System.currentTimeMillis(),
                    this@AddBankCardActivity.linkedAsset?.id ?: -1L,
                    -1L,
                    2,
                    UserSession.userId()
                )
            )
        }
    }

    companion object{
        /**
         * Initial cardType; 0 is the value that shows the deposit label in readIntent.
         */
        private const val DEFAULT_INDEX = 0
    }

}
