/*
 * Draws a full-width Material button that shows an optional start icon, a label and an optional
 * trailing spinner in one row, with colors that follow the enabled flag. The five preview
 * functions each wrap one setup in PreviewTheme so the enabled, disabled, destructive, icon and
 * loading states appear in the tooling. The button holds no state of its own: callers own the
 * enabled flag, the loading flag and the click handler.
 */
package ca.qualalor.oncallhealthandroid.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.ui.theme.OCTextStyles
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * enabled defaults to false, so a caller that leaves it out gets a disabled button that ignores
 * clicks. startIconResourceId of 0 means no icon is drawn.
 */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    @DrawableRes startIconResourceId: Int = 0,
    showLoadingIndicator: Boolean = false,
    enabledColor: Color = MaterialTheme.colors.primary,
    enabled: Boolean = false,
    onClick: () -> Unit = {},
) {
    // fillMaxWidth is chained after the caller's modifier, so a width the caller sets earlier in
    // its chain still limits the button.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = enabledColor,
            contentColor = colorResource(id = if (enabled) R.color.white else R.color.minimum),
            disabledBackgroundColor = colorResource(id = R.color.stroke),
            disabledContentColor = colorResource(id = R.color.minimum)
        ),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // 0 is the no-icon value here because Android never assigns 0 as a resource id, so
            // painterResource is only reached with a real drawable.
            if (startIconResourceId != 0) {
                Icon(
                    painter = painterResource(id = startIconResourceId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(17.dp)
                )
            }
            Text(text = text, style = OCTextStyles.button)
            // The spinner uses the same 17dp size and 4dp gap as the icon, mirrored to the other
            // side. It does not disable the button, so with enabled true the click still fires
            // while loading.
            if (showLoadingIndicator) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(17.dp),
                    color = colorResource(id = R.color.minimum)
                )
            }
        }
    }
}

/**
 * Each preview passes only the parameters its state needs and leaves the rest at their defaults.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun PreviewPrimaryButtonPrimary() {
    PreviewTheme(
        content = {
            PrimaryButton(
                text = stringResource(id = R.string.submit),
                enabled = true
            )
        }
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun PreviewPrimaryButtonDisabled() {
    PreviewTheme(
        content = {
            PrimaryButton(
                text = stringResource(id = R.string.submit),
                enabled = false
            )
        }
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun PreviewPrimaryButtonDestructive() {
    // Only the background moves to the theme's error color; the content colors still follow the
    // enabled flag.
    PreviewTheme(
        content = {
            PrimaryButton(
                text = stringResource(id = R.string.submit),
                enabledColor = MaterialTheme.colors.error,
                enabled = true
            )
        }
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun PreviewPrimaryButtonPrimaryIcon() {
    PreviewTheme(
        content = {
            PrimaryButton(
                text = stringResource(id = R.string.submit),
                enabled = true,
                startIconResourceId = R.drawable.ic_logout,
            )
        }
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
fun PreviewPrimaryButtonLoadingIndicator() {
    PreviewTheme(
        content = {
            PrimaryButton(
                text = stringResource(id = R.string.submit),
                enabled = true,
                showLoadingIndicator = true
            )
        }
    )
}
