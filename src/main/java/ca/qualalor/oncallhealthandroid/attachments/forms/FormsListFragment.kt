/*
 * Shows a list of forms for one of four contexts, picked by a Parcelable ViewType stored in the
 * fragment arguments, and lets the user open, assign or unassign them. newInstance puts the
 * ViewType in the arguments and sets the delegate. onCreateView builds the adapter once over the
 * shared forms list, wires the scroll and pull-to-refresh listeners, and starts a fetch.
 * fetchForms chooses the FormService call by ViewType; its callback merges results into forms,
 * advances page, records endOfPages and pushes the list to the adapter through update. Any action
 * that changes forms reloads from page 1 and calls delegate?.didChangeForm().
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.FormAPI
import ca.qualalor.oncallhealthandroid.api.FormService
import ca.qualalor.oncallhealthandroid.api.LoginService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.components.ListErrorViewDelegate
import ca.qualalor.oncallhealthandroid.databinding.FormsListBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.ResponseStatus
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.getProviderStatus
import ca.qualalor.oncallhealthandroid.helpers.openForm
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetFragment
import ca.qualalor.oncallhealthandroid.helpers.sheet.UnassignFormSheetAdapter
import ca.qualalor.oncallhealthandroid.helpers.sheet.UnassignFormSheetAdapterDelegate
import ca.qualalor.oncallhealthandroid.models.AppointmentsFormsAttachments
import ca.qualalor.oncallhealthandroid.models.Participant
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import ca.qualalor.oncallhealthandroid.roster.RosterPagerFragment
import com.qualalor.oncallformkit.models.Division
import com.qualalor.oncallformkit.models.Form
import org.koin.android.ext.android.inject

/**
 * Acts as delegate for the list adapter, the unassign bottom sheet adapter and the error view, so
 * their taps and retries come back to the methods below.
 */
class FormsListFragment : RosterPagerFragment(), FormListAdapterDelegate, UnassignFormSheetAdapterDelegate, ListErrorViewDelegate {

    /**
     * Each subclass writes its own fields in writeToParcel, and its CREATOR must read them back in
     * exactly the same order and count.
     */
    sealed class ViewType: Parcelable {
        /**
         * Parcel layout is a presence flag, the id if present, allowAssigning as 0 or 1, the
         * participant count, then each participant. For example, id 7, allowAssigning true and two
         * participants give the ints 1, 7, 1, 2, followed by two participant records.
         */
        class Appointment(val id: Int?, val allowAssigning: Boolean = false, val participants:List<Participant> = emptyList()): ViewType(), Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // a presence flag precedes the nullable id
                if (id == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(id)
                }
                parcel.writeInt(if(allowAssigning) 1 else 0)
                parcel.writeInt(participants.size)
                participants.forEach { it.writeToParcel(parcel, flags) }
            }

            companion object CREATOR : Parcelable.Creator<Appointment> {
                override fun createFromParcel(parcel: Parcel): Appointment {
                    // A 0 flag means the id was null and no id int follows, so the next int read
                    // is allowAssigning.
                    val id = if(parcel.readInt() === 0) null else parcel.readInt()
                    val allowAssigning = parcel.readInt() !== 0
                    val participantSize = parcel.readInt()
                    // The count read first tells the loop how many participant records to consume,
                    // so the list ends where the writer's forEach ended.
                    val participants = ArrayList<Participant>(participantSize)
                    repeat(participantSize)
                    {
                        participants.add(Participant.CREATOR.createFromParcel(parcel))
                    }


                    return Appointment(id, allowAssigning, participants)
                }

                override fun newArray(size: Int): Array<Appointment?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class PendingAppointment(val requestId: Int): ViewType(), Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(requestId)
            }

            companion object CREATOR : Parcelable.Creator<PendingAppointment> {
                override fun createFromParcel(parcel: Parcel): PendingAppointment {
                    return PendingAppointment(parcel.readInt())
                }

                override fun newArray(size: Int): Array<PendingAppointment?> {
                    return arrayOfNulls(size)
                }
            }
        }
        /**
         * The private constructor leaves INSTANCE as the only instance, which is created in the
         * companion, so every Tab built from a parcel is that same object.
         */
        class Tab private constructor(): ViewType(), Parcelable {

            companion object CREATOR : Parcelable.Creator<Tab> {
                override fun createFromParcel(parcel: Parcel): Tab {
                    // specifically ignore read/write through the parcel for singletons
                    parcel.readInt()
                    // The dummy int is read and discarded so the parcel position matches what
                    // writeToParcel wrote.
                    return INSTANCE
                }

                override fun newArray(size: Int): Array<Tab?> {
                    return arrayOfNulls(size)
                }

                @JvmField
                val INSTANCE = Tab()
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // we're a singleton - just store a dummy int
                parcel.writeInt(1)
            }
        }

        /**
         * Carries only the contact id, written and read as a single int.
         */
        class Roster(val contactId: Int): ViewType(), Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(contactId)
            }

            companion object CREATOR : Parcelable.Creator<Roster> {
                override fun createFromParcel(parcel: Parcel): Roster {
                    return Roster(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Roster?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_KEY = "viewType"
        /**
         * Only viewType goes into the arguments Bundle. The delegate is set as a plain field, so
         * it is not part of what the Bundle carries.
         */
        fun newInstance(viewType: ViewType, delegate: FormsListFragmentDelegate): FormsListFragment {
            val args = Bundle().apply {
                putParcelable(VIEW_TYPE_KEY, viewType)
            }

            return FormsListFragment().apply {
                arguments = args
                this.delegate = delegate
            }
        }
    }

    /**
     * Receives loading-toast and form-changed callbacks. Every call site uses ?. so a null
     * delegate is skipped.
     */
    var delegate: FormsListFragmentDelegate? = null

    private var adapter: FormsListAdapter? = null
    private var binding: FormsListBinding? = null
    private var bottomSheet: BottomSheetFragment? = null

    private val loginService: LoginService by inject()
    private val formService: FormService by inject()
    private val userProvider: UserProvider by inject()
    private val monitor: Monitor by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    /**
     * Backing list handed to the adapter when it is created. The fetch callback clears and appends
     * to it before calling update.
     */
    private var forms = mutableListOf<Form>()
    /**
     * Next page number to request for the Tab view. It is reset to 1 on refresh and incremented
     * after each successful response.
     */
    private var page = 1
    private var endOfPages = false
    /**
     * Starts true so the first onCreateView shows the spinner until update runs.
     */
    private var isLoading = true
    /**
     * Read once from the arguments on first use. If it is null, fetchForms makes no request.
     */
    private val viewType: ViewType? by lazy {
        arguments?.getParcelable(VIEW_TYPE_KEY)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FormsListBinding.inflate(inflater, container, false)

        // Only the Appointment view can offer assigning. Every other type, or a null viewType,
        // gives false.
        val allowAssigningForms = (viewType as? ViewType.Appointment)?.allowAssigning ?: false
        // The adapter outlives view re-creation and is built only while it is still null and the
        // fragment has an activity.
        if (adapter == null) {
            adapter = activity?.let {
                // Status is shown on every list except the appointment one.
                val shouldShowStatus = viewType !is ViewType.Appointment
                FormsListAdapter(it, userProvider, forms, shouldShowStatus, allowAssigningForms)
            }
            adapter?.delegate = this
        }

        binding?.loadingErrorView?.delegate = this
        binding?.loadingErrorView?.configure(getString(R.string.fetch_attachments_error))
        binding?.rvFiles?.layoutManager = LinearLayoutManager(context)
        binding?.rvFiles?.adapter = adapter

        // Restores the spinner state across view re-creation, because isLoading survives in the
        // fragment while the binding does not.
        if (isLoading) {
            binding?.loadingSpinner?.visibility = View.VISIBLE
        } else {
            binding?.loadingSpinner?.visibility = View.INVISIBLE
        }
        // canScrollVertically(1) is false once the list cannot move further down, which is when a
        // next page is attempted. loadNextPage applies its own guards.
        binding?.rvFiles?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage()
                }
            }
        })

        // Roster lists have pull-to-refresh disabled, while the other types reload from page 1
        // without hiding the list.
        if (viewType is ViewType.Roster) {
            binding?.refreshView?.isEnabled = false
        } else {
            binding?.refreshView?.isEnabled = true
            binding?.refreshView?.setOnRefreshListener {
                fetchForms(false, refresh = true)
            }
        }

        // Every view creation reloads from page 1, clearing any earlier results when the response
        // succeeds.
        fetchForms(refresh = true)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // All view access goes through binding?., so callbacks that arrive after the view is gone
        // leave the UI untouched.
        binding = null
    }

    /**
     * Hides the list behind the spinner and marks loading, so a later onCreateView also shows the
     * spinner.
     */
    override fun setLoadingState() {
        binding?.rvFiles?.visibility = View.INVISIBLE
        binding?.loadingSpinner?.visibility = View.VISIBLE
        isLoading = true
    }

    /**
     * Ends the loading state and gives the adapter the received list, then redraws it in full.
     */
    private fun update(forms: List<Form>) {
        isLoading = false
        binding?.loadingSpinner?.visibility = View.INVISIBLE
        binding?.rvFiles?.visibility = View.VISIBLE

        // Stores a copy, so later changes to the fragment's list do not reach the list the adapter
        // was given here.
        this.forms = forms.toMutableList()

        adapter?.forms = forms
        adapter?.notifyDataSetChanged()
    }

    /**
     * showLoadingIndicator hides the list and the error view behind the spinner. refresh restarts
     * from page 1 and replaces the list instead of appending to it.
     */
    private fun fetchForms(showLoadingIndicator: Boolean = true, refresh: Boolean = false) {
        if (showLoadingIndicator) {
            binding?.rvFiles?.visibility = View.INVISIBLE
            binding?.loadingSpinner?.visibility = View.VISIBLE
            binding?.loadingErrorView?.visibility = View.GONE
        }

        if (refresh) { page = 1 }
        // After success or failure alike, the callback stops the refresh indicator, clears the
        // adapter's loading flag, hides the spinner and shows the list.
        val callback: (Result<FormAPI.FormsPage>) -> Unit = {
            binding?.refreshView?.isRefreshing = false
            it.onSuccess {
                // Only a refresh drops the old forms, so paged loads append to what is already
                // shown.
                if (refresh) { forms.clear() }
                binding?.loadingErrorView?.visibility = View.GONE
                // A refresh sets page to 1, a successful response raises it to 2, and the next
                // loadNextPage asks for page 2.
                page++
                forms.addAll(it.results)
                // A null next link marks the last page, which stops loadNextPage.
                endOfPages = it.next == null
                update(forms)
            }
            it.onFailure {
                // On failure the error view appears over whatever forms were already loaded, and
                // neither the list nor page changes.
                binding?.loadingErrorView?.visibility = View.VISIBLE
            }
            adapter?.loading = false
            binding?.loadingSpinner?.visibility = View.INVISIBLE
            binding?.rvFiles?.visibility = View.VISIBLE
        }

        // Only the Tab request passes page. The other three ask by their id alone.
        when (viewType) {
            is ViewType.Appointment -> {
                viewType?.let {
                    formService.getAppointmentForms((it as ViewType.Appointment).id, callback)
                }
            }

            is ViewType.PendingAppointment -> {
                viewType?.let {
                    formService.getIntakeForms((it as ViewType.PendingAppointment).requestId, callback)
                }
            }

            is ViewType.Roster -> {
                viewType?.let {
                    formService.getContactForms((it as ViewType.Roster).contactId, callback)
                }
            }

            is ViewType.Tab -> {
                formService.getPatientForms(page, callback)
            }

            // With no viewType nothing is requested, so a spinner shown above stays visible.
            null -> {}
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles results from forms opened through the older request-code API, and passes any
        // other code to the superclass.
        when (requestCode) {
            // result of a form opened in the web view
            ActivityCodes.VIEW_FORM -> {
                // A result other than OK still reloads the list, and no message is shown.
                if(resultCode != Activity.RESULT_OK) {
                    fetchForms(refresh = true)
                    return
                }
                
                // The outcome comes back as a status query parameter on this URL, and a missing
                // URL is reported as an unexpected error.
                val responseUrl = data?.getStringExtra("response_url")
                
                if(responseUrl != null) {
                    val uri: Uri

                    try {
                        // A parse failure is reported to monitoring and shown as an unexpected
                        // error, and the list is not reloaded.
                        uri = Uri.parse(responseUrl)
                    } catch (e: NullPointerException) {
                        monitor.notify(e)

                        displaySnackbar(getString(R.string.unexpected_error))
                        return
                    }
                    val status = uri.getQueryParameter("status")

                    // Only a successful submission reloads the list and notifies the delegate. A
                    // status other than the three checked here shows nothing.
                    if (status == ResponseStatus.SUCCESS.value) {
                        fetchForms(refresh = true)
                        delegate?.didChangeForm()
                        displaySnackbar(
                            getString(R.string.form_submitted),
                            SnackbarType.SUCCESS
                        )
                    } else if (status == ResponseStatus.NOT_FOUND.value) {
                        displaySnackbar(getString(R.string.form_not_found))
                    } else if (status == ResponseStatus.ERROR.value) {
                        displaySnackbar(getString(R.string.form_not_submitted))
                    }
                } else {
                    displaySnackbar(getString(R.string.unexpected_error))
                }
            }
            // forms were changed elsewhere, reload them
            ActivityCodes.VIEW_FORM_NATIVE -> {
                // A natively viewed form always triggers a reload and a delegate notification,
                // whatever the result code.
                fetchForms(refresh = true)
                delegate?.didChangeForm()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Intentionally empty, because this list loads its own data through fetchForms.
     */
    override fun update(data: AppointmentsFormsAttachments, division: Division) {}

    /**
     * Skips the request while a page is in flight, after the last page, or for any view type other
     * than Tab.
     */
    private fun loadNextPage() {
        if (adapter?.loading == true) return
        if (endOfPages) return
        // Only the Tab view requests by page, so other views never load further pages.
        if (viewType !is ViewType.Tab) return

        // Set here and cleared by the fetch callback on success or failure, which blocks
        // overlapping page requests.
        adapter?.loading = true
        // Loads without the full spinner and without refresh, so the next page is appended and the
        // list stays visible.
        fetchForms(false)
    }

    /**
     * Keeps the sheet in bottomSheet so didTapUnassignForm can dismiss it before the request
     * starts.
     */
    override fun didTapMenu(form: Form) {
        context?.let {
            val unassignSheetAdapter = UnassignFormSheetAdapter(it, form)
            unassignSheetAdapter.delegate = this
            bottomSheet = BottomSheetFragment.newInstance(unassignSheetAdapter)
            bottomSheet?.show(parentFragmentManager, "assign")
        }
    }

    override fun didTapForm(form: Form) {
        // With no provider status the form opens at once. Otherwise an alert explains the status
        // and opens the form only if the user picks view.
        val providerStatus = form.getProviderStatus(userProvider)

        if (providerStatus == null) {
            delegate?.showLoadingToast()
            // The loading toast is shown before opening and hidden with the value passed to the
            // completion callback.
            openForm(form.id, loginService, userProvider, whitelabelHelper) {
                delegate?.hideLoadingToast(it)
            }
            return
        }

        context?.let {
            displayAlert(
                it,
                it.getString(providerStatus.titleRes),
                it.getString(providerStatus.bodyRes),
                it.getString(R.string.view_form),
                it.getString(R.string.close),
                {
                    delegate?.showLoadingToast()
                    openForm(form.id, loginService, userProvider, whitelabelHelper) {
                        delegate?.hideLoadingToast(it)
                    }
                }
            )
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. Only an OK result reloads the list and notifies the
     * delegate.
     */
    private val formResultHandler = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            fetchForms(refresh = true)
            delegate?.didChangeForm()
        }
    }

    override fun didTapAssignFormButton() {
        // Assigning is offered only from an appointment, whose participants are passed to the
        // assign screen.
        if(viewType !is ViewType.Appointment) {
            return
        }

        val intent = Intent(context, AssignFormActivityV2::class.java)

        // The extra is keyed by the simple name of the Mode class, and its value carries the
        // appointment participants.
        intent.putExtra(
            AssignFormViewModel.Mode::class.java.simpleName,
            AssignFormViewModel.Mode.APPOINTMENT(
                (viewType as ViewType.Appointment).participants
            )
        )
        formResultHandler.launch(intent)
    }

    /**
     * Dismisses the sheet first, then reports the unassign outcome. Only a success reloads the
     * list and notifies the delegate.
     */
    override fun didTapUnassignForm(form: Form) {
        bottomSheet?.dismiss()
        context?.let { context ->
            formService.unassignForm(form.id) {
                if(it.isSuccess) {
                    displaySnackbar(context.getString(R.string.form_unassigned), SnackbarType.SUCCESS)
                    delegate?.didChangeForm()
                    fetchForms(refresh = true)
                }
                if(it.isFailure) {
                    displaySnackbar(context.getString(R.string.unexpected_error))
                }
            }
        }
    }

    /**
     * A retry from the error view shows the full spinner but keeps page and the current list, so a
     * successful retry appends its results.
     */
    override fun didTapActionButton() {
        fetchForms()
    }
}
