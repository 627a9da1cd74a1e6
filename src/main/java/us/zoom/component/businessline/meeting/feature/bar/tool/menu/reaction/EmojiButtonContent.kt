/*
 * Builds the visual content for an emoji button as a Box: a 24 dp vector icon, with an optional
 * speaker badge drawn on top of it. Disabled buttons are dimmed only through alpha, because the
 * tint is Unspecified and the icon keeps its own colors.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu.reaction

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import us.zoom.videomeetings.R

/**
 * Returns a composable lambda instead of emitting UI directly. The caller must place the result in
 * a composition slot, such as a button's content, and resources resolve only when that lambda
 * runs.
 */
@Suppress("FunctionName")
@Composable
internal fun EmojiButtonContent(enabled: Boolean, vectorIconId: Int, audible: Boolean): @Composable () -> Unit =
    {
        Box {
            Icon(
                imageVector = ImageVector.vectorResource(id = vectorIconId),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .alpha(
                        if (enabled) {
                            // An enabled button is drawn fully opaque.
                            1.0f
                        } else {
                            // A disabled button drops to 38 percent opacity.
                            0.38f
                        }
                    ),
                tint = Color.Unspecified,
            )

            // Speaker badge in the bottom-end corner for emojis that play a sound
            if (audible) {
                // The badge has no alpha modifier, so it stays fully opaque even when the button
                // is disabled. FillBounds stretches the drawable to exactly 12 by 10 dp whatever
                // its own aspect ratio, and the 2 dp bottom padding lifts it off the Box edge.
                Image(
                    painter = painterResource(
                        id = R.drawable.icon_reaction_speaker,
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                        .width(12.dp)
                        .height(10.dp)
                        .align(Alignment.BottomEnd),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }
    }
