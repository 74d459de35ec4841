/*
 * Shows a lock page that asks for a fingerprint, or for the device credential through a chip,
 * before letting the user go on. restoreState reads the KEY_ACTION extra into action and checks
 * the API level and device support. It then calls startFingerprintAuth, which creates an
 * authentication-bound AES key, builds a cipher from it and starts listening under a
 * CancellationSignal. A fingerprint match and an approved credential both lead to
 * navigateAfterAuth, which routes by action and closes the page. Failed attempts call
 * showAuthError, while onDestroy cancels the signal and the cached shake animation.
 */
package dalvivan.me.settings.ui.lock

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.annotation.RequiresApi
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import dalvivan.me.lightbookkeeping.AnimRes
import com.alibaba.android.arouter.launcher.ARouter
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.AttrRes
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.FingerprintLockActivityBinding
import dalvivan.me.lightbookkeeping.FingerprintLockCallback
import androidx.activity.result.ActivityResultLauncher
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.ToastUtil
import dalvivan.me.lightbookkeeping.delay
import dalvivan.me.lightbookkeeping.isDeviceCanEnableFingerprint
import dalvivan.me.lightbookkeeping.obtainAttrColor
import dalvivan.me.lightbookkeeping.safeRun
import org.koin.android.ext.android.inject

@Route(path = "/us/FLAct")
class FingerprintLockActivity : BaseViewBindingActivity<FingerprintLockActivityBinding>() {
    companion object {
        /**
         * Routes by action, then always finishes the page. For action 0 it opens the new-record
         * page when quick record is on, otherwise the home route. Action 4 goes to the home route.
         * Any other value, for example 1, navigates nowhere and only finishes, leaving whatever
         * was beneath this page.
         */
        @JvmStatic fun navigateAfterAuth(activity: FingerprintLockActivity): Unit =
            with(activity) {
                when (activity.action) {
                    0 -> {
                        if (AppSettings.isQuickRecord()) {
                            // Opens the new-record page directly, with continuation off and -1
                            // passed as the date and asset, sliding in from the bottom.
                            ARouter.getInstance()
                                    .build("/bkp/NRAct")
                                .withBoolean("KEY_PARA_DIRECT_TO_NEW_RECORD", true)
                                    .withBoolean("KEY_PARA_RECORD_CONTINUES", false)
                                    .withLong("KEY_PARA_DATE_TO_NEW_RECORD", -1)
                                    .withInt("KEY_ASSET", -1)
                                    .withTransition(AnimRes.slide_in_bottom,AnimRes.slide_out_bottom)
                                    .navigation()
                        } else {
                            ARouter.getInstance()
                                    .build("/app/HAct")
                                    .navigation()
                        }
                    }
                    4 -> {
                        ARouter.getInstance()
                                .build("/app/HAct")
                                .navigation()
                    }
                }
                activity.finish()
            }

        const val DEFAULT_CODE = 0
        /**
         * Sets the failure text and attaches a horizontal shake to it. The animation is built
         * once, stored in shakeAnimation, and reused on every later failure.
         */
        private fun showAuthError(activity: FingerprintLockActivity): Unit = with(activity) {
            binding!!.tvAuthErrorMessage.text = getString(StringRes.security_fingerprint_auth_failed)
            binding!!.tvAuthErrorMessage.animation = shakeAnimation ?: (TranslateAnimation(0f, 10f, 0f, 0f).apply {
                interpolator = CycleInterpolator(6f)//重复次数
                // No repeats, so the shaking comes only from the interpolator: 6 cycles over 1000
                // ms is about 167 ms per swing between 0 and 10 px.
                repeatCount = 0
                duration = 1000
            }).apply {
                shakeAnimation = this
            }
        }
    }

    /**
     * Paints the status and navigation bars with the theme's page background colour and lets the
     * bar icons follow dark mode.
     */
    override fun initImmersionBar(): Unit = with(ImmersionBar.with(this)) {
        statusBarColorInt(obtainAttrColor(this@FingerprintLockActivity, AttrRes.colorPageRootBgTheme))
        navigationBarColorInt(obtainAttrColor(this@FingerprintLockActivity, AttrRes.colorPageRootBgTheme))
        autoDarkModeEnable(true)
        init()
    }

    override fun createBinding(): FingerprintLockActivityBinding = FingerprintLockActivityBinding.inflate(layoutInflater)

    /**
     * Injected lazily through Koin. It is used both for the support check and to build the
     * device-credential intent.
     */
    private val keyguardManager: KeyguardManager by inject()

    /**
     * Handles the device-credential screen. RESULT_OK is treated exactly like a fingerprint match,
     * and any other result, including the user backing out, shows the shake error.
     */
    private val confirmLauncher: ActivityResultLauncher<Intent> = registerActivityResult { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            FingerprintLockActivity.navigateAfterAuth(this@FingerprintLockActivity)
        } else {
            FingerprintLockActivity.showAuthError(this@FingerprintLockActivity)
        }
    }

    /**
     * Cached by showAuthError and cancelled in onDestroy.
     */
    var shakeAnimation: TranslateAnimation? = null
    /**
     * Taken from the KEY_ACTION extra, defaulting to 0. It decides both where navigateAfterAuth
     * goes and whether back is allowed.
     */
    var action: Int = 0
    override fun onBackPressed() {
        when (action) {
            // For actions 1 and 4, back is swallowed, so the page can only be left by
            // authenticating. Other values get the normal back handling.
            1, 4 -> Unit
            else -> onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the signal stops the sensor from listening after the page is gone, and
        // nulling it prevents a second cancel.
        safeRun {
            cancellationSignal?.cancel()
            cancellationSignal = null
            shakeAnimation?.cancel()
        }
    }

    /**
     * Created anew in each startFingerprintAuth call and passed to authenticate, so onDestroy can
     * stop that request.
     */
    var cancellationSignal: CancellationSignal? = null

    /** Starts the page over, so the fingerprint check and its lock state are set up again. */
    fun updateLock() {
        recreate()
    }
    override fun restoreState(savedInstanceState: Bundle?) = with(binding!!){
        // Read first, because navigateAfterAuth and onBackPressed both depend on it.
        action = intent.getIntExtra("KEY_ACTION", 0)
        //check system version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val fingerprintManager = FingerprintManagerCompat.from(this@FingerprintLockActivity)
            if (isDeviceCanEnableFingerprint(this@FingerprintLockActivity,keyguardManager,fingerprintManager)) {
                try {
                    startFingerprintAuth(fingerprintManager)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errorMsg = getString(StringRes.security_fingerprint_init_failed, e.message)
                    ToastUtil.toastLong(this@FingerprintLockActivity, errorMsg, 0, 2)
                    tvAuthErrorMessage.text = errorMsg
                    // When the fingerprint setup throws, the error is shown and UpdateLockAction runs
                    // after 2000 ms.
                    addDisposable(delay(2000L, block = UpdateLockAction(this@FingerprintLockActivity)))
                }
            } else {
                // The device can't use fingerprint unlock. The page shows the cancelled message,
                // stores -1 through setLockMode2, and runs FingerprintLockCallback after 2000 ms.
                val errorMsg: String = getString(StringRes.security_system_lock_cancelled)
                ToastUtil.toastLong(this@FingerprintLockActivity, errorMsg, 0, 2)
                tvAuthErrorMessage.text = getString(StringRes.security_system_lock_cancelled)
                AppSettings.setLockMode2(-1)
                addDisposable(delay(2000L, block = FingerprintLockCallback(this@FingerprintLockActivity)))
            }
        } else {
            // Below API 23 there is no fingerprint path, so the page just shows a message and
            // finishes without navigating.
            val errorMsg = getString(StringRes.security_fingerprint_not_support)
            ToastUtil.show(this@FingerprintLockActivity, errorMsg)
            finish()
        }
        chipUseSystemLock.setOnClickListener {
            // With null title and description, the system text is used. The platform returns null
            // when no secure lock screen is set, which the branch below reports.
            val intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null)
            if (intent == null) {
                val errorMsg = getString(StringRes.security_system_lock_starter_error)
                ToastUtil.show(this@FingerprintLockActivity, errorMsg)
            } else {
                confirmLauncher.launch(intent)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun startFingerprintAuth(helper: FingerprintManagerCompat) {
        val authenticationCallback = object : FingerprintManagerCompat.AuthenticationCallback(){
                    // A finger was read but not matched. The sensor keeps listening, so only the
                    // shake error is shown.
                    override fun onAuthenticationFailed() {
                        showAuthError(this@FingerprintLockActivity)
                    }

                    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                        // Error codes other than cancellation and lockout leave the current
                        // message text unchanged.
                        when (errMsgId) {
                            // canceled by the system or by the user
                            5, 10 -> {
                                binding!!.tvAuthErrorMessage.text = getString(StringRes.security_fingerprint_auth_cancel)
                            }
                            // temporary or permanent lockout
                            7, 9 -> {
                                binding!!.tvAuthErrorMessage.text = errString
                            }
                            else -> Unit
                        }
                    }

                    override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                        FingerprintLockActivity.navigateAfterAuth(this@FingerprintLockActivity)
                    }
                }
        // A fresh signal for this request, replacing any earlier one in the field.
        cancellationSignal = CancellationSignal()
        // key that can only be used after user authentication
        try {
            // Generates the AES/CBC/PKCS7 key "default_key" in the Android keystore, usable only
            // after user authentication. It is regenerated on every call, replacing any earlier
            // entry under that alias. Failures are only printed, so the lookup below may then fail
            // too.
            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            val builder = KeyGenParameterSpec.Builder("default_key",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            keyGenerator.init(builder.build())
            keyGenerator.generateKey()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val cipher: Cipher? = try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            // If no key exists, the cast of null throws. The catch turns that, or any init
            // failure, into a null cipher.
            val key = keyStore.getKey("default_key", null) as SecretKey
            Cipher.getInstance("AES/CBC/PKCS7Padding").apply {
                init(Cipher.ENCRYPT_MODE, key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Without a cipher, authentication still runs but isn't tied to a key.
        val cryptoObject = if (cipher != null) FingerprintManagerCompat.CryptoObject(cipher) else null
        // Flags 0 and a null handler, so callbacks arrive on the main looper and can touch the
        // views directly.
        helper.authenticate(cryptoObject, 0, cancellationSignal, authenticationCallback, null)
    }
}
