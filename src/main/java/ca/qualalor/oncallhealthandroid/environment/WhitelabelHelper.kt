/*
 * Defines the whitelabel environment: current country, its configuration and optional organization
 * id, with Canadian and US configuration setters and per-country domain and eligibility checks.
 */
package ca.qualalor.oncallhealthandroid.environment

import ca.qualalor.oncallhealthandroid.models.WhitelabelConfigurationModel

interface WhitelabelHelper {
    val organizationId: String?
    val country: Country
    val configuration: WhitelabelConfigurationModel
    fun setCountryTo(country: Country)
    fun hasOrganizationId(country: Country): Boolean
    fun domain(country: Country): String?
    fun setCanadianConfiguration(configuration: WhitelabelConfigurationModel)
    fun setUSConfiguration(configuration: WhitelabelConfigurationModel)
    fun canSetCountry(country: Country): Boolean
}

/**
 * True only for a non-null, non-empty organizationId.
 */
fun WhitelabelHelper.isWhitelabel(): Boolean {
    return this.organizationId.isNullOrEmpty() == false
}
