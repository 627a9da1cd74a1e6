/*
 * Shows the care team as a screen with a back-button header and a body that switches between a
 * loading indicator, an error with retry, and a paged member list. The first CareTeamScreen
 * overload reads the view model's flows and hands plain values and callbacks to the second, which
 * draws only from its parameters. Client-record selection and retry flow back to the view model
 * through those callbacks, and each new flow emission recomposes the screen.
 */
package ca.qualalor.oncallhealthandroid.myhealth.careteam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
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
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.models.CareTeamMember
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import ca.qualalor.oncallhealthandroid.myhealth.ErrorState
import ca.qualalor.oncallhealthandroid.myhealth.PageableClientRecordContent
import kotlinx.coroutines.flow.MutableStateFlow

private val empty = MutableStateFlow(PagingData.empty<CareTeamMember>())

private val loading = MutableStateFlow(
    PagingData.from(
        data = listOf<CareTeamMember>(),
        sourceLoadStates = LoadStates(
            refresh = LoadState.Loading,
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false),
        )
    )
)

private val error = MutableStateFlow(
    PagingData.from(
        data = listOf<CareTeamMember>(),
        sourceLoadStates = LoadStates(
            refresh = LoadState.Error(IllegalStateException("Error")),
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false),
        )
    )
)

/**
 * Stateful entry point: it binds the view model's state to the stateless overload below, so the
 * drawing code never touches the view model directly.
 */
@Composable
fun CareTeamScreen(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    viewModel: CareTeamViewModel,
) {
    // collectAsState subscribes for as long as this composable stays in composition, and reading
    // .value in the call below ties recomposition to each new state.
    val uiState = viewModel.uiState.collectAsState()
    val selectedClientRecord = viewModel.selectedClientRecord.collectAsState().value
    // Turns the paged care-team flow into LazyPagingItems, which the list content reads item by
    // item.
    val lazyPagingItems = viewModel.careTeamListItems.collectAsLazyPagingItems()

    // Selection and retry are wrapped in lambdas so the stateless overload depends only on
    // function types. For example, a retry click ends up calling updateClientRecords on the view
    // model.
    CareTeamScreen(
        uiState = uiState.value,
        lazyPagingItems = lazyPagingItems,
        modifier = modifier,
        onBackClick = onBackClick,
        selectedClientRecord = selectedClientRecord,
        onClientRecordSelected = { viewModel.selectClientRecord(it) },
        onRetryFetchClientRecords = { viewModel.updateClientRecords() },
    )
}

/**
 * Stateless overload: every input is a parameter, and all but uiState and lazyPagingItems have
 * defaults, so it can be called with fixed state. selectedClientRecord defaults to a new
 * ClientRecord().
 */
@Composable
fun CareTeamScreen(
    uiState: ClientRecordUiState,
    lazyPagingItems: LazyPagingItems<CareTeamMember>,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    selectedClientRecord: ClientRecord = ClientRecord(),
    onClientRecordSelected: (ClientRecord) -> Unit = {},
    onRetryFetchClientRecords: () -> Unit = {},
) {
    // The Scaffold reserves the header slot, and its innerPadding is applied to the body column
    // before the 16 dp side padding so the content starts below the header.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                stringResource(id = R.string.care_team),
                HeaderIconButton(R.drawable.ic_chevron_left, onClick = onBackClick)
            )
        },
        backgroundColor = colorResource(id = R.color.background),
        content = { innerPadding ->
            val loadingState = uiState.isLoading
            val errorState = uiState.isError
            Column(
                modifier = modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Loading is tested before error, so a state with both isLoading and isError true
                // shows only the loading indicator. The paged list, rendered with one
                // CareTeamMemberCard per member, appears only when both flags are false.
                when {
                    loadingState -> FullScreenLoadingIndicator()
                    // The retry button here calls the client-record retry callback, not a paging
                    // retry on lazyPagingItems.
                    errorState -> ErrorState(R.string.care_team_error, onRetryClick = onRetryFetchClientRecords)
                    else -> PageableClientRecordContent(
                        uiState,
                        lazyPagingItems,
                        R.string.care_team_empty,
                        R.string.care_team_error,
                        selectedClientRecord,
                        onClientRecordSelected,
                    ) { careTeamMember ->
                        CareTeamMemberCard(careTeamMember)
                    }

                }
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewCareTeamScreen() {
    PreviewTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCareTeamScreenLoading() {
    PreviewTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCareTeamScreenError() {
    PreviewTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCareTeamScreenEmpty() {
    PreviewTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCareTeamScreenMultipleClients() {
    PreviewTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCareTeamScreenMultipleClientsLoading() {
    PreviewTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCareTeamScreenMultipleClientsError() {
    PreviewTheme {

    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCareTeamScreenMultipleClientsEmpty() {
    PreviewTheme {

    }
}
