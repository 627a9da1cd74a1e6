package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.formatPhoneNumber

/**
 * A composable function that displays a row with a phone number and an optional edit button.
 *
 * @param phoneNumberOrder The index of the phone number in the list.
 * @param phoneNumber The phone number to be displayed.
 * @param modifier The modifier to be applied to the row.
 * @param editable Determines whether the edit button is visible.
 * @param onEditClick The callback to be invoked when the edit button is clicked.
 */
@Composable
fun PhoneNumberRow(
    phoneNumberOrder: Int,
    phoneNumber: String,
    modifier: Modifier = Modifier,
    editable: Boolean = true,
    onEditClick: () -> Unit = {},
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            // The order is appended after a space exactly as passed, so order 1 shows the label
            // followed by " 1". No 1-based shift happens here.
            Text(
                text = stringResource(R.string.phone_number) + " " + phoneNumberOrder,
                color = colorResource(R.color.text),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Only the displayed text is formatted; the phoneNumber value is used as passed.
            Text(
                text = phoneNumber.formatPhoneNumber(),
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.minimum),
                fontSize = 16.sp,
            )
        }
        // The weighted spacer takes all leftover width, which pushes the edit button to the
        // trailing edge. The spacer stays even when the button is hidden.
        Spacer(modifier = Modifier.weight(1f))
        if (editable) {
            // The tag includes the order so tests can target one row's button. For example, order
            // 2 gives "EditButton_2". The prefix matches PhoneNumberRowTestTag.EditButton.
            IconButton(
                onClick = onEditClick,
                modifier = Modifier.testTag("EditButton_$phoneNumberOrder"),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_pencil),
                    contentDescription = "Edit",
                    tint = colorResource(id = R.color.text),
                )
            }
        }
    }
}

/**
 * Preview for the [PhoneNumberRow] composable.
 */
@Preview
@Composable
fun PreviewPhoneNumberRow() {
    PreviewTheme {
        PhoneNumberRow(
            phoneNumberOrder = 1,
            phoneNumber = "1234567890",
        )
    }
}

/**
 * Preview for the [PhoneNumberRow] composable.
 */
@Preview
@Composable
fun PreviewPhoneNumberRowNonEditable() {
    PreviewTheme {
        PhoneNumberRow(
            phoneNumberOrder = 1,
            phoneNumber = "1234567890",
            editable = false,
        )
    }
}
