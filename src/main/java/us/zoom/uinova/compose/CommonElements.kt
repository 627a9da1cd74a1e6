/*
 * Shared Compose pieces for ZMPrism-themed screens: a full-screen waiting panel, a
 * permission-denied alert, a leave-meeting menu and a title bar with optional icon buttons on each
 * side. Colors come from LocalZMPrismColors, and the previews wrap each piece in ZMPrismTheme to
 * provide them. The title bar draws both of its side buttons through TitleBarIcon, which takes its
 * icon size from the shared value below. The permission alert hands its layout to BaseDialog and
 * uses its confirm callback as the dismiss callback too.
 */
package us.zoom.uinova.compose

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismFlavor
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.widgets.button.ButtonSizes
import us.zoom.prism.compose.widgets.button.ZMBasicButtonVariations
import us.zoom.prism.compose.widgets.button.ZMPrismButton
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialogVariations
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.videomeetings.R

/**
 * Width of one touchable icon button. TitleBar uses it as the spacer width that balances a left
 * icon when the right side is hidden.
 */
private val iconButtonSize = 40.dp
private val iconSize = 24.dp

/**
 * Public getters for the private sizes; TitleBarIcon uses them as parameter defaults and for its
 * icon size.
 */
fun getIconButtonSize(): Dp = iconButtonSize
fun getIconSize(): Dp = iconSize

@Preview
@Composable
fun PreviewTitleBar() {
    ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
        TitleBar(
            modifier = Modifier,
            bgColor = LocalZMPrismColors.current.backgroundDefault,
            onLeftClick = {},
            iconLeft = Icons.AutoMirrored.Default.ArrowBack,
            leftAxText = "Back",
            title = "Title"
        )
    }
}

@Preview
@Composable
fun PreviewZmPermissionUnableAccessDialog() {
    ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
        zmPermissionUnableAccessDialog(
            permission = Manifest.permission.CAMERA,
            onConfirm = {}
        )
    }
}

@Preview
@Composable
fun PreviewIcon() {
    ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
    }
}

@Preview
@Composable
fun PreviewFullScreenWaitingPanel() {
    ZMPrismTheme(ZMPrismFlavor.SystemFlavor) {
        fullScreenWaitingPanel("Please wait...")
    }
}

/**
 * Fills all available space with the level-2 background and centers a rounded card that shows a
 * spinner above the message. The outer Box uses TopStart alignment, but the card overrides it with
 * align(Center), so only the card's own placement matters.
 */
@Composable
fun fullScreenWaitingPanel(
    content: String
) {
    // Background for the entire panel
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalZMPrismColors.current.backgroundLevel2),
        contentAlignment = Alignment.TopStart
    ) {

        // Layout the center content vertically with the message and progress
        Column(
            modifier = Modifier
                .background(
                    color = LocalZMPrismColors.current.backgroundDefault,
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(20.dp)  // Padding around the content
                .semantics(mergeDescendants = true) {
                    // Together with clearAndSetSemantics on the Text below, this makes the card
                    // one accessibility node that reads the message once, not once for the card
                    // and again for the text.
                    contentDescription = content
                }
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Display a circular progress indicator
            CircularProgressIndicator(
                modifier = Modifier
                    .size(35.dp),
                color = LocalZMPrismColors.current.textLevel2,
                strokeWidth = 3.dp
            )

            Spacer(modifier = Modifier.height(10.dp))  // Space between progress indicator and text

            // Display the message text below the progress indicator
            Text(
                text = content,
                modifier = Modifier.clearAndSetSemantics { },
                color = LocalZMPrismColors.current.textLevel2,  // Use textLevel2 color from theme
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
        }
    }
}

/**
 * Picks a title and message for an Android permission name, then shows a single OK dialog. For
 * example, CAMERA selects the camera strings, while READ_EXTERNAL_STORAGE and
 * WRITE_EXTERNAL_STORAGE share the storage strings. A permission with no branch leaves both texts
 * empty, but the dialog is still drawn with its OK button. The lookups sit inside the when
 * branches because stringResource can only be called during composition.
 */
@Composable
fun zmPermissionUnableAccessDialog(
    permission: String,
    onConfirm: () -> Unit
) {
    var title = ""
    var message = ""
    when (permission) {
        Manifest.permission.CAMERA -> {
            title = stringResource(id = R.string.zm_title_unable_access_camera)
            message = stringResource(id = R.string.zm_msg_unable_access_camera)
        }

        Manifest.permission.RECORD_AUDIO -> {
            title = stringResource(id = R.string.zm_title_unable_access_mic)
            message = stringResource(id = R.string.zm_msg_unable_access_mic)
        }

        Manifest.permission.READ_EXTERNAL_STORAGE -> {
            title = stringResource(id = R.string.zm_title_unable_access_storage)
            message = stringResource(id = R.string.zm_msg_unable_access_storage)
        }

        Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
            title = stringResource(id = R.string.zm_title_unable_access_storage)
            message = stringResource(id = R.string.zm_msg_unable_access_storage)
        }

        Manifest.permission.READ_PHONE_STATE -> {
            title = stringResource(id = R.string.zm_title_unable_access_phone_311356)
            message = stringResource(id = R.string.zm_msg_unable_access_phone_311356)
        }

        Manifest.permission.POST_NOTIFICATIONS -> {
            title = stringResource(id = R.string.zm_title_unable_access_notifications_437508)
            message = stringResource(id = R.string.zm_msg_unable_access_notifications_437508)
        }

        Manifest.permission.BLUETOOTH_CONNECT -> {
            title = stringResource(id = R.string.zm_title_unable_access_notifications_516165)
            message = stringResource(id = R.string.zm_msg_unable_access_notifications_516165)
        }
    }

    // Shape and all three colors are taken from fixed values or the Default alert variation and
    // passed to BaseDialog explicitly.
    val shape = RoundedCornerShape(28.dp)
    // Back press cannot close the dialog, but a tap outside can. Since onDismiss is
    // onConfirm, an outside tap runs the same callback as OK.
    val properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = true)
    val confirmText = stringResource(id = R.string.zm_btn_ok)
    val titleColor = ZMAlertDialogVariations.Default.colors.titleColor
    val containerColor = ZMAlertDialogVariations.Default.colors.containerColor
    val messageColor = ZMAlertDialogVariations.Default.colors.textColor

    // This composable keeps no visibility state, so the dialog stays on screen for as long as the
    // caller composes it. The caller must stop composing it inside onConfirm to close it.
    BaseDialog(
        onDismiss = onConfirm,
        confirmText = confirmText,
        onConfirm = onConfirm,
        title = title,
        message = message,
        shape = shape,
        containerColor = containerColor,
        titleColor = titleColor,
        messageColor = messageColor,
        properties = properties
    )
}

/**
 * Dark popup with a red Leave button above a Cancel button, both full width. Each button runs its
 * own callback first and then onDismiss, so the menu closes after either choice. When
 * onClickCancel is null, Cancel only dismisses. All colors are literals rather than theme tokens,
 * so the menu looks the same in every flavor.
 */
@Composable
private fun LeaveMeetingMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    onClickLeave: () -> Unit,
    onClickCancel: (() -> Unit)? = null
) {
    ZMMenu(
        modifier = Modifier
            .width(280.dp)
            .background(Color(0xFF101418)),
        expanded = expanded,
        onDismissRequest = onDismiss
    ) {
        val textColor = Color(0xFFFFFFFE)
        // Starts from the Primary button palette and overrides only the container and content
        // colors, so the palette's other colors stay as the variation defines them.
        val leaveColors = ZMBasicButtonVariations.Primary.getColors().copy(
            containerColor = Color(0xFFDD004A),
            contentColor = textColor
        )
        Column(
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            ZMPrismButton(
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Primary,
                text = stringResource(id = R.string.zm_btn_leave_conference),
                onClick = {
                    onClickLeave()
                    onDismiss()
                },
                colors = leaveColors
            )
            Spacer(modifier = Modifier.height(12.dp))
            ZMPrismButton(
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSizes.Large,
                variation = ZMBasicButtonVariations.Secondary,
                text = stringResource(id = R.string.zm_btn_cancel),
                onClick = {
                    onClickCancel?.invoke()
                    onDismiss()
                },
                textColor = textColor
            )
        }
    }
}

/**
 * Draws an icon in an IconButton, tinted with the theme's default icon color and sized by
 * getIconSize(). When onClick is null, the button stays clickable but a tap does nothing.
 */
@Composable
private fun TitleBarIcon(
    icon: ImageVector,
    axTxt: String = "",
    iconButtonSize: Dp = getIconButtonSize(),
    onClick: (() -> Unit)? = null
) {
    IconButton(
        onClick = { onClick?.invoke() }
    ) {
        Icon(
            imageVector = icon,
            contentDescription = axTxt,
            modifier = Modifier.size(getIconSize()),
            tint = LocalZMPrismColors.current.iconDefault
        )
    }
}

/**
 * Lays out a row with a left icon, a weighted title area and a right area. The title Box takes
 * weight 1f, so it fills the space between the sides. Its text is centered within that Box, not
 * within the whole bar. The default accessibility texts are resolved from string resources each
 * time the bar is composed without them.
 */
@Composable
fun TitleBar(
    modifier: Modifier = Modifier,
    bgColor: Color = Color.Transparent,
    onLeftClick: () -> Unit,
    iconLeft: ImageVector? = null,
    leftAxText: String = stringResource(id = R.string.zm_btn_close),
    title: String? = null,
    showRight: Boolean = true,
    onRightClick: (() -> Unit)? = null,
    iconRight: ImageVector? = null,
    rightAxText: String = stringResource(id = R.string.zm_btn_more_no_dot),
    rightContent: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier.background(bgColor),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The left icon appears only when iconLeft is set. onLeftClick is still required, but with
        // no icon nothing can ever invoke it.
        if (iconLeft != null) {
            TitleBarIcon(
                icon = iconLeft, axTxt = leftAxText, onClick = onLeftClick
            )
        }

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // A null title leaves the weighted Box empty. It still takes the middle space, so the
            // right-side content stays at the end of the row.
            title?.let {
                Text(
                    text = it,
                    color = LocalZMPrismColors.current.textLevel2,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Normal
                )
            }
        }

        // rightContent takes precedence over iconRight. If both are null, the right side is empty.
        // For example, showRight true, rightContent null and iconRight set gives an icon button
        // that reads rightAxText and calls onRightClick.
        if (showRight) {
            rightContent?.invoke()
            if (rightContent == null && iconRight != null) {
                TitleBarIcon(
                    icon = iconRight, axTxt = rightAxText, onClick = onRightClick
                )
            }
        } else {
            // When the right side is hidden, a spacer as wide as an icon button mirrors the left
            // icon. The title area then has equal space on both sides, so the title stays centered
            // across the whole bar. Without a left icon no spacer is added, since both sides are
            // already empty.
            if (iconLeft != null) {
                Spacer(modifier = Modifier.width(iconButtonSize))
            }
        }
    }
}
