/*
 * Builds a bottom-sheet dialog from one inflated container that has a content area and a footer,
 * then adds optional parts on demand: a title row, a message, a recycler list or one custom view,
 * and footer buttons with a check box. Each part is inflated lazily by an ensure or set call,
 * cached in a nullable field and inserted through addViewToGroup, which first detaches the view
 * from any earlier parent. The companion functions take the dialog as an explicit builder and work
 * inside run, so they reach its private fields. The recycler and the custom view replace each
 * other in the content area.
 */
package dalvivan.me.lightbookkeeping

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * The root container is inflated with a null parent because it becomes the dialog's content view
 * itself.
 */
@SuppressLint("InflateParams")
class SheetDialog(windowContext: Context) :
    BottomSheetDialog(windowContext, resolveTheme(windowContext)) {
  /**
   * Kept as a field so the companion functions can read it inside builder.run.
   */
  private val windowContext: Context = windowContext
  /**
   * rootLayout receives the title row at index 1, contentLayout holds the message, recycler or
   * custom view, and footerLayout holds the buttons stub.
   */
  private val rootLayout: ViewGroup
  private val contentLayout: ViewGroup
  private val footerLayout: ViewGroup
  /**
   * Lazily created parts: null means not inflated yet, or dropped again by dismiss.
   */
  private var customView: View? = null
  private var titleView: View? = null
  private var messageView: View? = null
  private var recyclerView: RecyclerView? = null
  private var buttonsView: View? = null
  private var initialized: Boolean = true
  private val positiveButtonId = ResourceIds.btnPositive
  private val negativeButtonId = ResourceIds.btnNegative
  /**
   * Filled by addDismissListener; the dialog itself only gets a DismissListener built from this
   * instance.
   */
  private val dismissListeners = ArrayList<ValueCallback>()

  init {
    rootLayout = LayoutInflater.from(windowContext)
        .inflate(
            LayoutRes2.base_bottom_sheet_dialog_contianer,
            null,
            false
        ) as ViewGroup

    // The container becomes the dialog content; the two lookups below search inside it.
    setContentView(rootLayout)
    contentLayout = rootLayout.findViewById(ResourceIds.llSheetContent)
    footerLayout = rootLayout.findViewById(ResourceIds.flSheetFooter)
    initialized = true
  }

  /**
   * The parent is passed only so the layout params resolve; attachToRoot is false, so the caller
   * places the view through addViewToGroup.
   */
  fun inflateLayout(@LayoutRes layoutId: Int, parent: ViewGroup): View {
    return LayoutInflater.from(windowContext).inflate(layoutId, parent, false)
  }

  companion object {
    fun expandSheet(builder: SheetDialog) = builder.run {
      // Uses 72% of the screen height, so a 2000 px screen gives 1440.
      behavior.oooOO00D0OoO0Do0 = (ScreenUtils.screenHeight() * 0.72F).toInt()
      collapseSheet()
      behavior.ODODoDoo00oD0OOo = true
    }

    fun setPositiveButton(
        builder: SheetDialog,
        @StringRes textId: Int? = null,
        textString: String? = null,
        textColor: Int? = null,
        clickCallback: ValueCallback? = null
    ) = builder.run {
      // Creates the footer first, so buttonsView is set before the lookup below.
      ensureButtons()

      // textString wins over textId; with neither given the button shows an empty string.
      val buttonText = textString ?: textId?.let { windowContext.getString(it) } ?: ""

      buttonsView?.let { footerView ->
        val positiveButton = footerView.findViewById<Button>(positiveButtonId)
        positiveButton.show()
        positiveButton.text = buttonText
        textColor?.let { positiveButton.setTextColor(it) }
        // The callback gets the clicked view and runs before dismiss, which then detaches and
        // clears buttonsView.
        positiveButton.setOnClickListener {
          clickCallback?.invoke(it)
          dismiss()
        }
      }
    }

    fun setTitle(
        builder: SheetDialog,
        @StringRes textId: Int? = null,
        textString: CharSequence? = null,
        textColor: Int? = null,
        clickCallback: Function0<Unit>?
    ) = builder.run {
      val ctx = windowContext
      ensureTitleView()

      val titleText = textString ?: textId?.let { ctx.getString(it) } ?: ""

      // Each call appends a new wrapper holding a single-line, end-ellipsized 15 sp label to the
      // title row; labels from earlier calls stay in place.
      titleView?.let { titleView ->
        val titleLayout = titleView as ViewGroup
        val contentView = FrameLayout(ctx)
        contentView.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
        contentView.setPadding(
            ColorResolver.resolveDimen(
                ctx,
                R.dimen.yi_yu_material_dialog_title_action_button_padding_start
            ), 0, 0, 0
        )
        val titleTextView = TextView(ctx)
        titleTextView.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        titleTextView.maxLines = 1
        titleTextView.ellipsize = TextUtils.TruncateAt.END
        contentView.addView(titleTextView)
        val (actionView, actionText) = Pair2(
            contentView,
            titleTextView
        )
        actionText.text = titleText
        // Without an explicit colour the label uses the accent colour state list.
        if (textColor != null) {
          actionText.setTextColor(textColor)
        } else {
          actionText.setTextColor(ContextCompat.getColorStateList(context, R.color.color_state_accent))
        }
        actionView.setOnClickListener(NotifyTitleClickListener(clickCallback, 12))
        addViewToGroup(builder, actionView, titleLayout)
      }
    }

    fun addTitleActionButton(
        builder: SheetDialog,
        @DrawableRes iconId: Int? = null,
        icon: ImageCallback? = null,
        onClick: ValueCallback?
    ) = builder.run {
      val ctx = windowContext

      ensureTitleView()
      this.titleView
          ?.let { containerView ->
            val groupView = containerView as ViewGroup
            var xSize: Int

            val frameLayout = FrameLayout(ctx)
            frameLayout.layoutParams = ViewGroup.LayoutParams(-2, -2)
            frameLayout.setPadding(
                ColorResolver.resolveDimen(
                    ctx,
                    R.dimen.yi_yu_material_dialog_title_action_button_padding_start
                ), 0, 0, 0
            )

            val imageView = ImageView(ctx)
            // The same dimension is used for width and height, so the icon is square.
            xSize = ColorResolver.resolveDimen(
                ctx,
                R.dimen.yi_yu_material_dialog_title_action_button_size
            )
            imageView.layoutParams = ViewGroup.LayoutParams(xSize, xSize)
            frameLayout.addView(imageView)

            val (viewGroup, iconView) = Pair2(
                frameLayout,
                imageView
            )
            iconId?.let { iconView.setImageResource(it) }
            // The accent tint is set before the icon callback runs, so the callback can override
            // both the image and the tint.
            iconView.imageTintList = ContextCompat.getColorStateList(context, R.color.color_state_accent)
            icon?.invoke(iconView)
            viewGroup.setOnClickListener(IconClickListener(onClick, iconView, 2))
            // Index -1 appends, so action buttons follow whatever the title row already holds.
            addViewToGroup(builder, viewGroup, groupView, -1)

            return@run
          }

      icon?.invoke(null)
    }

    fun setMessage(
        builder: SheetDialog,
        messageText: CharSequence,
        scrollable: Boolean = true,
        applySettings: ValueCallback = DefaultSettings(7)
    ) {
      // The scrollable choice only takes effect on the call that first creates the message view.
      builder.setMessageText(messageText, scrollable, applySettings)
    }

    fun addViewToGroup(viewGroupParams: SheetDialog, view: View, parentView: ViewGroup, index: Int = -1) {
      // addView throws IllegalStateException for a view that already has a parent, so the view is
      // detached first; this lets cached parts be re-added.
      if (view.getParent() != null) {
        val parent = view.getParent()
        val parentGroup = if (parent is ViewGroup) parent else null
        parentGroup?.removeView(view)
      }

      // With index -1 the view is appended after the existing children.
      parentView.addView(view, index)
    }

    fun setCheckBox(
        builder: SheetDialog,
        @StringRes textId: Int? = null,
        textString: String? = "我确认暂时先不使用云备份",
        clickCallback: ValueCallback?
    ) = builder.run {
      // Creates the footer if needed, so the check box lookup below finds a view.
      ensureButtons()

      val checkBoxText = textString ?: textId?.let { windowContext.getString(it) } ?: ""

      buttonsView?.let { footerView ->
        val checkBox = footerView.findViewById<MaterialCheckBox>(ResourceIds.checkBox)
        checkBox.show()
        checkBox.text = checkBoxText
        // The listener is attached before the state is reset, so a box that was checked reports
        // the change to unchecked to the new handler.
        checkBox.setOnCheckedChangeListener(CheckChangeHandler(clickCallback, 1))
        checkBox.isChecked =false
      }
    }

    fun setRecyclerAdapter(
        builder: SheetDialog,
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager? = null,
        hasBottomPadding: Boolean = false,
        horizontalPadding: Int = 0
    ) = builder.run {
      val ctx = windowContext
      val contentArea = contentLayout

      // The recycler is inflated and added only once; later calls reuse it and only swap padding,
      // layout manager and adapter.
      if (recyclerView == null) {
        recyclerView = inflateLayout(
            LayoutRes2.base_dialog_stub_recyclerview,
            contentArea
        ) as RecyclerView?
        recyclerView?.let { addViewToGroup(builder, it, contentLayout) }
      }

      // A custom view and the recycler do not coexist; setting an adapter removes the custom view
      // and clears its field.
      customView?.let {
        contentArea.removeView(it)
        customView = null
      }

      recyclerView?.let { recycler ->
        val paddingBottom =
            if (hasBottomPadding) 0 else DimensionUtils.dpToPx(ctx, 24)
        // horizontalPadding is in dp, so 16 is converted to pixels for the device density before
        // being applied to both sides.
        val finalPadding = DimensionUtils.dpToPx(ctx, horizontalPadding)
        recycler.setPadding(finalPadding, 0, finalPadding, paddingBottom)

        recycler.getLayoutParams()
        // Passes 60% of the screen height, e.g. 1200 on a 2000 px screen.
        builder.behavior.OOooOO0D0DO((ScreenUtils.screenHeight() * 0.6F).toInt())
      }

      recyclerView?.let { recycler ->
        recycler.layoutManager = layoutManager ?: LinearLayoutManager(ctx)
      }

      recyclerView?.adapter = adapter
    }

    private fun resolveTheme(context: Context): Int {
      val typedValue = TypedValue()
      // resolveRefs is true, so resourceId points at the theme style named by the attribute; if
      // the attribute is missing the design library's light bottom-sheet theme is used.
      return if (context.theme.resolveAttribute(
              R.attr.bottomSheetDialogTheme,
              typedValue,
              true
          )
      ) {
        typedValue.resourceId
      } else R.style.Theme_Design_Light_BottomSheetDialog
    }
  }

  fun collapseSheet() {
    behavior.oDODooDooODDODDooO(3)
  }

  fun ensureTitleView() {
    if (titleView == null) {
      // Inserted at index 1 of rootLayout, which requires the container to already have at least
      // one child.
      titleView =
          inflateLayout(LayoutRes2.base_dialog_stub_title, rootLayout).apply {
            addViewToGroup(
                this@SheetDialog,
                this,
                rootLayout,
                1
            )
          }
    }
  }

  fun ensureButtons() {
    if (buttonsView == null) {
      buttonsView =
          inflateLayout(LayoutRes2.base_dialog_stub_buttons, footerLayout).apply {
            addViewToGroup(
                this@SheetDialog,
                this,
                footerLayout
            )
          }
    }
  }

  fun setTitleIcon(@DrawableRes drawableId: Int) = this.run {
    // The drawable is loaded before the title row is ensured; a null drawable hides the icon view
    // instead of showing it.
    val drawable = windowContext.getDrawable(drawableId)
    ensureTitleView()

    titleView?.findViewById<ImageView>(ResourceIds.ivTitleIcon)?.apply {
      if (drawable != null) {
        this.show()
        this.setImageDrawable(drawable)
      } else {
        hide()
      }
    }
  }

  fun setOverlayWindowType() {
    // On API levels below 26 the window type is left unchanged.
    if (Build.VERSION.SDK_INT >= 26) {
      window?.setType(2038)
    }
  }

  fun setTitleRes(@StringRes textId: Int) = setTitleText(windowContext.getString(textId))

  fun setTitleText(text: CharSequence) {
    ensureTitleView()
    // Shows the title text view and sets a long-click listener built from this dialog on each
    // call.
    titleView?.findViewById<TextView>(ResourceIds.tvTitleText)?.apply {
      this.show()
      this.text = text
      setOnLongClickListener(TitleLongClickListener(this@SheetDialog))
    }
  }

  fun setCustomView(view: View) {
    // Once a custom view is set, later calls are ignored, even with a different view.
    if (customView != null) {
      return
    }

    val parent = contentLayout
    // Removes the recycler so it does not stay next to the custom view; getRecyclerView throws
    // until an adapter is set again.
    recyclerView?.let {
      parent.removeView(it)
      recyclerView = null
    }
    addViewToGroup(this, view, parent)
    customView = view
  }

  fun setCustomLayout(@LayoutRes layoutId: Int) = setCustomView(inflateLayout(layoutId, contentLayout))

  fun getButton(whichButton: DialogAction): Button? {
    // Creates the footer if needed, so asking for a button also adds the buttons stub to the
    // sheet.
    ensureButtons();
    return when (whichButton) {
      DialogAction.POSITIVE -> {
        buttonsView ?. findViewById < Button ? > (positiveButtonId)
      }
      DialogAction.NEGATIVE -> {
        buttonsView ?. findViewById < Button ? > (negativeButtonId)
      }
      else -> null
    }
  }

  /**
   * Unlike the companion's positive button, the click handling here goes through
   * ButtonClickListener, which receives both the callback and this dialog.
   */
  fun setNegativeButton(text: String, clickCallback: ValueCallback?) = this.run {
    ensureButtons();
    buttonsView ?. findViewById < Button ? > (negativeButtonId) ?. apply {
      this.show()
      this.text = text
      setOnClickListener(ButtonClickListener(clickCallback, this@SheetDialog, 4))
    }
  }

  fun setNegativeButtonRes(@StringRes textId: Int, clickCallback: ValueCallback?) =
      setNegativeButton(windowContext.getString(textId), clickCallback)

  fun setButtonEnabled(whichButton: DialogAction, flag: Boolean) {
    getButton(whichButton)?.isEnabled = flag
  }

  fun getRecyclerView(): RecyclerView {
    // Set only by setRecyclerAdapter, and cleared by setCustomView and dismiss.
    return recyclerView ?: throw IllegalStateException("Not init bottom-sheet recyclerview")
  }

  fun setMessageText(text: CharSequence, scrollable: Boolean, applySettings: ValueCallback) {
    // The message view is created once; later calls only update its text, so a new scrollable
    // value has no effect then.
    if (messageView == null) {
      val parent = contentLayout
      messageView = if (scrollable) {
        inflateLayout(
            LayoutRes2.base_dialog_stub_message_scrollable,
            parent
        )
      } else {
        inflateLayout(LayoutRes2.base_dialog_stub_message, parent)
      }
      messageView?.let { addViewToGroup(this, it, parent) }
    }

    messageView?.findViewById<TextView>(ResourceIds.tvDialogMessageText)?.apply {
      this.text = text
      // Empty text hides the message view entirely; applySettings runs after the text and
      // visibility are set.
      this.visibleOrGone(!StringUtils3.isEmpty(text))
      applySettings.invoke(this)
    }
  }

  fun addDismissListener(listener: ValueCallback) {
    // Every listener stays in the list, while the dismiss listener set on the dialog is replaced
    // by a new DismissListener on each call.
    dismissListeners.add(listener)
    setOnDismissListener(DismissListener(this))
  }

  /**
   * The base dismiss runs first, then the cached title, message, recycler and button views are
   * detached and dropped so the next ensure or set call inflates fresh ones. customView is not cleared here, so
   * setCustomView still returns early after a dismiss.
   */
  override fun dismiss() {
    super.dismiss()

    titleView?.let { rootLayout.removeView(it) }
    messageView?.let { contentLayout.removeView(it) }
    recyclerView?.let { contentLayout.removeView(it) }
    buttonsView?.let { footerLayout.removeView(it) }
    titleView = null
    messageView = null
    recyclerView = null
    buttonsView = null
  }
}
