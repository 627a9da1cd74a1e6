/*
 * Base adapter with a loading flag. Every assignment, even of an unchanged value, rebinds all rows
 * through notifyDataSetChanged.
 */
package ca.qualalor.oncallhealthandroid.appointments

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAppointmentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var loading: Boolean = false
    set(value) {
        field = value
        notifyDataSetChanged()
    }
}
