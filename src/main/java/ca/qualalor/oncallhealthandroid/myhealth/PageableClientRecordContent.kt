/*
 * Shows a header with a client picker and a last-updated banner, followed by a paged list of
 * items, and picks a view from the paging refresh state. Loading, error and empty states replace
 * the rows, and the header is always the first list entry. Callers decide how each item is drawn
 * and receive the picker's selections.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import ca.qualalor.oncallhealthandroid.compose.components.FullScreenLoadingIndicator
import ca.qualalor.oncallhealthandroid.models.ClientRecord

@Composable
fun <T: Any> PageableClientRecordContent(
    uiState: ClientRecordUiState,
    lazyPagingItems: LazyPagingItems<T>,
    @StringRes emptyStringRes: Int,
    @StringRes errorStringRes: Int,
    selectedClientRecord: ClientRecord = ClientRecord(),
    onClientRecordSelected: (ClientRecord) -> Unit = {},
    listItemCard: @Composable (T) -> Unit = {},
) {

    // Only the refresh state is read, so loads that append or prepend pages at the list ends
    // neither hide the rows nor show the full-screen indicator.
    val isLoading = lazyPagingItems.loadState.refresh is LoadState.Loading
    val isError = lazyPagingItems.loadState.refresh is LoadState.Error
    val isEmpty = lazyPagingItems.itemCount == 0

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn {
            item {
                UserPickerAndBanner(
                    showBanner = !isLoading && !isError,
                    lastUpdated = uiState.lastUpdated,
                    clientRecords = uiState.clientRecords,
                    selectedClientRecord = selectedClientRecord,
                    onClientRecordSelected = { onClientRecordSelected(it) }
                )
            }
            if (!isLoading && !isError && !isEmpty) {
                items(
                    count = lazyPagingItems.itemCount,
                    contentType = lazyPagingItems::get
                ) { index ->
                    lazyPagingItems[index]?.let {
                        listItemCard(it)
                    }
                }
                item { }
            }
        }

        when {
            // Branch order sets precedence: loading, then error, then empty, so a failed refresh
            // with zero items shows the error view rather than the empty message.
            isLoading -> FullScreenLoadingIndicator()
            isError -> ErrorState(
                errorStringRes = errorStringRes,
                onRetryClick = lazyPagingItems::refresh
            )
            isEmpty -> EmptyState(emptyStringRes, modifier = Modifier.fillMaxSize())
        }

    }

}
