/*
 * Builds the camera control bar, whose two buttons call the inherited zoomIn and zoomOut. These
 * calls reach the camera view only after the owner sets it as the touch control, and only when its
 * canZoomIn or canZoomOut returns true.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.videomeetings.R

class CameraShareControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseShareControlView(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        private const val TAG = "CameraShareControlView"
    }

    override fun initLayout() {
        View.inflate(context, R.layout.camera_share_out_control_ui_layout, this)
        findViewById<View>(R.id.zoomInButton).setOnClickListener(this)
        findViewById<View>(R.id.zoomOutButton).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.zoomInButton -> {
                zoomIn()
            }

            R.id.zoomOutButton -> {
                zoomOut()
            }
            else -> {}
        }
    }
}
