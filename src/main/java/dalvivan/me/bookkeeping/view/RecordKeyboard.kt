/*
 * An on-screen money keypad that keeps the amount being typed as a short text equation in
 * equationBuilder: a number, an optional leading "-", and at most one "+" or "-" operation. The
 * init block inflates the key layout, finds each key and attaches its click handler.
 * handleKeyInput edits the equation one key at a time, folding a pending operation into its result
 * when another sign is typed, and then reports the new text through onEquationChanged.
 * currentValue turns the equation into a Double for saving, showing a toast and returning null
 * when the text is unusable or the amount is too large.
 */
package dalvivan.me.bookkeeping.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.BigDecimal
import java.util.Locale
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.KeyboardLayoutSetter
import dalvivan.me.lightbookkeeping.KeyboardReferenceSetter
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.BackspaceClickListener
import com.jakewharton.rxbinding3.view.clicks
import dalvivan.me.lightbookkeeping.Digit8ClickListener
import dalvivan.me.lightbookkeeping.DigitOneClickListener
import dalvivan.me.lightbookkeeping.DisposableBag
import dalvivan.me.lightbookkeeping.DotKeyClickListener
import dalvivan.me.lightbookkeeping.KeyboardClickListener
import dalvivan.me.lightbookkeeping.ZeroKeyClickListener
import dalvivan.me.lightbookkeeping.KeyboardDigitClickListener
import dalvivan.me.lightbookkeeping.KeyboardDigitFiveListener
import dalvivan.me.lightbookkeeping.KeyboardHideAction
import dalvivan.me.lightbookkeeping.MinusClickListener
import dalvivan.me.lightbookkeeping.NineClickListener
import dalvivan.me.lightbookkeeping.OkClickAction
import dalvivan.me.lightbookkeeping.OnePlusCache
import dalvivan.me.lightbookkeeping.OperatorFallbackLongClickListener
import dalvivan.me.lightbookkeeping.PlusClickListener
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.SevenClickListener
import dalvivan.me.lightbookkeeping.ThreeClickListener
import dalvivan.me.lightbookkeeping.TwoClickListener
import dalvivan.me.lightbookkeeping.throttleSubscribe
import dalvivan.me.lightbookkeeping.toastMoneyInputError
import dalvivan.me.lightbookkeeping.toastMoneyInputTooHuge
import dalvivan.me.lightbookkeeping.twoDeci

class RecordKeyboard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Holds the whole typed equation and starts as "0", which stands for "nothing typed yet".
   * handleKeyInput keeps it below 18 characters, and evaluateEquation relies on its shape of at
   * most a leading "-" plus one operation.
   */
  @JvmField val equationBuilder = StringBuilder("0")

  /**
   * Each key reference is nullable because findViewById returns null when the layout lacks that
   * id, so every later use goes through ?.
   */
  @JvmField var zeroButton: TextView? = null
  @JvmField var oneButton: TextView? = null
  @JvmField var twoButton: TextView? = null
  @JvmField var threeButton: TextView? = null
  @JvmField var fourButton: TextView? = null
  @JvmField var fiveButton: TextView? = null
  @JvmField var sixButton: TextView? = null
  @JvmField var sevenButton: TextView? = null
  @JvmField var eightButton: TextView? = null
  @JvmField var nineButton: TextView? = null
  @JvmField var dotButton: TextView? = null
  @JvmField var plusButton: TextView? = null
  @JvmField var minusButton: TextView? = null
  @JvmField var operatorFallbackLayout: FrameLayout? = null
  @JvmField var okButton: TextView? = null
  @JvmField var continuesButton: TextView? = null
  @JvmField var keyboardFlow: Flow? = null

  @JvmField val disposables = DisposableBag()

  init {
    // Attaches the layout to this view as its root, so the findViewById calls below can resolve
    // the keys.
    inflate(context, R.layout.keyboard_record, this)

    zeroButton = findViewById(R.id.tvNumberZero)
    oneButton = findViewById(R.id.tvNumberOne)
    twoButton = findViewById(R.id.tvNumberTwo)
    threeButton = findViewById(R.id.tvNumberThree)
    fourButton = findViewById(R.id.tvNumberFour)
    fiveButton = findViewById(R.id.tvNumberFive)
    sixButton = findViewById(R.id.tvNumberSix)
    sevenButton = findViewById(R.id.tvNumberSeven)
    eightButton = findViewById(R.id.tvNumberEight)
    nineButton = findViewById(R.id.tvNumberNine)
    dotButton = findViewById(R.id.tvNumberDot)
    plusButton = findViewById(R.id.tvOperatorPlus)
    minusButton = findViewById(R.id.tvOperatorMinus)
    operatorFallbackLayout = findViewById(R.id.flOperatorFallback)
    okButton = findViewById(R.id.tvOperatorOK)
    continuesButton = findViewById(R.id.tvOperatorContinues)
    keyboardFlow = findViewById(R.id.flowKeyboard)

    // region click listeners
    zeroButton?.setOnClickListener(ZeroKeyClickListener(this))
    oneButton?.setOnClickListener(DigitOneClickListener(this))
    twoButton?.setOnClickListener(TwoClickListener(this))
    threeButton?.setOnClickListener(ThreeClickListener(this))
    fourButton?.setOnClickListener(KeyboardDigitClickListener(this))
    fiveButton?.setOnClickListener(KeyboardDigitFiveListener(this))
    sixButton?.setOnClickListener(KeyboardClickListener(this))
    sevenButton?.setOnClickListener(SevenClickListener(this))
    eightButton?.setOnClickListener(Digit8ClickListener(this))
    nineButton?.setOnClickListener(NineClickListener(this))
    dotButton?.setOnClickListener(DotKeyClickListener(this))
    plusButton?.setOnClickListener(PlusClickListener(this))
    minusButton?.setOnClickListener(MinusClickListener(this))
    // One key serves two gestures: a tap goes to the backspace handler and a long press goes to a
    // separate handler.
    operatorFallbackLayout?.setOnClickListener(BackspaceClickListener(this))
    operatorFallbackLayout?.setOnLongClickListener(OperatorFallbackLongClickListener(this))

    okButton?.let {
      // The subscription returned for the OK key's click stream is stored in disposables, so it
      // can be disposed together with the bag.
      it.clicks().throttleSubscribe(OkClickAction(this)).also { disposables.add(it) }
    }

    continuesButton?.let {
      it.clicks().throttleSubscribe { KeyboardHideAction(this).hide() }
    }
    // endregion
  }

  /**
   * Both callbacks default to lambdas that do nothing, so invoking them before a host assigns them
   * has no effect.
   */
  @JvmField var onBooleanChanged: (isValid: Boolean) -> Unit = { /*empty*/ }
  @JvmField var onEquationChanged: (newEquation: String) -> Unit = { /*empty*/ }

  // tokens of an equation: a sign or a number
  private val regexPattern = """[+\-]|\d+\.?\d*"""
  /**
   * Compiled once, on first use, under a lock. A token is either a sign or a number with an
   * optional fraction, so "-12.5+3" gives four tokens: "-", "12.5", "+", "3".
   */
  private val regexLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Regex(regexPattern) }
  private val regex get() = regexLazy.value

  /**
   * Clears the builder and writes s into it, then returns the same builder. With no argument it
   * goes back to "0".
   */
  fun clearAndSet(builder: StringBuilder, s: String = "0") = builder.apply {
    setLength(0)
    append(s)
  }

  /**
   * Expects either three tokens (number, sign, number) or a leading "-" followed by three tokens.
   * For example, "12.5-3" gives 9.5 and "-2+5" gives 3. Any other token count makes elementAt
   * throw, so callers first handle a trailing sign and a lone negative number.
   */
  fun evaluateEquation(builder: StringBuilder): String {
    val matches = regex.findAll(builder)
    val value = when (matches.count()) {
      3 -> {
        val num1 = matches.elementAt(0).value.toBigDecimal()
        val op = matches.elementAt(1).value
        val num2 = matches.elementAt(2).value.toBigDecimal()

        if (op == "+") num1 + num2 else num1 - num2
      }
      else -> {
        // equation starts with "-": tokens are "-", number, sign, number
        val num1 = -matches.elementAt(1).value.toBigDecimal()
        val op = matches.elementAt(2).value
        val num2 = matches.elementAt(3).value.toBigDecimal()

        if (op == "+") num1 + num2 else num1 - num2
      }
    }

    // strip zeros after ".", e.g. 123.00 -> 123
    return value.stripTrailingZeros().toPlainString()
  }

  /**
   * last() throws on an empty builder, so the builder must hold at least one character.
   */
  fun endsWithSign(builder: StringBuilder): Boolean = builder.last() == '+' || builder.last() == '-'

  /**
   * The count includes a leading minus, so "-5+3" counts 2 signs.
   */
  fun countSigns(builder: StringBuilder): Int {
    val charArray = CharArray(builder.length)
    builder.getChars(0, builder.length, charArray, 0)

    return charArray.count { it == '+' || it == '-' }
  }

  fun containsSign(builder: StringBuilder) = builder.contains("+") || builder.contains("-")

  /**
   * Looks only at the text after the last sign. "1.5+2" gives false, and "3+" gives false because
   * its last part is empty.
   */
  fun lastOperandHasDot(builder: StringBuilder): Boolean {
    return builder.split("+", "-").last().contains(".")
  }

  /**
   * The order of cases matters. "5+" and "-5" must be caught before evaluateEquation, which would
   * throw on their two tokens. A lone "-" becomes "" and then fails to parse.
   */
  fun currentValue(): Double? {
    val equation = when {
      // drop a trailing sign
      endsWithSign(equationBuilder) -> equationBuilder.substring(0, equationBuilder.length - 1)
      // only a leading "-"
      equationBuilder.first() == '-' && countSigns(equationBuilder) == 1 -> equationBuilder.toString()
      // has "+ or -": evaluate the equation
      containsSign(equationBuilder) -> evaluateEquation(equationBuilder)
      // return original value
      else -> equationBuilder.toString()
    }
    // For example, "3+4" reaches this step as "7".
    val value = equation.toDoubleOrNull()

    return if (value == null) {
      context?.apply { toastMoneyInputError() }
      null
    } else {
      // The limit allows exactly 88888888. Anything larger is refused with a toast and gives null.
      if (value > 88888888) {
        context?.toastMoneyInputTooHuge()
        null
      } else
        value
    }
  }

  /**
   * Only the exact text "0" counts as zero, so "0." or "0.0" does not.
   */
  fun isZeroEquation(builder: StringBuilder): Boolean = builder.toString() == "0"

  /**
   * Replaces the whole equation, for example with a stored amount, and notifies listeners with the
   * same string.
   */
  fun setMoneyValue(money: String) {
    clearAndSet(equationBuilder, money)
    onEquationChanged.invoke(money)
  }

  /** Back to "0", as a new record starts. */
  fun reset() = setMoneyValue("0")

  /**
   * When the vibrate setting is off, only the action runs.
   */
  fun performHapticThen(view: View, action: () -> Unit) {
    if (AppSettings.isKeyboardVibrate()) {
      if (OnePlusCache.enabled == null) {
        // The manufacturer check runs once and is cached in OnePlusCache.enabled, where null means
        // "not checked yet".
        OnePlusCache.enabled = Build.MANUFACTURER.lowercase(Locale.getDefault()) == "oneplus"
      }
      val fallback = if (OnePlusCache.enabled == true) {
        HapticFeedbackConstants.KEYBOARD_TAP // OnePlus devices
      } else {
        HapticFeedbackConstants.LONG_PRESS
      }
      try {
        view.performHapticFeedback(
          fallback,
          HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING // Force ignore system "touch feedback disabled"
        )
      } catch (e: Exception) {
        // If the chosen feedback constant throws, the method retries once with LONG_PRESS.
        e.printStackTrace()
        view.performHapticFeedback(
          HapticFeedbackConstants.LONG_PRESS,
          HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING,
        )
      }
    }
    action() // runs whether or not haptics are enabled
  }

  /** Lays the keys out as the stored keypad layout says: 1 is 1 2 3 on top, any other 7 8 9. */
  fun updateKeyboardLayout(requestLayout: Boolean) {
    if (YiYuApp.getInstance().appPreferences.keyboardLayout == 1) {
      KeyboardReferenceSetter(this).invoke_2()
    } else {
      KeyboardLayoutSetter(this).invokeAction()
    }
    // The key reordering does not by itself re-measure the Flow, so callers pass true when the
    // view is already laid out.
    if (requestLayout) keyboardFlow?.requestLayout()
  }

  companion object {
    const val INITIAL_FLAG = 0

    /**
     * A static entry point for Java callers that forwards to the instance method.
     */
    @JvmStatic
    fun performHapticThen(keyboard: RecordKeyboard, view: View, action: () -> Unit) = keyboard.performHapticThen(view, action)

    /**
     * Extension on the keyboard. The length and zero checks read the receiver's equationBuilder,
     * while the edits go to builder. Any path that does not return early ends by calling
     * onEquationChanged.
     */
    @JvmStatic
    fun RecordKeyboard.handleKeyInput(builder: StringBuilder, key: String) {
      when {
        // input length limit
        equationBuilder.length >= 18 -> {
          context.toastMoneyInputTooHuge()
          return
        }
        key == "+" || key == "-" -> {
          when {
            // case "0" -> "+/-"
            this.isZeroEquation(equationBuilder) -> {
              // Starting from "0", a "-" becomes a lone "-" only when negative amounts are
              // enabled. In every other case the equation stays "0", but listeners are still
              // notified.
              if (key == "-" && AppSettings.isNegativeSupport()) {
                // case "0" -> "-"
                clearAndSet(builder, key)
              }

              // case "0" -> "+"
              // NOP otherwise
            }
            // equation already has a sign
            containsSign(builder) -> {
              when {
                // replace the trailing sign
                endsWithSign(builder) -> if (builder.length > 1) builder.setCharAt(builder.lastIndex, key.last())

                // only for case "-num" + ["+", "-"] -> "-num+" or "-num-"
                builder.first() == '-' && countSigns(builder) == 1 -> builder.append(key)
                else -> {
                  // A second operation folds the first into its result. "3+4" with "-" gives "7-".
                  // "2-5" with "+" gives "-3+" when negative amounts are enabled, and otherwise
                  // resets the equation to "0".
                  val output = evaluateEquation(builder)
                  clearAndSet(builder, if (output.contains("-")) {
                    if (AppSettings.isNegativeSupport())
                      output + key
                    else
                      "0" // reset to zero
                  } else {
                    output + key // output + currentKey
                  })
                }
              }
            }
            else -> {
              // no sign yet
              builder.append(key)
            }
          }
        }
        // handle *decimal point*
        key == "." -> {
          // "5+" with "." and "1.5" with "." are ignored. "0" with "." gives "0.", because the
          // zero check is not applied to the dot key.
          when {
            // no dot right after a sign
            endsWithSign(builder) -> return

            // only one dot per operand
            lastOperandHasDot(builder) -> return
            else -> builder.append(key)
          }
        }
        else -> {
          // Typing "0" on "0" does nothing and skips the callback. Any other digit replaces the
          // initial "0", so "0" with "7" gives "7".
          if (key == "0" && isZeroEquation(equationBuilder)) return
          if (isZeroEquation(equationBuilder)) {
            clearAndSet(equationBuilder, "")
          }
          when {
            lastOperandHasDot(builder) -> {
              val areTwoDecimalPlaces = builder
                .split("""+""", """-""")
                .last()
                .run {
                  // The text from the dot up to, but not including, the last character has length
                  // 2 only when two decimals are already present. For "12.34" that is ".3", so the
                  // key is refused. For "12.3" it is "." of length 1, so the key is appended.
                  substring(indexOf('.'), length - 1).length == 2
                }
              if (!areTwoDecimalPlaces) {
                // at most two decimal places
                builder.append(key)
              }
            }
            // A trailing sign skips this case, so "5+" with "0" falls through to the plain append
            // and gives "5+0".
            key == "0" && !endsWithSign(builder) /* ends with number */ -> {
              val beginsWithNonZero = builder
                // the operand after the last "+" or "-"
                .split("""+""", """-""")
                .last()
                .first() != '0'

              if (beginsWithNonZero) {
                // no leading zeros
                builder.append(key)
              }
              // else -> do nothing
            }
            else -> {
              // Any other digit is appended, for example "5+" with "3" gives "5+3".
              builder.append(key)
            }
          }
        }
      }

      // Listeners always receive the receiver's equationBuilder text, whichever builder was
      // edited.
      onEquationChanged.invoke(equationBuilder.toString())
    }
  }
}
