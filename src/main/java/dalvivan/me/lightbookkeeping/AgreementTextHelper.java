/*
 * Builds a styled, clickable agreement line from a string resource in which two phrases are each
 * wrapped in a pair of '=' markers. createAgreementText finds the four marker positions, strips
 * every '=' from the text, and shifts the offsets to fit the shorter string. It then gives each
 * phrase a theme-coloured bold span plus a ClickableSpan. The first phrase opens the in-app web
 * screen on the user agreement and the second on the privacy policy, both through
 * AppHelpers.navigateWithExtras with a title and a URL extra.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

public final class AgreementTextHelper {
    /**
     * The TextView that shows the result needs a movement method such as LinkMovementMethod, or
     * the ClickableSpans never receive onClick.
     */
    public static final SpannableString createAgreementText(Activity activity, int originResId) {
        NullChecks.checkParameterNotNull(activity, "activity");

        String infoStr = activity.getString(originResId);
        NullChecks.checkExpressionNotNull(infoStr, "activity.getString(originResId)");

        // Position of the first '=' marker, or -1 if there is none
        int length = infoStr.length();
        int firstSignIndex = 0;
        while (true) {
            if (firstSignIndex >= length) {
                firstSignIndex = -1;
                break;
            }
            if (infoStr.charAt(firstSignIndex) == '=') {
                break;
            }
            firstSignIndex++;
        }
        // The first phrase starts just after the first marker, and the search for its closing
        // marker starts there too, so the opening '=' is not found again.
        int beginStartIndex = firstSignIndex + 1;
        int beginEndIndex = StringsKt.indexOf(infoStr, '=', beginStartIndex, false);
        // The third marker opens the second phrase and the +1 steps past it; the resource text
        // must hold at least four markers, since otherwise indexOf returns -1 and the offsets
        // below come out wrong or negative.
        int secondStartIndex = StringsKt.indexOf(infoStr, '=', beginEndIndex + 1, false) + 1;
        int secondEndIndex = StringsKt.indexOf(infoStr, '=', secondStartIndex, false);

        String infoWithNoSign = StringsKt.replace(infoStr, "=", "", false);

        // Shift the offsets by the number of '=' markers removed before each one
        int begin_kProtocolTextColor = beginStartIndex - 1;
        // For "a=bc=d=ef=" the markers sit at 1, 4, 6 and 9 and the stripped text is "abcdef"; the
        // first span then covers 1..3 ("bc") and the second 4..6 ("ef").
        int begin_kProtocolTextColor2 = beginEndIndex - 1;
        // Three markers come before the second phrase (both of the first pair and its own opener),
        // hence -3 on both its start and its end.
        int begin_kProtocolHighlightColor = secondStartIndex - 3;
        int begin_kProtocolHighlightColor2 = secondEndIndex - 3;

        SpannableString ss = new SpannableString(infoWithNoSign);

        // The activity is captured, so the title string is resolved when the user taps, not when
        // the text is built.
        final ClickableSpan beginSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NullChecks.checkParameterNotNull(widget, "widget");

                String agreement = activity.getString(StringRes.user_agreement);
                NullChecks.checkExpressionNotNull(agreement, "activity.getString(R.string.user_agreement)");
                String url = "https://docs.app.example/privacy/useragreement";
                NullChecks.checkParameterNotNull(agreement, "webTitle");
                NullChecks.checkParameterNotNull(url, "url");
                AppHelpers.navigateWithExtras("/base/NWAct", "KEY_WEB_TITLE", agreement, "KEY_WEB_URL", url);
            }
        };
        // Both spans route to the same "/base/NWAct" target; only the title resource and the URL
        // differ.
        ClickableSpan finalSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NullChecks.checkParameterNotNull(widget, "widget");

                String privacy = activity.getString(StringRes.privacy_policy);
                NullChecks.checkExpressionNotNull(privacy, "activity.getString(R.string.privacy_policy)");
                String url = "https://docs.app.example/privacy/privacypolicy";
                NullChecks.checkParameterNotNull(privacy, "webTitle");
                NullChecks.checkParameterNotNull(url, "url");
                AppHelpers.navigateWithExtras("/base/NWAct", "KEY_WEB_TITLE", privacy, "KEY_WEB_URL", url);
            }
        };
        // One colour serves both phrases, but each phrase gets its own span objects, because
        // setting an already attached span again only moves it to the new range.
        int protocolTextColor = ContextCompat.getColor(activity, R.color.colorThemeDefault);
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(protocolTextColor);
        ss.setSpan(textColorSpan, begin_kProtocolTextColor, begin_kProtocolTextColor2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ss.setSpan(boldSpan, begin_kProtocolTextColor, begin_kProtocolTextColor2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(beginSpan, begin_kProtocolTextColor, begin_kProtocolTextColor2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(protocolTextColor), begin_kProtocolHighlightColor, begin_kProtocolHighlightColor2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), begin_kProtocolHighlightColor, begin_kProtocolHighlightColor2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(finalSpan, begin_kProtocolHighlightColor, begin_kProtocolHighlightColor2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return ss;
    }
}
