/*
 * Builds the image control bar, whose six buttons forward to inherited ScrollableContainer
 * actions. Each action reaches the delegate only when its matching gate in BaseShareControlView
 * passes.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.videomeetings.R

class ImageShareControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseShareControlView(context, attrs, defStyleAttr), View.OnClickListener {

    override fun initLayout() {
        View.inflate(context, R.layout.image_share_out_control_ui_layout, this)
        findViewById<View>(R.id.btnZoomIn).setOnClickListener(this)
        findViewById<View>(R.id.btnZoomOut).setOnClickListener(this)
        findViewById<View>(R.id.btnUp).setOnClickListener(this)
        findViewById<View>(R.id.btnDown).setOnClickListener(this)
        findViewById<View>(R.id.btnLeft).setOnClickListener(this)
        findViewById<View>(R.id.btnRight).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnZoomIn -> {
                zoomIn()
            }

            R.id.btnZoomOut -> {
                zoomOut()
            }

            R.id.btnUp -> {
                up()
            }

            // btnDown calls refresh, which runs only when isAtTop is true. btnLeft calls
            // scrollToTop, and btnRight calls reset, which acts only when the delegate's
            // canScrollUp returns true.
            R.id.btnDown -> {
                refresh()
            }

            R.id.btnLeft -> {
                scrollToTop()
            }

            R.id.btnRight -> {
                reset()
            }
            else -> {}
        }
    }
}
