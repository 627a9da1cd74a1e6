/*
 * Resizes the views of the conference scene on screen to an exact pixel size, or back to
 * MATCH_PARENT when no size is given. The gallery path searches the passed fragment's own view.
 * The speaker, share and immersive paths first resolve the single child fragment of the passed
 * fragment, then resize its root view or views found inside it. Every path ends in a helper that
 * logs a call stack and returns on a null view, or otherwise writes width and height into the
 * view's layout params. The one mutable field holds the running animator so that
 * cancelLayoutAnimation can stop it.
 */
package com.belrozo.videobox.multitasking.usecase

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderScrollRecyclerView
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.AppUtils
import us.zoom.videomeetings.R

class InsideSceneUseCase {

    /**
     * Set only by setLayoutParamsWithAnimation and cleared by cancelLayoutAnimation; each new
     * animation cancels the previous one first, so at most one animator is referenced.
     */
    private var layoutAnimator: AnimatorSet? = null

    /**
     * Unlike the other resize methods, this looks up the recycler view in the passed fragment's
     * own view without resolving a child fragment; a null fragment, a null view or a missing id
     * reaches resizeGalleryLayout as null, which only logs.
     */
    fun resizeGalleryNormalSceneLayout(
        currentSceneFragment: Fragment?,
        size: Size
    ) {
        Logger2.log(
            TAG, "resizeGalleryNormalSceneLayout() called, " +
                    "currentSceneFragment = ${currentSceneFragment?.tag}")
        resizeGalleryLayout(
            currentSceneFragment?.view?.findViewById<ZmRenderScrollRecyclerView>(R.id.recyclerView),
            size
        )
    }

    /**
     * Resizes the inside scene fragment's root view itself rather than a view inside it.
     */
    fun resizeSharePresentSceneLayout(
        currentSceneFragment: Fragment?,
        size: Size
    ) {
        Logger2.log(
            TAG, "resizeSharePresentSceneLayout() called, " +
                    "currentSceneFragment = $currentSceneFragment, " +
                    "size = $size"
        )
        val insideSceneFragment = getInsideSceneFragment(currentSceneFragment)
        resizeMainUILayout(insideSceneFragment?.view, size)
    }

    fun resizeShareViewerSceneLayout(
        currentSceneFragment: Fragment?,
        size: Size
    ) {
        Logger2.log(
            TAG, "resizeShareViewerSceneLayout() called, " +
                    "currentSceneFragment = $currentSceneFragment, " +
                    "size = $size"
        )

        val insideSceneFragment = getInsideSceneFragment(currentSceneFragment)
        val view = insideSceneFragment?.view

        // The video view and the presenter view are resized to the same size independently; if one
        // id is absent from the layout, only that call logs and skips, and the other is still
        // applied.
        resizeMainUILayout(view?.findViewById<ZmActiveUserVideoView>(R.id.videoView), size)

        resizeMainUILayout(view?.findViewById<FrameLayout>(R.id.presentViewer), size)
    }

    /**
     * A null size means restore: the active user video view goes back to MATCH_PARENT in both
     * directions. A non-null size is applied as exact pixels, so Size(640, 360) sets width 640 and
     * height 360.
     */
    fun resizeSpeakerSceneLayout(
        currentSceneFragment: Fragment?,
        size: Size?
    ) {
        Logger2.log(
            TAG, "resizeSpeakerSceneLayout() called, " +
                    "currentSceneFragment = $currentSceneFragment, " +
                    "size = $size"
        )
        val videoView = getActiveUserVideoView(currentSceneFragment)
        if (size == null) {
            resizeMainUIToInitialLayout(videoView)
        } else {
            resizeMainUILayout(videoView, size)
        }
    }

    /**
     * Follows the same rule as the speaker path, where null means restore, but it acts on the
     * inside scene fragment's root view instead of the video view.
     */
    fun resizeNormalImmersiveSceneLayout(
        currentSceneFragment: Fragment?,
        size: Size?
    ) {
        Logger2.log(
            TAG, "resizeNormalImmersiveSceneLayout() called, " +
                    "currentSceneFragment = ${currentSceneFragment?.tag}")
        val insideSceneFragment = getInsideSceneFragment(currentSceneFragment)
        val view = insideSceneFragment?.view
        if (size == null) {
            resizeMainUIToInitialLayout(view)
        } else {
            resizeMainUILayout(view, size)
        }
    }

    // The inside scene fragment is the only child of an added main scene fragment
    private fun getInsideSceneFragment(mainSceneFragment: Fragment?): Fragment? {
        Logger2.log(
            TAG, "getInsideSceneFragment() called, " +
                    "mainSceneFragment = $mainSceneFragment"
        )
        // isAdded is checked before childFragmentManager is read, because reading it on a fragment
        // that is not attached to a host throws; a null or detached main fragment yields null.
        val insideSceneFragmentManager = if (mainSceneFragment?.isAdded == true) {
            mainSceneFragment.childFragmentManager
        } else null
        val insideSceneFragments = insideSceneFragmentManager?.fragments
        // Zero children, or two or more, both give null, so callers log a null view and resize
        // nothing.
        return if (insideSceneFragments?.size == 1) {
            insideSceneFragments[0]
        } else null
    }

    private fun getActiveUserVideoView(currentSceneFragment: Fragment?): ZmActiveUserVideoView? {
        val insideSceneFragment = getInsideSceneFragment(currentSceneFragment)
        return insideSceneFragment?.view?.findViewById(R.id.videoView)
    }

    /**
     * Writes exact pixel width and height, then reassigns the params so the view requests a new
     * layout; the change takes effect at once, with no animation.
     */
    private fun setLayoutParams(view: View, size: Size) {
        Logger2.log(TAG, "setLayoutParams() called, view = $view, size = $size")
        val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
        layoutParams?.width = size.width
        layoutParams?.height = size.height
        view.layoutParams = layoutParams
    }

    /**
     * Returns early when the view's current measured size already equals the target. Otherwise it
     * animates width and height together from that measured size to the target over
     * ANIMATION_DURATION_MS with deceleration.
     */
    private fun setLayoutParamsWithAnimation(view: View, size: Size) {
        Logger2.log(TAG, "setLayoutParamsWithAnimation() called, view = $view, size = $size")
        cancelLayoutAnimation()

        val widthFrom = view.width
        val heightFrom = view.height
        val widthTo = size.width
        val heightTo = size.height
        if (widthFrom == widthTo && heightFrom == heightTo) {
            return
        }

        val animatorWidth = ValueAnimator.ofInt(widthFrom, widthTo).apply {
            addUpdateListener { animator -> updateWidth(view, animator) }
        }
        val animatorHeight = ValueAnimator.ofInt(heightFrom, heightTo).apply {
            addUpdateListener { animator -> updateHeight(view, animator) }
        }
        AnimatorSet().apply {
            playTogether(animatorWidth, animatorHeight)
            duration = ANIMATION_DURATION_MS
            interpolator = DecelerateInterpolator()
            start()
        }.also {
            layoutAnimator = it
        }
    }

    private fun resizeMainUILayout(view: View?, size: Size) {
        Logger2.log(TAG, "resizeMainUILayout() called, view = $view, size = $size")
        if (view == null) {
            AppUtils.logCallStack("resizeMainUILayout() called, view is null")
            return
        }
        setLayoutParams(view, size)
    }

    /**
     * Sets both dimensions to MATCH_PARENT, which is how a null size undoes an earlier exact
     * resize.
     */
    private fun setLayoutInitialParams(view: View) {
        Logger2.log(TAG, "setLayoutInitialParams() called, view = $view")
        val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    private fun resizeGalleryLayout(view: View?, size: Size) {
        Logger2.log(TAG, "resizeGalleryLayout() called, view = $view, size = $size")
        view ?: run {
            AppUtils.logCallStack("resizeGalleryLayout() called, view is null")
            return
        }
        setLayoutParams(view, size)
    }

    /**
     * Runs on each animation frame; it writes the interpolated height into the existing params and
     * requests layout so that the frame shows that height.
     */
    private fun updateHeight(view: View, animator: ValueAnimator) {
        (animator.animatedValue as Int).let { height ->
            view.layoutParams.apply {
                this.height = height
                view.layoutParams = this
                view.requestLayout()
            }
        }
    }

    private fun resizeMainUIToInitialLayout(view: View?) {
        Logger2.log(TAG, "resizeMainUIToInitialLayout() called, view = $view")
        if (view == null) {
            AppUtils.logCallStack("resizeMainUIToInitialLayout() called, view is null")
            return
        }
        setLayoutInitialParams(view)
    }

    private fun updateWidth(view: View, animator: ValueAnimator) {
        (animator.animatedValue as Int).let { width ->
            view.layoutParams.apply {
                this.width = width
                view.layoutParams = this
                view.requestLayout()
            }
        }
    }

    /**
     * Stops any animator held in layoutAnimator and drops the reference; when none is held it only
     * logs.
     */
    fun cancelLayoutAnimation() {
        Logger2.log(TAG, "cancelLayoutAnimation() called")
        layoutAnimator?.cancel()
        layoutAnimator = null
    }

    companion object {
        private const val TAG = "ZmInsideSceneUseCase"
        private const val ANIMATION_DURATION_MS = 400L
    }
}
