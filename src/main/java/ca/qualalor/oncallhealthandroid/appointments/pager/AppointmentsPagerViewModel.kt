/*
 * Holds the pager header's state. It refreshes the messages badge through UpdateMessagesBadge,
 * passing a callback that writes the result into uiState.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import androidx.lifecycle.ViewModel
import ca.qualalor.oncallhealthandroid.api.MessageService
import ca.qualalor.oncallhealthandroid.viewmodels.UpdateMessagesBadge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AppointmentsPagerViewModel(
    override val messageService: MessageService,
) : ViewModel(), UpdateMessagesBadge {

    private val _uiState = MutableStateFlow(AppointmentsPagerUiState())
    val uiState: StateFlow<AppointmentsPagerUiState>
        get() = _uiState

    fun updateBadges() {
        // Each result copies the current state and changes only showMessagesBadge, so any other
        // fields keep their values.
        updateMessagesBadge { showBadge ->
            _uiState.update { it.copy(showMessagesBadge = showBadge) }
        }
    }
}
