/*
 * Keeps the set of video preview observers and runs a callback on each of them.
 * ZmVideoPreviewInterface uses it to fan out every event it receives.
 */
package us.zoom.component.features.joinflow.videopreview.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.joinflow.videopreview.api.VideoPreviewObserver

class VideoPreviewSinkDispatcher(
    private val mainScope: CoroutineScope
) {

    private val observers: MutableSet<VideoPreviewObserver> = mutableSetOf()

    fun addObserver(observer: VideoPreviewObserver) {
        this.observers.add(observer)
    }

    fun removeObserver(observer: VideoPreviewObserver) {
        this.observers.remove(observer)
    }

    fun dispatchToObservers(block: (VideoPreviewObserver) -> Unit) {
        // Dispatch over a copy of the set
        val observers = observers.toSet()
        // An observer removed during a dispatch still receives that dispatch. One added during it
        // waits for the next.
        observers.forEach(block)
    }

    companion object {
        private const val TAG = "ZmVideoPreviewSinkDispatcher"
        private const val DEBUG = false

    }

}
