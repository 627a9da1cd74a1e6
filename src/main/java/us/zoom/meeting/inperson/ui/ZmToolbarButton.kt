/*
 * Draws a toolbar button as an icon over an optional small label inside a square box, with clicks
 * filtered by a time-based debounce. ToolbarButton resolves its accessibility strings, merges the
 * children's semantics onto the box, and attaches debouncedClickable only while enabled.
 * debouncedClickable wraps the caller's lambda in a remembered closure that compares the current
 * time against the last accepted click.
 */
package us.zoom.meeting.inperson.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.videomeetings.R

/**
 * Window in milliseconds that debouncedClickable uses when the caller passes no time.
 */
const val DEFAULT_DEBOUNCE_MILLIS = 1000

// Ignores clicks that arrive less than [time] ms after the last handled click.
@Composable
fun Modifier.debouncedClickable(
    time: Int = DEFAULT_DEBOUNCE_MILLIS,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
    // Starting at 0 lets the first click always pass, since the current epoch time far exceeds any
    // window; the value survives recomposition.
    var lastClickTime by remember { mutableStateOf(0L) }
    // Keyed on time and onClick, so a new lambda or window rebuilds the closure while
    // lastClickTime, held in its own remember, carries over. Example with 1000: a click at 5000
    // runs, 5600 is dropped (600 < 1000), and 6000 runs (1000 >= 1000).
    val debouncedOnClick = remember(time, onClick) {
            {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= time) {
                    onClick()
                    // Only accepted clicks move the timestamp, so the window counts from the last
                    // click that ran; if onClick throws, the timestamp stays unchanged.
                    lastClickTime = currentTime
                }
                Unit
            }
        }
    // The first three arguments are positional, in the order interactionSource, indication,
    // enabled.
    return clickable(
        interactionSource,
        indication,
        enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = debouncedOnClick
    )
}

@Composable
fun ToolbarButton(
    modifier: Modifier,
    iconResource: Int,
    @StringRes titleResource: Int,
    enabled: Boolean = true,
    smallMode: Boolean = false,
    showDescription: Boolean = true,
    @StringRes descriptionId: Int,
    onClick: () -> Unit) {
    // Strings are resolved here because stringResource is composable and cannot be called inside
    // the semantics lambda.
    val stateDisabled = stringResource(id = R.string.zm_accessbility_btn_disabled_453189)
    val name = stringResource(id = titleResource)
    // Fills the button phrase template with the descriptionId text.
    val accTextBuilder = StringBuilder()
        .append(stringResource(id = R.string.zm_accessibility_button_99142, stringResource(id = descriptionId)))
    Box(
        modifier = modifier
            .size(if (smallMode) { 56.dp } else { 68.dp })
            .alpha(if (enabled) 1f else 0.5f)
            .semantics(mergeDescendants = true) {
                // Only a disabled button announces a state.
                stateDescription = if (!enabled) {
                    stateDisabled
                } else {
                    ""
                }
                // Merged node reads the descriptionId text, not titleResource; the label's own semantics are
                // cleared below so the name is not announced as well.
                contentDescription = accTextBuilder.toString()
            }
            .then(if (enabled) {
                // No ripple is drawn; a disabled button gets no click handler, so taps do nothing
                // beyond showing the half alpha.
                Modifier.debouncedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onClick() },
                )
            } else {
                Modifier
            })
    ) {
        // The caller's modifier is reapplied to the Column, Image, Spacer and Text, so any size or
        // padding it carries repeats on each child.
        Column(
            modifier = modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon gives no description of its own; the box's merged description speaks for
            // the whole button.
            Image(
                modifier = modifier
                    .size(if (smallMode) { 36.dp } else { 48.dp }),
                painter = painterResource(id = iconResource),
                contentScale = ContentScale.FillBounds,
                contentDescription = ""
            )
            Spacer(modifier = modifier.height(4.dp))
            // The visible label shows the titleResource text and appears only when showDescription
            // is true.
            if (showDescription) Text(
                modifier = modifier.clearAndSetSemantics { },
                text = name,
                color = ZMPrismColors.colors.labelText,
                textAlign = TextAlign.Center,
                fontSize = 10.sp,
                lineHeight = 12.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}

@Preview
@Composable
fun PreviewToolbarButton() {
    // The preview renders under the light flavor of the Prism theme.
    ZMPrismTheme(
        flavor = ZMPrismFlavor.LightFlavor,
        content = {
    }
    )
}
