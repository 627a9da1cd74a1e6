/*
 * Supplies the platform AudioManager as a no-argument function, looking it up from the application
 * context on every call.
 */
package us.zoom.zphone.zpbx.ptt

import android.content.Context
import android.media.AudioManager
import us.zoom.libtools.ZmBaseApplication

object AudioManagerProvider : () -> AudioManager {
    override fun invoke(): AudioManager {
        return ZmBaseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
