/*
 * Declares the user account operations as asynchronous calls that report only through a completion
 * lambda. Fetches and the password reset or Stripe update return a Result. The email-based
 * requests return a Boolean. getLandingConfig's callback carries no value.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.ExternalResource
import com.qualalor.oncallformkit.models.User
import kotlin.Result

interface UserService {
    fun getLandingConfig(
        completion: () -> Unit
    )

    fun fetchCurrentUser(
        completion: (Result<User>) -> Unit
    )

    fun fetchProviders(
        completion: (Result<List<User>>) -> Unit
    )

    fun fetchExternalResources(
        organizationId: String,
        completion: (Result<List<ExternalResource>>) -> Unit
    )

    /**
     * A Boolean carries no error detail, so callers can tell only whether the request worked.
     */
    fun forgotPassword(
        email: String,
        completion: (success: Boolean) -> Unit
    )

    fun resetPassword(
        currentPassword: String,
        newPassword: String,
        completion: (Result<Unit>) -> Unit
    )

    fun sendForgotPasswordEmailForUS(
        email: String,
        completion: (success: Boolean) -> Unit
    )

    fun sendSecureLink(
        email: String,
        completion: (success: Boolean) -> Unit
    )

    fun sendSecureLinkForUS(
        email: String,
        completion: (success: Boolean) -> Unit
    )

    /**
     * The nullable return means callers must handle getting no UserAPI back.
     */
    fun generateUsRetrofitService(): UserAPI?

    fun getUserCreditCardInfo(
        completion: (Result<String?>) -> Unit
    )

    fun updateUserStripeToken(
        userId: Int,
        body: UserAPI.StripeBody,
        completion: (Result<Unit>) -> Unit
    )

    fun recreateApiService()
}
