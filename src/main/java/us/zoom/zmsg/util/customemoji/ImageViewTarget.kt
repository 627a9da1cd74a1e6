/*
 * Shows one emoji in an ImageView for an EmojiLoadRequest holder. It displays a loading drawable
 * on start, an error drawable on failure, and the downloaded file through Glide on success. Error
 * and result callbacks whose fileId differs from the holder's current one are dropped. resultSet
 * records that an outcome was shown, and EmojiLoadRequest reads it to skip reloading.
 */
package us.zoom.zmsg.util.customemoji

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.util.ZoomCustomEmojiHelper

class ImageViewTarget(private val imageView: ImageView) : CustomEmojiView(imageView) {

    private var listener: ZoomCustomEmojiHelper.EmojiDownloadCallback? = null
    private var resultSet = false

    override fun onError(fileId: String, resultCode: Int) {
        // ensure we're not reporting an error for old data
        if (!StringUtils.isSameString(getHolder()?.getFileId(), fileId)) {
            return
        }
        listener?.onError(resultCode)
        resultSet = true

        // Code 3 selects the deleted drawable; every other code selects the download-failed one.
        val errorDrawableRes = when(resultCode) {
            3 -> {
                R.drawable.ic_im_custom_emoji_deleted
            }
            else -> {
                R.drawable.ic_im_custom_emoji_download_failed
            }
        }

        // A null drawable leaves the old image in place, though the listener and resultSet have
        // already been updated.
        val errorDrawable = imageView.context.getDrawable(errorDrawableRes) ?: return
        imageView.setImageDrawable(errorDrawable)
    }

    override fun onLoadStarted(fileId: String) {
        super.onLoadStarted(fileId)
        resultSet = false
        imageView.setImageResource(R.drawable.ic_im_custom_emoji_v2_loading)
    }

    override fun onResult(fileId: String, imagePath: String) {
        // No Glide load is started for a missing, finishing or destroyed activity, and resultSet
        // stays false in that case.
        val context = UiUtils.getFragmentActivity(imageView) ?: return
        if (context.isDestroyed || context.isFinishing) {
            return
        }
        val holder = getHolder()

        // ensure we're not loading old data
        if (!StringUtils.isSameString(holder?.getFileId(), fileId)) {
            return
        }

        resultSet = true
        listener?.onSuccess(imagePath)

        // Error and placeholder both reuse the loading drawable; DISABLE_ANIMATION set to false
        // leaves GIF animation on.
        Glide
            .with(imageView)
            .load(imagePath)
            .error(R.drawable.ic_im_custom_emoji_v2_loading)
            .placeholder(R.drawable.ic_im_custom_emoji_v2_loading)
            .fitCenter()
            .set(GifOptions.DISABLE_ANIMATION, false)
            .into(imageView)
    }

    fun setResultSet(value: Boolean) { resultSet = value }
    fun isResultSet(): Boolean = resultSet

    fun setListener(l: ZoomCustomEmojiHelper.EmojiDownloadCallback?) { listener = l }
    fun getListener(): ZoomCustomEmojiHelper.EmojiDownloadCallback? = listener
    fun getImageView(): ImageView = imageView

    override fun getHolder(): EmojiLoadRequest? {
        return super.getHolder() as? EmojiLoadRequest
    }
}
