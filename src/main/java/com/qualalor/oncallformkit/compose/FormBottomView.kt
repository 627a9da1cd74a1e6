/*
 * Draws the bottom panel of a form: a divider, then either a loading spinner or a title, an
 * optional subtitle, a "skip form" link and one full-width action button. User taps are passed on
 * to the optional delegate, and the public function never acts on them itself. The skip link keeps
 * its own saveable flag for a confirmation dialog. From that dialog the user can skip this form,
 * skip all optional forms or cancel. Four previews at the end render the main combinations of
 * flags.
 */
package com.qualalor.oncallformkit.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.qualalor.oncallformkit.R

/**
 * Each control's test tag is this prefix plus an underscore and a suffix, for example the prefix
 * followed by "_submit_button", so UI tests can find each control by a fixed id.
 */
private const val TEST_TAG_PREFIX = "com.qualalor.oncallhealthclient:id/FormBottomView"

/**
 * Stateless apart from the skip dialog flag: what is shown depends only on the parameters, so
 * callers re-render it with new flags to change it. The delegate is nullable and every callback is
 * invoked with a safe call, so with no delegate every tap does nothing.
 */
@Composable
fun FormBottomView(
    title: String,
    subtitle: String? = null,
    submitButtonText: String,
    secondaryButtonText: String,
    submitButtonEnabled: Boolean = false,
    submitButtonHidden: Boolean = false,
    skipFormButtonHidden: Boolean = false,
    isLoading: Boolean = false,
    delegate: FormBottomViewDelegate? = null
) {
    Column {
        // The divider sits outside the loading branch, so it is drawn in both the loading and the
        // normal state.
        Divider(color = colorResource(id = R.color.stroke))

        // Loading replaces the whole content, buttons included, so no delegate callback can fire
        // while it is true. Because the skip link leaves composition, its saved dialog flag is
        // discarded and the dialog comes back closed when loading ends.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The 40dp vertical padding sits inside the box's 16dp padding, which gives the
                // loading panel 56dp of space above and below the spinner.
                CircularProgressIndicator(modifier = Modifier.padding(vertical = 40.dp))
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(title, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)

                // The subtitle is optional and only shown when provided
                subtitle?.let {
                    Text(
                        it,
                        fontSize = 17.sp,
                        color = colorResource(id = R.color.minimum)
                    )
                }

                // When hidden, the skip link and its dialog state are dropped from composition
                // entirely, not just made invisible.
                if (!skipFormButtonHidden) {
                    SkipFormButtonWithDialog(
                        onSkipClick = { delegate?.didTapSkipFormButton() },
                        onSkipAllClick = { delegate?.didTapSkipAllOptionalFormButton() }
                    )
                }

                // Exactly one of the exit button and the submit button is shown in the normal
                // state. The exit button reports through didTapSkipFormButton, the same callback
                // as the dialog's continue option.
                if (submitButtonHidden) {
                    ExitButton(text = secondaryButtonText) {
                        delegate?.didTapSkipFormButton()
                    }
                } else {
                    // submitButtonEnabled defaults to false, so callers must opt in to a tappable
                    // submit. A disabled Button ignores clicks, so didTapAssignSubmitButton cannot
                    // fire then.
                    AssignSubmitButton(
                        enabled = submitButtonEnabled,
                        text = submitButtonText
                    ) {
                        delegate?.didTapAssignSubmitButton()
                    }
                }
            }
        }
    }
}

@Composable
private fun SkipFormButtonWithDialog(
    onSkipClick: () -> Unit,
    onSkipAllClick: () -> Unit
) {
    // rememberSaveable keeps the dialog open across activity recreation. A plain remember would
    // close it on rotation.
    var showDialog by rememberSaveable { mutableStateOf(false) }

    if (showDialog) {
        // Back press or a tap outside only closes the dialog and calls neither skip callback.
        Dialog(
            onDismissRequest = { showDialog = false },
        ) {
            Surface {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(top = 6.dp, bottom = 22.dp),
                        text = stringResource(id = R.string.ocf_skip_form_dialog_title),
                        color = colorResource(id = R.color.ocf_colorLabelSecondary).copy(alpha = 0.6f),
                        fontSize = 16.sp
                    )
                    // The callback runs before the flag is cleared, so the dialog is still showing
                    // when the delegate handles the tap.
                    TextButton(
                        onClick = {
                            onSkipClick()
                            showDialog = false
                        },
                        modifier = Modifier
                            .semantics { testTag = "${TEST_TAG_PREFIX}_skip_dialog_button" }
                            .align(Alignment.End),
                    ) {
                        Text(
                            text = stringResource(id = R.string.ocf_skip_form_dialog_continue),
                            color = MaterialTheme.colors.primary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    // Same order as the continue option, but reports
                    // didTapSkipAllOptionalFormButton instead.
                    TextButton(
                        onClick = {
                            onSkipAllClick()
                            showDialog = false
                        },
                        modifier = Modifier
                            .semantics { testTag = "${TEST_TAG_PREFIX}_skip_all_dialog_button" }
                            .align(Alignment.End),
                    ) {
                        Text(
                            text = stringResource(id = R.string.ocf_skip_all_forms),
                            color = MaterialTheme.colors.primary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    // Cancel only closes the dialog and reports nothing to the caller.
                    TextButton(
                        onClick = { showDialog = false },
                        modifier = Modifier
                            .semantics { testTag = "${TEST_TAG_PREFIX}_cancel_dialog_button" }
                            .align(Alignment.End),
                    ) {
                        Text(
                            text = stringResource(id = R.string.ocf_cancel_form),
                            color = MaterialTheme.colors.primary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }

    // Padding is applied before clickable, so the 10dp vertical space is outside the touch area
    // and only the text itself opens the dialog.
    Text(
        modifier = Modifier
            .padding(vertical = 10.dp)
            .clickable { showDialog = true }
            .semantics { testTag = "${TEST_TAG_PREFIX}_skip_form_button" },
        text = stringResource(id = R.string.ocf_skip_form),
        color = MaterialTheme.colors.primary,
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
private fun ExitButton(text: String, onClick: () -> Unit) {
    // The top padding comes before the fixed height, so the 42dp applies to the button itself and
    // the 16dp gap sits above it, 58dp in total.
    Button(
        onClick = onClick,
        modifier = Modifier
            .semantics { testTag = "${TEST_TAG_PREFIX}_exit_button" }
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(42.dp),
        border = BorderStroke(1.dp, MaterialTheme.colors.primary),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = OffWhitePrimary,
            contentColor = MaterialTheme.colors.primary
        ),
    ) {
        Text(text, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
private fun AssignSubmitButton(enabled: Boolean, text: String, onClick: () -> Unit) {
    // Unlike the exit button, this uses the default enabled colours and only overrides the
    // disabled ones, so the disabled state is drawn with the stroke and minimum colours.
    Button(
        onClick = onClick,
        modifier = Modifier
            .semantics { testTag = "${TEST_TAG_PREFIX}_submit_button" }
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(42.dp),
            enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            disabledBackgroundColor = colorResource(id = R.color.stroke),
            disabledContentColor = colorResource(id = R.color.minimum)
        )
    ) {
        Text(text, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    }
}

/*******************************************************************************************************/
/***************************************** Previews ****************************************************/
/*******************************************************************************************************/

@PreviewLightDark
@Composable
private fun SubmitPreview() {
    // Shows the enabled submit button with the skip link visible. No delegate is given, so taps in
    // the preview do nothing.
    DefaultOnCallTheme {
        FormBottomView(
            title = "Lysol wipes",
            subtitle = "From now on, we will be sending your prescriptions to this address:\nPalo Alto, California, 94301, USA",
            submitButtonText = "Submit",
            secondaryButtonText = "Exit",
            submitButtonEnabled = true
        )
    }
}

@PreviewLightDark
@Composable
private fun ExitPreview() {
    // Shows the exit button with no skip link, the layout used when submitButtonHidden and
    // skipFormButtonHidden are both true.
    DefaultOnCallTheme {
        FormBottomView(
            submitButtonText = "Submit",
            secondaryButtonText = "Exit",
            submitButtonEnabled = true,
            title = "Congratulations on starting\nyour treatment plan!",
            subtitle = "To verify your telehealth visit, click the button below.",
            submitButtonHidden = true,
            skipFormButtonHidden = true
        )
    }
}

@PreviewLightDark
@Composable
private fun LoadingPreview() {
    // Title, subtitle and button texts are passed but not drawn, because isLoading replaces them
    // with the spinner.
    DefaultOnCallTheme {
        FormBottomView(
            title = "Lysol wipes",
            subtitle = "From now on, we will be sending your prescriptions to this address:\nPalo Alto, California, 94301, USA",
            submitButtonText = "Submit",
            secondaryButtonText = "Exit",
            isLoading = true
        )
    }
}

@PreviewLightDark
@Composable
private fun RequiredFormPreview() {
    // submitButtonEnabled is left at its default of false and the skip link is hidden, so the only
    // action appears disabled.
    DefaultOnCallTheme {
        FormBottomView(
            title = "Lysol wipes",
            subtitle = "From now on, we will be sending your prescriptions to this address:\nPalo Alto, California, 94301, USA",
            submitButtonText = "Submit",
            secondaryButtonText = "Exit",
            skipFormButtonHidden = true
        )
    }
}
