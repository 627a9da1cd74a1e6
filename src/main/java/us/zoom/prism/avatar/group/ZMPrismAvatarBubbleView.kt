/*
 * Draws up to three avatars as overlapping bubbles, each prerendered into a bitmap clipped to a
 * shape from the current AvatarGroupStyle. The size attribute or setAvatarBubbleSize picks that
 * style, and setAvatars stores the avatars. Both paths rebuild positionedBitmaps, which onDraw
 * then blits at each stored offset. For a given avatar count, the style decides the bubble shapes,
 * offsets and pixel sizes, while the view supplies the items in order.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.IntDef
import kotlin.math.roundToInt
import us.zoom.prism.avatar.ZMPrismNameAvatarDrawable
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.videomeetings.R

class ZMPrismAvatarBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismAvatarBubbleStyle,
    defStyleRes: Int = 0
) : ZMPrismView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val SIZE_24 = 24
        const val SIZE_32 = 32
        const val SIZE_40 = 40
        /**
         * Avatars beyond this count are dropped by setAvatars.
         */
        private const val MAX_VISIBLE = 3
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(SIZE_24, SIZE_32, SIZE_40)
    annotation class AvatarBubbleSize

    /**
     * SRC_IN keeps the avatar only where the shape was already drawn, which is how
     * createAvatarBitmap clips each avatar to its bubble shape.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isFilterBitmap = true
    }

    private val avatars = arrayListOf<AvatarItem>()
    @AvatarBubbleSize
    private var avatarSize: Int = SIZE_24
    private var sizeStrategy: AvatarGroupStyle = AvatarGroupStyle24
    private val positionedBitmaps = arrayListOf<Pair<Bitmap, PointF>>()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ZMPrismAvatarBubbleView, defStyleAttr, defStyleRes).apply {
            avatarSize = getInt(R.styleable.ZMPrismAvatarBubbleView_prismAvatarBubbleSize, SIZE_24)
            recycle()
        }
        updateSizeStrategy()
    }

    private fun updateSizeStrategy() {
        // An unknown size value falls back to the 24 style.
        sizeStrategy = when (avatarSize) {
            SIZE_24 -> AvatarGroupStyle24
            SIZE_32 -> AvatarGroupStyle32
            SIZE_40 -> AvatarGroupStyle40
            else -> AvatarGroupStyle24
        }
        // Bitmaps depend on the style's sizes and text appearance, so they are rebuilt whenever
        // the style changes.
        layoutBitmaps()
    }

    private fun layoutBitmaps() {
        positionedBitmaps.clear()
        val bubbles = sizeStrategy.getBubbles(context, avatars.size)
        if (bubbles.isEmpty()) return
        // Bubble i is paired with avatar i, so the first avatars get the first shapes and offsets.
        bubbles.forEachIndexed { index, bubble ->
            val item = avatars[index]
            val bitmap = createAvatarBitmap(item, bubble)
            positionedBitmaps.add(bitmap to bubble.second)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Offsets are rounded to whole pixels before drawing.
        positionedBitmaps.forEach { (bitmap, offset) ->
            canvas.drawBitmap(bitmap, offset.x.roundToInt().toFloat(), offset.y.roundToInt().toFloat(), null)
        }
    }

    fun setAvatarBubbleSize(@AvatarBubbleSize size: Int) {
        if (size == avatarSize) return
        avatarSize = size
        updateSizeStrategy()
        // Lets the new style adjust the view itself; this also runs on every setLayoutParams, so
        // new params get the current style reapplied.
        sizeStrategy.applyStyle(context, this)
    }

    fun setAvatars(avatars: List<AvatarItem>) {
        // Only the first three are kept; from a list of five, the last two are not shown.
        val displayAvatars = if (avatars.size > MAX_VISIBLE) {
            avatars.subList(0, MAX_VISIBLE)
        } else {
            avatars
        }
        this.avatars.clear()
        this.avatars.addAll(displayAvatars)
        layoutBitmaps()
        invalidate()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        sizeStrategy.applyStyle(context, this)
    }

    private fun createAvatarBitmap(
        item: AvatarItem,
        config: Triple<Drawable, PointF, Int> // Triple<Shape, Offset, Size>
    ): Bitmap {
        val (shape, _, size) = config

        val resolvedDrawable = item.resolveDrawable(context)
        if (resolvedDrawable is ZMPrismNameAvatarDrawable) {
            resolvedDrawable.setTextStyle(sizeStrategy.textAppearance)
        }

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        resolvedDrawable.setBounds(0, 0, size, size)
        shape.setBounds(0, 0, size, size)
        shape.draw(canvas)

        // The layer is composited with paint on restore, so the avatar lands only on the shape's
        // pixels.
        canvas.saveLayer(0f, 0f, size.toFloat(), size.toFloat(), paint)
        resolvedDrawable.draw(canvas)
        canvas.restore()

        return bitmap
    }
}
