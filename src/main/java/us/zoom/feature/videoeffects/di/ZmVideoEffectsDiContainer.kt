/*
 * Lays out the video effects object graph in three layers: data sources, repositories built over
 * them, and use cases built over the repositories. Each object is created once per container when
 * first read, so every consumer in the container shares one instance of each source and
 * repository. The lazies use LazyThreadSafetyMode.NONE, which does no locking, so a first read
 * from two threads at once could build an object twice. Alongside the graph the container exposes
 * a callback for provider events, the inputs a home page controller is built from, and small
 * wrappers for feature flags and the consent answer.
 */
package us.zoom.feature.videoeffects.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.feature.videoeffects.VideoEffectsManager
import us.zoom.feature.videoeffects.api.AvatarDataSource
import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.EraseBackgroundDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsCallback
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsEventTrackDataSource
import us.zoom.feature.videoeffects.api.VideoFilterDataSource
import us.zoom.feature.videoeffects.api.VirtualBackgroundDataSource
import us.zoom.feature.videoeffects.data.VideoEffectsRepository
import us.zoom.feature.videoeffects.data.avatar.AvatarRepository
import us.zoom.feature.videoeffects.data.avatar.customized.CustomizedAvatarRepository
import us.zoom.feature.videoeffects.data.erasebackground.EraseBackgroundRepository
import us.zoom.feature.videoeffects.data.videofilter.VideoFilterRepository
import us.zoom.feature.videoeffects.data.virtualbackground.VirtualBackgroundRepository
import us.zoom.feature.videoeffects.domain.AvatarUseCase
import us.zoom.feature.videoeffects.domain.EraseBackgroundUseCase
import us.zoom.feature.videoeffects.domain.StudioEffectUseCase
import us.zoom.feature.videoeffects.domain.VideoEffectsUseCase
import us.zoom.feature.videoeffects.domain.VideoFilterUseCase
import us.zoom.feature.videoeffects.domain.VirtualBackgroundUseCase
import us.zoom.feature.videoeffects.error.FakeAvatarDataSource
import us.zoom.feature.videoeffects.error.FakeCallbackDataSource
import us.zoom.feature.videoeffects.error.FakeCustomAvatarDataSource
import us.zoom.feature.videoeffects.error.FakeEraseBackgroundDataSource
import us.zoom.feature.videoeffects.error.FakeVideoEffectDataSource
import us.zoom.feature.videoeffects.error.FakeVideoEffectEventTrackDataSource
import us.zoom.feature.videoeffects.error.FakeVideoFilterDataSource
import us.zoom.feature.videoeffects.error.FakeVirtualBackgroundDataSource
import us.zoom.feature.videoeffects.ui.VideoEffectsGlobalState
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsHomePageController
import us.zoom.feature.videoeffects.ui.avatar.ZmFacialBiometricConsentDialog
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.model.ActivityTask
import us.zoom.uicommon.model.ActivityTaskQueue

/**
 * Wiring of the video effects feature. Data sources come from the provider registered with
 * [VideoEffectsManager.registerApi] (the Fake ones while none is registered) and are resolved on
 * first use, so a container built before registration still gets the real ones.
 */
class ZmVideoEffectsDiContainer {

    /**
     * MainScope pairs a supervisor job with the main dispatcher, so coroutines launched here run
     * on the main thread and one failing child does not cancel the others.
     */
    val coroutineScope: CoroutineScope by lazy(LazyThreadSafetyMode.NONE) { MainScope() }

    /**
     * Built on the application context and handed to the repositories, the use cases and the page
     * dependencies, so they all share this one helper.
     */
    private val utils: EffectUtils by lazy(LazyThreadSafetyMode.NONE) {
        EffectUtils(VideoEffectsManager.appCtx)
    }

    /**
     * The feature, virtual background, avatar, customized avatar and erase background
     * repositories, the virtual background use case, the callback, the availability and consent
     * wrappers and the page dependencies all work on this one source.
     */
    private val veSource: VideoEffectsDataSource by lazy(LazyThreadSafetyMode.NONE) {
        // The result is cached on first read, so if this runs before registerApi, the Fake source
        // stays for the life of this container; the same holds for every source below.
        VideoEffectsManager.api?.videoEffectsDataSource ?: FakeVideoEffectDataSource()
    }
    private val vbSource: VirtualBackgroundDataSource by lazy(LazyThreadSafetyMode.NONE) {
        VideoEffectsManager.api?.virtualBackgrondDataSource ?: FakeVirtualBackgroundDataSource()
    }
    private val vfSource: VideoFilterDataSource by lazy(LazyThreadSafetyMode.NONE) {
        VideoEffectsManager.api?.videoFilterDataSource ?: FakeVideoFilterDataSource()
    }
    private val ebSource: EraseBackgroundDataSource by lazy(LazyThreadSafetyMode.NONE) {
        VideoEffectsManager.api?.eraseBackgroundDataSource ?: FakeEraseBackgroundDataSource()
    }
    private val avatarSource: AvatarDataSource by lazy(LazyThreadSafetyMode.NONE) {
        VideoEffectsManager.api?.avatarDataSource ?: FakeAvatarDataSource()
    }
    /**
     * The avatar repository and the customized avatar repository share this instance.
     */
    private val cusAvatarSource: CustomizedAvatarDataSource by lazy(LazyThreadSafetyMode.NONE) {
        VideoEffectsManager.api?.customizedAvatarDataSource ?: FakeCustomAvatarDataSource()
    }

    /** The foreground image goes straight to the filter data source, which takes it on the render. */
    val foregroundImageRepository: VideoFilterDataSource get() = vfSource

    val featureRepository: VideoEffectsRepository by lazy(LazyThreadSafetyMode.NONE) {
        // The reload runs once, when the repository is built, so the first reader gets a loaded
        // list; later reloads come from onVideoEffectsUpdated.
        VideoEffectsRepository(veSource).apply { reloadAll() }
    }
    val virtualBackgroundRepository: VirtualBackgroundRepository by lazy(LazyThreadSafetyMode.NONE) {
        VirtualBackgroundRepository(utils, veSource, vbSource)
    }
    /**
     * Only reached through the VideoFilterUseCase that renderEffectsUseCase creates.
     */
    private val videoFilterRepository: VideoFilterRepository by lazy(LazyThreadSafetyMode.NONE) {
        VideoFilterRepository(utils, vfSource)
    }
    /**
     * The virtual background use case, the filter use case and the avatar use case all receive
     * this same instance.
     */
    private val avatarRepository: AvatarRepository by lazy(LazyThreadSafetyMode.NONE) {
        AvatarRepository(veSource, avatarSource, cusAvatarSource)
    }
    private val customizedAvatarRepository: CustomizedAvatarRepository by lazy(LazyThreadSafetyMode.NONE) {
        CustomizedAvatarRepository(cusAvatarSource, veSource)
    }
    private val eraseBackgroundRepository: EraseBackgroundRepository by lazy(LazyThreadSafetyMode.NONE) {
        EraseBackgroundRepository(utils, veSource, ebSource)
    }

    val virtualBackgroundUseCase: VirtualBackgroundUseCase by lazy(LazyThreadSafetyMode.NONE) {
        // renderEffectsUseCase is given this same instance rather than a new one.
        VirtualBackgroundUseCase(VideoEffectsManager.appCtx, utils, veSource, virtualBackgroundRepository, avatarRepository)
    }
    val renderEffectsUseCase: VideoEffectsUseCase by lazy(LazyThreadSafetyMode.NONE) {
        // The filter, studio and avatar use cases are created inside this lazy, so there is one of
        // each per container, and avatarUseCase returns that one.
        VideoEffectsUseCase(
            featureRepository,
            virtualBackgroundUseCase,
            VideoFilterUseCase(utils, videoFilterRepository, avatarRepository),
            StudioEffectUseCase(),
            AvatarUseCase(utils, avatarRepository, customizedAvatarRepository)
        )
    }
    /** The avatar use case the render effects use. */
    val avatarUseCase: AvatarUseCase get() = renderEffectsUseCase.avatarUseCase
    /**
     * Not part of renderEffectsUseCase; it stands alone over the erase background repository.
     */
    val immersiveEffectsUseCase: EraseBackgroundUseCase by lazy(LazyThreadSafetyMode.NONE) {
        EraseBackgroundUseCase(eraseBackgroundRepository)
    }

    val featureAvailability: FeatureAvailability by lazy(LazyThreadSafetyMode.NONE) {
        // Keeps no copy of the flags; each query goes to veSource.
        FeatureAvailability(veSource)
    }

    /**
     * Registered with the provider's callback source: settings changes rebuild the feature list,
     * and a biometric disclaimer request opens the consent dialog unless the source blocks it.
     */
    val veCallback: VideoEffectsCallback = object : VideoEffectsCallback {
        override fun onVideoEffectsUpdated() {
            // If the repository has not been built yet, this read builds it, which already reloads
            // once, and then this line reloads a second time.
            featureRepository.reloadAll()
        }

        override fun onNeedPromptBiometricDisclaimer() {
            // The check comes before posting, so a blocked prompt queues no task at all.
            if (veSource.shouldBlockConsentDialog()) {
                return
            }
            ActivityTaskQueue.getInstance().post(object : ActivityTask() {
                // Returning true accepts whatever activity the queue offers.
                override fun isValidActivity(activityClass: String?): Boolean {
                    return true
                }

                override fun run(activity: ZMActivity?) {
                    // With no activity, the task ends without showing anything.
                    activity ?: return
                    // The dialog is attached to the fragment manager of the activity the task
                    // receives.
                    ZmFacialBiometricConsentDialog.show(activity.supportFragmentManager)
                }
            })
        }
    }

    /**
     * The track and callback sources are only handed to the page dependencies.
     */
    private val trackSource: VideoEffectsEventTrackDataSource by lazy(LazyThreadSafetyMode.NONE) {
        VideoEffectsManager.api?.videoEffectsEventTrackDataSource ?: FakeVideoEffectEventTrackDataSource()
    }
    private val callbackSource: CallbackDataSource by lazy(LazyThreadSafetyMode.NONE) {
        VideoEffectsManager.api?.callbackDataSource ?: FakeCallbackDataSource()
    }

    /** What the video effects page is built on; one global state is shared by the pages of this container. */
    val pageDependencies: PageDependencies by lazy(LazyThreadSafetyMode.NONE) {
        // One VideoEffectsGlobalState is made here, and every controller built from these
        // dependencies receives it.
        PageDependencies(VideoEffectsGlobalState(), renderEffectsUseCase, veSource, trackSource, callbackSource, utils)
    }

    @get:JvmName("consentCallbackLazy") // the explicit getter below has the default getter's JVM name
    private val consentCallback: ConsentCallback by lazy(LazyThreadSafetyMode.NONE) {
        ConsentCallback(veSource)
    }

    /**
     * Returns the same cached veSource the rest of the graph uses.
     */
    fun getCameraSwitcher(): VideoEffectsDataSource = veSource

    fun getConsentCallback(): ConsentCallback = consentCallback

    class PageDependencies(
        val globalState: VideoEffectsGlobalState,
        val veUseCase: VideoEffectsUseCase,
        val veSource: VideoEffectsDataSource,
        val veTrackSource: VideoEffectsEventTrackDataSource,
        val callbackDataSource: CallbackDataSource,
        val utils: EffectUtils,
    ) {
        /**
         * Each call builds a new controller, but all of them get the same global state, use case
         * and sources, so two pages from one container share the top right toggle.
         */
        fun createHomePageController(): ZmVideoEffectsHomePageController =
            ZmVideoEffectsHomePageController(
                globalState, veUseCase, veSource, veTrackSource, callbackDataSource, utils,
                VideoEffectsManager.appCtx
            )
    }

    class FeatureAvailability(private val veSource: VideoEffectsDataSource) {
        /**
         * Both checks ask veSource on every call, so they follow changes without a reload.
         */
        fun isFilterAvailable(): Boolean = veSource.isVFEnabled()

        fun isVirtualBackgroundAvailable(): Boolean = veSource.isVBEnabled()
    }

    /** The answer of the facial biometric consent dialog is stored as the disclaimer choice. */
    class ConsentCallback(private val veSource: VideoEffectsDataSource) {
        fun onConsentResult(agree: Boolean) {
            // Both answers are forwarded, so a refusal is stored as well as an agreement.
            veSource.setBiometricDisclaimer(agree)
        }
    }
}
