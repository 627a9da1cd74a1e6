/*
 * Shows one appointment's details in four tabs (info, forms, files, provider), each backed by a
 * fragment swapped into one container. onCreate reads the appointment and the starting tab from
 * the intent, builds a Compose header whose tab taps call didTapPill, and then calls didTapPill
 * once for the starting tab. didTapPill maps a tab identifier to a ViewState and replaces the
 * fragment, and the fragments report back through the delegate methods. A flag set by form changes
 * or file attachments makes back navigation finish with RESULT_OK, while a cancellation finishes
 * with APPOINTMENT_CANCELLED.
 */
package ca.qualalor.oncallhealthandroid.appointments.summary

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.attachments.forms.FormsListFragment
import ca.qualalor.oncallhealthandroid.attachments.forms.FormsListFragmentDelegate
import ca.qualalor.oncallhealthandroid.components.ActivityResultCodes
import ca.qualalor.oncallhealthandroid.components.LoadableActivity
import ca.qualalor.oncallhealthandroid.components.LoadingToast
import ca.qualalor.oncallhealthandroid.components.PillDelegate
import ca.qualalor.oncallhealthandroid.components.WebViewActivity
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.TabData
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.ActivityAppointmentSummaryV2Binding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.files.FilesTabFragment
import ca.qualalor.oncallhealthandroid.files.FilesTabFragmentDelegate
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.OnCallAppointment
import org.koin.android.ext.android.inject

class AppointmentSummaryActivityV2 : OCActivity(),
    LoadableActivity,
    PillDelegate,
    AppointmentSummaryInfoFragmentDelegate,
    FormsListFragmentDelegate,
    FilesTabFragmentDelegate,
    ProviderTabFragmentDelegate {

    /**
     * Set in onCreate only after the intent check; onCreate finishes and returns before assigning
     * it when the extra is absent.
     */
    private lateinit var appointment: Appointment
    private lateinit var binding: ActivityAppointmentSummaryV2Binding

    /**
     * Taken from the layout binding in onCreate; showLoadingToast and hideLoadingToast forward to
     * it.
     */
    override lateinit var loadingToast: LoadingToast

    /**
     * Set true by didAttachFile or didChangeForm and never reset, so once set, every later back
     * press finishes with RESULT_OK.
     */
    private var setResultOkOnBackPress = false
    /**
     * Registered while the activity is constructed, as the Activity Result API requires; the
     * callback ignores whatever the booking web view returns.
     */
    private val resultHandler =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Tracks the tab currently shown; onCreate seeds it and didTapPill overwrites it on each valid
     * tap.
     */
    var viewState: ViewState = ViewState.INFO

    private val whitelabelHelper: WhitelabelHelper by inject()

    private fun isPending(): Boolean {
        return appointment.isPending
    }

    /**
     * Read from the intent on every access, so it turns false once the INFO branch removes the
     * extra.
     */
    private val openCancel: Boolean
        get() = intent.getBooleanExtra(OPEN_CANCEL_DIALOG, false)

    /**
     * Each value equals the constant's name and is the identifier passed to and matched by
     * didTapPill.
     */
    enum class ViewState(val value: String) {
        INFO("INFO"),
        FORMS("FORMS"),
        FILES("FILES"),
        PROVIDER("PROVIDER"),;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentSummaryV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingToast = binding.loadingToast

        // A missing extra, or one that is not an Appointment, closes the activity; the return
        // skips the header and fragment setup that need the appointment.
        val appointment = intent.getParcelableExtra<Parcelable>("Appointment") as? Appointment
        if (appointment == null) {
            finish()
            return
        }
        this.appointment = appointment

        // Enums are Serializable, so a ViewState can travel as this extra; an absent or mismatched
        // extra falls back to INFO.
        val state = intent.getSerializableExtra(START_TAB) as? ViewState
        viewState = state ?: ViewState.INFO

        binding.header.setContent {
            WhitelabelTheme(whitelabelHelper) {
                // Compose state seeded from viewState so the header highlights the starting tab;
                // remember keeps it across recompositions, and each tab lambda updates it after
                // didTapPill so the highlight follows the shown fragment.
                var selectedTab by remember { mutableStateOf(viewState) }

                val title = getString(R.string.appointment_details)

                val list = listOf(
                    HeaderIconButton(R.drawable.ic_close) {
                        // Routed through the overridden onBackPressed so the RESULT_OK flag still
                        // applies when closing.
                        onBackPressed()
                    }
                )

                val tabs = listOf(
                    TabData(getString(R.string.info), selectedTab == ViewState.INFO) {
                        didTapPill(ViewState.INFO.value)
                        selectedTab = ViewState.INFO
                    },
                    TabData(getString(R.string.forms), selectedTab == ViewState.FORMS) {
                        didTapPill(ViewState.FORMS.value)
                        selectedTab = ViewState.FORMS
                    },
                    TabData(getString(R.string.files), selectedTab == ViewState.FILES) {
                        didTapPill(ViewState.FILES.value)
                        selectedTab = ViewState.FILES
                    },
                    TabData(getString(R.string.provider), selectedTab == ViewState.PROVIDER) {
                        didTapPill(ViewState.PROVIDER.value)
                        selectedTab = ViewState.PROVIDER
                    },
                )

                Header(
                    title,
                    null,
                    list,
                    tabs
                )
            }
        }

        // The header only highlights a tab, so this call is what puts the first fragment on
        // screen.
        didTapPill(viewState.value)
    }

    // MARK - PillDelegate

    override fun didTapPill(identifier: String) {
        // An identifier that matches no ViewState leaves both the state and the fragment
        // unchanged.
        val state = ViewState.entries.firstOrNull { it.value == identifier }
        if (state != null) {
            viewState = state

            when (state) {
                ViewState.INFO -> {
                    // openCancel is read before the extra is removed, so the cancel dialog opens
                    // only on the first display of INFO; later taps on Info pass false.
                    val fragment = AppointmentSummaryInfoFragment.newInstance(appointment, openCancel)
                        .apply { delegate = this@AppointmentSummaryActivityV2 }
                    intent.removeExtra(OPEN_CANCEL_DIALOG)
                    updateFragment(fragment)
                }

                ViewState.FORMS -> {
                    // Pending appointments get the PendingAppointment view type; both branches key
                    // the list by appointment.id.
                    val fragment = if (isPending()) {
                        FormsListFragment.newInstance(
                            FormsListFragment.ViewType.PendingAppointment(appointment.id), this
                        )
                    } else {
                        FormsListFragment.newInstance(
                            FormsListFragment.ViewType.Appointment(appointment.id), this
                        )
                    }
                    updateFragment(fragment)
                }

                ViewState.FILES -> {
                    // The boolean passed here is true only for appointments that are not pending.
                    val type =
                        FilesTabFragment.ViewType.APPOINTMENT(appointment.id, !isPending())
                    updateFragment(
                        FilesTabFragment.newInstance(
                            type,
                            appointment as OnCallAppointment,
                            this
                        )
                    )
                }

                ViewState.PROVIDER -> {
                    updateFragment(
                        ProviderTabFragment.newInstance(
                            appointment,
                            whitelabelHelper.configuration.showBookingLink,
                            this
                        )
                    )
                }
            }
        }
    }

    // AppointmentSummaryInfoFragmentDelegate

    override fun didCancelAppointment() {
        setResult(ActivityResultCodes.APPOINTMENT_CANCELLED)
        finish()
    }

    private fun updateFragment(fragment: Fragment) {
        // replace discards the previous tab's fragment; commitAllowingStateLoss lets the swap go
        // through even after state has been saved, accepting that it may be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_view, fragment)
            .commitAllowingStateLoss()
    }

    override fun showLoadingToast() {
        loadingToast.show()
    }

    override fun hideLoadingToast(completion: () -> Unit) {
        loadingToast.hide(completion)
    }

    override fun didAttachFile() {
        setResultOkOnBackPress = true
    }

    override fun onBackPressed() {
        // Without the flag, default back handling runs and no result is set here.
        if (setResultOkOnBackPress) {
            setResult(RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun didChangeForm() {
        setResultOkOnBackPress = true
    }

    override fun didDeleteFile() {
    }

    // ProviderTabFragmentDelegate

    override fun onScheduleAppointmentClick() {
        val intent = Intent(applicationContext, WebViewActivity::class.java)
        val domain = whitelabelHelper.configuration.domain
        // For example, domain D and providerId 42 give D/booking?provider=42.
        val url = "$domain/booking?provider=${appointment.providerId}"
        intent.apply {
            putExtra("website_address", url)
            putExtra("auto_login", true)
        }
        resultHandler.launch(intent)
    }

    companion object {

        /**
         * Intent key for a boolean extra that makes the info tab open its cancel dialog the first
         * time it is shown.
         */
        const val OPEN_CANCEL_DIALOG = "OPEN_CANCEL_DIALOG"
        /**
         * Intent key for a ViewState extra choosing which tab opens first.
         */
        const val START_TAB = "START_TAB"
    }
}
