/*
 * Wraps LoginAPI Retrofit calls in callback-style Result completions for password login, SSO,
 * secure login links, two-factor codes, session cookies and password reset. Most methods build a
 * call from the inherited apiService and pass it to makeCall along with the monitor. When a
 * login-type response succeeds, the returned token is saved with saveTokenToKeychain before the
 * caller's completion runs. getSessionFromToken and resetPasswordByToken enqueue their calls
 * directly so they can read headers or error bodies themselves.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.ResetPasswordUserData
import ca.qualalor.oncallhealthandroid.models.login.LoginState
import ca.qualalor.oncallhealthandroid.models.login.TwoFactorAuthType
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The constructor forwards context, userProvider and whitelabelHelper to OnCallRequest together
 * with LoginAPI::class.java, which is what apiService is built from; context is also kept here so
 * tokens can be saved.
 */
class LoginServiceImpl(
    private val context: Context,
    userProvider: UserProvider,
    private val monitor: Monitor,
    whitelabelHelper: WhitelabelHelper
) : OnCallRequest<LoginAPI>(context, userProvider, false, null, whitelabelHelper, LoginAPI::class.java), LoginService {
    override fun login(username: String, password: String, completion: (Result<LoginState>) -> Unit) {
        val loginCall = apiService.login(LoginAPI.LoginBody(username, password))

        makeCall(loginCall, monitor) { result ->
            result.onSuccess { loginModel ->
                val secondFactor = loginModel.secondFactor
                // A non-null secondFactor means login is not finished, so the caller gets a state
                // describing the next step instead of LOGGED_IN.
                if (secondFactor != null) {
                    when (secondFactor.type) {
                        // The token is saved even though a second step remains; when smsLastDigits
                        // is null the caller gets "-" so the SMS details always carry a string.
                        TwoFactorAuthType.SMS -> {
                            saveTokenToKeychain(context, loginModel.token)
                            completion(
                                Result.success(
                                    LoginState.REQUIRES_SECOND_FACTOR(
                                        LoginState.TwoFactorAuthDetails.SMS(secondFactor.smsLastDigits ?: "-")
                                    )
                                )
                            )
                        }
                        else -> {
                            // Any other factor type still completes as a success, with
                            // UNSUPPORTED_SECOND_FACTOR_TYPE, and saves no token; Result.failure
                            // is left for request errors only.
                            completion(Result.success(LoginState.UNSUPPORTED_SECOND_FACTOR_TYPE))
                        }
                    }
                } else {
                    saveTokenToKeychain(context, loginModel.token)
                    completion(Result.success(LoginState.LOGGED_IN))
                }
            }.onFailure { completion(Result.failure(it)) }
        }
    }

    override fun getSsoLoginUrl(completion: (result: Result<LoginAPI.SSOLoginInfo>) -> Unit) {
        val ssoLoginCall = apiService.getSsoLoginUrl()

        // The completion is passed straight through, so the caller receives the result exactly as
        // makeCall produces it.
        makeCall(ssoLoginCall, monitor, completion)
    }

    override fun getTokenFromSso(code: String, state: String, completion: (result: Result<Unit>) -> Unit) {
        val tokenFromSsoCall = apiService.getTokenFromSso(code = code, state = state)

        // The token is saved before completion runs, so by the time the caller sees Unit the token
        // has already been stored.
        makeCall(tokenFromSsoCall, monitor) { result ->
            result.onSuccess { ssoLoginResponse ->
                saveTokenToKeychain(context, ssoLoginResponse.token)
                completion(Result.success(Unit))
            }.onFailure { completion(Result.failure(it)) }
        }
    }

    override fun loginUsingSecureLoginLink(token: String, completion: (result: Result<Unit>) -> Unit) {
        val loginWithTokenCall = apiService.loginUsingSecureLoginLink(LoginAPI.SecureLoginLinkBody(token))

        makeCall(loginWithTokenCall, monitor) { result ->
            result.onSuccess { loginModel ->
                saveTokenToKeychain(context, loginModel.token)
                completion(Result.success(Unit))
            }.onFailure { completion(Result.failure(it)) }
        }
    }

    override fun getSessionFromToken(completion: (result: Result<List<String>>) -> Unit) {
        // Copying the property into a local lets the null check smart-cast it; a null token fails
        // at once with "No token found" and sends no request.
        val token = token
        if (token != null) {
            val tokenToSessionCall = apiService.getSessionFromToken(LoginAPI.TokenBody(token))

            // Because this call is enqueued directly rather than through makeCall, its errors are
            // not reported to the monitor.
            tokenToSessionCall.enqueue(object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                    if (response.isSuccessful) {
                        // Every Set-Cookie header value is returned; if the server sends none, the
                        // result is a success with an empty list.
                        completion(Result.success(response.headers().values("Set-Cookie")))
                    } else {
                        completion(Result.failure(ApiError("An error occurred")))
                    }
                }

                // Transport failures carry the same generic ApiError as unsuccessful responses, so
                // callers cannot tell the two apart.
                override fun onFailure(call: Call<Unit>, t: Throwable) {
                    completion(Result.failure(ApiError("An error occurred")))
                }
            })
        } else {
            completion(Result.failure(ApiError("No token found")))
        }
    }

    override fun validateTwoFactorCode(code: String, completion: (result: Result<Unit>) -> Unit) {
        val validateTwoFactorCall = apiService.validateTwoFactorCode(LoginAPI.TwoFactorBody(code))

        // The completion is passed through unchanged, so the caller decides what a verified code
        // leads to.
        makeCall(validateTwoFactorCall, monitor, completion)
    }

    override fun requestPasswordReset(passwordResetBody: LoginAPI.PasswordResetBody) {
        val resetPasswordCall = apiService.requestPasswordReset(passwordResetBody)

        // The empty completion drops the result, so the caller learns neither success nor failure
        // of the reset request.
        makeCall(resetPasswordCall, monitor) {  }
    }

    override fun getResetPasswordUserData(token: String, completion: (result: Result<ResetPasswordUserData>) -> Unit){
        val getResetPasswordUserDataCall = apiService.getResetPasswordUserData(token)
        makeCall(getResetPasswordUserDataCall, monitor, completion)
    }

    override fun resetPasswordByToken(resetPasswordByTokenBody: LoginAPI.ResetPasswordByTokenBody, completion: (result: Result<LoginAPI.ResetPasswordByTokenResponse>) -> Unit) {
        val resetPasswordByTokenCall = apiService.resetPasswordByToken(resetPasswordByTokenBody)
        val monitor: Monitor = monitor

        resetPasswordByTokenCall.enqueue(object : Callback<LoginAPI.ResetPasswordByTokenResponse> {
            override fun onResponse(call: Call<LoginAPI.ResetPasswordByTokenResponse>, response: Response<LoginAPI.ResetPasswordByTokenResponse>) {
                // Use the body of a successful response; otherwise try to parse the error body as a response,
                // and if that fails too, complete with an error
                if(response.isSuccessful && response.body() != null) {
                    completion(Result.success(response.body()!!))
                } else {
                    // The error body is read into a string here; it is null when the response has
                    // no error body.
                    val errorBody = response.errorBody()?.string()
                    var errorResponse: LoginAPI.ResetPasswordByTokenResponse? = null
                    try {
                        // Gson returns null for null input and throws on malformed JSON; that
                        // exception is reported to the monitor and leaves errorResponse null.
                        errorResponse = Gson().fromJson(errorBody, LoginAPI.ResetPasswordByTokenResponse::class.java)
                    } catch (e: Exception) {
                        monitor.notify(e)
                    }
                    if(errorResponse == null) {
                        completion(Result.failure(ApiError(parseErrorAsString(monitor, response.errorBody()))))
                    } else {
                        // An error body that parses is delivered as a success, so callers must
                        // inspect the response fields rather than the Result to learn whether the
                        // reset worked.
                        completion(Result.success(errorResponse))
                    }
                }
            }

            override fun onFailure(call: Call<LoginAPI.ResetPasswordByTokenResponse>, t: Throwable) {
                // Cancelled calls complete with CancelledApiCall and are not reported to the
                // monitor.
                if (call.isCanceled) {
                    completion(Result.failure(CancelledApiCall()))
                } else {
                    // Other failures are reported without a response, and the original throwable
                    // is then passed to the caller.
                    reportApiError(monitor, call, null, t)
                    completion(Result.failure(t))
                }
            }
        })
    }
}
