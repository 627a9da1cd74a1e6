/*
 * Draws the client record picker as a list item with no banner. It shows uiState's last-updated
 * time and badge indices. The selected record stays fixed at the one given at construction.
 */
package ca.qualalor.oncallhealthandroid.billing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.myhealth.UserPickerAndBanner
import java.util.Date

class ReceiptsUserPickerItem(
    private val uiState: BillingUiState,
    private val clientRecords: List<ClientRecord>,
    private val capturedSelectedClientRecord: ClientRecord,
    private val onSelectClientRecord: (ClientRecord) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        UserPickerAndBanner(
            showBanner = false,
            lastUpdated = uiState.lastUpdated,
            clientRecords = clientRecords,
            selectedClientRecord = capturedSelectedClientRecord,
            onClientRecordSelected = remember(onSelectClientRecord) { { record -> onSelectClientRecord(record) } },
            modifier =
                Modifier
                    .padding(bottom = 8.dp),
            clientNameIndicesWithBadge = uiState.clientRecordIndicesWithBadge,
            showDivider = uiState.tab == BillingTab.Receipts,
        )
    }
}
