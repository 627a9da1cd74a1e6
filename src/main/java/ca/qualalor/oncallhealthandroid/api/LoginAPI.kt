/*
 * Declares the Retrofit endpoints for sign-in, second-factor checks, session creation, password
 * reset and SSO code exchange, with the request and response bodies they carry. Body fields are
 * sent under their own names unless @SerializedName gives another JSON key. Each method returns an
 * unstarted Call that the caller must execute or enqueue.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.ResetPasswordUserData
import ca.qualalor.oncallhealthandroid.models.login.LoginModel
import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Stops Kotlin from adding wildcard types to generic signatures, so Retrofit reads the exact
 * parameter and return types.
 */
@JvmSuppressWildcards
interface LoginAPI {

    //////////////////////////////////////////////////
    // MARK: - Constants
    //////////////////////////////////////////////////

    data class PasswordResetBody(
        val key: String,
        val dateOfBirth: String? = null,
    )

    class LoginBody(val username: String, val password: String)

    data class ResetPasswordByTokenBody(
        val token: String,
        val newPassword: String,
        val dateOfBirth: String? = null,
        val lang: String = "en"
    )

    data class ResetPasswordByTokenResponse(
        val detail: String? = null,
        val error: String? = null
    )

    /**
     * The code is sent under the JSON key "otp", not "token".
     */
    class TwoFactorBody(@SerializedName("otp") val token: String)

    class TokenBody(val token: String)

    /**
     * The token is sent under the JSON key "sll_token".
     */
    class SecureLoginLinkBody(@SerializedName("sll_token") val token: String)

    /**
     * Extends Throwable so each case can be thrown or wrapped in a failed Result.
     */
    sealed class SecureLoginLinkError: Throwable() {
        object Expired: SecureLoginLinkError()
        class AlreadyLoggedIn(val email: String): SecureLoginLinkError()
        object AlreadyUsed: SecureLoginLinkError()
        object UserDoesNotExist: SecureLoginLinkError()
        object LinkDoesNotExist: SecureLoginLinkError()

        companion object {
            /**
             * Matches the raw string exactly and returns null for any other value. AlreadyLoggedIn
             * built here always carries an empty email.
             */
            fun errorFromRawValue(rawValue: String): SecureLoginLinkError? {
                return when (rawValue) {
                    "SECURE_LOGIN_LINK_1" -> Expired
                    "SECURE_LOGIN_LINK_2" -> AlreadyLoggedIn("")
                    "SECURE_LOGIN_LINK_3" -> AlreadyUsed
                    "SECURE_LOGIN_LINK_4" -> UserDoesNotExist
                    "SECURE_LOGIN_LINK_5" -> LinkDoesNotExist
                    else -> null
                }
            }
        }
    }

    class SSOLoginInfoParameters(
        val identityProvider: String,
        val clientId: String,
        val responseType: String,
        val state: String
    )

    class SSOLoginInfo(val url: String, val parameters: SSOLoginInfoParameters)

    companion object {
        const val ssoRedirectUrl: String = "oncallmobile://sso/login"
    }

    //////////////////////////////////////////////////
    // MARK: - Requests
    //////////////////////////////////////////////////

    @POST("/api/api-token-auth/")
    fun login(@Body body: LoginBody?): Call<LoginModel>

    @POST("/api/mobile_securelogin/")
    fun loginUsingSecureLoginLink(@Body body: SecureLoginLinkBody?): Call<LoginModel>

    @POST("/api/second-factor/")
    fun validateTwoFactorCode(@Body body: TwoFactorBody?): Call<Unit>

    @POST("/api/login")
    fun getSessionFromToken(@Body body: TokenBody?): Call<Unit>

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's own path, while
     * paths starting with "/" resolve from the host root.
     */
    @POST("api/v2/request_password_reset_notification/")
    fun requestPasswordReset(@Body passwordResetBody: PasswordResetBody): Call<Unit>

    @POST("api/v2/reset_password_by_token/")
    fun resetPasswordByToken(@Body body: ResetPasswordByTokenBody): Call<ResetPasswordByTokenResponse>

    @GET("/sso/login-info")
    fun getSsoLoginUrl(): Call<SSOLoginInfo>

    /**
     * If left out, redirect_uri defaults to ssoRedirectUrl and the X-OIDC-State header defaults to
     * the same state value as the query.
     */
    @GET("/sso/api-login")
    fun getTokenFromSso(@Query("code") code: String,
                        @Query("state") state: String,
                        @Query("redirect_uri") redirectUri: String = ssoRedirectUrl,
                        @Header("X-OIDC-State") stateHeader: String = state): Call<LoginModel>

    /**
     * Retrofit URL-encodes the token before putting it into the path.
     */
    @GET("reset_password/username/{token}/")
    fun getResetPasswordUserData(@Path("token") token: String): Call<ResetPasswordUserData>
}
