/*
 * A checkable AppCompatButton that shows an icon as a compound drawable, optionally stacked over a
 * decoration drawable, on a rounded background drawable. Property setters and the layout and text
 * callbacks feed into updateIcon, which wraps, mutates and tints the drawables and then calls
 * updateIconBounds. updateIconBounds picks currentIcon (the icon alone, the decoration alone, or a
 * two-layer LayerDrawable) and places it using iconOffsetX and iconOffsetY. updateIconLayout
 * computes those offsets from the measured size, the text layout, the padding and the gravity, and
 * then hands off to updateIcon so the right compound slot holds currentIcon. The checked state
 * lives in its own field and flows into the drawable state, accessibility info, the state
 * description and SavedState.
 */
package us.zoom.prism.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.customview.view.AbsSavedState
import kotlin.math.ceil
import us.zoom.prism.common.CheckedChangeListener
import us.zoom.prism.common.StateDescriptionHelper
import us.zoom.prism.common.StateDescriptionProvider
import us.zoom.prism.common.StateDrawableStates
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.TextViewHelper
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.extension.isRtl
import us.zoom.prism.extension.setBackgroundKeepPadding
import us.zoom.prism.extension.setFontWeight
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.prism.utils.PrismViewUtils
import us.zoom.videomeetings.R

/**
 * A checkable button that draws a tinted icon, optionally layered over an icon decoration,
 * on a rounded background.
 */
open class ZMPrismButton @JvmOverloads public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismButtonStyle,
) : AppCompatButton(context, attrs, defStyleAttr), Checkable {

    /**
     * The isIconGravity* helpers group these values: 0 and 1 are start, 2 and 3 are end, 4 and 5
     * are top, and 6 is center. Only the TEXT_ variants and CENTER can get a nonzero offset in
     * updateIconLayout.
     */
    companion object {

        /**
         * Icon is set to compound drawable at the start of the TextView.
         */
        public const val ICON_GRAVITY_START: Int = 0

        /**
         * Icon is set to compound drawable at the start of the TextView and will be horizontally
         * aligned with the text.
         */
        public const val ICON_GRAVITY_TEXT_START: Int = 1

        /**
         * Icon is set to compound drawable at the end of the TextView.
         */
        public const val ICON_GRAVITY_END: Int = 2

        /**
         * Icon is set to compound drawable at the end of the TextView and will be horizontally
         * aligned with the text.
         */
        public const val ICON_GRAVITY_TEXT_END: Int = 3

        /**
         * Icon is set to compound drawable at the top of the TextView.
         */
        public const val ICON_GRAVITY_TOP: Int = 4

        /**
         * Icon is set to compound drawable at the top of the TextView and will be vertically
         * aligned with the text.
         */
        public const val ICON_GRAVITY_TEXT_TOP: Int = 5

        /**
         * Icon is set to compound drawable at the start of the TextView and centered horizontally
         * in the button.
         */
        public const val ICON_GRAVITY_CENTER: Int = 6
    }

    /**
     * May be replaced by the result of DrawableCompat.wrap(...).mutate() each time updateIcon
     * runs, so later identity checks compare against that result.
     */
    private var icon: Drawable? = null
    private var iconDecoration: Drawable? = null
    /**
     * The drawable actually handed to the compound slot: icon, iconDecoration, or a LayerDrawable
     * of both. It is assigned only in updateIconBounds and is null when neither drawable is set.
     */
    private var currentIcon: Drawable? = null
    private var iconTint: ColorStateList? = null
    private var iconTintMode: PorterDuff.Mode? = null
    private var iconDecorationTint: ColorStateList? = null
    private var iconDecorationTintMode: PorterDuff.Mode? = null
    /**
     * A value of 0 or less means the drawable's intrinsic size is used. The LayerDrawable path
     * checks only for nonzero, so these sizes are expected to be non-negative.
     */
    private var iconSize = 0
    private var iconDecorationSize = 0
    private var iconPadding = 0
    private var iconGravity = 0
    /**
     * Pixel shifts applied to currentIcon's bounds. They move where the icon is drawn while its
     * bounds keep the same width and height.
     */
    private var iconOffsetX = 0
    private var iconOffsetY = 0

    /**
     * Gates the checkable drawable state, the accessibility checkable flag and whether checked
     * changes update the state description.
     */
    private var checkable = false
    private var checked = false

    /**
     * Background drawable. The corner radius and background color setters write into it, so the
     * view's background object is never replaced after init.
     */
    private val roundedDrawable: ZMPrismRoundedDrawable
    private val stateDescriptionHelper: StateDescriptionHelper
    private val dynamicThemeHelper: TextViewHelper

    /**
     * Called only when setChecked actually changes the value.
     */
    private var onCheckedChangeListener: CheckedChangeListener? = null

    /**
     * State description set by the caller; when null, the checked state is described instead.
     */
    private var customStateDescription: CharSequence? = null

    /**
     * The start icon.
     * @attr ref `prismIcon`
     */
    public fun getIcon(): Drawable? = icon

    /**
     * Passes true so the compound drawables are reassigned even if the slot already looks right.
     * The layout step then returns early until a text layout exists.
     */
    public fun setIcon(value: Drawable?) {
        if (icon != value) {
            icon = value
            updateIcon(true)
            updateIconLayout(measuredWidth, measuredHeight)
        }
    }

    /**
     * The decoration drawn behind the icon.
     * @attr ref `prismIconDecoration`
     */
    public fun getIconDecoration(): Drawable? = iconDecoration

    public fun setIconDecoration(value: Drawable?) {
        if (iconDecoration != value) {
            iconDecoration = value
            updateIcon(true)
            updateIconLayout(measuredWidth, measuredHeight)
        }
    }

    /**
     * The size of the start icon.
     * @attr ref `prismIconSize`
     */
    public fun getIconSize(): Int = iconSize

    /**
     * Offsets are not recomputed here; refreshIconLayout or the next onLayout does that. The same
     * applies to setIconDecorationSize.
     */
    public fun setIconSize(value: Int) {
        if (this.iconSize != value) {
            this.iconSize = value
            updateIcon(true)
        }
    }

    /**
     * The size of the icon decoration.
     * @attr ref `prismIconDecorationSize`
     */
    public fun getIconDecorationSize(): Int = iconDecorationSize

    public fun setIconDecorationSize(value: Int) {
        if (this.iconDecorationSize != value) {
            this.iconDecorationSize = value
            updateIcon(true)
        }
    }

    /**
     * The tint of the start icon.
     * @attr ref `prismIconTint`
     */
    public fun getIconTint(): ColorStateList? = iconTint

    /**
     * Passes false, which re-tints and re-bounds the drawables but reassigns the compound slot
     * only if it no longer holds currentIcon. The other tint and tint-mode setters behave the same
     * way.
     */
    public fun setIconTint(value: ColorStateList?) {
        if (iconTint != value) {
            iconTint = value
            updateIcon(false)
        }
    }

    /**
     * The tint mode of the start icon.
     * @attr ref `prismIconTintMode`
     * @see PrismViewUtils.toPorterDuffMode
     */
    public fun getIconTintMode(): PorterDuff.Mode? = iconTintMode

    public fun setIconTintMode(value: PorterDuff.Mode?) {
        if (iconTintMode != value) {
            iconTintMode = value
            updateIcon(false)
        }
    }

    /**
     * The tint of the icon decoration.
     * @attr ref `prismIconDecorationTint`
     */
    public fun getIconDecorationTint(): ColorStateList? = iconDecorationTint

    public fun setIconDecorationTint(value: ColorStateList?) {
        if (iconDecorationTint != value) {
            iconDecorationTint = value
            updateIcon(false)
        }
    }

    /**
     * The tint mode of the icon decoration.
     * @attr ref `prismIconDecorationTintMode`
     * @see PrismViewUtils.toPorterDuffMode
     */
    public fun getIconDecorationTintMode(): PorterDuff.Mode? = iconDecorationTintMode

    public fun setIconDecorationTintMode(value: PorterDuff.Mode?) {
        if (iconDecorationTintMode != value) {
            iconDecorationTintMode = value
            updateIcon(false)
        }
    }

    /**
     * The icon's gravity. Use one of the `ICON_GRAVITY_*` constants in [ZMPrismButton].
     * @attr ref `prismIconGravity`
     */
    @IconGravity
    public fun getIconGravity(): Int = iconGravity

    /**
     * Moving the icon to the new slot happens only through updateIconLayout. That requires a text
     * layout and a current icon, and for the TEXT_ variants it requires that the computed offset
     * differs from the stored one.
     */
    public fun setIconGravity(@IconGravity value: Int) {
        if (iconGravity != value) {
            iconGravity = value
            updateIconLayout(measuredWidth, measuredHeight)
        }
    }

    /**
     * The icon's padding.
     * @attr ref `prismIconPadding`
     */
    public fun getIconPadding(): Int = iconPadding

    /**
     * The padding is both the TextView's icon-to-text gap and a term subtracted in the offset math
     * of updateIconLayout.
     */
    public fun setIconPadding(value: Int) {
        if (iconPadding != value) {
            iconPadding = value
            setCompoundDrawablePadding(value)
        }
    }

    /**
     * Whether the component is checkable.
     * @attr ref `android.R.styleable#ZMPrismButton_android_checkable`
     */
    public var isCheckable: Boolean
        get() = checkable
        set(value) {
            // The drawable state is refreshed only on a real change, but the state description is
            // refreshed on every assignment.
            if (checkable != value) {
                checkable = value
                refreshDrawableState()
            }
            refreshStateDescription()
        }

    /**
     * The theme helper and rounded background are created before the attributes are read.
     * setBackgroundKeepPadding installs the background without losing the padding the style gave.
     */
    init {
        dynamicThemeHelper = TextViewHelper(this)
        dynamicThemeHelper.applyAttributes(attrs, defStyleAttr)
        roundedDrawable = ZMPrismRoundedDrawable(context, attrs, defStyleAttr, 0)
        stateDescriptionHelper = StateDescriptionHelper(this, attrs, defStyleAttr, 0)

        setBackgroundKeepPadding(roundedDrawable)

        // Most icon attributes are written straight to the fields instead of through the setters,
        // so there is one updateIcon call at the end instead of one per attribute.
        context.obtainStyledAttributes(attrs, R.styleable.ZMPrismButton, defStyleAttr, 0).apply {
            // Checkable is set before checked so that setChecked sees isCheckable when deciding
            // whether to apply the checked state description.
            isCheckable = getBoolean(R.styleable.ZMPrismButton_android_checkable, false)
            isChecked = getBoolean(R.styleable.ZMPrismButton_android_checked, false)

            icon = getDrawable(R.styleable.ZMPrismButton_prismIcon)
            iconSize = getDimensionPixelSize(R.styleable.ZMPrismButton_prismIconSize, 0)
            iconTint = getColorStateList(R.styleable.ZMPrismButton_prismIconTint)
            // When the attribute is absent the mode stays null, and that null is what updateIcon
            // later passes to setTintMode.
            if (hasValue(R.styleable.ZMPrismButton_prismIconTintMode)) {
                iconTintMode = PrismViewUtils.toPorterDuffMode(
                    getInt(R.styleable.ZMPrismButton_prismIconTintMode, -1),
                    PorterDuff.Mode.SRC_IN
                )
            }

            iconDecoration = getDrawable(R.styleable.ZMPrismButton_prismIconDecoration)
            iconDecorationSize = getDimensionPixelSize(R.styleable.ZMPrismButton_prismIconDecorationSize, 0)
            iconDecorationTint = getColorStateList(R.styleable.ZMPrismButton_prismIconDecorationTint)
            if (hasValue(R.styleable.ZMPrismButton_prismIconDecorationTintMode)) {
                iconDecorationTintMode = PrismViewUtils.toPorterDuffMode(
                    getInt(R.styleable.ZMPrismButton_prismIconDecorationTintMode, -1),
                    PorterDuff.Mode.SRC_IN
                )
            }

            // With no attribute, the icon goes in the start compound slot with no offset.
            iconGravity = getInt(R.styleable.ZMPrismButton_prismIconGravity, ICON_GRAVITY_START)
            iconPadding = getDimensionPixelSize(R.styleable.ZMPrismButton_prismIconPadding, 0)
            // Font weight is touched only when the style or layout sets it, leaving any weight
            // from the text appearance otherwise.
            if (hasValue(R.styleable.ZMPrismButton_prismFontWeight)) {
                this@ZMPrismButton.setFontWeight(getInt(R.styleable.ZMPrismButton_prismFontWeight, 400))
            }
            recycle()
        }

        // Applied after the button's own attributes have been read.
        TextAppearanceApplier.applyTextAppearance(this, attrs, defStyleAttr)

        // Needed because iconPadding was assigned to the field above, bypassing setIconPadding.
        setCompoundDrawablePadding(iconPadding)

        // Only builds and places the drawables; offsets stay zero until onLayout calls
        // updateIconLayout with real sizes.
        if (icon != null || iconDecoration != null) updateIcon(true)
    }

    /**
     * Sets the corner radius of the background in pixels.
     *
     * @see ZMPrismRoundedDrawable.cornerRadius
     */
    public fun setCornerRadius(radius: Float) {
        roundedDrawable.cornerRadius = radius
    }

    /**
     * Sets the rounded corner radii on each corner in pixels.
     *
     * @see ZMPrismRoundedDrawable.setCornerRadii
     */
    public fun setCornerRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        roundedDrawable.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight)
    }

    /**
     * Computes iconOffsetX or iconOffsetY for the current gravity and then re-places the icon. It
     * does nothing before the first text layout or when there is no icon. The size of a
     * LayerDrawable is its own intrinsic size; a single drawable uses the configured size when
     * positive, otherwise its intrinsic size.
     */
    private fun updateIconLayout(buttonWidth: Int, buttonHeight: Int) {
        if (layout == null) return
        val icon = currentIcon ?: return

        var iconWidth = 0
        var iconHeight = 0
        when (icon) {
            is LayerDrawable -> {
                iconWidth = icon.intrinsicWidth
                iconHeight = icon.intrinsicHeight
            }
            this.icon -> {
                iconWidth = if (this.iconSize > 0) this.iconSize else icon.intrinsicWidth
                iconHeight = if (this.iconSize > 0) this.iconSize else icon.intrinsicHeight
            }
            this.iconDecoration -> {
                iconWidth = if (this.iconDecorationSize > 0) this.iconDecorationSize else icon.intrinsicWidth
                iconHeight = if (iconDecorationSize > 0) iconDecorationSize else icon.intrinsicHeight
            }
        }

        when {
            // Start and end gravities only shift horizontally, so any old vertical offset is
            // cleared.
            isIconGravityStart() || isIconGravityEnd() -> {
                iconOffsetY = 0
                val textAlign = getActualTextAlignment()
                // Plain START or END, or text already sitting at the icon's edge, needs no shift;
                // the icon stays in its slot at offset 0.
                if (iconGravity == ICON_GRAVITY_START || iconGravity == ICON_GRAVITY_END ||
                    (iconGravity == ICON_GRAVITY_TEXT_START && textAlign == Layout.Alignment.ALIGN_NORMAL) ||
                    (iconGravity == ICON_GRAVITY_TEXT_END && textAlign == Layout.Alignment.ALIGN_OPPOSITE)) {
                    iconOffsetX = 0
                    updateIcon(false)
                    return
                }

                // This is the free horizontal space beside the text and icon. For example, width
                // 300, text 100, icon 24, padding 8 and start and end padding of 16 each give
                // 300-100-24-8-32 = 136.
                var diff = buttonWidth - getTextLayoutWidth() - iconWidth - iconPadding - paddingStart - paddingEnd
                // Centered text leaves half the free space on each side, so 136 becomes 68 and the
                // icon moves to just beside the text.
                if (textAlign == Layout.Alignment.ALIGN_CENTER) diff /= 2
                // A positive value moves right. In LTR with TEXT_START it stays +68; with TEXT_END
                // it becomes -68. RTL flips both.
                if (isRtl() != (iconGravity == ICON_GRAVITY_TEXT_END)) diff = -diff
                // Skips updateIcon when the offset is unchanged, since onLayout calls this on
                // every layout pass.
                if (iconOffsetX != diff) {
                    iconOffsetX = diff
                    updateIcon(false)
                }
            }
            // Top gravities only shift vertically, so any old horizontal offset is cleared.
            isIconGravityTop() -> {
                iconOffsetX = 0
                if (iconGravity == ICON_GRAVITY_TOP) {
                    iconOffsetY = 0
                    updateIcon(false)
                    return
                }

                // Half of the free vertical space. For example, height 200, text 20, icon 24,
                // padding 8 and top and bottom padding of 12 each give (200-20-24-8-24)/2 = 62.
                // The value is clamped at 0 so a crowded button never shifts the icon upward.
                val diff = ((buttonHeight - getTextHeight() - iconHeight - iconPadding - paddingTop - paddingBottom) / 2).coerceAtLeast(0)
                if (iconOffsetY != diff) {
                    iconOffsetY = diff
                    updateIcon(false)
                }
            }
            // The icon uses the start slot. For example, width 300, icon 24 and paddingStart 16
            // give 138-16 = 122, so the icon's left edge sits at 16+122 = 138 and it is centered.
            // There is no change check here, so the icon is re-placed on every call.
            isIconGravityCenter() -> {
                iconOffsetX = (buttonWidth - iconWidth) / 2 - paddingStart
                if (isRtl()) iconOffsetX = -iconOffsetX
                updateIcon(false)
            }
        }
    }

    /**
     * Maps the view's textAlignment to a Layout alignment. The gravity case defers to the gravity
     * mapping, and any unlisted value counts as normal.
     */
    private fun getActualTextAlignment(): Layout.Alignment = when (textAlignment) {
        TEXT_ALIGNMENT_TEXT_START,
        TEXT_ALIGNMENT_VIEW_START -> Layout.Alignment.ALIGN_NORMAL
        TEXT_ALIGNMENT_TEXT_END,
        TEXT_ALIGNMENT_VIEW_END -> Layout.Alignment.ALIGN_OPPOSITE
        TEXT_ALIGNMENT_CENTER -> Layout.Alignment.ALIGN_CENTER
        TEXT_ALIGNMENT_GRAVITY -> getGravityTextAlignment()
        else -> Layout.Alignment.ALIGN_NORMAL
    }

    /**
     * The relative mask keeps the START and END bits. LEFT and RIGHT are treated as normal and
     * opposite whatever the layout direction is.
     */
    private fun getGravityTextAlignment(): Layout.Alignment =
        when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            Gravity.START,
            Gravity.LEFT -> Layout.Alignment.ALIGN_NORMAL
            Gravity.END,
            Gravity.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
            Gravity.CENTER_HORIZONTAL -> Layout.Alignment.ALIGN_CENTER
            else -> Layout.Alignment.ALIGN_NORMAL
        }

    /**
     * For multiple lines the whole layout height is used. For a single line the glyph bounds of
     * the displayed text (after any transformation method) are measured, which is usually tighter
     * than the line, and capped at the layout height.
     */
    private fun getTextHeight(): Int {
        return if (lineCount > 1) {
            layout.height
        } else {
            var textPaint = paint
            var text = text.toString()
            transformationMethod?.let { text = transformationMethod.getTransformation(text, this).toString() }
            val textBounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            return textBounds.height().coerceAtMost(layout.height)
        }
    }

    /**
     * Width of the widest line, rounded up to whole pixels. It is 0 when there are no lines.
     */
    private fun getTextLayoutWidth(): Int {
        var textWidth = 0f
        for (i in 0 until lineCount) {
            textWidth = textWidth.coerceAtLeast(layout.getLineWidth(i))
        }
        return ceil(textWidth).toInt()
    }

    /**
     * Places the current icon as the start, top or end compound drawable according to the icon gravity.
     */
    private fun applyCompoundDrawables() {
        // Center gravity uses the start slot like START; the horizontal offset is what centers it.
        when {
            isIconGravityStart() -> TextViewCompat.setCompoundDrawablesRelative(this, currentIcon, null, null, null)
            isIconGravityEnd() -> TextViewCompat.setCompoundDrawablesRelative(this, null, null, currentIcon, null)
            isIconGravityTop() -> TextViewCompat.setCompoundDrawablesRelative(this, null, currentIcon, null, null)
            isIconGravityCenter() -> TextViewCompat.setCompoundDrawablesRelative(this, currentIcon, null, null, null)
        }
    }

    private fun isIconGravityStart() = iconGravity == ICON_GRAVITY_START || iconGravity == ICON_GRAVITY_TEXT_START

    private fun isIconGravityEnd() = iconGravity == ICON_GRAVITY_END || iconGravity == ICON_GRAVITY_TEXT_END

    private fun isIconGravityTop() = iconGravity == ICON_GRAVITY_TOP || iconGravity == ICON_GRAVITY_TEXT_TOP

    private fun isIconGravityCenter() = iconGravity == ICON_GRAVITY_CENTER

    /**
     * Runs only on API 30 and later. It is skipped while the caller's own description is set, and
     * calls super so that customStateDescription is not overwritten.
     */
    private fun applyCheckedStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && customStateDescription == null) {
            super.setStateDescription(stateDescriptionHelper.getStateDescription(isChecked))
        }
    }

    /**
     * When checkable, assigning null goes through the overridden setter, which clears the custom
     * text and applies the checked description. When not checkable, the non-null value becomes the
     * custom description, so checked changes stop replacing it.
     */
    private fun refreshStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            stateDescription = if (isCheckable) null else ""
        }
    }

    /**
     * Rebuilds the icon drawables and recomputes their offsets.
     */
    public fun refreshIconLayout() {
        // Passes true, then recomputes offsets from the current measured size; both steps are
        // needed after changes made while not laid out.
        updateIcon(true)
        updateIconLayout(measuredWidth, measuredHeight)
    }

    /**
     * Sets the start icon from a drawable resource.
     */
    public fun setIconResource(@DrawableRes resourceId: Int) {
        // The drawable is looked up through the theme resolver instead of the context's resources
        // directly.
        setIcon(ThemeResolverProvider.getResolver().getDrawable(context, resourceId))
    }

    public fun setOnCheckedChangeListener(listener: CheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    /**
     * Sets the line height of the text in pixels.
     */
    public override fun setLineHeight(@Dimension lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    /**
     * Overrides the platform setter so the caller's text is remembered. Passing null hands control
     * back to the checked-state description.
     */
    public override fun setStateDescription(stateDescription: CharSequence?) {
        this.customStateDescription = stateDescription
        if (stateDescription == null) {
            applyCheckedStateDescription()
        } else {
            super.setStateDescription(stateDescription)
        }
    }

    /**
     * Swaps how checked states are described, then re-runs the refresh so the new strategy can
     * take effect.
     */
    public fun setStateDescriptionStrategy(strategy: StateDescriptionProvider) {
        stateDescriptionHelper.setStrategy(strategy)
        refreshStateDescription()
    }

    /**
     * Text alignment drives the horizontal offsets, so they are recomputed right away instead of
     * waiting for a layout.
     */
    public override fun setTextAlignment(textAlignment: Int) {
        super.setTextAlignment(textAlignment)
        updateIconLayout(measuredWidth, measuredHeight)
    }

    /**
     * After the platform call, the text appearance is also applied by the text helper and by the
     * dynamic theme helper.
     */
    public override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        TextAppearanceApplier.applyToTextView(this, resId)
        dynamicThemeHelper.applyTextAppearance(resId)
    }

    /**
     * Changes the rounded drawable's fill instead of replacing the background, so the corners are
     * kept.
     */
    override fun setBackgroundColor(color: Int) = roundedDrawable.setFillColor(ColorStateList.valueOf(color))

    /**
     * Sets the background color
     */
    public fun setBackgroundColor(color: ColorStateList?) = roundedDrawable.setFillColor(color)

    /**
     * Two extra slots are reserved, one each for the checkable and checked states merged below;
     * without them the merge could overflow the array.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        if (isCheckable) {
            mergeDrawableStates(drawableState, StateDrawableStates.checkableState)
        }
        if (isChecked) {
            mergeDrawableStates(drawableState, StateDrawableStates.checkedState)
        }
        return drawableState
    }

    override fun isChecked(): Boolean = checked

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        // Lets accessibility services read the checked value from events.
        event.isChecked = isChecked
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.apply {
            // The view's values are copied into the node so services see the checkable flag, the
            // checked value and clickability.
            isCheckable = this@ZMPrismButton.isCheckable
            isChecked = this@ZMPrismButton.isChecked
            isClickable = this@ZMPrismButton.isClickable
        }
    }

    /**
     * Recomputes offsets after every layout, since they depend on the measured size and the text
     * layout.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateIconLayout(measuredWidth, measuredHeight)
    }

    /**
     * A state not produced by this class is passed straight to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Restored through setChecked, so the drawable state and description follow, and the
        // listener fires if the value differs.
        isChecked = state.isChecked
    }

    /**
     * When the superclass returns no state, nothing is saved and the checked value is not kept.
     */
    override fun onSaveInstanceState(): Parcelable? =
        super.onSaveInstanceState()?.let { SavedState(it).apply { isChecked = this@ZMPrismButton.isChecked } }

    /**
     * A text change alters the text width and height, so offsets are recomputed.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateIconLayout(measuredWidth, measuredHeight)
    }

    /**
     * The listener and drawable refresh run only on a real change. The checked description is
     * reapplied on every call while checkable, including repeated calls with the same value.
     */
    public override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            onCheckedChangeListener?.onCheckedChanged(this.checked)
            refreshDrawableState()
        }
        if (isCheckable) {
            applyCheckedStateDescription()
        }
    }

    override fun toggle() {
        // Goes through setChecked, so a toggle fires the listener and refreshes the state.
        setChecked(!checked)
    }

    /**
     * Wrapping and mutating give the drawable its own state, so tinting does not change other
     * users of the same resource drawable. With resetIcon true the compound slots are always
     * reassigned; otherwise only when the slot for the current gravity no longer holds
     * currentIcon, such as after updateIconBounds builds a new LayerDrawable.
     */
    private fun updateIcon(resetIcon: Boolean) {
        icon?.let { icon = DrawableCompat.wrap(it).mutate() }
        icon?.let {
            DrawableCompat.setTintList(it, iconTint)
            DrawableCompat.setTintMode(it, iconTintMode)
        }
        iconDecoration?.let { iconDecoration = DrawableCompat.wrap(it).mutate() }
        iconDecoration?.let {
            DrawableCompat.setTintList(it, iconDecorationTint)
            DrawableCompat.setTintMode(it, iconDecorationTintMode)
        }

        updateIconBounds()
        if (resetIcon) {
            applyCompoundDrawables()
            return
        }

        // The relative array is ordered start, top, end, bottom.
        val compoundDrawables = TextViewCompat.getCompoundDrawablesRelative(this)
        val compoundDrawableStart = compoundDrawables[0]
        val compoundDrawableTop = compoundDrawables[1]
        val compoundDrawableEnd = compoundDrawables[2]
        if ((isIconGravityStart() && compoundDrawableStart != currentIcon) || (isIconGravityEnd() && compoundDrawableEnd != currentIcon) || (isIconGravityTop() && compoundDrawableTop != currentIcon) || (isIconGravityCenter() && compoundDrawableStart != currentIcon)) {
            applyCompoundDrawables()
        }
    }

    /**
     * Three cases: only the icon, only the decoration, or both stacked in a LayerDrawable. With
     * neither set, currentIcon becomes null.
     */
    private fun updateIconBounds() {
        if (iconDecoration == null) {
            if (icon != null) {
                // A size of 0 or less falls back to the intrinsic size; the bounds are then
                // shifted by the current offsets.
                val iconWidth = if (iconSize <= 0) icon?.intrinsicWidth!! else iconSize
                val iconHeight = if (iconSize <= 0) icon?.intrinsicHeight!! else iconSize
                icon?.setBounds(iconOffsetX, iconOffsetY, iconWidth + iconOffsetX, iconHeight + iconOffsetY)
            }
            currentIcon = icon
            return
        }
        if (icon == null) {
            val iconDecorationWidth = if (iconDecorationSize <= 0) iconDecoration?.intrinsicWidth!! else iconDecorationSize
            val iconHeight = if (iconDecorationSize <= 0) iconDecoration?.intrinsicHeight!! else iconDecorationSize
            iconDecoration?.setBounds(iconOffsetX, iconOffsetY, iconDecorationWidth + iconOffsetX, iconHeight + iconOffsetY)
            currentIcon = iconDecoration
            return
        }

        // When the LayerDrawable still holds exactly this decoration and icon at the same layer
        // sizes, only its bounds are moved. Any other case builds a new one.
        val oldIcon = currentIcon
        if (oldIcon is LayerDrawable) {
            // -1 is the layer size LayerDrawable keeps when none was set.
            val decorationLayerSize = if (iconDecorationSize != 0) iconDecorationSize else -1
            val iconLayerSize = if (iconSize != 0) iconSize else -1
            // Reuse requires the same two drawables in the same order and the same configured
            // layer widths. Otherwise a fresh stack is built, which also makes updateIcon reassign
            // the slot.
            if (oldIcon.numberOfLayers == 2 && oldIcon.getDrawable(0) == iconDecoration && oldIcon.getDrawable(1) == icon &&
                oldIcon.getLayerWidth(0) == decorationLayerSize && oldIcon.getLayerWidth(1) == iconLayerSize) {
                // Sets layer bounds if the LayerDrawable is the same
                oldIcon.setBounds(iconOffsetX, iconOffsetY, oldIcon.intrinsicWidth + iconOffsetX, oldIcon.intrinsicHeight + iconOffsetY)
                return
            }
        }

        // Draw the [iconDecoration] first so that the [icon] is on top of the [iconDecoration]
        val layerDrawable = LayerDrawable(arrayOf(iconDecoration, icon))
        // A layer without a set size keeps its drawable's intrinsic size. The stack's intrinsic
        // size follows the larger layer: for example, a decoration of 40 and an icon of 24 give a
        // 40 by 40 stack.
        if (iconDecorationSize != 0) layerDrawable.setLayerSize(0, iconDecorationSize, iconDecorationSize)
        if (iconSize != 0) layerDrawable.setLayerSize(1, iconSize, iconSize)
        // Centering both layers keeps the smaller one in the middle of the larger; in the 40 and
        // 24 example the icon is inset by 8 on each side.
        layerDrawable.setLayerGravity(0, Gravity.CENTER)
        layerDrawable.setLayerGravity(1, Gravity.CENTER)
        layerDrawable.setBounds(iconOffsetX, iconOffsetY, layerDrawable.intrinsicWidth + iconOffsetX, layerDrawable.intrinsicHeight + iconOffsetY)
        currentIcon = layerDrawable
    }

    /**
     * Adds the checked value to the superclass state so it survives view recreation.
     */
    public class SavedState : AbsSavedState {

        companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState = SavedState(source, loader)

                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }

        private var checked = false

        public constructor(superState: Parcelable) : super(superState)

        public constructor(source: Parcel) : this(source, null)

        public constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            // Must read in the same order writeToParcel writes: the superclass state first, then
            // one int where 1 means checked.
            this.checked = source.readInt() == 1
        }

        public var isChecked: Boolean
            get() = checked
            set(value) {
                checked = value
            }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (checked) 1 else 0)
        }
    }

    /**
     * Source retention makes this a lint-time check only; the setter still accepts any Int at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        ICON_GRAVITY_START,
        ICON_GRAVITY_TEXT_START,
        ICON_GRAVITY_END,
        ICON_GRAVITY_TEXT_END,
        ICON_GRAVITY_TOP,
        ICON_GRAVITY_TEXT_TOP,
        ICON_GRAVITY_CENTER
    )
    public annotation class IconGravity
}
