/*
 * Renders a centered error state: a warning icon, a fixed bold headline, an optional
 * caller-supplied subtitle, and a retry button wired to the caller's callback. The preview
 * function shows it inside PreviewTheme with a sample subtitle.
 */
package ca.qualalor.oncallhealthandroid.myhealth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * Holds no state, so the caller owns the retry behaviour; onRetryClick defaults to a no-op, so the
 * button still shows but does nothing.
 */
@Composable
fun ErrorWithRetry(
    subtitle: String,
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier.padding(top = 16.dp),
    onRetryClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription leaves the icon out of accessibility announcements, so the
        // headline text below carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ic_exclamation_circle),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = colorResource(R.color.warning),
        )

        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.error_has_occurred),
            color = colorResource(R.color.text),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // isNotBlank skips both "" and whitespace such as "  ", so no empty Text is laid out.
        if (subtitle.isNotBlank()) {
            Text(
                text = subtitle,
                color = colorResource(R.color.text),
                fontSize = 15.sp,
                textAlign = TextAlign.Center,
            )
        }

        // The default buttonModifier is what adds the 16dp gap above the button, so a caller
        // passing its own modifier loses that gap unless it adds padding.
        Button(
            modifier = buttonModifier,
            onClick = onRetryClick,
        ) {
            Text(text = stringResource(R.string.retry))
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewErrorWithRetry() {
    PreviewTheme {
        ErrorWithRetry(subtitle = stringResource(R.string.error_retry_in_a_few_minutes))
    }
}
