/*
 * Lays out color swatches in a six-column grid and ends it with an add button. colorList is the
 * only source of the swatches, and every change to it rebuilds all child views through
 * layoutSwatches. That rebuild restores the selection by matching the color value. Spacing between
 * columns is measured in a posted block once the view has a width; until then it is 0. A swatch
 * click marks that swatch and reports its color, and the add button only forwards to its listener.
 */
package us.zoom.prism.colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import us.zoom.prism.layout.ZMPrismGridLayout
import us.zoom.videomeetings.R

// Number of swatch columns in the grid.
private const val COLUMN_COUNT = 6

class ZMPrismColorGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismGridLayout(context, attrs, defStyleAttr) {

    /**
     * The swatch view that currently shows the selection border and icon; layoutSwatches resets it
     * on every rebuild.
     */
    private var selectedView: View? = null
    private var selectedColor = 0
    private var spacing = 0

    var onColorSelectedListener : ((Int) -> Unit)? = null
    var onAddColorBtnClickedListener : (() -> Unit)? = null

    private val colorList = mutableListOf<Int>()

    private val padding = resources.getDimensionPixelSize(R.dimen.zm_prism_color_picker_view_padding)
    private val swatchWidth = resources.getDimensionPixelSize(R.dimen.zm_prism_color_grid_view_swatch_width)

    init {
        columnCount = COLUMN_COUNT
        // Computed while colorList is still empty, so ceil((0 + 1) / 6) gives 1 row.
        rowCount = kotlin.math.ceil((colorList.size + 1) / COLUMN_COUNT.toDouble()).toInt()

        post {
            val availableWidth = width
            // Divides the space left after six swatches among the five gaps, so a width of 600
            // with 80-pixel swatches gives (600 - 480) / 5 = 24 pixels.
            spacing = (availableWidth - swatchWidth * COLUMN_COUNT) / (COLUMN_COUNT - 1)
            layoutSwatches(spacing)
        }
    }

    /**
     * List.remove drops only the first swatch with this color, and Color.parseColor throws
     * IllegalArgumentException on an unparsable string.
     */
    fun removeColor(hexColor: String) {
        colorList.remove(Color.parseColor(hexColor))
        layoutSwatches(spacing)
    }

    /**
     * Masking removes the alpha, so 0xFF00FF80 becomes "#00FF80".
     */
    fun getColorList(): List<String> = colorList.map { String.format("#%06X", it and 0xFFFFFF) }
    val colorListCount: Int get() = colorList.size

    fun setColorHexList(hexColors: List<String>) {
        val ints = hexColors.map { Color.parseColor(it) }
        setColorList(ints)
    }

    /**
     * The selection survives only if the previously selected color is still in the new list.
     */
    fun setColorList(colors: List<Int>) {
        colorList.clear()
        colorList.addAll(colors)
        layoutSwatches(spacing)
    }

    fun getSelectedColor(): Int {
        return selectedColor
    }

    /**
     * Rebuilds every child view from colorList, reselecting the first swatch whose color equals
     * selectedColor; if none matches, the selection is cleared and selectedColor becomes 0.
     */
    private fun layoutSwatches(spacing: Int) {
        removeAllViews()
        val hadSelection = selectedView != null
        selectedView = null
        for ((index, color) in colorList.withIndex()) {
            val swatch = View(context)
            val params = ViewGroup.MarginLayoutParams(swatchWidth, swatchWidth)

            // The last column gets no right margin, so a full row measures 6 × swatchWidth + 5 ×
            // spacing, which matches the width used to compute spacing.
            if (index % COLUMN_COUNT == (COLUMN_COUNT-1)) {
                params.setMargins(0, padding / 2, 0, padding / 2)
            } else {
                params.setMargins(0, padding / 2, spacing, padding / 2)
            }
            swatch.layoutParams = params

            val background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(color)
                cornerRadius = swatch.resources.getDimension(R.dimen.zm_prism_color_grid_view_swatch_radius)
            }
            swatch.background = background
            // Each listener captures this swatch's own drawable and color, so selecting it needs
            // no lookup in colorList.
            swatch.setOnClickListener { onSwatchSelected(background, swatch, color, it) }
            if (hadSelection && selectedView == null && color == selectedColor) {
                markSelected(background, swatch)
                selectedView = swatch
            }
            addView(swatch)
        }
        if (hadSelection && selectedView == null) {
            selectedColor = 0
        }

        // add color button
        val button = View(context)
        val params = ViewGroup.MarginLayoutParams(swatchWidth, swatchWidth)
        // The add button takes the cell right after the last swatch and has no right margin, as if
        // it were in the last column.
        params.setMargins(0, padding / 2, 0, padding / 2)
        button.layoutParams = params

        button.backgroundTintList = ContextCompat.getColorStateList(
            button.context,
            R.color.zm_prism_basic_button_secondary_bg_color
        )

        val background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(
                ContextCompat.getColor(
                    button.context,
                    R.color.zm_prism_basic_button_secondary_bg_color
                )
            )
        }
        button.background = background

        // Load the add select icon
        val foreground = ContextCompat.getDrawable(button.context, R.drawable.zm_prism_color_picker_icon_add_swatch)
        foreground?.setTint(
            ContextCompat.getColor(
                button.context,
                R.color.text_text_stronger_neutral
            )
        )

        button.foreground = foreground
        button.foregroundGravity = Gravity.CENTER

        button.setOnClickListener { onAddButtonClicked(it) }
        addView(button)
    }

    private fun onSwatchSelected(
        background: GradientDrawable,
        swatch: View,
        color: Int,
        clicked: View
    ) {
        // Remove border for previously selected background
        (selectedView?.background as? GradientDrawable)?.setStroke(0, 0)

        // Remove the selection icon if it exists
        selectedView?.foreground = null

        markSelected(background, swatch)

        selectedView = swatch
        selectedColor = color
        onColorSelectedListener?.invoke(selectedColor)
    }

    /** Draws the selection border and icon on the swatch. */
    private fun markSelected(background: GradientDrawable, swatch: View) {
        // Apply new border
        background.setStroke((2 * swatch.context.resources.displayMetrics.density).toInt(),
            ContextCompat.getColor(swatch.context, R.color.border_border_primary))

        // Apply selection icon
        val selectIcon = ContextCompat.getDrawable(
            swatch.context,
            R.drawable.zm_prism_color_picker_icon_select
        )?.also {
            it.setTint(
                ContextCompat.getColor(
                    swatch.context,
                    R.color.text_text_stronger_neutral
                )
            )
        }
        swatch.foreground = selectIcon
        swatch.foregroundGravity = Gravity.CENTER
    }

    private fun onAddButtonClicked(view: View) {
        onAddColorBtnClickedListener?.invoke()
    }

    /**
     * Adds a color to the list of swatches.
     *
     * @param hexColor String value of the hex color being added.
     */
    fun addColor(hexColor: String) {
        // Duplicate colors are allowed, and each one adds another swatch.
        colorList.add(Color.parseColor(hexColor))
        layoutSwatches(spacing)
    }
}
