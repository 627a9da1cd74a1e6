/*
 * Playback controls an animated view implements so it can be registered as an animation listener.
 */
package us.zoom.zmsg.view.mm.animation

interface AnimationViewListener {
    fun start()
    fun stop()
    fun pause()
    fun resume()
}
