/*
 * A FrameLayout that fills itself with the mouse-pointer layout on construction, whether it is
 * built from code or from XML.
 */
package us.zoom.meeting.remotecontrol.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import us.zoom.videomeetings.databinding.RemoteControlMouseContainerViewBinding

/**
 * The remote-control mouse pointer from remote_control_mouse_container_view.
 */
class RemoteControlMouseContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as parent adds the inflated views here, and the returned binding is
        // dropped.
        RemoteControlMouseContainerViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
