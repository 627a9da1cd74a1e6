/*
 * Holds Compose lambdas as object fields, so each one is created once rather than on every
 * recomposition. Three of them are identical 16dp volume icons. The fourth is a design-time
 * preview that renders VideoPreviewPanel with a fixed state inside a 400dp column.
 */
package us.zoom.component.features.joinflow.avpreview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.videomeetings.R

internal object ComposableSingletonsZmAVPreviewElementUIKt {

    /**
     * Draws the filled volume vector at 16dp. volumeIconLambdaAlt and volumeIconLambdaThird repeat
     * it exactly, so a change here must be copied to both to keep every use looking the same.
     */
    val volumeIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.icon_volume_fill),
            contentDescription = "",
            modifier = Modifier.size(16.dp)
        )
    }

    val volumeIconLambdaAlt: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.icon_volume_fill),
            contentDescription = "",
            modifier = Modifier.size(16.dp)
        )
    }

    val volumeIconLambdaThird: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.icon_volume_fill),
            contentDescription = "",
            modifier = Modifier.size(16.dp)
        )
    }


    /**
     * Sample state for previewing the panel. Mic and camera are disabled and the mic is on.
     */
    val previewLambda: @Composable () -> Unit = {
        val uiState = AVPreviewUIState(
            audioEnable = false,
            isAudioOn = true,
            videoEnable = false,
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.height(400.dp)
        ) {
            // The callbacks are no-ops, so toggling mic or camera in this preview changes nothing.
            // The red background makes the panel bounds easy to see.
            VideoPreviewPanel(
                bgColor = Color.Red,
                avPreviewUIState = uiState,
                onAudioValueChange = { },
                onVideoValueChange = { }
            )

        }
    }
}
