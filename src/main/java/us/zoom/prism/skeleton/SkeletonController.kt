/*
 * Shows a shimmering placeholder by inflating a skeleton layout into a caller-supplied container
 * and pulsing the fill color of every ZMPrismSkeletonView inside it. show() inflates the layout,
 * builds a looping color animator and adds the view. hide() removes the view and clears the shared
 * state. The controller listens to the inflated view's attach state, so the animator runs only
 * while the skeleton is in a window. A new animator is built on every show() call, and it captures
 * the skeleton list and the resolved colors at that moment.
 */
package us.zoom.prism.skeleton

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.log.PrismLog
import us.zoom.videomeetings.R

/**
 * A Skeleton View Controller to control the display with skeleton animation.
 *
 *
 * @property layoutRes The current skeleton layout resource id.
 */
class SkeletonController(
        @LayoutRes private val layoutRes: Int
) : OnAttachStateChangeListener {
    /**
     * Set by show() and cleared by hide(). Both are non-null only while isShowing is true.
     */
    private var container: ViewGroup? = null
    private var skeletonView: View? = null

    /**
     * These resources are resolved into colors only inside show(), so setColorRange changes the
     * next show() and not an animation already running.
     */
    @ColorRes
    private var startColorRes: Int = R.color.fill_fill_subtle_neutral

    @ColorRes
    private var endColorRes: Int = R.color.fill_fill_blend_transparent
    /**
     * Never started or stopped by show()/hide() directly. The attach and detach callbacks below
     * drive it.
     */
    private var animator: Animator? = null
    /**
     * Checks if the skeleton is showing.
     */
    var isShowing = false
        private set

    /**
     * Sets the range of the blend color while animation.
     */
    fun setColorRange(@ColorRes startColorRes: Int, @ColorRes endColorRes: Int) {
        this.startColorRes = startColorRes
        this.endColorRes = endColorRes
    }

    /**
     * If the container is already attached, addView in show() fires this and starts the pulse.
     * Otherwise it starts once the container reaches a window.
     */
    override fun onViewAttachedToWindow(view: View) {
        animator?.start()
    }

    /**
     * Fires when hide() removes the view, because the listener is still registered at that point.
     * end() jumps to the final value and stops the infinite repeat.
     */
    override fun onViewDetachedFromWindow(view: View) {
        animator?.end()
    }

    /**
     * Shows the skeleton into the given container.
     *
     * @param container The container of the skeleton.
     */
    fun show(container: ViewGroup) {

        // A zero resource id cannot be inflated, so the call only logs and returns.
        if (layoutRes == 0) {
            PrismLog.e(TAG, "The layout res should be set.")
            return
        }

        // A second show() while showing is ignored, even for a different container.
        if (isShowing) return
        this.container = container

        val context = container.context
        // Inflating with attachToRoot false gives the view the container's layout params without
        // adding it yet. The listener is registered before addView so the first attach is seen.
        val skeletonView =
                LayoutInflater.from(context).inflate(layoutRes, container, false).apply {
                    addOnAttachStateChangeListener(this@SkeletonController)
                }

        // The animator must exist before addView, because attaching calls onViewAttachedToWindow,
        // which starts whatever animator is set.
        animator = createAnimator(
                                skeletonView,
                                ThemeResolverProvider.getResolver().getColor(context,startColorRes),
                                ThemeResolverProvider.getResolver().getColor(context,endColorRes))

        container.addView(skeletonView)
        this.skeletonView = skeletonView

        isShowing = true
    }

    /**
     * Hides the skeleton.
     */
    fun hide() {
        if (!isShowing) return

        // removeView runs first so the detach callback can end the animator, and only then is the
        // listener dropped. If container or skeletonView is null, the method returns with
        // isShowing still true.
        container?.apply {
            val child = skeletonView ?: return
            removeView(child)
            child.removeOnAttachStateChangeListener(this@SkeletonController)
        } ?: return

        skeletonView = null
        container = null
        isShowing = false
    }

    /**
     * Takes 1000 ms per pass from 0 to 1, then reverses, forever. The color goes start to end and
     * back every 2 seconds.
     */
    private fun createAnimator(root: View, @ColorInt startColor: Int, @ColorInt endColor: Int): Animator {
        val skeletons = findSkeletons(root)

        return ValueAnimator().apply {
            duration = 1000L
            setFloatValues(0f, 1f)
            addUpdateListener { applyBlendedColor(startColor, endColor, skeletons, it) }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    /**
     * blendARGB mixes each ARGB channel linearly. At fraction 0.5 an opaque black start and a
     * transparent end give a mid-gray at about half alpha.
     */
    private fun applyBlendedColor(@ColorInt startColor: Int, @ColorInt endColor: Int, skeletons: List<ZMPrismSkeletonView>, animator: ValueAnimator) {
        val blendedColor = ColorUtils.blendARGB(startColor, endColor, animator.animatedFraction)
        skeletons.forEach { it.setFillColor(blendedColor) }
    }

    private fun findSkeletons(root: View): MutableList<ZMPrismSkeletonView> {
        val skeletons = mutableListOf<ZMPrismSkeletonView>()
        collectSkeletons(skeletons, root)
        return skeletons
    }

    /**
     * Walks the tree depth-first and does not look inside a ZMPrismSkeletonView. Skeleton views
     * added after show() are not recolored.
     */
    private fun collectSkeletons(skeletons: MutableList<ZMPrismSkeletonView>, root: View) {
        if (root is ZMPrismSkeletonView) {
            skeletons.add(root)
        } else if (root is ViewGroup) {
            root.children.forEach { collectSkeletons(skeletons, it) }
        }
    }

    companion object {
        private const val TAG = "ZMPrismSkeleton"
    }

}
