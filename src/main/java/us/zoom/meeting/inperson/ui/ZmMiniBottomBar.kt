package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import us.zoom.meeting.inperson.data.ToolbarState
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.videomeetings.R

/**
 * The collapsed bottom bar: elapsed time, the waveform and the pause button in one row. A tap on the
 * bar outside the button calls the item's onBarClick.
 */
@Composable
fun ZmMiniBottomBar(
    item: ToolbarState.MiniItem,
    time: Long,
    audioData: List<Int>,
    showAnimation: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { item.onBarClick() }
            .background(ZMPrismColors.getColors().backgroundColor())
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        renderDefaultTimeBar(time)
        AudioWaveformView(
            modifier = Modifier.weight(1f),
            audioData = audioData,
            waveColor = colorResource(id = R.color.border_border_primary),
            lineWidth = 2f,
            show = showAnimation
        )
        ToolbarButton(
            modifier = Modifier,
            iconResource = item.pause.iconId,
            titleResource = item.pause.nameId,
            enabled = item.pause.enabled,
            smallMode = true,
            showDescription = false,
            descriptionId = item.pause.accId,
            onClick = item.pause.onClick
        )
    }
}
