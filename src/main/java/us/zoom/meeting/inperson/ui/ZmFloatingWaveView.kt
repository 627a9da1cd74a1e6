package us.zoom.meeting.inperson.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.prism.compose.theme.ZMPrismColors
import us.zoom.uinova.compose.AbsComposeFloatingView
import us.zoom.videomeetings.R

/**
 * The draggable overlay shown while the personal meeting page is in the background: elapsed time,
 * the waveform and the pause button of the controller's PiP state. A tap returns to the meeting.
 */
class ZmFloatingWaveView(
    ctx: Context,
    private val controller: ZmPersonalMeetingPageController
) : AbsComposeFloatingView(ctx) {

    override val composableContent: @Composable () -> Unit = {
        val item by controller.pipState.collectAsState()
        val des = stringResource(id = item.des)
        Row(
            modifier = Modifier
                .background(
                    ZMPrismColors.getColors().backgroundColor(),
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .semantics { contentDescription = des },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            renderDefaultTimeBar(item.time)
            if (item.isRecordingOn) {
                AudioWaveformView(
                    modifier = Modifier.width(64.dp),
                    audioData = item.listData,
                    waveColor = colorResource(id = R.color.border_border_primary),
                    lineWidth = 2f,
                    show = item.showAnimation
                )
            }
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

    /** Builds the view; [bottomMarginDp] is kept free below it while dragging. */
    fun prepare(bottomMarginDp: Float) {
        setBottomMargin(bottomMarginDp)
    }

    fun show(x: Int, y: Int) {
        showAt(x, y)
    }

    fun isShowing(): Boolean = isShowed()

    override fun onTapAt(x: Float, y: Float) {
        ZmPersonalMeetingMgr.getImpl()?.backToConf(context)
    }
}
