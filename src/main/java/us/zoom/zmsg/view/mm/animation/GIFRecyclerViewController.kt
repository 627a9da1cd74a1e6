/*
 * Keeps a list of animatable view owners and pauses or resumes all of them together. stop and
 * start record the new playback state first, then launch walks every owner: a pre-step pauses or
 * resumes it, its drawable is stopped or started if it implements Animatable, and the owner's
 * state is set. Owners added later receive the recorded state at once, so they match whatever stop
 * or start did last.
 */
package us.zoom.zmsg.view.mm.animation

import android.graphics.drawable.Animatable
import us.zoom.core.helper.Logger2

class GIFRecyclerViewController : AnimationViewManager {
    private val animationViewListeners = mutableListOf<AnimatableViewOwner>()

    // 0 while playing, 1 while paused
    private var playbackState = 0

    companion object {
        private const val TAG = "GifRecyclerViewPause"
    }

    override fun addAnimationViewListener(listener: AnimationViewListener) {
        // Every listener must be an AnimatableViewOwner or this cast throws; a listener already in
        // the list is ignored and gets no state call.
        val listenerImpl = listener as AnimatableViewOwner
        if (!animationViewListeners.contains(listenerImpl)) {
            animationViewListeners.add(listenerImpl)
            // set the most recent playback state on the new listener
            listenerImpl.setState(playbackState)
        }
    }

    override fun removeAnimationViewListener(listener: AnimationViewListener) {
        animationViewListeners.remove(listener)
    }

    fun clearAnimationViewListeners() {
        animationViewListeners.clear()
    }

    fun stop() {
        Logger2.e(TAG, "[pause] pause animation playback.")
        // Set before launch so the post-step and any owner added later see 1.
        playbackState = 1
        launch(
            animationBlock = { it?.stop() },
            animationPreBlock = AnimatableViewOwner::pause,
            animationPostBlock = { viewOwner ->
                viewOwner.setState(playbackState)
            }
        )
    }

    fun start() {
        Logger2.e(TAG, "[resume] resume animation playback.")
        playbackState = 0
        launch(
            animationBlock = { it?.start() },
            animationPreBlock = AnimatableViewOwner::resume,
            animationPostBlock = { viewOwner ->
                viewOwner.setState(playbackState)
            }
        )
    }

    private fun launch(
        animationBlock: (Animatable?) -> Unit,
        animationPreBlock: (AnimatableViewOwner) -> Unit,
        animationPostBlock: (AnimatableViewOwner) -> Unit
    ) {
        // Per owner the order is pre-step, drawable, then state; an owner whose drawable is not
        // Animatable still gets the pre-step and the state.
        animationViewListeners.forEach { viewOwner ->
            animationPreBlock((viewOwner))
            if (viewOwner.getDrawable() is Animatable) {
                animationBlock((viewOwner.getDrawable() as? Animatable))
            }
            animationPostBlock((viewOwner))
        }
    }
}
