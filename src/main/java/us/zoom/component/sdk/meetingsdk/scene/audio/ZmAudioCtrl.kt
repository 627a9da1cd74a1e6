/*
 * Exposes the meeting's audio controls by building a native audio session object on first request
 * and returning that same instance as the AudioController on every later call.
 */
package us.zoom.component.sdk.meetingsdk.scene.audio

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.audio.AudioController
import us.zoom.component.sdk.meetingsdk.api.audio.AudioProvider
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative

internal class ZmAudioCtrl(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
) : AudioProvider {

    companion object {
        private const val TAG = "ZmAudioCtrl"
    }

    private val audioSessionNative by lazy {
        ZmAudioSessionNative()
    }

    override fun getAudioController(): AudioController {
        return audioSessionNative
    }

}
