package us.zoom.component.businessline.meeting.feature.reaction.floating.director

import android.animation.TimeInterpolator

internal class FadeInterpolator : TimeInterpolator {
    /**
     * The output is 0 until 0.7, then rises linearly to 1. For example, an input of 0.85 gives
     * 0.5.
     */
    override fun getInterpolation(input: Float): Float {
        // Fraction of the animation after which the fade starts
        val FADE_START_FRACTION = 0.7f

        // No fade effect if the animation is not yet in the fade phase
        if (input < FADE_START_FRACTION) return 0f

        // Otherwise, compute the ratio for fade effect
        return (input - FADE_START_FRACTION) / (1f - FADE_START_FRACTION)
    }
}
