/*
 * A header view for a bottom sheet that holds a drag handle and a hidden toolbar. Once a
 * BottomSheetBehavior is passed to setBottomSheetBehavior, its callback does three things on each
 * state change: it enables or disables backPressedCallback, sends an accessibility announcement,
 * and, when expandedStyle is 1, swaps the handle for the toolbar with an animation on expansion
 * and restores them on any other state. A global layout listener captures the background's
 * original corner shape, which is later animated and restored. expandSheet and the back callback
 * do nothing until a behavior has been set. backPressedCallback must be added to a dispatcher by
 * the caller.
 */
package us.zoom.prism.bottomsheet

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar
import us.zoom.videomeetings.databinding.ZmPrismStandardBottomSheetLayoutBinding

class ZMPrismStandardBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Shown only after expansion when expandedStyle is 1. Its close button by default moves the
     * behavior to STATE_COLLAPSED.
     */
    private val toolbar: ZMPrismFullScreenDialogToolbar
    private val dragHandleView: ZMPrismBottomSheetDragHandleView

    /**
     * May be null, in which case announceState returns without sending anything.
     */
    private val accessibilityManager: AccessibilityManager? =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    private var bottomSheetBehavior: BottomSheetBehavior<out View>? = null

    /**
     * The original background shape, captured from the first layout that finds a
     * MaterialShapeDrawable background. It is the corner source for both the animation and the
     * restore. If it stays null, corners are neither animated nor restored.
     */
    private var shapeAppearance: ShapeAppearanceModel? = null

    /**
     * Added to every behavior passed to setBottomSheetBehavior and never removed by this class.
     */
    private val bottomSheetCallback = createSheetCallback()

    /**
     * Runs on every layout pass but stores the shape only while none is stored, so corners changed
     * later by the animation are never captured as the original.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (shapeAppearance == null) {
            background.let { bg ->
                if (bg is MaterialShapeDrawable) {
                    shapeAppearance = bg.shapeAppearanceModel
                }
            }
        }
    }

    /**
     * The default texts come from string resources; the hidden state yields null.
     */
    var stateAnnouncement: BottomSheetStateAnnouncer = ResourceBottomSheetStateAnnouncer(context)

    /**
     * When expandedStyle is 1 and the sheet is expanded, the value is stored but not applied,
     * because the toolbar replaces the handle there. The callback applies it on the next state
     * that is not expanded.
     */
    var dragHandleViewVisibility: Int = View.VISIBLE
        set(value) {
            field = value
            if (expandedStyle == 1) {
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    return
                }
            }
            dragHandleView.visibility = field
        }

    // 1 switches the header to the toolbar once the sheet is expanded
    var expandedStyle: Int = 0

    /**
     * The toolbar title and confirm button start GONE until setTitle or setConfirmButton supplies
     * non-empty text. The view itself is excluded from accessibility, while its children stay
     * exposed.
     */
    init {
        orientation = VERTICAL
        val binding =
            ZmPrismStandardBottomSheetLayoutBinding.inflate(LayoutInflater.from(context), this)
        toolbar = binding.toolBar
        // Default close action; see expandSheet.
        toolbar.btnClose.setOnClickListener {
            expandSheet()
        }
        toolbar.tvTitle.visibility = View.GONE
        toolbar.btnConfirm.visibility = View.GONE
        dragHandleView = binding.dragHandleView
        dragHandleView.visibility = dragHandleViewVisibility
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removed again on detach, so the listener is registered only while the view is attached.
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Returning true keeps touches on the sheet from reaching views behind it.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        super.onTouchEvent(event)
        // consume every touch event
        return true
    }

    fun setDragHandlerViewEnable(enable: Boolean) {
        dragHandleView.isEnabled = enable
    }

    /**
     * Does nothing until setBottomSheetBehavior has been called. Dragging is turned back on
     * because the style 1 expanded state disables it. Moving to STATE_COLLAPSED makes the callback
     * restore the corners and the handle and hide the toolbar.
     */
    fun expandSheet() {
        bottomSheetBehavior?.let {
            it.isDraggable = true
            it.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Only the latest behavior is stored for expandSheet and back handling, but the callback is
     * added to every behavior passed in.
     */
    fun <T : View> setBottomSheetBehavior(sheetBehavior: BottomSheetBehavior<T>) {
        bottomSheetBehavior = sheetBehavior
        sheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Starts disabled and is switched by updateBackCallbackState. Each handler forwards
     * predictive-back progress to the current behavior, if there is one.
     */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackStarted(backEvent: BackEventCompat) {
            bottomSheetBehavior?.startBackProgress(backEvent)
        }

        override fun handleOnBackProgressed(backEvent: BackEventCompat) {
            bottomSheetBehavior?.updateBackProgress(backEvent)
        }

        override fun handleOnBackPressed() {
            bottomSheetBehavior?.handleBackInvoked()
        }

        override fun handleOnBackCancelled() {
            bottomSheetBehavior?.cancelBackProgress()
        }
    }

    private fun createSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Back handling and announcements run for every expandedStyle; only the header
                // switch depends on style 1.
                updateBackCallbackState(newState)
                announceState(newState)
                when (expandedStyle) {
                    1 -> {
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> { // expanded: lock dragging and switch to the toolbar header
                                bottomSheetBehavior?.isDraggable = false
                                animateHeaderTransition()
                            }

                            else -> { // any other state: restore the original shape and drag handle
                                (background as? MaterialShapeDrawable)?.let { shapeDrawable ->
                                    shapeAppearance?.let {
                                        // Puts back the original rounded corners that
                                        // animateHeaderTransition shrank to zero.
                                        shapeDrawable.shapeAppearanceModel = it
                                    }
                                }
                                // Applies any handle visibility that the setter held back while
                                // the sheet was expanded.
                                dragHandleView.visibility = dragHandleViewVisibility
                                toolbar.visibility = View.GONE
                            }
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        }
    }

    /**
     * Over 200 ms, shrinks the top corners from their original size to 0 and grows the toolbar's
     * height from the handle's height to the toolbar's measured height. Example: a visible 48px
     * handle and a toolbar that measures 64px give a difference of 16. At fraction 0.5 the toolbar
     * is 48 + 8 = 56px tall, and a 16px corner is 8px.
     */
    private fun animateHeaderTransition() {
        // A GONE handle takes no space, so in that case the toolbar grows from 0.
        val initialDragHandleHeight =
            if (dragHandleView.visibility == View.GONE) 0 else dragHandleView.measuredHeight
        // Saved so the handle's layout height parameter can be reapplied when the animation ends.
        val initialDragHandleHeightParam = dragHandleView.layoutParams.height
        // Set in onAnimationStart after the toolbar is measured, before update frames read it.
        var heightDiffAfterToolbarMeasure = 0

        val shapeDrawable = background as? MaterialShapeDrawable
        val initialShapeAppearanceModel = shapeAppearance
        var maxTopLeftCornerSize = 0f
        var maxTopRightCornerSize = 0f
        // Without a captured shape or a MaterialShapeDrawable background, both corner sizes stay 0
        // and the update listener skips the corners, so only the height animates.
        if (initialShapeAppearanceModel != null && shapeDrawable != null) {
            maxTopLeftCornerSize =
                initialShapeAppearanceModel.topLeftCornerSize.getCornerSize(RectF(shapeDrawable.bounds))
            maxTopRightCornerSize = initialShapeAppearanceModel.topRightCornerSize
                .getCornerSize(RectF(shapeDrawable.bounds))
        }

        val visibilityAnimator = ValueAnimator().apply {
            duration = 200L
            setFloatValues(0f, 1f)
            addUpdateListener { animation ->
                if (shapeDrawable != null && initialShapeAppearanceModel != null) {
                    val topLeftCornerSize =
                        maxTopLeftCornerSize * (1f - animation.animatedFraction)
                    val topRightCornerSize =
                        maxTopRightCornerSize * (1f - animation.animatedFraction)
                    shapeDrawable.shapeAppearanceModel =
                        initialShapeAppearanceModel.toBuilder()
                            .setTopLeftCornerSize(topLeftCornerSize)
                            .setTopRightCornerSize(topRightCornerSize)
                            .build()
                }
                toolbar.layoutParams.height =
                    (initialDragHandleHeight + heightDiffAfterToolbarMeasure * animation.animatedFraction).toInt()
                // Reassigning the same params object makes the view request a new layout with the
                // changed height.
                toolbar.layoutParams = toolbar.layoutParams
            }
        }
        visibilityAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The toolbar is INVISIBLE rather than GONE so it takes up space while it grows
                // but is not drawn until the end.
                dragHandleView.visibility = View.GONE
                toolbar.visibility = View.INVISIBLE
                // measure(0, 0) passes UNSPECIFIED specs, which yields the toolbar's natural
                // height.
                toolbar.measure(0, 0)
                heightDiffAfterToolbarMeasure = toolbar.measuredHeight - initialDragHandleHeight
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        visibilityAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                dragHandleView.visibility = View.GONE
                // The toolbar is drawn only now, once its height has reached its measured size.
                toolbar.visibility = View.VISIBLE
                dragHandleView.layoutParams.height = initialDragHandleHeightParam
                // Reassigning the params applies the saved height through a new layout pass.
                dragHandleView.layoutParams = dragHandleView.layoutParams
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        visibilityAnimator.start()
    }

    fun setTitle(title: CharSequence?) {
        // A null or empty title hides the text view.
        toolbar.tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        toolbar.tvTitle.text = title
    }

    fun setConfirmButton(text: CharSequence?, action: OnClickListener?) {
        // Empty text hides the button, but the given listener is still attached, and a null
        // listener clears any existing one.
        toolbar.btnConfirm.visibility =
            if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        toolbar.btnConfirm.text = text
        toolbar.btnConfirm.setOnClickListener(action)
    }

    fun setCloseButton(action: OnClickListener?, visibility: Int = View.VISIBLE) {
        this.toolbar.btnClose.visibility = visibility
        // A null action puts back the default collapse action instead of clearing the listener;
        // the visibility is applied either way.
        if (action == null) {
            this.toolbar.btnClose.setOnClickListener {
                expandSheet()
            }
        } else {
            this.toolbar.btnClose.setOnClickListener(action)
        }
    }

    /**
     * Only the four settled states are announced. Dragging and settling return early, so the
     * obtained event is not sent. A null description, such as the default for the hidden state, is
     * still added to the event text.
     */
    private fun announceState(newState: Int) {
        val safeManager =
            accessibilityManager ?: return
        if (!safeManager.isEnabled) return
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                event.text.add(stateAnnouncement.collapsedDescription())
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                event.text.add(stateAnnouncement.expandedDescription())
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                event.text.add(stateAnnouncement.hiddenDescription())
            }

            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                event.text.add(stateAnnouncement.halfExpandedDescription())
            }

            else -> return
        }
        safeManager.sendAccessibilityEvent(event)
    }

    private fun updateBackCallbackState(state: Int) {
        // Enabled while the sheet is expanded or half expanded so back gestures go to the
        // behavior. Disabled when it is collapsed or hidden so back gestures go to other handlers.
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_HALF_EXPANDED,
            -> {
                backPressedCallback.isEnabled = true
            }

            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN,
            -> {
                backPressedCallback.isEnabled = false
            }

            else -> {
                // other states leave the callback unchanged
            }
        }
    }

    fun updateFullscreenCloseButton(listener: View.OnClickListener?) {
        // Same as setCloseButton with VISIBLE, so a null listener gets the default collapse
        // action.
        setCloseButton(listener)
    }
}
