/*
 * Builds the data-export request screen in Compose from a RequestDataExportUiState, reporting
 * every user action through callbacks and holding no state of its own. The date-range radio
 * buttons send either ExportDateRange.All or a new ExportDateRange.Select. While the state holds a
 * Select, a section with start and end date fields appears, and each edit sends a copy of the
 * current Select with one date replaced. The caller must feed the updated state back in for any
 * choice to show on screen. Three previews render the All, empty Select and filled Select states.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.export.request

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.DateTextField
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.OCDropdownMenu
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.compose.components.RadioButtonWithText
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.fullName

/**
 * Every value shown is read from uiState, and the callbacks default to no-ops so previews can call
 * this with the state alone.
 */
@Composable
fun RequestDataExportScreen(
    uiState: RequestDataExportUiState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onSetDateRange: (ExportDateRange) -> Unit = {},
    onSendRequest: () -> Unit = {},
) {
    // Scaffold is the material (not material3) version, which is why it takes backgroundColor.
    Scaffold(
        modifier = modifier,
        topBar = {
            Header(
                title = stringResource(id = R.string.request_data_export_title),
                iconButtons = listOf(
                    HeaderIconButton(
                        icon = R.drawable.ic_close,
                        onClick = onBackClick
                    )
                )
            )
        },
        backgroundColor = colorResource(id = R.color.background),
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(state = rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(id = R.string.after_request_sent_data_export),
                    color = colorResource(id = R.color.text),
                    fontSize = 15.sp
                )

                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(id = R.string.user),
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // fullName is an extension on ClientRecord, and whatever it returns is shown as
                // is.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = uiState.clientRecord.fullName,
                    color = colorResource(id = R.color.text),
                    fontSize = 15.sp
                )

                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(id = R.string.agency),
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // organizationName is nullable, and orEmpty turns null into a blank line instead
                // of the text "null".
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = uiState.clientRecord.organizationName.orEmpty(),
                    color = colorResource(id = R.color.text),
                    fontSize = 15.sp
                )

                // The list holds a single value and selectedIndex 0 points at it, so this dropdown
                // always shows that one document type.
                OCDropdownMenu(
                    modifier = Modifier.padding(top = 16.dp),
                    label = stringResource(id = R.string.document_type),
                    hint = "",
                    values = listOf(stringResource(id = R.string.summary_of_care)),
                    selectedIndex = 0,
                )

                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(id = R.string.date_range),
                    color = colorResource(id = R.color.text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold
                )

                // This option counts as selected only when the state's range equals
                // ExportDateRange.All.
                RadioButtonWithText(
                    label = stringResource(id = R.string.export_all_history),
                    selected = uiState.exportDateRange == ExportDateRange.All,
                    onSelect = {
                        onSetDateRange(ExportDateRange.All)
                    }
                )

                // The is check treats any Select as selected, whatever dates it holds. Each time
                // onSelect fires, it passes a new Select() built from its defaults rather than the
                // current one, so dates already in the state are not carried over.
                RadioButtonWithText(
                    label = stringResource(id = R.string.select_date_range),
                    selected = uiState.exportDateRange is ExportDateRange.Select,
                    onSelect = {
                        onSetDateRange(ExportDateRange.Select())
                    }
                )

                // Inside this block the is check smart-casts exportDateRange to Select, which lets
                // copy be called on it in the callbacks below.
                if (uiState.exportDateRange is ExportDateRange.Select) {
                    // Each callback copies the current Select and changes one field, so the other
                    // date is kept. For example, with start "1970-01-01" and end "1970-01-02",
                    // picking a new end sends Select(startDate = "1970-01-01", endDate = the new
                    // value).
                    SelectDateRangeSection(
                        selectedDataRange = uiState.exportDateRange,
                        onSelectStartDate = {
                            onSetDateRange(uiState.exportDateRange.copy(startDate = it))
                        },
                        onSelectEndDate = {
                            onSetDateRange(uiState.exportDateRange.copy(endDate = it))
                        }
                    )
                }

                // enabled is fixed to true, so the button can be tapped whatever range or dates
                // the state holds, and each tap goes straight to onSendRequest.
                PrimaryButton(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .height(44.dp),
                    text = stringResource(id = R.string.send_request),
                    enabled = true,
                    onClick = onSendRequest,
                )
            }
        }
    )
}

/**
 * Renders the start and end date inputs for a Select range and ties the allowed choices of each
 * field to the other field's current value.
 */
@Composable
private fun SelectDateRangeSection(
    selectedDataRange: ExportDateRange.Select,
    onSelectStartDate: (String) -> Unit = {},
    onSelectEndDate: (String) -> Unit = {},
) {
    // The fixed 180.dp height gives the row a bounded size, so the VerticalDivider, which fills
    // its parent's height, has a definite length to draw.
    Row(
        modifier = Modifier
            .height(180.dp)
            .padding(top = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Drawn first in the row, the divider sits at the left edge, and the column below is
        // indented 24.dp from it.
        VerticalDivider(
            color = colorResource(id = R.color.stroke)
        )

        Column(
            modifier = Modifier.padding(start = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label combines the start text in the text color with a required marker in the
            // alert color.
            Text(
                text = buildAnnotatedString {
                    append(stringResource(id = R.string.start_label))
                    // withStyle applies the alert color only to text appended inside its block, so
                    // the start label keeps the outer text color.
                    withStyle(SpanStyle(color = colorResource(id = R.color.alert))) {
                        append(" (${stringResource(id = R.string.ocf_required_label)})")
                    }
                },
                color = colorResource(id = R.color.text),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )

            // Passing endDate as lastSelectableDate keeps the chosen start from falling after the
            // current end.
            DateTextField(
                modifier = Modifier.padding(top = 12.dp),
                placeholder = stringResource(id = R.string.select_a_start_date),
                value = selectedDataRange.startDate,
                lastSelectableDate = selectedDataRange.endDate,
                onSelectDate = onSelectStartDate,
            )

            // Uses the same two-color label pattern as the start label, with the end text.
            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = buildAnnotatedString {
                    append(stringResource(id = R.string.end_label))
                    withStyle(SpanStyle(color = colorResource(id = R.color.alert))) {
                        append(" (${stringResource(id = R.string.ocf_required_label)})")
                    }
                },
                color = colorResource(id = R.color.text),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )

            // Passing startDate as firstSelectableDate keeps the chosen end from falling before
            // the current start, so the two fields bound each other.
            DateTextField(
                modifier = Modifier.padding(top = 12.dp),
                placeholder = stringResource(id = R.string.select_an_end_date),
                value = selectedDataRange.endDate,
                firstSelectableDate = selectedDataRange.startDate,
                onSelectDate = onSelectEndDate,
            )
        }
    }
}

/**
 * Preview with a default ClientRecord and the All range, so the date section is hidden.
 */
@Composable
@PreviewLightDark
fun PreviewRequestDataExportScreenDateRangeAll() {
    PreviewTheme {
        RequestDataExportScreen(
            uiState = RequestDataExportUiState(
                clientRecord = ClientRecord(),
                exportDateRange = ExportDateRange.All,
            )
        )
    }
}

/**
 * Preview with Select() built from its defaults, which shows the date section with both fields at
 * their default values.
 */
@Composable
@PreviewLightDark
fun PreviewRequestDataExportScreenDateRangeSelectEmpty() {
    PreviewTheme {
        RequestDataExportScreen(
            uiState = RequestDataExportUiState(
                clientRecord = ClientRecord(),
                exportDateRange = ExportDateRange.Select(),
            )
        )
    }
}

/**
 * Preview with consecutive dates, so the start field can pick no later than "1970-01-02" and the
 * end field no earlier than "1970-01-01".
 */
@Composable
@PreviewLightDark
fun PreviewRequestDataExportScreenDateRangeSelectFilled() {
    PreviewTheme {
        RequestDataExportScreen(
            uiState = RequestDataExportUiState(
                clientRecord = ClientRecord(),
                exportDateRange = ExportDateRange.Select(
                    startDate = "1970-01-01",
                    endDate = "1970-01-02",
                ),
            )
        )
    }
}
