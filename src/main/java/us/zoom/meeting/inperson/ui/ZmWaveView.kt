/*
 * Draws an audio waveform as one vertical line per sample, spread evenly across a full-width
 * canvas of fixed height and centred on its middle row. Every sample is multiplied by 5 before it
 * is drawn, whether or not show is set. The show flag only decides whether remember caches the
 * scaled list or the list is rebuilt on each recomposition.
 */
package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AudioWaveformView(
    modifier: Modifier = Modifier,
    audioData: List<Int>,
    waveColor: Color = Color.White,
    lineHeight: Dp = 48.dp,
    lineWidth: Float = 2f,
    show : Boolean = false
) {
    // includes the mock data
    val audioDataModel = remember(audioData, show) {
        if (show) {
            // mock test data
            audioData.map { it *5 }
        } else {
            null
        }
    } ?: audioData.map {
        // add scale to visually test
        (it*5)
    }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(lineHeight)
    ) {
        val centerY = size.height / 2f
        // With a width of 300 px and 10 samples the spacing is 30, so lines sit at x = 0, 30, …,
        // 270. An empty list draws nothing because the loop below never runs.
        val barSpacing = size.width / audioDataModel.size

        for (i in audioDataModel.indices) {
            val amplitude = audioDataModel[i].toFloat()

            // A raw sample of 4 becomes an amplitude of 20, so its line runs from centerY - 20 to
            // centerY + 20, which is 40 px tall.
            val startY = centerY - amplitude
            val endY = centerY + amplitude

            drawLine(
                color = waveColor,
                start = Offset(x = i * barSpacing, y = startY),
                end = Offset(x = i * barSpacing, y = endY),
                strokeWidth = lineWidth,
            )
        }
    }
}
