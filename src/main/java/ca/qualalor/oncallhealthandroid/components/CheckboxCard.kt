/*
 * Selectable card view that shows a title, a subtitle and a checkbox icon, with a look that
 * follows the checked flag. configure stores its data until onFinishInflate creates the binding,
 * then applies it. Each configure builds a fresh rounded background; its stroke and fill, and the
 * subtitle color, switch between primary theme colors and neutral ones.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.CheckboxCardBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.DensityCalculator
import ca.qualalor.oncallhealthandroid.helpers.colorPrimaryLight

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckboxCard(context: Context, attributes: AttributeSet): LinearLayout(context, attributes), KoinComponent {

    private var finishedInflating = false
    private var pendingData: CheckboxCardData? = null
    private lateinit var binding: CheckboxCardBinding

    /**
     * Supplies the whitelabel primary color used to fill the card when it is checked; Koin's
     * inject resolves it lazily on first use.
     */
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CheckboxCardBinding.bind(this)
        finishedInflating = true
        // The binding and the flag are both set above before this replay, because configure
        // returns early without the flag and otherwise needs the binding.
        pendingData?.run {
            configure(this)
        }
    }

    fun configure(data: CheckboxCardData) {
        if (!finishedInflating) {
            pendingData = data
            return
        }

        binding.title.text = data.title
        binding.subtitle.text = data.subtitle

        binding.checkbox.setImageDrawable(ContextCompat.getDrawable(context, if (data.isChecked) { R.drawable.ic_check_square } else { R.drawable.ic_square }))
        binding.internalCard.isSelected = data.isChecked
        val drawable: GradientDrawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = DensityCalculator.calculate(context, 4).toFloat()

        if (data.isChecked) {
            drawable.setStroke(DensityCalculator.calculate(context, 1), ContextCompat.getColor(context, R.color.colorPrimary))
            // The checked fill uses a light variant of the whitelabel primary color, derived by
            // colorPrimaryLight, while the stroke uses the colorPrimary resource.
            drawable.setColor(whitelabelHelper.configuration.primaryColor.colorPrimaryLight)
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            drawable.setStroke(DensityCalculator.calculate(context, 1), ContextCompat.getColor(context, R.color.stroke))
            drawable.setColor(ContextCompat.getColor(context, R.color.white))
            binding.subtitle.setTextColor(ContextCompat.getColor(context, R.color.colorGray))
        }
        binding.internalCard.background = drawable

    }



    data class CheckboxCardData(
        val title: String,
        val subtitle: String,
        val isChecked: Boolean
    )

}
