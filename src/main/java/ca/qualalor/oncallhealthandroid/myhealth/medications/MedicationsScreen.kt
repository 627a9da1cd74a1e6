/*
 * Shows a paged list of medications for the chosen client record, built with Jetpack Compose. The
 * overload that takes a view model collects three flows from it: UI state, the selected record and
 * the paged medications. It passes their values and its callbacks to a stateless overload. That
 * overload shows a loading indicator, an error with retry, or the paged content, and draws each
 * medication as a MedicationCard. The remaining functions are light/dark previews that give the
 * stateless overload fixed ClientRecordUiState values and in-memory PagingData flows, so no view
 * model is needed.
 */
package ca.qualalor.oncallhealthandroid.myhealth.medications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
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
import ca.qualalor.oncallhealthandroid.models.Medication
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import ca.qualalor.oncallhealthandroid.myhealth.ErrorState
import ca.qualalor.oncallhealthandroid.myhealth.PageableClientRecordContent

import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

// Fixed paging states used by the previews
internal val empty: MutableStateFlow<PagingData<Medication>> = MutableStateFlow(PagingData.empty())

/**
 * Holds no items with refresh set to Loading, while prepend and append are not at the end of
 * pagination.
 */
internal val loading: MutableStateFlow<PagingData<Medication>> = MutableStateFlow(
    PagingData.from(
        data = emptyList(),
        sourceLoadStates = LoadStates(
            refresh = LoadState.Loading,
            prepend = LoadState.NotLoading(endOfPaginationReached = false),
            append = LoadState.NotLoading(endOfPaginationReached = false),
        )
    )
)

/**
 * Holds no items with refresh failed on an IllegalStateException. The error preview pairs it with
 * an isError UI state, so the screen shows its own error before this paging error is ever read.
 */
internal val error: MutableStateFlow<PagingData<Medication>> = MutableStateFlow(
    PagingData.from(
        data = emptyList(),
        sourceLoadStates = LoadStates(
            refresh = LoadState.Error(IllegalStateException("Error")),
            prepend = LoadState.NotLoading(endOfPaginationReached = false),
            append = LoadState.NotLoading(endOfPaginationReached = false),
        )
    )
)

// Sample records and medications shown by the previews below
private val sampleClientRecords = listOf(ClientRecord(id = "1", firstName = "John", lastName = "Doe"), ClientRecord(id = "2", firstName = "Jane", lastName = "Doe"))
/**
 * Each Date() captures the moment these properties are first initialized, so preview dates change
 * from run to run.
 */
private val sampleMedications = listOf(
    Medication("1", "Take 1 pill daily", "30", Date(), "https://www.google.com", "Buprenorphine"),
    Medication("2", "Take 2 pill daily", "9999", Date(), "https://www.google.com", "Escitalopram"),
)

/**
 * viewModel has no default and must be supplied, while the navigation callbacks default to no-ops.
 */
@Composable
fun MedicationsScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onMedicationClick: (Medication) -> Unit = {},
    viewModel: MedicationsViewModel,
) {
    // Each emission from the view model's state flows recomposes this function with the new value.
    val uiState by viewModel.uiState.collectAsState()
    val selectedClientRecord by viewModel.selectedClientRecord.collectAsState()
    // Turns the paged medication flow into LazyPagingItems, which carry both the loaded items and
    // their load states for the content below.
    val items: LazyPagingItems<Medication> = viewModel.medicationListItems.collectAsLazyPagingItems()

    // Record selection and retry go back to the view model, while onMedicationClick is passed on
    // unchanged.
    MedicationsScreen(
        uiState = uiState,
        lazyPagingItems = items,
        modifier = modifier,
        onBackClick = onBackClick,
        selectedClientRecord = selectedClientRecord,
        onClientRecordSelected = { clientRecord ->
            viewModel.selectClientRecord(clientRecord)
        },
        onRetryFetchClientRecords = {
            viewModel.updateClientRecords()
        },
        onMedicationClick = onMedicationClick
    )
}

/**
 * Holds no view model and takes every value as a parameter, which is what lets the previews below
 * drive it with fixed data. Without a selection, selectedClientRecord defaults to a fresh
 * ClientRecord().
 */
@Composable
fun MedicationsScreen(
    uiState: ClientRecordUiState,
    lazyPagingItems: LazyPagingItems<Medication>,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    selectedClientRecord: ClientRecord = ClientRecord(),
    onClientRecordSelected: (ClientRecord) -> Unit = {},
    onRetryFetchClientRecords: () -> Unit = {},
    onMedicationClick: (Medication) -> Unit = {}
) {
    // The header's back button calls onBackClick, and the page background comes from the color
    // resource.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.medications),
                backButton = HeaderIconButton(
                    icon = R.drawable.ic_chevron_left,
                    onClick = onBackClick
                ),
            )
        },
        backgroundColor = colorResource(R.color.background)
    ) { innerPadding ->
        val loading = uiState.isLoading
        // This local and the loading one above it shadow the top-level preview flows of the same
        // names. Inside this lambda both are Booleans read from uiState.
        val error = uiState.isError
        // Applies Scaffold's innerPadding first so content clears the header, then 16dp on the
        // left and right.
        Column(
            modifier = modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Order matters: the client-record state is checked before any paging state. While
            // records load or fail, the medication list is never composed, whatever its own load
            // state. Paging errors are shown inside PageableClientRecordContent with errorStringRes.
            if (loading) {
                // With isLoading and isError both true, only this indicator is drawn, because
                // loading is tested first.
                FullScreenLoadingIndicator()
            } else if (error) {
                // Retry runs onRetryFetchClientRecords, which in the view-model overload calls
                // updateClientRecords().
                ErrorState(R.string.medications_error, onRetryClick = onRetryFetchClientRecords)
            } else {
                // The trailing lambda is called once per medication item. Each card gets 16dp of
                // top spacing, and a click on it reports that same medication.
                PageableClientRecordContent(
                    uiState = uiState,
                    lazyPagingItems = lazyPagingItems,
                    emptyStringRes = R.string.medications_empty,
                    errorStringRes = R.string.medications_error,
                    selectedClientRecord = selectedClientRecord,
                    onClientRecordSelected = onClientRecordSelected,
                ) { medication ->
                    MedicationCard(
                        medication = medication,
                        modifier = Modifier.padding(top = 16.dp)
                    ) { onMedicationClick(medication) }
                }
            }
        }
    }
}

/**
 * One default record and two sample medications, with every load state NotLoading and not at the
 * end, show the normal populated list.
 */
@PreviewLightDark
@Composable
fun PreviewMedicationsScreen() {
    PreviewTheme {
        MedicationsScreen(
            uiState = ClientRecordUiState(clientRecords = listOf(ClientRecord())),
            lazyPagingItems = MutableStateFlow(
                value = PagingData.from(
                    data = sampleMedications,
                    sourceLoadStates = LoadStates(
                        refresh = LoadState.NotLoading(endOfPaginationReached = false),
                        prepend = LoadState.NotLoading(endOfPaginationReached = false),
                        append = LoadState.NotLoading(endOfPaginationReached = false),
                    )
                )
            ).collectAsLazyPagingItems(),
        )
    }
}

/**
 * isLoading is true, so the indicator is shown and the loading paging flow is never read.
 */
@PreviewLightDark
@Composable
fun PreviewMedicationsScreenLoading() {
    PreviewTheme {
        MedicationsScreen(
            uiState = ClientRecordUiState(isLoading = true),
            lazyPagingItems = loading.collectAsLazyPagingItems(),
        )
    }
}

/**
 * isError is true, so the client-record error with retry is shown and the paging error is not
 * reached.
 */
@PreviewLightDark
@Composable
fun PreviewMedicationsScreenError() {
    PreviewTheme {
        MedicationsScreen(
            uiState = ClientRecordUiState(isError = true),
            lazyPagingItems = error.collectAsLazyPagingItems(),
        )
    }
}

/**
 * One record and PagingData.empty() send an empty item list to PageableClientRecordContent, which
 * gets medications_empty as its empty message.
 */
@PreviewLightDark
@Composable
fun PreviewMedicationsScreenEmpty() {
    PreviewTheme {
        MedicationsScreen(
            uiState = ClientRecordUiState(clientRecords = listOf(ClientRecord())),
            lazyPagingItems = empty.collectAsLazyPagingItems(),
        )
    }
}

/**
 * Same as the populated preview but with two sample records in uiState, while selectedClientRecord
 * keeps its default.
 */
@PreviewLightDark
@Composable
fun PreviewMedicationsScreenMultipleClients() {
    PreviewTheme {
        MedicationsScreen(
            uiState = ClientRecordUiState(
                clientRecords = sampleClientRecords
            ),
            lazyPagingItems = MutableStateFlow(
                value = PagingData.from(
                    data = sampleMedications,
                    sourceLoadStates = LoadStates(
                        refresh = LoadState.NotLoading(endOfPaginationReached = false),
                        prepend = LoadState.NotLoading(endOfPaginationReached = false),
                        append = LoadState.NotLoading(endOfPaginationReached = false),
                    )
                )
            ).collectAsLazyPagingItems(),
        )
    }
}

/**
 * The paging flow holds both sample medications with refresh Loading. isLoading still wins, so
 * neither medication is composed.
 */
@PreviewLightDark
@Composable
fun PreviewMedicationsScreenMultipleClientsLoading() {
    PreviewTheme {
        MedicationsScreen(
            uiState = ClientRecordUiState(isLoading = true),
            lazyPagingItems = MutableStateFlow(
                value = PagingData.from(
                    data = sampleMedications,
                    sourceLoadStates = LoadStates(
                        refresh = LoadState.Loading,
                        prepend = LoadState.NotLoading(endOfPaginationReached = false),
                        append = LoadState.NotLoading(endOfPaginationReached = false),
                    )
                )
            ).collectAsLazyPagingItems(),
        )
    }
}

/**
 * The paging flow has refresh failed with a bare Exception. isError is checked first, so the
 * client-record error is what gets drawn.
 */
@PreviewLightDark
@Composable
fun PreviewMedicationsScreenMultipleClientsError() {
    PreviewTheme {
        MedicationsScreen(
            uiState = ClientRecordUiState(isError = true),
            lazyPagingItems = MutableStateFlow(
                value = PagingData.from(
                    data = emptyList<Medication>(),
                    sourceLoadStates = LoadStates(
                        refresh = LoadState.Error(Exception()),
                        prepend = LoadState.NotLoading(endOfPaginationReached = false),
                        append = LoadState.NotLoading(endOfPaginationReached = false),
                    )
                )
            ).collectAsLazyPagingItems(),
        )
    }
}

/**
 * Two sample records with an empty medication list; compare PreviewMedicationsScreenEmpty, which
 * has only one record.
 */
@PreviewLightDark
@Composable
fun PreviewMedicationsScreenMultipleClientsEmpty() {
    PreviewTheme {
        MedicationsScreen(
            uiState = ClientRecordUiState(
                clientRecords = sampleClientRecords
            ),
            lazyPagingItems = empty.collectAsLazyPagingItems()
        )
    }
}
