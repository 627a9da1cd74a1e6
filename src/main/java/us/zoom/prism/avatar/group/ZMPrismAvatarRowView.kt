/*
 * Draws a horizontal row of overlapping avatars, optionally ended by a rounded badge showing the
 * total count. setAvatarsWithCount stores up to five entries and the total. layoutAvatars then
 * builds renderedItems: one bitmap per avatar clipped to a shape from the current AvatarRowStyle,
 * plus a CountDrawable bitmap when the total exceeds the avatars shown. onMeasure and onDraw both
 * walk renderedItems left to right, stepping by each bitmap's width minus the style's overlap
 * offset. The size attribute or setAvatarRowSize selects the style, which drives sizes, shapes,
 * radius, offset and text appearance.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.IntDef
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.max
import us.zoom.prism.avatar.ZMPrismNameAvatarDrawable
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

class ZMPrismAvatarRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismAvatarRowStyle,
    defStyleRes: Int = 0
) : ZMPrismView(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val SIZE_20 = 20
        const val SIZE_24 = 24
        const val SIZE_32 = 32
        const val SIZE_40 = 40
        /**
         * Cap on drawn entries, with the +N badge counted as one.
         */
        private const val MAX_AVATARS = 5
        /**
         * Totals above this show as 99+ in the badge.
         */
        private const val MAX_COUNT_LABEL = 99
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(SIZE_20, SIZE_24, SIZE_32, SIZE_40)
    annotation class AvatarRowSize

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        isFilterBitmap = true
    }

    private val avatars = arrayListOf<AvatarRowItem>()
    /**
     * Negative means no explicit total; setAvatarsWithCount replaces it with at least the avatar
     * count.
     */
    private var totalCount: Int = -1
    @AvatarRowSize
    private var avatarSize: Int = SIZE_24
    private var sizeStrategy: AvatarRowStyle = AvatarRowMediumStyle
    /**
     * Each entry holds the avatar (null for the count badge), its bitmap, and whether another
     * entry follows it. That flag decides the shape and lets layoutAvatars reuse matching bitmaps.
     */
    private val renderedItems = arrayListOf<Triple<AvatarRowItem?, Bitmap, Boolean>>()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ZMPrismAvatarRowView, defStyleAttr, defStyleRes).apply {
            avatarSize = getInt(R.styleable.ZMPrismAvatarRowView_prismAvatarRowSize, SIZE_24)
            recycle()
        }
        updateSizeStrategy()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var currentX = paddingLeft
        val currentY = paddingTop
        val overlapOffset = sizeStrategy.getOffset(context)

        // Later bitmaps are drawn over earlier ones. With an offset of 4, two 24-pixel bitmaps
        // start 0 and 20 pixels from the left padding.
        renderedItems.forEach { (_, bitmap, _) ->
            canvas.drawBitmap(bitmap, currentX.toFloat(), currentY.toFloat(), null)
            currentX += bitmap.width - overlapOffset
        }
    }

    /**
     * Width mirrors onDraw's stepping: three 24-pixel bitmaps with an offset of 4 give 72 minus 8,
     * so 64 plus horizontal padding. Height is one avatar size plus vertical padding, and
     * resolveSize then applies the parent's constraints.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Calculate total width based on all drawn items
        val totalWidth = renderedItems.sumOf { (_, bitmap, _) -> bitmap.width } -
                         sizeStrategy.getOffset(context) * (renderedItems.size - 1) + paddingLeft + paddingRight
        // Calculate total height based on a size of a single avatar bubble view
        val totalHeight = sizeStrategy.getSingleSize(context) + paddingTop + paddingBottom
        // Finalize the measurements
        val measuredWidth = resolveSize(totalWidth, widthMeasureSpec)
        val measuredHeight = resolveSize(totalHeight, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun setAvatarRowSize(@AvatarRowSize size: Int) {
        if (size == avatarSize) return
        avatarSize = size
        // Cleared so layoutAvatars cannot reuse bitmaps rendered at the old size.
        renderedItems.clear()
        updateSizeStrategy()
    }

    fun setAvatarsWithCount(
        avatars: List<AvatarRowItem>,
        totalCount: Int = -1
    ) {
        // The stored total is never below the list size, so the default -1 becomes the avatar
        // count.
        this.totalCount = max(totalCount, avatars.size)
        // Uses the passed total, clipping when the avatars plus a badge would exceed five. Seven
        // avatars with no total keep four and a badge reading 7. Three avatars with a total of 10
        // keep all three and a badge reading 10. Five avatars with no total show all five and no
        // badge.
        val shouldClip = avatars.size + (if (totalCount > avatars.size) 1 else 0) > MAX_AVATARS
        val avatarsToRender = if (shouldClip) avatars.subList(0, MAX_AVATARS - 1) else avatars
        this.avatars.clear()
        this.avatars.addAll(avatarsToRender)
        layoutAvatars()
        invalidate()
    }

    /**
     * With no total, a badge appears only when more than five avatars are passed; six gives four
     * avatars and a badge reading 6.
     */
    fun setAvatars(avatars: List<AvatarRowItem>) = setAvatarsWithCount(avatars)

    private fun updateSizeStrategy() {
        // Unknown sizes fall back to the medium style.
        sizeStrategy = when (avatarSize) {
            SIZE_20 -> AvatarRowSmallStyle
            SIZE_24 -> AvatarRowMediumStyle
            SIZE_32 -> AvatarRowLargeStyle
            SIZE_40 -> AvatarRowXLargeStyle
            else -> AvatarRowMediumStyle
        }
        // Rebuilds bitmaps because the style sets their size, shapes and text.
        layoutAvatars()
    }

    private fun layoutAvatars() {
        val newRenderedItems = arrayListOf<Triple<AvatarRowItem?, Bitmap, Boolean>>()
        val avatarSize = sizeStrategy.getSingleSize(context)
        // normalShape is used for each avatar followed by another entry, and lastShape for the
        // final one.
        val (normalShape, lastShape) = sizeStrategy.getDrawables(context)
        // Check if +N needs to be rendered
        val shouldRenderPlusN = totalCount > avatars.size

        avatars.forEachIndexed { index, item ->
            // True when another avatar or the +N badge follows this item
            val hasFollowing = shouldRenderPlusN || (index != avatars.size - 1)
            // A bitmap is reused only when an equal item had the same follow state, since that
            // state decides its shape.
            val existingItem = renderedItems.find {
                it.first == item && it.third == hasFollowing
            }
            if (existingItem != null) {
                // Reuse the existing bitmap if the item hasn't changed
                newRenderedItems.add(existingItem)
            } else {
                // Create a new bitmap if the item is new or has changed
                val bitmap = createAvatarBitmap(item, if (hasFollowing) normalShape else lastShape, avatarSize)
                newRenderedItems += Triple(item, bitmap, hasFollowing)
            }
        }

        // The badge is rebuilt on every layout since its count may change; toBitmap sizes it from
        // CountDrawable's intrinsic width and height.
        if (shouldRenderPlusN) {
            val countText = if (totalCount > MAX_COUNT_LABEL) "99+" else "$totalCount"
            val bitmap = CountDrawable(context, sizeStrategy, countText).toBitmap()
            newRenderedItems += Triple(null, bitmap, false)
        }

        // Swapping in the new list drops bitmaps for items no longer shown.
        renderedItems.clear()
        renderedItems.addAll(newRenderedItems)
    }

    private fun createAvatarBitmap(
        item: AvatarRowItem,
        shape: Drawable,
        size: Int
    ): Bitmap {
        val resolvedDrawable = item.resolveDrawable(context)
        if (resolvedDrawable is ZMPrismNameAvatarDrawable) {
            resolvedDrawable.setTextStyle(sizeStrategy.getTextAppearance())
        }
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        resolvedDrawable.setBounds(0, 0, size, size)
        shape.setBounds(0, 0, size, size)
        shape.draw(canvas)

        // The SRC_IN layer keeps the avatar only where the shape was drawn, clipping it to that
        // shape.
        canvas.saveLayer(0f, 0f, size.toFloat(), size.toFloat(), paint)
        resolvedDrawable.draw(canvas)
        canvas.restore()

        return bitmap
    }

    private class CountDrawable(
        context: Context,
        avatarSizeStrategy: AvatarRowStyle,
        private val countText: String
    ) : Drawable() {
        private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_subtler_neutral)
            style = Paint.Style.FILL
        }

        private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            color = ThemeResolverProvider.getResolver().getColor(context, R.color.text_text_stronger_neutral)
        }

        private val cornerRadius = avatarSizeStrategy.getRadius(context).toFloat()
        private val textOffsetY: Float
        private val _intrinsicHeight = avatarSizeStrategy.getSingleSize(context)
        private val _intrinsicWidth: Int

        init {
            TextAppearanceApplier.applyToPaint(context, textPaint, R.style.Body1_Emphsis)
            val textBounds = Rect()
            textPaint.getTextBounds(countText, 0, countText.length, textBounds)
            val textPadding = context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_row_count_padding)
            // The badge is as wide as its text plus padding on both sides, but never narrower than
            // its height, so short counts render square.
            _intrinsicWidth = (textBounds.width() + (textPadding * 2)).coerceAtLeast(_intrinsicHeight)
            // Midpoint of the text bounds relative to the baseline. With a top of -10 and a bottom
            // of 2 it is -4, so draw puts the baseline 4 pixels below center and the glyphs sit
            // centered.
            textOffsetY = (textBounds.bottom + textBounds.top) / 2f
        }

        override fun draw(canvas: Canvas) {
            val bounds = RectF(bounds)
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)
            val centerX = (bounds.left + bounds.right) / 2f
            val centerY = (bounds.top + bounds.bottom) / 2f - textOffsetY
            canvas.drawText(countText, centerX, centerY, textPaint)
        }
        override fun getIntrinsicHeight(): Int = _intrinsicHeight
        override fun getIntrinsicWidth(): Int = _intrinsicWidth
        /**
         * Alpha and color filter reach only the background paint; the text paint keeps its own.
         */
        override fun setAlpha(alpha: Int) { backgroundPaint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { backgroundPaint.colorFilter = colorFilter }
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
