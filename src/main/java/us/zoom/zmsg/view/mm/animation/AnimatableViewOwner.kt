/*
 * Contract for a view that owns an animatable drawable: it keeps a play state from STOPPED,
 * PLAYING or PAUSED, exposes its drawable and hash name, and treats stop as pause by default.
 */
package us.zoom.zmsg.view.mm.animation

import android.graphics.drawable.Drawable

interface AnimatableViewOwner : AnimationViewListener {
    override fun stop() {
        pause()
    }

    fun prepare() {
    }
    fun getState() : Int
    fun setState(v:Int)

    companion object State2 {
        const val STOPPED = 0
        const val PLAYING = 1
        const val PAUSED = 2
    }
    fun getDrawable() : Drawable
    fun getViewHashName(): String
    fun release()
}
