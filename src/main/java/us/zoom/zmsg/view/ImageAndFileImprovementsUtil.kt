/*
 * Picks between new and legacy message-bubble drawables, layout ids and string resources according
 * to a feature flag on a MessengerInstance, and supplies helpers for rounded shape drawables,
 * file-failure text and image preview sizes. Every pick and createBubbleDrawable call asks
 * isFeatureEnabled at call time, so nothing about the flag is cached here. getFileErrorMessage
 * relies on getFileSizeText and formatFileSize to put a readable size into its message.
 * computeImageSize takes preview dimensions either from bounds read from the local file or from
 * the bean's known size, and uses getAvailableWidth to cap non-GIF images. For GIFs it also writes
 * a new size and scale type back into the bean it was given.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.text.NumberFormat
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.BitmapUtil
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.utils.TabletUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MessageMultiImageLayout.ImageViewBean
import us.zoom.zmsg.view.mm.BubbleDrawable
import us.zoom.zmsg.view.mm.LegacyBubbleDrawable

/**
 * Holds no instance state; every member lives in the companion object Helper, so callers use them
 * without creating an instance.
 */
class ImageAndFileImprovementsUtil {

    companion object Helper {
        /**
         * Tag passed to Logger2 when reading image bounds from a file throws.
         */
        private const val TAG = "ImageAndFileImprovementsUtil"
        /**
         * Binary units: 1 KB is 1024 bytes and 1 MB is 1024 * 1024 = 1048576 bytes, used as the
         * thresholds in formatFileSize.
         */
        private const val BYTES_PER_KB = 1024
        private const val BYTES_PER_MB = 1024 * 1024

        fun isFeatureEnabled(inst: MessengerInstance): Boolean =
            inst.isImageFileSharingImprovementsFeatureEnabled()

        /**
         * Returns newDesignId when the flag is on and oldDesignId otherwise; the ids are passed
         * through untouched.
         */
        fun pickDesignId(newDesignId: Int, oldDesignId: Int, inst: MessengerInstance): Int {
            return if(isFeatureEnabled(inst)) newDesignId else oldDesignId
        }

        fun pickStringResource(newDesignStrResource: Int, oldDesignStrResource: Int,
                               inst: MessengerInstance): Int {
            return if(isFeatureEnabled(inst)) newDesignStrResource else oldDesignStrResource
        }

        /**
         * Each createBubbleDrawable overload passes the same arguments either to BubbleDrawable or
         * to LegacyBubbleDrawable, so both classes must offer matching constructors for every
         * overload.
         */
        fun createBubbleDrawable(
            context: Context, msgState: Int, noTitle: Boolean, isFrom: Boolean,
            bottomCorner: Boolean, inst: MessengerInstance
        ): StateListDrawable {
            return if(isFeatureEnabled(inst)) {
                BubbleDrawable(
                    context, msgState, noTitle, isFrom,
                    bottomCorner
                )
            } else {
                LegacyBubbleDrawable(
                    context, msgState, noTitle, isFrom,
                    bottomCorner
                )
            }
        }

        fun createBubbleDrawable(
            context: Context, msgState: Int, noTitle: Boolean, isFrom: Boolean,
            bottomCorner: Boolean, isStroke:Boolean, inst: MessengerInstance
        ): StateListDrawable {
            return if(isFeatureEnabled(inst)) {
                BubbleDrawable(
                    context, msgState, noTitle, isFrom,
                    bottomCorner, isStroke
                )
            } else {
                LegacyBubbleDrawable(
                    context, msgState, noTitle, isFrom,
                    bottomCorner, isStroke
                )
            }
        }

        fun createBubbleDrawable(
            context: Context, msgState: Int, noTitle: Boolean, isFrom: Boolean,
            bottomCorner: Boolean, isStroke: Boolean, emptyMessage: Boolean,
            leftPaddingdp: Int, bottomPaddingdp: Int, inst: MessengerInstance
        ): StateListDrawable {
            return if(isFeatureEnabled(inst)) {
                BubbleDrawable(
                    context, msgState, noTitle, isFrom,
                    bottomCorner, isStroke, emptyMessage, leftPaddingdp, bottomPaddingdp
                )
            } else {
                LegacyBubbleDrawable(
                    context, msgState, noTitle, isFrom,
                    bottomCorner, isStroke, emptyMessage, leftPaddingdp, bottomPaddingdp
                )
            }
        }

        /**
         * Creates a shape drawable with a solid background and a stroked outline.
         *
         * @param topLeftCornerRadius The top left radius
         * @param topRightCornerRadius The top right radius
         * @param bottomLeftCornerRadius The bottom left radius
         * @param bottomRightCornerRadius The bottom right radius
         * @param fillColor The background color
         * @param strokeColor The stroke color
         */
        fun createStrokedShape(
            topLeftCornerRadius: Float,
            topRightCornerRadius: Float,
            bottomLeftCornerRadius: Float,
            bottomRightCornerRadius: Float,
            fillColor: Int,
            strokeColor: Int
        ): MaterialShapeDrawable {
            val materialShapeDrawable = MaterialShapeDrawable(
                ShapeAppearanceModel.builder().setTopLeftCorner(
                    CornerFamily.ROUNDED,
                    topLeftCornerRadius
                ).setTopRightCorner(
                    CornerFamily.ROUNDED,
                    topRightCornerRadius
                ).setBottomLeftCorner(
                    CornerFamily.ROUNDED,
                    bottomLeftCornerRadius
                ).setBottomRightCorner(
                    CornerFamily.ROUNDED,
                    bottomRightCornerRadius
                ).build()
            )
            // The stroke width is 1dp converted to pixels, so the outline scales with screen
            // density.
            materialShapeDrawable.setStroke(
                UiUtils.dpToPx(
                    1f
                ).toFloat(), ColorStateList.valueOf(strokeColor)
            )
            // The padding on every side equals the 1dp stroke width.
            materialShapeDrawable.setPadding(
                UiUtils.dpToPx(
                    1f
                ),
                UiUtils.dpToPx(
                    1f
                ),
                UiUtils.dpToPx(
                    1f
                ),
                UiUtils.dpToPx(
                    1f
                )
            )
            // The fill is a single-colour ColorStateList, so the colour stays the same in every
            // view state.
            materialShapeDrawable.fillColor = ColorStateList.valueOf(fillColor)
            return materialShapeDrawable
        }

        /**
         * Creates a shape drawable with a solid background.
         *
         * @param topLeftCornerRadius The top left radius
         * @param topRightCornerRadius The top right radius
         * @param bottomLeftCornerRadius The bottom left radius
         * @param bottomRightCornerRadius The bottom right radius
         * @param fillColor The background color
         */
        fun createFilledShape(
            topLeftCornerRadius: Float,
            topRightCornerRadius: Float,
            bottomLeftCornerRadius: Float,
            bottomRightCornerRadius: Float,
            fillColor: Int
        ): MaterialShapeDrawable {
            val drawable = MaterialShapeDrawable(
                ShapeAppearanceModel.builder().setTopLeftCorner(
                    CornerFamily.ROUNDED,
                    topLeftCornerRadius
                ).setTopRightCorner(
                    CornerFamily.ROUNDED,
                    topRightCornerRadius
                ).setBottomLeftCorner(
                    CornerFamily.ROUNDED,
                    bottomLeftCornerRadius
                ).setBottomRightCorner(
                    CornerFamily.ROUNDED,
                    bottomRightCornerRadius
                ).build()
            )
            drawable.fillColor = ColorStateList.valueOf(fillColor)
            return drawable
        }


        /**
         * States 2, 3 and 11 are read from the argument; any other value falls back to the item's
         * extFileTransferState, checked against 11 and then 10. Each failure message gets the size
         * text as its format argument.
         */
        fun getFileErrorMessage(fileTransferState: Int, context: Context, item: MessageItem?): String {
            val size = getFileSizeText(item, context)
            val errorMsg = when (fileTransferState) {
                // send failures
                2,
                3 -> {
                    context.getString(
                        R.string.zm_ft_error_fail_to_send_70707, size
                    )
                }

                // download failure
                11 -> {
                    context.getString(
                        R.string.zm_ft_error_fail_to_download_70707, size
                    )
                }

                else -> {
                    // fall back to the item's own transfer state
                    if (item != null && item.extFileTransferState == 11) {
                        context.getString(
                            R.string.zm_ft_error_fail_to_send_70707, size
                        )
                    } else if (item != null && item.extFileTransferState == 10) {
                        context.getString(
                            R.string.zm_ft_error_fail_to_download_70707, size
                        )
                    } else {
                        // With no matching state the bare size text is returned, which is empty
                        // when the item or its file info is null.
                        size
                    }
                }
            }

            return errorMsg
        }

        private fun getFileSizeText(item: MessageItem?, ctx: Context): String {
            // Only the first file info (index 0) is read; a null item or null info leads to the
            // empty-string return below.
            item?.let {
                val info = it.getFileInfo(0)
                info?.let { it ->
                    return formatFileSize(it.size, ctx)
                }
            }
            return ""
        }

        private fun formatFileSize(size: Long, context: Context): String {
            // Uses the default locale's grouping and decimal separator and allows at most one
            // fraction digit.
            val nf = NumberFormat.getNumberInstance()
            nf.maximumFractionDigits = 1
            val units: Int
            val unitedSize: Double
            // Example: 500 gives 500 with the bytes string, 1536 gives 1536 / 1024 = 1.5 with the
            // KB string, and 1048576 gives 1 with the MB string.
            if (size >= BYTES_PER_MB) {
                units = R.string.zm_file_size_mb
                unitedSize = size.toDouble() / BYTES_PER_MB.toDouble()
            } else if (size < BYTES_PER_KB) {
                units = R.string.zm_file_size_bytes
                unitedSize = size.toDouble()
            } else {
                units = R.string.zm_file_size_kb
                unitedSize = size.toDouble() / BYTES_PER_KB.toDouble()
            }

            return context.getResources().getString(units, nf.format(unitedSize))
        }

        fun computeImageSize(
            context: Context,
            multiImageViewBean: ImageViewBean,
            bubbleWidth: Int,
            originCx: Int,
            originCy: Int
        ): IntArray {
            var imgCx = originCx
            var imgCy = originCy
            // The 150dp default preview width, in pixels for this context's density.
            val imageDefSize: Int = UiUtils.dpToPxWithContext(context, 150f)
            val imageSize = multiImageViewBean.imageSize

            if (imageSize == null) {
                // no image size known yet, read the bounds from the local file
                val zoomFile: MMZoomFile? = multiImageViewBean.file
                // without a local file, keep the given default size
                if (zoomFile == null || zoomFile.localPath.isNullOrEmpty()) {
                    return intArrayOf(imgCx, imgCy)
                }

                // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
                // allocating pixels.
                val mBitmapOpts = BitmapFactory.Options()
                mBitmapOpts.inJustDecodeBounds = true
                mBitmapOpts.inSampleSize = 1
                try {
                    BitmapFactory.decodeFile(zoomFile.localPath, mBitmapOpts)
                    if (mBitmapOpts.outHeight <= 0 || mBitmapOpts.outWidth <= 0) {
                        // invalid bounds, keep the given default size
                        return intArrayOf(imgCx, imgCy)
                    }
                    val rx = mBitmapOpts.outWidth.toFloat()
                    val ry = mBitmapOpts.outHeight.toFloat()
                    // Height is the default width divided by the aspect ratio. Example: with a
                    // default of 450px, a 300x600 file gives 450 / (300 / 600) = 900, so the
                    // result is [450, 900].
                    val ratio =
                        (imageDefSize * 1.0f / (rx / ry)).toInt()
                    return intArrayOf(imageDefSize, ratio)
                } catch (e: Exception) {
                    // After logging, control reaches the final return, which gives back the
                    // unchanged originCx and originCy.
                    Logger2.error(
                        TAG, e,
                        "isValidImageFile, decode image bounds exception. pathName=%s", zoomFile.localPath
                    )
                }
            } else {
                val zoomFile: MMZoomFile? = multiImageViewBean.file
                // The MIME type comes from the local path, which is null when the bean has no
                // file.
                val type: String? = BitmapUtil.getMimeType(zoomFile?.localPath)
                val isGifImage = "image/gif" == type

                imgCx = imageSize.cx
                imgCy = imageSize.cy

                // A GIF gets the default width and a height kept to its aspect ratio. The bean's
                // imageSize is replaced with the scaled size and its scaleType set to CENTER_CROP,
                // so later readers of the bean see the new values. Example: with a 450px default,
                // 200x100 becomes 450x225.
                if (isGifImage) {
                    val ratio = (imageDefSize * 1.0f / (imgCx * 1.0f / imgCy)).toInt()
                    imgCx = imageDefSize
                    multiImageViewBean.imageSize =
                        ZMsgProtos.zImageSize.newBuilder().setCx(imgCx).setCy(ratio).build()
                    multiImageViewBean.scaleType = ImageView.ScaleType.CENTER_CROP

                    imgCy = ratio
                } else {
                    // Height cap is four thirds of the available width minus 94dp. Example: 1080px
                    // available with 94dp = 282px gives (1080 - 282) * 4 / 3 = 1064.
                    val maxHeight = (getAvailableWidth(context) -
                            UiUtils.dpToPxWithContext(context, 94f)) * 4f / 3

                    val rx = imgCx.toFloat()
                    val ry = imgCy.toFloat()

                    // The larger overflow factor decides the scale, so both limits hold and the
                    // aspect ratio is kept. Example: bubbleWidth 600, maxHeight 1064 and a
                    // 1200x800 image give max(2.0, 0.75) = 2.0, so the image becomes 600x400.
                    val ratio = Math.max(rx * 1.0f / bubbleWidth, ry * 1.0f / maxHeight)
                    // Images already inside both limits keep their size; this path only shrinks.
                    if (ratio > 1.0f) {
                        imgCx = (rx / ratio).toInt()
                        imgCy = (ry / ratio).toInt()
                    }
                }
            }
            return intArrayOf(imgCx, imgCy)
        }

        /**
         * Tablets get a width from TabletUtils; other devices get the full screen width.
         */
        fun getAvailableWidth(context: Context): Int {
            return if (ZmDeviceUtils.isTabletNew(context)) {
                // The flag holds UiUtils.isLandscape and is passed both to
                // getTabletDisplayWidthSpec and to the branch below.
                val isInPortMode = UiUtils.isLandscape(context)
                val widthSpec = TabletUtils.getTabletDisplayWidthSpec(context, isInPortMode)
                // When isLandscape was false the spec's total width is returned; when it was true
                // the side width is subtracted from the total.
                if (!isInPortMode) {
                    widthSpec.totalWidth()
                } else {
                    widthSpec.totalWidth() - widthSpec.sideWidth()
                }
            } else {
                UiUtils.getScreenWidth(context)
            }
        }
    }
}
