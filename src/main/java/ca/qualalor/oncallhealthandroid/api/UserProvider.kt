package ca.qualalor.oncallhealthandroid.api

import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.LandingResultsModel
import com.qualalor.oncallformkit.models.User

/**
 * Mutable state handed to request classes; both lists start empty rather than null.
 */
data class UserProvider(
    var loggedInUser: User? = null,
    var providers: List<User> = listOf(),
    var landingConfig: LandingResultsModel? = null,
    var clientRecords: List<ClientRecord> = listOf()
)
