/*
 * Adds optional bottom slide animations to a dialog fragment. While animationsEnabled is true,
 * onCreateAnimation loads a slide-in for entering fragments and a slide-out for exiting ones for
 * two transit codes. For any other code, or while the flag is false, it returns null.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.view.animation.Animation
import android.view.animation.AnimationUtils

import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

abstract class AnimationDialogFragment : ZMDialogFragment() {
    /**
     * Starts false, so no custom animation runs until a caller sets it.
     */
    var animationsEnabled: Boolean = false

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Returning null leaves the animation to the fragment framework.
        if (!animationsEnabled) return null
        
        return when (transit) {
            4097 -> {
                if (enter) {
                    AnimationUtils.loadAnimation(context, R.anim.zm_slide_in_bottom)
                } else {
                    AnimationUtils.loadAnimation(context, R.anim.zm_slide_out_bottom)
                }
            }
            // This code gets the same in and out animations as the case above.
            8194 -> {
                if (enter) {
                    AnimationUtils.loadAnimation(context, R.anim.zm_slide_in_bottom)
                } else {
                    AnimationUtils.loadAnimation(context, R.anim.zm_slide_out_bottom)
                }
            }
            else -> null
        }
    }
}
