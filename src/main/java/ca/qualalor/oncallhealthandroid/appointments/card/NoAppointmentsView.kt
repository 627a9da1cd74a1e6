/*
 * LinearLayout that inflates the no-appointments layout into itself when constructed.
 */
package ca.qualalor.oncallhealthandroid.appointments.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ca.qualalor.oncallhealthandroid.databinding.NoAppointmentsViewBinding

class NoAppointmentsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Passing true attaches the inflated layout to this view, and its children are reached through
     * binding.
     */
    val binding = NoAppointmentsViewBinding.inflate(LayoutInflater.from(context), this, true)
}
