/*
 * A base text view that the other prism text widgets build on. Construction wraps the context with
 * a theme overlay, applies background, compound drawables and text appearance through helpers,
 * installs a rounded drawable as background when the attributes describe one, and reads an
 * accessibility click role. That role is added to the accessibility node only when the view is
 * clickable and has a listener. The appearance, drawable and background setters are redirected to
 * the same helpers used at construction.
 */
package us.zoom.prism.text

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.TextViewCompat
import us.zoom.prism.accessibility.AccessibilityAttributeReader
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.dynamictheme.TextDrawableHelper
import us.zoom.prism.extension.setBackgroundKeepPadding
import us.zoom.prism.extension.wrapWithThemeOverlay
import us.zoom.videomeetings.R

open class ZMPrismTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTextViewStyle
) : AppCompatTextView(
    context.wrapWithThemeOverlay(
        attrs = attrs,
        defStyleAttr = defStyleAttr,
        defStyleRes = R.style.ZMPrismTextView
    ),
    attrs,
    defStyleAttr
) {
    private val backgroundDelegate: BackgroundHelper = BackgroundHelper(this)
    private val drawableDelegate = TextDrawableHelper(view = this)

    /**
     * Public so callers can change the role after inflation; a null or empty value means no role
     * description is announced.
     */
    var accessibilityClickRole: String? = null

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        // The role description is set on the wrapper before super fills in the rest of the node
        // info.
        val wrapper = AccessibilityNodeInfoCompat.wrap(info)
        val clickRole: CharSequence? = accessibilityClickRole
        // The custom role is only announced for clickable views with a listener
        if (!clickRole.isNullOrEmpty() && isClickable && hasOnClickListeners()) {
            wrapper.setRoleDescription(accessibilityClickRole)
        }
        super.onInitializeAccessibilityNodeInfo(info)
    }

    init {
        backgroundDelegate.applyAttributes(attrs = attrs, defStyleAttr = defStyleAttr)
        drawableDelegate.applyAttributes(attrs = attrs, defStyleAttr = defStyleAttr)
        TextAppearanceApplier.applyTextAppearance(textView = this, attrs = attrs, defStyleAttr = defStyleAttr)
        // If the attributes yield a rounded drawable, it is set as background after
        // BackgroundHelper has run, so it takes precedence over that background.
        ZMPrismRoundedDrawable.fromAttributes(
            context,
            attrs,
            defStyleAttr,
            0
        )?.let { drawable ->
            setBackgroundKeepPadding(drawable)
        }
        // Read only during construction; later changes go through accessibilityClickRole.
        accessibilityClickRole = AccessibilityAttributeReader.readClickRole(
            context,
            attrs,
            defStyleAttr,
            0
        )
    }

    /**
     * The platform appearance is applied first, then the helper-specific attributes, the same
     * order as the other prism text views.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        TextAppearanceApplier.applyToTextView(textView = this, textAppearanceResId = resId)
        drawableDelegate.applyTextAppearance(resId = resId)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(left: Int, top: Int, right: Int, bottom: Int) {
        drawableDelegate.setDrawables(left = left, top = top, right = right, bottom = bottom)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(start: Int, top: Int, end: Int, bottom: Int) {
        drawableDelegate.setRelativeDrawables(start = start, top = top, end = end, bottom = bottom)
    }

    /**
     * Does not call super; BackgroundHelper alone applies the resource.
     */
    override fun setBackgroundResource(resId: Int) {
        backgroundDelegate.applyBackgroundResource(resId = resId)
    }

    /**
     * TextViewCompat also covers API levels where TextView has no setLineHeight.
     */
    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }
}
