/*
 * Shows a patient's lab results as a paged list under a header with a back button. The view-model
 * overload reads the UI state, the selected client record and the paging flow from
 * `LabResultsViewModel`, then hands them with its callbacks to the stateless overload. The
 * stateless overload picks one of three bodies: a loading indicator, an error view whose retry
 * asks the view model to refetch client records, or `PageableClientRecordContent` with one
 * `LabResultCard` per item. The previews drive the stateless overload with fixed `PagingData`
 * flows.
 */
package ca.qualalor.oncallhealthandroid.myhealth.labresults

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.FullScreenLoadingIndicator
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.LabResult
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import ca.qualalor.oncallhealthandroid.myhealth.ErrorState
import ca.qualalor.oncallhealthandroid.myhealth.PageableClientRecordContent

import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

// Fixed paging sources used by the previews below
internal val empty = MutableStateFlow(PagingData.empty<LabResult>())

/**
 * Empty page whose refresh is `Loading`; append and prepend are `NotLoading(false)`, so the end of
 * pagination is not yet reached in either direction.
 */
internal val loading = MutableStateFlow(
    PagingData.from(
        listOf<LabResult>(),
        sourceLoadStates = LoadStates(
            refresh = LoadState.Loading,
            append = LoadState.NotLoading(false),
            prepend = LoadState.NotLoading(false),
        ),
    ),
)
/**
 * Empty page whose refresh failed with an `IllegalStateException`, while append and prepend stay
 * idle and not at the end.
 */
internal val error = MutableStateFlow(
    PagingData.from(
        listOf<LabResult>(),
        sourceLoadStates = LoadStates(
            refresh = LoadState.Error(error = IllegalStateException("Error")),
            append = LoadState.NotLoading(false),
            prepend = LoadState.NotLoading(false),
        ),
    ),
)

// Sample client record and results shown by the previews below
private val sampleClientRecord = ClientRecord(id = "1", firstName = "John", lastName = "Doe")

/**
 * Holds one fixed flow with two lab results, both timestamped with the current time when the
 * object is first used.
 */
private object LabResultsMockPreviewSource {
    val labResults = MutableStateFlow(
        PagingData.from(
            listOf(
                LabResult("2804", "<5778-6> <Color Ur>", "Pat Sample", "11", "Normal", Date(), Date()),
                LabResult("2805", "<50545-3> <Bacterial susceptibility panel in Isolate by Minim>", "Pat Sample", "9000", "Mutant", Date(), Date()),
            ),
        ),
    )
}

/**
 * Binds the screen to its view model and passes the caller's modifier and click callbacks through
 * unchanged.
 */
@Composable
fun LabResultsScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onLabResultClick: (LabResult) -> Unit = {},
    viewModel: LabResultsViewModel,
) {
    // Each of these is read as Compose state, so every new value the view model emits recomposes
    // this screen.
    val uiState by viewModel.uiState.collectAsState()
    val selectedClientRecord by viewModel.selectedClientRecord.collectAsState()
    // The paging flow is collected into `LazyPagingItems` here, so paging load state and items
    // come from the view model's `labResultListItems`.
    viewModel.labResultListItems.collectAsLazyPagingItems().let { paginatedItems ->
        LabResultsScreen(
            uiState = uiState,
            selectedClientRecord = selectedClientRecord,
            onClientRecordSelected = viewModel::selectClientRecord,
            onRetryFetchClientRecords = viewModel::updateClientRecords,
            lazyPagingItems = paginatedItems,
            modifier = modifier,
            onBackClick = onBackClick,
            onLabResultClick = onLabResultClick,
        )
    }
}

/**
 * Stateless overload that takes every input as a parameter, which lets the previews call it
 * without a view model; by default it uses an empty `ClientRecord` and no-op callbacks.
 */
@Composable
fun LabResultsScreen(
    uiState: ClientRecordUiState,
    lazyPagingItems: LazyPagingItems<LabResult>,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    selectedClientRecord: ClientRecord = ClientRecord(),
    onClientRecordSelected: (ClientRecord) -> Unit = {},
    onRetryFetchClientRecords: () -> Unit = {},
    onLabResultClick: (LabResult) -> Unit = {},
) {
    // The header's back icon calls `onBackClick`, and the title comes from a string resource.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.lab_results),
                backButton = HeaderIconButton(icon = R.drawable.ic_chevron_left, onClick = onBackClick),
            )
        },
        backgroundColor = colorResource(R.color.background),
    ) { paddingValues ->
        val loading = uiState.isLoading
        // These locals hide the file-level `loading` and `error` flows inside this lambda, so both
        // names mean the `uiState` flags here.
        val error = uiState.isError
        Column(
            modifier =
                modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp),
        ) {
            // Loading is tested before error, so when both flags are set the loading indicator is
            // the one shown.
            when {
                loading -> FullScreenLoadingIndicator()
                // This error view covers a failure in `uiState`. Its retry is wired to
                // `onRetryFetchClientRecords`, which the view-model overload binds to
                // `updateClientRecords`.
                error ->
                    ErrorState(
                        errorStringRes = R.string.lab_results_error,
                        onRetryClick = onRetryFetchClientRecords,
                    )
                else ->
                    PageableClientRecordContent(
                        uiState = uiState,
                        lazyPagingItems = lazyPagingItems,
                        emptyStringRes = R.string.lab_results_empty,
                        errorStringRes = R.string.lab_results_error,
                        selectedClientRecord = selectedClientRecord,
                        onClientRecordSelected = onClientRecordSelected,
                    ) { labResult ->
                        LabResultCard(
                            labResult,
                            modifier = Modifier.padding(top = 16.dp),
                            onClick = { onLabResultClick(labResult) },
                        )
                    }
            }
        }
    }
}

/**
 * Default UI state with the two sample results.
 */
@Composable
@Preview
fun PreviewLabResultsScreen() {
    PreviewTheme {
        LabResultsScreen(
            uiState = ClientRecordUiState(),
            lazyPagingItems = LabResultsMockPreviewSource.labResults.collectAsLazyPagingItems(),
        )
    }
}

/**
 * `isLoading` is set, so the loading branch is taken. The collected paging items are never passed
 * on there.
 */
@Composable
@Preview
fun PreviewLabResultsScreenLoading() {
    PreviewTheme {
        LabResultsScreen(
            uiState = ClientRecordUiState(isLoading = true),
            lazyPagingItems = loading.collectAsLazyPagingItems(),
        )
    }
}

/**
 * The paging refresh fails while the UI state carries one client record. Whether that error is
 * shown depends on how `PageableClientRecordContent` handles it.
 */
@Composable
@Preview
fun PreviewLabResultsScreenError() {
    PreviewTheme {
        LabResultsScreen(
            uiState = ClientRecordUiState(clientRecords = listOf(sampleClientRecord)),
            lazyPagingItems = error.collectAsLazyPagingItems(),
        )
    }
}

/**
 * One client record and a paging source with no items, for the empty-list case.
 */
@Composable
@Preview()
fun PreviewLabResultsScreenEmpty() {
    PreviewTheme {
        LabResultsScreen(
            uiState = ClientRecordUiState(clientRecords = listOf(sampleClientRecord)),
            lazyPagingItems = empty.collectAsLazyPagingItems(),
        )
    }
}

/**
 * Two client records that differ only by id (1 and 2), with the first one selected, plus the two
 * sample results.
 */
@Composable
@Preview
fun PreviewLabResultsScreenMultipleClients() {
    PreviewTheme {
        LabResultsScreen(
            uiState = ClientRecordUiState(clientRecords = listOf(sampleClientRecord, sampleClientRecord.copy(id = "2"))),
            lazyPagingItems = LabResultsMockPreviewSource.labResults.collectAsLazyPagingItems(),
            selectedClientRecord = sampleClientRecord,
        )
    }
}

/**
 * Loading again wins over content. The selected record is supplied, but this branch does not pass
 * it on.
 */
@Composable
@Preview
fun PreviewLabResultsScreenMultipleClientsLoading() {
    PreviewTheme {
        LabResultsScreen(
            uiState = ClientRecordUiState(isLoading = true),
            lazyPagingItems = loading.collectAsLazyPagingItems(),
            selectedClientRecord = sampleClientRecord,
        )
    }
}

/**
 * Same two-record state as above, but the paging refresh fails.
 */
@Composable
@Preview
fun PreviewLabResultsScreenMultipleClientsError() {
    PreviewTheme {
        LabResultsScreen(
            uiState = ClientRecordUiState(clientRecords = listOf(sampleClientRecord, sampleClientRecord.copy(id = "2"))),
            lazyPagingItems = error.collectAsLazyPagingItems(),
            selectedClientRecord = sampleClientRecord,
        )
    }
}

/**
 * Two records with the first selected and an empty paging source.
 */
@Composable
@Preview()
fun PreviewLabResultsScreenMultipleClientsEmpty() {
    PreviewTheme {
        LabResultsScreen(
            uiState = ClientRecordUiState(clientRecords = listOf(sampleClientRecord, sampleClientRecord.copy(id = "2"))),
            lazyPagingItems = empty.collectAsLazyPagingItems(),
            selectedClientRecord = sampleClientRecord,
        )
    }
}
