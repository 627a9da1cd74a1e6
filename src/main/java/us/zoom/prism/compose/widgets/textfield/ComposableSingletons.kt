/*
 * Holds composable lambdas that draw three sample columns of text fields, one each for the
 * Borderless, Outlined and Filled variations, plus small magnifier icon lambdas that those columns
 * pass in as leading icons. Each column stacks eight Large fields: a first group of four without
 * label or supporting text, then a second group of four with both, split by a wider gap. Within
 * each group the fields run through the Normal, Hovered, Error and Disabled states in that order,
 * and only the Hovered field gets a leading icon. The object has no mutable state; every lambda is
 * a val created once when the object is first accessed and can be composed any number of times.
 */
package us.zoom.prism.compose.widgets.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.icons.outlined.Magnifier
import us.zoom.prism.compose.theme.ZMPrismColors

/**
 * Sample text field layouts, one per variation, each showing every state with and without
 * label and supporting text, plus the magnifier icons they use.
 */
internal object ComposableSingletons {

    /**
     * Magnifier icon at 20 dp, tinted with the theme's icon color; lambda3 uses it as the leading
     * icon of its unlabeled Hovered field.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            PrismIcons.Outlined.Magnifier,
            "",
            Modifier.size(20.dp),
            ZMPrismColors.colors.iconColor
        )
    }
    /**
     * Same content as lambda1, but used by the labeled Hovered field of lambda3, so each of those
     * two fields refers to its own lambda.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            PrismIcons.Outlined.Magnifier,
            "",
            Modifier.size(20.dp),
            ZMPrismColors.colors.iconColor
        )
    }
    /**
     * Borderless sample column. Background is applied before padding, so the theme background also
     * fills the 10 dp padding around the fields; swapping the two modifiers would leave that
     * padding unpainted.
     */
    val lambda3: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(ZMPrismColors.colors.backgroundColor)
                .padding(10.dp)
        ) {
            // Normal state with an empty value; this is the only field in the unlabeled group
            // given a placeholder. Every field in the column uses fillMaxWidth, so it spans the
            // column width less the 10 dp padding on each side.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "",
                onValueChange = {},
                placeholder = "Outlined Hint",
                size = TextFieldSize.Large,
                state = TextFieldState.Normal,
                variation = TextFieldVariation.Borderless
            )
            // 10 dp is the gap between fields within the same group.
            Spacer(Modifier.height(10.dp))
            // Hovered is set through the state parameter, not derived from input. This and every
            // other field pass an onValueChange that discards its argument, so nothing here feeds
            // edits back into the constant value.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined",
                onValueChange = {},
                size = TextFieldSize.Large,
                state = TextFieldState.Hovered,
                variation = TextFieldVariation.Borderless,
                leadingIcon = lambda1
            )
            Spacer(Modifier.height(10.dp))
            // Error state with a non-empty value and no placeholder or icon.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Success",
                onValueChange = {},
                size = TextFieldSize.Large,
                state = TextFieldState.Error,
                variation = TextFieldVariation.Borderless
            )
            Spacer(Modifier.height(10.dp))
            // Disabled state ends the unlabeled group.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Error",
                onValueChange = {},
                size = TextFieldSize.Large,
                state = TextFieldState.Disabled,
                variation = TextFieldVariation.Borderless
            )
            // The 50 dp gap, five times the in-group spacing, marks where the unlabeled group ends
            // and the labeled group begins.
            Spacer(Modifier.height(50.dp))
            // The labeled group repeats the first group's four states and values in the same
            // order, adding the same label and supporting text to each, so every state can be
            // compared with and without them one above the other.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "",
                onValueChange = {},
                placeholder = "Outlined Hint",
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Normal,
                variation = TextFieldVariation.Borderless
            )
            Spacer(Modifier.height(10.dp))
            // The labeled Hovered field takes lambda2, not lambda1, as its leading icon.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined",
                onValueChange = {},
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Hovered,
                variation = TextFieldVariation.Borderless,
                leadingIcon = lambda2
            )
            Spacer(Modifier.height(10.dp))
            // Error state again, now with label and supporting text.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Success",
                onValueChange = {},
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Error,
                variation = TextFieldVariation.Borderless
            )
            Spacer(Modifier.height(10.dp))
            // Disabled state closes the Borderless column.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Error",
                onValueChange = {},
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Disabled,
                variation = TextFieldVariation.Borderless
            )
        }
    }
    /**
     * Leading icon for the unlabeled Hovered field of lambda6; its content matches lambda1.
     */
    val lambda4: @Composable () -> Unit = {
        Icon(
            PrismIcons.Outlined.Magnifier,
            "",
            Modifier.size(20.dp),
            ZMPrismColors.colors.iconColor
        )
    }
    /**
     * Leading icon for the labeled Hovered field of lambda6.
     */
    val lambda5: @Composable () -> Unit = {
        Icon(
            PrismIcons.Outlined.Magnifier,
            "",
            Modifier.size(20.dp),
            ZMPrismColors.colors.iconColor
        )
    }
    /**
     * Outlined sample column: same background, padding, values, spacing and state order as
     * lambda3, differing only in the variation passed and in taking its icons from lambda4 and
     * lambda5.
     */
    val lambda6: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(ZMPrismColors.colors.backgroundColor)
                .padding(10.dp)
        ) {
            // Each field sets its variation on its own, so changing this column's variation means
            // editing all eight calls.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "",
                onValueChange = {},
                placeholder = "Outlined Hint",
                size = TextFieldSize.Large,
                state = TextFieldState.Normal,
                variation = TextFieldVariation.Outlined
            )
            Spacer(Modifier.height(10.dp))
            // Unlabeled Hovered field, with lambda4 as its icon.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined",
                onValueChange = {},
                size = TextFieldSize.Large,
                state = TextFieldState.Hovered,
                variation = TextFieldVariation.Outlined,
                leadingIcon = lambda4
            )
            Spacer(Modifier.height(10.dp))
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Success",
                onValueChange = {},
                size = TextFieldSize.Large,
                state = TextFieldState.Error,
                variation = TextFieldVariation.Outlined
            )
            Spacer(Modifier.height(10.dp))
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Error",
                onValueChange = {},
                size = TextFieldSize.Large,
                state = TextFieldState.Disabled,
                variation = TextFieldVariation.Outlined
            )
            // Same 50 dp gap between the unlabeled and labeled groups as in lambda3.
            Spacer(Modifier.height(50.dp))
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "",
                onValueChange = {},
                placeholder = "Outlined Hint",
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Normal,
                variation = TextFieldVariation.Outlined
            )
            Spacer(Modifier.height(10.dp))
            // Labeled Hovered field, with lambda5 as its icon.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined",
                onValueChange = {},
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Hovered,
                variation = TextFieldVariation.Outlined,
                leadingIcon = lambda5
            )
            Spacer(Modifier.height(10.dp))
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Success",
                onValueChange = {},
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Error,
                variation = TextFieldVariation.Outlined
            )
            Spacer(Modifier.height(10.dp))
            // Disabled state closes the Outlined column.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Error",
                onValueChange = {},
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Disabled,
                variation = TextFieldVariation.Outlined
            )
        }
    }
    /**
     * Leading icon for the unlabeled Hovered field of lambda9.
     */
    val lambda7: @Composable () -> Unit = {
        Icon(
            PrismIcons.Outlined.Magnifier,
            "",
            Modifier.size(20.dp),
            ZMPrismColors.colors.iconColor
        )
    }
    /**
     * Leading icon for the labeled Hovered field of lambda9.
     */
    val lambda8: @Composable () -> Unit = {
        Icon(
            PrismIcons.Outlined.Magnifier,
            "",
            Modifier.size(20.dp),
            ZMPrismColors.colors.iconColor
        )
    }
    /**
     * Filled sample column, laid out like lambda3 and lambda6 but with every field passing the
     * Filled variation and using lambda7 and lambda8 for icons.
     */
    val lambda9: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .background(ZMPrismColors.colors.backgroundColor)
                .padding(10.dp)
        ) {
            // Normal state with an empty value and a placeholder, as in the other two columns.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "",
                onValueChange = {},
                placeholder = "Outlined Hint",
                size = TextFieldSize.Large,
                state = TextFieldState.Normal,
                variation = TextFieldVariation.Filled
            )
            Spacer(Modifier.height(10.dp))
            // Unlabeled Hovered field, with lambda7 as its icon; the reference is read when the
            // column composes, not when this property is initialized.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined",
                onValueChange = {},
                size = TextFieldSize.Large,
                state = TextFieldState.Hovered,
                variation = TextFieldVariation.Filled,
                leadingIcon = lambda7
            )
            Spacer(Modifier.height(10.dp))
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Success",
                onValueChange = {},
                size = TextFieldSize.Large,
                state = TextFieldState.Error,
                variation = TextFieldVariation.Filled
            )
            Spacer(Modifier.height(10.dp))
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Error",
                onValueChange = {},
                size = TextFieldSize.Large,
                state = TextFieldState.Disabled,
                variation = TextFieldVariation.Filled
            )
            // Same 50 dp gap between the unlabeled and labeled groups as in the other columns.
            Spacer(Modifier.height(50.dp))
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "",
                onValueChange = {},
                placeholder = "Outlined Hint",
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Normal,
                variation = TextFieldVariation.Filled
            )
            Spacer(Modifier.height(10.dp))
            // Labeled Hovered field, with lambda8 as its icon.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined",
                onValueChange = {},
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Hovered,
                variation = TextFieldVariation.Filled,
                leadingIcon = lambda8
            )
            Spacer(Modifier.height(10.dp))
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Success",
                onValueChange = {},
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Error,
                variation = TextFieldVariation.Filled
            )
            Spacer(Modifier.height(10.dp))
            // Disabled state closes the Filled column and the last of the three samples.
            ZMTextField(
                modifier = Modifier.fillMaxWidth(),
                value = "Outlined Error",
                onValueChange = {},
                label = "Label",
                supportingText = "Supporting Text",
                size = TextFieldSize.Large,
                state = TextFieldState.Disabled,
                variation = TextFieldVariation.Filled
            )
        }
    }
}
