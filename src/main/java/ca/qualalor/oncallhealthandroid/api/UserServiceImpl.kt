/*
 * Wraps calls to UserAPI in callback methods that turn network results into Result values or
 * Booleans. Each method gets a call from getApiService(), runs it through the inherited makeCall
 * or makeCallIgnoringResponseBody with the monitor, and handles the success and failure branches
 * separately. Because a Kotlin Result is either a success or a failure, only one of those branches
 * runs for each call. Forgot-password and secure-link requests go to the configured domain first
 * and, outside the US, are sent again through a US-domain Retrofit service built on demand.
 * getLandingConfig stores the first landing result in userProvider before it signals completion.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.Country
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.ExternalResource
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.qualalor.oncallformkit.models.User
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class UserServiceImpl(
    context: Context,
    private val userProvider: UserProvider,
    private val monitor: Monitor,
    private val whitelabelHelper: WhitelabelHelper
) : OnCallRequest<UserAPI>(context, userProvider, whitelabelHelper = whitelabelHelper, apiClass = UserAPI::class.java), UserService {

    override fun fetchCurrentUser(completion: (Result<User>) -> Unit) {
        makeCall(getApiService().fetchCurrentUser(), monitor) { result ->
            if (result.isSuccess) {
                // An empty results list is reported as an ApiError failure; only the first user is
                // used.
                val user = result.getOrThrow().results.firstOrNull()
                if (user != null)
                    completion(Result.success(user))
                else
                    completion(Result.failure(ApiError("No users returned")))
            }

            result.exceptionOrNull()?.let {
                completion(Result.failure(it))
            }
        }
    }

    override fun fetchProviders(completion: (Result<List<User>>) -> Unit) {
        makeCall(getApiService().fetchProviders(), monitor) { result ->
            if (result.isSuccess) {
                // An empty list is passed on as a success, not treated as an error.
                val providers = result.getOrThrow().results
                completion(Result.success(providers))
            }

            result.exceptionOrNull()?.let {
                completion(Result.failure(it))
            }
        }
    }

    override fun fetchExternalResources(organizationId: String, completion: (Result<List<ExternalResource>>) -> Unit) {
        makeCall(getApiService().fetchExternalResources(organizationId), monitor) { result ->
            if (result.isSuccess) {
                val externalResources = result.getOrThrow().results
                completion(Result.success(externalResources))
            }

            result.exceptionOrNull()?.let {
                completion(Result.failure(it))
            }
        }
    }

    override fun updateUserStripeToken(
        userId: Int,
        body: UserAPI.StripeBody,
        completion: (Result<Unit>) -> Unit
    ) {
        // The completion is handed straight to makeCall, so the caller gets the raw Result<Unit>.
        makeCall(getApiService().updateUserStripeToken(userId, body), monitor, completion)
    }

    override fun forgotPassword(
        email: String,
        completion: (Boolean) -> Unit
    ) {
        // The response body is not parsed; only success or failure of the request matters here.
        makeCallIgnoringResponseBody(getApiService().forgotPassword(UserAPI.ForgotPasswordBody(email)), monitor) { result ->
            // Outside the US the request is also sent to the US domain
            if (result.isSuccess) {
                if (whitelabelHelper.country == Country.US) {
                    completion(true)
                } else {
                    // Once the primary domain has succeeded, the outcome of the US request is
                    // ignored and the caller always gets true.
                    sendForgotPasswordEmailForUS(email) { completion(true) }
                }
            }

            // In the US a failed request still reports true; elsewhere the caller gets whatever
            // the US attempt reports.
            result.exceptionOrNull()?.let {
                if (whitelabelHelper.country == Country.US) {
                    completion(true)
                } else {
                    sendForgotPasswordEmailForUS(email, completion)
                }
            }
        }
    }

    override fun sendSecureLink(
        email: String,
        completion: (Boolean) -> Unit
    ) {
        // Unlike forgotPassword, this goes through makeCall, so the response body is parsed.
        makeCall(getApiService().sendSecureLink(UserAPI.SecureLinkBody(email)), monitor) { result ->
            if (result.isSuccess) {
                if (whitelabelHelper.country == Country.US) {
                    completion(true)
                } else {
                    sendSecureLinkForUS(email) { completion(true) }
                }
            }

            result.exceptionOrNull()?.let {
                if (whitelabelHelper.country == Country.US) {
                    completion(true)
                } else {
                    sendSecureLinkForUS(email, completion)
                }
            }
        }
    }

    override fun getLandingConfig(completion: () -> Unit) {
        makeCall(getApiService().getLandingConfig(), monitor) { result ->
            if (result.isSuccess) {
                val landingModel = result.getOrThrow()

                // If the results list is empty, null is stored as the landing config.
                userProvider.setLandingConfig(landingModel.results.firstOrNull())
                completion()
            }

            // The error is dropped, so the caller cannot tell success from failure.
            result.exceptionOrNull()?.let {
                completion()
            }
        }
    }

    override fun sendForgotPasswordEmailForUS(email: String, completion: (Boolean) -> Unit) {
        // A new Retrofit instance is built on every call.
        val usApiService = generateUsRetrofitService()
        // run yields the Call, or null when there is no US domain; in that case the elvis branch
        // below reports false.
        usApiService?.run {
            forgotPassword(UserAPI.ForgotPasswordBody(email))
        }?.let { call ->
            makeCallIgnoringResponseBody(call, monitor) { result ->
                if (result.isSuccess) {
                    completion(true)
                }

                result.exceptionOrNull()?.let {
                    completion(false)
                }
            }
        } ?: run {
            // Reached only when no US domain is configured, so no request is sent.
            completion(false)
        }
    }

    override fun sendSecureLinkForUS(email: String, completion: (Boolean) -> Unit) {
        val usApiService = generateUsRetrofitService()

        usApiService?.run {
            sendSecureLink(UserAPI.SecureLinkBody(email))
        }?.let { call ->
            makeCall(call, monitor) { result ->
                if (result.isSuccess) {
                    completion(true)
                }

                result.exceptionOrNull()?.let {
                    completion(false)
                }
            }
        } ?: run {
            completion(false)
        }
    }

    override fun generateUsRetrofitService(): UserAPI? {
        // A null US domain makes this method return null instead of building a client.
        val usDomain = whitelabelHelper.domain(Country.US)

        return usDomain?.let {
            // Unlike the main service, this client is built here, so it skips whatever setup
            // OnCallRequest applies to getApiService().
            Retrofit.Builder()
                .baseUrl(usDomain)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .create()))
                .build()
                .create(UserAPI::class.java)
        }
    }

    override fun resetPassword(
        currentPassword: String,
        newPassword: String,
        completion: (Result<Unit>) -> Unit
    ) {
        makeCall(getApiService().resetPassword(UserAPI.ResetPasswordBody(currentPassword, newPassword)), monitor) { result ->
            if (result.isSuccess) {
                // A successful response is reduced to Unit, and its body is not passed on.
                completion(Result.success(Unit))
            }

            result.exceptionOrNull()?.let {
                completion(Result.failure(it))
            }
        }
    }

    override fun getUserCreditCardInfo(completion: (Result<String?>) -> Unit) {
        makeCall(getApiService().getUserCreditCardInfo(), monitor) { result ->
            if (result.isSuccess){
                val userCreditCardInfo = result.getOrThrow()
                // The success value can be null when the response carries no last4Digits, which
                // matches the String? result type.
                completion(Result.success(userCreditCardInfo.last4Digits))
            }

            result.exceptionOrNull()?.let {
                completion(Result.failure(it))
            }
        }
    }
}
