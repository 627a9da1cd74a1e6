/*
 * Contract for adding and removing listeners of animation playback changes.
 */
package us.zoom.zmsg.view.mm.animation

interface AnimationViewManager {
    fun addAnimationViewListener(listener: AnimationViewListener)
    fun removeAnimationViewListener(listener: AnimationViewListener)
}
