package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.TextComponentBinding

class TextComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    // Data class holding the configuration
    data class TextComponentData(
        val text: String,
        val textSize: Int = R.dimen.text_size_small, // Default value
        val typeface: Typeface = Typeface.defaultFromStyle(Typeface.NORMAL),
        val textColorId: Int? = null, // Default to null
        val centerText: Boolean = false // Option to center text or align left
    )

    /**
     * Bound only in onFinishInflate; reading it earlier throws, which is why configure checks
     * finishedInflating first.
     */
    private lateinit var binding: TextComponentBinding
    private var finishedInflating = false
    private var pendingData: TextComponentData? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        finishedInflating = true
        binding = TextComponentBinding.bind(this)

        // If the data was set before the view was inflated, apply it now
        pendingData?.let { configure(it) }
    }

    /**
     * Before inflation only the latest data is kept; each earlier call is overwritten and never
     * applied.
     */
    fun configure(data: TextComponentData) {
        if (finishedInflating) {
            binding.note.text = data.text
            // getDimension already returns pixels, so the PX unit stops the size being scaled a
            // second time.
            binding.note.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(data.textSize)
            )
            binding.note.typeface = data.typeface

            // Set text color if provided, or use a default color
            val textColor = data.textColorId ?: Color.GRAY // Default to gray if not provided
            binding.note.setTextColor(textColor)

            // Set text alignment (center or left)
            binding.note.gravity = if (data.centerText) Gravity.CENTER else Gravity.START
        } else {
            // Store the data for configuration when the view is inflated
            pendingData = data
        }
    }
}
