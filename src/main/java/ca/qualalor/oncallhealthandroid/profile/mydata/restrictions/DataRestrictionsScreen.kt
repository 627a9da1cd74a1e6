/*
 * Renders the data restrictions screen. It shows a header with a back button and a pull-to-refresh
 * list of paged data restriction requests, and it overlays a confirmation dialog whenever
 * uiState.showDialog is set. The paging refresh state is turned into loading, error and empty
 * flags, which DataRestrictionsListContent uses to build the list rows. The same loading flag
 * drives both the pull-refresh state and its indicator. Closing the dialog by any path reloads the
 * paging items before calling the caller's dismiss callback. The fixed PagingData flows at the
 * bottom feed the previews with empty, loading, failed and three-item states.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.DataRestrictionRequest
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.addMinutes
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stateless screen that only reads uiState and the paging flow and reports every user action
 * through callbacks, all of which default to no-ops. Each caller owns the real state changes, such
 * as clearing showDialog.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DataRestrictionsScreen(
    uiState: DataRestrictionsUiState,
    dataRestrictionRequestsFlow: Flow<PagingData<DataRestrictionRequest>>,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onSelectClientRecordIndex: (Int) -> Unit = {},
    onRequestDataRestriction: () -> Unit = {},
    onViewRequestClick: (DataRestrictionRequest) -> Unit = {},
    onDismissDialog: () -> Unit = {}
) {
    // The collected items are remembered across recompositions, so the refresh calls below act on
    // the same paging instance the list reads from.
    val lazyPagingItems = dataRestrictionRequestsFlow.collectAsLazyPagingItems()
    // Only the refresh load state is checked here, so a failure or load while appending or
    // prepending pages does not set isLoading or isError.
    val isLoading = lazyPagingItems.loadState.refresh is LoadState.Loading
    val isError = lazyPagingItems.loadState.refresh is LoadState.Error
    // This is also true during the first load and after a failed refresh, because itemCount stays
    // 0 in both cases. The list content therefore receives all three flags rather than isEmpty
    // alone.
    val isEmpty = lazyPagingItems.itemCount == 0
    // A pull gesture calls lazyPagingItems.refresh. Because refreshing follows the refresh load
    // state, the indicator also shows during the initial load and not only after a pull.
    val refreshState = rememberPullRefreshState(isLoading, lazyPagingItems::refresh)

    // Reload the list so a newly sent request shows up once the dialog closes
    fun dismissDialog() {
        lazyPagingItems.refresh()
        onDismissDialog()
    }

    if (uiState.showDialog) {
        // A tap outside the dialog, the back key, the close icon and the dismiss button all go
        // through dismissDialog, so every way of closing refreshes the list. The dialog stays
        // composed until the caller sets showDialog back to false.
        Dialog(
            onDismissRequest = ::dismissDialog
        ) {
            DialogContent(onDismissDialog = ::dismissDialog)
        }
    }

    // The pullRefresh modifier sits on the whole Scaffold, so a drag anywhere on the screen can
    // start a refresh as long as the list is at its top.
    Scaffold(
        modifier = modifier
            .pullRefresh(refreshState),
        topBar = {
            Header(
                title = stringResource(id = R.string.data_restrictions),
                backButton = HeaderIconButton(
                    icon = R.drawable.ic_chevron_left,
                    onClick = onBackClick
                )
            )
        },
        backgroundColor = colorResource(id = R.color.background),
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
            ) {
                // DataRestrictionsListContent is called for its return value, which the LazyColumn
                // runs as its item builder.
                LazyColumn(
                    content = DataRestrictionsListContent(
                        isLoading = isLoading,
                        isError = isError,
                        isEmpty = isEmpty,
                        lazyPagingItems = lazyPagingItems,
                        uiState = uiState,
                        onSelectClientRecordIndex = onSelectClientRecordIndex,
                        onRequestDataRestriction = onRequestDataRestriction,
                        onViewRequestClick = onViewRequestClick
                    )
                )

                // The indicator is placed after the list inside the Box, so it draws over the list
                // at the top centre.
                PullRefreshIndicator(
                    refreshing = isLoading,
                    state = refreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                )
            }
        }
    )
}

/**
 * Builds the dialog body: a title row with a close icon, the review message and a dismiss button.
 * The icon and the button both call the same onDismissDialog.
 */
@Composable
internal fun DialogContent(onDismissDialog: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(id = R.color.cardsInput)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(id = R.string.request_sent),
                    color = colorResource(id = R.color.text),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )

                // The weighted spacer takes the remaining width of the row, pushing the close icon
                // to the right edge.
                Spacer(modifier = Modifier.weight(1f))

                IconButton(
                    onClick = onDismissDialog
                ) {
                    dataRestrictionsCloseIcon(currentComposer, 0)
                }
            }

            // Both messages are shown in one Text, separated by a blank line from the two
            // newlines.
            Text(
                modifier = Modifier
                    .padding(top = 24.dp),
                text = stringResource(
                    id = R.string.provider_will_review_your_request
                ) + "\n\n" + stringResource(id = R.string.have_questions_reach_out),
                color = colorResource(id = R.color.text),
                fontSize = 15.sp
            )

            PrimaryButton(
                modifier = Modifier
                    .padding(top = 24.dp),
                text = stringResource(id = R.string.dismiss),
                enabled = true,
                onClick = onDismissDialog
            )
        }
    }
}

/**
 * Holds no items and no Loading or Error refresh state, so of the three flags only isEmpty ends up
 * true.
 */
internal val emptyDataRestrictionRequestPagingDataFlow =
    MutableStateFlow(PagingData.empty<DataRestrictionRequest>())

/**
 * The refresh state is Loading with no items, so isLoading and isEmpty are both true and the pull
 * indicator is shown spinning.
 */
internal val loadingDataRestrictionRequestPagingDataFlow = MutableStateFlow(
    PagingData.from(
        emptyList<DataRestrictionRequest>(),
        LoadStates(
            refresh = LoadState.Loading,
            prepend = LoadState.NotLoading(endOfPaginationReached = false),
            append = LoadState.NotLoading(endOfPaginationReached = false)
        )
    )
)

/**
 * The exception only serves to put the refresh state into Error, which makes isError true while
 * the list holds no items.
 */
internal val errorDataRestrictionRequestPagingDataFlow = MutableStateFlow(
    PagingData.from(
        emptyList<DataRestrictionRequest>(),
        LoadStates(
            refresh = LoadState.Error(IllegalStateException("Error")),
            prepend = LoadState.NotLoading(endOfPaginationReached = false),
            append = LoadState.NotLoading(endOfPaginationReached = false)
        )
    )
)

/**
 * Calendar months are zero-based, so 0 is the first month. set() does not touch the millisecond
 * field, so that field keeps its value from getInstance and changes from run to run.
 */
val calendar: Calendar = Calendar.getInstance().apply {
    set(1990, 0, 13, 1, 0, 0)
}

/**
 * Three requests all for clientRecordId "2", listed newest first. They are offset from the base
 * time through addMinutes by 2880 and 1440, which is 48 and 24 hours, and the third uses the base
 * time itself.
 */
internal val dataRestrictionRequestPagingDataFlow = MutableStateFlow(
    PagingData.from(
        listOf(
            DataRestrictionRequest("1", calendar.time.addMinutes(2880), clientRecordId = "2"),
            DataRestrictionRequest("2", calendar.time.addMinutes(1440), clientRecordId = "2"),
            DataRestrictionRequest("3", calendar.time, clientRecordId = "2")
        )
    )
)

/**
 * Uses the default DataRestrictionsUiState and no-op callbacks, so only the paging flow differs
 * between these previews.
 */
@Preview
@Composable
fun PreviewDataRestrictionsScreenMultiWithHistory() {
    PreviewTheme {
        DataRestrictionsScreen(
            uiState = DataRestrictionsUiState(),
            dataRestrictionRequestsFlow = dataRestrictionRequestPagingDataFlow
        )
    }
}

@Preview
@Composable
fun PreviewDataRestrictionsScreenMultiHistoryLoading() {
    PreviewTheme {
        DataRestrictionsScreen(
            uiState = DataRestrictionsUiState(),
            dataRestrictionRequestsFlow = loadingDataRestrictionRequestPagingDataFlow
        )
    }
}

@Preview
@Composable
fun PreviewDataRestrictionsScreenMultiHistoryError() {
    PreviewTheme {
        DataRestrictionsScreen(
            uiState = DataRestrictionsUiState(),
            dataRestrictionRequestsFlow = errorDataRestrictionRequestPagingDataFlow
        )
    }
}

@Preview
@Composable
fun PreviewDataRestrictionsScreenMultiNoHistory() {
    PreviewTheme {
        DataRestrictionsScreen(
            uiState = DataRestrictionsUiState(),
            dataRestrictionRequestsFlow = emptyDataRestrictionRequestPagingDataFlow
        )
    }
}

/**
 * Passes exactly the same arguments as the matching Multi preview, so the Single and Multi pairs
 * render the same screen.
 */
@Preview
@Composable
fun PreviewDataRestrictionsScreenSingleWithHistory() {
    PreviewTheme {
        DataRestrictionsScreen(
            uiState = DataRestrictionsUiState(),
            dataRestrictionRequestsFlow = dataRestrictionRequestPagingDataFlow
        )
    }
}

@Preview
@Composable
fun PreviewDataRestrictionsScreenSingleHistoryLoading() {
    PreviewTheme {
        DataRestrictionsScreen(
            uiState = DataRestrictionsUiState(),
            dataRestrictionRequestsFlow = loadingDataRestrictionRequestPagingDataFlow
        )
    }
}

@Preview
@Composable
fun PreviewDataRestrictionsScreenSingleHistoryError() {
    PreviewTheme {
        DataRestrictionsScreen(
            uiState = DataRestrictionsUiState(),
            dataRestrictionRequestsFlow = errorDataRestrictionRequestPagingDataFlow
        )
    }
}

@Preview
@Composable
fun PreviewDataRestrictionsScreenSingleNoHistory() {
    PreviewTheme {
        DataRestrictionsScreen(
            uiState = DataRestrictionsUiState(),
            dataRestrictionRequestsFlow = emptyDataRestrictionRequestPagingDataFlow
        )
    }
}

/**
 * Renders only the dialog body, without the Dialog window that wraps it on the real screen.
 */
@Preview
@Composable
fun PreviewDataRestrictionsScreenDialogContent() {
    PreviewTheme {
        DialogContent(onDismissDialog = {})
    }
}
