/*
 * Declares callbacks for starting, typing, stopping and pausing a share.
 */
package us.zoom.feature.shareout.api

import us.zoom.share.base.data.ShareOutOptionType

interface ShareActionListener {
    fun start()
    fun setShareType(type: ShareOutOptionType)
    fun stop()
    fun pause()
}
