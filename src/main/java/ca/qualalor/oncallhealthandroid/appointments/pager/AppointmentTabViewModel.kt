/*
 * Builds the paged appointment list for one tab and rebuilds it whenever the search query changes.
 * Each query value starts a new Pager over AppointmentsPagingSource, and flatMapLatest drops the
 * pager for the previous query. When the loaded list is completely empty, a single placeholder
 * item is inserted. The role-based getters choose the empty-state text for the logged-in user.
 */
package ca.qualalor.oncallhealthandroid.appointments.pager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.appointments.card.AppointmentsTabListItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class AppointmentTabViewModel(
    appointmentService: AppointmentService,
    private val userProvider: UserProvider,
    val appointmentTab: AppointmentTab,
) : ViewModel() {

    /**
     * Starts as null, which means no search. Each new value restarts paging from the first page.
     */
    val query: MutableStateFlow<String?> = MutableStateFlow(null)

    val appointmentsTabListItem = query.flatMapLatest {

        // pageSize and initialLoadSize are both 15, so the first load fetches one page rather than
        // the Paging default of three pages.
        Pager(PagingConfig(pageSize = 15, initialLoadSize = 15)) {
            AppointmentsPagingSource(
                appointmentService = appointmentService,
                appointmentTab = appointmentTab,
                query = it
            )
        }.flow.map { pagingData ->
            pagingData.insertSeparators { before, after ->
                if (before == null && after == null) {
                    // A null query and an empty query both count as no search, so clearing the
                    // search box shows NoAppointments instead of NoResults.
                    if (it.isNullOrEmpty()) {
                        AppointmentsTabListItem.NoAppointments
                    } else {
                        // Empty search results.
                        AppointmentsTabListItem.NoResults
                    }
                } else {
                    null
                }
            }
        }
    }.distinctUntilChanged().cachedIn(viewModelScope)

    /**
     * This is false when no user is logged in, and the getters below then pick the patient
     * strings.
     */
    val isProviderOrCoordinator: Boolean
        get() = userProvider.loggedInUser?.isProviderOrCoordinator ?: false

    val noAppointmentSubtitleRes: Int
        get() = if (isProviderOrCoordinator) {
            R.string.easy_create_an_appointment
        } else {
            R.string.easy_book_an_appointment
        }

    val noAppointmentButtonTextRes: Int
        get() = if (isProviderOrCoordinator) {
            R.string.l_create_appointment
        } else {
            R.string.book_an_appointment
        }
}
