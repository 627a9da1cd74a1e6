/*
 * Wraps the androidx biometric API and keeps the related flags in preferences. authenticate builds
 * the prompt options and creates a prompt on the activity's main executor. It keeps that prompt in
 * currentPrompt so cancelAuthentication can stop it later, and results reach the caller's
 * BiometricAuthListener through BiometricAuthCallback. A stored try count links the calls:
 * canRetry increments it, a successful prompt sets it to -1, and isBiometricRequired treats any
 * negative count as already verified. The per-user enable flags and the global screenshot-block
 * flag are plain preference reads and writes.
 */
package com.belrozo.videobox.signin

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.libtools.storage.PreferenceUtil

object BiometricUtils {

    /**
     * canRetry returns false once the incremented count reaches this value, so from a stored count
     * of zero the first two calls return true and the third returns false.
     */
    private const val MAX_TRY_COUNT = 3

    // Forwards prompt results to the listener; a success also resets the try count
    private class BiometricAuthCallback(
        private val listener: BiometricAuthListener
    ) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(
            errorCode: Int,
            errString: CharSequence
        ) {
            super.onAuthenticationError(errorCode, errString)
            listener.onBiometricAuthenticateError(errorCode, errString.toString())
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            setTryCount(-1)
            listener.onBiometricAuthenticateSuccess(result)
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            listener.onAuthenticationFailed()
        }
    }

    /**
     * Allows weak biometrics or the device screen lock, and sets no negative button, which the
     * library rejects when device credentials are allowed.
     */
    private fun buildPromptInfo(
        title: String,
        description: String
    ) = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setDescription(description)
        .setConfirmationRequired(false)
        .setAllowedAuthenticators(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )
        .build()


    /**
     * Uses the same authenticator set as buildPromptInfo, so availability matches what the
     * non-crypto prompt can offer.
     */
    private fun canAuthenticate(context: Context): Int =
        BiometricManager.from(context).canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
        )

    fun isBiometricAvailable(context: Context): Boolean =
        canAuthenticate(context) == BiometricManager.BIOMETRIC_SUCCESS

    fun isBiometricAuthenticationEnabled(): Boolean {
        // The key is scoped by the current user id, so each profile keeps its own flag, and
        // setBiometricAuthenticationEnabled builds the same key.
        val userId =
            ZmPTApp.getInstance().userApp.getCurrentUserProfile()?.getUserID() ?: ""
        val key = "BIOMETRIC_ENABLE_$userId"
        val result = PreferenceUtil.readBooleanValue(key, false)
        Logger.e(
            "BiometricUtils",
            "getEnableRequireBiometricAuthentication=$key result=$result"
        )
        return result
    }

    fun getTryCount(): Int = PreferenceUtil.readIntValue("BIOMETRIC_TRY_COUNT", 0)

    /**
     * Increments the stored count before comparing. For example, a stored 2 becomes 3, and 3 < 3
     * is false. A -1 left by a success becomes 0 and returns true, which also makes
     * isBiometricRequired true again.
     */
    fun canRetry(): Boolean {
        val tryCount = getTryCount()
        setTryCount(tryCount + 1)
        return tryCount + 1 < MAX_TRY_COUNT
    }

    /**
     * A count of -1, written after a successful prompt, turns the requirement off even when the
     * app demands biometric authentication.
     */
    fun isBiometricRequired(): Boolean =
        ZmPTApp.getInstance().commonApp.shouldRequireBiometricAuthentication() && getTryCount() >= 0

    fun setBiometricAuthenticationEnabled(enabled: Boolean) {
        val userId = ZmPTApp.getInstance().userApp.getCurrentUserProfile()?.getUserID() ?: ""
        val key = "BIOMETRIC_ENABLE_$userId"
        Logger.e("BiometricUtils", "setEnableRequireBiometricAuthentication=$enabled")
        PreferenceUtil.saveBooleanValue(key, enabled)
    }

    fun setTryCount(count: Int) {
        PreferenceUtil.saveIntValue("BIOMETRIC_TRY_COUNT", count)
    }


    fun isScreenshotBlocked(): Boolean {
        val result = PreferenceUtil.readBooleanValue("BIOMETRIC_BLOCK_SCREENSHOT", false)
        Logger.e(
            "BiometricUtils",
            "getEnableBlockScreenshots=$result"
        )
        return result
    }

    fun setBlockScreenshot(enable: Boolean) {
        PreferenceUtil.saveBooleanValue("BIOMETRIC_BLOCK_SCREENSHOT", enable)
    }

    private fun createBiometricPrompt(
        activity: AppCompatActivity,
        listener: BiometricAuthListener
    ): BiometricPrompt {
        // Callbacks run on the main thread, so listeners can update UI directly.
        val executor = ContextCompat.getMainExecutor(activity)
        val callback = BiometricAuthCallback(listener)
        return BiometricPrompt(activity, executor, callback)
    }

    /**
     * Holds the last prompt built by authenticate. A new call replaces it, and
     * cancelAuthentication cancels and clears it.
     */
    private var currentPrompt: BiometricPrompt? = null

    /**
     * Basic biometric authentication
     */
    fun authenticate(
        title: String = "Biometric Authentication",
        description: String,
        activity: AppCompatActivity,
        listener: BiometricAuthListener,
        cryptoObject: BiometricPrompt.CryptoObject? = null
    ) {
        // Crypto authentication accepts only strong biometrics, which need a negative button.
        val promptInfo = if (cryptoObject == null) {
            buildPromptInfo(title, description)
        } else {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(description)
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setNegativeButtonText("Cancel")
                .build()
        }
        currentPrompt = createBiometricPrompt(activity, listener)

        currentPrompt?.let {
            if (cryptoObject == null) {
                it.authenticate(promptInfo)
            } else {
                it.authenticate(promptInfo, cryptoObject)
            }
        }
    }


    fun cancelAuthentication() {
        currentPrompt?.cancelAuthentication()
        currentPrompt = null
    }

}
