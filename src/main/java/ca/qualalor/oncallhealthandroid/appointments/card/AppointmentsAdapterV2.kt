/*
 * Feeds a paged list of appointment rows into a RecyclerView, choosing for each row between an
 * XML-inflated card, a Compose card and two empty-state views. getItemViewType maps each row to an
 * enum ordinal, onCreateViewHolder turns that ordinal back into a holder class, and
 * onBindViewHolder dispatches on the holder class to fill it. Which card is used depends on the
 * logged-in user read from userProvider at that moment. The empty-appointments row takes its texts
 * from viewModel.
 */
package ca.qualalor.oncallhealthandroid.appointments.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.appointments.pager.AppointmentTabViewModel
import ca.qualalor.oncallhealthandroid.compose.components.AppointmentCardV3
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.CalendarUtils

/**
 * Rows are diffed by AppointmentsTabListItemComparator. bookAnAppointmentDelegate may be null, and
 * then the booking subtitle and button are hidden on the empty-appointments row.
 */
class AppointmentsAdapterV2(
    val context: Context,
    private val userProvider: UserProvider,
    val delegate: AppointmentCardDelegateV2,
    val bookAnAppointmentDelegate: (() -> Unit)?,
    val viewModel: AppointmentTabViewModel,
    private val calendarUtils: CalendarUtils,
    private val whitelabelHelper: WhitelabelHelper
    ) : PagingDataAdapter<AppointmentsTabListItem, RecyclerView.ViewHolder>(AppointmentsTabListItemComparator) {


    /**
     * The ordinals of these constants are the RecyclerView view-type ints. Both getItemViewType
     * and onCreateViewHolder read them from this same enum, so the two sides stay in step.
     */
    private enum class ViewHolderType {
        APPOINTMENT_CARD_V2,
        APPOINTMENT_CARD_V3,
        NO_RESULTS,
        NO_APPOINTMENTS
    }

    private class AppointmentCardV2ViewHolder(val card: AppointmentCardV2): RecyclerView.ViewHolder(card)
    private class NoResultsViewHolder(noResultsView: ConstraintLayout): RecyclerView.ViewHolder(noResultsView)
    private class NoAppointmentsViewHolder(val noAppointmentsView: NoAppointmentsView): RecyclerView.ViewHolder(noAppointmentsView)
    private class AppointmentCardV3ViewHolder(val card: ComposeView): RecyclerView.ViewHolder(card)

    override fun getItemViewType(position: Int): Int {
        /**
         * peek reads the row without triggering a page load. A null placeholder falls to the else
         * branch and is shown as the empty-appointments view.
         */
        val item = peek(position)
        return when (item) {
            is AppointmentsTabListItem.AppointmentListItem, is AppointmentsTabListItem.PendingAppointmentListItem -> {

                val user = userProvider.loggedInUser;

                // A null user or a non-patient gets the V2 card. Only a user whose isPatient is
                // true gets the Compose card.
                if (user?.isPatient == true) {
                    ViewHolderType.APPOINTMENT_CARD_V3.ordinal
                } else {
                    ViewHolderType.APPOINTMENT_CARD_V2.ordinal
                }
            }
            is AppointmentsTabListItem.NoAppointments -> ViewHolderType.NO_APPOINTMENTS.ordinal
            is AppointmentsTabListItem.NoResults -> ViewHolderType.NO_RESULTS.ordinal
            else -> ViewHolderType.NO_APPOINTMENTS.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        // Each inflated layout's root must be of the cast type, or the cast throws.
        return if (viewType == ViewHolderType.NO_RESULTS.ordinal) {
            val view = inflater.inflate(R.layout.no_results_view, parent, false) as ConstraintLayout
            NoResultsViewHolder(view)
        } else if (viewType == ViewHolderType.NO_APPOINTMENTS.ordinal) {
            val view = inflater.inflate(R.layout.no_appointments_view_item, parent, false) as NoAppointmentsView
            NoAppointmentsViewHolder(view)
        } else if (viewType == ViewHolderType.APPOINTMENT_CARD_V2.ordinal) {

                val view = inflater.inflate(R.layout.appointment_card_item, parent, false) as AppointmentCardV2
                AppointmentCardV2ViewHolder(view)
        }
        else {

            // Any view type not matched above, in practice APPOINTMENT_CARD_V3, gets a bare
            // ComposeView. Its content is set later in bindAppointmentCardV3ViewHolder.
            val view: ComposeView = ComposeView(parent.context)
            AppointmentCardV3ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                                  position: Int) {
        if (holder is AppointmentCardV2ViewHolder) {
            bindAppointmentCardV2ViewHolder(holder, position)
        } else if (holder is AppointmentCardV3ViewHolder) {
            bindAppointmentCardV3ViewHolder(holder, position)
        } else if (holder is NoResultsViewHolder) {
            // Nothing to bind for the no-results view
        } else if (holder is NoAppointmentsViewHolder) {
            val binding = holder.noAppointmentsView.binding
            binding.title.setText(viewModel.appointmentTab.noItemsTextRes)
            // Without a booking delegate the button has no action, so the subtitle and button are
            // hidden. Otherwise the texts come from viewModel and a click goes to the delegate.
            if (bookAnAppointmentDelegate == null) {
                binding.subtitle.visibility = View.GONE
                binding.button.visibility = View.GONE
            } else {
                binding.subtitle.setText(viewModel.noAppointmentSubtitleRes)
                binding.button.setText(context.getString(viewModel.noAppointmentButtonTextRes))
                binding.button.setButtonOnClickListener(bookAnAppointmentDelegate)
            }
        }
    }

    private fun bindAppointmentCardV2ViewHolder(holder: AppointmentCardV2ViewHolder?, position: Int) {
        // getItem, unlike peek, can trigger loading of nearby pages. A null placeholder matches
        // neither branch, so the card is left as it was.
        val item = getItem(position)
        if (item is AppointmentsTabListItem.PendingAppointmentListItem) {
            holder?.card?.configure(
                item.pendingAppointment,
                userProvider.loggedInUser,
                delegate
            )
        } else if (item is AppointmentsTabListItem.AppointmentListItem) {
            holder?.card?.configure(
                item.appointment,
                calendarUtils,
                userProvider.loggedInUser,
                delegate
            )
        }
    }

    private fun bindAppointmentCardV3ViewHolder(holder: AppointmentCardV3ViewHolder?, position: Int) {
        val item = getItem(position)
        if (item is AppointmentsTabListItem.PendingAppointmentListItem) {
            holder?.card?.setContent {
                WhitelabelTheme(whitelabelHelper) {
                    // The cast requires delegate to implement PatientAppointmentCardDelegate
                    // whenever a patient is logged in. Otherwise it throws ClassCastException when
                    // the content is composed.
                    AppointmentCardV3(item.pendingAppointment, userProvider.loggedInUser, delegate = delegate as PatientAppointmentCardDelegate, calendarUtils = calendarUtils)
                }
            }
        } else if (item is AppointmentsTabListItem.AppointmentListItem) {
            holder?.card?.setContent {
                WhitelabelTheme(whitelabelHelper) {
                    AppointmentCardV3(item.appointment, userProvider.loggedInUser, delegate = delegate as PatientAppointmentCardDelegate, calendarUtils = calendarUtils)
                }
            }
        }
    }

    /**
     * Counts the appointment and pending-appointment rows among those currently loaded, using peek
     * so that no page loads are triggered. Placeholders and empty-state rows are skipped, so
     * [appointment, pending, null, NoResults] gives 2.
     */
    fun getAppointmentsCount(): Int {
        var count = 0

        for (i in 0 until itemCount) {
            val item = peek(i)

            item?.let {
                if (item is AppointmentsTabListItem.AppointmentListItem || item is AppointmentsTabListItem.PendingAppointmentListItem) {
                    count += 1
                }
            }
        }

        return count
    }
}
