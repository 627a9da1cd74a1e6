package ca.qualalor.oncallhealthandroid.appointments.pager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SearchBroadcastReceiver(private val fragment: AppointmentTabFragment): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        val query = fragment.viewModel.query

        val searchQuery = intent?.getStringExtra("search_query")

        // A broadcast without a search_query extra keeps the current query and does not reload. An
        // empty string is still applied.
        if (searchQuery != null) {
            query.value = searchQuery
            fragment.reloadAppointments()
        }
    }
}
