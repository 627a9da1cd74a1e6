/*
 * Builds a header inside a ConstraintLayout scope. It places either a back button or an empty
 * placeholder at the start, a bold title of up to two lines between that and the controls, and a
 * top-aligned row of icon buttons at the end. It reads the scope's helpers hash, resets the scope,
 * rebuilds every constraint, and calls onHelpersChanged if the hash differs afterwards. The
 * file-level suppression gives access to helpersHashCode and reset, which are not normally visible
 * here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

/**
 * Content of the header's ConstraintLayout: an optional back button, the title
 * and a row of icon buttons with optional badges.
 */
@Composable
internal fun ConstraintLayoutScope.HeaderTitleAndControlsContent(
    backButton: HeaderIconButton?,
    title: String,
    iconTint: Color,
    iconButtons: List<HeaderIconButton>,
    onHelpersChanged: () -> Unit,
) {
    // Read before reset so the check at the end can tell whether this composition changed the
    // helpers.
    val useBarrierCalculationHash = helpersHashCode

    // Clears constraints left by earlier compositions, so refs are rebuilt from scratch on every
    // pass.
    reset()

    val (backButtonRef, titleRef, controlsRef) = createRefs()

    if (backButton != null) {
        IconButton(
            modifier = Modifier.constrainAs(backButtonRef) {
                // Centers the back button vertically on the title, whose top is pinned to the
                // parent top.
                top.linkTo(titleRef.top)
                bottom.linkTo(titleRef.bottom)
                start.linkTo(parent.start)
            },
            onClick = backButton.onClick,
            content = {
                headerBackButtonContent(
                    backButton = backButton,
                    iconTint = iconTint,
                )
            },
        )
    } else {
        // Keeps backButtonRef constrained when there is no back button, even though the title then
        // links to parent.start instead.
        Box(modifier = Modifier.constrainAs(backButtonRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        })
    }

    Text(
        modifier = Modifier.constrainAs(titleRef) {
            top.linkTo(parent.top)
            start.linkTo(if (backButton != null) backButtonRef.end else parent.start)
            end.linkTo(controlsRef.start)
            // Stretches the title across the space between its start anchor and the controls, so
            // long text ellipsizes after two lines instead of running under the buttons.
            width = Dimension.fillToConstraints
        },
        text = title,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )

    Row(
        modifier = Modifier.constrainAs(controlsRef) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        for (button in iconButtons) {
            // Each button gets its own leading 12dp gap, including the first, so three buttons add
            // 36dp.
            Spacer(modifier = Modifier.padding(start = 12.dp))
            Box(contentAlignment = Alignment.TopStart) {
                IconButton(
                    onClick = button.onClick,
                    content = {
                        headerIconButtonContent(
                            iconButton = button,
                            iconTint = iconTint
                        )
                    },
                )
                if (button.showBadge) {
                    // The Box stacks its children, so the badge is drawn over the button's top-end
                    // corner.
                    Badge(Modifier.align(Alignment.TopEnd))
                }
            }
        }
    }

    // Let the layout know when the helpers (e.g. barriers) changed during this composition
    if (helpersHashCode != useBarrierCalculationHash) {
        onHelpersChanged()
    }
}

@Composable
private fun headerBackButtonContent(backButton: HeaderIconButton, iconTint: Color) {
    HeaderButtonIcon(backButton, iconTint)
}

/**
 * Both content helpers draw the same icon through HeaderButtonIcon.
 */
@Composable
private fun headerIconButtonContent(iconButton: HeaderIconButton, iconTint: Color) {
    HeaderButtonIcon(iconButton, iconTint)
}
