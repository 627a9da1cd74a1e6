/*
 * Signs a user in and sets up the session. Username/password or secure-link login goes through the
 * login service. fetchCurrentUser then loads the landing config, the user, the providers and, for
 * patients, the client records before the caller's callback runs. The current region is shared
 * state: setUrlToCanada and setUrlToUs set the whitelabel country and rebuild every API service,
 * so later requests go to that region. A failed Canadian login or session start is retried once
 * against the US region. Failed login retries and secure-link errors switch back to Canada.
 */
package ca.qualalor.oncallhealthandroid.helpers

import android.content.Context

import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.LoginAPI
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.OrganizationService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.environment.Country
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.messaging.MessageSharedPreferences
import ca.qualalor.oncallhealthandroid.models.login.LoginState
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

import com.google.gson.Gson
import com.google.gson.JsonObject

class LoginHelper(
    val context: Context,
    private val loginService: LoginService,
    internal val messageService: MessageService,
    private val userService: UserService,
    internal val organizationService: OrganizationService,
    internal val userProvider: UserProvider,
    internal val monitor: Monitor,
    internal val whitelabelHelper: WhitelabelHelper,
    private val gmpStatementsService: GmpStatementsService,
    resetBaseUrl: Boolean = true,
) {

    init {
        // By default every new helper starts on the Canadian region; passing false leaves the
        // current country and services as they are.
        if (resetBaseUrl) {
            setUrlToCanada()
        }
    }

    /**
     * A LOGGED_IN result waits for fetchCurrentUser before the callback runs, but the callback
     * gets that loginState whether or not the user fetch succeeded; other states are passed on at
     * once.
     */
    fun login(username: String, password: String, callback: (loginState: LoginState) -> Unit) {
        loginService.login(username, password) { result ->
            result.onSuccess { loginState ->
                if (loginState is LoginState.LOGGED_IN) {
                    fetchCurrentUser {
                        callback(loginState)
                    }
                } else {
                    callback(loginState)
                }
            }.onFailure {
                // Only a failed result triggers the US retry, not a non-logged-in state, and only
                // when the app is on CA and may switch to US. Example: the CA call fails, so the
                // app switches to US and retries; if that also fails, it goes back to CA and
                // reports FAILED_TO_LOGIN.
                if (whitelabelHelper.country == Country.CA && whitelabelHelper.canSetCountry(Country.US)) {
                    // Retry with US url
                    setUrlToUs()
                    // If this retry succeeds, the region stays US, so all later calls use the US
                    // services.
                    loginService.login(username, password) { retryResult ->
                        retryResult.onSuccess { loginState ->
                            if (loginState is LoginState.LOGGED_IN) {
                                fetchCurrentUser {
                                    callback(loginState)
                                }
                            } else {
                                callback(loginState)
                            }
                        }.onFailure {
                            // Retry failed, revert back to CA url
                            setUrlToCanada()
                            callback(LoginState.FAILED_TO_LOGIN)
                        }
                    }
                } else {
                    callback(LoginState.FAILED_TO_LOGIN)
                }
            }
        }
    }

    fun loginUsingSecureLoginLink(
        host: String,
        token: String,
        completion: (error: LoginAPI.SecureLoginLinkError?) -> Unit
    ) {
        if (host == whitelabelHelper.domain(Country.US)?.removePrefix("https://")) {
            setUrlToUs()
        } else {
            setUrlToCanada()
        }

        loginService.loginUsingSecureLoginLink(token) { result ->
            result.onSuccess {
                // completion(null) runs after fetchCurrentUser even when that fetch reports false.
                fetchCurrentUser {
                    completion(null)
                }
            }.onFailure { exception ->
                setUrlToCanada()
                // The failure message is parsed as JSON for an "error_code" string. A message that
                // fails to parse or lacks the key gives "", and any code errorFromRawValue doesn't
                // recognise falls back to UserDoesNotExist.
                val errorCode =
                    runCatching {
                        Gson().fromJson(
                            exception.localizedMessage,
                            JsonObject::class.java
                        )?.get("error_code")?.asString
                    }.getOrNull() ?: ""
                completion(
                    LoginAPI.SecureLoginLinkError.errorFromRawValue(errorCode)
                        ?: LoginAPI.SecureLoginLinkError.UserDoesNotExist
                )
            }
        }
    }

    /**
     * Tries the current region first; on failure it switches to US, tries once more and passes
     * that result on. The region is not set back to Canada if the second attempt also fails.
     */
    fun startNewSession(callback: (success: Boolean) -> Unit) {
        fetchCurrentUser {
            if (it) {
                callback(true)
            } else {
                // Try with US url
                setUrlToUs()
                fetchCurrentUser(callback)
            }
        }
    }

    private fun fetchCurrentUser(callback: (success: Boolean) -> Unit) {
        // Landing config is requested first and its outcome is ignored; only then is the user
        // fetched.
        userService.getLandingConfig {
            userService.fetchCurrentUser {
                it.onSuccess { user ->
                    userProvider.setLoggedInUser(user = user)
                    monitor.setUser(user.id.toString())
                    MixpanelTracking().initialize(context, user, whitelabelHelper)
                    // Migration runs after the provider fetch whether or not providers loaded.
                    fetchProviders {
                        MessageSharedPreferences(context, messageService, user).migrate()
                        if (user.isPatient()) {
                            // For patients, the final result depends only on the client records; a
                            // failed provider fetch is not reported.
                            organizationService.recreateApiService()
                            organizationService.getClientRecords {
                                it.onSuccess {
                                    userProvider.setClientRecords(it.results)
                                    callback(true)
                                }
                                it.onFailure {
                                    callback(false)
                                }
                            }
                        } else {
                            // For non-patients the result is the provider fetch result.
                            callback(it)
                        }
                    }
                }
                // If the user can't be fetched, nothing else loads and false is reported.
                it.onFailure { callback(false) }
            }
        }
    }

    private fun fetchProviders(callback: (success: Boolean) -> Unit) {
        userService.fetchProviders {
            it.onSuccess {
                userProvider.setProviders(it)
                callback(true)
            }
            it.onFailure {
                callback(false)
            }
        }
    }

    /**
     * The services are rebuilt after the country changes so they pick up its base URL; setUrlToUs
     * repeats this list, and both must list the same services.
     */
    private fun setUrlToCanada() {
        whitelabelHelper.setCountryTo(Country.CA)
        loginService.recreateApiService()
        userService.recreateApiService()
        messageService.recreateApiService()
        organizationService.recreateApiService()
        gmpStatementsService.recreateApiService()
    }

    private fun setUrlToUs() {
        whitelabelHelper.setCountryTo(Country.US)
        loginService.recreateApiService()
        userService.recreateApiService()
        messageService.recreateApiService()
        organizationService.recreateApiService()
        gmpStatementsService.recreateApiService()
    }

}
