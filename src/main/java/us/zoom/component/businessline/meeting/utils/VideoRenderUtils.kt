/*
 * Builds avatar bitmaps and computes render rectangles for video views. An avatar comes from a
 * drawable resource, an image file or the default icon, is scaled so its longer side is
 * TARGET_SIZE, and is then copied into a rounded-corner bitmap. Intermediate bitmaps are recycled
 * along the way, and out-of-memory errors on allocation become a null result. scaleToFit sizes a
 * child inside a parent and hands that size to getAlignedRect for placement. getPreviewRect
 * shrinks the fitted rect into a smaller, capped box.
 */
package us.zoom.component.businessline.meeting.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import us.zoom.component.businessline.meeting.render.RenderAlignment
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.libtools.utils.BitmapUtils
import us.zoom.videomeetings.R

object VideoRenderUtils {

    private const val TAG = "ZmVideoRenderUtils"

    // 最大像素数
    private const val MAX_PIXELS = 160000
    // 目标尺寸
    private const val TARGET_SIZE = 400
    // 预览窗口尺寸比例
    private const val SCALE_RATIO = 0.8f
    // 圆角半径（像素）
    private const val CORNER_RADIUS = 30

    fun getCornerRadius(): Int {
        return CORNER_RADIUS
    }

    fun getMaxPixels(): Int {
        return MAX_PIXELS
    }

    fun getTargetSize(): Int {
        return TARGET_SIZE
    }

    fun getScaleRatio(): Float {
        return SCALE_RATIO
    }

    /**
     * Stops at the first source that yields a bitmap: the resource id, then the file path, then
     * the default icon.
     */
    fun loadAvatar(userInfo: UserInfo): Bitmap? {
        val avatarInfo = MeetingUserStatusHelper.getAvatarInfo(userInfo)
        var bitmap: Bitmap? = avatarInfo.resId?.let { resId -> drawableToBitmap(resId) }
        if (bitmap == null) {
            bitmap = avatarInfo.path?.let { path -> loadScaledBitmap(path) }
        }
        if (bitmap == null) {
            // 用户未设置头像，使用默认头像资源，转换为位图
            bitmap = drawableToBitmap(R.drawable.icon_no_avatar)
        }
        // A bitmap with a zero side is recycled, and null is returned instead of an empty image.
        if (bitmap != null && (bitmap.width == 0 || bitmap.height == 0)) {
            bitmap.recycle()
            return null
        }
        return bitmap
    }

    /**
     * Keeps the child's aspect ratio and makes it meet the parent's edges on one axis, shrinking
     * large children and enlarging small ones. A negative parent size or a non-positive child size
     * gives a zero-sized rect placed by getAlignedRect.
     */
    fun scaleToFit(
        parentWidth: Int,
        parentHeight: Int,
        childWidth: Int,
        childHeight: Int,
        alignment: Int
    ): Rect {
        var tW = childWidth
        var tH = childHeight
        if (parentWidth < 0 || parentHeight < 0
            || tW <= 0 || tH <= 0
        ) {
            return getAlignedRect(parentWidth, parentHeight, 0, 0, alignment)
        }
        // rx and ry are shrink ratios. On an axis where the child is smaller, the ratio moves into
        // rxInverse or ryInverse as an enlarge factor, and the shrink ratio becomes 1.
        var rx = parentWidth * 1.0f / tW
        var rxInverse = 1.0f
        if (tW < parentWidth) {
            rxInverse = rx
            rx = 1.0f
        }
        var ry = parentHeight * 1.0f / tH
        var ryInverse = 1.0f
        if (tH < parentHeight) {
            ryInverse = ry
            ry = 1.0f
        }
        // Shrink example: parent 1000x500 and child 2000x500 give rx 0.5 and ry 1, so the child
        // becomes 1000x250. Enlarge example: child 200x100 in the same parent gives both inverse
        // factors 5; they tie, so the last branch makes it 1000x500.
        if (rx < ry) {
            tH = (tH * rx).toInt()
            tW = parentWidth
        } else if (ry < 1.0f) {
            tW = (tW * ry).toInt()
            tH = parentHeight
        } else if (rxInverse > ryInverse) {
            tW = (tW * ryInverse).toInt()
            tH = parentHeight
        } else if (rxInverse > 1.0f) {
            tH = (tH * rxInverse).toInt()
            tW = parentWidth
        }
        if (tW <= 0 || tH <= 0) {
            return getAlignedRect(parentWidth, parentHeight, 0, 0, alignment)
        }
        return getAlignedRect(parentWidth, parentHeight, tW, tH, alignment)
    }

    /**
     * An empty path, a failed or out-of-memory decode, or a non-positive size gives null.
     * Otherwise the decoded and scaled bitmaps are both recycled, and only the rounded copy is
     * returned.
     */
    fun loadScaledBitmap(path: String): Bitmap? {
        if (path.isEmpty()) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            bitmap = BitmapUtils.decodeFile(path, MAX_PIXELS, false, false)
        } catch (e: OutOfMemoryError) {
            // 忽略 OOM
        }
        if (bitmap == null) return null
        val width = bitmap.width.toDouble()
        val height = bitmap.height.toDouble()
        if (width <= 0 || height <= 0) {
            bitmap.recycle()
            return null
        }
        // 根据长短边计算等比例目标宽高
        val (targetWidth, targetHeight) = if (width >= height) {
            TARGET_SIZE to (TARGET_SIZE / width * height).toInt()
        } else {
            (TARGET_SIZE / height * width).toInt() to TARGET_SIZE
        }
        val scaledBitmap = scaleBitmap(bitmap, targetWidth, targetHeight)
        if (scaledBitmap == null) {
            bitmap.recycle()
            return null
        }
        val roundedBitmap = roundCorners(scaledBitmap, CORNER_RADIUS)
        // 回收临时位图
        bitmap.recycle()
        scaledBitmap.recycle()
        return roundedBitmap
    }

    /**
     * Draws the resource into a new ARGB_8888 bitmap whose longer side is TARGET_SIZE, so a 48x96
     * drawable becomes 200x400. It then returns a rounded copy. A drawable with no positive
     * intrinsic size, or a failed allocation, gives null.
     */
    private fun drawableToBitmap(resId: Int): Bitmap? {
        val context = MeetingSDKMgr.appContext
        // 将 drawable 绘制到 Bitmap
        val drawable = context.resources.getDrawable(resId, null)
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return null
        }
        // 根据长短边计算等比例目标宽高
        val (targetWidth, targetHeight) = if (drawableWidth >= drawableHeight) {
            TARGET_SIZE to (TARGET_SIZE.toDouble() / drawableWidth * drawableHeight).toInt()
        } else {
            (TARGET_SIZE.toDouble() / drawableHeight * drawableWidth).toInt() to TARGET_SIZE
        }
        // 创建缩放后的 Bitmap
        val maxBitmap = try {
            Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            // 忽略 OOM
            null
        }
        if (maxBitmap == null) return null
        val canvas = Canvas(maxBitmap)
        drawable.setBounds(0, 0, targetWidth, targetHeight)
        drawable.draw(canvas)
        // 应用圆角
        val roundedBitmap = roundCorners(maxBitmap, CORNER_RADIUS)
        // 回收临时位图
        maxBitmap.recycle()
        return roundedBitmap
    }

    /**
     * Filtered resize that rejects non-positive source or target sizes and turns an out-of-memory
     * error into null.
     */
    private fun scaleBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap? {
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        if (originalWidth <= 0 || originalHeight <= 0
            || targetWidth <= 0 || targetHeight <= 0
        ) {
            return null
        }
        val createScaledBitmap: Bitmap? = try {
            Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
        } catch (e: OutOfMemoryError) {
            // 忽略 OOM
            null
        }
        if (createScaledBitmap == null) return null
        return createScaledBitmap
    }

    /**
     * Returns a new bitmap of the same size. The input is left as it was, and the caller still
     * owns it and recycles it. The radius is in pixels, regardless of bitmap size.
     */
    fun roundCorners(bitmap: Bitmap, radius: Int): Bitmap? {
        val targetWidth = bitmap.width
        val targetHeight = bitmap.height
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null
        }
        // 创建目标位图
        val maxBitmap = try {
            Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            // 忽略 OOM
            null
        }
        if (maxBitmap == null) return null
        val canvas = Canvas(maxBitmap)
        val paint = Paint().apply { isAntiAlias = true }
        val src = Rect(0, 0, bitmap.width, bitmap.height)
        val dst = Rect(src) // 与源矩形相同
        // 绘制圆角矩形遮罩
        canvas.drawRoundRect(
            RectF(dst),
            radius.toFloat(), radius.toFloat(),
            paint
        )
        // 绘制缩放后的图像
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, src, dst, paint)
        return maxBitmap
    }

    /**
     * Fits the child with FLAG_COMBINED, shrinks the result by SCALE_RATIO and caps its longer
     * side at TARGET_SIZE while keeping the aspect ratio. The smaller box is then centred inside
     * the fitted rect.
     */
    fun getPreviewRect(
        parentWidth: Int,
        parentHeight: Int,
        childWidth: Int,
        childHeight: Int
    ): Rect {
        val scaleRect = scaleToFit(
            parentWidth,
            parentHeight,
            childWidth,
            childHeight,
            RenderAlignment.FLAG_COMBINED
        )
        val scaleWidth = scaleRect.right - scaleRect.left
        val scaleHeight = scaleRect.bottom - scaleRect.top
        // 缩小预览窗口
        var scaledWidth = (scaleWidth * SCALE_RATIO).toInt()
        var scaledHeight = (scaleHeight * SCALE_RATIO).toInt()
        // 若长度超过目标尺寸，则按比例重新计算
        if (scaledWidth > TARGET_SIZE) {
            scaledHeight = (TARGET_SIZE.toDouble() / scaleWidth * scaleHeight).toInt()
            if (scaledHeight > TARGET_SIZE) {
                scaledWidth = (TARGET_SIZE.toDouble() / scaleHeight * scaleWidth).toInt()
                scaledHeight = TARGET_SIZE
            } else {
                scaledWidth = TARGET_SIZE
            }
        } else if (scaledHeight > TARGET_SIZE) {
            scaledWidth = (TARGET_SIZE.toDouble() / scaleHeight * scaleWidth).toInt()
            if (scaledWidth > TARGET_SIZE) {
                scaledHeight = (TARGET_SIZE.toDouble() / scaleWidth * scaleHeight).toInt()
                scaledWidth = TARGET_SIZE
            } else {
                scaledHeight = TARGET_SIZE
            }
        }
        // The leftover is halved with integer division, so an odd leftover makes the result one
        // pixel larger than the computed size. For example, 1001 wide with 400 computed gives 401.
        val offsetX = (scaleWidth - scaledWidth) / 2
        val offsetY = (scaleHeight - scaledHeight) / 2
        return Rect(
            scaleRect.left + offsetX,
            scaleRect.top + offsetY,
            scaleRect.right - offsetX,
            scaleRect.bottom - offsetY
        )
    }

    /**
     * The low mask of alignment sets the horizontal position and the high mask sets the vertical
     * one. A value matching no branch leaves that axis spanning 0 to 0.
     */
    fun getAlignedRect(
        parentWidth: Int,
        parentHeight: Int,
        childWidth: Int,
        childHeight: Int,
        alignment: Int
    ): Rect {
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        val horizontalAlign = RenderAlignment.applyLowMask(alignment)
        // FLAG_TOP puts the child at the left edge, FLAG_MID centres it and ALIGN_RIGHT puts it at
        // the right edge. For parent 1000 and child 400, left is 0, 300 or 600.
        if (horizontalAlign == RenderAlignment.FLAG_TOP) {
            left = 0
            right = left + childWidth
        } else if (horizontalAlign == RenderAlignment.FLAG_MID) {
            left = (parentWidth - childWidth) / 2
            right = left + childWidth
        } else if (horizontalAlign == RenderAlignment.ALIGN_RIGHT) {
            left = parentWidth - childWidth
            right = parentWidth
        }
        val verticalAlign = RenderAlignment.applyHighMask(alignment)
        // FLAG_HIGH places the child at the top, FLAG_TOP centres it and FLAG_MID places it at the
        // bottom.
        if (verticalAlign == RenderAlignment.FLAG_HIGH) {
            top = 0
            bottom = top + childHeight
        } else if (verticalAlign == RenderAlignment.FLAG_TOP) {
            top = (parentHeight - childHeight) / 2
            bottom = top + childHeight
        } else if (verticalAlign == RenderAlignment.FLAG_MID) {
            top = parentHeight - childHeight
            bottom = top + childHeight
        }
        return Rect(left, top, right, bottom)
    }
}
