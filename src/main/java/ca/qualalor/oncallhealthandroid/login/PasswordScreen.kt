/*
 * Draws the password step of login from a LoginUiState and hands every user action back through
 * caller-supplied lambdas, so the screen keeps no input state of its own. A generic error in the
 * state is shown as a snackbar, and onMessageShown is reported once it has been dismissed. The
 * body splits the available height roughly one third to two thirds. The top part holds the back
 * button and an optional secure-login prompt; the bottom part holds the password field, its inline
 * error, and the sign-in and help buttons. While loading is true a small progress card is drawn as
 * well, and the preview functions render several fixed states.
 */
package ca.qualalor.oncallhealthandroid.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

import com.qualalor.oncallformkit.compose.PasswordTextField

/**
 * Opting in is needed for testTagsAsResourceId, which is set on the Scaffold so that test tags
 * below it, such as the password field's, are exposed as resource ids.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PasswordScreen(
    uiState: LoginUiState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onSecureLoginLinkClick: () -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onSignInClick: () -> Unit = {},
    onMessageShown: () -> Unit = {},
    onHelpClick: () -> Unit = {}
) {

    // remember keeps one host across recompositions, so a snackbar already showing or queued is
    // not lost when the state changes.
    val snackbarHostState = remember { SnackbarHostState() }

    // stringResource is composable, so the text is resolved here rather than inside the effect,
    // where composable calls are not allowed.
    uiState.genericError?.let { genericError ->
        val errorMessage = stringResource(id = genericError.stringRes)
        // The effect is keyed on both the error and its resolved text. A change to either one
        // cancels the running snackbar and starts a new one, for example after a locale change. If
        // genericError becomes null, this block is skipped and the effect leaves composition.
        // While the same error stays in the state with the same text, the effect is not
        // relaunched.
        LaunchedEffect(genericError, errorMessage) {
            snackbarHostState.showSnackbar(
                message = errorMessage,
            )
            // showSnackbar suspends until the snackbar is dismissed, so the error is reported as
            // shown only after it has left the screen. If the effect is cancelled first,
            // this line never runs.
            onMessageShown()
        }
    }

    // The caller's modifier is not used on the Scaffold; it is applied to the inner Column
    // instead.
    Scaffold(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                testTagsAsResourceId = true // Expose test tags as resource ids
            },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { snackbarData -> Snackbar(snackbarData = snackbarData) }
            )
        },
        backgroundColor = colorResource(R.color.background)
    ) { padding ->

                if (uiState.loading) {
                    // This is emitted alongside the form rather than in place of it. The field and
                    // buttons stay composed and have no enabled flag, so they can still be clicked
                    // while loading.
                    LoadingToast()
                }

                // The two child boxes split the height left after the Scaffold padding in 0.33 to
                // 0.67 weights. For example, 600dp becomes about 198dp for the top and about 402dp
                // for the form.
                Column(
                    modifier = modifier
                        .padding(padding)
                        .padding(horizontal = 24.dp, vertical = 0.dp)
                        .fillMaxWidth(),
                ) {
                    Box(
                        modifier = Modifier
                            .weight(0.33f)
                            .fillMaxWidth(),
                    ) {
                        // Only the top padding is set and no alignment is given, so the back
                        // button sits at the top-start of the upper box.
                        TextButton(
                            onClick = onBackClick,
                            modifier = Modifier.padding(top = 24.dp),
                            content = {
                                Text(
                                    text
                                    = stringResource(id = R.string.back).uppercase(),
                                )
                            }
                        )

                        // This prompt is aligned to the bottom of the upper box, so it sits just
                        // above the password form, apart from the back button.
                        if (uiState.showSecureLoginLink) {
                            Column(
                                modifier = Modifier
                                    .padding(bottom = 24.dp)
                                    .align(Alignment.BottomStart),
                            ) {
                                Text(
                                    text = stringResource(id = R.string.long_password),
                                    color = colorResource(id = R.color.text),
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                // Zero content padding lines the link text up with the heading
                                // above it instead of indenting it by the button's default
                                // padding.
                                TextButton(
                                    onClick = onSecureLoginLinkClick,
                                    contentPadding = PaddingValues(0.dp),
                                    content = {
                                        Text(
                                            text =
                                            stringResource(id
                                            = R.string.dont_get_this))
                                    })
                            }
                        }
                    }

                    Box(
                        modifier = Modifier
                            .weight(0.67f)
                            .fillMaxWidth(),
                    ) {
                        Column(
                            modifier = Modifier.align(Alignment
                                .BottomCenter),
                        ) {
                            Text(
                                text = stringResource(id = R.string.password),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            // The field's error styling depends only on whether passwordError is
                            // set, while the message below also needs the resource id.
                            val isPasswordError = uiState.passwordError != null
                            val passwordResId = uiState.passwordError?.stringRes
                            PasswordTextField(
                                value = uiState.password,
                                modifier = Modifier.semantics(
                                    mergeDescendants = false) {
                                        // This tag only becomes a resource id because the ancestor
                                        // Scaffold sets testTagsAsResourceId.
                                        testTag = "password_edit_text"
                                    }
                                    .fillMaxWidth()
                                    .padding(top = 12.dp),
                                isError = isPasswordError,
                                onValueChange = onPasswordChange
                            )
                            // passwordResId being non-null already implies isPasswordError. The
                            // null check also lets the compiler pass the id to stringResource as
                            // non-null.
                            if (isPasswordError && passwordResId != null) {
                                Text(
                                    text = stringResource(id = passwordResId),
                                    modifier = Modifier.padding(top = 4.dp),
                                    color = colorResource(id = R.color.alert),
                                    fontSize = 13.sp
                                )
                            }
                            // The click is forwarded as is, with no check of the password or of
                            // loading. The 116dp top padding sets the gap below the field or its
                            // error text.
                            Button(
                                onClick = onSignInClick,
                                modifier = Modifier
                                    .padding(top = 116.dp)
                                    .defaultMinSize(minHeight = 44.dp)
                                    .fillMaxWidth(),
                                content = {
                                    Text(text = stringResource(id = R.string
                                        .sign_in).uppercase())
                                }
                            )
                            // The enclosing Column is bottom-aligned, so this 42dp bottom padding
                            // sets the distance between the form and the bottom of the content
                            // area.
                            TextButton(
                                onClick = onHelpClick,
                                modifier = Modifier
                                    .padding(bottom = 42.dp)
                                    .defaultMinSize(minHeight = 44.dp)
                                    .fillMaxWidth(),
                                content = {
                                    Text(
                                        text =
                                            stringResource(id
                                            = R.string.need_help))
                                }
                            )
                        }
                    }
                }
            }
    }

@Composable
private fun LoadingToast() {
    // Filling the whole area lets the 125dp card be centred in the Scaffold content rather than in
    // a corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Surface(
            modifier = Modifier
                .size(125.dp)
                .align(Alignment.Center),
            shape = RoundedCornerShape(4.dp),
            color = colorResource(id = R.color.white),
            elevation = 1.dp
        ) {
            // The 36dp padding on every side leaves at most 53dp (125 − 2×36) for the indicator
            // inside the card.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(36.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

/**
 * Every preview uses the same 360×760dp device spec, so the fixed paddings and weight split can be
 * compared between states.
 */
@Preview(name = "Password Screen Empty",
    device = "spec:shape=Normal,width=360,height=760,unit=dp,dpi=420")
@Composable
fun PreviewPasswordScreenEmpty() {
    // This is a default-constructed state, so what it shows depends entirely on LoginUiState's
    // defaults.
    val uiState = LoginUiState()
    PreviewTheme {
        PasswordScreen(uiState = uiState)
    }
}

@Preview(name = "Password Screen Filled",
    device = "spec:shape=Normal,width=360,height=760,unit=dp,dpi=420")
@Composable
fun PreviewPasswordScreenFilled() {
    // Setting both a password and the link flag shows the filled field together with the
    // secure-login prompt in one render.
    val uiState = LoginUiState(
        password = "password",
        showSecureLoginLink = true
    )
    PreviewTheme {
        PasswordScreen(uiState = uiState)
    }
}

@Preview(name = "Password Screen Password Error",
    device = "spec:shape=Normal,width=360,height=760,unit=dp,dpi=420")
@Composable
fun PreviewPasswordScreenPasswordError() {
    // Only passwordError is set, which turns on the field's error styling and the message below
    // it.
    val uiState = LoginUiState(
        passwordError = PasswordError.INCORRECT
    )
    PreviewTheme {
        PasswordScreen(uiState = uiState)
    }
}

@Preview(name = "Password Screen Generic Error",
    device = "spec:shape=Normal,width=360,height=760,unit=dp,dpi=420")
@Composable
fun PreviewPasswordScreenGenericError() {
    // This exercises the snackbar path driven by LaunchedEffect rather than any inline error text.
    val uiState = LoginUiState(
        genericError = GenericError.UNKNOWN
    )
    PreviewTheme {
        PasswordScreen(uiState = uiState)
    }
}

@Preview(name = "Password Screen Secure Login Link",
    device = "spec:shape=Normal,width=360,height=760,unit=dp,dpi=420")
@Composable
fun PreviewPasswordScreenSecureLoginLink() {
    // Only the link flag is set, which shows the prompt above an empty password field.
    val uiState = LoginUiState(
        showSecureLoginLink = true
    )
    PreviewTheme {
        PasswordScreen(uiState = uiState)
    }
}
