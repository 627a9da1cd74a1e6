/*
 * Declares Retrofit endpoints for users, landing configuration, card details, external resources,
 * login links and passwords. Each method returns a Call that the caller must enqueue or execute.
 * The nested classes are Gson request bodies and response wrappers, and SerializedName maps Kotlin
 * properties to JSON keys.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.ExternalResource
import ca.qualalor.oncallhealthandroid.models.LandingModel

import com.google.gson.annotations.SerializedName
import com.qualalor.oncallformkit.models.User

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface UserAPI {

    /**
     * The query string is fixed in the path. Both user lookups return the same UserResults
     * wrapper, so the current user arrives inside a list.
     */
    @GET("/api/oncallusers/?clinic_providers=true")
    fun fetchProviders(): Call<UserResults>

    @GET("/api/oncallusers/?self=true")
    fun fetchCurrentUser(): Call<UserResults>

    /**
     * Paths without a leading slash resolve relative to the base URL's path. Paths with one
     * resolve from the host root.
     */
    @GET("api/landing/")
    fun getLandingConfig(): Call<LandingModel>

    @GET("api/user_credit_card_info/")
    fun getUserCreditCardInfo(): Call<UserCreditCardInfo>

    /**
     * Reads the JSON key last_4_digits.
     */
    data class UserCreditCardInfo(@SerializedName("last_4_digits") val last4Digits: String? = null)

    @GET("/api/organizations/{organizationId}/externalresources/")
    fun fetchExternalResources(@Path("organizationId") organizationId: String): Call<ExternalResourcesResult>

    @POST("/api/secure_login_link/")
    fun sendSecureLink(@Body sendSecureLinkBody: SecureLinkBody): Call<Unit>

    @POST("/api/request_reset_password_email/")
    fun forgotPassword(@Body forgotPassword: ForgotPasswordBody): Call<Unit>

    /**
     * A PATCH that sends only the stripe_creditcard_token field.
     */
    @PATCH("/api/oncallusers/{userId}/")
    fun updateUserStripeToken(@Path("userId") userId: Int, @Body stripeBody: StripeBody): Call<Unit>

    data class ResetPasswordBody(val currentPassword: String, val newPassword: String)
    @POST("/api/reset_password/")
    fun resetPassword(@Body resetPasswordBody: ResetPasswordBody): Call<Unit>

    /**
     * Wraps the results array of a list response.
     */
    class UserResults(
        var results: List<User>)

    class ExternalResourcesResult(
        var results: List<ExternalResource>
    )

    class SecureLinkBody(val email: String)
    class ForgotPasswordBody(val email: String)

    class StripeBody(@SerializedName("stripe_creditcard_token") val token: String)
}
