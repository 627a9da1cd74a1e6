/*
 * Draws the page where a signer types a first and last name. The page keeps no state of its own:
 * the caller passes in the current names, gets edits back through the change callbacks, and
 * decides when missing names are flagged through showErrors. Which optional parts appear depends
 * on the SignatureRequirement. A guardian line appears only for the GUARDIAN type, and a read-only
 * relationship row appears only when an additional signer is present. The caller's FocusManager
 * links the two fields for Tab and the keyboard's Done key. The private previews show each of
 * these variants.
 */
package com.qualalor.oncallformkit.compose.signature

import android.view.KeyEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.compose.DefaultOnCallTheme
import com.qualalor.oncallformkit.compose.RequiredTextField
import com.qualalor.oncallformkit.models.AdditionalSigner
import com.qualalor.oncallformkit.models.Relationship
import com.qualalor.oncallformkit.models.SignatureRequirement
import com.qualalor.oncallformkit.models.SignatureType

/**
 * The two field test tags are built by adding a suffix such as "_first_name_field" to this prefix.
 * UI tests that look up the fields depend on these exact strings.
 */
private const val TEST_TAG_PREFIX = "com.qualalor.oncallhealthclient:id/SignatureBottomSheet"

/**
 * The parameter list is long because the page is stateless. The names, their change callbacks and
 * the error flag all come from the caller. The caller also passes in focusManager, rather than the
 * page reading LocalFocusManager itself; the previews pass LocalFocusManager.current.
 */
@Suppress("LongParameterList")
@Composable
fun EnterNamePage(
    signatureRequirement: SignatureRequirement,
    modifier: Modifier = Modifier,
    focusManager: FocusManager,
    firstName: String,
    lastName: String,
    onFirstNameChange: (first: String) -> Unit = {},
    onLastNameChange: (last: String) -> Unit = {},
    showErrors: Boolean = false,
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A Spacer padded 16dp on top leaves a 16dp gap before the first content.
        Spacer(modifier = Modifier.padding(top = 16.dp))

        // Only GUARDIAN requirements show the "on behalf of" sentence. CLIENT and EXTERNAL
        // requirements go straight to the name fields.
        if (signatureRequirement.type == SignatureType.GUARDIAN) {
            // The patient's full name is put into the string resource's format argument. For
            // example, GuardianPreview fills it with "Alex Sample".
            val onBehalfOf = stringResource(
                R.string.ocf_signing_on_behalf_of,
                signatureRequirement.patientFullName
            )
            Text(
                text = onBehalfOf,
                modifier = Modifier.padding(bottom = 16.dp),
                color = colorResource(R.color.text),
                fontSize = 16.sp
            )
        }

        // The first name field is handled in onPreviewKeyEvent, which sees key events before the
        // text field does. Taking Tab there keeps it from reaching the field and moves focus on to
        // the next field instead.
        RequiredTextField(
            Modifier
                .semantics { testTag = "${TEST_TAG_PREFIX}_first_name_field" }
                .onPreviewKeyEvent {
                    // Tab moves focus to the next field
                    if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB) {
                        // Moving focus down lands on the last name field, the next field in this
                        // Column. Returning true marks the Tab event as handled.
                        focusManager.moveFocus(FocusDirection.Down)
                        true
                    } else {
                        // Returning false lets every other key through to the text field as normal
                        // typing.
                        false
                    }
                },
            R.string.ocf_first_name,
            R.string.ocf_enter_first_name,
            R.string.ocf_first_name_error,
            firstName,
            onFirstNameChange,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ),
            isError = showErrors && firstName.isBlank(),
        )

        // The 16dp spacer between the two fields keeps their labels and error text from running
        // together.
        Spacer(modifier = Modifier.padding(top = 16.dp))
        // The last name field has no Tab handler. Its keyboard uses ImeAction.Done, and the onDone
        // action clears focus so no field is left focused after the last entry. isError uses the
        // same rule as the first field: a name that is empty or only spaces is flagged, but only
        // while showErrors is true.
        RequiredTextField(
            Modifier
                .semantics { testTag = "${TEST_TAG_PREFIX}_last_name_field" },
            R.string.ocf_last_name,
            R.string.ocf_enter_last_name,
            R.string.ocf_last_name_error,
            lastName,
            onLastNameChange,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            isError = showErrors && lastName.isBlank(),
        )

        // The relationship section depends only on whether additionalSigner is non-null, not on
        // the signature type. ExternalPreview is the only preview that sets it.
        if (signatureRequirement.additionalSigner != null) {
            // The label joins the resource text, one space and the patient's full name. For
            // example, it ends in " Alex Sample".
            Text(
                text = "${stringResource(R.string.ocf_relation_to)} ${signatureRequirement.patientFullName}",
                modifier = Modifier.padding(top = 16.dp),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // relationship may be null. In that case the text is empty and the row shows only the
            // caret icon.
            val relationshipDescription = signatureRequirement.relationship?.let {
                stringResource(it.textRes)
            } ?: ""

            // The Surface uses the disabled background colour and has no click handler, so the
            // relationship is shown but cannot be changed here.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                shape = RoundedCornerShape(4.dp),
                color = colorResource(id = R.color.disabledBackground),
                border = BorderStroke(1.dp, colorResource(id = R.color.stroke))
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = relationshipDescription,
                        color = colorResource(id = R.color.minimum),
                        fontSize = 16.sp,
                    )
                    // A weight(1f) spacer takes up the spare width in the Row, which pushes the
                    // caret icon to the far end.
                    Spacer(modifier = Modifier.weight(1f))
                    // contentDescription is null, so accessibility services treat the caret as
                    // decoration.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_caret_down),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                }
            }
        }
    }
}

/**
 * The basic CLIENT case: no guardian sentence, no relationship row and no errors. Every preview
 * passes typeString as the lowercased SignatureType name.
 */
@Preview(showBackground = true)
@Composable
private fun DefaultPreview() {
    DefaultOnCallTheme {
        Surface {
            val focusManager = LocalFocusManager.current
            EnterNamePage(
                SignatureRequirement(
                    id = 0,
                    formAssignment = 0,
                    typeString = SignatureType.CLIENT.name.lowercase(),
                    patientFullName = "Alex Sample",
                ),
                Modifier.fillMaxWidth(),
                focusManager,
                "Test",
                "Participant",
            )
        }
    }
}

/**
 * The same filled CLIENT page on a landscape device spec, to check the layout on a wide, short
 * screen.
 */
@Preview(
    showBackground = true,
    device = "spec:width=411dp,height=891dp,orientation=landscape,dpi=420"
)
@Composable
private fun FilledPreview() {
    DefaultOnCallTheme {
        Surface {
            val focusManager = LocalFocusManager.current
            EnterNamePage(
                SignatureRequirement(
                    id = 0,
                    formAssignment = 0,
                    typeString = SignatureType.CLIENT.name.lowercase(),
                    patientFullName = "Alex Sample",
                ),
                Modifier.fillMaxWidth(),
                focusManager,
                "Alex",
                "Sample",
            )
        }
    }
}

/**
 * showErrors is true, with first name "Alex" and last name "". Only the last name field is marked
 * as an error, because isError checks each name separately.
 */
@Preview(showBackground = true)
@Composable
private fun ErrorPreview() {
    DefaultOnCallTheme {
        Surface {
            val focusManager = LocalFocusManager.current
            EnterNamePage(
                SignatureRequirement(
                    id = 0,
                    formAssignment = 0,
                    typeString = SignatureType.CLIENT.name.lowercase(),
                    patientFullName = "Alex Sample",
                ),
                Modifier.fillMaxWidth(),
                focusManager,
                "Alex",
                "",
                showErrors = true,
            )
        }
    }
}

/**
 * The GUARDIAN type adds the "on behalf of" sentence above the fields. The two empty lambdas fill
 * the callback parameters in position and behave the same as their defaults.
 */
@Preview(showBackground = true)
@Composable
private fun GuardianPreview() {
    DefaultOnCallTheme {
        Surface {
            val focusManager = LocalFocusManager.current
            EnterNamePage(
                SignatureRequirement(
                    id = 0,
                    formAssignment = 0,
                    typeString = SignatureType.GUARDIAN.name.lowercase(),
                    patientFullName = "Alex Sample",
                ),
                Modifier.fillMaxWidth(),
                focusManager,
                "Alex",
                "Sample",
                {},
                {},
            )
        }
    }
}

/**
 * An EXTERNAL requirement with an additional signer and PARENT_GUARDIAN relationship shows the
 * relationship row with that relationship's text.
 */
@Preview(showBackground = true)
@Composable
private fun ExternalPreview() {
    DefaultOnCallTheme {
        Surface {
            val focusManager = LocalFocusManager.current
            EnterNamePage(
                SignatureRequirement(
                    id = 0,
                    formAssignment = 0,
                    typeString = SignatureType.EXTERNAL.name.lowercase(),
                    patientFullName = "Alex Sample",
                    additionalSigner = AdditionalSigner(
                        firstName = "Jamie",
                        lastName = "Sample",
                        userId = 1234,
                    ),
                    relationship = Relationship.PARENT_GUARDIAN,
                ),
                Modifier.fillMaxWidth(),
                focusManager,
                "Jamie",
                "Sample",
            )
        }
    }
}
