/*
 * Filter row for a list with a filter button that callers wire up and a chip showing the selected
 * option's name. The chip's cancel button runs a listener the caller supplies. setCheckedOption
 * shows or hides the chip and keeps its accessibility text in step with the name.
 */
package us.zoom.zmsg.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.LayoutZmListFilterBarBinding

class MMListFilterBar : LinearLayout {
    /**
     * Public so the host can attach its own click handling and a popup anchor.
     */
    val btnFilter: ZMPrismButton
    private val filterOptionView: View
    private val optNameText: ZMPrismTextView
    private val btnOptCancel: ZMPrismButton


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {

        val binding = LayoutZmListFilterBarBinding.inflate(LayoutInflater.from(context), this, true)
        btnFilter = binding.btnFilter
        filterOptionView = binding.viewFilterOpt
        optNameText = binding.tvOptName
        btnOptCancel = binding.btnOptCancel


    }

    fun setCancelListener(listener: OnClickListener) {
        btnOptCancel.setOnClickListener(listener)
    }

    /**
     * Null hides the whole option chip. Otherwise the chip shows the resolved name, and the cancel
     * button's content description is built from a format string that contains the same name.
     */
    fun setCheckedOption(optNameRes: Int?) {
        if (optNameRes == null) {
            filterOptionView.visibility = View.GONE
        } else {
            filterOptionView.visibility = View.VISIBLE
            val optName = context.getString(optNameRes)?:""
            optNameText.text = optName
            btnOptCancel.contentDescription = context.getString(R.string.zm_im_chatlist_filter_clear_description_516881,optName)

        }
    }

}
