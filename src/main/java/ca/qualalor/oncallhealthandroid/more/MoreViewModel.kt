/*
 * Works out screen state that decides, for patient users only, whether billing entries and the
 * message and billing badges appear. The initial state reads the logo URL and the patient flag
 * once, at construction, and nothing here refreshes them afterwards. determineWhetherToShowBilling
 * and updateBadges each start asynchronous requests. Each callback changes only its own field
 * through update, so results that arrive in any order don't overwrite one another.
 */
package ca.qualalor.oncallhealthandroid.more

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.hasOutstandingBalance
import ca.qualalor.oncallhealthandroid.viewmodels.UpdateMessagesBadge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class MoreViewModel(
    private val whitelabelHelper: WhitelabelHelper,
    private val userProvider: UserProvider,
    override val messageService: MessageService,
    private val gmpStatementsService: GmpStatementsService,
) : ViewModel(), UpdateMessagesBadge {

    /**
     * logoUrl is a getter and isPatient is a function, so neither needs a stored field. Using them
     * here, above their declarations, is fine, and their current values are captured into the
     * first state.
     */
    private val _uiState = MutableStateFlow(
        MoreUiState(
            logoUrl = logoUrl,
            showMoreSection = isPatient()
        )
    )

    val uiState: StateFlow<MoreUiState>
        get() = _uiState

    private fun isPatient() = userProvider.loggedInUser?.isPatient == true

    private val logoUrl: String
        get() = whitelabelHelper.configuration.logoUrl.orEmpty()

    fun determineWhetherToShowBilling() {
        if (!isPatient()) return

        // A null or empty organization id leaves the state untouched, so showBilling keeps
        // whatever value it had.
        val defaultOrganizationId = whitelabelHelper.organizationId ?: return
        if (defaultOrganizationId.isEmpty()) return

        // This is read before the request starts, so the callback uses the records as they were at
        // call time. For example, with records present but zero statements returned, showBilling
        // becomes false.
        val hasClientRecords =
            userProvider.clientRecords.isNotEmpty()

        gmpStatementsService.getGmpStatements { result ->
            if (result.isSuccess) {
                val hasStatements = result.getOrThrow().results.isNotEmpty()
                _uiState.update {
                    it.copy(
                        showBilling = hasClientRecords && hasStatements,
                    )
                }
            }
        }
    }

    fun updateBadges() {
        if (isPatient()) {
            updateMessagesBadge { showBadge ->
                _uiState.update { it.copy(showMessagesBadge = showBadge) }
            }
            updateBillingBadge()
        }
    }


    private fun updateBillingBadge() {
        gmpStatementsService.getGmpStatements { result ->
            if (result.isSuccess) {
                val hasOutstandingBalance =
                    result.getOrThrow().results.any { it.hasOutstandingBalance() }
                _uiState.update { it.copy(showBillingBadge = hasOutstandingBalance) }
            }
        }
    }
}
