/*
 * Builds the about-the-developer screen. createBinding inflates the layout into the base content
 * container and checks that each expected view exists. restoreState then colors the page and
 * toolbar, loads the avatar and wires the contact and link rows. The email, WeChat and send-mail
 * handlers read the text of a contact view at click time and keep only what follows the full-width
 * colon, so those texts must keep a label, colon, value form. initImmersionBar colors both system
 * bars with the same page background attribute that restoreState applies to the page.
 */
package dalvivan.me.settings.ui.settings

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.gyf.immersionbar.ktx.immersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.lightbookkeeping.BaseBindingActivity
import androidx.viewbinding.ViewBindings
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.CopyClickListener
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.MeetDeveloperBinding
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.asGlideImage

/**
 * Registered under this path so ARouter navigation can open the screen by this path string.
 */
@Route(path = "/us/MDAct")
class MeetDeveloperActivity : BaseBindingActivity<MeetDeveloperBinding>() {

    override fun restoreState(savedInstanceState: Bundle?) {
        setPageBackground(R.attr.colorPageRootBgPrimary)

        setToolbarTitle(R.string.about_developer)
        setTitleColorRes(R.color.color_state_label)
        setRightAction("Hi~") {
            startActivity(
                Intent(this, AboutDebugBuildActivity::class.java)
            )
        }

        // The color is resolved to an int and passed to the int-taking setter, after the
        // resource-based call above set the same color resource.
        val titleColor = ContextCompat.getColor(this, R.color.color_state_label)
        setTitleColor(titleColor)

        // Glide.with(this) ties the request to this activity's lifecycle. DiskCacheStrategy.ALL
        // keeps both the downloaded source and the decoded result on disk, so later visits can
        // show the avatar from the cache.
        Glide.with(this)
            .load("https://assets.example/aboutme/avatar.jpg")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .asGlideImage(this)
            .into(binding.ivMeAvatar)

        binding.llAppYiYuiOS.setOnClickListener {
            startActivity(Intent(this, AppDetailActivity::class.java))
        }

        binding.llThisApp.setOnClickListener {
            openPackageMarket(this)
        }

        // substringAfter returns the whole text when no full-width colon is present. A text of
        // "A：xyz" becomes "mailto:xyz", while a text without the colon is passed whole after the
        // mailto prefix.
        binding.tvContactEmail.setOnClickListener { view ->
            (view as? TextView)?.text?.toString()
                ?.substringAfter("：")
                ?.let { address -> browseURL(this, "mailto:$address") }
        }

        // The label and id stay plain text. Only the note appended below gets the secondary color
        // and the size, which is 12 passed through DimensionUtils.toSpToPx, because the
        // one-argument AbsoluteSizeSpan takes pixels.
        binding.tvContactWechat.text = SpannableStringBuilder("").append("微信：1000000001").apply {
            val spans = arrayOf(
                ForegroundColorSpan(
                    ColorResolver.resolveColor(
                        this@MeetDeveloperActivity,
                        R.attr.colorSecondaryLabel1
                    )
                ),
                AbsoluteSizeSpan(DimensionUtils.toSpToPx(this@MeetDeveloperActivity, 12)),
            )

            // index is the length before the note is appended, so it is the offset of the note's
            // first character, and length after the append is the note's end.
            val index = length
            if (index == -1) return@apply

            append("「备注一羽」")

            // the spans cover only the appended note
            spans.forEach {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge of the
                // note unstyled.
                setSpan(it, index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // This undoes the formatting above. substringAfter drops the label up to the colon and
        // substringBefore drops the bracketed note, so only the id between them is copied. Without
        // a bracket, everything after the colon is copied.
        binding.tvContactWechat.setOnClickListener { view ->
            (view as? TextView)?.text?.toString()
                ?.substringAfter("：")
                ?.substringBefore("「")
                ?.let { wechatId -> copyToClipboard(view.context, wechatId) }
        }

        binding.tvContactQQ.setOnClickListener(CopyClickListener())

        // The address is read from the email view at click time with the same colon split, so
        // changing that text changes where the mail goes.
        binding.tvEmailSend.setOnClickListener {
            sendEmailTo(
                this@MeetDeveloperActivity,
                binding.tvContactEmail.text.toString().substringAfter("：")
            )
        }

        binding.tvFeedbackOnline.setOnClickListener {
            // System.getProperty returns the fallback URL when the property is unset, so setting
            // the property only overrides which feedback page opens.
            browseURL(this, System.getProperty("yiyu.feedback.url", "https://feedback.example/"))
        }
    }

    /**
     * Both system bars use the page background attribute that restoreState also sets on the page.
     * autoDarkModeEnable lets ImmersionBar switch the bar icons to dark when that color is light.
     */
    override fun initImmersionBar() {
        immersionBar {
            statusBarColorInt(
                ColorResolver.resolveColor(this@MeetDeveloperActivity, R.attr.colorPageRootBgPrimary)
            )
            navigationBarColorInt(
                ColorResolver.resolveColor(this@MeetDeveloperActivity, R.attr.colorPageRootBgPrimary)
            )
            autoDarkModeEnable(true)
        }
    }

    override fun createBinding(): MeetDeveloperBinding {
        val group = getContentContainer()
        // Inflating with the container as parent but attachToRoot false gives the root layout
        // params from the container. addView then attaches it explicitly, before any lookup runs.
        val view = layoutInflater.inflate(R.layout.activity_meet_developer, group, false)
        group.addView(view)

        // every view of the layout must be present, otherwise the missing id is reported
        var missingId = R.id.ivAboutIcon
        // The do-while(false) runs once and acts as a block that break@bind can leave. missingId
        // is updated before each lookup, so after a break it holds the id that was not found and
        // control falls through to the throw below.
        bind@ do {
            // Views that the binding does not keep are still looked up, only to check that they
            // exist.
            ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: break@bind
            missingId = R.id.ivMeAvatar
            val ivMeAvatar =
                ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: break@bind
            missingId = R.id.llAppYiYuiOS
            val llAppYiYuiOS =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.llApps
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.llThisApp
            val llThisApp =
                ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: break@bind
            missingId = R.id.tvContactEmail
            val tvContactEmail =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvContactMe
            ViewBindings.findChildViewById<DecorationLeftTextView>(view, missingId) ?: break@bind
            missingId = R.id.tvContactMeDesc
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvContactQQ
            val tvContactQQ =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvContactWechat
            val tvContactWechat =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvEmailSend
            val tvEmailSend =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvFeedback
            ViewBindings.findChildViewById<DecorationLeftTextView>(view, missingId) ?: break@bind
            missingId = R.id.tvFeedbackFooter
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvFeedbackOnline
            val tvFeedbackOnline =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvMeGeQian
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvMeName
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.tvOtherApps
            ViewBindings.findChildViewById<DecorationLeftTextView>(view, missingId) ?: break@bind
            missingId = R.id.tvThisAppMark
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break@bind
            missingId = R.id.viewDivider
            ViewBindings.findChildViewById<View>(view, missingId) ?: break@bind

            // The root is cast to SmartRefreshLayout, so the layout's root element must be of that
            // type or this cast throws ClassCastException.
            return MeetDeveloperBinding(
                view as SmartRefreshLayout,
                ivMeAvatar,
                llAppYiYuiOS,
                llThisApp,
                tvContactEmail,
                tvContactQQ,
                tvContactWechat,
                tvEmailSend,
                tvFeedbackOnline
            )
        } while (false)

        // Reached only after a break. getResourceName turns the numeric id into its readable
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
