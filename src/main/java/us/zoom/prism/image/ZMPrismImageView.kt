/*
 * Shapeable image view that can also act as a checkable toggle. XML attributes go to background,
 * image, state-description, click-role and corner helpers during construction. The checked flag
 * drives three things: extra drawable states, the listener callback, and the accessibility state
 * description from stateDescriptionHelper, which is used on API 30 and up unless the caller has
 * set a custom one. Corner radii are worked out by roundHelper, then applied back through
 * doOnCornerUpdated and again on every size change. The checked flag survives save and restore
 * through SavedState.
 */
package us.zoom.prism.image

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable
import androidx.annotation.FloatRange
import androidx.annotation.Px
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.view.AbsSavedState
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import us.zoom.prism.accessibility.AccessibilityAttributeReader
import us.zoom.prism.common.CheckedChangeListener
import us.zoom.prism.common.StateDescriptionHelper
import us.zoom.prism.common.StateDescriptionProvider
import us.zoom.prism.common.StateDrawableStates
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.dynamictheme.ImageViewHelper
import us.zoom.prism.shape.ShapeDelegate
import us.zoom.videomeetings.R

/**
 * This Prism view provides a highly versatile ImageView
 *
 * support shapeable(corner), state management(checkable)
 */
open class ZMPrismImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    private var onCheckedChangeListener: CheckedChangeListener? = null

    // State description set by the caller; null means the default checked/unchecked one is used
    private var customStateDescription: CharSequence? = null

    private var checkable = false

    private val backgroundThemeHelper = BackgroundHelper(this)

    private val imageThemeHelper = ImageViewHelper(this)

    /**
     * The listener is set in the initializer, so corner updates reach doOnCornerUpdated from the
     * moment attributes are applied at the end of init.
     */
    private val roundHelper = ShapeDelegate().apply {
        listener = ::doOnCornerUpdated
    }

    /**
     * Assigned in init before isCheckable and isChecked are set, because those setters reach
     * applyCheckedStateDescription, which reads this helper.
     */
    private val stateDescriptionHelper: StateDescriptionHelper

    var accessibilityClickRole: String? = null

    var isCheckable: Boolean
        get() = checkable
        /**
         * Enable or disable the ability to switch and preserve the state.
         *
         * If it's true, when one clicks the view, the view will switch and preserve the state.
         * It's false by default.
         *
         */
        set(checkable) {
            // The drawable state is rebuilt only on a real change, but the state description below
            // is refreshed on every assignment.
            if (this.checkable != checkable) {
                this.checkable = checkable
                refreshDrawableState()
            }
            refreshStateDescription()
        }

    init {
        backgroundThemeHelper.applyAttributes(attrs, defStyleAttr)
        imageThemeHelper.applyAttributes(attrs, defStyleAttr)

        // Must stay before the checkable and checked attributes are read, for the reason given on
        // the field.
        stateDescriptionHelper = StateDescriptionHelper(this, attrs, defStyleAttr, 0)

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ZMPrismImageView, defStyleAttr, 0
        )
        // Checkable is set before checked because setChecked applies the default state description
        // only when the view is already checkable.
        isCheckable = typedArray.getBoolean(
            R.styleable.ZMPrismImageView_android_checkable, false
        )
        isChecked = typedArray.getBoolean(
            R.styleable.ZMPrismImageView_android_checked, false
        )
        typedArray.recycle()

        accessibilityClickRole = AccessibilityAttributeReader.readClickRole(
            context, attrs, defStyleAttr, 0
        )

        roundHelper.applyAttributes(context, attrs, defStyleAttr, 0)
    }

    /**
     * Applies the default state description for checked(true) and unchecked(false),
     * unless a custom state description has been set.
     */
    private fun applyCheckedStateDescription() {
        // Calls super rather than this class's setStateDescription, because the override would
        // store the value as customStateDescription and block later defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            customStateDescription == null
        ) {
            super.setStateDescription(
                stateDescriptionHelper.getStateDescription(
                    isChecked
                )
            )
        }
    }

    private fun refreshStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Both values pass through the override of setStateDescription. With null,
            // customStateDescription is cleared and the checked or unchecked default is applied.
            // With "", customStateDescription becomes "", so later checked changes apply no
            // default until null is set again.
            stateDescription = if (isCheckable) {
                null
            } else {
                ""
            }
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves room for the two extra states merged below. For example, with extraSpace 0 the
        // superclass array gets 2 free slots for the checkable and checked states.
        val delta = 2
        val drawableState = super.onCreateDrawableState(extraSpace + delta)
        if (isCheckable) {
            mergeDrawableStates(drawableState, StateDrawableStates.checkableState)
        }
        if (isChecked) {
            mergeDrawableStates(drawableState, StateDrawableStates.checkedState)
        }
        return drawableState
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.isChecked = isChecked
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)

        val accessibilityNodeInfoCompat = AccessibilityNodeInfoCompat.wrap(info)
        accessibilityNodeInfoCompat.apply {
            isCheckable = checkable
            isChecked = this@ZMPrismImageView.isChecked
            isClickable = this@ZMPrismImageView.isClickable
        }

        // A role description is set only when a non-empty role was read from XML, the view is
        // clickable and it has a click listener.
        if (accessibilityClickRole.isNullOrEmpty().not() &&
            isClickable && hasOnClickListeners()
        ) {
            accessibilityNodeInfoCompat.roleDescription = accessibilityClickRole
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state from another source is handed to the superclass whole. The checked flag is
        // restored only from this class's SavedState.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // Goes through setChecked, so the listener fires if the restored value differs from the
        // current one.
        isChecked = state.isChecked
    }

    override fun onSaveInstanceState(): Parcelable? {
        // If the superclass returns null, nothing is saved, and the checked flag is lost across
        // recreation.
        return super.onSaveInstanceState()?.let {
            SavedState(it).also { state ->
                state.isChecked = isChecked
            }
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Radii are resolved again on every size change, so sizes that depend on the view's
        // dimensions follow the new width and height.
        roundHelper.resolveRadii(width, height)
    }

    override fun setBackgroundResource(resId: Int) {
        backgroundThemeHelper.applyBackgroundResource(resId)
    }

    /**
     * When it's set, the view will switch and preserve the state.
     */
    override fun setChecked(checked: Boolean) {
        // The listener is notified only on a real change, and before the drawable state is
        // refreshed. The description is applied on every call while the view is checkable, even if
        // the value did not change.
        if (this.checked != checked) {
            this.checked = checked
            onCheckedChangeListener?.onCheckedChanged(checked)
            refreshDrawableState()
        }
        if (isCheckable) {
            applyCheckedStateDescription()
        }
    }

    fun setCornerRadius(@Px radius: Float) {
        roundHelper.setRadius(radius)
    }

    fun setCornerRadii(
        @FloatRange(from = 0.0) topLeft: Float,
        @FloatRange(from = 0.0) topRight: Float,
        @FloatRange(from = 0.0) bottomLeft: Float,
        @FloatRange(from = 0.0) bottomRight: Float,
    ) {
        roundHelper.setRequestedRadii(topLeft, topRight, bottomLeft, bottomRight)
    }

    override fun setImageResource(resId: Int) {
        imageThemeHelper.applyImageResource(resId)
    }

    fun setOnCheckedChangeListener(listener: CheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    /**
     * Storing null brings back the default description driven by the checked state. Any other
     * value is kept and applied as given.
     */
    override fun setStateDescription(stateDescription: CharSequence?) {
        customStateDescription = stateDescription
        if (stateDescription == null) {
            applyCheckedStateDescription()
            return
        }

        super.setStateDescription(stateDescription)
    }

    fun setStateDescriptionStrategy(strategy: StateDescriptionProvider) {
        stateDescriptionHelper.setStrategy(strategy)
        // Refreshing right after the strategy change makes a checkable view apply its default
        // description from the new strategy at once.
        refreshStateDescription()
    }

    /**
     * When it's performed, the ImageView will toggle the checked state.
     */
    override fun toggle() {
        // Goes through the setter, so the listener, drawable state and description updates all
        // run.
        isChecked = !checked
    }

    private fun doOnCornerUpdated(hasAdjustRadius: Boolean) {
        // Radii that need the view's size are resolved now only if the view already has a non-zero
        // width and height. Otherwise onSizeChanged resolves them after layout.
        if (hasAdjustRadius) {
            val previousWidth = width
            val previousHeight = height
            if (previousWidth > 0 && previousHeight > 0) {
                roundHelper.resolveRadii(previousWidth, previousHeight)
            }
        } else {
            // Builds a new shape model with all four corners rounded, using the radii roundHelper
            // currently holds.
            shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, roundHelper.topLeft)
                .setTopRightCorner(CornerFamily.ROUNDED, roundHelper.topRight)
                .setBottomLeftCorner(CornerFamily.ROUNDED, roundHelper.bottomLeft)
                .setBottomRightCorner(CornerFamily.ROUNDED, roundHelper.bottomRight)
                .build()
        }
    }

    /**
     * Parcel layout is the superclass data followed by one int: 1 means checked. Any other value
     * read back is treated as unchecked.
     */
    class SavedState : AbsSavedState {

        var isChecked: Boolean = false

        companion object {
            /**
             * Implements ClassLoaderCreator, so the class loader given by the framework reaches
             * the superclass constructor. The plain overload passes null.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object :
                Parcelable.ClassLoaderCreator<SavedState> {

                override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                    return SavedState(source, loader)
                }

                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        constructor(superState: Parcelable) : super(superState)

        constructor(source: Parcel) : this(source, null)

        constructor(
            source: Parcel,
            loader: ClassLoader?
        ) : super(source, loader) {
            isChecked = source.readInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (isChecked) 1 else 0)
        }
    }
}
