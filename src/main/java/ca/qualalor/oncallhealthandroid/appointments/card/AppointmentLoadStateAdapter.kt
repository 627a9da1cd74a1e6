/*
 * Shows a loading row as the header or footer of a paged appointment list. Paging's
 * LoadStateAdapter decides from the current LoadState when the row appears, and this adapter only
 * builds its view.
 */
package ca.qualalor.oncallhealthandroid.appointments.card

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.components.LoadingRow

class AppointmentLoadStateAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {
    private class LoadingRowViewHolder(row: LoadingRow) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val loadingRow = LayoutInflater.from(parent.context).inflate(R.layout.loading_row, parent, false);
        /**
         * The cast assumes the root view of the loading_row layout is a LoadingRow; any other root
         * throws ClassCastException.
         */
        return LoadingRowViewHolder(loadingRow as LoadingRow)
    }

    /**
     * Binding does nothing, so the row looks the same whatever the load state is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {

    }
}
