/*
 * A four-digit lock keypad view that either sets a new code or checks an entry against the saved
 * one. Digit taps append to a buffer and fill the matching dot, and the delete key unfills the
 * last dot and drops a digit. On the fourth digit, a saved code is compared with the entry.
 * Without a saved code, the first entry is kept, and a second entry must match it before it is
 * saved. The host registers a callback through setPasswordCheckSuccessCallBack, which runs after a
 * match or a save.
 */
package dalvivan.me.settings.view.lock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.toastShort

/**
 * Four-digit numeric lock. Without a saved password the entry has to be typed twice and is then
 * saved; with a saved password the entry is checked against it.
 */
class PasswordLockLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Set to true once the first entry of a new code is taken, and never set back to false here,
     * so every later entry is treated as the confirmation.
     */
    private var isConfirming = false
    /**
     * Holds the digits typed so far; its length (0 to 4) is the number of filled dots.
     */
    private val inputBuffer = StringBuilder()
    /**
     * The last completed entry; in confirm mode, this is the code that the second entry must
     * equal.
     */
    private var firstPassword = ""
    private var savedPassword = ""
    private var key0: TextView? = null
    private var key1: TextView? = null
    private var key2: TextView? = null
    private var key3: TextView? = null
    private var key4: TextView? = null
    private var key5: TextView? = null
    private var key6: TextView? = null
    private var key7: TextView? = null
    private var key8: TextView? = null
    private var key9: TextView? = null
    private var deleteKey: TextView? = null
    private var tipText: TextView? = null
    private var passwordView1: SinglePasswordView? = null
    private var passwordView2: SinglePasswordView? = null
    private var passwordView3: SinglePasswordView? = null
    private var passwordView4: SinglePasswordView? = null
    private var onCheckSuccess: (() -> Unit) = NoOpCallback

    init {
        LinearLayout.inflate(context, R.layout.layout_password_lock, this)
        key0 = findViewById(R.id.tv_0)
        key1 = findViewById(R.id.tv_1)
        key2 = findViewById(R.id.tv_2)
        key3 = findViewById(R.id.tv_3)
        key4 = findViewById(R.id.tv_4)
        key5 = findViewById(R.id.tv_5)
        key6 = findViewById(R.id.tv_6)
        key7 = findViewById(R.id.tv_7)
        key8 = findViewById(R.id.tv_8)
        key9 = findViewById(R.id.tv_9)
        deleteKey = findViewById(R.id.tv_delete)
        tipText = findViewById(R.id.tv_psd_tip)
        passwordView1 = findViewById(R.id.spv_1)
        passwordView2 = findViewById(R.id.spv_2)
        passwordView3 = findViewById(R.id.spv_3)
        passwordView4 = findViewById(R.id.spv_4)
        // Read only once at construction; an empty value means no code is saved, so the first
        // entry starts the setup flow.
        savedPassword = YiYuApp.instance.appPreferences.lockPassword ?: ""
        key0?.setOnClickListener(this)
        key1?.setOnClickListener(this)
        key2?.setOnClickListener(this)
        key3?.setOnClickListener(this)
        key4?.setOnClickListener(this)
        key5?.setOnClickListener(this)
        key6?.setOnClickListener(this)
        key7?.setOnClickListener(this)
        key8?.setOnClickListener(this)
        key9?.setOnClickListener(this)
        // Each digit key carries its digit as tag
        key0?.setTag(0)
        key1?.setTag(1)
        key2?.setTag(2)
        key3?.setTag(3)
        key4?.setTag(4)
        key5?.setTag(5)
        key6?.setTag(6)
        key7?.setTag(7)
        key8?.setTag(8)
        key9?.setTag(9)
        // The delete key is recognised by its id in onClick, so it needs no tag.
        deleteKey?.setOnClickListener(this)
    }

    /**
     * The number is the 1-based dot position; any value outside 1 to 4 changes nothing.
     */
    private fun updatePasswordDots(number: Int, setFill: Boolean) {
        when (number) {
            1 -> if (setFill) {
                passwordView1?.showFill()
            } else {
                passwordView1?.showStroke()
            }
            2 -> if (setFill) {
                passwordView2?.showFill()
            } else {
                passwordView2?.showStroke()
            }
            3 -> if (setFill) {
                passwordView3?.showFill()
            } else {
                passwordView3?.showStroke()
            }
            4 -> if (setFill) {
                passwordView4?.showFill()
            } else {
                passwordView4?.showStroke()
            }
            else -> {
            }
        }
    }

    /**
     * Only the buffer and dots are reset; isConfirming and firstPassword stay, so a failed
     * confirmation retries against the same first entry.
     */
    private fun clearInput() {
        inputBuffer.delete(0, inputBuffer.length)
        passwordView1?.showStroke()
        passwordView2?.showStroke()
        passwordView3?.showStroke()
        passwordView4?.showStroke()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_delete) {
            if (inputBuffer.isNotEmpty()) {
                // The dot update runs before the delete, so the current last position is unfilled;
                // with two digits, dot 2 becomes a stroke and one digit remains.
                updatePasswordDots(inputBuffer.length, false)
                inputBuffer.deleteCharAt(inputBuffer.length - 1)
            }
        } else {
            // The cast depends on the integer tags set in init for the ten digit keys.
            val number = v.tag as Int
            if (isConfirming) {
                inputBuffer.append(number)
                updatePasswordDots(inputBuffer.length, true)
                if (inputBuffer.length == 4) {
                    // The entry is saved and success is reported only when both four-digit entries
                    // are equal; otherwise the user re-enters the confirmation.
                    if (firstPassword != inputBuffer.toString()) {
                        context.toastShort(context.getString(R.string.security_digital_password_input_differ))
                        clearInput()
                    } else {
                        YiYuApp.instance.appPreferences.lockPassword = firstPassword
                        onCheckSuccess.invoke()
                    }
                }
            } else {
                inputBuffer.append(number)
                updatePasswordDots(inputBuffer.length, true)
                if (inputBuffer.length == 4) {
                    firstPassword = inputBuffer.toString()
                    if (savedPassword.isNotEmpty()) {
                        // With a saved code, a wrong entry shows a toast and clears input for
                        // another try.
                        if (savedPassword == firstPassword) {
                            onCheckSuccess.invoke()
                        } else {
                            context.toastShort(context.getString(R.string.security_digital_password_input_failed))
                            clearInput()
                        }
                    } else {
                        // With no saved code, the entry waits in firstPassword while the title
                        // asks for confirmation and the dots are cleared.
                        isConfirming = true
                        setLockTitle(context.getString(R.string.security_digital_password_confirm))
                        clearInput()
                    }
                }
            }
        }
    }

    fun setLockTitle(title: String) {
        tipText?.text = title
    }

    /**
     * Replaces the no-op default; it runs after a successful check or after a new code is saved.
     */
    fun setPasswordCheckSuccessCallBack(onCheckSuccess: (() -> Unit)) {
        this.onCheckSuccess = onCheckSuccess
    }

    /**
     * Shared default, so invoking the callback before one is set does nothing.
     */
    private object NoOpCallback : (() -> Unit) {
        override fun invoke() {

        }
    }
}
