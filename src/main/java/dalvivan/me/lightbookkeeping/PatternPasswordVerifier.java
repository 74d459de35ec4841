/*
 * Checks a drawn pattern, given as a list of point indices, against the pattern password read from
 * app preferences, and counts failed attempts. The constructor loads the localized messages and
 * the saved password once. Each checkPattern call first clears matched, then either records a
 * match or increments failCount and refreshes message through getTryTimesMessage. locked turns
 * true on a match or once failCount reaches 5.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;

/**
 * 图案密码验证
 */
public final class PatternPasswordVerifier {
    public String message = "";
    public boolean matched;
    public String hint = "";
    public boolean locked;
    public int failCount;

    public final String redrawAgainMessage;

    public final String settleSuccessMessage;

    public final String sizeErrorMessage;

    public final String diffFromLastMessage;

    public final String savedPassword;

    public PatternPasswordVerifier() {
        String redraw = YiYuApp.getInstance().getString(StringRes.security_pattern_redraw_again);
        NullChecks.checkNotNullExpressionValue(redraw, "YiYuApp.INSTANCE.getStri…ity_pattern_redraw_again)");
        redrawAgainMessage = redraw;
        String settleSuc = YiYuApp.getInstance().getString(StringRes.security_pattern_password_settle_success);
        NullChecks.checkNotNullExpressionValue(settleSuc, "YiYuApp.INSTANCE.getStri…_password_settle_success)");
        settleSuccessMessage = settleSuc;
        // The minimum of 4 points is passed as the format argument of the size error text.
        String sizeError = YiYuApp.getInstance().getString(StringRes.security_pattern_size_error, 4 /*最少点数*/);
        NullChecks.checkNotNullExpressionValue(sizeError, "YiYuApp.INSTANCE.getStri…       MIN_SIZE\n        )");
        sizeErrorMessage = sizeError;
        String diffFromLast = YiYuApp.getInstance().getString(StringRes.security_pattern_diff_from_last);
        NullChecks.checkNotNullExpressionValue(diffFromLast, "YiYuApp.INSTANCE.getStri…y_pattern_diff_from_last)");
        diffFromLastMessage = diffFromLast;

        // Read only here, so a pattern saved later is not seen by this instance.
        savedPassword = YiYuApp.getInstance().getAppPreferences().getPatternPassword();
    }

    public final String getTryTimesMessage() {
        // Remaining attempts out of 5, e.g. failCount 2 gives 3; zero or less selects the "tries
        // over" text.
        int failTimes = 5 - failCount;

        String text;
        if (failTimes <= 0) {
            text = YiYuApp.getInstance().getString(StringRes.security_pattern_try_times_over);
            NullChecks.checkNotNullExpressionValue(text, "YiYuApp.INSTANCE.getStri…y_pattern_try_times_over)");
        } else {
            text = YiYuApp.getInstance().getString(StringRes.security_pattern_try_times_remain,
                failCount < 5 ? (5 - failCount) : 0
            );
            NullChecks.checkNotNullExpressionValue(text, "YiYuApp.INSTANCE.getStri…remainTimes\n            )");
        }
        return text;
    }

    public final void checkPattern(List<Integer> pass, String successMsg) {
        NullChecks.checkNotNullParameter(successMsg, "successMsg");

        matched = false;
        // A null list or one with fewer than 4 points counts as a failed attempt without any
        // comparison, e.g. 3 points raises failCount by one.
        if (pass == null || pass.size() < 4) {
            // The fourth failure leaves locked false; the fifth makes failCount 5 and sets locked.
            locked = ++failCount >= 5 ? true : false;
            message = getTryTimesMessage();
            return;
        }

        // A null or empty saved password never matches. Otherwise the match compares the list's
        // toString text, e.g. "[1, 2, 3, 4]" for a standard list.
        if ((savedPassword == null || savedPassword.length() == 0) == false && NullChecks.areEqual(savedPassword, pass.toString())) {
            message = successMsg;
            matched = true;
            // locked is also true after a match, so callers must check matched to tell success
            // from lockout.
            locked = true;
        } else {
            locked = ++failCount >= 5 ? true : false;
            message = getTryTimesMessage();
        }
    }
}
