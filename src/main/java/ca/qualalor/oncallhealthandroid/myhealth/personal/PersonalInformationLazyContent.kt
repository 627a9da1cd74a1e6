/*
 * Builds the lazy list rows for the personal information screen. A client record item always comes
 * first. Tab rows follow only when neither loading nor error is set, and which rows appear depends
 * on the value held in the shared tab state. The selected record state and the selection callback
 * are passed through to the client record item.
 */
package ca.qualalor.oncallhealthandroid.myhealth.personal

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.PersonalInformation

private class PersonalInformationLazyContent(
    private val isLoading: Boolean,
    private val isError: Boolean,
    private val personalInformation: PersonalInformation,
    private val uiState: PersonalInformationUiState,
    private val clientRecords: List<ClientRecord>,
    private val selectedClientRecordState: MutableState<ClientRecord>,
    private val onClientRecordSelected: (ClientRecord) -> Unit,
    private val selectedTabState: MutableState<PersonalInformationTab>
) : Function1<LazyListScope, Unit> {
    /**
     * The parameter named LazyColumn is the scope that receives the rows, and rows appear in the
     * order they are added here.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item {
            // ClientRecordItem returns a function, which is then invoked with this item's scope
            // through (this).
            ClientRecordItem(
                isLoading = isLoading,
                isError = isError,
                uiState = uiState,
                clientRecords = clientRecords,
                selectedClientRecord = selectedClientRecordState,
                onClientRecordSelected = onClientRecordSelected
            )(this)
        }
        // While loading or in error, the list holds only the client record item.
        if (!isLoading && !isError) {
            // The tab value is read once here, so exactly one branch adds rows.
            val currentTab = selectedTabState.value
            when (currentTab) {
                PersonalInformationTab.Demographics -> {
                    LazyColumn.item {
                        DemographicsTab(
                            personalInformation
                        )
                    }
                }

                PersonalInformationTab.Addresses -> {
                    // A null address list counts as empty, giving zero address rows but still the
                    // trailing spacer.
                    val addresses = personalInformation.address ?: emptyList()
                    // With key null, rows are identified by position. For example, three addresses
                    // give three address rows, then one spacer, for five rows with the client
                    // record item.
                    LazyColumn.items(
                        count = addresses.size,
                        key = null,
                        contentType = { null },
                        itemContent = { index ->
                            val address = addresses[index]
                            AddressRows(address)
                        }
                    )
                    // topSpacerItem is added once, after the last address row.
                    LazyColumn.item(content = topSpacerItem)
                }

                PersonalInformationTab.Contacts -> {
                    LazyColumn.item {
                        ContactTab(
                            personalInformation
                        )
                    }
                }
            }
        }
    }
}
