package us.zoom.prism.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo

import androidx.annotation.CallSuper

import com.google.android.material.bottomsheet.BottomSheetDragHandleView

import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.dynamictheme.ImageViewHelper
import us.zoom.videomeetings.R

/**
 * Custom implementation of [BottomSheetDragHandleView] for Prism's design system.
 *
 * This class extends [BottomSheetDragHandleView] and integrates custom dynamic theming
 * through [BackgroundHelper] and [ImageViewHelper]. It also removes interactive
 * accessibility actions while the view is disabled.
 *
 * @constructor Initializes the drag handle view with the provided context and optional attributes.
 *
 * @param context The context for the view.
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource.
 */
class ZMPrismBottomSheetDragHandleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismBottomSheetDragHandleStyle,
) : BottomSheetDragHandleView(context, attrs, defStyleAttr) {

    private val backgroundHelper: BackgroundHelper = BackgroundHelper(this)
    private val imageHelper: ImageViewHelper = ImageViewHelper(this)

    init {
        // The helpers read the same attrs and defStyleAttr as the super constructor, so themed
        // defaults from ZMPrismBottomSheetDragHandleStyle reach both the background and the image.
        backgroundHelper.applyAttributes(attrs, defStyleAttr)
        imageHelper.applyAttributes(attrs, defStyleAttr)
    }

    /**
     * Override to dynamically manage accessibility actions based on the view's enabled state.
     *
     * If the view is disabled, interactive accessibility actions are removed.
     *
     * @param info The [AccessibilityNodeInfo] object for the View.
     * @throws NullPointerException if the [info] is null.
     */
    @CallSuper
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // While disabled, collapse, expand and click are taken off the node, so accessibility
        // services cannot drive the sheet through the handle. Each action is removed only if super
        // added it.
        if (isEnabled.not()) {
            // removeAction is given the AccessibilityAction object found by id, not the bare id
            // constant.
            info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_COLLAPSE }
                ?.let {
                    info.removeAction(it)
                }
            info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_EXPAND }
                ?.let {
                    info.removeAction(it)
                }
            info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_CLICK }
                ?.let {
                    info.removeAction(it)
                }
        }
    }

    /**
     * Override to let [BackgroundHelper] apply the background resource to the view.
     *
     * @param resid The resource identifier of the background to be used.
     */
    @CallSuper
    override fun setBackgroundResource(resid: Int) {
        // Super is not called; the helper alone applies the resource.
        backgroundHelper.applyBackgroundResource(resid)
    }

    /**
     * Override to let [ImageViewHelper] apply the image resource to the view.
     *
     * @param resId The resource identifier of the image to be set.
     */
    @CallSuper
    override fun setImageResource(resId: Int) {
        // Super is not called; the helper alone applies the image.
        imageHelper.applyImageResource(resId)
    }
}
