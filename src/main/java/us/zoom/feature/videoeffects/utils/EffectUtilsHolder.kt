package us.zoom.feature.videoeffects.utils

/** Video effects helpers the use cases reach without injection. */
object EffectUtilsHolder {

    val qaHelper: QaHelper by lazy(LazyThreadSafetyMode.NONE) { QaHelper() }

    /** Reports render-state events of the video effects to the native video engine. */
    class QaHelper {
        external fun reportRenderBlocked()
    }
}
