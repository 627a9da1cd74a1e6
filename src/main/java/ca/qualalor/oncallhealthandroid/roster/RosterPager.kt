/*
 * Builds a contact detail screen: a header with the contact's name, owner and division, and four
 * tabbed pages (profile, appointments, forms, files) backed by child fragments in a view pager.
 * The contact and a tablet flag come from the fragment arguments set by newInstance, and
 * onCreateView must run before any other method because it sets the contact field. The shared
 * fragmentList drives both the pager adapter and fetchContactDetails, which reloads roster details
 * and the division and pushes them to every page. An add button opens a bottom sheet whose choices
 * launch activities for results, and onActivityResult handles those results and refreshes the
 * pages.
 */
package ca.qualalor.oncallhealthandroid.roster

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import com.google.android.material.tabs.TabLayout
import com.qualalor.oncallformkit.models.User
import org.koin.android.ext.android.inject
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.AttachmentService
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.appointments.CreateOrEditAppointmentActivity
import ca.qualalor.oncallhealthandroid.attachments.forms.AssignFormActivityV2
import ca.qualalor.oncallhealthandroid.attachments.forms.FormsListFragment
import ca.qualalor.oncallhealthandroid.attachments.forms.FormsListFragmentDelegate
import ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel
import ca.qualalor.oncallhealthandroid.databinding.ActivityContactBinding
import ca.qualalor.oncallhealthandroid.files.FilesTabFragment
import ca.qualalor.oncallhealthandroid.files.FilesTabFragmentDelegate
import ca.qualalor.oncallhealthandroid.fragments.OCFragment
import ca.qualalor.oncallhealthandroid.helpers.AttachmentUploadHelper
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelEvent
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelSource
import ca.qualalor.oncallhealthandroid.helpers.mixpanel.MixpanelTracking
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetFragment
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.models.Participant
import ca.qualalor.oncallhealthandroid.models.getProvider
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import ca.qualalor.oncallhealthandroid.roster.ui.main.ContactAppointmentsFragment
import ca.qualalor.oncallhealthandroid.roster.ui.main.ContactProfileDelegate
import ca.qualalor.oncallhealthandroid.roster.ui.main.ContactProfileFragment

/**
 * Acts as the delegate for its child pages and the add-to-contact sheet, and turns their callbacks
 * into reloads, navigation or forwards to its own delegate.
 */
class RosterPager : OCFragment(), ContactAppointmentsFragmentDelegate, FormsListFragmentDelegate, RosterAddToContactAdapterDelegate, ContactProfileDelegate, FilesTabFragmentDelegate {
    private val appointmentService: AppointmentService by inject()
    private val attachmentService: AttachmentService by inject()
    private val rosterService: RosterService by inject()
    private val userProvider: UserProvider by inject()
    private val monitor: Monitor by inject()

    private lateinit var provider: User

    private lateinit var contact: Contact

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null-safe call
     * and becomes a no-op once the view is gone.
     */
    var binding: ActivityContactBinding? = null
        private set

    /**
     * Kept so didSelectRow can dismiss the sheet that triggered it.
     */
    private var bottomSheet: BottomSheetFragment? = null
    /**
     * Each pair holds a page and its tab title, and the list order sets the tab positions that the
     * tab listener maps to tracking sources.
     */
    internal var fragmentList = arrayListOf<Pair<RosterPagerFragment, String>>()

    var delegate: RosterPagerDelegate? = null
    private var isTablet: Boolean = false

    var contactProfileFragment: ContactProfileFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityContactBinding.inflate(inflater, container, false)
        // Returns no view when the contact argument is missing, so no tabs are built and
        // fetchContactDetails is never reached.
        contact = arguments?.getParcelable(CONTACT_KEY) ?: return null
        isTablet = arguments?.getBoolean(IS_TABLET_KEY) ?: false
        binding?.back?.setOnClickListener {
            // When checkForUnsavedChanges returns true the host activity finishes; for any other
            // result, including a missing profile fragment, the unsaved-changes modal is shown
            // instead.
            if (contactProfileFragment?.checkForUnsavedChanges() == true) {
                activity?.finish()
                return@setOnClickListener
            }
            contactProfileFragment?.showUnsavedChangesModal()
        }

        val profile = Bundle();
        profile.putParcelable("Contact", contact)
        val appointments = Bundle();
        appointments.putParcelable("Contact", contact)
        // Falls back to an empty User when nobody is logged in, so the appointments page always
        // receives a user argument.
        appointments.putParcelable(User::class.java.simpleName, userProvider.loggedInUser ?: User())

        val profileFragment = ContactProfileFragment()
        profileFragment.delegate = this
        contactProfileFragment = profileFragment
        profileFragment.arguments = profile

        val appointmentsFragment = ContactAppointmentsFragment()
        appointmentsFragment.arguments = appointments
        appointmentsFragment.delegate = this

        val formsFragment = FormsListFragment.newInstance(FormsListFragment.ViewType.Roster(contact.id), this)

        // Cleared first so a recreated view does not append a second set of four pages to the list
        // kept on the fragment.
        fragmentList.clear()
        fragmentList.add(Pair(profileFragment, resources.getString(R.string.t_profile)))
        fragmentList.add(Pair(appointmentsFragment, resources.getString(R.string.t_appointments)))
        fragmentList.add(Pair(formsFragment, resources.getString(R.string.forms)))

        val filesTabFragment = FilesTabFragment.newInstance(FilesTabFragment.ViewType.ROSTER, delegate = this)
        fragmentList.add(Pair(filesTabFragment, resources.getString(R.string.files)))
        // The adapter uses the child fragment manager, so the pages are nested under this fragment
        // rather than the activity.
        val adapter = RosterPagerAdapter(fragmentList, childFragmentManager)
        binding?.viewPager?.adapter = adapter
        binding?.contactTabs?.setupWithViewPager(binding?.viewPager)
        binding?.contactTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Positions 0 to 3 follow the add order above; for example, tapping the third tab
                // (position 2) records the FORMS source, and any other position records nothing.
                val source =  when (tab.position) {
                    0 -> MixpanelSource.RosterTabSource.PROFILE
                    1 -> MixpanelSource.RosterTabSource.APPOINTMENTS
                    2 -> MixpanelSource.RosterTabSource.FORMS
                    3 -> MixpanelSource.RosterTabSource.FILES
                    else -> null
                }
                source?.let {
                    MixpanelTracking.track(MixpanelEvent.rosterTab(it))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        val provider = userProvider.getProvider(contact.providerId)
        binding?.apply {
            this.title.text = contact.name
            this.provider.text = "${getString(R.string.owner)}: ${provider?.fullName}"
            // Visibility is left as it is when the logged-in user or the memberships list is null.
            userProvider.loggedInUser?.memberships?.let { memberships ->
                if (memberships.size > 1) {
                    val division = userProvider.loggedInUser?.memberships?.firstOrNull { it -> it.division.id == contact.divisionId }?.division?.name
                    this.division.visibility = View.VISIBLE
                    this.division.text = "${getString(R.string.division)}${division}"
                } else {
                    this.division.visibility = View.GONE
                }
            }
            setUpAddToContactButton(this)
        }
        if (isTablet) {
            binding?.back?.visibility = View.GONE
        }
        // Starts loading right away, so pages enter their loading state before they may even be
        // displayed.
        fetchContactDetails()
        return binding?.root
    }

    private fun setUpAddToContactButton(binding: ActivityContactBinding) {
        binding.addToContactButton.setOnClickListener {
            context?.let {
                val adapter = RosterAddToContactAdapter(it)
                adapter.delegate = this
                // Each tap builds a fresh adapter and sheet, replacing the earlier sheet
                // reference.
                bottomSheet = BottomSheetFragment.newInstance(adapter, true)
                bottomSheet?.show(parentFragmentManager, "addToContact")
            }
        }
    }


    @Suppress("DEPRECATION")
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes match those passed to startActivityForResult in didSelectRow.
        if (requestCode == ActivityCodes.CREATE_APPOINTMENT_ACTIVITY && resultCode == Activity.RESULT_OK) {
            displaySnackbar(getString(R.string.appointment_created), SnackbarType.SUCCESS)
            fetchContactDetails()
            return
        }
        if (requestCode == ActivityCodes.ASSIGN_FORM_ACTIVITY && resultCode == Activity.RESULT_OK) {
            displaySnackbar(getString(R.string.form_assigned), SnackbarType.SUCCESS)
            fetchContactDetails()
            return
        }
        // Unlike the other two cases the result code is not checked, but a null data intent (such
        // as a cancelled picker) ends handling here.
        if (requestCode == ActivityCodes.ADD_ATTACHMENT_ACTIVITY) {
            val context = context ?: return
            val view = view ?: return
            val data = data ?: return
            // The upload starts only after the user confirms a file name in the prompt.
            AttachmentUploadHelper.promptForFileName(context, view, data) {
                uploadAttachment(context, data, it)
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Puts every page into its loading state, then chains two async calls: contact details, then
     * the contact's division. Pages are updated only when both succeed, and each page gets the
     * same details and division; a failure in either call shows the generic error snackbar.
     */
    internal fun fetchContactDetails() {
        fragmentList.forEach { it.first.setLoadingState() }
        rosterService.fetchContactDetails(contact.id) { result ->
            result.onSuccess { details ->
                appointmentService.getDivision(contact.divisionId) { result ->
                    result.onSuccess { division ->
                        fragmentList.forEach {
                            it.first.update(details.appointmentsFormsAttachments, division)
                        }
                    }
                    result.onFailure {
                        displayAlert()
                    }
                }
            }
            result.onFailure {
                displayAlert()
            }
        }
    }

    private fun uploadAttachment(context: Context, data: Intent, displayName: String) {
        // Nothing happens, not even the loading toast, when the contact has no url.
        contact.url?.let {
            showLoadingToast()
            AttachmentUploadHelper.uploadFile(
                context,
                attachmentService,
                rosterService,
                data,
                AttachmentService.UploadMode.ROSTER_CONTACT(it),
                displayName,
                null,
                monitor
            ) {
                // Results are reported only after the loading toast finishes hiding; a success
                // reloads all pages, and a failure shows the exception message or the generic
                // error text.
                hideLoadingToast {
                    it.onSuccess {
                        displaySnackbar(getString(R.string.file_uploaded), SnackbarType.SUCCESS)
                        fetchContactDetails()
                    }
                    it.onFailure { thr ->
                        val msg = thr.message ?: getString(R.string.unexpected_error)
                        displaySnackbar(msg)
                    }
                }
            }
        }
    }


    internal fun displayAlert() {
        displaySnackbar(getString(R.string.unexpected_error))
    }



    /**
     * Any appointment change from the appointments page triggers a full reload of all four pages.
     */
    override fun didUpdateAppointment() {
        fetchContactDetails()
    }

    /**
     * Also called directly by uploadAttachment, so the toast serves both child pages and this
     * fragment.
     */
    override fun showLoadingToast() {
        binding?.loadingToast?.show()
    }

    override fun hideLoadingToast(completion: () -> Unit) {
        binding?.loadingToast?.hide(completion)
    }

    override fun didChangeForm() {
        fetchContactDetails() }

    /**
     * The sheet is dismissed before launching, and each branch uses the request code that
     * onActivityResult checks.
     */
    override fun didSelectRow(rowType: RosterAddToContactAdapter.RowType) {
        bottomSheet?.dismiss()
        when (rowType) {
            RosterAddToContactAdapter.RowType.FORM -> {
                val intent = Intent(context, AssignFormActivityV2::class.java)
                // The extra's key is the simple class name of the mode type, and its value carries
                // the whole contact in roster mode.
                intent.putExtra(AssignFormViewModel.Mode::class.java.simpleName, AssignFormViewModel.Mode.ROSTER(contact))
                startActivityForResult(intent, ActivityCodes.ASSIGN_FORM_ACTIVITY)
            }

            RosterAddToContactAdapter.RowType.APPOINTMENT -> {
                MixpanelTracking.track(MixpanelEvent.createNewAppointment(MixpanelSource.NewAppointmentSource.ROSTER_CONTACT))

                val intent = Intent(context, CreateOrEditAppointmentActivity::class.java)
                // Only name, email and phone are copied from the contact to pre-fill the new
                // appointment.
                val participant = Participant(
                    firstName = contact.firstName,
                    lastName = contact.lastName,
                    email = contact.email,
                    phone = contact.phone
                )
                intent.putExtra("Participant", participant)
                intent.putExtra("DIVISION_ID", contact.divisionId)
                intent.putExtra("PROVIDER_ID", contact.providerId)
                startActivityForResult(intent, ActivityCodes.CREATE_APPOINTMENT_ACTIVITY)
            }
            RosterAddToContactAdapter.RowType.FILE -> {
                // Opens the system document picker for any MIME type, limited to items that can be
                // opened as a stream.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.setType("*/*")
                startActivityForResult(intent, ActivityCodes.ADD_ATTACHMENT_ACTIVITY)
            }
        }
    }

    /**
     * Forwards the change to the parent delegate and refreshes only the header title from the
     * passed contact.
     */
    override fun didUpdateContact(contact: Contact) {
        delegate?.didUpdateContact()
        binding?.title?.text = contact.name
    }

    override fun didDeleteContact() {
        delegate?.didDeleteContact()
    }

    override fun didDeleteFile() {
        fetchContactDetails()
    }

    override fun didAttachFile() {

    }

    companion object {
        private const val CONTACT_KEY = "contact"
        private const val PROVIDER_KEY = "provider"
        private const val IS_TABLET_KEY = "isTablet"
        /**
         * Packs the contact, provider and tablet flag into the arguments that onCreateView reads
         * back by these keys.
         */
        fun newInstance(contact: Contact, provider: User, isTablet: Boolean): RosterPager {
            val args = Bundle()
            args.putParcelable(CONTACT_KEY, contact)
            args.putParcelable(PROVIDER_KEY, provider)
            args.putBoolean(IS_TABLET_KEY, isTablet)
            val fragment = RosterPager()
            fragment.arguments = args
            return fragment
        }
    }
}
