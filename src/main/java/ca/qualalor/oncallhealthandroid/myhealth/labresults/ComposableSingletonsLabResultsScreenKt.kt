/*
 * Renders LabResultsScreen with fixed sample data in four paging states: data, loading, error and
 * empty. Lambdas 1 to 8 use a client list holding only John Doe, and lambdas 9 to 16 use one
 * holding John and Jane Doe. Each odd-numbered lambda builds a screen, and each even-numbered one
 * places the lambda just before it inside a Surface. Data states feed a MutableStateFlow of two
 * LabResults, while the other states collect the loading, error or empty flows by those names.
 * Jane Doe is passed as selectedClientRecord in every screen.
 */
package ca.qualalor.oncallhealthandroid.myhealth.labresults

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.LabResult
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

internal object ComposableSingletonsLabResultsScreenKt {
  /**
   * Data state with one client record. Months count from zero, so cal.set gives 13 January 1990 at
   * 01:00:00, and the millisecond field keeps whatever the clock gave it. The same Date fills both
   * dates of each result and lastUpdated. PagingData.from hands both results to the list as one
   * fixed page.
   */
  internal val lambda_1: @Composable () -> Unit = {
    val cal = Calendar.getInstance()
    cal.set(1990, 0, 13, 1, 0, 0)
    val pagingFlow = MutableStateFlow(
        PagingData.from(
            listOf(LabResult(
        "2804",
        "<5778-6> <Color Ur>",
        "Pat Sample",
        "11",
        "Normal",
        cal.time,
        cal.time
        ), LabResult(
        "2805",
        "<50545-3> <Bacterial susceptibility panel in Isolate by Minim>",
        "Pat Sample",
        "9000",
        "Mutant",
        cal.time,
        cal.time
        ))
        )
        )
    LabResultsScreen(ClientRecordUiState(
    lastUpdated = cal.time,
    clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe")
    )
    ), lazyPagingItems = pagingFlow.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
  }
  /**
   * Surface supplies the background and content colour that the screen from lambda_1 draws on.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Surface(content = lambda_1)
  }
  /**
   * No lastUpdated is passed here, unlike the data and empty states, so ClientRecordUiState uses
   * that parameter's default.
   */
  internal val lambda_3: @Composable () -> Unit = {
    LabResultsScreen(uiState = ClientRecordUiState(
    clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe")
    )
    ), lazyPagingItems = loading.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
  }
  internal val lambda_4: @Composable () -> Unit = {
    Surface(content = lambda_3)
  }
  /**
   * Error state with one client record, collecting the error flow. Only the data and empty states
   * set lastUpdated.
   */
  internal val lambda_5: @Composable () -> Unit = {
    LabResultsScreen(uiState = ClientRecordUiState(
    clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe")
    )
    ), lazyPagingItems = error.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
  }
  internal val lambda_6: @Composable () -> Unit = {
    Surface(content = lambda_5)
  }
  /**
   * Empty state with one client record. The list comes from the empty flow, while lastUpdated is
   * still set to the 1990 date built on the next lines.
   */
  internal val lambda_7: @Composable () -> Unit = {
    val cal = Calendar.getInstance()
    cal.set(1990, 0, 13, 1, 0, 0)
    LabResultsScreen(uiState = ClientRecordUiState(
    lastUpdated = cal.time,
    clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe")
    )
    ), lazyPagingItems = empty.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
  }
  internal val lambda_8: @Composable () -> Unit = {
    Surface(content = lambda_7)
  }
  /**
   * Uses the same two results and date as lambda_1. Here clientRecords holds both John and Jane
   * Doe, so the selected record, Jane Doe, is one of the listed records.
   */
  internal val lambda_9: @Composable () -> Unit = {
    val cal = Calendar.getInstance()
    cal.set(1990, 0, 13, 1, 0, 0)
    val pagingFlow = MutableStateFlow(
        PagingData.from(
            listOf(LabResult(
        "2804",
        "<5778-6> <Color Ur>",
        "Pat Sample",
        "11",
        "Normal",
        cal.time,
        cal.time
        ), LabResult(
        "2805",
        "<50545-3> <Bacterial susceptibility panel in Isolate by Minim>",
        "Pat Sample",
        "9000",
        "Mutant",
        cal.time,
        cal.time
        ))
        )
        )
    LabResultsScreen(ClientRecordUiState(
    lastUpdated = cal.time,
    clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"),
    ClientRecord(firstName = "Jane", lastName = "Doe")
    )
    ), lazyPagingItems = pagingFlow.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
  }
  internal val lambda_10: @Composable () -> Unit = {
    Surface(content = lambda_9)
  }
  /**
   * Loading state for the two-record list, collecting the loading flow and leaving lastUpdated at
   * its default.
   */
  internal val lambda_11: @Composable () -> Unit = {
    LabResultsScreen(uiState = ClientRecordUiState(
    clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"),
    ClientRecord(firstName = "Jane", lastName = "Doe")
    )
    ), lazyPagingItems = loading.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
  }
  internal val lambda_12: @Composable () -> Unit = {
    Surface(content = lambda_11)
  }
  /**
   * Error state for the two-record list, with the list content fed by the error flow.
   */
  internal val lambda_13: @Composable () -> Unit = {
    LabResultsScreen(uiState = ClientRecordUiState(
    clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"),
    ClientRecord(firstName = "Jane", lastName = "Doe")
    )
    ), lazyPagingItems = error.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
  }
  internal val lambda_14: @Composable () -> Unit = {
    Surface(content = lambda_13)
  }
  /**
   * Empty state for the two-record list. As in lambda_7, lastUpdated is set while the list comes
   * from the empty flow.
   */
  internal val lambda_15: @Composable () -> Unit = {
    val cal = Calendar.getInstance()
    cal.set(1990, 0, 13, 1, 0, 0)
    LabResultsScreen(uiState = ClientRecordUiState(
    lastUpdated = cal.time,
    clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"),
    ClientRecord(firstName = "Jane", lastName = "Doe")
    )
    ), lazyPagingItems = empty.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
  }
  /**
   * Places lambda_15 in a Surface, the last of the eight Surface-wrapped screen states.
   */
  internal val lambda_16: @Composable () -> Unit = {
    Surface(content = lambda_15)
  }
}
