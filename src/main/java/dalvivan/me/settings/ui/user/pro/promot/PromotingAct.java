/*
 * Shows a promotion page by building a styled, partly clickable body text and a contact block from
 * SpannableStringBuilder pieces, then putting them into two TextViews of the binding. Each of the
 * four static append helpers appends one piece at the builder's current end, styles only that new
 * range, adds trailing newlines and returns the same builder. restoreState chains them by nesting
 * calls, which run innermost first. restoreState reads the views that createBinding bound, and
 * initImmersionBar tints the system bars.
 */
package dalvivan.me.settings.ui.user.pro.promot;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import dalvivan.me.lightbookkeeping.AppUtils;
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity;
import dalvivan.me.lightbookkeeping.ColorRes;
import dalvivan.me.lightbookkeeping.ContactType;
import dalvivan.me.lightbookkeeping.IdRes2;
import dalvivan.me.lightbookkeeping.IndexedClickListener;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.PromotingBinding;
import dalvivan.me.lightbookkeeping.SpanApplier;
import dalvivan.me.lightbookkeeping.TextSizes;
import dalvivan.me.lightbookkeeping.ThemeColorRes;
import dalvivan.me.lightbookkeeping.ViewFinder;

public final class PromotingAct extends BaseViewBindingActivity<PromotingBinding> {

  public static final int defaultValue = 0;

  /**
   * Appends the string in the secondary label color at size 11, then a newline. The newline is
   * appended after styling, so it stays outside the styled range. One context parameter supplies
   * the color and the other the size.
   */
  public static final SpannableStringBuilder appendColoredLine(
      SpannableStringBuilder spannableStringBuilder, PromotingAct context, PromotingAct context2,
      String string) {
    Object[] spans = {
        new ForegroundColorSpan(AppUtils.getColor(context, ColorRes.colorSecondaryLabel1)),
        new AbsoluteSizeSpan(TextSizes.getTextSizePx(context2, 11))};
    // start is read before appending, so the spans cover exactly the new text: a builder of length
    // 10 plus a 5-character string styles 10 to 15.
    int start = spannableStringBuilder.length();
    spannableStringBuilder.append(string);
    // Applies each span to the text appended since start
    for (int i = 0; i < 2;
        i = SpanApplier.applySpan(spannableStringBuilder, spans[i], start, 33, i, 1)) {
    }
    return spannableStringBuilder.append("\n");
  }

  /**
   * Adds a dashed rule between blank lines: two newlines, the dashes, then two more newlines. Only
   * the dashes get the color span.
   */
  public static final SpannableStringBuilder appendDivider(SpannableStringBuilder header,
      PromotingAct context) {
    SpannableStringBuilder spanBuilder = header.append("\n").append("\n");
    Object[] spans = {new ForegroundColorSpan(
        AppUtils.getColor(context, ColorRes.colorSecondaryLabel1))};
    int start = spanBuilder.length();
    spanBuilder.append("----------------------------------");
    // The loop advances only by the index applySpan returns, so its bound of 1 matches the
    // one-element spans array.
    for (int i = 0; i < 1; i = SpanApplier.applySpan(spanBuilder, spans[i], start, 33, i, 1)) {
    }
    return spanBuilder.append("\n").append("\n");
  }

  /**
   * Appends body text at size 15 in normal style, followed by a newline.
   */
  public static final SpannableStringBuilder appendSizedLine(SpannableStringBuilder header,
      PromotingAct context, String string) {
    Object[] spans = {new AbsoluteSizeSpan(TextSizes.getTextSizePx(context, 15)),
        new StyleSpan(Typeface.NORMAL)};
    int start = header.length();
    header.append(string);
    for (int i = 0; i < 2; i = SpanApplier.applySpan(header, spans[i], start, 33, i, 1)) {
    }
    return header.append("\n");
  }

  /**
   * Section heading at size 16, bold, in the theme default color. The color comes from
   * ContextCompat here, while the other helpers use AppUtils.getColor.
   */
  public static final SpannableStringBuilder appendBoldHeading(SpannableStringBuilder header,
      PromotingAct context, PromotingAct context2, String title) {
    Object[] spans = {
        new AbsoluteSizeSpan(TextSizes.getTextSizePx(context, 16)),
        new StyleSpan(Typeface.BOLD),
        new ForegroundColorSpan(ContextCompat.getColor(context2, ThemeColorRes.colorThemeDefault))};
    int start = header.length();
    header.append(title);
    for (int i = 0; i < 3; i = SpanApplier.applySpan(header, spans[i], start, 33, i, 1)) {
    }
    return header.append("\n");
  }

  @Override
  public final PromotingBinding createBinding() {
    // Inflated with a null parent and without attaching. The root is later cast to LinearLayout,
    // so the layout's root must be one.
    View rootView = getLayoutInflater().inflate(LayoutRes.promoting_activity, null, false);
    // id always holds the ID of the latest lookup, so when a check fails the exception names the
    // view that was missing.
    int id = IdRes2.ivBackPage;
    ImageView imageView = (ImageView) ViewFinder.findView(id, rootView);
    if (imageView != null) {
      id = IdRes2.ivVip;
      ImageView imageView2 = (ImageView) ViewFinder.findView(id, rootView);
      if (imageView2 != null) {
        id = IdRes2.tvContactText;
        TextView textView = (TextView) ViewFinder.findView(id, rootView);
        if (textView != null) {
          id = IdRes2.tvPromotingText;
          TextView textView2 = (TextView) ViewFinder.findView(id, rootView);
          if (textView2 != null) {
            id = IdRes2.tvTitle;
            TextView textView3 = (TextView) ViewFinder.findView(id, rootView);
            if (textView3 != null) {
              // Reached only when all five lookups returned non-null views.
              return new PromotingBinding((LinearLayout) rootView, imageView, imageView2, textView,
                  textView2);
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String resName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }

  @Override
  public final void restoreState(Bundle savedInstanceState) {
    // Back button clicks go to an IndexedClickListener keyed by this activity and the index 20.
    binding.ivBackPage.setOnClickListener(
        new IndexedClickListener(this, 20));
    binding.ivVip.clearColorFilter();
    // Main Promotion Introduction
    SpannableStringBuilder titleText = new SpannableStringBuilder();
    Object[] titleSpans = {new AbsoluteSizeSpan(TextSizes.getTextSizePx(this, 18)),
        new StyleSpan(Typeface.BOLD)};
    int titleStart = titleText.length();
    // The title and its blank line are appended together, so both get the size 18 and bold spans.
    titleText.append("\u2b50\uFE0F「小小推荐官」\n" + "\n");
    for (int i = 0; i < 2;
        i = SpanApplier.applySpan(titleText, titleSpans[i], titleStart, 33, i, 1)) {
    }
    // The nested helpers run innermost first, appending the bold heading and then the body
    // paragraph. Each returns the same builder, so AddFormat is titleText itself.
    SpannableStringBuilder AddFormat = appendSizedLine(
        appendBoldHeading(titleText, this, this, "\uD83C\uDFAF「活动形式」"), this,
        "在任意社交平台发布自己推荐一羽记账App的帖子，或是回复其他人的求推荐App帖子。" + "\n" + "\n=> 帖子内容类型：" + "\n" + "1. 整体介绍一羽记账App的功能；" + "\n" + "2. 单独详细介绍一羽记账App的某一项功能；" + "\n" + "3. 多个软件推荐，将一羽记账在第一个介绍；" + "\n" + "4. 自己使用一羽记账App的体验 ，推荐理由；");
    // Four spans on the download notice: color, size 11, bold, and a ClickableSpan whose click
    // copies the link and shows a message through copyToClipboard.
    Object[] linkSpans = {
        new ForegroundColorSpan(AppUtils.getColor(this, ColorRes.colorSecondaryLabel1)),
        new AbsoluteSizeSpan(TextSizes.getTextSizePx(this, 11)), new StyleSpan(Typeface.BOLD),
        new ClickableSpan() {
          @Override
          public final void onClick(View widget) {
            AppUtils.copyToClipboard("https://www.coolapk.com/apk/247977", PromotingAct.this, 0,
                "链接已复制到剪贴板", 2);
          }
        }};
    // linkStart is read after the heading and body are in place, so the whole notice, including
    // the link line, becomes one clickable range.
    int linkStart = AddFormat.length();
    AddFormat.append("* 发布帖子必须附上一羽记账App的下载链接：" + "\n" + "https://www.coolapk.com/apk/247977");
    for (int i = 0; i < 4;
        i = SpanApplier.applySpan(AddFormat, linkSpans[i], linkStart, 33, i, 1)) {
    }
    SpannableStringBuilder DownloadLink = AddFormat.append("\n");
    // appendColoredLine adds its own newline, and the extra append leaves a blank line before the
    // platforms line.
    SpannableStringBuilder ContentFormat = appendSizedLine(
        appendColoredLine(DownloadLink, this, this, "* 帖子内容不能过于简单，不能是一句话或几个字，至少是一段话")
            .append("\n"),
        this, "包括但不限于酷安、小红书、知乎、微信公众号等平台。");
    // Built inside out: divider, reward heading, reward tiers, then the small colored footnote.
    SpannableStringBuilder RewardType = appendColoredLine(appendSizedLine(
        appendBoldHeading(appendDivider(ContentFormat, this), this, this, "\uD83C\uDF89「奖励类型」"),
        this,
        "1. 帖子累计获得8个点赞 -> 一个月会员" + "\n" + "2. 帖子累计获得18个点赞 -> 三个月会员" + "\n" + "3. 帖子累计获得38个点赞 -> 一年会员" + "\n" + "4. 热门帖子 -> 永久会员(本地/云同步自选) "),
        this, this, "* 点赞在各平台可能定义不同，可以是点赞/喜欢/收藏");
    // The two trailing newlines leave a blank line before the next paragraph.
    SpannableStringBuilder HowToGet = appendSizedLine(appendBoldHeading(appendDivider(RewardType, this),
        this, this, "✨「领取方式」"), this, "1. 截图自己账号下发布的帖子" + "\n" + "2. 将截图 + 帖子的链接发给我（联系方式在下面）").append("\n").append("\n");
    SpannableStringBuilder InvitationCodeTip = appendColoredLine(
        appendSizedLine(HowToGet, this, "在确认后会发放相应的激活码给你，然后可以使用激活码激活会员。").append("\n").append("\n"),
        this, this, "* 活动截止日期：2023/12/31");
    // LinkMovementMethod lets the ClickableSpan in this text receive taps. Without it the span is
    // drawn but does nothing.
    binding.tvPromotingText.setMovementMethod(
        LinkMovementMethod.getInstance());
    // RewardType, HowToGet, InvitationCodeTip and the other names all refer to the one builder
    // started as titleText, so this sets the full body.
    binding.tvPromotingText.setText(InvitationCodeTip);
    // Display User Contact Method
    SpannableStringBuilder ContactTitle = new SpannableStringBuilder();
    Object[] contactTitleSpans = {
        new AbsoluteSizeSpan(TextSizes.getTextSizePx(this, 16)),
        new StyleSpan(Typeface.BOLD)};
    int contactTitleStart = ContactTitle.length();
    ContactTitle.append("「激活码兑换-联系方式」");
    for (int i = 0; i < 2;
        i = SpanApplier.applySpan(ContactTitle, contactTitleSpans[i], contactTitleStart, 33, i, 1)) {
    }
    SpannableStringBuilder ContactQq = ContactTitle.append("\n").append("\n");
    PromotingAct activity = this;
    // A tap tries to start the activity parsed from ContactType.QQ_CHAT's URI. Any exception, such
    // as a parse failure or no matching app, falls back to copying the number.
    Object[] qqSpans = {new ClickableSpan() {
      @Override
      public final void onClick(View widget) {
        try {
          Intent intent = Intent.parseUri(ContactType.QQ_CHAT.getUriString(), 1);
          activity.startActivity(intent);
        } catch (Exception e) {
          AppUtils.copyToClipboard("123456789", PromotingAct.this, 0, "QQ号已复制到剪贴板", 2);
        }
      }
    }};
    int qqStart = ContactQq.length();
    ContactQq.append("QQ: 123456789");
    for (int i = 0; i < 1; i = SpanApplier.applySpan(ContactQq, qqSpans[i], qqStart, 33, i, 1)) {
    }
    SpannableStringBuilder Contact = ContactQq.append("\n").append("\n");
    // The second and third contact lines only copy their text to the clipboard and show a message.
    Object[] wechatSpans = {new ClickableSpan() {
      @Override
      public final void onClick(View widget) {
        AppUtils.copyToClipboard("demo_wechat", PromotingAct.this, 0, "微信号已复制到剪贴板", 2);
      }
    }};
    int wechatStart = Contact.length();
    Contact.append("微信：demo_wechat");
    for (int i = 0; i < 1;
        i = SpanApplier.applySpan(Contact, wechatSpans[i], wechatStart, 33, i, 1)) {
    }
    SpannableStringBuilder ContactWay = Contact.append("\n").append("\n");
    Object[] emailSpans = {new ClickableSpan() {
      @Override
      public final void onClick(View widget) {
        AppUtils.copyToClipboard("contact@mail.example", PromotingAct.this, 0, "邮箱号已复制到剪贴板", 2);
      }
    }};
    int emailStart = ContactWay.length();
    ContactWay.append("邮箱：contact@mail.example");
    for (int i = 0; i < 1;
        i = SpanApplier.applySpan(ContactWay, emailSpans[i], emailStart, 33, i, 1)) {
    }
    // The footnote closes the contact block. Remark is the same builder as ContactTitle.
    SpannableStringBuilder Remark = appendColoredLine(ContactWay.append("\n"), this, this,
        "* 备注一羽记账会员领取");
    // Needed here as well, because the contact lines carry ClickableSpans.
    binding.tvContactText.setMovementMethod(
        LinkMovementMethod.getInstance());
    binding.tvContactText.setText(Remark);
  }

  @Override
  public final void initImmersionBar() {
    // The status and navigation bars both get the theme default color. None of these settings take
    // effect until init() is called.
    ImmersionBar immersionBar = ImmersionBar.with(this, false);
    immersionBar.statusBarColorInt(
        ContextCompat.getColor(this, ThemeColorRes.colorThemeDefault));
    immersionBar.navigationBarColorInt(
        ContextCompat.getColor(this, ThemeColorRes.colorThemeDefault));
    immersionBar.autoDarkModeEnable(true);
    immersionBar.init();
  }
}
