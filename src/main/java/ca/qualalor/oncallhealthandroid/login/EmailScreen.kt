/*
 * Renders the username-or-email step of sign-in as a stateless Compose screen: everything it shows
 * comes from the LoginUiState passed in, and every edit or click goes out through a callback. The
 * height is split into a logo area on top and a form area below, weighted about one third to two
 * thirds. The form's error styling and message both depend on uiState.usernameError. Preview
 * functions at the end render the screen in empty, filled, error and dev-settings states, each in
 * light and dark.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.qualalor.oncallformkit.compose.OCTextField

/**
 * Column weights share out the remaining height in proportion, so 0.33 and 0.67 give the logo Box
 * about a third and the form Box about two thirds; these are public top-level constants, so other
 * files in the module can see them.
 */
const val ONE_THIRD = 0.33f
const val TWO_THIRD = 0.67f

@Composable
fun EmailScreen(
    uiState: LoginUiState,
    modifier: Modifier = Modifier,
    onUsernameChange: (String) -> Unit = {},
    onDevSettingsClick: () -> Unit = {},
    onNextClick: () -> Unit = {},
    onHelpClick: () -> Unit = {},
) {
    // The Scaffold supplies the background colour, and its innerPadding is applied to the Column
    // before the 24 dp horizontal padding.
    Scaffold(
        backgroundColor = colorResource(R.color.background),
    ) { innerPadding ->
        val errorDisplayed = uiState.usernameError != null

        Column(
            modifier = modifier
                .padding(innerPadding)
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
        ) {
            Box(
                modifier = Modifier
                    .weight(ONE_THIRD)
                    .fillMaxWidth(),
            ) {
                // The Dev Settings button is aligned top-start in the same Box as the logo, so the
                // two share that space; its label is a literal string rather than a resource.
                if (uiState.showDevSettings) {
                    Button(
                        modifier = Modifier
                            .defaultMinSize(minHeight = 44.dp)
                            .align(Alignment.TopStart),
                        onClick = onDevSettingsClick,
                        content = { Text(text = "Dev Settings") },
                    )
                }

                // An empty logoUrl selects the bundled drawable; any non-empty string is handed to
                // Coil as is, with no check here.
                if (uiState.logoUrl.isEmpty()) {
                    Image(
                        modifier = Modifier
                            .padding(horizontal = 13.dp)
                            .padding(bottom = 24.dp)
                            .align(Alignment.BottomCenter),
                        painter = painterResource(R.drawable.logo),
                        contentDescription = null,
                    )
                } else {
                    // Because size comes before padding, the 24 dp bottom padding sits inside the
                    // fixed 262 x 140 dp box, leaving 262 x 116 dp for the image.
                    AsyncImage(
                        modifier = Modifier
                            .size(width = 262.dp, height = 140.dp)
                            .padding(bottom = 24.dp)
                            .align(Alignment.BottomCenter),
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(uiState.logoUrl)
                            .build(),
                        contentDescription = null,
                    )
                }
            }

            Box(
                modifier = Modifier
                    .weight(TWO_THIRD)
                    .fillMaxWidth(),
            ) {
                Column {
                    // With an error, the 52 dp top gap drops to 0, so the form moves up while the
                    // extra error line shows below the field.
                    Text(
                        modifier = Modifier.padding(top = if (errorDisplayed) 0.dp else 52.dp),
                        text = stringResource(R.string.sign_in),
                        color = colorResource(R.color.text),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    // When usernameError is null, errorTextRes is null as well, so no message can
                    // show.
                    AccountTextField(
                        modifier = Modifier.padding(top = 24.dp),
                        value = uiState.username,
                        onValueChange = onUsernameChange,
                        isError = errorDisplayed,
                        errorTextRes = uiState.usernameError?.stringRes,
                    )

                    // Next stays enabled whatever the field holds; this screen does no validation
                    // and only calls onNextClick.
                    Button(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .defaultMinSize(minHeight = 44.dp)
                            .fillMaxWidth(),
                        onClick = onNextClick,
                        content = { Text(stringResource(R.string.next)) },
                    )

                    TextButton(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .defaultMinSize(minHeight = 44.dp)
                            .fillMaxWidth(),
                        onClick = onHelpClick,
                        content = {
                            Text(
                                stringResource(R.string.need_help),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        },
                    )
                }

                // Aligned to the bottom of the form Box and drawn after the Column, so it can
                // overlap the form when height is short; the version text is a literal passed as
                // the format argument of app_version.
                Text(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    text = stringResource(R.string.app_version, "4.06.0 (40600)"),
                    color = colorResource(R.color.minimum),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * value is passed to OCTextField unchanged.
 */
@Composable
private fun AccountTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    isError: Boolean = false,
    @StringRes errorTextRes: Int? = null,
) {
    // The label, field and optional message are stacked in a Column so that the caller's modifier
    // spaces them as one unit.
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.account),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )

        // Email keyboard with autocorrect off, so addresses are not altered while typing.
        OCTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            value = value,
            onValueChange = onValueChange,
            placeholder = stringResource(R.string.username_or_email),
            isError = isError,
            keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Email),
        )

        // isError alone only styles the field; the message also needs a non-null resource id.
        if (isError && errorTextRes != null) {
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(errorTextRes),
                color = colorResource(R.color.alert),
                fontSize = 13.sp,
            )
        }
    }
}

@Composable
@PreviewLightDark
fun PreviewEmailScreenEmpty() {
    PreviewTheme {
        EmailScreen(
            uiState = LoginUiState(
                username = "",
                usernameError = null,
            ),
        )
    }
}

@Composable
@PreviewLightDark
fun PreviewEmailScreenFilled() {
    PreviewTheme {
        EmailScreen(
            uiState = LoginUiState(
                username = "alex.sample@mail.example",
                usernameError = null,
            ),
        )
    }
}

/**
 * TOO_SHORT sets errorDisplayed, so this preview shows the heading with no top gap and the error
 * message under the field.
 */
@Composable
@PreviewLightDark
fun PreviewEmailScreenShortError() {
    PreviewTheme {
        EmailScreen(
            uiState = LoginUiState(
                username = "alex.sample@",
                usernameError = UsernameError.TOO_SHORT,
            ),
        )
    }
}

/**
 * Shows the NUMBERS_ONLY message text for a digits-only entry.
 */
@Composable
@PreviewLightDark
fun PreviewEmailScreenNumberError() {
    PreviewTheme {
        EmailScreen(
            uiState = LoginUiState(
                username = "12345@",
                usernameError = UsernameError.NUMBERS_ONLY,
            ),
        )
    }
}

/**
 * The only preview with showDevSettings true, so the only one showing the Dev Settings button.
 */
@Composable
@PreviewLightDark
fun PreviewEmailScreenDebug() {
    PreviewTheme {
        EmailScreen(
            uiState = LoginUiState(
                username = "",
                usernameError = null,
                showDevSettings = true,
            ),
        )
    }
}
