/*
 * Holds an image's path, with an optional file info and an optional giphy id.
 */
package us.zoom.zmsg.view.adapter

import us.zoom.zmsg.message.send.model.MMFileInfo

data class ImageBean @JvmOverloads constructor(
        val path: String,
        val fileInfo: MMFileInfo? = null,
        val giphyId: String? = null
) {

    fun getSendFileInfo(): MMFileInfo? = fileInfo

    fun getGiphyKey(): String? = giphyId

    fun getFilePath() = path
}
