/*
 * Hands out the video effect control interfaces of VideoEffectsProvider, each backed by its own
 * lazily created native object, which is built only when its getter is first called. Six natives
 * map one to one onto six getters, and repeated calls to a getter return the same cached instance
 * rather than a new one.
 */
package us.zoom.component.sdk.meetingsdk.scene.videoeffects

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.videoeffects.AvatarEffectControl
import us.zoom.component.sdk.meetingsdk.api.videoeffects.FaceMakeupControl
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoBackgroundControl
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectControl
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectsProvider
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoFilterControl
import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoImageEffectControl
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.Zm3DAvatarNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmCustomAvatarDataNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmFaceMakeupDataNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmVideoFilterNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmVirtualBackgroundDataNative
import us.zoom.component.sdk.meetingsdk.jni.videoeffects.ZmVirtualBackgroundNative

class ZmVideoEffectsCtrl(
    appCtx : Context,
    private val scope: CoroutineScope
) : VideoEffectsProvider {

    companion object {
        private const val TAG = "ZmVideoEffectsCtrl"
    }

    private val context: Context = appCtx

    /**
     * Backs the image effect control, not the background control, which comes from vbDataNative
     * instead.
     */
    private val vbNative : ZmVirtualBackgroundNative by lazy {
        ZmVirtualBackgroundNative()
    }

    private val vfNative : ZmVideoFilterNative by lazy {
        ZmVideoFilterNative()
    }

    /**
     * Serves the general video effect control; avatar effects go through customAvatarDataNative.
     */
    private val avatarNative : Zm3DAvatarNative by lazy {
        Zm3DAvatarNative()
    }

    /**
     * Backs the video background control, distinct from vbNative despite the similar name.
     */
    private val vbDataNative : ZmVirtualBackgroundDataNative by lazy {
        ZmVirtualBackgroundDataNative()
    }

    private val faceMakeupDataNative : ZmFaceMakeupDataNative by lazy {
        ZmFaceMakeupDataNative()
    }

    /**
     * Each lazy delegate here uses the default synchronized mode, so concurrent first calls still
     * build one instance.
     */
    private val customAvatarDataNative : ZmCustomAvatarDataNative by lazy {
        ZmCustomAvatarDataNative()
    }

    override fun getVideoFilterControl(): VideoFilterControl = vfNative

    override fun getVideoImageControl(): VideoImageEffectControl = vbNative

    override fun getVideoEffectControl(): VideoEffectControl = avatarNative

    override fun getFaceMakeupControl(): FaceMakeupControl = faceMakeupDataNative

    override fun getVideoBackgroundControl(): VideoBackgroundControl = vbDataNative

    override fun getAvatarEffectControl(): AvatarEffectControl = customAvatarDataNative
}
