/*
 * Draws the confirmation step shown after a recovery request: a bold heading, an explanatory
 * paragraph, and a text link that returns control through onReturnToSignInClick. It keeps no state
 * of its own, and all text and colours come from app resources. A preview function renders it
 * inside PreviewTheme with the default callback.
 */
package ca.qualalor.oncallhealthandroid.accountrecovery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

@Composable
fun AccountRecoverySentScreen(
    onReturnToSignInClick: () -> Unit = {}
) {
    // The Scaffold's innerPadding is applied before the 24 dp side padding, so the content clears
    // the scaffold's own insets and then gets its margin.
    Scaffold(
        backgroundColor = colorResource(R.color.background)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.account_recovery_sent),
                modifier = Modifier.padding(top = 24.dp),
                color = colorResource(R.color.text),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )

            // Two string resources are joined with a blank line between them, so they show as two
            // paragraphs inside one Text rather than as two composables.
            Text(
                text = stringResource(R.string.account_recovery_sent_subtitle_1) +
                        "\n\n" +
                        stringResource(R.string.account_recovery_sent_subtitle_2),
                modifier = Modifier.padding(top = 24.dp),
                color = colorResource(R.color.text),
                fontSize = 17.sp
            )

            // Zero content padding removes the button's default inner padding, so the link text
            // lines up with the left edge of the text above it.
            TextButton(
                onClick = onReturnToSignInClick,
                modifier = Modifier.padding(top = 24.dp),
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    text = stringResource(R.string.return_to_sign_in),
                    color = colorResource(R.color.purple),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * The preview uses the default no-op callback, so tapping the link in the preview does nothing.
 */
@Preview
@Composable
fun PreviewAccountRecoverySentScreen() {
    PreviewTheme {
        AccountRecoverySentScreen()
    }
}
