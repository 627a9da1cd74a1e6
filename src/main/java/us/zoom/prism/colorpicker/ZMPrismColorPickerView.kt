/*
 * Builds a color picker that reports colors as "#RRGGBB" text and switches between two modes,
 * showing either the swatch grid or the gradient layout. The grid's add-color button reveals the
 * gradient layout, and the cancel and add buttons switch back to the grid. Hue from the slider is
 * pushed into the gradient view, whose thumb color becomes selectedColor and drives the hex label
 * and the preview swatch.
 */
package us.zoom.prism.colorpicker

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismColorPickerLayoutBinding

class ZMPrismColorPickerView : ZMPrismLinearLayout {

    private var onGridColorSelectedListener: ((String) -> Unit)? = null

    /**
     * Last color reported by the gradient thumb; it stays 0 until the thumb first moves, so
     * pressing add before then reports "#000000".
     */
    private var selectedColor: Int = 0

    private val gradientView: ZMPrismColorGradientView?
    private val sliderView: ZmPrismColorSliderView?
    private val gridView: ZMPrismColorGridView?

    private val previewSwatch: View?
    private val cancelButton: ZMPrismButton?
    private val addButton: ZMPrismButton?
    private val gradientLayout : ZMPrismLinearLayout?

    private var cancelButtonText: String? = null
    private var addButtonText: String? = null
    private var pickerTitle: String? = null
    private var hexDisplay: ZMPrismTextView?
    private val titleView: ZMPrismTextView?

    private var onCancelButtonClickedListener : (() -> Unit)? = null
    private var onColorAddedListener: ((String) -> Unit)? = null

    /**
     * Both accessors go straight to the grid; with no grid the getter returns an empty list and
     * the setter does nothing.
     */
    var colorList: List<String>
        get() = gridView?.getColorList() ?: emptyList()
        set(value) {
            gridView?.setColorHexList(value)
        }

    val colorListCount: Int
        get() = gridView?.colorListCount ?: 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        val inflater = LayoutInflater.from(context)
        val binding = ZmPrismColorPickerLayoutBinding.inflate(inflater, this, true)

        this.titleView = binding.zmPrismColorPickerTitle
        this.gradientView = binding.zmPrismColorGradientView
        this.sliderView = binding.zmPrismColorSliderView
        this.gridView = binding.zmPrismColorGridView
        this.previewSwatch = binding.zmPrismColorPreviewSwatch
        this.cancelButton = binding.zmPrismColorPickerCancelButton
        this.addButton = binding.zmPrismColorPickerAddButton
        this.gradientLayout = binding.zmPrismColorGradientLayout
        this.hexDisplay = binding.zmPrismHexDisplay

        cancelButton?.text = cancelButtonText
        addButton?.text = addButtonText
        titleView?.text = pickerTitle

        // The picker opens in grid mode, with the gradient layout hidden until the grid's
        // add-color button is pressed.
        gradientLayout!!.visibility = View.GONE

        gridView!!.onAddColorBtnClickedListener = {
            gradientLayout!!.setVisibility(View.VISIBLE)
            gridView!!.setVisibility(View.GONE)
        }

        // Grid selections are forwarded only when a listener is set; masking with 0xFFFFFF drops
        // the alpha byte, so 0xFF336699 becomes "#336699".
        gridView!!.onColorSelectedListener = { color ->
            onGridColorSelectedListener?.let { listener ->
                val hex = String.format("#%06X", 0xFFFFFF and color)
                listener(hex)
            }
        }

        // Each thumb move updates selectedColor, the hex label and the preview swatch together, so
        // the add button reports the color last shown in the preview.
        gradientView!!.onThumbColorChangeListener = { color ->
            selectedColor = color
            hexDisplay?.text = String.format("#%06X", 0xFFFFFF and selectedColor)

            previewSwatch?.let {
                val swatchColor = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(selectedColor)
                    cornerRadius = it.resources.getDimension(R.dimen.zm_prism_color_grid_view_swatch_radius)
                }
                it.background = swatchColor
            }
        }

        // The slider's hue, in degrees from 0 to 360, is passed on to the gradient view.
        sliderView!!.onHueChangeListener = { hue ->
            gradientView!!.setHue(hue)
        }

        cancelButton?.setOnClickListener { onCancelButtonClicked(it) }
        addButton?.setOnClickListener { onAddButtonClicked(it) }
    }

    /**
     * Reads the grid's selection rather than selectedColor, so a color picked on the gradient is
     * not reflected here; falls back to "#FAFAFA" when the grid or its selection is null.
     */
    fun getSelectedColor(): String {
        return gridView?.getSelectedColor()?.let {
            String.format("#%06X", 0xFFFFFF and it)
        } ?: "#FAFAFA"
    }

    fun setAddButtonText(addButtonText: String) {
        this.addButtonText = addButtonText
        addButton?.text = addButtonText
    }

    fun setCanCelButtonText(cancelButtonText: String) {
        this.cancelButtonText = cancelButtonText
        cancelButton?.text = cancelButtonText
    }

    fun setColorPickerTitle(title: String) {
        this.pickerTitle = title
        titleView?.text = pickerTitle
    }

    fun setOnCancelButtonClickedListener(listener: () -> Unit) {
        onCancelButtonClickedListener = listener
    }

    fun setOnColorAddedListener(listener: (String) -> Unit) {
        onColorAddedListener = listener
    }

    fun setOnGridColorSelectedListener(listener: (String) -> Unit) {
        onGridColorSelectedListener = listener
    }

    /**
     * The listener runs before the switch back to grid mode, so it sees the gradient layout still
     * showing.
     */
    private fun onCancelButtonClicked(view: View) {
        onCancelButtonClickedListener?.invoke()
        gradientLayout!!.setVisibility(View.GONE)
        gridView!!.setVisibility(View.VISIBLE)
    }

    /**
     * Reports selectedColor as alpha-stripped hex, then returns to grid mode; nothing is added to
     * the grid here, so the listener handles that, for example through addColor.
     */
    private fun onAddButtonClicked(view: View) {
        onColorAddedListener?.let { listener ->
            val hex = String.format("#%06X", 0xFFFFFF and selectedColor)
            listener(hex)
        }
        gradientLayout!!.setVisibility(View.GONE)
        gridView!!.setVisibility(View.VISIBLE)
    }

    fun selectColor(hexColor: String) {
        gridView?.addColor(hexColor)
    }

    fun addColor(hexColor: String){
        gridView?.addColor(hexColor)
    }
}
