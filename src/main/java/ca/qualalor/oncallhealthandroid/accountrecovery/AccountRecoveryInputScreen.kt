/*
 * Renders the account-recovery form as a stateless composable: every value shown comes from
 * AccountRecoveryUiState, and every user action goes back to the caller through callbacks. The
 * caller owns the state and must pass in an updated uiState for typed text or a chosen date to
 * appear. A scrolling column stacks a back button, the title and instruction, the account
 * identifier field, the date-of-birth field and a Continue button. A single error in the state
 * both flags the account field and supplies the message shown under it. The previews render the
 * empty, filled, format-error and other-error states.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import ca.qualalor.oncallhealthandroid.compose.components.DateTextField
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import com.qualalor.oncallformkit.compose.OCTextField
import com.qualalor.oncallformkit.compose.RequiredLabel

@Composable
fun AccountRecoveryInputScreen(
    uiState: AccountRecoveryUiState,
    onBackClick: () -> Unit = {},
    onAccountIdentifierChange: (String) -> Unit = {},
    onDateOfBirthChange: (String) -> Unit = {},
    onContinueClick: () -> Unit = {},
) {
    // This is true for any non-null error, whatever its kind. It is the only error signal passed
    // down, and the date field receives none.
    val isError = uiState.error != null

    // Modifier order matters here. The scaffold's innerPadding is applied before verticalScroll,
    // so the scrolling area sits inside the scaffold insets. The 24dp horizontal padding comes
    // after the scroll, so it insets the content inside the scrolling viewport.
    Scaffold(
        backgroundColor = colorResource(R.color.background),
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back button only invokes onBackClick, which is a no-op by default, so navigation
            // happens only if the caller supplies it.
            TextButton(onBackClick, modifier = Modifier.padding(top = 24.dp)) {
                Text(text = stringResource(R.string.back), color = colorResource(R.color.primary), fontSize = 17.sp)
            }

            Text(
                text = stringResource(R.string.account_recovery),
                modifier = Modifier.padding(top = 24.dp),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.text),
            )

            Text(
                text = stringResource(R.string.account_recovery_instruction),
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 17.sp,
                color = colorResource(R.color.text),
            )

            // The error's string resource is read with a safe call. With no error, errorTextRes is
            // null and no message line is drawn.
            AccountTextField(
                modifier = Modifier.padding(top = 24.dp),
                value = uiState.accountIdentifier,
                onValueChange = onAccountIdentifierChange,
                isError = isError,
                errorTextRes = uiState.error?.stringRes,
            )

            Text(
                text = stringResource(R.string.date_of_birth),
                modifier = Modifier.padding(top = 24.dp),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.text),
            )

            Text(
                text = stringResource(R.string.date_of_birth_subtitle),
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 13.sp,
                color = colorResource(R.color.minimum),
            )

            // The stored dateOfBirth string is shown as given, and a selection is routed straight
            // to onDateOfBirthChange. The screen neither validates nor reformats the date.
            DateTextField(
                modifier = Modifier.padding(top = 12.dp),
                value = uiState.dateOfBirth,
                onSelectDate = onDateOfBirthChange,
            )

            // The button is not disabled for empty fields. Any checking of the inputs is left to
            // whatever handles onContinueClick.
            Button(
                onClick = onContinueClick,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .defaultMinSize(minHeight = 44.dp)
                    .fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.continue_button), fontSize = 17.sp)
            }
        }
    }
}

/**
 * Groups the label, subtitle, input and optional error text. The caller's modifier goes on the
 * outer Column, while the input applies its own fillMaxWidth and top padding.
 */
@Composable
private fun AccountTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    isError: Boolean = false,
    errorTextRes: Int? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label is marked as required unconditionally, whether or not the field has content.
        RequiredLabel(label = stringResource(R.string.email_phone_username), required = true)

        Text(
            text = stringResource(R.string.account_identifier_subtitle),
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 13.sp,
            color = colorResource(R.color.minimum),
        )

        // The placeholder reuses the label text. Autocorrect is turned off so that keyboard
        // suggestions do not alter typed emails, phone numbers or usernames.
        OCTextField(
            value = value,
            onValueChange = onValueChange,
            placeholder = stringResource(R.string.email_phone_username),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            isError = isError,
            keyboardOptions = KeyboardOptions(autoCorrect = false),
        )

        // Both conditions must hold for the message to appear. For example, isError true with
        // errorTextRes null flags the field but shows no text, and a resource without isError also
        // shows nothing.
        if (isError && errorTextRes != null) {
            Text(
                text = stringResource(errorTextRes),
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 13.sp,
                color = colorResource(R.color.alert),
            )
        }
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewAccountRecoveryScreenEmpty() {
    // Uses only AccountRecoveryUiState's defaults and leaves every callback at its no-op default.
    PreviewTheme {
        AccountRecoveryInputScreen(
            uiState = AccountRecoveryUiState()
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewAccountRecoveryScreenFilled() {
    PreviewTheme {
        // Filled state with no error, so neither the error flag nor the message appears.
        AccountRecoveryInputScreen(
            uiState = AccountRecoveryUiState(
                accountIdentifier = "john.doe@example.com",
                dateOfBirth = "1990-01-01",
            )
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewAccountRecoveryScreenFormatError() {
    PreviewTheme {
        // WRONG_FORMAT sets isError, so the account field is flagged and the error's stringRes is
        // shown beneath it.
        AccountRecoveryInputScreen(
            uiState = AccountRecoveryUiState(
                accountIdentifier = "+555-123-4567",
                dateOfBirth = "1990-01-01",
                error = AccountRecoveryError.WRONG_FORMAT,
            )
        )
    }
}

/**
 * OTHER is not about format, yet it still appears under the account field because
 * isError covers every error.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewAccountRecoveryScreenOtherError() {
    PreviewTheme {
        AccountRecoveryInputScreen(
            uiState = AccountRecoveryUiState(
                accountIdentifier = "john.doe@example.com",
                dateOfBirth = "1990-01-01",
                error = AccountRecoveryError.OTHER,
            )
        )
    }
}
