/*
 * Receives the biometric prompt outcomes that BiometricUtils forwards: an error code with its
 * message, a success result, or a rejected attempt.
 */
package com.belrozo.videobox.signin

import androidx.biometric.BiometricPrompt

interface BiometricAuthListener {
    fun onBiometricAuthenticateError(error: Int, errMsg: String?)
    fun onBiometricAuthenticateSuccess(result: BiometricPrompt.AuthenticationResult?)
    fun onAuthenticationFailed()
}
