/*
 * Drives MedicationsScreen through several preview states by pairing a ClientRecordUiState with
 * LazyPagingItems collected from a flow. That flow is either a two-medication list built with
 * PagingData.from, or the loading, error or empty flow. Each odd-numbered preview builds the
 * screen directly. The even one after it wraps that same lambda in a Material Surface, so the
 * theme's surface background and content color apply. Previews 1 to 8 pass one client record, and
 * 9 to 16 pass two.
 */
package ca.qualalor.oncallhealthandroid.myhealth.medications

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.Medication
import ca.qualalor.oncallhealthandroid.myhealth.ClientRecordUiState
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Only this preview and preview 9 pass a populated PagingData; PagingData.from yields a fixed list
 * already marked as loaded, so both rows render without any paging source.
 */
val screenPreview1: @Composable () -> Unit = {
    // Sample user information for preview
    val calendar = Calendar.getInstance().apply { set(1990, 0, 13, 1, 0, 0) }
    val pagingData = MutableStateFlow(
        PagingData.from(
            listOf(
                Medication(
                    "1",
                    "Take 1 pill daily", "30",
                    calendar.time,
                    "https://www.google.com",
                    "Buprenorphine"
                ),
                Medication(
                    "2", "Take 2 pill daily", "9999",
                    calendar.time,
                    "https://www.google.com",
                    "Escitalopram"
                )
            )
        )
    )
    MedicationsScreen(ClientRecordUiState(lastUpdated = calendar.time, clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"))), pagingData.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
}

val screenPreview2: @Composable () -> Unit = {
    Surface(content = screenPreview1)
}

/**
 * lastUpdated is omitted, so ClientRecordUiState's default applies, and the loading flow replaces
 * the medication list.
 */
val screenPreview3: @Composable () -> Unit = {
    // Sample user information for preview
    MedicationsScreen(ClientRecordUiState(clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"))), loading.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
}

val screenPreview4: @Composable () -> Unit = {
    Surface(content = screenPreview3)
}

/**
 * Same state as preview 3, with the error flow supplying the items.
 */
val screenPreview5: @Composable () -> Unit = {
    // Sample user information for preview
    MedicationsScreen(ClientRecordUiState(clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"))), error.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
}

val screenPreview6: @Composable () -> Unit = {
    Surface(content = screenPreview5)
}

/**
 * Unlike previews 3 and 5, this sets lastUpdated again, and it collects from the empty flow.
 */
val screenPreview7: @Composable () -> Unit = {
    // Sample user information for preview
    MedicationsScreen(ClientRecordUiState(lastUpdated = Calendar.getInstance().apply { set(1990, 0, 13, 1, 0, 0) }.time, clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"))), empty.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
}

val screenPreview8: @Composable () -> Unit = {
    Surface(content = screenPreview7)
}

/**
 * Previews 9 to 16 repeat 1 to 8 with two client records instead of one. They cover the loaded,
 * loading, error and empty states when clientRecords holds more than one entry.
 */
val screenPreview9: @Composable () -> Unit = {
    // Sample user information for preview
    val calendar = Calendar.getInstance().apply { set(1990, 0, 13, 1, 0, 0) }
    val pagingData = MutableStateFlow(
        PagingData.from(
            listOf(
                Medication(
                    "1",
                    "Take 1 pill daily", "30",
                    calendar.time,
                    "https://www.google.com", "Buprenorphine"
                ),
                Medication(
                    "2", "Take 2 pill daily",
                    "9999", calendar.time,
                    "https://www.google.com", "Escitalopram"
                )
            )
        )
    )
    MedicationsScreen(ClientRecordUiState(lastUpdated = calendar.time, clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"), ClientRecord(firstName = "Jane", lastName = "Doe"))), pagingData.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
}

val screenPreview10: @Composable () -> Unit = {
    Surface(content = screenPreview9)
}

/**
 * Two-record counterpart of preview 3, again without lastUpdated.
 */
val screenPreview11: @Composable () -> Unit = {
    // Sample user information for preview
    MedicationsScreen(ClientRecordUiState(clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"), ClientRecord(firstName = "Jane", lastName = "Doe"))), loading.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
}

val screenPreview12: @Composable () -> Unit = {
    Surface(content = screenPreview11)
}

/**
 * Two-record counterpart of preview 5, using the error flow.
 */
val screenPreview13: @Composable () -> Unit = {
    // Sample user information for preview
    MedicationsScreen(ClientRecordUiState(clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"), ClientRecord(firstName = "Jane", lastName = "Doe"))), error.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
}

val screenPreview14: @Composable () -> Unit = {
    Surface(content = screenPreview13)
}

/**
 * Two-record counterpart of preview 7, where the selected record's names also appear in
 * clientRecords.
 */
val screenPreview15: @Composable () -> Unit = {
    // Sample user information for preview
    MedicationsScreen(ClientRecordUiState(lastUpdated = Calendar.getInstance().apply { set(1990, 0, 13, 1, 0, 0) }.time, clientRecords = listOf(ClientRecord(firstName = "John", lastName = "Doe"), ClientRecord(firstName = "Jane", lastName = "Doe"))), empty.collectAsLazyPagingItems(), selectedClientRecord = ClientRecord(firstName = "Jane", lastName = "Doe"))
}

/**
 * The Surface here shows the empty two-record state against the theme's surface color rather than
 * the preview's default background.
 */
val screenPreview16: @Composable () -> Unit = {
    Surface(content = screenPreview15)
}
