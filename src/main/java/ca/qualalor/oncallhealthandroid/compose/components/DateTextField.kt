/*
 * Shows a text field that opens a Material3 date picker dialog when tapped, and reports the chosen
 * day through onSelectDate as an MM-dd-yyyy string. The field's text comes only from the caller's
 * value, so the caller has to pass the reported string back for it to appear. Optional first and
 * last bounds, written in the same format, are parsed to UTC epoch millis and limit which days the
 * picker allows. Both private converters work in UTC so that strings and the picker's UTC-midnight
 * millis map to the same calendar day.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import com.qualalor.oncallformkit.compose.OCTextField

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTextField(
    modifier: Modifier = Modifier,
    placeholder: String = "MM-DD-YYYY",
    value: String = "",
    enabled: Boolean = true,
    isError: Boolean = false,
    showEndIcon: Boolean = false,
    firstSelectableDate: String = "",
    lastSelectableDate: String = "",
    onSelectDate: (String) -> Unit = {}
) {
    // Plain remember, so whether the dialog is open is lost on configuration change, unlike the
    // picker's own saved state.
    var showDatePicker by remember { mutableStateOf(false) }

    // Changing either bound recreates the picker state, which drops any selection made under the
    // old bounds.
    key(firstSelectableDate, lastSelectableDate) {
        val datePickerState = rememberDatePickerState(
            selectableDates = object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    // Elvis binds tighter than the comparison, so an empty or unparseable first
                    // bound falls back to the fixed earliest date rather than disabling the check.
                    val isAfterFirst = utcTimeMillis >= convertDateToMillis(firstSelectableDate) ?: EARLIEST_SELECTABLE_DATE_MILLIS
                    // An empty or unparseable last bound leaves the range open-ended.
                    val isBeforeLast = utcTimeMillis <= convertDateToMillis(lastSelectableDate) ?: Long.MAX_VALUE
                    return isAfterFirst && isBeforeLast
                }
            }
        )

        // Empty when the picker has no selection, so pressing OK then reports an empty string.
        val selectedDate = datePickerState.selectedDateMillis
            ?.let { convertMillisToDate(it) }
            .orEmpty()

        // If the field becomes disabled while the dialog is open, the dialog hides but the flag
        // stays true, so it shows again once re-enabled.
        if (showDatePicker && enabled) {
            DatePickerDialog(
                onDismissRequest = {
                    showDatePicker = false
                },
                confirmButton = {
                    TextButton(
                        onClick = {
                            onSelectDate(selectedDate)
                            showDatePicker = false
                        }
                    ) { Text("OK") }
                },
                dismissButton = {
                    TextButton(
                        onClick = {
                            showDatePicker = false
                        }
                    ) { Text("Cancel") }
                }
            ) {
                DatePicker(state = datePickerState)
            }
        }
    }

    // The picker is never seeded from value, so an existing value does not preselect a day.
    OCTextField(
        modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) {
                showDatePicker = true
            },
        value = value,
        placeholder = placeholder,
        isError = isError,
        textColor = colorResource(id = if (enabled) R.color.text else R.color.disabledFont),
        backgroundColor = colorResource(id = if (enabled) R.color.white else R.color.disabledBackground)
    ) {
        if (showEndIcon) {
            Icon(
                painterResource(id = R.drawable.ic_calendar_week),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp),
                MaterialTheme.colors.primary
            )
        }
    }
}

/**
 * Formatting in UTC keeps the picker's day intact; for example, millis for 02-16-2023 00:00 UTC
 * would print as 02-15-2023 in a UTC-5 zone if the default zone were used.
 */
private fun convertMillisToDate(millis: Long): String {
    val formatter = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    formatter.timeZone = calendar.timeZone
    calendar.timeInMillis = millis
    return formatter.format(calendar.time)
}

/**
 * Parsing in UTC gives the same midnight millis the picker uses, so "02-16-2023" compares equal to
 * that day; text that does not match the pattern, including an empty string, throws ParseException
 * and yields null.
 */
private fun convertDateToMillis(dateString: String): Long? {
    val formatter = SimpleDateFormat(DATE_PATTERN, Locale.getDefault())
    formatter.timeZone = TimeZone.getTimeZone("UTC")

    return try {
        formatter.parse(dateString)?.time
    } catch (e: ParseException) {
        null
    }
}

private const val DATE_PATTERN = "MM-dd-yyyy"

/**
 * Lower bound used when firstSelectableDate does not parse.
 */
private const val EARLIEST_SELECTABLE_DATE_MILLIS = -2208988800000 // January 1, 1900

// ****************************************
// PREVIEW
// ****************************************
@Composable
@Preview(showBackground = true)
fun PreviewDateTextField() = PreviewTheme {
    DateTextField()
}

@Composable
@Preview(showBackground = true)
fun PreviewDateTextFieldDisabled() = PreviewTheme {
    DateTextField(
        enabled = false
    )
}

@Composable
@Preview(showBackground = true)
fun PreviewDateTextFieldFilled() = PreviewTheme {
    DateTextField(
        value = "02-16-2023"
    )
}

@Composable
@Preview(showBackground = true)
fun PreviewDateTextFieldWithIcon() = PreviewTheme {
    DateTextField(
        showEndIcon = true
    )
}
