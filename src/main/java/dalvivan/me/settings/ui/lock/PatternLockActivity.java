/*
 * Shows a pattern lock screen that checks a drawing, cancels the stored pattern, or records a new
 * one, chosen by the integer KEY_ACTION extra. The pattern view's listener drives everything.
 * onComplete judges each finished drawing through a shared PatternPasswordVerifier and updates the
 * view, indicator and tip text from its matched flag and message. onClear runs when the drawing is
 * cleared and acts only once the verifier's locked flag is set. It then navigates, sends a result
 * code through PatternResultSender, or shows a failure toast, and finishes the activity.
 */
package dalvivan.me.settings.ui.lock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.lightbookkeeping.AnimRes;
import dalvivan.me.lightbookkeeping.AppSettings;
import dalvivan.me.lightbookkeeping.AttrRes;
import dalvivan.me.lightbookkeeping.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import dalvivan.me.lightbookkeeping.LayoutRes2;
import dalvivan.me.lightbookkeeping.PatternLockBinding;
import dalvivan.me.lightbookkeeping.PatternResultSender;
import dalvivan.me.lightbookkeeping.PatternPasswordVerifier;
import com.alibaba.android.arouter.launcher.ARouter;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.UiUtils;
import dalvivan.me.lightbookkeeping.ColorRes;
import dalvivan.me.lightbookkeeping.UiUtilsKt;
import dalvivan.me.lightbookkeeping.ViewIds9;

@Route(path = "/us/PNLAct")
public final class PatternLockActivity extends BaseActivity {
    
    public static final int DEFAULT_INDEX = 0;
    /**
     * Overwritten in initView from the intent; 2 is also the fallback there, so a missing extra
     * starts the set-a-new-pattern flow.
     */
    public int lockAction = 2;
    /**
     * Holds the state shared between onComplete and onClear: the matched and locked flags, the
     * pending first drawing in hint, and the message shown under the pattern. One instance lives
     * for the whole activity.
     */
    public PatternPasswordVerifier patternState;
    
    public PatternLockActivity() {
        this.patternState = new PatternPasswordVerifier();
    }
    
    @Override
    public void initImmersionBar() {
        ImmersionBar with = ImmersionBar.with(this);
        
        int i = AttrRes.colorPageRootBgTheme;
        with.statusBarColorInt(UiUtils.obtainAttrColor$default(this, i, 0, 2));
        with.navigationBarColorInt(UiUtils.obtainAttrColor$default(this, i, 0, 2));
        with.autoDarkModeEnable(true);
        with.init();
    }
    
    @Override
    public void initView() {
        lockAction = getIntent().getIntExtra("KEY_ACTION", 2);
        
        ((PatternLockBinding) binding).lockerView.setOnPatternChangedListener(new OnPatternChangeListener() {
            
            // Drawing start and each newly hit point only check their arguments; all real work
            // waits for onComplete.
            @Override
            public void onStart(PatternLockerView view) {
                Intrinsics.checkNotNullParameter(view, "view");
            }
            
            @Override
            public void onChange(PatternLockerView view, List<Integer> hitIndexList) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(hitIndexList, "hitIndexList");
            }
            
            
            @Override
            public void onClear(PatternLockerView view) {
                Intrinsics.checkNotNullParameter(view, "view");
                PatternResultSender resultSender = new PatternResultSender(PatternLockActivity.this);
                // Nothing happens until locked is set, so a cleared drawing that did not settle
                // the outcome leaves the screen open for another try. In mode 2, locked is set
                // only after the second drawing matches the first.
                if (patternState.locked) {
                    switch (lockAction) {
                        case 0:
                            // On a match, mode 0 opens the new-record screen directly if quick
                            // recording is on, otherwise the home route; on a mismatch it shows a
                            // failure toast via finishActivityAfterToast.
                            if (patternState.matched) {
                                if (AppSettings.isQuickRecord()) {
                                    ARouter.getInstance()
                                            .build("/bkp/NRAct")
                                            .withBoolean("KEY_PARA_DIRECT_TO_NEW_RECORD", true)
                                            .withBoolean("KEY_PARA_RECORD_CONTINUES", false)
                                            .withLong("KEY_PARA_DATE_TO_NEW_RECORD", -1)
                                            .withInt("KEY_ASSET", -1)
                                            .withTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom)
                                            .navigation();
                                } else {
                                    ARouter.getInstance()
                                            .build("/app/HAct")
                                            .navigation();
                                }
                            } else {
                                String str = PatternLockActivity.this.getString(StringRes.security_pattern_verify_failed);
                                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.security_pattern_verify_failed)");
                                UiUtilsKt.finishActivityAfterToast(PatternLockActivity.this, str);
                            }
                            break;
                        case 1:
                            // Mode 1 only reports failure; a match simply falls through to the
                            // finish below.
                            if (!patternState.matched) {
                                String str2 = PatternLockActivity.this.getString(StringRes.security_pattern_verify_failed);
                                Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.security_pattern_verify_failed)");
                                UiUtilsKt.finishActivityAfterToast(PatternLockActivity.this, str2);
                            }
                            break;
                        case 3:
                            // Mode 3 returns 333 under RESULT_PATTERN_CANCEL only when the drawing
                            // matches; otherwise it shows a toast with the cancel condition text.
                            if (patternState.matched) {
                                resultSender.invoke("RESULT_PATTERN_CANCEL", 333);
                            } else {
                                String str3 = PatternLockActivity.this.getString(StringRes.security_pattern_cancel_condition);
                                Intrinsics.checkNotNullExpressionValue(str3, "getString(R.string.secur…pattern_cancel_condition)");
                                UiUtilsKt.finishActivityAfterToast(PatternLockActivity.this, str3);
                            }
                            break;
                        case 2:
                            // Mode 2 reaches here only after the confirming drawing matched and
                            // was saved, so the settle result 555 is sent unconditionally.
                            resultSender.invoke("RESULT_PATTERN_SETTLE", 555);
                            break;
                        case 4:
                            if (patternState.matched) {
                                ARouter.getInstance()
                                        .build("/app/HAct")
                                        .navigation();
                            } else {
                                String str4 = PatternLockActivity.this.getString(StringRes.security_pattern_verify_failed);
                                Intrinsics.checkNotNullExpressionValue(str4, "getString(R.string.security_pattern_verify_failed)");
                                UiUtilsKt.finishActivityAfterToast(PatternLockActivity.this, str4);
                            }
                            break;
                        default:
                            break;
                    }
                    // Each mode finishes here once locked is set, including the paths that have
                    // already called finishActivityAfterToast.
                    PatternLockActivity.this.finish();
                }
            }
            
            @Override
            public void onComplete(PatternLockerView view, List<Integer> list) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Modes 0, 1 and 4 and cancel mode 3 hand the drawing to checkPattern together
                // with a message string from resources; only that string differs between them.
                switch (lockAction) {
                    case 4:
                    case 0:
                    case 1:
                        String str = PatternLockActivity.this.getString(StringRes.security_pattern_verify_success);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.secur…y_pattern_verify_success)");
                        patternState.checkPattern(list, str);
                        break;
                    case 3:
                        String str2 = PatternLockActivity.this.getString(StringRes.security_pattern_cancel_check);
                        Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.security_pattern_cancel_check)");
                        patternState.checkPattern(list, str2);
                        break;
                    case 2:
                        // Mode 2 resets both flags on every drawing, so each branch below sets
                        // only what it needs.
                        patternState.locked = false;
                        patternState.matched = false;
                        // A null list or fewer than 4 points is rejected and also discards any
                        // stored first drawing, so the user must start over.
                        if (list == null || list.size() < 4) {
                            patternState.hint = "";
                            patternState.message = patternState.sizeErrorMessage;
                        } else if (patternState.hint.length() == 0) {
                            patternState.hint = list.toString();
                            patternState.message = patternState.redrawAgainMessage;
                            patternState.matched = true;
                        } else if (Intrinsics.areEqual(patternState.hint, list.toString())) {
                            patternState.message = patternState.settleSuccessMessage;
                            YiYuApp.getInstance().getAppPreferences().setPatternPassword(patternState.hint);
                            patternState.matched = true;
                            patternState.locked = true;
                        } else {
                            // A different second drawing clears hint, so the next drawing counts
                            // as a new first one.
                            patternState.hint = "";
                            patternState.message = patternState.diffFromLastMessage;
                        }
                        break;
                }
                
                // The inverted matched flag marks an error, so the locker view and indicator show
                // error styling whenever the drawing did not match.
                boolean z = !patternState.matched;
                view.updateStatus(z);
                ((PatternLockBinding) binding).indicatorView.updateState(list, z);
                
                TextView tvLockTip = ((PatternLockBinding) binding).statusText;
                Intrinsics.checkNotNullExpressionValue(tvLockTip, "selfPageVB.tvLockTip");
                
                tvLockTip.setText(patternState.message);
                
                // Matched outcomes use the dim white tip colour; anything else uses the
                // record-reduce colour.
                if (patternState.matched) {
                    ((PatternLockBinding) binding).statusText.setTextColor(PatternLockActivity.this.getColor(ColorRes.colorWhiteDim));
                } else {
                    ((PatternLockBinding) binding).statusText.setTextColor(PatternLockActivity.this.getColor(ColorRes.colorRecordReduce));
                }
            }
        });
        
        // The initial tip text is picked per mode before any drawing; an unlisted action leaves
        // the tip text unchanged.
        switch (lockAction) {
            case 4:
            case 0:
            case 1:
                TextView tvLockTip = ((PatternLockBinding) binding).statusText;
                Intrinsics.checkNotNullExpressionValue(tvLockTip, "selfPageVB.tvLockTip");
                tvLockTip.setText(getString(StringRes.security_pattern_verify));
                break;
            case 3:
                tvLockTip = ((PatternLockBinding) binding).statusText;
                Intrinsics.checkNotNullExpressionValue(tvLockTip, "selfPageVB.tvLockTip");
                tvLockTip.setText(getString(StringRes.security_pattern_cancel));
                break;
            case 2:
                tvLockTip = ((PatternLockBinding) binding).statusText;
                Intrinsics.checkNotNullExpressionValue(tvLockTip, "selfPageVB.tvLockTip");
                tvLockTip.setText(getString(StringRes.security_pattern_settle));
                break;
        }
        
        
        if (lockAction == 0
                || lockAction == 1
                || lockAction == 4
        ) {
            setActivityTitle("");
        }
    }
    
    
    @Override
    public void onBackPressed() {
        // As on the password screen, modes 1 and 4 ignore back presses so the check cannot be
        // skipped; other modes go back through the dispatcher.
        if (lockAction != 1
                && lockAction != 4) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
    
    
    @Override
    public void restoreState(Bundle savedInstanceState) {
        setActivityTitle(StringRes.security_pattern_lock_title);
        setBackgroundRes(AttrRes.colorPageRootBgTheme);
    }
    
    @Override
    public ViewBinding createBinding() {
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup contentContainer = getTitleRootView();
        View rootView = inflater.inflate(LayoutRes2.pattern_lock_activity, contentContainer, false);
        contentContainer.addView(rootView);
        // id holds the ID of the last lookup, so when a lookup fails the exception names that
        // view; for example, a missing locker view reports patternLockView's resource name.
        int id = ViewIds9.patternIndicatorView;
        PatternIndicatorView indicatorView = (PatternIndicatorView) rootView.findViewById(id);
        if (indicatorView != null) {
            id = ViewIds9.patternLockView;
            PatternLockerView lockerView = (PatternLockerView) rootView.findViewById(id);
            if (lockerView != null) {
                id = ViewIds9.tvLockTip;
                TextView statusText = (TextView) rootView.findViewById(id);
                if (statusText != null) {
                    return new PatternLockBinding((ConstraintLayout) rootView, indicatorView, lockerView, statusText);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
