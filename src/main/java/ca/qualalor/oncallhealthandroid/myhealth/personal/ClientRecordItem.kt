/*
 * Draws the client picker and its banner as one lazy list item. A choice made in the picker is
 * written into shared selection state and then passed on to the caller's callback.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.myhealth.UserPickerAndBanner

internal class ClientRecordItem(
    private val isLoading: Boolean,
    private val isError: Boolean,
    private val uiState: PersonalInformationUiState,
    private val clientRecords: List<ClientRecord>,
    private val selectedClientRecord: MutableState<ClientRecord>,
    private val onClientRecordSelected: (ClientRecord) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The picker is enabled only when data is neither loading nor in error.
        UserPickerAndBanner(
            !isLoading && !isError,
            uiState.lastUpdated,
            clientRecords,
            selectedClientRecord.value,
            { clientRecord: ClientRecord ->
                selectedClientRecord.value = clientRecord
                // The state is written before the callback runs, so a callback that reads the
                // state sees the new choice.
                onClientRecordSelected(clientRecord)
            },
        )
    }
}
