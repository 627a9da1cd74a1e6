/*
 * Supplies preview content for UserPickerAndBanner in two states that differ only in showBanner.
 * lambda1 shows the banner and lambda3 hides it. Each state has two client records, a selection
 * built from the first record's fields, and a selection callback that does nothing. lambda2 and
 * lambda4 place each state inside a Surface.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import java.util.Calendar

// Preview content for the user picker and banner.
internal object ComposableSingletonsUserPickerAndBanner {

    /**
     * Calendar.set takes a zero-based month and leaves the millisecond field at the current time's
     * value, so lastUpdated can differ by under a second between compositions.
     * selectedClientRecord is a separate instance with the same fields as the first list entry.
     */
    internal val lambda1: @Composable () -> Unit = {
        UserPickerAndBanner(
            showBanner = true,
            lastUpdated = Calendar.getInstance()
                .apply { set(1990, 0, 13, 1, 0, 0) }
                .time,
            clientRecords = listOf(
                ClientRecord(
                    id = "1",
                    firstName = "John",
                    lastName = "Doe",
                ),
                ClientRecord(
                    id = "2",
                    firstName = "Jane",
                    lastName = "Smith",
                )
            ),
            selectedClientRecord = ClientRecord(
                id = "1",
                firstName = "John",
                lastName = "Doe",
            ),
            onClientRecordSelected = { },
        )
    }

    /**
     * Wrapping in a Material Surface gives the preview the surface background and a matching
     * content colour.
     */
    internal val lambda2: @Composable () -> Unit = {
        Surface(content = lambda1)
    }

    /**
     * Same users, date and selection as above, with the banner hidden.
     */
    internal val lambda3: @Composable () -> Unit = {
        UserPickerAndBanner(
            showBanner = false,
            lastUpdated = Calendar.getInstance()
                .apply { set(1990, 0, 13, 1, 0, 0) }
                .time,
            clientRecords = listOf(
                ClientRecord(
                    id = "1",
                    firstName = "John",
                    lastName = "Doe",
                ),
                ClientRecord(
                    id = "2",
                    firstName = "Jane",
                    lastName = "Smith",
                )
            ),
            selectedClientRecord = ClientRecord(
                id = "1",
                firstName = "John",
                lastName = "Doe",
            ),
            onClientRecordSelected = { },
        )
    }

    /**
     * Applies the same Surface wrapping as lambda2 to the hidden-banner state.
     */
    internal val lambda4: @Composable () -> Unit = {
        Surface(content = lambda3)
    }
}
