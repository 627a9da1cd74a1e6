/*
 * Holds an image path plus an optional giphy id for giphy images.
 */
package us.zoom.zphone.zpbx.ui.sms

data class ImageBean(
    val path: String,
    //giphy 图片的id
    val giphyId: String? = null
)
