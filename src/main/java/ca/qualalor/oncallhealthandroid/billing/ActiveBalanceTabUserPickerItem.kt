package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.myhealth.UserPickerAndBanner

/**
 * Lazy-list item for the client record picker and banner, built from a snapshot of billing state.
 */
internal class ActiveBalanceTabUserPickerItem(
    private val isLoading: Boolean,
    private val isActiveBalanceError: Boolean,
    private val uiState: BillingUiState,
    private val clientRecords: List<ClientRecord>,
    private val capturedSelectedClientRecord: ClientRecord?,
    private val onSelectClientRecord: (ClientRecord) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // The banner shows only when nothing is loading and no active balance error is set.
        val isEnabled = !isLoading && !isActiveBalanceError

        // Keep the same callback instance across recompositions while the handler is unchanged
        val selectHandler = remember(onSelectClientRecord) {
            { record: ClientRecord -> onSelectClientRecord(record) }
        }

        // The divider flag is derived from uiState.tab, so it always follows the current tab.
        UserPickerAndBanner(
            showBanner = isEnabled,
            lastUpdated = uiState.lastUpdated,
            clientRecords = clientRecords,
            selectedClientRecord = capturedSelectedClientRecord ?: return,
            onClientRecordSelected = selectHandler,
            clientNameIndicesWithBadge = uiState.clientRecordIndicesWithBadge,
            showDivider = uiState.tab == BillingTab.Receipts
        )
    }
}
