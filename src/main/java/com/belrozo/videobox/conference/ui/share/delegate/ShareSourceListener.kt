/*
 * Notifies of share-source changes; the empty default body makes overriding optional.
 */
package com.belrozo.videobox.conference.ui.share.delegate

import us.zoom.meeting.sharesource.data.ShareTypeParcel

interface ShareSourceListener {
    fun onShareSourceChanged(info: ShareTypeParcel?) {}
}
