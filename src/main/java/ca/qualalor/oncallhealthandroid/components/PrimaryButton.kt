/*
 * Builds a button from an inflated layout with an inner button, a text view and a loading
 * indicator, styled by a ButtonType taken from XML attributes or set later. setButtonType colors
 * the text and icon tint and saves those colors. setLoading(true) shows the indicator and makes
 * the text and icon transparent, and setLoading(false) restores the saved colors. Whether the
 * button is loading is read only from the indicator's visibility, which the click wrapper checks
 * before calling the listener. The saved colors start as the inner button's, but the constructor
 * replaces them at once with its setButtonType call.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.PrimaryButtonBinding
import ca.qualalor.oncallhealthandroid.helpers.dpToPx

/**
 * Edge length of the icon in dp, which setIcon converts to pixels for the drawable's bounds.
 */
private const val ICON_SIZE_DP = 16f

class PrimaryButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = PrimaryButtonBinding.inflate(LayoutInflater.from(context),
            this, true)
    /**
     * These are the colors setLoading(false) puts back; every setButtonType call replaces them
     * with the text view's colors.
     */
    private var originalTextColors: ColorStateList = binding.button.textColors
    private var originalCompoundDrawableColors: ColorStateList = binding.button.compoundDrawableTintList

    private val isLoading: Boolean
        get() = binding.loadingIndicator.visibility == View.VISIBLE

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PrimaryButton)
        try {
            // Attribute indices: 0 = button type, 1 = enabled, 2 = icon, 3 = text
            val index = attributes.getInt(0, ButtonType.PRIMARY.ordinal)
            // An attribute value outside the ButtonType range makes values()[index] throw, and the
            // constructor then fails.
            setButtonType(ButtonType.values()[index])
            val text = attributes.getString(3) ?: ""
            setText(text)
            // A missing icon attribute gives resource id 0, which setIcon treats as a request for
            // no icon.
            setIcon(attributes.getResourceId(2, 0))
            val enabled = attributes.getBoolean(1, true)
            isEnabled = enabled
        } finally {
            // Because recycle sits in finally, the TypedArray is released even if reading an
            // attribute throws.
            attributes.recycle()
        }
    }

    fun setButtonType(buttonType: ButtonType) {
        binding.button.setBackgroundResource(buttonType.backgroundRes)
        binding.textView.setTextColor(ContextCompat.getColorStateList(context, buttonType.textColorRes))
        TextViewCompat.setCompoundDrawableTintList(binding.textView,
                ContextCompat.getColorStateList(context, buttonType.textColorRes))
        originalTextColors = binding.textView.textColors
        originalCompoundDrawableColors = binding.textView.compoundDrawableTintList
    }

    fun setText(text: String) {
        binding.button.text = text
        binding.textView.text = text
    }

    fun setButtonOnClickListener(listener: () -> Unit) {
        binding.button.setOnClickListener {
            // While the indicator is visible, taps are dropped, so the listener does not run again
            // until setLoading(false) hides it.
            if (isLoading) {
                return@setOnClickListener
            }
            listener()
        }
    }

    fun setIcon(iconRes: Int?) {
        // Both null and 0 clear any icon from the text view.
        if (iconRes == null || iconRes == 0) {
            binding.textView.setCompoundDrawables(null, null, null, null)
            return
        }
        // setCompoundDrawables draws with the bounds the drawable already has, so they are set
        // here. If the resource cannot be loaded, the drawable is null and the text view is left
        // with no icon.
        val size = ICON_SIZE_DP.dpToPx().toInt()
        val drawable = ContextCompat.getDrawable(context, iconRes)?.apply {
            setBounds(0, 0, size, size)
        }
        binding.textView.setCompoundDrawables(drawable, null, null, null)
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.loadingIndicator.visibility = View.VISIBLE
            // With transparent colors, the text and icon still take up their space while only the
            // indicator is seen.
            binding.textView.setTextColor(Color.TRANSPARENT)
            TextViewCompat.setCompoundDrawableTintList(binding.textView,
                    ColorStateList.valueOf(Color.TRANSPARENT))
        } else {
            binding.loadingIndicator.visibility = View.GONE
            binding.textView.setTextColor(originalTextColors)
            TextViewCompat.setCompoundDrawableTintList(binding.textView, originalCompoundDrawableColors)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The state is copied to both children so each can show its own enabled or disabled look,
        // and so the inner button does not run its click listener while disabled.
        binding.button.isEnabled = enabled
        binding.textView.isEnabled = enabled
    }
}
