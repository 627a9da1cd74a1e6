/*
 * Shows an appointment's provider details on a Compose screen inside a Fragment. newInstance packs
 * the appointment and the schedule flag into the arguments bundle, onCreate unpacks them, and
 * onCreateView renders them under the white-label theme. Schedule taps are forwarded to the
 * delegate, which is held only as a field and is not saved in the bundle.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.localizedString
import org.koin.android.ext.android.inject

private const val APPOINTMENT_KEY = "APPOINTMENT_KEY"

private const val SHOW_SCHEDULE_APPOINTMENT_KEY = "SHOW_SCHEDULE_APPOINTMENT_KEY"

class ProviderTabFragment: Fragment() {

    /**
     * Set only in onCreate. If the arguments lack an appointment, onCreate returns early and
     * reading this in onCreateView throws.
     */
    private lateinit var appointment: Appointment
    private var showScheduleAppointment: Boolean = false
    /**
     * Not restored when the system recreates the fragment, so schedule taps are silently dropped
     * until a host sets it again.
     */
    var delegate: ProviderTabFragmentDelegate? = null

    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appointment = arguments?.getParcelable<Appointment>(APPOINTMENT_KEY) ?: return
        this.appointment = appointment

        // The early return above skips this line, which leaves the flag false.
        showScheduleAppointment = arguments?.getBoolean(SHOW_SCHEDULE_APPOINTMENT_KEY) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, which can
            // happen while the fragment itself stays alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                    ProviderScreen(
                        providerName = appointment.providerName,
                        providerTitle = appointment.providerSpecialization ?: "",
                        providerPhotoUrl = appointment.providerPhoto ?: "",
                        // Prefer the localized description, falling back to the plain one
                        providerDescription = (appointment.providerLocalizedDescription?.let { it.localizedString })
                            ?: appointment.providerDescription
                            ?: "",
                        showScheduleAppointment = showScheduleAppointment,
                        onScheduleAppointmentClick = { delegate?.onScheduleAppointmentClick() }
                    )
                }
            }
        }
    }

    companion object {
        fun newInstance(
            appointment: Appointment,
            showScheduleAppointment: Boolean,
            delegate: ProviderTabFragmentDelegate
        ): ProviderTabFragment {
            val args = Bundle().apply {
                putParcelable(APPOINTMENT_KEY, appointment)
                putBoolean(SHOW_SCHEDULE_APPOINTMENT_KEY, showScheduleAppointment)
            }

            // Only the appointment and the flag go into arguments. The delegate is assigned
            // directly on the new instance.
            return ProviderTabFragment().apply {
                arguments = args
                this.delegate = delegate
            }
        }
    }
}
