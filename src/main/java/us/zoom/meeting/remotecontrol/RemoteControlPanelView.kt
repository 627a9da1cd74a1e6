/*
 * A frame layout that, whether built from code or from XML, fills itself with the remote-control
 * float panel's views once, at construction.
 */
package us.zoom.meeting.remotecontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import us.zoom.videomeetings.databinding.RemoteControlFloatPanelBinding

/**
 * The remote-control panel: the floater and the mouse views of remote_control_float_panel.
 */
class RemoteControlPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // The views go straight into this frame as its children, and the binding object is not
        // kept.
        RemoteControlFloatPanelBinding.inflate(LayoutInflater.from(context), this)
    }
}
