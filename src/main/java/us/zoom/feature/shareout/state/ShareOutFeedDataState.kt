/*
 * Tells whether share-out data is fed: Start carries the content info and Stop carries nothing.
 * Start is a data class, so it prints its own generated toString.
 */
package us.zoom.feature.shareout.state

import us.zoom.feature.shareout.data.ShareOutContentInfo

sealed class ShareOutFeedDataState {

    data class Start(val info: ShareOutContentInfo) : ShareOutFeedDataState()

    object Stop : ShareOutFeedDataState()

    override fun toString(): String {
        return "[ShareOutFeedDataState]: ${this::class.java.simpleName}"
    }
}
