/*
 * Builds the content for an Nvf button: a single 18 dp vector icon, with no badge. Like the emoji
 * variant, it keeps the icon's own colors and signals a disabled state only by lowering alpha.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

/**
 * Returns a composable lambda for the caller to place in a slot; the icon resource is resolved
 * when that lambda runs.
 */
@Suppress("FunctionName")
@Composable
internal fun NvfButtonContent(enabled: Boolean, vectorIconId: Int): @Composable () -> Unit =
    {
        Icon(
            imageVector = ImageVector.vectorResource(id = vectorIconId),
            contentDescription = "",
            modifier = Modifier
                .size(18.dp)
                .alpha(
                    if (enabled) {
                        // An enabled button is drawn fully opaque.
                        1.0f
                    } else {
                        // A disabled button is drawn at 38 percent opacity.
                        0.38f
                    }
                ),
            tint = Color.Unspecified,
        )
    }
