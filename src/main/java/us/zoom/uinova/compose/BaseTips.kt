package us.zoom.uinova.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme

internal val cornerRadius = 20.dp
/**
 * Shared by the message and the bottom text; with their 16sp font this gives 2sp of extra line
 * spacing.
 */
internal val lineHeight = 18.sp

/**
 * A composable function that displays a reminder tips.
 *
 * @param modifier A modifier applied to this layout node.
 * @param containerColor The background color of the reminder tips.
 * @param textColor The color of the text within the reminder tips.
 * @param iconStart A composable function defining the start icon of the reminder tips.
 * @param textTitle The title text within the reminder tips.
 * @param message The main text message within the reminder tips.
 * @param bottomText The text displayed below the main message.
 * @param bottomTextContentDescription The content description for accessibility for the bottom text.
 * @param onBottomTextClick The callback function to execute when the bottom text is clicked.
 * @param rightText The text displayed on the right side of the reminder tips.
 * @param onRightTextClick The callback function to execute when the right text is clicked.
 * @param showRightIconButton Whether to show an icon button on the right side of the reminder tips.
 * @param iconButtonVector The image vector for the icon button.
 * @param iconButtonContentDescription The content description for accessibility for the icon button.
 * @param onRightIconButtonClick The callback function to execute when the icon button is clicked.
 */
@Composable
fun ZmBaseTip(
    modifier: Modifier = Modifier,
    containerColor: Color = LocalZMPrismColors.current.tipBackground,
    textColor: Color = LocalZMPrismColors.current.tipText,
    iconStart: @Composable (() -> Unit)? = null,
    textTitle: String? = null,
    message: String,
    bottomText: String? = null,
    bottomTextContentDescription: String? = null,
    onBottomTextClick: (() -> Unit)? = null,
    rightText: String? = null,
    onRightTextClick: (() -> Unit)? = null,
    showRightIconButton: Boolean = false,
    iconButtonVector: ImageVector? = null,
    iconButtonContentDescription: String? = null,
    onRightIconButtonClick: (() -> Unit)? = null,
) {
    // Focus target shared by the title and the message texts
    val requester = remember { FocusRequester() }

    // The shadow's elevation reuses the corner radius (20dp), so changing cornerRadius also
    // changes the shadow depth; the outer 8dp/4dp padding sits outside the shadow and clip.
    Box(
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .wrapContentSize()
            .shadow(
                elevation = cornerRadius,
                shape = RoundedCornerShape(cornerRadius),
                clip = true
            )
            .clip(RoundedCornerShape(cornerRadius))
            .background(containerColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The Row takes a fresh Modifier, as do the bottom and right texts, so any padding, size
        // or handlers passed in apply only to the Box.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 6.dp)
                .wrapContentWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconStart != null) {
                // sizeIn only caps the icon at 24dp per side; a smaller icon keeps its own size
                // and is not scaled up.
                Box(modifier = Modifier.sizeIn(maxWidth = 24.dp, maxHeight = 24.dp), contentAlignment = Alignment.TopStart) {
                    iconStart()
                }
            }
            // weight with fill = false lets the text column shrink to leave room for the right
            // text and icon, but never stretches it past its content width.
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .weight(weight = 1f, fill = false),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Check if the title text is not null or empty
                if (!StringUtils.isEmptyOrNull(textTitle) && textTitle != null) {
                    // Display the title
                    Text(
                        text = textTitle,
                        modifier = Modifier
                            .focusRequester(requester)
                            .focusable()
                            .clickable(onClick = { requester.requestFocus() }),
                        color = textColor,
                        fontSize = 20.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // Display the main message
                Text(
                    text = message,
                    modifier = Modifier
                        .focusRequester(requester)
                        .focusable()
                        .clickable(onClick = { requester.requestFocus() }),
                    color = textColor,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = lineHeight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5
                )
                // Check if the bottom text is not null
                if (bottomText != null) {
                    // Display the bottom text
                    Text(
                        text = bottomText,
                        modifier = Modifier
                            .wrapContentSize()
                            .semantics(mergeDescendants = false) {
                                // The Button role lets accessibility services treat the bottom
                                // text as an action rather than plain text.
                                role = Role.Button
                                // Without a description, the visible bottom text is what gets
                                // announced.
                                if (bottomTextContentDescription != null) {
                                    contentDescription = bottomTextContentDescription
                                }
                            }
                            .clickable {
                                // With a null onBottomTextClick the text still shows, is announced
                                // as a button, and a tap does nothing.
                                onBottomTextClick?.invoke()
                            },
                        color = LocalZMPrismColors.current.tipActionText,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start,
                        lineHeight = lineHeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                }
            }
            // Check if the right text is not null
            if (rightText != null) {
                // Display the right text
                Text(
                    text = rightText,
                    modifier = Modifier
                        .wrapContentSize()
                        .clickable {
                            // A null onRightTextClick leaves the text clickable, but a tap does
                            // nothing.
                            onRightTextClick?.invoke()
                        },
                    color = LocalZMPrismColors.current.tipActionText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Justify,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
            // Show the icon button if specified
            if (showRightIconButton && iconButtonVector != null) {
                // The icon appears only when showRightIconButton is true and iconButtonVector is
                // non-null; the flag alone shows nothing.
                Icon(
                    imageVector = iconButtonVector,
                    contentDescription = iconButtonContentDescription,
                    modifier = Modifier
                        .semantics(mergeDescendants = false) {
                            // The description is also passed to Icon itself; setting it here as
                            // well keeps it beside the Button role on this node.
                            if (iconButtonContentDescription != null) {
                                contentDescription = iconButtonContentDescription
                            }
                            role = Role.Button
                        }
                        .clickable {
                            // A null onRightIconButtonClick keeps the icon tappable and announced
                            // as a button, with no effect.
                            onRightIconButtonClick?.invoke()
                        }
                        .sizeIn(maxWidth = 18.dp, maxHeight = 18.dp),
                    tint = LocalZMPrismColors.current.tipIconTint,
                )
            }
        }
    }
}

/**
 * Preview of the meeting tips inside the Prism theme.
 */
@Composable
internal fun PreviewMeetingTips() {
    ZMPrismTheme(ZMPrismFlavor.DarkFlavor) {

    }
}
