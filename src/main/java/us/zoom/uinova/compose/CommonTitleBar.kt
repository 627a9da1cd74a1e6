package us.zoom.uinova.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** A TitleBar with the minimize button on the left and the more button (or its custom content) on the right. */
@Composable
fun CommonTitleBar(
    showTitleBar: Boolean = true,
    onClickMinimize: () -> Unit,
    minimizeIcon: ImageVector,
    minimizeBtnHint: String,
    moreIcon: ImageVector? = null,
    moreBtnContent: (@Composable () -> Unit)? = null,
) {
    if (!showTitleBar) return
    TitleBar(
        onLeftClick = onClickMinimize,
        iconLeft = minimizeIcon,
        leftAxText = minimizeBtnHint,
        iconRight = moreIcon,
        rightContent = moreBtnContent,
    )
}
