/*
 * Holds animation-wide switches in its companion and forwards listener registration to a
 * GIFRecyclerViewController, which pauses and resumes the drawables. idSetMap maps string keys to
 * string sets, and clearAll empties it together with the controller's listeners.
 */
package us.zoom.zmsg.view.mm.animation

import us.zoom.zmsg.view.mm.message.AbsMessageView
import us.zoom.zmsg.view.mm.message.MessageImageView
import us.zoom.zmsg.view.mm.message.MessageVideoView

class GIFAnimationManager(
    val controller: GIFRecyclerViewController = GIFRecyclerViewController()
) : AnimationViewManager {
    val idSetMap: HashMap<String, MutableSet<String>> = hashMapOf()

    companion object {
        // Evaluated once when the class is loaded.
        private val ANIMATION_ENABLED =
            ACTIVE == IDLE

        val isAnimationEnabled: Boolean
            get() = ANIMATION_ENABLED

        fun pauseAnimations() {
            setGifMode(HIDDEN)
        }

        fun resumeAnimations() {
            setGifMode(IDLE)
        }

        // Only image and video message views count as animatable.
        fun isAnimatable(messageView: AbsMessageView): Boolean {
            return messageView is MessageImageView || messageView is MessageVideoView
        }
    }

    fun clearAll() {
        idSetMap.clear()
        controller.clearAnimationViewListeners()
    }

    override fun addAnimationViewListener(listener: AnimationViewListener) {
        controller.addAnimationViewListener(listener)
    }

    override fun removeAnimationViewListener(listener: AnimationViewListener) {
        controller.removeAnimationViewListener(listener)
    }
}
