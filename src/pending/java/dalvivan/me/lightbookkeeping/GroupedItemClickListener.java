/*
 * Handles item clicks for three different lists, chosen by the kind value fixed at construction.
 * The two stored objects are cast to different types for each kind. Kind 0 removes a tapped asset
 * from an asset-filter adapter and from the AnalyzeFilter's asset list. Kind 1 checks the user's
 * Pro state and the tapped plan, then builds a styled message and opens a purchase dialog. Any
 * other kind opens a ConfirmDialog on a template fragment for the tapped template. If the objects
 * do not match the kind, the click fails with ClassCastException.
 */
package dalvivan.me.lightbookkeeping;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Iterator;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;
import dalvivan.me.settings.ui.user.pro.Pro;

public final class GroupedItemClickListener implements ItemClickListener {
    /**
     * Holds the asset adapter for kind 0, the Pro screen for kind 1, or the template fragment
     * otherwise.
     */
    public final Object first;

    /**
     * Holds the AnalyzeFilter for kind 0, the plan adapter for kind 1, or the template adapter
     * otherwise.
     */
    public final Object second;

    /**
     * Kind 0 is the asset branch, kind 1 the plan branch, and every other value the template
     * branch.
     */
    public final int kind;

    @Override
    public final void onItemClick(AbstractAdapter abstractAdapter, View view, int i) {
        int i2 = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i2) {
            case 0: {
                AbstractAdapter adapter = (FilterAssetAdapter) obj2;
                AnalyzeFilter filter = (AnalyzeFilter) obj;
                // The asset id is read from the pair before removeAt, because after removal
                // position i refers to a different row.
                long longValue = ((Number) ((ValuePair) adapter.items.get(i)).getFirst()).longValue();
                adapter.removeAt(i);
                Iterator<Asset> iterator = filter.assets.iterator();
                int index = 0;
                // Finds the position of the first asset whose id matches. For example, ids 4, 9
                // and 12 with id 9 give index 1; no match leaves index at -1.
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (iterator.next().getId() == longValue) {
                        break;
                    }
                    index++;
                }
                // If the id is absent, the filter's list stays unchanged; if ids repeat, only the
                // first match is removed.
                if (index != -1) {
                    filter.assets.remove(index);
                }
                return;
            }
            case 1: {
                Pro pro = (Pro) obj2;
                AbstractAdapter adapter = (ProPlanAdapter) obj;
                int stableMarker = Pro.stableMarker;
                ProPlan plan = (ProPlan) adapter.items.get(i);
                ProState state = ProState.INSTANCE;
                // When a lifetime membership is recorded by sync, the click does nothing at all:
                // no toast and no dialog.
                if (!ProState.hasLifetimeSync()) {
                    // A plan that is not payable only produces a toast.
                    if (!plan.isPayable()) {
                        String string = pro.getString(StringRes.vip_charge_can_not_pay);
                        ToastHelper.show(pro, string);
                    } else if ((!ProState.hasLifetimeLocal() || plan.getType() == 8)
                            && (!ProState.hasSubscription() || plan.getType() == 6
                            || plan.getType() == 8)) {
                        // Reached only for a payable plan that passes two guards. A local lifetime
                        // membership allows only type 8, and an active subscription allows only
                        // types 6 and 8. For example, a subscriber tapping a type 7 plan gets no
                        // dialog.
                        SpannableStringBuilder builder = new SpannableStringBuilder()
                                .append("\ud83d\ude0a \u611f\u8c22\u4f60\u5bf9 \u4e00\u7fbd\u8bb0\u8d26 \u7684\u8ba4\u53ef\u5e76\u4e14\u613f\u610f\u652f\u6301 \u4e00\u7fbd\u8bb0\u8d26 \u7684\u5f00\u53d1~")
                                .append("\n\n").append("\u2714 \u5347\u7ea7\u4e3a");
                        // StyleSpan(1) is bold, and it covers exactly the quoted plan name, from
                        // the length before the append to the length after it.
                        Object[] spans = {new StyleSpan(1)};
                        int length = builder.length();
                        if (length != -1) {
                            builder.append("\u300c" + plan.getName() + "\u300d");
                            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at
                            // either edge does not take on the span.
                            builder.setSpan(spans[0], length, builder.length(), 33);
                        }
                        SpannableStringBuilder builder1 = builder.append("\n\n");
                        // The message body splits three ways: type 6, type 8, and every other
                        // type, each ending in its own call to showPurchaseDialog.
                        int type = plan.getType();
                        if (type != 6) {
                            if (type != 8) {
                                String string = pro.getString(StringRes.vip_charge_title);
                                // Other types get one footnote line about the plan, shown in a 12
                                // sp size converted to pixels for this screen and in the theme's
                                // secondary label color.
                                Object[] spans1 = {new AbsoluteSizeSpan(DisplayUtils.spToPx(pro, 12)),
                                        new ForegroundColorSpan(ThemeUtils.resolveColor(pro,
                                        AttrRes.colorSecondaryLabel1))};
                                int length1 = builder1.length();
                                if (length1 != -1) {
                                    builder1.append("* " + plan.getName()
                                            + "\u4e0d\u652f\u6301\u300c\u6570\u636e\u4e91\u540c\u6b65\u300d\u529f\u80fd");
                                    // each call sets one span over the appended text and returns the next index
                                    for (int j = 0; j < 2; j = SpanHelper.applySpan(builder1, spans1[j],
                                            length1, 33, j, 1)) {}
                                }
                                // Since SpannableStringBuilder.append returns the same builder,
                                // builder1 already holds all earlier text and spans.
                                Pro.showPurchaseDialog(pro, plan, string, builder1);
                            } else {
                                String string = pro.getString(StringRes.vip_charge_title);
                                SpannableStringBuilder builder2 = builder1.append("\u53ef\u7ec8\u8eab\u4eab\u53d7\u5f53\u524d\u548c\u672a\u6765\u7684\u6240\u6709\u4f1a\u5458\u529f\u80fd")
                                        .append("\n\n")
                                        .append("\u6570\u636e\u81ea\u52a8\u540c\u6b65\u5b58\u50a8\u5728\u4e91\u7aef\uff0c\u6c38\u4e45\u4fdd\u5b58\uff0c\u767b\u5f55\u4e00\u7fbd\u8bb0\u8d26\u7684\u8d26\u53f7\u540e\u81ea\u52a8\u540c\u6b65\u6062\u590d\u6570\u636e")
                                        .append("\n\n");
                                LocalDate date = LocalDate.of(2021, 2, 1);
                                LocalDate date1 = LocalDate.now();
                                // The day count includes both ends: it is 1 on the fixed start
                                // date and 2 the day after. The int cast drops the long range.
                                SpannableStringBuilder builder3 = builder2.append("\u81ea2021\u5e7402\u670801\u65e5\u8d77\uff0c\u7ec8\u8eab\u4f1a\u5458\u5df2\u7a33\u5b9a\u63d0\u4f9b"
                                        + ((int) date.until(date1, ChronoUnit.DAYS) + 1) + "\u5929\u670d\u52a1")
                                        .append("\n\n");
                                // These three spans (red color, bold, 12 sp) all cover the whole
                                // three-line notice appended next.
                                Object[] spans1 = {new ForegroundColorSpan(pro.getColor(ColorRes.colorRedPerfect)),
                                        new StyleSpan(1),
                                        new AbsoluteSizeSpan(DisplayUtils.spToPx(pro, 12))};
                                int length1 = builder3.length();
                                if (length1 != -1) {
                                    builder3.append("\u5efa\u8bae\u5728\u7f51\u7edc\u987a\u7545\u73af\u5883\u4e0b\u8d2d\u4e70\uff0c\u4ee5\u514d\u9020\u6210\u672c\u6b21\u540c\u6b65\u5931\u8d25")
                                            .append("\n")
                                            .append("\u9996\u6b21\u5f00\u901a\u540c\u6b65\uff0c\u4f1a\u4ee5\u300c\u5f53\u524d\u8bbe\u5907\u300d\u4e2d\u7684\u6570\u636e\u8fdb\u884c\u4e0a\u4f20\u540c\u6b65")
                                            .append("\n")
                                            .append("\u8d2d\u4e70\u540e\u8bf7\u7b49\u5f85\u9996\u6b21\u4e91\u540c\u6b65\u5b8c\u6210");
                                    // This uses the same span loop as above, run over three spans.
                                    for (int j = 0; j < 3; j = SpanHelper.applySpan(builder3, spans1[j],
                                            length1, 33, j, 1)) {}
                                }
                                SpannableStringBuilder builder4 = builder3.append("\n\n");
                                // The closing line carries a SyncIntroSpan made with the Pro
                                // screen, together with bold and the smaller size.
                                Object[] spans2 = {new StyleSpan(1),
                                        new AbsoluteSizeSpan(DisplayUtils.spToPx(pro, 12)),
                                        new SyncIntroSpan(pro, 1)};
                                int length2 = builder4.length();
                                if (length2 != -1) {
                                    builder4.append("\u6570\u636e\u4e91\u540c\u6b65\u4ecb\u7ecd");
                                    for (int j = 0; j < 3; j = SpanHelper.applySpan(builder4, spans2[j],
                                            length2, 33, j, 1)) {}
                                }
                                Pro.showPurchaseDialog(pro, plan, string, builder4);
                            }
                        } else {
                            // Type 6 text bolds one quoted clause, then marks a space-padded
                            // phrase with a BackupIntroSpan plus bold.
                            String string = pro.getString(StringRes.vip_charge_title);
                            SpannableStringBuilder builder2 = builder1.append("\u53ef\u7ec8\u8eab\u4eab\u53d7\u5f53\u524d\u548c\u672a\u6765\u7684\u6240\u6709\u4f1a\u5458\u529f\u80fd\uff0c\u4f46");
                            Object[] spans1 = {new StyleSpan(1)};
                            int length1 = builder2.length();
                            if (length1 != -1) {
                                builder2.append("\u300c\u4e0d\u5305\u62ec\u4e91\u7aef\u540c\u6b65\u6570\u636e\u300d");
                                builder2.setSpan(spans1[0], length1, builder2.length(), 33);
                            }
                            SpannableStringBuilder builder3 = builder2.append("\u529f\u80fd (\u9ed8\u8ba4\u91c7\u7528");
                            Object[] spans2 = {new BackupIntroSpan(pro, 1), new StyleSpan(1)};
                            int length2 = builder3.length();
                            if (length2 != -1) {
                                builder3.append(" \u6570\u636e\u5907\u4efd ");
                                for (int j = 0; j < 2; j = SpanHelper.applySpan(builder3, spans2[j],
                                        length2, 33, j, 1)) {}
                            }
                            SpannableStringBuilder builder4 = builder3.append("\u5236)").append("\n\n");
                            // This is the same inclusive day count as the type 8 branch.
                            LocalDate date = LocalDate.of(2021, 2, 1);
                            LocalDate date1 = LocalDate.now();
                            SpannableStringBuilder builder5 = builder4.append("\u81ea2021\u5e7402\u670801\u65e5\u8d77\uff0c\u7ec8\u8eab\u4f1a\u5458\u5df2\u7a33\u5b9a\u63d0\u4f9b"
                                    + ((int) date.until(date1, ChronoUnit.DAYS) + 1) + "\u5929\u670d\u52a1")
                                    .append("\n\n");
                            // Each footnote builds fresh span objects. Setting an already attached
                            // span instance again on a Spannable only moves its range instead of
                            // adding a second one.
                            Object[] spans3 = {new AbsoluteSizeSpan(DisplayUtils.spToPx(pro, 12)),
                                    new ForegroundColorSpan(ThemeUtils.resolveColor(pro,
                                    AttrRes.colorSecondaryLabel1))};
                            int length3 = builder5.length();
                            if (length3 != -1) {
                                builder5.append("*\u300c\u672c\u5730\u300d\u6307\u6570\u636e\u5907\u4efd\u5236\uff0c\u4e0d\u662f\u624b\u673a\u672c\u5730\u54e6\uff0c\u4f1a\u5458\u8ddf\u968f\u8d26\u53f7");
                                for (int j = 0; j < 2; j = SpanHelper.applySpan(builder5, spans3[j],
                                        length3, 33, j, 1)) {}
                            }
                            SpannableStringBuilder builder6 = builder5.append("\n");
                            // These fresh span instances keep the first footnote's styling in
                            // place when this second footnote is styled.
                            Object[] spans4 = {new AbsoluteSizeSpan(DisplayUtils.spToPx(pro, 12)),
                                    new ForegroundColorSpan(ThemeUtils.resolveColor(pro,
                                    AttrRes.colorSecondaryLabel1))};
                            int length4 = builder6.length();
                            if (length4 != -1) {
                                builder6.append("* \u5982\u679c\u672a\u6765\u8ba1\u5212\u4f7f\u7528\u6570\u636e\u4e91\u540c\u6b65\uff0c\u53ea\u9700\u5dee\u4ef7\u5347\u7ea7\u5230\u300c\u6c38\u4e45(\u4e91\u540c\u6b65)\u300d");
                                for (int j = 0; j < 2; j = SpanHelper.applySpan(builder6, spans4[j],
                                        length4, 33, j, 1)) {}
                            }
                            // builder6 is the same builder as builder1, so it carries the full
                            // type 6 message.
                            Pro.showPurchaseDialog(pro, plan, string, builder6);
                        }
                    }
                }
                return;
            }
            default: {
                // Any kind other than 0 or 1 lands here, so a mismatched pair of objects fails at
                // these casts.
                BaseFragment fragment = (dalvivan.me.bookkeeping.ui.template.TemplateFragment) obj2;
                TemplateAdapter adapter = (TemplateAdapter) obj;
                // The dialog is handed a TemplateActionCallback built from the tapped position,
                // the value 2, the fragment and the adapter.
                new ConfirmDialog(fragment.getHostActivity()).show(new TemplateActionCallback(i, 2, fragment, adapter));
                return;
            }
        }
    }

    /**
     * Callers must pair the objects with the kind exactly as onItemClick casts them. Nothing is
     * checked until a click arrives.
     */
    public GroupedItemClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
