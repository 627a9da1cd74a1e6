package us.zoom.zmsg.util.customemoji

/**
 * Target of a custom-emoji load: told when the load starts, when the file is ready or failed, and
 * when its owner goes away.
 */
interface EmojiLoadListener : DestroyListener {
    fun onLoadStarted(fileId: String)

    fun onResult(fileId: String, localPath: String)

    fun onError(fileId: String, resultCode: Int)
}
