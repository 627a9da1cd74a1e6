/*
 * Releases the player attached to a StyledPlayerView; a view with no player is left untouched.
 */
package us.zoom.component.features.joinflow.waitingroom.ui

import com.google.android.exoplayer2.ui.StyledPlayerView

object VideoPlayerReleaseAction : (StyledPlayerView) -> Unit {
    override fun invoke(view: StyledPlayerView) {
        val player = view.player
        player?.release()
    }
}
