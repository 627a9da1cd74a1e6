/*
 * Draws a toolbar icon entirely as the view's background drawable and reports itself to
 * accessibility as a button. The constructor reads the ShapeIconView styled attributes, then
 * builds either a solid color icon or a tinted base drawable. Every drawable setter funnels into
 * applyBackgroundDrawable, which passes the current isOval flag to
 * ToolbarIcons.createButtonBackground, so isOval must be set before a drawable is applied. The
 * oval flag is kept across instance state save and restore inside a Bundle.
 */
package us.zoom.feature.annotate.toolbar.icon

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import us.zoom.videomeetings.R

/**
 * 标注工具条的各种icon
 */
class ShapeIconView : View {

    companion object {
        private const val OVAL_KEY = "SAVE_IS_OVAL"
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * These defaults stand for an absent attribute: -1 means no base drawable, and 0 means no show
     * color or no tint.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs) {
        var isOval = false
        var baseDrawableId = -1
        var iconShowColor = 0
        var defaultBgTint = 0

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeIconView, 0, 0)
            isOval = typedArray.getBoolean(R.styleable.ShapeIconView_iconIsOval, false)
            baseDrawableId = typedArray.getResourceId(R.styleable.ShapeIconView_iconBaseDrawable, -1)
            iconShowColor = typedArray.getColor(R.styleable.ShapeIconView_iconShowColor, 0)
            defaultBgTint = typedArray.getColor(R.styleable.ShapeIconView_iconDefaultBgTint, 0)
            typedArray.recycle()
        }

        // This must come before any background is built, because setDrawableResIdWithTint reads
        // isOval when it creates the background. The property initializer runs before this
        // constructor body, so this assignment is not overwritten.
        this.isOval = isOval

        // A nonzero show color takes priority over the base drawable. When neither attribute is
        // set, the constructor sets no background.
        if (iconShowColor != 0) {
            setShowColor(iconShowColor)
        } else {
            if (baseDrawableId != -1) {
                setDrawableResIdWithTint(baseDrawableId, defaultBgTint)
            }
        }
    }

    /**
     * 是否为椭圆
     */
    private var isOval = false

    override fun getAccessibilityClassName(): CharSequence = Button::class.java.name

    /**
     * This expects the Bundle written by onSaveInstanceState. Only isOval is restored, and it
     * affects the next background that is built, not the current one.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val budle = state as Bundle
        val superData: Parcelable? = budle.getParcelable("super_data")
        isOval = budle.getBoolean(OVAL_KEY)
        super.onRestoreInstanceState(superData)
    }

    /**
     * The superclass state is stored under super_data next to the oval flag, so that
     * onRestoreInstanceState can hand it back to the superclass.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val budle = Bundle()
        budle.putParcelable("super_data", super.onSaveInstanceState())
        budle.putBoolean(OVAL_KEY, isOval)
        return budle
    }

    fun setBaseDrawableResId(drawResId: Int) {
        setDrawableResIdWithTint(drawResId)
    }

    fun setBaseDrawableWithDefault(normalDrawable: Drawable?) {
        applyBackgroundDrawable(normalDrawable, 0, false)
    }

    /**
     * Unlike setBaseDrawableResId, this passes changeBase false and a zero tint to the background
     * builder.
     */
    fun setBaseDrawableWithDefaultResId(drawResId: Int) {
        val nonNullContext = context ?: return
        val bgDrawable = loadDrawable(nonNullContext, drawResId)

        applyBackgroundDrawable(bgDrawable, 0, false)
    }

    fun setShowColor(showColor: Int) {
        val nonNullContext = context ?: return
        // A zero color sets the background to null.
        val bgDrawable = if (showColor != 0) ToolbarIcons.createColorIcon(nonNullContext, showColor) else null
        background = bgDrawable
    }

    fun setDrawableResIdWithTint(drawResId: Int, defaultColor: Int = 0) {
        val nonNullContext = context ?: return
        val bgDrawable = loadDrawable(nonNullContext, drawResId)

        applyBackgroundDrawable(bgDrawable, defaultColor, true)
    }

    fun setDrawableWithTint(drawable: Drawable?, defaultColor: Int) {
        applyBackgroundDrawable(drawable, defaultColor, true)
    }

    fun applyDrawableWithTint(baseDrawable: Drawable?, defaultBgTint: Int, changeBase: Boolean) {
        applyBackgroundDrawable(baseDrawable, defaultBgTint, changeBase)
    }

    private fun applyBackgroundDrawable(baseDrawable: Drawable?, defaultBgTint: Int, changeBase: Boolean) {
        val nonNullContext = context ?: return
        val bgDrawable = ToolbarIcons.createButtonBackground(nonNullContext, baseDrawable, defaultBgTint, isOval, changeBase)
        background = bgDrawable
    }

    private fun loadDrawable(context: Context, drawResId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, drawResId)
    }
}
