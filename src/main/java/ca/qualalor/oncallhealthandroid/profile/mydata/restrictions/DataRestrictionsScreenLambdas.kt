/*
 * Defines composable lambda singletons that render the data restrictions screen for previews, plus
 * the close icon and the dialog content. Each screen sample pairs one or two fixed client records
 * with one of four request paging flows: populated, loading, error or empty. Each screen sample
 * also passes a no-op selection callback, so tapping a record never changes the selection shown.
 * Every SurfaceSample draws nothing of its own. It invokes its matching sample inside a Surface
 * and passes the current composer directly. The paging flows are top-level values referenced by
 * name, so samples that use the same flow show the same request data.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.models.ClientRecord

import java.util.Calendar

// Close icon and the preview content of the data restrictions screen and its dialog.
internal val dataRestrictionsCloseIcon = composableLambdaInstance(
    -345374985,
    false,
) @Composable {
    // The icon is decorative, so the null content description keeps accessibility services from
    // announcing it. The tint follows the theme's primary color rather than the drawable's own
    // colors.
    Icon(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = MaterialTheme.colors.primary,
    )
}

/**
 * The integer key identifies this lambda's group to the Compose runtime, so it must stay distinct
 * from every other lambda's key in this file. Each ...Sample here builds a screen state, and the
 * ...SurfaceSample after it wraps it in a Surface.
 */
internal val dataRestrictionsScreenTwoRecordsSample = composableLambdaInstance(
    109773583,
    false,
) @Composable {
    // Two records with the second selected, and the populated paging flow. The UI state's client
    // records and the paging flow of requests are separate inputs.
    DataRestrictionsScreen(
        DataRestrictionsUiState(
            clientRecords = listOf(
                ClientRecord(id = "1", firstName = "Alex", lastName = "Morgan", organizationName = "Brightpath (Organization Name)"),
                ClientRecord(id = "2", firstName = "John", lastName = "Doe", organizationName = "Brightpath (Organization Name)"),
            ),
            selectedClientRecordIndex = 1,
        ),
        onSelectClientRecordIndex = {},
        dataRestrictionRequestsFlow = dataRestrictionRequestPagingDataFlow,
    )
}

/**
 * Wraps the two-record sample in a Surface so it gets the theme's background and a matching
 * content color.
 */
internal val dataRestrictionsScreenTwoRecordsSurfaceSample = composableLambdaInstance(
    -699694389,
    false,
) @Composable {
    Surface {
        // The sample takes no parameters, so it is invoked directly with the ambient composer and
        // a changed mask of 0, meaning nothing is known about argument changes.
        dataRestrictionsScreenTwoRecordsSample(currentComposer, 0)
    }
}

/**
 * In this loading variant the screen state matches the populated sample, so any difference on
 * screen comes only from the paging flow's load state.
 */
internal val dataRestrictionsScreenTwoRecordsLoadingSample = composableLambdaInstance(
    639705767,
    false,
) @Composable {
    val calendar =
        Calendar.getInstance().apply {
            set(1990, 0, 13, 1, 0, 0)
        }

    // Same records and selection as dataRestrictionsScreenTwoRecordsSample; only the paging flow
    // changes, here to the loading one.
    DataRestrictionsScreen(
        DataRestrictionsUiState(
            clientRecords = listOf(
                ClientRecord(id = "1", firstName = "Alex", lastName = "Morgan", organizationName = "Brightpath (Organization Name)"),
                ClientRecord(id = "2", firstName = "John", lastName = "Doe", organizationName = "Brightpath (Organization Name)"),
            ),
            selectedClientRecordIndex = 1,
        ),
        onSelectClientRecordIndex = {},
        dataRestrictionRequestsFlow = loadingDataRestrictionRequestPagingDataFlow,
    )
}

internal val dataRestrictionsScreenTwoRecordsLoadingSurfaceSample = composableLambdaInstance(
    2020718955,
    false,
) @Composable {
    // This follows the same composer call pattern as the other wrappers, applied to the loading
    // variant.
    Surface {
        dataRestrictionsScreenTwoRecordsLoadingSample(currentComposer, 0)
    }
}

internal val dataRestrictionsScreenTwoRecordsErrorSample = composableLambdaInstance(
    406287003,
    false,
) @Composable {
    val calendar =
        Calendar.getInstance().apply {
            set(1990, 0, 13, 1, 0, 0)
        }

    // The state is the same as in the loading variant, with index 1 selected. Only
    // errorDataRestrictionRequestPagingDataFlow differs, so this shows how the request list reacts
    // to that flow.
    DataRestrictionsScreen(
        DataRestrictionsUiState(
            clientRecords = listOf(
                ClientRecord(id = "1", firstName = "Alex", lastName = "Morgan", organizationName = "Brightpath (Organization Name)"),
                ClientRecord(id = "2", firstName = "John", lastName = "Doe", organizationName = "Brightpath (Organization Name)"),
            ),
            selectedClientRecordIndex = 1,
        ),
        onSelectClientRecordIndex = {},
        dataRestrictionRequestsFlow = errorDataRestrictionRequestPagingDataFlow,
    )
}

internal val dataRestrictionsScreenTwoRecordsErrorSurfaceSample = composableLambdaInstance(
    1082583647,
    false,
) @Composable {
    // Surface wrapper for the two-record error variant.
    Surface {
        dataRestrictionsScreenTwoRecordsErrorSample(currentComposer, 0)
    }
}

internal val dataRestrictionsScreenTwoRecordsEmptySample = composableLambdaInstance(
    1926217674,
    false,
) @Composable {
    // Client records are still present here, while the request list comes from
    // emptyDataRestrictionRequestPagingDataFlow. This separates an empty request list from having
    // no records.
    DataRestrictionsScreen(
        DataRestrictionsUiState(
            clientRecords = listOf(
                ClientRecord(id = "1", firstName = "Alex", lastName = "Morgan", organizationName = "Brightpath (Organization Name)"),
                ClientRecord(id = "2", firstName = "John", lastName = "Doe", organizationName = "Brightpath (Organization Name)"),
            ),
            selectedClientRecordIndex = 1,
        ),
        onSelectClientRecordIndex = {},
        dataRestrictionRequestsFlow = emptyDataRestrictionRequestPagingDataFlow,
    )
}

internal val dataRestrictionsScreenTwoRecordsEmptySurfaceSample = composableLambdaInstance(
    -219873658,
    false,
) @Composable {
    // Surface wrapper for the two-record empty variant.
    Surface {
        dataRestrictionsScreenTwoRecordsEmptySample(currentComposer, 0)
    }
}

/**
 * With a single record the only valid selected index is 0, because index 1 would point past the
 * end of clientRecords.
 */
internal val dataRestrictionsScreenOneRecordSample = composableLambdaInstance(
    1267667170,
    false,
) @Composable {
    // One record, selected at index 0.
    DataRestrictionsScreen(
        DataRestrictionsUiState(
            clientRecords = listOf(
                ClientRecord(id = "1", firstName = "Alex", lastName = "Morgan", organizationName = "Brightpath (Organization Name)"),
            ),
            selectedClientRecordIndex = 0,
        ),
        onSelectClientRecordIndex = {},
        dataRestrictionRequestsFlow = dataRestrictionRequestPagingDataFlow,
    )
}

internal val dataRestrictionsScreenOneRecordSurfaceSample = composableLambdaInstance(
    1943963814,
    false,
) @Composable {
    // Surface wrapper for the one-record populated variant.
    Surface {
        dataRestrictionsScreenOneRecordSample(currentComposer, 0)
    }
}

/**
 * Loading flow with one record; unlike the two-record samples, selectedClientRecordIndex is
 * omitted here.
 */
internal val dataRestrictionsScreenOneRecordLoadingSample = composableLambdaInstance(
    -1729765388,
    false,
) @Composable {
    val calendar =
        Calendar.getInstance().apply {
            set(1990, 0, 13, 1, 0, 0)
        }
    // No index is given, so the state's default selection applies.
    DataRestrictionsScreen(
        DataRestrictionsUiState(
            clientRecords = listOf(
                ClientRecord(id = "1", firstName = "Alex", lastName = "Morgan", organizationName = "Brightpath (Organization Name)"),
            ),
        ),
        onSelectClientRecordIndex = {},
        dataRestrictionRequestsFlow = loadingDataRestrictionRequestPagingDataFlow,
    )
}

internal val dataRestrictionsScreenOneRecordLoadingSurfaceSample = composableLambdaInstance(
    -1868029520,
    false,
) @Composable {
    // Surface wrapper for the one-record loading variant.
    Surface {
        dataRestrictionsScreenOneRecordLoadingSample(currentComposer, 0)
    }
}

internal val dataRestrictionsScreenOneRecordErrorSample = composableLambdaInstance(
    1941249832,
    false,
) @Composable {
    val calendar =
        Calendar.getInstance().apply {
            set(1990, 0, 13, 1, 0, 0)
        }
    // Error flow with one record and the default selection, matching
    // dataRestrictionsScreenOneRecordLoadingSample in every input but the flow.
    DataRestrictionsScreen(
        DataRestrictionsUiState(
            clientRecords = listOf(
                ClientRecord(id = "1", firstName = "Alex", lastName = "Morgan", organizationName = "Brightpath (Organization Name)"),
            ),
        ),
        onSelectClientRecordIndex = {},
        dataRestrictionRequestsFlow = errorDataRestrictionRequestPagingDataFlow,
    )
}

internal val dataRestrictionsScreenOneRecordErrorSurfaceSample = composableLambdaInstance(
    1431609316,
    false,
) @Composable {
    // Surface wrapper for the one-record error variant.
    Surface {
        dataRestrictionsScreenOneRecordErrorSample(currentComposer, 0)
    }
}

internal val dataRestrictionsScreenOneRecordEmptySample = composableLambdaInstance(
    -1156372899,
    false,
) @Composable {
    // Empty flow with one record. Together with the three one-record samples above, it covers all
    // four paging flows for the single-record case.
    DataRestrictionsScreen(
        DataRestrictionsUiState(
            clientRecords = listOf(
                ClientRecord(id = "1", firstName = "Alex", lastName = "Morgan", organizationName = "Brightpath (Organization Name)"),
            ),
        ),
        onSelectClientRecordIndex = {},
        dataRestrictionRequestsFlow = emptyDataRestrictionRequestPagingDataFlow,
    )
}

internal val dataRestrictionsScreenOneRecordEmptySurfaceSample = composableLambdaInstance(
    1034272545,
    false,
) @Composable {
    // Surface wrapper for the one-record empty variant.
    Surface {
        dataRestrictionsScreenOneRecordEmptySample(currentComposer, 0)
    }
}

internal val dataRestrictionsDialogContentSample = composableLambdaInstance(
    1585949623,
    false,
) @Composable {
    // Renders DialogContent alone, outside the screen, with an empty trailing lambda so any action
    // it forwards does nothing.
    DialogContent {}
}

internal val dataRestrictionsDialogContentSurfaceSample = composableLambdaInstance(
    -2085509765,
    false,
) @Composable {
    // The dialog content is placed in a Surface so its text takes the theme's content color
    // instead of the default.
    Surface {
        dataRestrictionsDialogContentSample(currentComposer, 0)
    }
}
