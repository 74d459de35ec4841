/*
 * Builds a numeric keypad view that inflates its keys, attaches a listener holding this keyboard
 * to each, and keeps the typed amount in currentEquation. appendInput accepts one key's text only
 * within a 12-character cap and the minus and decimal rules, then passes the new text to
 * onEquationChanged; a rejected minus goes to onError instead. A stored preference picks one of
 * two key orders for the Flow helper, and this step is skipped in the layout editor. vibrateThen
 * gives optional haptic feedback and then runs a caller-supplied action. The preferences object in
 * AppState is created on first use by whichever of the constructor or vibrateThen runs first.
 */
package dalvivan.me.base.view.keyboard;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Locale;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.extend.ViewExtensions;
import dalvivan.me.base.helper.AppHelper;
import dalvivan.me.lightbookkeeping.AppState;
import dalvivan.me.lightbookkeeping.BackspaceClickListener;
import dalvivan.me.lightbookkeeping.BackspaceLongClickListener;
import dalvivan.me.lightbookkeeping.ClearKeyListener;
import dalvivan.me.lightbookkeeping.DotKeyListener;
import dalvivan.me.lightbookkeeping.EightKeyListener;
import dalvivan.me.lightbookkeeping.EquationBuilderReset;
import dalvivan.me.lightbookkeeping.FiveKeyListener;
import dalvivan.me.lightbookkeeping.FourKeyListener;
import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.HelperHolderType;
import dalvivan.me.lightbookkeeping.IntProvider;
import dalvivan.me.lightbookkeeping.Intrinsics;
import dalvivan.me.lightbookkeeping.LastCharFinder;
import dalvivan.me.lightbookkeeping.LayoutIds;
import dalvivan.me.lightbookkeeping.MinusKeyListener;
import dalvivan.me.lightbookkeeping.NineKeyListener;
import dalvivan.me.lightbookkeeping.OneKeyListener;
import dalvivan.me.lightbookkeeping.SevenKeyListener;
import dalvivan.me.lightbookkeeping.SixKeyListener;
import dalvivan.me.lightbookkeeping.StringEdgeCheck;
import dalvivan.me.lightbookkeeping.StringSearch;
import dalvivan.me.lightbookkeeping.ThreeKeyListener;
import dalvivan.me.lightbookkeeping.TwoKeyListener;
import dalvivan.me.lightbookkeeping.Unit;
import dalvivan.me.lightbookkeeping.ViewIds;
import dalvivan.me.lightbookkeeping.ZeroKeyListener;

public final class StandKeyboard extends ConstraintLayout {

	public final Flow keyboardFlow;
	/**
	 * Holds the typed amount; appendInput keeps it at 12 characters or fewer, but setInitialNumber
	 * does not check that limit.
	 */
	public final StringBuilder currentEquation;
	/**
	 * When false, the minus key is refused and onError is invoked instead of appending.
	 */
	public boolean allowNegative = true;
	public Function1<? super String, Unit> onEquationChanged;
	public Function1<? super String, Unit> onError;
	public Function1<? super Double, Unit> onValueChanged;

	public StandKeyboard(Context context) {
		// Mask 6 has the 2 bit set (6 & 2 = 2), so the attribute set passed on is null.
		this(context, null, 6, 0);
	}

	public StandKeyboard(Context context, AttributeSet attributeSet) {
		// Mask 4 leaves the 2 bit clear (4 & 2 = 0), so attributeSet is passed through unchanged.
		this(context, attributeSet, 4, 0);
	}

	// Default-argument bridge: bit 2 of the mask drops the attribute set, the style is always 0
	public StandKeyboard(Context context, AttributeSet attributeSet, int mask, int marker) {
		this(context, (mask & 2) != 0 ? null : attributeSet, 0);
	}

	public StandKeyboard(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
		// The layout must be inflated into this view first; the findViewById lookups below rely on
		// its children.
		inflate(context, LayoutIds.keyboard_stand, this);
		View findViewById = findViewById(ViewIds.tvNumberZero);
		TextView textView = (TextView) findViewById;
		View findViewById2 = findViewById(ViewIds.tvNumberOne);
		TextView textView2 = (TextView) findViewById2;
		View findViewById3 = findViewById(ViewIds.tvNumberTwo);
		TextView textView3 = (TextView) findViewById3;
		View findViewById4 = findViewById(ViewIds.tvNumberThree);
		TextView textView4 = (TextView) findViewById4;
		View findViewById5 = findViewById(ViewIds.tvNumberFour);
		TextView textView5 = (TextView) findViewById5;
		View findViewById6 = findViewById(ViewIds.tvNumberFive);
		TextView textView6 = (TextView) findViewById6;
		View findViewById7 = findViewById(ViewIds.tvNumberSix);
		TextView textView7 = (TextView) findViewById7;
		View findViewById8 = findViewById(ViewIds.tvNumberSeven);
		TextView textView8 = (TextView) findViewById8;
		View findViewById9 = findViewById(ViewIds.tvNumberEight);
		TextView textView9 = (TextView) findViewById9;
		View findViewById10 = findViewById(ViewIds.tvNumberNine);
		TextView textView10 = (TextView) findViewById10;
		View findViewById11 = findViewById(ViewIds.tvNumberDot);
		TextView textView11 = (TextView) findViewById11;
		View findViewById12 = findViewById(ViewIds.tvOperatorMinus);
		TextView textView12 = (TextView) findViewById12;
		View findViewById13 = findViewById(ViewIds.flOperatorBackspace);
		FrameLayout frameLayout = (FrameLayout) findViewById13;
		View findViewById14 = findViewById(ViewIds.tvOperatorOK);
		TextView textView13 = (TextView) findViewById14;
		View findViewById15 = findViewById(ViewIds.tvOperatorAC);
		TextView textView14 = (TextView) findViewById15;
		View findViewById16 = findViewById(ViewIds.flowKeyboard);
		// keyboardFlow has to be assigned before the layout-mode switch below, because both setup
		// methods read it.
		this.keyboardFlow = (Flow) findViewById16;
		textView.setOnClickListener(new ZeroKeyListener(this, 3));
		textView2.setOnClickListener(new OneKeyListener(this, 0));
		textView3.setOnClickListener(new TwoKeyListener(this, 2));
		textView4.setOnClickListener(new ThreeKeyListener(this, 1));
		textView5.setOnClickListener(new FourKeyListener(this, 2));
		textView6.setOnClickListener(new FiveKeyListener(this, 1));
		textView7.setOnClickListener(new SixKeyListener(this, 0));
		textView8.setOnClickListener(new SevenKeyListener(this, 2));
		textView9.setOnClickListener(new EightKeyListener(this, 2));
		textView10.setOnClickListener(new NineKeyListener(this, 3));
		textView11.setOnClickListener(new DotKeyListener(this, 2));
		textView12.setOnClickListener(new MinusKeyListener(this, 0));
		frameLayout.setOnClickListener(new BackspaceClickListener(this, 1));
		// A long press on backspace has its own listener, separate from the single-tap one.
		frameLayout.setOnLongClickListener(new BackspaceLongClickListener(this, 1));
		textView14.setOnClickListener(new ClearKeyListener(this, 1));
        ViewExtensions.onViewClick(textView13, new OkKeyListener(this));
        HelperHolderType<AppHelper> holder = AppHelper.instanceHolder;
        AppHelper.Companion.getInstance();
        // On December 25th the OK key shows a Christmas tree
        if(AppHelper.getMonth() == 12) {
            AppHelper.Companion.getInstance();
            if(AppHelper.getDay() == 25) {
                textView13.setText((CharSequence)"\ud83c\udf84");
            }
        }

		// In the layout editor the stored preference is not read and the Flow keeps the order from
		// the layout file.
		if (!isInEditMode()) {
			AppPreferences pref = AppState.preferences;
			if (pref == null) {
				pref = new AppPreferences();
				AppState.preferences = pref;
			}
			int keyboardMode = pref.getKeyboardLayout();

			// Mode 1 puts 1-2-3 in the first row; mode 0 and any other stored value put 7-8-9
			// there.
			switch(keyboardMode){
				case 0:
					StandKeyboard.setupComputerMode(this);
					break;
				case 1:
					StandKeyboard.setupPhoneMode(this);
					break;
				default:
					StandKeyboard.setupComputerMode(this);
					break;
			}
		}
		// The defaults below are no-op singletons, so the constructor ends with callbacks that do
		// nothing rather than null fields.
		this.currentEquation = new StringBuilder("");
		this.onEquationChanged = NoOpEquationConsumer.INSTANCE;
		this.onError = NoOpStringConsumer.INSTANCE;
		this.onValueChanged = NoOpDoubleConsumer.INSTANCE;
	}

	/**
	 * Input is dropped without any callback once currentEquation reaches 12 characters.
	 */
	public static final void appendInput(StandKeyboard sk, StringBuilder stringBuilder, String str) {
		if (sk.currentEquation.length() < 12) {
			// The branch holding the append runs for any input except a minus while allowNegative
			// is false; that one case reaches the onError call after this block.
			if (!Intrinsics.areEqual(str, "-") || sk.allowNegative) {
				if (Intrinsics.areEqual(str, "-")) {
					// The minus sign is only accepted as the first character
					if (StringSearch.contains(sk.currentEquation, "-", false) || !StringEdgeCheck.isEdgeAt(sk.currentEquation)) {
						sk.onError.invoke("这个符号是「负号」，不是「减法」");
						return;
					}
				} else if (Intrinsics.areEqual(str, ".")) {
					// A dot is refused if the equation already has one or if
					// StringEdgeCheck.isEdgeAt reports true.
					if (StringSearch.contains(sk.currentEquation, ".", false) || StringEdgeCheck.isEdgeAt(sk.currentEquation)) {
						return;
					}
					Character c = LastCharFinder.find(sk.currentEquation);
					// A dot directly after a minus sign is also refused.
					if (c != null && c.charValue() == '-') {
						return;
					}
				} else if (StringSearch.contains(sk.currentEquation, ".", false) && sk.currentEquation.indexOf(".") == sk.currentEquation.length() - 3) {
					return;
				}
				// The text goes onto the builder passed in, while every check above and the
				// callback below use sk.currentEquation.
				stringBuilder.append(str);
				// The host is told of every accepted key with the full current text, not just the
				// new character.
				sk.onEquationChanged.invoke(sk.currentEquation.toString());
				return;
			}
			sk.onError.invoke("当前功能不支持输入负数");
		}
	}

	private static final void setupComputerMode(StandKeyboard sk) {
        Flow kd = sk.keyboardFlow;
            if(kd != null) {
                // Flow places the referenced views in array order, so the first four ids form the
                // top row; the two placeholders fill the empty slots, and the OK key is not part
                // of this list.
                int[] ids = new int[]{ViewIds.tvNumberSeven, ViewIds.tvNumberEight, ViewIds.tvNumberNine, ViewIds.tvOperatorMinus, ViewIds.tvNumberFour, ViewIds.tvNumberFive, ViewIds.tvNumberSix, ViewIds.flOperatorBackspace, ViewIds.tvNumberOne, ViewIds.tvNumberTwo, ViewIds.tvNumberThree, ViewIds.tvPlaceholder1, ViewIds.tvOperatorAC, ViewIds.tvNumberZero, ViewIds.tvNumberDot, ViewIds.tvPlaceholder2};
                kd.setReferencedIds(ids);
            }
    }

	private static final void setupPhoneMode(StandKeyboard sk) {
        Flow kd = sk.keyboardFlow;
            if(kd != null) {
                // Same ids as computer mode except that the 1-2-3 and 7-8-9 rows are swapped.
                int[] ids = new int[]{ViewIds.tvNumberOne, ViewIds.tvNumberTwo, ViewIds.tvNumberThree, ViewIds.tvOperatorMinus, ViewIds.tvNumberFour, ViewIds.tvNumberFive, ViewIds.tvNumberSix, ViewIds.flOperatorBackspace, ViewIds.tvNumberSeven, ViewIds.tvNumberEight, ViewIds.tvNumberNine, ViewIds.tvPlaceholder1, ViewIds.tvOperatorAC, ViewIds.tvNumberZero, ViewIds.tvNumberDot, ViewIds.tvPlaceholder2};
                kd.setReferencedIds(ids);
            }
    }

	public final void vibrateThen(View view, IntProvider<Unit> intProvider) {
		AppPreferences pref = AppState.preferences;
		if (pref == null) {
			pref = new AppPreferences();
			AppState.preferences = pref;
		}
		// Feedback needs the vibrate preference on and a non-null view; otherwise the method goes
		// straight to the action.
		if (pref.isKeyboardVibrate() && view != null) {
			String manufacturer = Build.MANUFACTURER;
			Locale locale = Locale.getDefault();
			// The default locale is used for lowercasing before the manufacturer string is
			// compared.
			String lowerCase = manufacturer.toLowerCase(locale);
			int hapticType = HapticFeedbackConstants.LONG_PRESS;
			if (Intrinsics.areEqual(lowerCase, "oneplus")) {
				// One manufacturer string gets KEYBOARD_TAP instead of the LONG_PRESS default.
				hapticType = HapticFeedbackConstants.KEYBOARD_TAP;
			}
			try {
				// FLAG_IGNORE_GLOBAL_SETTING lets the feedback play even when the system haptic
				// setting is off.
				view.performHapticFeedback(hapticType, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			} catch (Exception exception) {
				exception.printStackTrace();
				// If the chosen feedback type throws, the call is retried once with LONG_PRESS.
				view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
						HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			}
		}
		// The action runs in every case where no exception escapes, whether or not feedback was
		// given.
		intProvider.invoke();
	}
	public final void setInitialNumber(CharSequence charSequence) {
		// Clears the old text and then appends the new value without the appendInput checks and
		// without calling onEquationChanged.
		EquationBuilderReset.reset(this.currentEquation);
		this.currentEquation.append(charSequence);
	}
}
