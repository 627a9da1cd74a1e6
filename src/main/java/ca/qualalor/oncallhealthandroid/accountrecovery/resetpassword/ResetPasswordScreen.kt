/*
 * Renders the password reset flow in Compose. A stateful entry point collects the view model's
 * state and picks the reset form or the confirmation, while a stateless overload draws the form
 * from a ResetPasswordUiState and callbacks so previews can feed it fixed data. The form's header
 * depends on whether a username is known, both password fields share one inline error, and a
 * positive lockout count disables every input and shows the remaining minutes. When a date of
 * birth is required, its field appears and the lockout or error message moves below it. Sign-in
 * navigation comes from the caller on both screens.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery.resetpassword

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.DateTextField
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import com.qualalor.oncallformkit.compose.PasswordTextField
import com.qualalor.oncallformkit.compose.RequiredLabel

import kotlin.math.ceil

/**
 * The enum shares its name with the composables below. A qualified entry such as
 * ResetPasswordScreen.RESET resolves to the enum, while a call with arguments resolves to a
 * function.
 */
enum class ResetPasswordScreen {
    RESET, CONFIRMATION
}

/**
 * A Double, so the lockout division below keeps fractions for ceil: 42 seconds gives 42 / 60.0 =
 * 0.7, shown as 1 minute, where whole-number division would give 0.
 */
private const val SECONDS_IN_MINUTE = 60.0

/**
 * Subscribes to the view model's state so every emitted copy recomposes the matching screen, and
 * binds the form's callbacks straight to view model methods.
 */
@Composable
fun ResetPasswordScreen(
    viewModel: ResetPasswordViewModel,
    onGoToSignInClick: () -> Unit = {},
) {
    val uiState by viewModel.uiState.collectAsState()

    // Only the screen value decides what is drawn. The confirmation receives just the sign-in
    // action, since it has no form.
    when (uiState.screen) {
        ResetPasswordScreen.RESET -> {
            ResetPasswordScreen(
                state = uiState,
                onNewPasswordChange = viewModel::onNewPasswordChange,
                onConfirmPasswordChange = viewModel::onConfirmNewPasswordChange,
                onDateOfBirthChange = viewModel::onDateOfBirthChange,
                onGoToSignInClick = onGoToSignInClick,
                onResetPasswordClick = viewModel::onResetPasswordClick,
            )
        }

        ResetPasswordScreen.CONFIRMATION -> {
            ResetPasswordConfirmationScreen(onGoToSignInClick = onGoToSignInClick)
        }

        else -> {}
    }
}

/**
 * Draws the reset form purely from state and callbacks, with no view model, which lets the
 * previews below render fixed cases. Every callback defaults to a no-op.
 */
@Composable
internal fun ResetPasswordScreen(
    state: ResetPasswordUiState,
    onNewPasswordChange: (String) -> Unit = {},
    onConfirmPasswordChange: (String) -> Unit = {},
    onDateOfBirthChange: (String) -> Unit = {},
    onGoToSignInClick: () -> Unit = {},
    onResetPasswordClick: () -> Unit = {},
) {
    // Any positive lockout count disables both password fields, the date field and the button.
    // Zero or a negative value leaves the form enabled.
    val isFormDisabled = state.lockoutSeconds > 0

    Scaffold(
        backgroundColor = colorResource(R.color.background),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(innerPadding)
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // An empty username selects the shorter header without the username line and sign-in
            // button. Any other value is shown in the phone header.
            if (state.username.isEmpty()) {
                EmailFirstPatientHeaderSection()
            } else {
                PhoneFirstPatientHeaderSection(
                    username = state.username,
                    onGoToSignInClick = onGoToSignInClick,
                )
            }

            // Both password fields receive the same inlineError, so a TOO_SHORT or DOES_NOT_MATCH
            // error marks and labels both of them at once.
            PasswordTextFieldWithError(
                labelRes = R.string.new_password,
                password = state.newPassword,
                enabled = !isFormDisabled,
                error = state.inlineError,
                onNewPasswordChange = onNewPasswordChange,
            )

            // The top padding goes to the label through the helper's modifier, spacing this field
            // from the one above.
            PasswordTextFieldWithError(
                labelRes = R.string.confirm_password,
                password = state.confirmNewPassword,
                enabled = !isFormDisabled,
                modifier = Modifier.padding(top = 24.dp),
                error = state.inlineError,
                onNewPasswordChange = onConfirmPasswordChange,
            )

            // With a date of birth required, the lockout and error messages are drawn after the
            // date field, so they appear under it instead of directly under the password fields.
            if (state.requireDOB) {
                RequiredLabel(
                    label = stringResource(R.string.date_of_birth),
                    modifier = Modifier.padding(top = 24.dp),
                    true,
                )
                // The field is outlined as an error only while an error string is present and the
                // form is not locked. During a lockout, only the minutes message signals the
                // problem.
                DateTextField(
                    modifier = Modifier.padding(top = 12.dp),
                    value = state.dateOfBirth,
                    enabled = !isFormDisabled,
                    isError = state.error != null && !isFormDisabled,
                    onSelectDate = onDateOfBirthChange,
                )

                // Lockout takes precedence: while lockoutSeconds is positive, the error string is
                // not shown even if set.
                if (isFormDisabled) {
                    // Rounds remaining seconds up to whole minutes: 61 seconds gives 61 / 60.0 ≈
                    // 1.02, shown as 2, and exactly 60 gives 1.
                    Text(
                        text = stringResource(
                            R.string.account_locked_x_min,
                            ceil(state.lockoutSeconds / SECONDS_IN_MINUTE).toInt(),
                        ),
                        modifier = Modifier.padding(top = 24.dp),
                        color = colorResource(R.color.alert),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                } else if (state.error != null) {
                    // The error is shown as raw text, not a resource, so whatever string the state
                    // holds, such as a remaining-attempts message, appears as is.
                    Text(
                        text = state.error,
                        modifier = Modifier.padding(top = 12.dp),
                        color = colorResource(R.color.alert),
                        fontSize = 13.sp,
                    )
                }
            } else if (isFormDisabled) {
                // Same lockout message as in the date-of-birth branch, placed directly under the
                // confirm field when no date field is shown.
                Text(
                    text = stringResource(
                        R.string.account_locked_x_min,
                        ceil(state.lockoutSeconds / SECONDS_IN_MINUTE).toInt(),
                    ),
                    modifier = Modifier.padding(top = 24.dp),
                    color = colorResource(R.color.alert),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            } else if (state.error != null) {
                // Without a date field, the error string appears here, in the same smaller style
                // and tighter spacing used in the date-of-birth branch.
                Text(
                    text = state.error,
                    modifier = Modifier.padding(top = 12.dp),
                    color = colorResource(R.color.alert),
                    fontSize = 13.sp,
                )
            }

            // The button is disabled only by lockout, not by empty or invalid fields. The click
            // passes no values, so the handler must work from state it already holds.
            Button(
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 32.dp)
                    .defaultMinSize(minHeight = 44.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    disabledBackgroundColor = colorResource(R.color.disabledBackground),
                    disabledContentColor = colorResource(R.color.minimum),
                ),
                enabled = !isFormDisabled,
                onClick = onResetPasswordClick,
            ) {
                Text(text = stringResource(R.string.reset_password), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Header for a known username. It titles the page as account recovery, shows the username after a
 * bold label, offers a way back to sign-in, then introduces the reset section after a divider.
 */
@Composable
private fun PhoneFirstPatientHeaderSection(
    username: String,
    onGoToSignInClick: () -> Unit = {},
) {
    Text(
        text = stringResource(R.string.account_recovery),
        modifier = Modifier.padding(top = 24.dp),
        color = colorResource(R.color.text),
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 36.sp,
    )
    Text(
        text = stringResource(R.string.reset_password_instructions),
        modifier = Modifier.padding(top = 12.dp),
        color = colorResource(R.color.text),
        fontSize = 17.sp,
    )
    // The label is bolded through a span while the colon and username stay at regular weight, all
    // within one Text.
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(R.string.username))
            }
            append(": ")
            append(username)
        },
        modifier = Modifier.padding(top = 24.dp),
        color = colorResource(R.color.text),
        fontSize = 17.sp,
    )
    // Zero content padding keeps the text button's label lined up with the surrounding text
    // instead of indented.
    TextButton(
        onClick = onGoToSignInClick,
        contentPadding = PaddingValues(0.dp),
    ) {
        GoToSignInButtonLabel()
    }
    Divider(
        modifier = Modifier.padding(top = 32.dp),
        color = colorResource(R.color.stroke),
    )
    Text(
        text = stringResource(R.string.reset_password),
        modifier = Modifier.padding(top = 24.dp),
        color = colorResource(R.color.text),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
    Text(
        text = stringResource(R.string.your_password_must_be_min_8_chars),
        modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
        color = colorResource(R.color.text),
        fontSize = 17.sp,
    )
}

/**
 * Header used when no username is known: just the title and the minimum-length rule, with no
 * sign-in link.
 */
@Composable
private fun EmailFirstPatientHeaderSection() {
    Text(
        text = stringResource(R.string.reset_password),
        modifier = Modifier.padding(top = 24.dp),
        color = colorResource(R.color.text),
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 36.sp,
    )
    Text(
        text = stringResource(R.string.your_password_must_be_min_8_chars),
        modifier = Modifier.padding(top = 12.dp, bottom = 24.dp),
        color = colorResource(R.color.text),
        fontSize = 17.sp,
    )
}

/**
 * Pairs a required label with a password field and, when an inline error is given, its message
 * below. The caller's modifier styles only the label, while the field keeps its own full width and
 * 12 dp top gap.
 */
@Composable
private fun PasswordTextFieldWithError(
    @StringRes labelRes: Int,
    password: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    error: ResetPasswordInlineError? = null,
    onNewPasswordChange: (String) -> Unit,
) {
    val isError = error != null

    RequiredLabel(
        label = stringResource(labelRes),
        modifier = modifier,
        true,
    )
    PasswordTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        value = password,
        placeholder = stringResource(labelRes),
        enabled = enabled,
        isError = isError,
        onValueChange = onNewPasswordChange,
    )
    // The message text comes from the entry's stringRes, so any new ResetPasswordInlineError entry
    // shows whatever resource it maps to.
    if (isError) {
        error?.stringRes?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier.padding(top = 4.dp),
                color = colorResource(R.color.alert),
                fontSize = 13.sp,
            )
        }
    }
}

/**
 * Static page with two texts and a sign-in button. It takes no state and, unlike the form, does
 * not scroll.
 */
@Composable
internal fun ResetPasswordConfirmationScreen(
    onGoToSignInClick: () -> Unit = {},
) {
    Scaffold(
        backgroundColor = colorResource(R.color.background),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.password_updated),
                modifier = Modifier.padding(top = 24.dp),
                color = colorResource(R.color.text),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 36.sp,
            )
            Text(
                text = stringResource(R.string.can_sign_in_with_new_password),
                modifier = Modifier.padding(top = 24.dp),
                color = colorResource(R.color.text),
                fontSize = 17.sp,
            )

            Button(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .defaultMinSize(minHeight = 44.dp)
                    .fillMaxWidth(),
                onClick = onGoToSignInClick,
            ) {
                GoToSignInButtonLabel()
            }
        }
    }
}

/**
 * Previews call the stateless overload with hand-built states, one per visual case. An empty
 * username selects EmailFirstPatientHeaderSection.
 */
@Preview
@Composable
fun PreviewResetPasswordScreenEmailClient() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(username = ""),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}

/**
 * A non-empty username switches to the phone header with the username line and sign-in link.
 */
@Preview
@Composable
fun PreviewResetPasswordScreenPhoneClient() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(username = "+1 555 0100"),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}

/**
 * requireDOB adds the date field below the password fields.
 */
@Preview
@Composable
fun PreviewResetPasswordScreenEmailClientWithDOB() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(
                username = "",
                requireDOB = true,
            ),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}

@Preview
@Composable
fun PreviewResetPasswordScreenPhoneClientWithDOB() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(
                username = "+1 555 0100",
                requireDOB = true,
            ),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}

/**
 * Filled, matching fields with no inline error set.
 */
@Preview
@Composable
fun PreviewResetPasswordScreenAllFieldsFilled() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(
                username = "+1 555 0100",
                newPassword = "A super sectre password",
                confirmNewPassword = "A super sectre password",
                requireDOB = true,
            ),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}

/**
 * Sets inlineError directly, so both password fields show the too-short message whatever values
 * they hold.
 */
@Preview
@Composable
fun PreviewResetPasswordScreenTooShortError() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(
                username = "+1 555 0100",
                newPassword = "A",
                confirmNewPassword = "A",
                inlineError = ResetPasswordInlineError.TOO_SHORT,
                requireDOB = true,
            ),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}

/**
 * Mismatched values with DOES_NOT_MATCH, which likewise appears under both fields.
 */
@Preview
@Composable
fun PreviewResetPasswordScreenDoesNotMatchError() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(
                username = "+1 555 0100",
                newPassword = "This super secret password",
                confirmNewPassword = "That very secret password",
                inlineError = ResetPasswordInlineError.DOES_NOT_MATCH,
                requireDOB = true,
            ),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}

/**
 * The confirmation screen takes no state, so its defaults suffice.
 */
@Preview
@Composable
fun PreviewResetPasswordScreenConfirmation() {
    PreviewTheme {
        ResetPasswordConfirmationScreen()
    }
}

/**
 * 42 seconds of lockout disables the form and, through ceil, reads as 1 minute.
 */
@Preview
@Composable
fun PreviewResetPasswordScreenEmailClientLockout() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(
                username = "",
                newPassword = "",
                confirmNewPassword = "",
                lockoutSeconds = 42,
            ),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}

@Preview
@Composable
fun PreviewResetPasswordScreenPhoneClientLockout() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(
                username = "+1 555 0100",
                newPassword = "",
                confirmNewPassword = "",
                lockoutSeconds = 42,
            ),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}

/**
 * With requireDOB and a lockout, the minutes message moves under the date field, and the date
 * field is disabled without an error outline.
 */
@Preview
@Composable
fun PreviewResetPasswordScreenPhoneClientDOBLockout() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(
                username = "+1 555 0100",
                newPassword = "",
                confirmNewPassword = "",
                requireDOB = true,
                lockoutSeconds = 42,
            ),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}

/**
 * An error string with requireDOB set appears under the date field when no lockout is active.
 */
@Preview
@Composable
fun PreviewResetPasswordScreenDOBError() {
    PreviewTheme {
        ResetPasswordScreen(
            state = ResetPasswordUiState(
                username = "+1 555 0100",
                newPassword = "This super secret password",
                confirmNewPassword = "This super secret password",
                error = "Invalid date of birth. You have 2 attempt(s) remaining",
                requireDOB = true,
            ),
            onNewPasswordChange = {},
            onConfirmPasswordChange = {},
            onGoToSignInClick = {},
            onResetPasswordClick = {},
        )
    }
}
