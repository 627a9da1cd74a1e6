/*
 * Renders the top part of the data restrictions list as content of one lazy-list item: a title, a
 * two-paragraph explanation, an optional client picker, a divider, the request button and the
 * request-history heading. Data only comes in through uiState. User actions only go out through
 * the two callbacks: the picker reports a chosen index, and the button asks for a new restriction.
 */
package ca.qualalor.oncallhealthandroid.profile.mydata.restrictions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.models.fullName
import ca.qualalor.oncallhealthandroid.myhealth.UserPicker
import java.util.ArrayList

/**
 * Declared on LazyItemScope, so it can only be called from inside an item block of a lazy list.
 */
@Composable()
internal fun LazyItemScope.DataRestrictionsItemContent(
    uiState: DataRestrictionsUiState,
    onSelectClientRecordIndex: (Int) -> Unit,
    onRequestDataRestriction: () -> Unit,
) {
    Text(
        text = stringResource(id = R.string.what_are_data_restrictions),
        modifier = Modifier.padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 0.dp),
        color = colorResource(id = R.color.text),
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
    )
    // The two info strings are joined with a blank line between them, so one Text shows both
    // paragraphs.
    val infoPrefix = stringResource(id = R.string.data_restrictions_info_1) + "\n\n"
    val infoText = infoPrefix + stringResource(id = R.string.data_restrictions_info_2)
    Text(
        text = infoText,
        modifier = Modifier.padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
        color = colorResource(id = R.color.text),
        fontSize = 15.sp,
    )
    // The user picker is only shown when there is more than one client record to choose from
    val hasMultipleRecords = uiState.clientRecords.size > 1
    // With zero or one record this block is skipped, and the divider follows the info text
    // directly.
    if (hasMultipleRecords) {
        val pickerModifier = Modifier.padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 0.dp)
        val clientRecords = uiState.clientRecords
        // Names are added in record order, so picker index i maps back to clientRecords[i]. The
        // list is presized to the record count.
        val fullNames = ArrayList<String>(clientRecords.size)
        for (record in clientRecords) {
            val fullName = record.fullName
            fullNames.add(element = fullName)
        }
        // Only names are passed, with no badges; picks are reported back by index through
        // onSelectClientRecordIndex.
        UserPicker(clientNames = fullNames, clientNameIndicesWithBadge = emptyList(), selectedIndex = uiState.selectedClientRecordIndex, onSelectClientRecordIndex = onSelectClientRecordIndex, modifier = pickerModifier)
    }
    Divider(modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp))
    val buttonText = stringResource(id = R.string.request_data_restriction)
    val buttonModifier = Modifier.padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 0.dp)
    // The button is always enabled, and a tap only invokes onRequestDataRestriction.
    PrimaryButton(text = buttonText, modifier = buttonModifier, enabled = true, onClick = onRequestDataRestriction)
    // The 8dp bottom padding spaces this heading from the next item in the list.
    Text(
        text = stringResource(id = R.string.request_history),
        modifier = Modifier.padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 8.dp),
        color = colorResource(id = R.color.text),
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
