/*
 * Holds one session's shared state as mutable properties: the logged-in user, the provider list,
 * the landing configuration and the client records. Each starts as null or an empty list until
 * something sets it.
 */
package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.LandingResultsModel
import com.qualalor.oncallformkit.models.User

/**
 * Each JvmName annotation renames its property's JVM getter and setter, so the explicit getX/setX
 * functions below can exist without a signature clash.
 */
data class UserProvider(
    @get:JvmName("loggedInUser") @set:JvmName("loggedInUser")
    var loggedInUser: User? = null,
    @get:JvmName("providers") @set:JvmName("providers")
    var providers: List<User> = listOf(),
    @get:JvmName("landingConfig") @set:JvmName("landingConfig")
    var landingConfig: LandingResultsModel? = null,
    @get:JvmName("clientRecords") @set:JvmName("clientRecords")
    var clientRecords: List<ClientRecord> = listOf()
) {
    // Callers use both the property and the accessor form.
    fun getLoggedInUser() = loggedInUser
    fun setLoggedInUser(user: User?) { loggedInUser = user }
    fun getProviders() = providers
    fun setProviders(users: List<User>) { providers = users }
    fun getLandingConfig() = landingConfig
    fun setLandingConfig(config: LandingResultsModel?) { landingConfig = config }
    fun getClientRecords() = clientRecords
    fun setClientRecords(records: List<ClientRecord>) { clientRecords = records }
}
