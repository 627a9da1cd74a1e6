/*
 * Exposes profile screen flags derived from the logged-in user and the landing config held by
 * UserProvider. Most values are getters, so they reread the provider on each access; only
 * showMyData is computed once, at construction, and held in a StateFlow.
 */
package ca.qualalor.oncallhealthandroid.profile

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.environment.isWhitelabel
import com.qualalor.oncallformkit.models.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ProfileViewModel(
    private val userProvider: UserProvider,
    whitelabelHelper: WhitelabelHelper
) : ViewModel() {
    private val _showMyData = MutableStateFlow(false)

    /**
     * With nobody logged in, a newly built User is returned instead of throwing, and every
     * user-based flag below is read from it.
     */
    val user: User
        get() = userProvider.loggedInUser ?: kotlin.run {
            User()
        }

    val isProviderOrCoordinator: Boolean
        get() = user.isProviderOrCoordinator

    val showPaymentInformation: Boolean
        get() = !isProviderOrCoordinator

    val showNotificationPreferences: Boolean
        get() = !isProviderOrCoordinator

    val isPaymentInformationValid: Boolean
        get() = user.hasPaymentInfo

    val overrideProfileCardClick: Boolean
        get() = !isProviderOrCoordinator && userProvider.landingConfig?.isEhrOrganization == true


    val dataRestrictionsEnabled: Boolean
        get() = userProvider.landingConfig?.dataRequestRestrictionsEnabled ?: false

    val dataExportEnabled: Boolean
        get() = userProvider.landingConfig?.ccdaRequestEnabled ?: false

    val showMyData: StateFlow<Boolean>
        get() = _showMyData

    init {
        // showMyData stays false unless restrictions or export is enabled; it then also needs
        // isWhitelabel() true and at least one client record, and later provider changes never
        // update it.
        if (dataRestrictionsEnabled || dataExportEnabled) {
            val showMyDataForWhitelabel = whitelabelHelper.isWhitelabel()
            val hasClientRecords = userProvider.clientRecords.isNotEmpty()

            _showMyData.update {
                showMyDataForWhitelabel && hasClientRecords
            }
        }
    }
}
