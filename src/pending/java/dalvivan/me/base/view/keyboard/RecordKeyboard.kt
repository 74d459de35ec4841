/*
 * A custom numeric keypad that builds an amount as a short arithmetic expression, held as text in
 * expression and edited one token at a time. On-screen keys and hardware keys feed appendSymbol or
 * backspace, which enforce the length, decimal and operator rules, then report the new text
 * through onTextChanged and refresh the OK key label. inputText reduces the expression to one
 * number by evaluating at most one binary operation, and calculateValue parses that number for the
 * caller. A horizontal swipe over the keys becomes a fake drag of an attached ViewPager2, and
 * preferences choose the key order, operator labels and haptics.
 */
package dalvivan.me.base.view.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import java.util.Locale
import kotlin.math.abs
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.base.core.parse
import dalvivan.me.lightbookkeeping.AppPreferencesHolder
import dalvivan.me.lightbookkeeping.MinusTouchListener
import dalvivan.me.lightbookkeeping.PlusTouchListener
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.debounceClick
import dalvivan.me.lightbookkeeping.format
import dalvivan.me.lightbookkeeping.round
import dalvivan.me.lightbookkeeping.showInvalidInput
import dalvivan.me.lightbookkeeping.showTooLong

class RecordKeyboard @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val zeroText: TextView
  private val oneText: TextView
  private val twoText: TextView
  private val threeText: TextView
  private val fourText: TextView
  private val fiveText: TextView
  private val sixText: TextView
  private val sevenText: TextView
  private val eightText: TextView
  private val nineText: TextView
  private val dotText: TextView
  private val plusText: TextView
  private val minusText: TextView
  private val backspaceLayout: FrameLayout
  private val okText: TextView
  private val continuesText: TextView

  private val keyFlow: Flow

  // infix ops and numbers
  private val expressionRegex = "[+\\-×÷]|\\d+\\.?\\d*"
  /**
   * Compiled once on first use. findAll yields tokens from left to right, so "-3+4" gives four
   * matches, "-", "3", "+" and "4", because the leading minus matches as an operator.
   */
  private val regex by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { expressionRegex.toRegex() }

  /**
   * preferences reuses the holder's instance, and creates and stores a new one when the holder is
   * null.
   */
  private companion object {

    // Shared preferences instance, created on first use
    val preferences: AppPreferences
      get() = AppPreferencesHolder.instance ?: AppPreferences().also { AppPreferencesHolder.instance = it }

    fun StringBuilder.hasOperator(): Boolean {
      return contains("+") || contains("-") || contains("×") || contains("÷")
    }

    fun StringBuilder.countOperators(): Int {
      return count { it == '+' || it == '-' || it == '×' || it == '÷' }
    }

    fun StringBuilder.endsWithOperator(): Boolean {
      return lastOrNull()?.let { it == '+' || it == '-' || it == '×' || it == '÷' } ?: false
    }

    fun StringBuilder.startsWithMinus(): Boolean {
      return isNotBlank() && first() == '-'
    }

    /**
     * Only the text after the last operator counts, so "1.5+2" gives false and "1.5+2." gives
     * true.
     */
    fun StringBuilder.lastNumberHasDot(): Boolean {
      return split("+", "-", "×", "÷").lastOrNull()?.let {
        it.contains(".")
      } ?: false
    }

    fun StringBuilder.resetBuilder(symbol: String) {
      clear()
      append(symbol)
    }

    /**
     * The haptic tap only happens when the preference is on and a view is given, but block runs in
     * every case. If the chosen feedback constant throws, it retries with LONG_PRESS.
     */
    fun vibrateThen(view: View?, block: () -> Unit) {
      if (preferences.isKeyboardVibrate && view != null) {
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())
        val feedback =
          if (manufacturer == "oneplus") HapticFeedbackConstants.KEYBOARD_TAP else HapticFeedbackConstants.LONG_PRESS
        try {
          view.performHapticFeedback(feedback, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        } catch (e: Exception) {
          e.printStackTrace()
          view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
      }
      block()
    }
  } // Companion object end

  /**
   * The layout must be inflated before the findViewById calls, because every key reference comes
   * from it.
   */
  init {
    View.inflate(getContext(), R.layout.keyboard_record, this)
    zeroText = findViewById(R.id.tvNumberZero)
    oneText = findViewById(R.id.tvNumberOne)
    twoText = findViewById(R.id.tvNumberTwo)
    threeText = findViewById(R.id.tvNumberThree)
    fourText = findViewById(R.id.tvNumberFour)
    fiveText = findViewById(R.id.tvNumberFive)
    sixText = findViewById(R.id.tvNumberSix)
    sevenText = findViewById(R.id.tvNumberSeven)
    eightText = findViewById(R.id.tvNumberEight)
    nineText = findViewById(R.id.tvNumberNine)
    dotText = findViewById(R.id.tvNumberDot)
    plusText = findViewById(R.id.tvOperatorPlus)
    minusText = findViewById(R.id.tvOperatorMinus)
    backspaceLayout = findViewById(R.id.flOperatorBackspace)
    okText = findViewById(R.id.tvOperatorOK)
    continuesText = findViewById(R.id.tvOperatorContinues)
    keyFlow = findViewById(R.id.flowKeyboard)

    zeroText.setOnClickListener { appendToken("0") }
    oneText.setOnClickListener { appendToken("1") }
    twoText.setOnClickListener { appendToken("2") }
    threeText.setOnClickListener { appendToken("3") }
    fourText.setOnClickListener { appendToken("4") }
    fiveText.setOnClickListener { appendToken("5") }
    sixText.setOnClickListener { appendToken("6") }
    sevenText.setOnClickListener { appendToken("7") }
    eightText.setOnClickListener { appendToken("8") }
    nineText.setOnClickListener { appendToken("9") }
    dotText.setOnClickListener { appendToken(".") }
    backspaceLayout.setOnClickListener { backspace(expression) }
    // A long press clears the whole expression back to "0" and returns true, so no click follows
    // it.
    backspaceLayout.setOnLongClickListener {
      expression.resetBuilder("0")
      onTextChanged(expression.toString())
      updateOkButton()
      true
    }
    // OK reports true and the continue key reports false, each after the optional haptic tap.
    okText.debounceClick(800L) { vibrateThen(okText) { onBooleanChanged(true) } }
    continuesText.debounceClick(800L) { vibrateThen(continuesText) { onBooleanChanged(false) } }

    updateOperatorLabels()
  }

  /**
   * Returns null after showing a message when inputText does not parse, or when its magnitude
   * exceeds the limit. Otherwise it returns the rounded value.
   */
  fun calculateValue(): Double? {
    val value = inputText.parse()?.round()
    return when {
      value == null -> {
        context?.showInvalidInput()
        null
      }

      // Values whose magnitude exceeds this limit are rejected as too long.
      abs(value) > 88888888888.0 -> {
        context?.showTooLong()
        null
      }

      else -> value
    }
  }

  /**
   * Custom OK label. updateOkButton falls back to it after "=" is no longer shown.
   */
  var okKeyText: String? = null
    private set

  /**
   * Receives true from OK or Enter, and false from the continue key.
   */
  var onBooleanChanged: (Boolean) -> Unit = {}

  var onTextChanged: (String) -> Unit = {}

  /**
   * Starts as "0". Backspace and the long-press clear put "0" back instead of leaving it empty.
   */
  val expression: StringBuilder = StringBuilder("0")

  /**
   * Examples: "12+" gives "12", with the dangling operator dropped. "-5" stays "-5". "3×4" is
   * evaluated to the formatted result of 12.
   */
  val inputText: String
    get() = when {
      expression.endsWithOperator() -> expression.substring(0, if (expression.length > 0) expression.length - 1 else 0)
      expression.startsWithMinus() && expression.countOperators() == 1 -> expression.toString()
      expression.hasOperator() -> expression.evaluateToText()
      else -> expression.toString()
    }

  /**
   * Handles only a single operation, or a leading minus followed by a single operation. Any other
   * match count gives 0.0, and a regex failure gives "0". Division by zero gives 0.0.
   */
  fun StringBuilder.evaluateToText(): String {
    val matches = try {
      regex.findAll(this)
    } catch (e: Exception) {
      return "0"
    }
    val size = matches.count()
    return when {
      size == 3 -> {
        val a = matches.elementAt(0).value.toDouble()
        val operator = matches.elementAt(1).value
        val b = matches.elementAt(2).value.toDouble()
        when (operator) {
          "+" -> a + b
          "-" -> a - b
          "×" -> a * b
          else -> if (b == 0.0) 0.0 else a / b
        }
      }

      // leading minus sign followed by a single binary operation
      size == 4 -> {
        val a = -matches.elementAt(1).value.toDouble()
        val operator = matches.elementAt(2).value
        val b = matches.elementAt(3).value.toDouble()
        when (operator) {
          "+" -> a + b
          "-" -> a - b
          "×" -> a * b
          else -> if (b == 0.0) 0.0 else a / b
        }
      }

      else -> 0.0
    }.format(1, true, false)
  }

  fun appendToken(symbol: String) = expression.appendSymbol(symbol)

  /**
   * Edits the receiver, then notifies listeners and refreshes the OK label. Every rejected input
   * returns early, before that notification.
   */
  fun StringBuilder.appendSymbol(symbol: String) {
    val hasOperator = hasOperator()
    // The 18-character cap applies only while no binary operator is present; a leading minus does not count.
    if ((!hasOperator || (startsWithMinus() && countOperators() == 1)) && expression.length >= 18) {
      context.showTooLong()
      return
    }
    when (symbol) {
      "." -> {
        // "12+" followed by "." is ignored, and so is "1.2" followed by ".". "0" followed by "."
        // gives "0.", because this branch does not clear the zero.
        if (endsWithOperator() || lastNumberHasDot()) return
        append(symbol)
      }

      "+", "-", "×", "÷" -> when {
        // From "0", only "-" is accepted, and it starts a negative number. The other operators are
        // ignored.
        expression.toString() == "0" -> if (symbol == "-") resetBuilder(symbol)
        hasOperator() -> when {
          // Swaps the trailing operator, so "12+" followed by "×" becomes "12×". A lone "-" is
          // left unchanged.
          endsWithOperator() -> if (expression.length != 1) {
            // 表达式结尾是操作符, 此时如果按下的也是操作符, 则更替表达式结尾的操作符.
            symbol.lastOrNull()?.let { char -> lastIndex.takeIf { it != -1 }?.let { setCharAt(it, char) } }
          }

          // "-5" followed by "+" appends, giving "-5+", because the leading minus is not a binary
          // operator.
          startsWithMinus() && countOperators() == 1 -> append(symbol)
          else -> {
            // 表达式结尾需要补充数字, 或需要输入新的数字, 此时输入新的操作符需要计算现有表达式.
            resetBuilder(evaluateToText())
            // For example, "3+4" followed by "×" first collapses to the formatted result of 3+4,
            // then appends "×".
            append(symbol)
          }
        }

        else -> append(symbol)
      }

      else -> {
        // A lone "0" absorbs further zeros. Any other digit replaces the zero, so "0" followed by
        // "5" gives "5".
        if (symbol == "0" && expression.toString() == "0") return
        if (expression.toString() == "0") expression.resetBuilder("")
        when {
          lastNumberHasDot() -> {
            // at most two decimal places
            val last = split("+", "-", "×", "÷").lastOrNull()
            val dotIndex = last?.indexOf('.') ?: -1
            // With "1.23", dotIndex is 1 and substring(1, 3) is ".2", whose length is 2, so the
            // digit is refused. With "1.2", the substring is "." and the digit is appended.
            val full = last != null && dotIndex != -1 && !last.isBlank() &&
              last.substring(dotIndex, last.length - 1).length == 2
            if (!full) append(symbol)
          }

          symbol == "0" && !endsWithOperator() -> {
            // no leading zeros in the current number
            val last = split("+", "-", "×", "÷").lastOrNull()
            // "5+0" followed by "0" is ignored because the current number starts with '0'. "10"
            // followed by "0" gives "100".
            if (last == null || last.first() != '0') append(symbol)
          }

          else -> append(symbol)
        }
      }
    }

    onTextChanged(expression.toString())
    updateOkButton()
  }

  /**
   * A single character becomes "0" instead of an empty string. The callbacks report expression,
   * which is the builder every caller here passes.
   */
  fun backspace(builder: StringBuilder) {
    when (builder.length) {
      1 -> builder.resetBuilder("0")
      else -> builder.lastIndex.takeIf { it != -1 }?.let { builder.deleteCharAt(it) }
    }
    onTextChanged(expression.toString())
    updateOkButton()
  }

  @SuppressLint("SetTextI18n")
  fun updateOkButton() {
    // Shows "=" while a binary operation is pending, as in "3+" or "-3+", but not for a plain
    // "-3". Otherwise it shows the custom label or the default string.
    okText.text = if (expression.hasOperator() && (expression.startsWithMinus().not() || expression.countOperators() > 1)) "="
    else okKeyText ?: context.getString(R.string.record_build_ok)
  }

  /**
   * Replaces the expression with the given text and reports it, leaving the OK label as it is.
   */
  fun setMoneyValue(money: String) {
    expression.resetBuilder(money)
    onTextChanged(money)
  }

  /**
   * Blank text is ignored. Stored text is also restored later by updateOkButton.
   */
  fun setOkKeyDisplayText(text: String) {
    if (!text.isBlank()) {
      this.okKeyText = text
      okText.text = okKeyText
    }
  }

  fun handleKeyEvent(keyCode: Int) {
    // KEYCODE_0 is 7, so keyCode - 7 gives the digit for the top-row keys. Numpad digits are
    // offset from KEYCODE_NUMPAD_0 instead.
    when (keyCode) {
      in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> appendToken((keyCode - 7).toString())
      in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9 -> appendToken((keyCode - KeyEvent.KEYCODE_NUMPAD_0).toString())
      KeyEvent.KEYCODE_PLUS, KeyEvent.KEYCODE_SHIFT_LEFT, KeyEvent.KEYCODE_SHIFT_RIGHT -> appendToken("+")
      KeyEvent.KEYCODE_MINUS -> appendToken("-")
      KeyEvent.KEYCODE_NUMPAD_MULTIPLY -> appendToken("×")
      KeyEvent.KEYCODE_NUMPAD_DIVIDE -> appendToken("÷")
      KeyEvent.KEYCODE_NUMPAD_DOT -> appendToken(".")
      KeyEvent.KEYCODE_DEL -> backspace(expression)
      // Enter behaves like tapping OK.
      KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> vibrateThen(okText) { onBooleanChanged(true) }
    }
  }

  /**
   * Only a reference is stored. Swipes are ignored until this is called.
   */
  fun setupWithViewPager2(viewPager2: ViewPager2) {
    this.viewPager = viewPager2
  }

  private var viewPager: ViewPager2? = null

  /**
   * X of the last ACTION_DOWN, the origin for every drag delta.
   */
  private var touchDownX = 0f

  /**
   * Total offset already passed to fakeDragBy, so each move sends only the increment.
   */
  private var previousDeltaX = 0f

  /**
   * Key taps pass through until a move strays more than 32 px horizontally from the down point.
   * Returning true then starts the fake drag, and the rest of the gesture is routed to
   * onTouchEvent.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return when (ev.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        touchDownX = ev.x
        super.onInterceptTouchEvent(ev)
      }

      // a horizontal swipe over the keyboard starts a fake drag of the pager
      MotionEvent.ACTION_MOVE -> {
        (abs(ev.x - touchDownX) > 32f).apply {
          if (this) viewPager?.beginFakeDrag()
        }
      }

      else -> {
        super.onInterceptTouchEvent(ev)
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_MOVE -> {
        // With a down at 100, a move to 140 drags by 40, and a later move to 150 drags by 10.
        val deltaX = event.x - touchDownX
        val currentDeltaX = deltaX - previousDeltaX
        viewPager?.fakeDragBy(currentDeltaX)
        previousDeltaX = deltaX
      }

      // Ends the drag and zeroes both offsets, so the next gesture starts fresh.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        viewPager?.endFakeDrag()
        touchDownX = 0f
        previousDeltaX = 0f
      }
    }
    return super.onTouchEvent(event)
  }

  @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
  fun updateOperatorLabels() {
    // Preferences are not read in the layout preview.
    if (isInEditMode) return
    if (preferences.keypadMulDivEnable) {
      plusText.text = "+  -"
      minusText.text = "×  ÷"
    } else {
      plusText.text = "+"
      minusText.text = "-"
    }
    // With multiply and divide enabled, each key carries two labels and also gets a touch
    // listener. A plain click still appends "+" or "-".
    if (preferences.keypadMulDivEnable) {
      plusText.setOnTouchListener(PlusTouchListener())
      minusText.setOnTouchListener(MinusTouchListener())
    }
    plusText.setOnClickListener { appendToken("+") }
    minusText.setOnClickListener { appendToken("-") }
  }

  /**
   * Reorders the keys by rewriting the Flow's referenced ids, whose order sets where each key is
   * placed.
   */
  fun setupKeyboardMode(requestLayout: Boolean = true) {
    // 7-8-9 on the top row
    fun computer() {
      keyFlow.referencedIds = intArrayOf(
        R.id.tvNumberSeven, R.id.tvNumberEight, R.id.tvNumberNine, R.id.flOperatorBackspace,
        R.id.tvNumberFour, R.id.tvNumberFive, R.id.tvNumberSix, R.id.tvOperatorPlus,
        R.id.tvNumberOne, R.id.tvNumberTwo, R.id.tvNumberThree, R.id.tvOperatorMinus,
        R.id.tvOperatorContinues, R.id.tvNumberZero, R.id.tvNumberDot, R.id.tvOperatorOK
      )
    }

    // 1-2-3 on the top row
    fun phone() {
      keyFlow.referencedIds = intArrayOf(
        R.id.tvNumberOne, R.id.tvNumberTwo, R.id.tvNumberThree, R.id.flOperatorBackspace,
        R.id.tvNumberFour, R.id.tvNumberFive, R.id.tvNumberSix, R.id.tvOperatorPlus,
        R.id.tvNumberSeven, R.id.tvNumberEight, R.id.tvNumberNine, R.id.tvOperatorMinus,
        R.id.tvOperatorContinues, R.id.tvNumberZero, R.id.tvNumberDot, R.id.tvOperatorOK
      )
    }

    if (isInEditMode.not()) {
      // A keyboardLayout of 1 selects phone order. Every other value falls back to computer order.
      when (preferences.keyboardLayout) {
        1 -> phone()
        0 -> computer()
        else -> computer()
      }
    }
    if (requestLayout) {
      keyFlow.requestLayout()
    }
  }
}
