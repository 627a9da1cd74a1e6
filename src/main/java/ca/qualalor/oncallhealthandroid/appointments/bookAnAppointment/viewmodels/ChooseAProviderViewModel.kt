/*
 * Supplies the header text and back-button visibility for a provider list, choosing each from the
 * ViewMode given at construction. The title and subtitle are looked up as string resources through
 * the held Context on every call.
 */
package ca.qualalor.oncallhealthandroid.appointments.bookAnAppointment.viewmodels

import android.content.Context

import ca.qualalor.oncallhealthandroid.R

class ChooseAProviderViewModel(val context: Context, val viewMode: ViewMode) {

    enum class ViewMode {
        BOOK_AN_APPOINTMENT,
        SELECT_A_PROVIDER
    }

    fun getTitle(): String {
        return when (this.viewMode) {
            ViewMode.BOOK_AN_APPOINTMENT -> context.getString(R.string.book_an_appointment)
            ViewMode.SELECT_A_PROVIDER -> context.getString(R.string.select_a_provider)
        }
    }

    fun getSubtitle(): String {
        return when (this.viewMode) {
            ViewMode.BOOK_AN_APPOINTMENT -> context.getString(R.string.choose_available_provider)
            ViewMode.SELECT_A_PROVIDER -> context.getString(R.string.only_available_providers_will_appear)
        }
    }

    /**
     * Only SELECT_A_PROVIDER mode shows a back button; BOOK_AN_APPOINTMENT returns false.
     */
    fun getShowBackButton(): Boolean {
        return this.viewMode == ViewMode.SELECT_A_PROVIDER
    }

}
