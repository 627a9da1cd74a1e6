/*
 * SwitchHelper computes and runs the collapse/expand transition between two views inside a parent
 * view. switchViews builds a start Rect from the parent margins and fromSize, places the target
 * Rect with getToRectByFixSide, clamps it into maxRect with adjustToRect, then starts a
 * SwitchAnimator. The animator's update listener calls updateParamByFraction on every frame to
 * interpolate the bigger view's size and margins, the parent's top or left margin, and the two
 * views' alphas. isShowSwitchAnimator and runningAnimator are the state shared with callers while
 * a transition runs, and finishCallback is invoked only when the animation ends without being
 * cancelled.
 */
package com.belrozo.annotate.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.belrozo.annotate.enums.AnnotateUIState
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.R

/**
 * ## 概述
 *
 * 本类用于控制切换的动画，在收缩/展开过程中涉及三个View的状态切换，并且View会随着收缩/展开动画的进行出现移动，缩小等过程。该类用于
 * 处理过程中所需要的计算和动画关键参数计算。
 *
 * */
class SwitchHelper() {

    /**
     * Box with an axis flag: locTarget, locToTarget and sizeTarget map to top, bottom and height
     * when isVeritical is true, and to left, right and width otherwise, so the adjust and
     * interpolation code handles both axes without branching.
     */
    class Rect(val isVeritical: Boolean, left: Int, top: Int, width: Int, height: Int) {
        var left: Int = 0
        var top: Int = 0
        var width: Int = 0
        var height: Int = 0

        /**
         * Derived on every read, so it follows later changes to top or height; for example, top 10
         * and height 50 give 60.
         */
        val bottom: Int
            get() = top + height

        val right: Int
            get() = left + width

        /**
         * Setting this moves the box without resizing it, so locToTarget shifts by the same
         * amount.
         */
        var locTarget: Int
            get() {
                return if (isVeritical) top else left
            }
            set(loc) {
                if (isVeritical) {
                    top = loc
                } else {
                    left = loc
                }
            }

        val locToTarget: Int
            get() {
                return if (isVeritical) bottom else right
            }

        /**
         * Setting this changes only the size and keeps the start edge, so the end edge
         * (locToTarget) moves.
         */
        var sizeTarget: Int
            get() {
                return if (isVeritical) height else width
            }
            set(size) {
                if (isVeritical) {
                    height = size
                } else {
                    width = size
                }
            }

        /**
         * The constructor parameters are plain parameters, so they are copied here and overwrite
         * the 0 initializers.
         */
        init {
            this.left = left
            this.top = top
            this.width = width
            this.height = height
        }

        override fun toString(): String {
            return "isVeritical=${isVeritical} left=${left} top=$top width=$width height=$height"
        }
    }

    class Size(var width: Int, var height: Int) {
        fun swap() {
            // The old height is read first, then also() assigns the old width to height, and
            // finally the old height goes to width; for example, 100x40 becomes 40x100.
            width = height.also { height = width }
        }

        override fun toString(): String {
            return "width=$width height=$height"
        }

        fun update(newW: Int, newH: Int) {
            this.width = newW
            this.height = newH
        }
    }

    /**
     * ValueAnimator that additionally records the pair of states it animates between, so code
     * holding runningAnimator can read which transition is in progress.
     */
    class SwitchAnimator(aniFromState: AnnotateUIState, aniToState: AnnotateUIState) : ValueAnimator() {
        val aniFromState: AnnotateUIState
        val aniToState: AnnotateUIState
        init {
            this.aniFromState = aniFromState
            this.aniToState = aniToState
        }
    }

    /**
     * 指明当towview缩小时保持那一长边不变
     * LEFT，RIGHT ：左边右边保持不变
     * TOP，BOTTOM ：上边下边保持不变
     * CENTER ： 以中心点向4边延伸展开
     */
    enum class FixSide {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        CENTER
    }

    companion object {
        private const val TAG = "SwitchHelper"
        /**
         * Size of the edge zones used by getDefaultFixSide: the first and last fifth of the
         * length.
         */
        const val DEFAULT_SIDE_OFFSET_SCALE: Float = 1f / 5f

        /**
         *
         * 在ConstraintLayout中添加辅助红蓝线
         *
         * 红线为竖线，位于宽度的0.2和0.8处
         *
         * 蓝线为横线，位于高度的0.2和0.8处
         *
         */
        @JvmStatic
        fun addDebugLine(context: Context, constraintLayout: ConstraintLayout) {
            // Each guide line is 1 px thick and is constrained to both parent edges on its axis,
            // so its bias alone decides its position.
            val vLineL = View(context)
            vLineL.id = View.generateViewId()
            vLineL.setBackgroundColor(Color.RED)
            vLineL.layoutParams = ConstraintLayout.LayoutParams(1, ConstraintLayout.LayoutParams.MATCH_PARENT)
            val vLineR = View(context)
            vLineR.id = View.generateViewId()
            vLineR.setBackgroundColor(Color.RED)
            vLineR.layoutParams = ConstraintLayout.LayoutParams(1, ConstraintLayout.LayoutParams.MATCH_PARENT)

            val hLineT = View(context)
            hLineT.id = View.generateViewId()
            hLineT.setBackgroundColor(Color.BLUE)
            hLineT.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1)
            val hLineB = View(context)
            hLineB.id = View.generateViewId()
            hLineB.setBackgroundColor(Color.BLUE)
            hLineB.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 1)

            constraintLayout.addView(vLineL)
            constraintLayout.addView(vLineR)
            constraintLayout.addView(hLineT)
            constraintLayout.addView(hLineB)

            // The set is cloned from the layout so that the constraints of the existing children
            // are kept when applyTo writes the whole set back.
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            constraintSet.connect(vLineL.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(vLineL.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(vLineL.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(vLineL.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.setHorizontalBias(vLineL.id, 0.2f)

            constraintSet.connect(vLineR.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(vLineR.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(vLineR.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(vLineR.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // 0.5f + 0.3f gives a bias of 0.8, the far-side mark described above.
            constraintSet.setHorizontalBias(vLineR.id, 0.5f + 0.3f)

            constraintSet.connect(hLineT.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(hLineT.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(hLineT.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(hLineT.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.setVerticalBias(hLineT.id, 0.2f)

            constraintSet.connect(hLineB.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(hLineB.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(hLineB.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(hLineB.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.setVerticalBias(hLineB.id, 0.5f + 0.3f)
            constraintSet.applyTo(constraintLayout)
        }

        /**
         * 根据长短边的区域分配边界保持不变位置
         */
        fun getDefaultFixSide(isVertical: Boolean, x: Float, y: Float, width: Int, height: Int): FixSide {
            // Only one coordinate is used, y when vertical and x otherwise. For height 1000, y
            // below 200 gives TOP, y above 800 gives BOTTOM, and anything else, including exactly
            // 200 or 800, gives CENTER.
            val localFixSide: FixSide
            if (isVertical) {
                if (y < (DEFAULT_SIDE_OFFSET_SCALE * height)) {
                    localFixSide = FixSide.TOP
                } else if (y > (height * (1 - DEFAULT_SIDE_OFFSET_SCALE))) {
                    localFixSide = FixSide.BOTTOM
                } else {
                    localFixSide = FixSide.CENTER
                }
            } else {
                if (x < (DEFAULT_SIDE_OFFSET_SCALE * width)) {
                    localFixSide = FixSide.LEFT
                } else if (x > (width * (1 - DEFAULT_SIDE_OFFSET_SCALE))) {
                    localFixSide = FixSide.RIGHT
                } else {
                    localFixSide = FixSide.CENTER
                }
            }
            return localFixSide
        }
    }

    /**
     * True from onAnimationStart until onAnimationEnd of the latest animator.
     */
    var isShowSwitchAnimator: Boolean = false
    /**
     * Replaced by every switchViews call with the newly created animator.
     */
    var runningAnimator: SwitchAnimator? = null

    /**
     * 修正toRect以适应maxRect：调整toRect的位置，并在尺寸超出maxRect时缩小fromRect和toRect，toRect尺寸被修改时返回true
     */
    private fun adjustToRect(toRect: Rect, maxRect: Rect, fromRect: Rect, margin: Int): Boolean {
        // Works along the isVeritical axis only, using a 3 px tolerance. Only the location and
        // size along that axis are touched.
        var isSizeChange = false
        // If toRect's end reaches within 3 px of maxRect's end, it is shifted so the two ends
        // match exactly. For example, with max end 1000 and to end 1050, the offset is 50; with to
        // end 998, the offset is -2 and the rect moves forward to end at 1000.
        if (toRect.locToTarget > (maxRect.locToTarget - 3)) {
            val offset = (toRect.locToTarget - maxRect.locToTarget)
            toRect.locTarget = (toRect.locTarget - offset)
        }
        // Runs after the end shift, so a rect longer than maxRect ends up aligned to maxRect's
        // start instead.
        if (toRect.locTarget < (maxRect.locTarget - 3)) {
            toRect.locTarget = maxRect.locTarget
        }
        // fromRect is shrunk as well, so the animation starts from a fitting size; this does not
        // affect the return value. For example, max size 1000 with margin 10 gives 980.
        if (fromRect.sizeTarget > (maxRect.sizeTarget - 3)) {
            fromRect.sizeTarget = (maxRect.sizeTarget - margin * 2)
        }
        // Only a shrink of toRect returns true, and switchViews then animates toward
        // marginDefault. The location was fixed above, so the shrunk rect keeps its start edge.
        if (toRect.sizeTarget > (maxRect.sizeTarget - 3)) {
            toRect.sizeTarget = (maxRect.sizeTarget - margin * 2)
            isSizeChange = true
        }
        return isSizeChange
    }

    private fun getToRectByFixSide(fixSide: FixSide, isVertical: Boolean, fromRect: Rect, toSize: Size): Rect {
        // Every branch of the exhaustive when assigns toRect, so the returned value is always
        // built from fromRect and toSize.
        var toRect: Rect? = null
        when (fixSide) {
            FixSide.CENTER -> {
                // Centers toSize on fromRect's center using float math, then truncates. For
                // example, from left 100 and width 200 give cx 200, so a width of 50 gives toLeft
                // 175.
                val cx = fromRect.left + fromRect.width * 1.0f / 2
                val cy = fromRect.top + fromRect.height * 1.0f / 2
                val toLeft = (cx - toSize.width * 1.0f / 2).toInt()
                val toTop = (cy - toSize.height * 1.0f / 2).toInt()
                toRect = Rect(isVertical, toLeft, toTop,
                    toSize.width, toSize.height)
            }

            // TOP and LEFT produce the same top-left anchor; isVertical is only stored in the Rect
            // and does not change the placement.
            FixSide.TOP -> {
                val toLeft = (fromRect.left)
                val toTop = fromRect.top
                toRect = Rect(isVertical, toLeft, toTop,
                    toSize.width, toSize.height)
            }

            FixSide.BOTTOM -> {
                val toLeft = (fromRect.left)
                // Keeps the bottom edge. For example, from top 100 and height 300 give bottom 400,
                // so a to height of 120 gives top 280.
                val toTop = fromRect.bottom - toSize.height
                toRect = Rect(isVertical, toLeft, toTop,
                    toSize.width, toSize.height)
            }

            FixSide.LEFT -> {
                val toLeft = (fromRect.left)
                val toTop = fromRect.top
                toRect = Rect(isVertical, toLeft, toTop,
                    toSize.width, toSize.height)
            }

            FixSide.RIGHT -> {
                // Keeps the right edge in the same way, with left = right minus the new width.
                val toLeft = fromRect.right - toSize.width
                val toTop = fromRect.top
                toRect = Rect(isVertical, toLeft, toTop,
                    toSize.width, toSize.height)
            }
        }
        return toRect
    }

    /**
     * @param fromRect 起始范围
     * @param toRect 目标范围
     * @param animatedFraction 动画进度
     * @param isVertical 更改的开始目标是top还是left
     */
    private fun updateParamByFraction(fromRect: Rect, toRect: Rect, animatedFraction: Float,
                                      bigViewFromMargin: Int, bigViewToMargin: Int, biggerView: View,
                                      isVertical: Boolean, parentView: View,
                                      fromView: View, toView: View) {
        // Linear interpolation from + (to - from) * fraction, truncated to Int. For example, 400
        // to 100 at fraction 0.5 gives 250. Only the axis dimension of biggerView changes, and its
        // margin is applied equally on both sides.
        val biggerViewSizeTarget = (fromRect.sizeTarget + (toRect.sizeTarget - fromRect.sizeTarget) * animatedFraction).toInt()
        val biggerViewMargin = (bigViewFromMargin + (bigViewToMargin - bigViewFromMargin) * animatedFraction).toInt()
        val biggerViewLp = biggerView.layoutParams as ViewGroup.MarginLayoutParams
        if (isVertical) {
            biggerViewLp.height = biggerViewSizeTarget
            biggerViewLp.topMargin = biggerViewMargin
            biggerViewLp.bottomMargin = biggerViewMargin
        } else {
            biggerViewLp.width = biggerViewSizeTarget
            biggerViewLp.leftMargin = biggerViewMargin
            biggerViewLp.rightMargin = biggerViewMargin
        }
        // Reassigning layoutParams requests a new layout, so the changed size is applied on the
        // next pass.
        biggerView.layoutParams = biggerViewLp

        // Moves the parent along the axis, from the margin in parentMargin toward the adjusted
        // toRect location.
        var parentViewMargin = (fromRect.locTarget + (toRect.locTarget - fromRect.locTarget) * animatedFraction).toInt()
        // Logs only on the final frame, where the fraction is exactly 1.0.
        if (animatedFraction == 1.0f) {
            Logger2.e(TAG, "list size from=${fromRect.sizeTarget} to=${toRect.sizeTarget} list margin from=$bigViewFromMargin to=$bigViewToMargin parentMargin from=${fromRect.locTarget} to=${toRect.locTarget}")
        }
        val parentViewLp = parentView.layoutParams as ViewGroup.MarginLayoutParams
        if (isVertical) {
            parentViewLp.topMargin = parentViewMargin
        } else {
            parentViewLp.leftMargin = parentViewMargin
        }
        parentView.layoutParams = parentViewLp
        // Cross-fade: the two alphas always sum to 1.
        fromView.alpha = 1.0f - animatedFraction
        toView.alpha = animatedFraction
    }

    /**
     * @param fromState 起始状态
     * @param toState 目标状态
     * @param parentView 所属的根布局，动画过程中会调整其边距
     * @param fromView 起始view
     * @param toView 目标view
     * @param fromSize 起始尺寸
     * @param toSize 目标尺寸
     * @param isVertical 是否为竖直方向的展开收缩
     * @param fixSide 固定边界代表toView展开后和fromView范围相一致的边界。 如，fixSide为TOP时，toView展开后的top和fromView的top相一致即y方向位置保持不变。
     */
    fun switchViews(fromState: AnnotateUIState,
                    toState: AnnotateUIState,
                    parentView: View?,
                    fromView: View?,
                    toView: View?,
                    fromSize: Size,
                    toSize: Size,
                    maxRect: Rect,
                    isVertical: Boolean,
                    fixSide: FixSide,
                    parentMargin: Array<Int>,
                    finishCallback:((fromState: AnnotateUIState, toState: AnnotateUIState) -> Unit)?) {
        // If any view is null, the method returns without animating and without calling
        // finishCallback.
        if (parentView == null || fromView == null || toView == null) return
        val marginDefault = parentView.context.resources.getDimensionPixelSize(R.dimen.zm_anno_menu_bar_icon_margin)
        // parentMargin[0] is used as left and parentMargin[1] as top, so the array needs at least
        // two entries.
        val fromRect = Rect(isVertical, parentMargin[0], parentMargin[1], fromSize.width, fromSize.height)
        // The view whose size and margins are animated is toView when the target is the bar, and
        // fromView otherwise.
        val biggerView = if (toState.isBar()) toView else fromView
        val toRect = getToRectByFixSide(fixSide, isVertical, fromRect, toSize)
        val isAdjust = adjustToRect(toRect, maxRect, fromRect, marginDefault)

        // Starting margin is read from the current layout params along the axis, falling back to 0
        // when they are not MarginLayoutParams.
        val fromMargin = if (isVertical)
            (biggerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            else (biggerView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        // The target margin is marginDefault only when adjustToRect shrank toRect, and 0
        // otherwise.
        val toMargin = if (isAdjust) marginDefault else 0
        val parentMarginLeft = parentMargin[0]
        val parentMarginTop = parentMargin[1]
        Logger2.e(TAG, "fromSize=${fromSize} toSize=${toSize} maxRect=${maxRect} parentMarginLeft=${parentMarginLeft} parentMarginTop=${parentMarginTop} fixSide=${fixSide}")

        runningAnimator = SwitchAnimator(fromState, toState)
        runningAnimator?.apply {
            setFloatValues(0.0f, 1.0f)
            // If either state is gone, the duration is 1 ms, so the switch effectively jumps to
            // the end; otherwise it takes 300 ms. Because or does not short-circuit, both checks
            // always run.
            duration = if (toState.isGone() or fromState.isGone()) 1 else 300
            interpolator = DecelerateInterpolator()
            // Captures the fromRect and toRect computed above, so later changes to fromSize,
            // toSize or maxRect do not affect a running animation.
            addUpdateListener {
                updateParamByFraction(fromRect, toRect, it.animatedFraction, fromMargin, toMargin, biggerView, isVertical, parentView, fromView, toView)
            }
            addListener(object : AnimatorListenerAdapter() {
                // The flag belongs to this listener object and is reset on every start.
                var isAnimatorCancel = false
                override fun onAnimationStart(animation: Animator) {
                    isAnimatorCancel = false
                    isShowSwitchAnimator = true
                    // toView becomes visible at alpha 0, so it fades in from the first frame
                    // instead of flashing.
                    toView.alpha = 0f
                    toView.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    // ValueAnimator still calls onAnimationEnd after a cancel, so only the flag is
                    // set here and the cleanup stays in onAnimationEnd.
                    isAnimatorCancel = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The visibility changes run even after a cancel; fromView is hidden, and
                    // toView stays shown unless the target state is gone.
                    fromView.visibility = View.GONE
                    toView.visibility = if (toState.isGone()) View.GONE else View.VISIBLE
                    val biggerViewHeight = biggerView.height
                    val biggerViewWidth = biggerView.width
                    val parentMarginTop = (parentView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val parentMarginLeft = (parentView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                    Logger2.e(TAG, "biggerView height=$biggerViewHeight width=$biggerViewWidth parent marginTop=$parentMarginTop marginLeft=$parentMarginLeft")
                    Logger2.e(TAG, "onAnimationEnd toState=$toState isAnimatorCancel=$isAnimatorCancel")
                    isShowSwitchAnimator = false
                    // A cancelled switch still hides and shows the views as above but does not
                    // report completion.
                    if (!isAnimatorCancel) finishCallback?.invoke(fromState, toState)
                }
            })
            start()
        }
    }
}
