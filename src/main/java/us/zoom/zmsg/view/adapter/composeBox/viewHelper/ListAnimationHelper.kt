/*
 * Refreshes a RecyclerView's whole adapter and, when asked, replays a slide-in layout animation
 * over its rows. One LayoutAnimationController is built once in this object and shared by every
 * call.
 */
package us.zoom.zmsg.view.adapter.composeBox.viewHelper

import android.annotation.SuppressLint
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView

object ListAnimationHelper {

    @SuppressLint("NotifyDataSetChanged")
    @JvmStatic
    fun refreshWithAnimation(
        recyclerView: RecyclerView,
        scheduleAnimate: Boolean,
    ) {
        // Lists with no adapter or no items are left untouched and are not even notified.
        if ((recyclerView.adapter?.itemCount ?: 0) == 0) return

        if (scheduleAnimate) {
            recyclerView.scrollToPosition(0)
            recyclerView.layoutAnimation = layoutAnimation.apply {
                // The delay is a fraction of the 150 ms animation, so each row starts 15 ms after
                // the one before it.
                delay = 0.1f
            }
            recyclerView.scheduleLayoutAnimation()
        }

        // This full data-set change triggers the relayout that plays the scheduled animation;
        // without scheduleAnimate it is a plain refresh.
        recyclerView.adapter?.notifyDataSetChanged()
    }

    private val layoutAnimation: LayoutAnimationController =
        AnimationSet(true).apply {
            // Each row slides in from half the parent's width to the right and ends at its resting
            // place, with no vertical motion.
            addAnimation(
                TranslateAnimation(
                    //fromXType
                    Animation.RELATIVE_TO_PARENT,
                    //fromXValue
                    0.5f,
                    //toXType
                    Animation.RELATIVE_TO_PARENT,
                    //toXValue
                    0.0f,
                    //fromYType
                    Animation.RELATIVE_TO_PARENT,
                    //fromYValue
                    0.0f,
                    //toYType
                    Animation.RELATIVE_TO_PARENT,
                    //toYValue
                    0.0f,
                ).apply {
                    duration = 150L
                    interpolator = DecelerateInterpolator()
                    startOffset = 0L
                }
            )

            duration = 150L
        }.run {
            LayoutAnimationController(this)
        }
}
