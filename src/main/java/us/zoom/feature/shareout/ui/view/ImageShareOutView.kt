package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Shares a still image (a picked file, a camera picture) or the blank old whiteboard; the frame is captured again
 * whenever the content changes.
 */
class ImageShareOutView @JvmOverloads constructor(
    private val feedFrameToShare: () -> Unit,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ShareOutView {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private var fromCamera = false

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImage(uri: Uri) {
        imageView.setImageURI(uri)
        feedFrameToShare()
    }

    fun setImage(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
        feedFrameToShare()
    }

    /** A camera picture keeps its aspect ratio and fills the view (cropped); a picked image is shown whole. */
    fun setFromCamera(fromCamera: Boolean) {
        this.fromCamera = fromCamera
        imageView.scaleType = if (fromCamera) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
    }

    fun showOldWhiteBoard() {
        imageView.setImageDrawable(null)
        setBackgroundColor(Color.WHITE)
        feedFrameToShare()
    }

    override fun getShareContentHeight(): Int = height

    override fun getShareContentWidth(): Int = width

    override fun drawShareContent(canvas: Canvas) {
        draw(canvas)
    }

    override fun canShare() = true
}
