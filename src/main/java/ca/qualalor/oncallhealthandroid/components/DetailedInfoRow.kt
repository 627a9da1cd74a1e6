package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.DetailedInfoRowBinding

class DetailedInfoRow(context: Context, attributes: AttributeSet): LinearLayout(context, attributes) {
	// region Properties
	private var pendingData: DetailedInfoRowData? = null
	private var finishedInflating = false

	private lateinit var binding: DetailedInfoRowBinding
	// endregion

	// region Lifecycle
	override fun onFinishInflate() {
		super.onFinishInflate()

		// Set before the replay below; otherwise configure would store the data again instead of
		// applying it.
		finishedInflating = true
		binding = DetailedInfoRowBinding.bind(this)

		// Applies only the last data passed before inflation, because each earlier call overwrote
		// pendingData.
		pendingData?.let {
			this.configure(it)
		}
	}
	// endregion

	// region Public
	/**
	 * Populates and arranges the view based on the provided detailed info row data.
	 * If the view has not finished inflating yet, stores the data for later configuration.
	 * Sets texts, icons, and colors for all views, including left and right columns and their visibility.
	 *
	 * @param data Data used to configure the detailed info row.
	 */
	fun configure(data: DetailedInfoRowData) {
		if (finishedInflating) {
			// Text
			binding.leftHeaderLabel.text = data.leftHeader
			// The right header and detail may be null, which leaves those labels empty.
			binding.rightHeaderLabel.text = data.rightHeader
			binding.leftDetailLabel.text = data.leftDetail
			binding.rightDetailLabel.text = data.rightDetail

			// Color
			binding.leftDetailLabel.setTextColor(ContextCompat.getColor(context, data.leftDetailTintColor))

			// Image
			data.leftDetailIconId?.let { leftIconId ->
				binding.leftIcon.setImageResource(leftIconId)
				// leftDetailTintColor is a colour resource id, resolved here; the right icon is
				// never tinted.
				binding.leftIcon.setColorFilter(ContextCompat.getColor(context, data.leftDetailTintColor))
				binding.leftIcon.visibility = VISIBLE
			} ?: run {
				binding.leftIcon.visibility = GONE
			}

			data.rightDetailIconId?.let { rightIconId ->
				binding.rightIcon.setImageResource(rightIconId)
				binding.rightIcon.visibility = VISIBLE
			} ?: run {
				binding.rightIcon.visibility = GONE
			}

		} else {
			// Only the most recent call is kept until onFinishInflate applies it.
			pendingData = data
		}
	}
	// endregion

	// region Types
	data class DetailedInfoRowData(
		val leftHeader: String,

		val leftDetail: String,
		val leftDetailIconId: Int? = null,
		val leftDetailTintColor: Int = R.color.text,

		val rightHeader: String? = null,
		val rightDetail: String? = null,
		val rightDetailIconId: Int? = null
	)
	// endregion
}
