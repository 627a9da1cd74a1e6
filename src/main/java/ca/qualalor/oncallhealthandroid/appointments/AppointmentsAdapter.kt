/*
 * Builds a recycler list for appointments. Row 0 is a fixed note and row 1 is a pull-to-refresh
 * learning card unless it was seen or hideLearningCard is set. The remaining rows are one card per
 * appointment, or a single no-items row when the list is empty. The seen flag is re-read from
 * LearningCardTracker on every access, and getItemCount, getItemViewType and the appointment index
 * in onBindViewHolder must all agree on it. Closing the learning card marks it seen and rebuilds
 * the list, which moves every appointment up one row.
 */
package ca.qualalor.oncallhealthandroid.appointments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.AppointmentCard
import ca.qualalor.oncallhealthandroid.components.AppointmentCardDelegate
import ca.qualalor.oncallhealthandroid.components.LearningCard
import ca.qualalor.oncallhealthandroid.components.LearningCardDelegate
import ca.qualalor.oncallhealthandroid.components.NoItemsComponent
import ca.qualalor.oncallhealthandroid.components.TextComponent
import ca.qualalor.oncallhealthandroid.helpers.LearningCardTracker
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.Contact

class AppointmentsAdapter(
    val context: Context,
    private val userProvider: UserProvider,
    val contact: Contact?,
    val appointments: List<Appointment>,
    private val hideLearningCard: Boolean = false,
    val delegate: AppointmentCardDelegate
) : BaseAppointmentsAdapter(), LearningCardDelegate {

    /**
     * Recomputed on each access rather than cached. It is true when the tracker reports the card
     * seen or the constructor asked to hide it, and either case drops the learning-card row.
     */
    private val wasLearningCardSeen: Boolean
        get() = (LearningCardTracker(this.context, this.userProvider)
            .wasLearningCardSeen(LearningCardTracker.LearningCardIdentifier.PULL_TO_REFRESH) || hideLearningCard)

    /**
     * The ints are what getItemViewType returns and onCreateViewHolder switches on, so
     * RecyclerView keeps a separate recycling pool for each kind of row.
     */
    private enum class ViewHolderType(val value: Int) {
        TEXT(0),
        APPOINTMENT_CARD(1),
        LEARNING_CARD(2),
        NO_ITEMS_VIEW(3)
    }

    private class TextComponentViewHolder(itemView: TextComponent) : RecyclerView.ViewHolder(itemView) {
        val textComponent: TextComponent = itemView
    }

    private class AppointmentCardViewHolder(itemView: AppointmentCard) : RecyclerView.ViewHolder(itemView) {
        val card: AppointmentCard = itemView
    }

    private class LearningCardViewHolder(itemView: LearningCard) : RecyclerView.ViewHolder(itemView) {
        val learningCard: LearningCard = itemView
    }

    private class NoItemsViewHolder(itemView: NoItemsComponent) : RecyclerView.ViewHolder(itemView) {
        val noItemsView: NoItemsComponent = itemView
    }

    public override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return ViewHolderType.TEXT.value
        }
        // Position 1 is the learning card whenever it is unseen, whether or not there are
        // appointments. Otherwise the row is the no-items view or an appointment.
        if (this.appointments.isEmpty()) {
            if (position == 1 && !this.wasLearningCardSeen) {
                return ViewHolderType.LEARNING_CARD.value
            } else {
                return ViewHolderType.NO_ITEMS_VIEW.value
            }
        } else {
            if (position == 1 && !this.wasLearningCardSeen) {
                return ViewHolderType.LEARNING_CARD.value
            } else {
                return ViewHolderType.APPOINTMENT_CARD.value
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        val inflater: LayoutInflater = LayoutInflater.from(this.context)
        // Each cast assumes the layout's root view is that component class, and another root type
        // would throw ClassCastException. The final else also takes any unrecognised view type and
        // builds a learning card.
        if (viewType == ViewHolderType.APPOINTMENT_CARD.value) {
            view = inflater.inflate(R.layout.item_appointment, parent, false) as AppointmentCard
            return AppointmentCardViewHolder(view)
        } else if (viewType == ViewHolderType.TEXT.value) {
            view = inflater.inflate(R.layout.text_component, parent, false) as TextComponent
            return TextComponentViewHolder(view)
        } else if (viewType == ViewHolderType.NO_ITEMS_VIEW.value) {
            view = inflater.inflate(R.layout.no_items_component, parent, false) as NoItemsComponent
            return NoItemsViewHolder(view)
        } else {
            view = inflater.inflate(R.layout.learning_card, parent, false) as LearningCard
            return LearningCardViewHolder(view)
        }
    }

    public override fun getItemCount(): Int {
        if (this.appointments.isEmpty()) {
            // With no appointments the list has 2 rows (note and no-items), or 3 with the card.
            // Three appointments give 4 rows, or 5 with the card.
            return if (this.wasLearningCardSeen) 2 else 3
        } else {
            return if (this.wasLearningCardSeen) appointments.size + 1 else appointments.size + 2
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Text
        val textComponentViewHolder: TextComponentViewHolder?
        val safeTextViewHolder: RecyclerView.ViewHolder? = holder
        // A holder can match only one of the four type checks below, so each holder is configured
        // by exactly one block.
        if (safeTextViewHolder is TextComponentViewHolder) {
            textComponentViewHolder = safeTextViewHolder
        } else {
            textComponentViewHolder = null
        }
        if (textComponentViewHolder != null) {
            val textComponent = textComponentViewHolder.textComponent
            if (textComponent != null) {
                val textComponentData =
                    TextComponent.TextComponentData(context.resources.getString(R.string.note_join_appointment))
                textComponent.configure(textComponentData)
            }
        }

        // Learning Card
        val learningCardViewHolder: LearningCardViewHolder?
        val safeLearningCardViewHolder: RecyclerView.ViewHolder? = holder
        if (safeLearningCardViewHolder is LearningCardViewHolder) {
            learningCardViewHolder = safeLearningCardViewHolder
        } else {
            learningCardViewHolder = null
        }
        if (learningCardViewHolder != null) {
            learningCardViewHolder.learningCard
                .configure(R.string.drag_down_to_refresh, R.raw.pull_to_refresh)
            // Making the adapter the delegate routes the card's close button to didTapCloseButton.
            learningCardViewHolder.learningCard.delegate = this
        }

        // Appointments
        val appointmentCardViewHolder: AppointmentCardViewHolder?
        val safeAppointmentCardViewHolder: RecyclerView.ViewHolder? = holder
        if (safeAppointmentCardViewHolder is AppointmentCardViewHolder) {
            appointmentCardViewHolder = safeAppointmentCardViewHolder
        } else {
            appointmentCardViewHolder = null
        }
        if (appointmentCardViewHolder != null) {
            val card = appointmentCardViewHolder.card
            if (card != null) {
                // The appointment index subtracts the rows above it. With the card showing,
                // position 2 binds appointments[0]; without it, position 1 does. The flag after
                // the contact marks the last row, and loading comes from the base adapter.
                card.configure(
                    this.appointments.get(position - (if (this.wasLearningCardSeen) 1 else 2)),
                    this.userProvider.loggedInUser,
                    this.contact,
                    position == this.itemCount - 1,
                    this.loading,
                    this.delegate
                )
            }
        }

        // No Items
        val noItemsViewHolder: NoItemsViewHolder?
        val safeNoItemsViewHolder: RecyclerView.ViewHolder? = holder
        if (safeNoItemsViewHolder is NoItemsViewHolder) {
            noItemsViewHolder = safeNoItemsViewHolder
        } else {
            noItemsViewHolder = null
        }
        if (noItemsViewHolder != null) {
            val noItemsView = noItemsViewHolder.noItemsView
            if (noItemsView != null) {
                noItemsView.configure(
                    R.drawable.ic_calendar_alt_clear,
                    R.string.no_appointments
                )
            }
        }
    }

    override fun didTapCloseButton() {
        val identifierEnumValue = LearningCardTracker.LearningCardIdentifier.PULL_TO_REFRESH
        LearningCardTracker(this.context, this.userProvider).markLearningCardAsSeen(identifierEnumValue)
        // A full refresh is needed because removing the card changes the item count and every
        // appointment's position.
        this.notifyDataSetChanged()
    }
}
