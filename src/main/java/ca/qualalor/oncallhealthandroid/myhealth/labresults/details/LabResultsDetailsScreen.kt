/*
 * Renders the details of one lab result as a screen with a header and back button above a
 * scrolling column of labeled rows. The screen composable wraps the content in a Scaffold and
 * passes the Scaffold's inner padding down, so the rows start below the header. The content shows
 * six rows in a fixed order: text fields fall back to an empty string when null, and both dates go
 * through a shared formatter. A preview builds a sample result to render the screen.
 */
package ca.qualalor.oncallhealthandroid.myhealth.labresults.details

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.BoxRow
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek
import ca.qualalor.oncallhealthandroid.models.LabResult
import java.util.Date

/**
 * Callers must run on API 26 or higher, or check the version before composing this screen.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun LabResultDetailsScreen(
    labResult: LabResult,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
) {
    // The caller's modifier goes only on the Scaffold, so the content gets a fresh Modifier and
    // the caller's modifier is not applied twice.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(R.string.lab_result_details),
                backButton = HeaderIconButton(
                    icon = R.drawable.ic_chevron_left,
                    onClick = onBackClick,
                ),
            )
        },
        backgroundColor = colorResource(R.color.background),
    ) { innerPadding ->

        LabResultDetailsContent(labResult, modifier = Modifier.padding(innerPadding))
    }
}

@Composable
fun LabResultDetailsContent(
    labResult: LabResult,
    modifier: Modifier = Modifier,
) {
    // The scroll state is remembered, so the scroll position survives recomposition, and the
    // horizontal padding is applied outside the scrolling area.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every row gets the same 16 dp top padding, which spaces the rows evenly from each other
        // and from the header.
        BoxRow(
            title = stringResource(R.string.test),
            value = labResult.test ?: "",
            modifier = Modifier.padding(top = 16.dp),
        )

        BoxRow(
            title = stringResource(R.string.ordered_by),
            value = labResult.orderedBy ?: "",
            modifier = Modifier.padding(top = 16.dp),
        )

        // The dates are formatted directly without an empty-string fallback, unlike the text rows.
        BoxRow(
            stringResource(R.string.date_ordered),
            labResult.dateOrdered.getFormattedDateWithoutDayOfWeek(),
            modifier = Modifier.padding(top = 16.dp),
        )
        BoxRow(
            stringResource(R.string.date_received),
            labResult.dateReceived.getFormattedDateWithoutDayOfWeek(),
            modifier = Modifier.padding(top = 16.dp),
        )
        BoxRow(
            title = stringResource(R.string.result),
            value = labResult.result ?: "",
            modifier = Modifier.padding(top = 16.dp),
        )
        BoxRow(
            title = stringResource(R.string.abnormality),
            value = labResult.abnormality ?: "",
            modifier = Modifier.padding(top = 16.dp),
        )
    }
}

@Preview
@Composable
fun PreviewLabResultDetailsScreen() {
    // Both dates use the current time, so the preview's date rows change from day to day.
    PreviewTheme { LabResultDetailsScreen(LabResult("2804", "<5778-6> <Color Ur>", "Pat Sample", "11", "Normal", Date(), Date())) }
}
