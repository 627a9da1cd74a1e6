/*
 * Process-wide singleton front for video effects. It holds the app context, the registered
 * VideoEffectsProvider and a ZmVideoEffectsDiContainer. It forwards background, foreground image,
 * render and immersive calls to the use cases and repositories in that container. The container is
 * replaced, not reset, on release and before the effects activity opens, so callers should read
 * diContainer and scope afresh instead of keeping references. registerApi hands the current
 * container's veCallback to the provider's callback source, and recreateDiContainer does not
 * repeat that step.
 */
package us.zoom.feature.videoeffects

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import us.zoom.component.clientbase.uicore.compose.PageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.feature.videoeffects.api.VideoEffectsProvider
import us.zoom.feature.videoeffects.di.ZmVideoEffectsDiContainer
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsPage
import us.zoom.libtools.utils.ActivityLauncher

object VideoEffectsManager {

    private const val TAG = "ZmDriverMgr"

    private var initialized = false

    /**
     * setAppContext must run before any read, or lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var appCtx: Context

    /**
     * Only this object swaps the container, through recreateDiContainer, because the setter is
     * private.
     */
    var diContainer: ZmVideoEffectsDiContainer = ZmVideoEffectsDiContainer()
        private set

    private fun recreateDiContainer() {
        diContainer = ZmVideoEffectsDiContainer()
    }

    var api: VideoEffectsProvider? = null
        private set

    const val VIRTUAL_BACKGROUND_TAG = "feature_tag_virtual_background"
    const val VIDEO_FILTER_TAG = "feature_tag_video_filter"
    const val STUDIO_EFFECTS_TAG = "feature_tag_studio_effects"
    const val AVATAR_3D_TAG = "feature_tag_3d_avatar"

    @Suppress("unused")
    fun setAppContext(context: Context) {
        Logger.debug(TAG, "setAppContext called")
        appCtx = context
    }

    /**
     * Forwards the bounds and pixels after a fixed leading 0L argument and returns the
     * repository's result.
     */
    @Suppress("unused")
    fun addVideoForegroundImage(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        pixels: IntArray,
    ): Boolean {
        Logger.debug(TAG, "addVideoForegroundImage() called")
        return diContainer.foregroundImageRepository.addVideoForegroundImage(
            0L,
            left,
            top,
            right,
            bottom,
            pixels
        )
    }

    @Suppress("unused")
    fun setBlurVirtualBackground(): Boolean {
        Logger.debug(TAG, "setBlurVirtualBackground() called")
        return diContainer.virtualBackgroundRepository.saveSelectedVB(
            "",
            2
        )
    }

    @Suppress("unused")
    fun setImageVirtualBackgroundByGUID(guid: String): Boolean {
        Logger.debug(TAG, "setImageVirtualBackgroundByGUID() called, path=$guid")
        return diContainer.virtualBackgroundUseCase.applyByGuid(guid)
    }

    /**
     * The single path is wrapped in a one-element list for addItem.
     */
    @Suppress("unused")
    fun setImageVirtualBackground(path: String): Boolean {
        Logger.debug(TAG, "setImageVirtualBackground() called, path=$path")
        return diContainer.virtualBackgroundUseCase.addItem(listOf(path))
    }

    /**
     * Returns silently when activity is null or no features are enabled; that check reads the old
     * container before it is replaced. Nothing launches when no api or activity class is
     * registered, and a launch exception is logged, not rethrown.
     */
    fun startVideoEffectsActivity(activity: Activity?) {
        if (activity == null) {
            return
        }
        if (diContainer.featureRepository.enabledFeatures.isEmpty()) {
            return
        }
        recreateDiContainer()
        api?.videoEffectsActivityClass?.let {
            try {
                ActivityLauncher.startActivity(
                    activity,
                    Intent(activity, it)
                )
            } catch (e: Exception) {
                Logger.error(TAG, "checkStartConfiguringVE: $e")
            }
        }
    }

    /**
     * Each enabled feature in the current container contributes its tag, in the repository's
     * order.
     */
    fun getFeatureTags(): List<String> {
            return diContainer.featureRepository.enabledFeatures.map {
                it.tag
            }
        }

    /**
     * Both getters read the current container, so after release or a launch they reflect the new
     * one.
     */
    val scope: CoroutineScope
        get() = diContainer.coroutineScope
    val needDownloadVBItemCount2: Int
        get() = diContainer.virtualBackgroundRepository.needDownloadVBItemCount

    /**
     * Idempotent: only the first call logs and sets the flag, and no container work is done.
     */
    fun initialize() {
        if (!initialized) {
            Logger.debug(TAG, "initialize called")
            initialized = true
        }
    }

    val isInitialized: Boolean
        get() {
            return initialized
        }

    /**
     * Does nothing unless initialized. It cancels the old scope's child jobs before swapping in a
     * new container, so running work ends instead of outliving it. The scope's own job is not
     * cancelled.
     */
    fun release() {
        if (initialized) {
            Logger.debug(TAG, "release called")
            scope.coroutineContext.cancelChildren()
            recreateDiContainer()
            initialized = false
        }
    }

    val isFilterAvailable: Boolean
        get() {
            return diContainer.featureAvailability.isFilterAvailable()
        }
    val isVirtualBackgroundAvailable: Boolean
        get() {
            return diContainer.featureAvailability.isVirtualBackgroundAvailable()
        }

    /**
     * Replaces any earlier api; the callback registered is the veCallback of the container current
     * at this call.
     */
    @Suppress("unused")
    fun registerApi(api: VideoEffectsProvider) {
        Logger.debug(TAG, "registerAPI called")
        this.api = api
        api.callbackDataSource?.registerVECallback(
            diContainer.veCallback
        )
    }

    fun applyVEOnRender(renderInfo: Long, forceReload: Boolean) {
        Logger.debug(TAG, "checkApplyVEOnRender() called with: renderInfo = [$renderInfo]")
        diContainer.renderEffectsUseCase.checkApplyOnRender(renderInfo, forceReload)
    }

    fun applyEffectsOnImmersive(
        isImmersiveViewApplied: Boolean,
        shouldEraseMyVideoBackground: Boolean,
    ) {
        diContainer.immersiveEffectsUseCase.applyEraseBackground(
            isImmersiveViewApplied,
            shouldEraseMyVideoBackground,
        )
    }

    fun setInterceptEnabled(intercept: Boolean) {
        diContainer.virtualBackgroundUseCase.interceptVB = intercept
    }

    fun clearVirtualBackground() {
        diContainer.virtualBackgroundUseCase.clearVirtualBackground()
    }

    fun getDownloadStatus(index: Int): Int {
        return diContainer.virtualBackgroundRepository.getNeedDownloadVBItemStatus(index)
    }

    /**
     * Each call builds a new page from the current container's pageDependencies; parent defaults
     * to null.
     */
    fun createPage(
        host: PageHost,
        parent: ZmAbsComposePage? = null,
    ): ZmAbsComposePage {
        return ZmVideoEffectsPage(
            diContainer.pageDependencies,
            host,
            parent
        )
    }
}
