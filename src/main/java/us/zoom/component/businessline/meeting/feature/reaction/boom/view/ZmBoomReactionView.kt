/*
 * A FrameLayout that inflates two stacked Lottie views, a base one and an effect one, and plays
 * reaction animations on them. A BoomReactionDirector is created each time the view is attached to
 * a window and is stopped and dropped on detach. startRunning and stopRunning forward to the
 * director, so they only work while the view is attached. Each played animation shows its view,
 * and a per-play listener hides the view again and clears its listeners when the animation ends.
 */
package us.zoom.component.businessline.meeting.feature.reaction.boom.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RawRes
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import us.zoom.component.businessline.meeting.feature.reaction.boom.director.BoomReactionDirector
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R

class ZmBoomReactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr){

    companion object {
        private const val TAG = "ZmBoomReactionView"
    }

    /**
     * Non-null only between onAttachedToWindow and onDetachedFromWindow.
     */
    private var director: BoomReactionDirector? = null
    private var baseView: LottieAnimationView? = null
    private var effectView: LottieAnimationView? = null

    init {
        initView()
    }

    private fun initView() {
        Logger2.info(TAG, "initView called, this=${this}")
        
        // Inflated with this as parent and attached, so both animation views live inside this
        // FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.zm_view_boom_reaction, this, true)
        effectView = view.findViewById(R.id.anim_effect)
        baseView = view.findViewById(R.id.anim_base)
    }

    fun enableHardwareLayers() {
        baseView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        effectView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Undoes the playing state: cancels and hides both views, drops their listeners and returns
     * them to no layer type.
     */
    fun reset() {
        // reset, clean status
        hideAnimations()

        baseView?.run {
            removeAllAnimatorListeners()
            setLayerType(View.LAYER_TYPE_NONE, null)
        }

        effectView?.run {
            removeAllAnimatorListeners()
            setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    fun startRunning() {
        Logger2.info(TAG, "startRunning called")
        director?.startRunning()
        // The director is still null before the first attach, so a call at that point does nothing
        // except log this error.
        if (director == null) {
            Logger2.error(TAG, "startRunning failed, called too early")
        }
    }

    fun stopRunning() {
        Logger2.info(TAG, "stopRunning called")
        director?.stopRunning()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new director is built on every attach; it does not start until startRunning is called.
        director = BoomReactionDirector(this)
    }

    override fun onDetachedFromWindow() {
        // The director is stopped before being dropped so its listener is unsubscribed from the
        // SDK.
        director?.stopRunning()
        director = null
        super.onDetachedFromWindow()
    }

    /**
     * The base animation always plays; the effect view is shown and played only when an effect id
     * is given.
     */
    fun playAnimations(@RawRes baseResID: Int, @RawRes effectResID: Int? = null) {
        baseView?.run {
            isVisible = true

            setAnimation(baseResID)
            // Each play adds a fresh listener; the listener removes all listeners from its view
            // when the animation ends, so they do not pile up across plays.
            addAnimatorListener(AnimationVisibilityListener(this))
            playAnimation()
        }
        effectResID?.let {
            effectView?.run {
                isVisible = true

                setAnimation(it)
                addAnimatorListener(AnimationVisibilityListener(this))
                playAnimation()
            }
        }
    }

    /**
     * The effect view is cancelled and hidden first, then the base view.
     */
    fun hideAnimations() {
        effectView?.run {
            cancelAnimation()
            isVisible = false
        }
        baseView?.run {
            cancelAnimation()
            isVisible = false
        }
    }

    /**
     * Keeps the given view visible for the length of one animation and hides it afterwards.
     */
    private class AnimationVisibilityListener(val view: LottieAnimationView?):
        Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
            view?.isVisible = true
        }

        override fun onAnimationEnd(animation: Animator) {
            view?.isVisible = false
            // This removes every listener on the view, including this one.
            view?.removeAllAnimatorListeners()
        }

        /**
         * A cancel changes neither visibility nor listeners; hideAnimations and reset handle
         * those.
         */
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

}
