/*
 * Defines two round icon buttons for the Prism theme, and previews that show their variants. Each
 * button turns a string resource into a spoken label, adding any extra text after a comma, and
 * puts that label on a merged semantics node. The inner icon has a null description, so only that
 * label is read. The toggle button builds its own Box with toggleable semantics. The plain button
 * wraps the Material3 IconButton. No state is kept here: the caller owns the checked value and
 * reacts to the callbacks.
 */
package us.zoom.uinova.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.uinova.R

/**
 * Square Box button that acts as a switch. isChecked is only read here: on a tap, onValueChange
 * gets the opposite value, and the caller must pass the new value back in. The background and the
 * icon do not change with isChecked.
 */
@Composable
fun ZmIconToggleButton(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    nameId: Int,
    size: Dp = 48.dp,
    enabled: Boolean = true,
    background: Color = LocalZMPrismColors.current.BackgroundDefault(),
    tint: Color = Color.Unspecified,
    shape: Shape = CircleShape,
    isChecked: Boolean,
    onValueChange: (Boolean) -> Unit,
    onClick: (() -> Unit)? = null,
    extraAccText: String? = null
) {
    val name = stringResource(nameId)
    // With a name of "Mute" and extra text "muted", the label is "Mute, muted". With no extra text
    // it is just "Mute".
    val accText = if (extraAccText == null) name else "$name, $extraAccText"

    // Order matters in this chain. Clipping comes before the background, so the fill takes the
    // shape instead of the square bounds. Semantics are merged here so the label covers the whole
    // button. When enabled is false, toggleable ignores taps but nothing in the look changes.
    val initModifier = modifier
        .size(size)
        .clip(shape)
        .background(background)
        .semantics(mergeDescendants = true) { contentDescription = accText }
        .toggleable(
            value = isChecked,
            enabled = enabled,
            role = Role.Switch,
            onValueChange = onValueChange
        )
    // An extra click handler is only attached when one is given
    val realModifier =
        if (onClick != null) initModifier.clickable(onClick = onClick) else initModifier

    Box(
        modifier = realModifier,
        contentAlignment = Alignment.Center,
    ) {
        // The icon is drawn at half the button size, so 48.dp gives 24.dp. The default
        // Color.Unspecified tint leaves the vector's own colors untouched.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(size / 2),
            tint = tint,
        )
    }
}

/**
 * Renders a checked button, two unchecked ones, a disabled one and a red-tinted one on a blue
 * background. This lets the variants be compared side by side.
 */
@Preview
@Composable
internal fun PreviewZmToggleButton() {
    ZMPrismTheme(ZMPrismFlavor.Default) {
        Column(
            modifier = Modifier
                .background(LocalZMPrismColors.current.Blue700())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            ZmIconToggleButton(
                icon = ImageVector.vectorResource(R.drawable.zm_ic_mic_small),
                nameId = R.string.system_comp_ios_leave_meeting_btn,
                isChecked = true,
                onValueChange = {},
                size = 48.dp
            )

            ZmIconToggleButton(
                icon = ImageVector.vectorResource(R.drawable.zm_ic_mic_small),
                nameId = R.string.system_comp_ios_leave_meeting_btn,
                isChecked = false,
                onValueChange = {},
                size = 48.dp
            )
            ZmIconToggleButton(
                icon = ImageVector.vectorResource(R.drawable.zm_ic_mic_small),
                nameId = R.string.system_comp_ios_leave_meeting_btn,
                isChecked = false,
                onValueChange = {},
                size = 48.dp
            )
            ZmIconToggleButton(
                icon = ImageVector.vectorResource(R.drawable.zm_ic_mic_small),
                nameId = R.string.system_comp_ios_leave_meeting_btn,
                isChecked = false,
                onValueChange = {},
                enabled = false,
                size = 48.dp
            )
            ZmIconToggleButton(
                icon = ImageVector.vectorResource(R.drawable.zm_ic_mic_small),
                nameId = R.string.system_comp_ios_leave_meeting_btn,
                isChecked = false,
                onValueChange = {},
                background = LocalZMPrismColors.current.BackgroundDefault(),
                tint = LocalZMPrismColors.current.Red700(),
                size = 48.dp
            )
        }
    }
}

/**
 * Clickable round button built on the Material3 IconButton, with the icon loaded from a drawable
 * id. The default Dp.Unspecified size adds no size limit, so IconButton's own default size
 * applies. Half of that value stays unspecified, so the icon also keeps its default size.
 */
@Composable
fun CircleButton(
    modifier: Modifier = Modifier,
    size: Dp = Dp.Unspecified,
    @DrawableRes iconId: Int,
    @StringRes nameId: Int,
    background: Color = LocalZMPrismColors.current.BackgroundDefault(),
    tint: Color = LocalZMPrismColors.current.IconDefault(),
    enabled: Boolean = true,
    onClick: () -> Unit,
    extraAccText: String? = null
) {
    val name = stringResource(nameId)
    val accText = if (extraAccText == null) name else "$name, $extraAccText"

    // Disabled state keeps the same colors; it is dimmed through alpha instead
    val initColors = IconButtonColors(
        containerColor = background,
        contentColor = tint,
        disabledContainerColor = background,
        disabledContentColor = tint
    )
    // Alpha is applied here and again on the icon, so a disabled icon ends at 0.5 × 0.5 = 0.25
    // opacity. The container ends at 0.5.
    IconButton(
        modifier = modifier
            .size(size)
            .alpha(if (enabled) 1f else 0.5f)
            .semantics(mergeDescendants = true) { contentDescription = accText },
        onClick = onClick,
        enabled = enabled,
        colors = initColors
    ) {
        // vectorResource expects iconId to point at a vector drawable, since it is loaded as an
        // ImageVector.
        Icon(
            modifier = Modifier
                .size(size / 2)
                .alpha(if (enabled) 1f else 0.5f),
            imageVector = ImageVector.vectorResource(iconId),
            contentDescription = null
        )
    }
}

/**
 * Shows a default-sized button, a 48.dp red-tinted one and another default one. This checks both
 * the unspecified and the fixed size paths.
 */
@Preview
@Composable
internal fun PreviewCircleButton() {
    ZMPrismTheme(ZMPrismFlavor.Default) {
        Column(
            modifier = Modifier
                .background(LocalZMPrismColors.current.Blue700())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            CircleButton(
                iconId = R.drawable.zm_ic_mic_small,
                nameId = R.string.system_comp_ios_leave_meeting_btn,
                onClick = {}
            )

            CircleButton(
                iconId = R.drawable.zm_ic_mic_small,
                nameId = R.string.system_comp_ios_leave_meeting_btn,
                background = LocalZMPrismColors.current.BackgroundDefault(),
                tint = LocalZMPrismColors.current.Red700(),
                onClick = {},
                size = 48.dp
            )

            CircleButton(
                iconId = R.drawable.zm_ic_mic_small,
                nameId = R.string.system_comp_ios_leave_meeting_btn,
                onClick = {}
            )
        }
    }
}
