/*
 * Renders a dialog, built on StackDialog, for adding a new phone number or editing an existing
 * one. The typed text lives in saveable state inside the dialog, is passed through
 * removeNonNumbers and cut to ten characters on each edit, and is handed unchanged to onConfirm
 * when the button is pressed. The dialog does no validation itself: the caller supplies error,
 * which only changes the field border and picks the message shown under the field. The preview
 * functions at the end render add mode, each error case and edit mode.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCTextStyles
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme
import ca.qualalor.oncallhealthandroid.helpers.removeNonNumbers

/**
 * Applied after removeNonNumbers, so the cap counts only filtered characters. For example, pasting
 * "(416) 123-45678" keeps just the first ten characters that remain after filtering.
 */
private const val MAX_PHONE_NUMBER_LENGTH = 10

@Composable
fun AddEditPhoneNumberDialog(
        phoneNumber: String = "",
        //reactive state variables
        error: AddEditPhoneNumberDialogError? = null,

        //lambdas
        onConfirm: (String) -> Unit = {},
        onDismiss: () -> Unit = {}
) {
    // Seeded once from phoneNumber and not keyed on it, so a later change to the parameter does
    // not reset what the user typed. rememberSaveable also keeps the text across configuration
    // changes.
    var rawPhoneNumber by rememberSaveable { mutableStateOf(phoneNumber) }

    val title = buildAnnotatedString {
        // The mode follows the phoneNumber parameter, not rawPhoneNumber, so clearing the field in
        // edit mode still shows the edit title.
        if (phoneNumber.isNotEmpty()) {
            //edit mode
            withStyle(SpanStyle(color = colorResource(R.color.text))) {
                append(stringResource(R.string.edit_phone_number))
            }

        } else {
            //add mode
            withStyle(SpanStyle(color = colorResource(R.color.text))) {
                append(stringResource(R.string.add_phone_number))
            }
            // Only add mode gets the required marker: a space and the label in parentheses, drawn
            // in the alert color after the title text.
            withStyle(SpanStyle(color = colorResource(R.color.alert))) {
                append(" (${stringResource(R.string.ocf_required_label)})")
            }
        }
    }

    // The subtitle is two strings joined with a single space. The confirm button is always enabled
    // and sends rawPhoneNumber as it stands, so empty or short input also reaches onConfirm.
    StackDialog(
            title = title,
            subtitleText = "${stringResource(R.string.to_enable_reminders)} ${stringResource(R.string.up_to_10_numbers)}",
            additionalField = {
                //phone number label
                Text(
                        text = stringResource(R.string.phone_number),
                        modifier = Modifier.padding(top = 24.dp),
                        color = colorResource(R.color.text),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold
                )

                //phone number field
                Surface(
                        modifier = Modifier.padding(top = 12.dp),
                        shape = RoundedCornerShape(4.dp),
                        border = BorderStroke(
                                width = if (error != null) {
                                    // Any non-null error thickens the border to 2dp. Without an
                                    // error it stays at 1dp.
                                    2.dp
                                } else {
                                    1.dp
                                },
                                color = colorResource(
                                        if (error != null) {
                                            // Error state switches the border to the alert color.
                                            // This border is the only visual sign of the error on
                                            // the field itself.
                                            R.color.alert
                                        } else {
                                            R.color.stroke
                                        }
                                )
                        )
                ) {
                    // Every indicator color is transparent and isError is never set, so the
                    // Surface border around the field is the only outline drawn. Each keystroke
                    // replaces the state with the filtered, shortened text. Because filtering runs
                    // before the update, any characters it strips never show in the field.
                    // KeyboardType.Phone only changes which keyboard opens, so the filtering is
                    // still needed for pasted text.
                    TextField(
                            value = rawPhoneNumber,
                            onValueChange = {
                                //remove non-numeric characters and limit length
                                rawPhoneNumber = it
                                                .removeNonNumbers()
                                                .take(MAX_PHONE_NUMBER_LENGTH)
                            },
                            shape = RoundedCornerShape(4.dp),
                            textStyle = OCTextStyles.normal,
                            placeholder = {
                                Text(stringResource(R.string.phone_number_placeholder))
                            },
                            colors = TextFieldDefaults.textFieldColors(
                                    textColor = colorResource(R.color.text),
                                    backgroundColor = Color.White,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                    errorIndicatorColor = Color.Transparent
                            ),
                            modifier = Modifier
                                            .fillMaxWidth()
                                            .heightIn(min = 48.dp)
                                            .testTag("PhoneNumberInput"),
                            keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Phone
                            )
                    )
                }

                ErrorTextSection(error)
            },
            primaryButton = {
                PrimaryButton(
                        text = stringResource(R.string.confirm),
                        modifier = Modifier
                                .padding(top = 24.dp)
                                .fillMaxWidth()
                                .testTag("ConfirmButton"),
                        enabled = true,
                        onClick = { onConfirm(rawPhoneNumber) }
                )
            },
            onDismiss = onDismiss
    )
}

/**
 * Maps each known error to its message string. Null, or any value not listed here, falls through
 * to the else branch and draws nothing.
 */
@Composable
private fun ErrorTextSection(error: AddEditPhoneNumberDialogError?) {
    when(error) {
        AddEditPhoneNumberDialogError.Empty -> {
            ErrorText(stringResource(R.string.please_enter_phone_number))
        }
        AddEditPhoneNumberDialogError.Invalid -> {
            ErrorText(stringResource(R.string.invalid_phone_entered))
        }
        AddEditPhoneNumberDialogError.Duplicate -> {
            ErrorText(stringResource(R.string.duplicate_phone_number))
        }
        else -> { /* no-op */
        }
    }
}

/**
 * Shared styling for all three messages. The single "ErrorText" test tag lets tests find whichever
 * message is showing without knowing which one it is.
 */
@Composable
private fun ErrorText(text: String) {
    Text(
            text = text,
            modifier = Modifier
                            .testTag("ErrorText")
                            .padding(top = 12.dp),
            color = colorResource(R.color.alert),
            fontSize = 13.sp
    )
}

//region preview

@Preview
@Composable
fun PreviewAddPhoneNumberDialog(phoneNumber: String = "") {
    // With the default empty phoneNumber this preview shows add mode, including the required
    // marker.
    PreviewTheme {
        Surface {
            AddEditPhoneNumberDialog(phoneNumber = phoneNumber)
        }
    }
}

/**
 * Shows the Empty message and the 2dp alert border, starting in add mode.
 */
@Preview
@Composable
fun PreviewAddPhoneNumberDialog_EmptyError() {
    PreviewTheme(
            content = {
                AddEditPhoneNumberDialog(error = AddEditPhoneNumberDialogError.Empty)
            }
    )
}

/**
 * Same layout as the Empty preview, but showing the Invalid message.
 */
@Preview
@Composable
fun PreviewAddPhoneNumberDialog_InvalidError() {
    PreviewTheme(
            content = {
                AddEditPhoneNumberDialog(error = AddEditPhoneNumberDialogError.Invalid)
            }
    )
}

@Preview
@Composable
fun PreviewAddPhoneNumberDialog_DuplicateError() {
    // Same layout as the Empty preview, but showing the Duplicate message.
    PreviewTheme(
            content = {
                AddEditPhoneNumberDialog(error = AddEditPhoneNumberDialogError.Duplicate)
            }
    )
}

@Preview
@Composable
fun PreviewEditPhoneNumberDialog(phoneNumber: String = "4161234567") {
    // The non-empty default phoneNumber switches the title to edit mode and pre-fills the field
    // through the saveable state.
    PreviewTheme {
        Surface {
            AddEditPhoneNumberDialog(phoneNumber = phoneNumber)
        }
    }
}
//endregion
