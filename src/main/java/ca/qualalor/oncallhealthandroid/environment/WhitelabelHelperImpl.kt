/*
 * Decides at startup which country's whitelabel configuration and organization ID the app uses.
 * The constructor reads organization IDs and an environment domain from default shared
 * preferences. It builds a CA configuration from that domain and a US configuration from a fixed
 * domain, then drops the configuration of a country that has no ID. The getters switch on the
 * current country, and setCountryTo refuses any country whose configuration is null until a setter
 * supplies one.
 */
package ca.qualalor.oncallhealthandroid.environment

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import ca.qualalor.oncallhealthandroid.BuildConfig
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.WhitelabelConfigurationModel

class WhitelabelHelperImpl(context: Context): WhitelabelHelper {
    companion object {
        private const val DEFAULT_PRIMARY_COLOR = "#2C4E69"
        private const val DEFAULT_SUPPORT_URL = "https://support.ca-clinic.example"

        /**
         * Shared access point; reading it before something assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: WhitelabelHelper
    }

    // region Member Vars

    override var country: Country = Country.CA
        private set

    /**
     * Fallback that configuration returns when the current country's slot is null; it is the same
     * object CA starts with.
     */
    private val placeholderConfig: WhitelabelConfigurationModel
    /**
     * Null means the country is unavailable: canSetCountry returns false and domain returns null
     * for it.
     */
    private var caConfiguration: WhitelabelConfigurationModel?
    private var usConfiguration: WhitelabelConfigurationModel?

    private val organizationIdCA: String?
    private val organizationIdUS: String?

    // endregion

    init {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val caId = sharedPreferences.getString(context.getString(R.string.organization_id_ca), null)
        val usId = sharedPreferences.getString(context.getString(R.string.organization_id_us), null)

        // The domain comes from the custom preference, else the predefined one, else the CA
        // default; see getEnvironment.
        val environmentDependentConfig = createConfig(this.getEnvironment(sharedPreferences, context))
        val preProdConfig = createConfig("https://app.us-clinic.example")

        placeholderConfig = environmentDependentConfig
        caConfiguration = placeholderConfig
        usConfiguration = preProdConfig

        // SharedPreference has preference. Otherwise use BuildConfig
        organizationIdCA = caId ?: BuildConfig.organizationIdCa
        // A stored empty string is not null, so it is kept over the BuildConfig value, and
        // hasOrganizationId then treats the country as having no ID.
        organizationIdUS = usId ?: BuildConfig.organizationIdUs

        // With no ID for either country nothing is dropped, so country stays CA and both
        // configurations remain. Example: an empty CA ID and a set US ID give country US with
        // caConfiguration null, so setCountryTo(CA) is ignored until setCanadianConfiguration is
        // called.
        if (hasOrganizationId(Country.CA) || hasOrganizationId(Country.US)) {
            if (!hasOrganizationId(Country.CA) && hasOrganizationId(Country.US)) {
                // CA is unavailable but US is set. Our country is US
                country = Country.US
                caConfiguration = null
            } else if (!hasOrganizationId(Country.US)) {
                // We do not have a US ID stored.
                usConfiguration = null
            }
        }
    }

    // region Set Methods

    override val configuration: WhitelabelConfigurationModel get() {
        return when(country) {
            Country.CA -> {
                caConfiguration ?: placeholderConfig
            }
            Country.US -> {
                usConfiguration ?: placeholderConfig
            }
        }
    }

    override val organizationId: String? get() {
        return when(country) {
            Country.CA -> {
                organizationIdCA
            }
            Country.US -> {
                organizationIdUS
            }
        }
    }

    /**
     * Also makes CA selectable again after the constructor nulled it, because canSetCountry checks
     * only this slot.
     */
    override fun setCanadianConfiguration(configuration: WhitelabelConfigurationModel) {
        this.caConfiguration = configuration
    }

    override fun setUSConfiguration(configuration: WhitelabelConfigurationModel) {
        this.usConfiguration = configuration
    }

    /**
     * Does nothing when the target country's configuration is null.
     */
    override fun setCountryTo(country: Country) {
        if (canSetCountry(country)) {
            this.country = country
        }
    }

    // endregion

    override fun canSetCountry(country: Country): Boolean {
        return when(country) {
            Country.CA -> {
                caConfiguration != null
            }
            Country.US -> {
                usConfiguration != null
            }
        }
    }

    override fun hasOrganizationId(country: Country): Boolean {
        return when(country) {
            Country.CA -> {
                !organizationIdCA.isNullOrEmpty()
            }
            Country.US -> {
                !organizationIdUS.isNullOrEmpty()
            }
        }
    }

    override fun domain(country: Country): String? {
        return when(country) {
            Country.CA -> caConfiguration?.domain
            Country.US -> usConfiguration?.domain
        }
    }

    /**
     * A blank custom environment falls through to the predefined preference, and a null from
     * either lookup becomes the default, so the result is never null.
     */
    private fun getEnvironment(sharedPreferences: SharedPreferences, context: Context): String {
        var base = sharedPreferences.getString(
            context.getString(R.string.custom_environment), ""
        ) ?: ""

        if (base.isEmpty() || base.length <= 0) {
            base = sharedPreferences.getString(
                context.getString(R.string.predefined_environment), "https://app.ca-clinic.example"
            ) ?: "https://app.ca-clinic.example"
        }

        return base
    }

    private fun createConfig(domain: String): WhitelabelConfigurationModel {
        return WhitelabelConfigurationModel(DEFAULT_PRIMARY_COLOR, domain, supportEmail = DEFAULT_SUPPORT_URL)
    }
}
