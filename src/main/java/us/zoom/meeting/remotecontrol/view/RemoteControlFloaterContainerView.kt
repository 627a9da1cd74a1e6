/*
 * A ConstraintLayout that fills itself with the floater layout on construction, whether it is
 * built from code or from XML.
 */
package us.zoom.meeting.remotecontrol.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import us.zoom.videomeetings.databinding.RemoteControlFloaterContainerViewBinding

/**
 * The remote-control floater: its buttons and hidden input from remote_control_floater_container_view.
 */
class RemoteControlFloaterContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The two-argument inflate adds the layout's views straight into this view, and the
        // binding itself is not kept.
        RemoteControlFloaterContainerViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
