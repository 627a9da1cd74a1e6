/*
 * Shows a rounded, card-colored modal dialog with a header row holding the title and a close icon,
 * then a subtitle, caller-supplied extra content, an optional primary button and a secondary
 * button. The dialog's own dismiss request, the close icon and the secondary button all call the
 * same onDismiss callback, so callers handle closing in one place. A light/dark preview renders
 * the dialog with a sample primary button.
 */
package ca.qualalor.oncallhealthandroid.profile.notification.reminders

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.compose.components.PrimaryButton
import ca.qualalor.oncallhealthandroid.compose.components.SecondaryButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.PreviewTheme

/**
 * additionalField receives LazyItemScope because it is invoked inside the single list item below;
 * the secondary button is always shown and falls back to the cancel string when no resource is
 * given.
 */
@Composable
fun StackDialog(
    title: AnnotatedString,
    subtitleText: String = "",
    additionalField: @Composable LazyItemScope.() -> Unit = {},
    primaryButton: @Composable () -> Unit = {},
    @StringRes secondaryButtonTextRes: Int = R.string.cancel,
    onDismiss: () -> Unit = {},
) {
    // onDismissRequest is the platform path (back press or outside tap) and shares onDismiss with
    // both buttons.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("Surface"),
            shape = RoundedCornerShape(8.dp),
            color = colorResource(id = R.color.cardsInput),
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 32.dp)
            ) {
                // All content lives in one lazy item, so the list composes it as a single unit
                // instead of row by row.
                item {
                    Header(title, onDismiss)

                    // The subtitle Text is emitted even with the default empty string, so its 12dp
                    // top padding still adds space under the header.
                    Text(
                        text = subtitleText,
                        modifier = Modifier.padding(top = 12.dp),
                        fontSize = 13.sp,
                        color = colorResource(id = R.color.minimum),
                    )
                    additionalField()
                    primaryButton()
                    // This button is wired to onDismiss, not to a separate action, so it behaves
                    // like the close icon.
                    SecondaryButton(
                        text = stringResource(id = secondaryButtonTextRes),
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("CancelButton"),
                        onClick = onDismiss,
                    )
                }
            }
        }
    }
}

/**
 * With only these two weights in the row, the title takes 9 of 10 weight units (90%) of the header
 * width and the close icon 1 unit (10%).
 */
private const val TITLE_WEIGHT = 9f

private const val ICON_WEIGHT = 1f

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Header(title: AnnotatedString, onDismiss: () -> Unit = {}) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(TITLE_WEIGHT),
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )

        // Lets the close button keep its small size instead of the minimum touch target
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false
        ) {
            // The 24dp button wraps a 15dp icon, leaving a small margin of touch area around the
            // glyph.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier
                    .size(24.dp)
                    .weight(ICON_WEIGHT)
                    .testTag("CloseButton"),
            ) {
                CommonIcons.Close(Modifier.size(15.dp))
            }
        }
    }
}

/**
 * Renders the dialog in both light and dark themes with a filled subtitle and primary button.
 */
@PreviewLightDark
@Composable
fun PreviewStackDialog() {
    PreviewTheme {
        StackDialog(
            title = buildAnnotatedString {
                append("Title")
            },
            subtitleText = "My Subtitle",
            primaryButton = {
                PrimaryButton(
                    onClick = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("PrimaryButton"),
                    text = "Button"
                )
            }
        )
    }
}
