/*
 * Shows an appointment's provider and participants, using the Appointment stored as a Parcelable
 * in the fragment's arguments. onCreateView inflates the binding and gives the list a vertical
 * LinearLayoutManager. onViewCreated then sets the provider card's name, hides its expand button
 * and details, and attaches AppointmentSummaryParticipantsAdapter to the list. The binding exists
 * only between onCreateView and onDestroyView.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import ca.qualalor.oncallhealthandroid.databinding.AppointmentSummaryParticipantsBinding
import ca.qualalor.oncallhealthandroid.models.Appointment
import org.koin.android.ext.android.inject
import ca.qualalor.oncallhealthandroid.api.UserProvider

class AppointmentSummaryParticipantsFragment() : Fragment() {
    /** The appointment is kept in the arguments, so a fragment that the framework recreates has it too. */
    constructor(appointment: Appointment) : this() {
        arguments = Bundle().apply { putParcelable(Appointment::class.java.simpleName, appointment) }
    }

    /**
     * Read on first access. It throws if the arguments were never set, as with the no-argument
     * constructor, or if no parcel is stored under this key.
     */
    val appointment: Appointment by lazy {
        requireArguments().getParcelable<Appointment>(Appointment::class.java.simpleName)!!
    }
    private var binding: AppointmentSummaryParticipantsBinding? = null
    private val userProvider by inject<UserProvider>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AppointmentSummaryParticipantsBinding.inflate(inflater, container, false)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.providerCard?.nameTextField?.text = appointment.providerName

        binding?.providerCard?.expandButton?.visibility = View.GONE
        binding?.providerCard?.detailsContainer?.visibility = View.GONE

        context?.let {
            binding?.recyclerView?.adapter = AppointmentSummaryParticipantsAdapter(it, appointment.participants, userProvider)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the old view tree while it has no view.
        binding = null
    }
}
