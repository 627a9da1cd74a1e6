/*
 * Renders the diagnoses screen in Jetpack Compose. A stateful overload collects the view model's
 * UI state, selected client record and paged diagnoses, then passes plain values and callbacks to
 * a stateless overload. The stateless overload draws a header with a back button and shows one of
 * three things: a loading indicator, an error view with retry, or paged content made of
 * DiagnosisCard items. Client-record selection and retry are routed back to the view model, while
 * back and diagnosis clicks go out to the caller. Preview stubs of paging data feed a set of
 * previews that drive only the stateless overload.
 */
package ca.qualalor.oncallhealthandroid.myhealth.diagnoses

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import ca.qualalor.oncallhealthandroid.models.Diagnosis
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import ca.qualalor.oncallhealthandroid.myhealth.ErrorState
import ca.qualalor.oncallhealthandroid.myhealth.PageableClientRecordContent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stateful entry point: each state read here recomposes the screen when its flow emits, so the
 * stateless overload always receives current values.
 */
@Composable
fun DiagnosesScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onDiagnosisClick: (Diagnosis) -> Unit = {},
    viewModel: DiagnosesViewModel
) {
    // collectAsState and collectAsLazyPagingItems both subscribe inside composition, so they must
    // stay in this composable body rather than move into a callback.
    val uiState by viewModel.uiState.collectAsState()
    val selectedClientRecord by viewModel.selectedClientRecord.collectAsState()
    val lazyPagingItems = viewModel.diagnosisListItems.collectAsLazyPagingItems()
    // The view model calls are wrapped in lambdas so that the stateless overload never depends on
    // DiagnosesViewModel, which is what lets the previews call it with stub data.
    DiagnosesScreen(
        uiState = uiState,
        lazyPagingItems = lazyPagingItems,
        modifier = modifier,
        onBackClick = onBackClick,
        selectedClientRecord = selectedClientRecord,
        onClientRecordSelected = { viewModel.selectClientRecord(it) },
        onRetryFetchClientRecords = { viewModel.updateClientRecords() },
        onDiagnosisClick = onDiagnosisClick,
    )
}

/**
 * Stateless overload: every parameter except uiState and lazyPagingItems has a default, so a
 * preview can render a state by passing only those two.
 */
@Composable
fun DiagnosesScreen(
    uiState: ClientRecordUiState,
    lazyPagingItems: LazyPagingItems<Diagnosis>,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    selectedClientRecord: ClientRecord = ClientRecord(),
    onClientRecordSelected: (ClientRecord) -> Unit = {},
    onRetryFetchClientRecords: () -> Unit = {},
    onDiagnosisClick: (Diagnosis) -> Unit = {},
) {
    // The Scaffold supplies innerPadding for the header bar, and the Column below applies it
    // before its own horizontal padding so content starts beneath the header.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.diagnoses),
                backButton = HeaderIconButton(icon = R.drawable.ic_chevron_left, onClick = onBackClick)
            )
        },
        backgroundColor = colorResource(id = R.color.background)
    ) { innerPadding ->
        val isLoading = uiState.isLoading
        val isError = uiState.isError
        Column(
            modifier = modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
        ) {
            // The order of the branches sets priority: isLoading is checked first. For example,
            // ClientRecordUiState(isLoading = true, isError = true) shows only the loading
            // indicator.
            when {
                isLoading -> FullScreenLoadingIndicator()
                // Retry re-fetches client records through onRetryFetchClientRecords;
                // lazyPagingItems is not passed to this branch, so the paging load state plays no
                // part when isError is true.
                isError -> ErrorState(R.string.diagnoses_error, onRetryClick = onRetryFetchClientRecords,)
                else -> {
                    // Only this branch consumes lazyPagingItems. The empty and error string
                    // resources are handed on, and each diagnosis is drawn as a card with 16dp top
                    // spacing whose click reports that diagnosis.
                    PageableClientRecordContent(
                        uiState = uiState,
                        lazyPagingItems = lazyPagingItems,
                        emptyStringRes = R.string.diagnoses_empty,
                        errorStringRes = R.string.diagnoses_error,
                        selectedClientRecord = selectedClientRecord,
                        onClientRecordSelected = onClientRecordSelected,
                    ) { diagnosis ->
                        DiagnosisCard(
                            diagnosis = diagnosis,
                            modifier = Modifier.padding(top = 16.dp),
                            onClick = { onDiagnosisClick(diagnosis) }
                        )
                    }
                }
            }
        }
    }
}

// Paging data stubs used by the previews
internal val empty = MutableStateFlow(PagingData.empty<Diagnosis>())
/**
 * Simulates a first page still loading: no items, refresh set to Loading, and prepend and append
 * NotLoading(false), meaning the end of the list has not been reached.
 */
internal val loading =
    MutableStateFlow(
        PagingData.from<Diagnosis>(
            data = emptyList(),
            sourceLoadStates =
                LoadStates(
                    refresh = LoadState.Loading,
                    prepend = LoadState.NotLoading(false),
                    append = LoadState.NotLoading(false),
                ),
        ),
    )
/**
 * Same shape as the loading stub, except that refresh holds an Error wrapping an
 * IllegalStateException, so paging reports a failed first load.
 */
internal val error =
    MutableStateFlow(
        PagingData.from<Diagnosis>(
            data = emptyList(),
            sourceLoadStates =
                LoadStates(
                    refresh = LoadState.Error(IllegalStateException("Error")),
                    prepend = LoadState.NotLoading(false),
                    append = LoadState.NotLoading(false),
                ),
        ),
    )

/**
 * Default UI state with both flags false takes the content branch, with empty paging data.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosesScreen() {
    PreviewTheme {
        DiagnosesScreen(
            uiState = ClientRecordUiState(),
            lazyPagingItems = empty.collectAsLazyPagingItems(),
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * isLoading = true selects the loading indicator branch, whatever the paging stub holds.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosesScreenLoading() {
    PreviewTheme {
        DiagnosesScreen(
            uiState = ClientRecordUiState(isLoading = true),
            lazyPagingItems = loading.collectAsLazyPagingItems(),
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * isError = true selects the ErrorState branch, so the error paging stub is never read here.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosesScreenError() {
    PreviewTheme {
       DiagnosesScreen(
            uiState = ClientRecordUiState(isError = true),
            lazyPagingItems = error.collectAsLazyPagingItems(),
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * An explicitly empty client record list combined with empty paging data, which goes to the
 * content branch.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosesScreenEmpty() {
    PreviewTheme {
        DiagnosesScreen(
            uiState = ClientRecordUiState(clientRecords = listOf()),
            lazyPagingItems = empty.collectAsLazyPagingItems(),
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Three default client records give the content branch more than one record to select from.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosesScreenMultipleClients() {
    PreviewTheme {
       DiagnosesScreen(
            uiState = ClientRecordUiState(
                clientRecords = listOf(ClientRecord(), ClientRecord(), ClientRecord())
            ),
            lazyPagingItems = empty.collectAsLazyPagingItems(),
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * With isLoading = true the loading branch wins, so the three client records are not shown.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosesScreenMultipleClientsLoading() {
    PreviewTheme {
        DiagnosesScreen(
            uiState = ClientRecordUiState(
                isLoading = true,
                clientRecords = listOf(ClientRecord(), ClientRecord(), ClientRecord())
            ),
            lazyPagingItems = loading.collectAsLazyPagingItems(),
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * With isError = true the error branch wins over the three client records.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosesScreenMultipleClientsError() {
    PreviewTheme {
        DiagnosesScreen(
            uiState = ClientRecordUiState(
                isError = true,
                clientRecords = listOf(ClientRecord(), ClientRecord(), ClientRecord())
            ),
            lazyPagingItems = error.collectAsLazyPagingItems(),
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Three client records with empty paging data, rendered through the content branch.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun PreviewDiagnosesScreenMultipleClientsEmpty() {
    PreviewTheme {
        DiagnosesScreen(
            uiState = ClientRecordUiState(
                clientRecords = listOf(ClientRecord(), ClientRecord(), ClientRecord()),
            ),
            lazyPagingItems = empty.collectAsLazyPagingItems(),
            modifier = Modifier.fillMaxSize(),
        )
    }
}
