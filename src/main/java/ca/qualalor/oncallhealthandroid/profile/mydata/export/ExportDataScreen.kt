/*
 * Turns a paging flow of export requests into a scrolling list: the flow is collected into lazy
 * paging items, whose refresh state picks between a spinner, an error with retry, or one card per
 * request, below a fixed header block. Record selection and new export requests go back through
 * callbacks, so uiState only feeds the picker. The MutableStateFlow values at the end give
 * previews an empty, a loading and a failed flow.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.DataExportRequest
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.models.fullName
import ca.qualalor.oncallhealthandroid.myhealth.ErrorState
import ca.qualalor.oncallhealthandroid.myhealth.UserPicker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Export requests of the selected client record, with a picker when there are several records and
 * a button to request a new export. Loading and error come from the paging refresh state.
 */
@Composable
fun ExportDataScreen(
    uiState: ExportDataUiState,
    exportDataClientRecordsPagingDataFlow: Flow<PagingData<DataExportRequest>>,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    onClientRecordSelected: (Int) -> Unit = {},
    onRequestData: () -> Unit = {},
) {
    // Collecting here ties the paging items to composition; changes to pages or load states
    // recompose the screen.
    val lazyPagingItems = exportDataClientRecordsPagingDataFlow.collectAsLazyPagingItems()
    // Only the refresh state is read, so a pending or failed append after the first page leaves
    // the list branch showing.
    val isLoading = lazyPagingItems.loadState.refresh is LoadState.Loading
    val isError = lazyPagingItems.loadState.refresh is LoadState.Error

    // Back in the header calls onBack; the Scaffold's inner padding plus 16 dp on each side frames
    // the list.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(id = R.string.export_data),
                backButton = HeaderIconButton(icon = R.drawable.ic_chevron_left, onClick = onBack)
            )
        },
        backgroundColor = colorResource(id = R.color.background)
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
        ) {
            // The header block is one lazy item, so it scrolls away with the list and shows in
            // every load state.
            item {
                Text(
                    text = stringResource(id = R.string.export_data_subtitle),
                    modifier = Modifier.padding(top = 24.dp),
                    color = colorResource(id = R.color.text),
                    fontSize = 15.sp
                )
                // The picker reports the chosen position in clientRecords
                if (uiState.clientRecords.size > 1) {
                    // Shown only for two or more records; with zero or one, no picker appears and
                    // selection cannot change here. No badges are drawn.
                    UserPicker(
                        clientNames = uiState.clientRecords.map { it.fullName },
                        clientNameIndicesWithBadge = emptyList(),
                        selectedIndex = uiState.selectedClientRecordIndex,
                        onSelectClientRecordIndex = onClientRecordSelected,
                        modifier = Modifier.padding(top = 16.dp)
                    )
                }
                Divider(modifier = Modifier.padding(top = 16.dp))
                // Always enabled, even while the history is loading or has failed.
                PrimaryButton(
                    text = stringResource(id = R.string.request_data_export_title),
                    modifier = Modifier.padding(top = 32.dp),
                    enabled = true,
                    onClick = onRequestData
                )
                // Titles the section that the when branches below fill.
                Text(
                    text = stringResource(id = R.string.request_history),
                    modifier = Modifier.padding(top = 32.dp, bottom = 8.dp),
                    color = colorResource(id = R.color.text),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            when {
                // While the first load runs, one spinner item stands in for the whole request
                // list.
                isLoading -> item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 62.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }

                // Retry calls refresh on the paging items, which reloads from the start; once
                // refresh succeeds, isError turns false and the cards show.
                isError -> item {
                    ErrorState(
                        errorStringRes = R.string.something_went_wrong,
                        modifier = Modifier.padding(top = 8.dp),
                        onRetryClick = lazyPagingItems::refresh
                    )
                }

                else -> items(count = lazyPagingItems.itemCount) { index ->
                    // Placeholders not loaded yet draw nothing
                    lazyPagingItems[index]?.let { DataExportRequestCard() }
                }
            }
        }
    }
}

/**
 * Every export is a summary of care, the only document type that can be requested.
 */
@Composable
private fun DataExportRequestCard() {
    // The card takes no request, so every row looks the same whatever the request holds; only the
    // count of loaded items decides how many show.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(width = 1.dp, color = colorResource(R.color.stroke)),
        elevation = 8.dp
    ) {
        // Each card shows only the summary-of-care title, 16 dp in from its edges.
        Text(
            text = stringResource(id = R.string.summary_of_care),
            modifier = Modifier.padding(16.dp),
            color = colorResource(R.color.text),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

// Paging flows for the previews: no requests, first load in progress, and a failed first load
internal val emptyDataExportRequestPagingDataFlow = MutableStateFlow(PagingData.empty<DataExportRequest>())

/**
 * A refresh Loading state with no items makes isLoading true; prepend and append are not at their
 * end, so previews show only the spinner branch.
 */
internal val loadingDataExportRequestPagingDataFlow = MutableStateFlow(
    PagingData.from(
        emptyList<DataExportRequest>(),
        LoadStates(
            refresh = LoadState.Loading,
            prepend = LoadState.NotLoading(endOfPaginationReached = false),
            append = LoadState.NotLoading(endOfPaginationReached = false)
        )
    )
)

/**
 * Refresh Error makes isError true, so previews show ErrorState; this screen does not pass the
 * exception on, only the fixed string resource.
 */
internal val errorDataExportRequestPagingDataFlow = MutableStateFlow(
    PagingData.from(
        emptyList<DataExportRequest>(),
        LoadStates(
            refresh = LoadState.Error(IllegalStateException("Error")),
            prepend = LoadState.NotLoading(endOfPaginationReached = false),
            append = LoadState.NotLoading(endOfPaginationReached = false)
        )
    )
)
