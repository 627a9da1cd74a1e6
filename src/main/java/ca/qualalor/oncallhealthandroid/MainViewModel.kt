/*
 * Reads the signed-in user's role and client records from UserProvider for the tab menu. It
 * fetches the resources list and the billing badge value through the services and calls back only
 * on success.
 */
package ca.qualalor.oncallhealthandroid

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.GmpStatementsService
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.api.UserService
import ca.qualalor.oncallhealthandroid.models.ExternalResource
import ca.qualalor.oncallhealthandroid.models.hasOutstandingBalance
import ca.qualalor.oncallhealthandroid.viewmodels.UpdateMessagesBadge

/**
 * State of the tab shell: who is signed in, the badges and the optional resources tab.
 */
class MainViewModel(
    private val userProvider: UserProvider,
    private val userService: UserService,
    override val messageService: MessageService,
    private val gmpStatementsService: GmpStatementsService,
) : ViewModel(), UpdateMessagesBadge {

    val isPatient: Boolean
        get() = userProvider.loggedInUser?.isPatient() == true

    val isProvider: Boolean
        get() = userProvider.loggedInUser?.isProvider() == true

    val hasClientRecords: Boolean
        get() = userProvider.clientRecords.isNotEmpty()

    fun fetchExternalResources(organizationId: String, completion: (List<ExternalResource>) -> Unit) {
        // Only a successful result reaches the completion; on failure the completion is never
        // called.
        userService.fetchExternalResources(organizationId) { result ->
            result.onSuccess(completion)
        }
    }

    /**
     * For patients: whether any statement still has a balance to pay.
     */
    fun updateBillingBadge(callback: (Boolean) -> Unit) {
        // Non-patients and failed requests get no callback. For example, two statements with a
        // balance left on one of them give true.
        if (!isPatient) return
        gmpStatementsService.getGmpStatements { result ->
            result.onSuccess { response -> callback(response.results.any { it.hasOutstandingBalance() }) }
        }
    }
}
