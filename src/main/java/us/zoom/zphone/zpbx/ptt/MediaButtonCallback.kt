/*
 * Turns media-button intents from a MediaSession into push-to-talk key handling by forwarding key
 * presses and releases to CmmPttManager.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import us.zoom.core.helper.Logger2

class MediaButtonCallback : MediaSessionCompat.Callback() {

    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        val event = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)

        Logger2.e("CmmPttManager", "--onMediaButtonEvent--:$event")

        // Actions 0 and 1 are KeyEvent.ACTION_DOWN and ACTION_UP. Any other action, or a missing
        // KeyEvent, is only logged.
        if (event != null && event.action == 0) {
            CmmPttManager.onMediaButtonKeyDown(event.keyCode, event)
        } else if (event != null && event.action == 1) {
            CmmPttManager.onMediaButtonKeyUp(event.keyCode, event)
        }

        // Returns the default handler's result, so forwarding the key here does not suppress it.
        return super.onMediaButtonEvent(mediaButtonEvent)
    }

}
