/*
 * Loads white-label organization configurations and client records through Retrofit calls, and
 * reports failures to the monitor. getConfigurations runs in up to two passes. It fetches the
 * configuration for the helper's current organization id and stores it for the current country.
 * When a Canadian pass also finds a US organization id, it switches the helper to the US and runs
 * again, then restores Canada. getConfiguration is the fetch that both configuration methods
 * share, and it hands back the first result or null. Every public method reports through its
 * completion callback, not a return value.
 */
package ca.qualalor.oncallhealthandroid.api

import android.content.Context
import ca.qualalor.oncallhealthandroid.environment.Country
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.ClientRecordActiveTabs
import ca.qualalor.oncallhealthandroid.models.ClientRecords
import ca.qualalor.oncallhealthandroid.models.WhitelabelConfigurationModel
import ca.qualalor.oncallhealthandroid.monitoring.Metadata
import ca.qualalor.oncallhealthandroid.monitoring.Monitor

class OrganizationServiceImpl (
    context: Context,
    userProvider: UserProvider,
    private val monitor: Monitor,
    private val whitelabelHelper: WhitelabelHelper
) : OnCallRequest<OrganizationAPI>(context, userProvider, whitelabelHelper = whitelabelHelper, apiClass = OrganizationAPI::class.java),
    OrganizationService {
    /**
     * Each path ends in one completion call or passes it to the recursive call. For example, with
     * country CA and both ids, pass one stores the Canadian config and recurses as US. Pass two
     * takes the first branch, stores the US config, resets the country to CA and completes.
     */
    override fun getConfigurations(completion: () -> Unit) {
        // A missing or non-numeric id, such as "abc", becomes null, so no request is made.
        val organizationId = whitelabelHelper.organizationId?.toIntOrNull()
        organizationId?.let {
            getConfiguration(organizationId) { configurationModel: WhitelabelConfigurationModel? ->
                if (configurationModel != null) {
                    configurationModel.fetchImages {
                        // This branch is the second pass: country is US while a Canadian id
                        // exists. So the result belongs to the US, and the country is set back to
                        // CA.
                        if (whitelabelHelper.hasOrganizationId(Country.CA) && whitelabelHelper.country == Country.US) {
                            whitelabelHelper.setUSConfiguration(configurationModel)
                            whitelabelHelper.setCountryTo(Country.CA)
                            completion()
                        } else {
                            if (whitelabelHelper.country == Country.CA) {
                                whitelabelHelper.setCanadianConfiguration(configurationModel)
                            }

                            // country should equal to Canada if has US configuration and now there is a country code to look up
                            if (whitelabelHelper.country == Country.CA && whitelabelHelper.hasOrganizationId(Country.US)) {
                                // Returning here stops completion from firing twice, because the
                                // recursive call completes instead.
                                whitelabelHelper.setCountryTo(Country.US)
                                getConfigurations(completion)
                                return@fetchImages
                            }

                            // This is reached when country is US with no Canadian id, which is a
                            // single US-only pass.
                            if (whitelabelHelper.country == Country.US) {
                                whitelabelHelper.setUSConfiguration(configurationModel)
                            }

                            completion()
                        }
                    }
                } else {
                    val exception = Exception("Failed to set CA/US white label configurations.")
                    monitor.notify(exception, listOf(Metadata("metadata", "organizationId", "$organizationId")))
                    // If the second pass fails, the country is still restored to CA, so a failed
                    // US lookup does not leave the helper set to the US.
                    if (whitelabelHelper.hasOrganizationId(Country.CA) && whitelabelHelper.country == Country.US) {
                        whitelabelHelper.setCountryTo(Country.CA)
                    }
                    completion()
                }
            }
        } ?: run {
            monitor.leaveBreadcrumb("whitelabelHelper.organizationId?.toIntOrNull() was null")
            completion()
        }
    }

    private fun getConfiguration(organizationId: Int, completion: (WhitelabelConfigurationModel?) -> Unit) {
        // The API service is recreated before each configuration request, because
        // getConfigurations may have switched the helper's country between requests.
        recreateApiService()

        apiService.getConfigurations(organizationId).makeCall(monitor) { result ->
            result.onSuccess { configurations ->
                configurations.results?.firstOrNull()?.let(completion) ?: run {
                    monitor.leaveBreadcrumb("configurations.results.firstOrNull() was null")
                    completion(null)
                }
            }
            // A network failure and an empty result both become null, so callers cannot tell them
            // apart.
            result.onFailure {
                monitor.leaveBreadcrumb("apiService.getConfigurations($organizationId) failed")
                completion(null)
            }
        }
    }

    override fun getClientRecordsActiveTabs(completion: (Result<ClientRecordActiveTabs>) -> Unit) {
        val organizationId = whitelabelHelper.organizationId?.toIntOrNull()
        organizationId?.let {
            getConfiguration(organizationId) { configurationModel: WhitelabelConfigurationModel? ->
                val activeTabs = configurationModel?.clientRecordsActiveTabs
                // A missing configuration and a configuration without active tabs lead to the same
                // failure message.
                if (activeTabs != null) {
                    completion(Result.success(activeTabs))
                } else {
                    val message = "Client records active tabs were null for organization $organizationId."

                    monitor.notify(Exception(message), listOf(Metadata("metadata",
                        "organizationId", "$organizationId")))

                    completion(Result.failure(Exception(message)))
                }
            }
        } ?: run {
            monitor.leaveBreadcrumb("whitelabelHelper.organizationId?.toIntOrNull() was null.")
            completion(Result.failure(Exception("whitelabelHelper.organizationId?.toIntOrNull() was null.")))
            return
        }
    }

    /**
     * Unlike the configuration calls, this uses the current apiService without recreating it and
     * needs no organization id.
     */
    override fun getClientRecords(completion: (Result<ClientRecords>) -> Unit) {
        apiService.getClientRecords().makeCall(monitor) { result ->
            result.onSuccess {records ->
                completion(Result.success(records))
            }

            result.onFailure {exception ->
                monitor.leaveBreadcrumb("getClientRecords() failed")
                completion(Result.failure(exception))
            }
        }
    }
}
