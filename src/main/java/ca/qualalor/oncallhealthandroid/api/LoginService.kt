/*
 * Callback-based contract for the login flows served by LoginAPI. Most operations report through a
 * completion taking a Result. recreateApiService and requestPasswordReset take no completion, so
 * callers get no result from them.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.ResetPasswordUserData
import ca.qualalor.oncallhealthandroid.models.login.LoginState

interface LoginService {

    fun recreateApiService()

    fun login(username: String,
              password: String,
              completion: (Result<LoginState>) -> Unit)

    fun loginUsingSecureLoginLink(token: String,
                                  completion: (Result<Unit>) -> Unit)

    /**
     * Takes no token argument, unlike the TokenBody the endpoint expects.
     */
    fun getSessionFromToken(completion: (Result<List<String>>) -> Unit)

    fun validateTwoFactorCode(code: String, completion: (Result<Unit>) -> Unit)

    fun requestPasswordReset(passwordResetBody: LoginAPI.PasswordResetBody)

    fun resetPasswordByToken(resetPasswordByTokenBody: LoginAPI.ResetPasswordByTokenBody,
                             completion: (Result<LoginAPI.ResetPasswordByTokenResponse>) -> Unit)

    fun getResetPasswordUserData(token: String, completion: (Result<ResetPasswordUserData>) -> Unit)

    fun getSsoLoginUrl(completion: (Result<LoginAPI.SSOLoginInfo>) -> Unit)

    /**
     * Reports only success or failure, not the LoginModel that the matching endpoint returns.
     */
    fun getTokenFromSso(code: String, state: String, completion: (Result<Unit>) -> Unit)

}
