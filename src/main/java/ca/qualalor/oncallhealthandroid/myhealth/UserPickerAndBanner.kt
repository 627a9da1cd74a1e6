/*
 * Shows a header that can hold a "last updated" notice and, when there is more than one client
 * record, a dropdown for switching between them. UserPickerAndBanner decides what to draw, turns
 * records into display names for UserPicker, and maps the index that UserPicker reports back to a
 * ClientRecord for the caller. The current selection comes from the caller through
 * selectedClientRecord.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.OCDropdownMenu
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.getFormattedDateWithoutDayOfWeek
import ca.qualalor.oncallhealthandroid.helpers.getFormattedTime
import ca.qualalor.oncallhealthandroid.models.ClientRecord
import ca.qualalor.oncallhealthandroid.models.fullName
import java.util.Date

/**
 * Stacks the banner above the picker in one column. clientNameIndicesWithBadge holds positions in
 * clientRecords, because the names are built in the same order.
 */
@Composable
fun UserPickerAndBanner(
    showBanner: Boolean,
    lastUpdated: Date,
    clientRecords: List<ClientRecord>,
    selectedClientRecord: ClientRecord,
    onClientRecordSelected: (ClientRecord) -> Unit,
    modifier: Modifier = Modifier,
    clientNameIndicesWithBadge: List<Int> = emptyList(),
    showDivider: Boolean = true // Only applicable when clientRecords.size > 1
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        if (showBanner) {
            LastUpdatedBanner(lastUpdated)
        }

        // No need to show UserPicker for one client record
        if (clientRecords.size > 1) {
            // Names keep the order of clientRecords, so an index from the picker maps straight
            // back to the same record in the callback below.
            val clientNames = clientRecords.map { clientRecord ->
                clientRecord.fullName
            }
            // indexOf matches by ClientRecord's equals, and a selected record missing from the
            // list gives -1, which is passed on unchanged. For example, with records [John, Jane]
            // and Jane selected, the index is 1, and picking index 0 calls back with John's
            // record.
            UserPicker(
                clientNames, clientNameIndicesWithBadge,
                selectedIndex = clientRecords.indexOf(selectedClientRecord),
                onSelectClientRecordIndex = { index ->
                    onClientRecordSelected(clientRecords[index])
                }
            )

            if (showDivider) {
                Divider(
                    modifier = Modifier.padding(top = 16.dp)
                )
            }
        }
    }
}

/**
 * Draws the full-width outlined notice. The formatted time and then the date fill the arguments of
 * the last_updated string in that order, so swapping them changes the text.
 */
@Composable
private fun LastUpdatedBanner(lastUpdated: Date) {
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = colorResource(id = R.color.disabledBackground),
        border = BorderStroke(1.dp, color = colorResource(id = R.color.stroke)),
        elevation = 0.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    ) {
        Text(
            text = stringResource(
                R.string.last_updated,
                lastUpdated.getFormattedTime(),
                lastUpdated.getFormattedDateWithoutDayOfWeek()
            ),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = colorResource(id = R.color.minimum),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Wraps OCDropdownMenu and adds a 12dp top gap to the caller's modifier. It only reports the
 * chosen index and keeps no selection of its own.
 */
@Composable
fun UserPicker(
    clientNames: List<String>,
    clientNameIndicesWithBadge: List<Int>,
    selectedIndex: Int,
    onSelectClientRecordIndex: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier.padding(top = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        OCDropdownMenu(
            label = stringResource(R.string.view_by_user),
            hint = "",
            values = clientNames,
            indicesWithBadge =  clientNameIndicesWithBadge,
            selectedIndex = selectedIndex,
            onSelectIndex = {index -> onSelectClientRecordIndex(index)},
        )
    }
}

/**
 * Two records with the second selected. The selected record is a separate instance, so it matches
 * the list entry only if ClientRecord's equality compares fields.
 */
@Preview(showBackground = true)
@Composable
fun PreviewUserPickerAndBanner() {
    PreviewTheme {
        UserPickerAndBanner(
            showBanner = true,
            lastUpdated = Date(),
            clientRecords = listOf(ClientRecord(id = "1", firstName = "John", lastName = "Doe"), ClientRecord(id = "2", firstName = "Jane", lastName = "Smith")),
            selectedClientRecord = ClientRecord(id = "2", firstName = "Jane", lastName = "Smith"),
            onClientRecordSelected = { }
        )
    }
}

/**
 * Uses the same data without the banner and with showDivider off, so only the dropdown is drawn.
 */
@Preview(showBackground = true)
@Composable
fun PreviewUserPickerWithoutBanner() {
    PreviewTheme {
        UserPickerAndBanner(
            showBanner = false,
            lastUpdated = Date(),
            clientRecords = listOf(ClientRecord(id = "1", firstName = "John", lastName = "Doe"), ClientRecord(id = "2", firstName = "Jane", lastName = "Smith")),
            selectedClientRecord = ClientRecord(id = "2", firstName = "Jane", lastName = "Smith"),
            onClientRecordSelected = { },
            showDivider = false
        )
    }
}
