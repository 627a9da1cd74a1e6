/*
 * Shows a list of file attachments in one of three modes: the files of one appointment, the
 * logged-in patient's own files loaded page by page, or a roster list pushed in from outside
 * through update(data, division). onCreateView wires the adapter, the scroll listener and
 * pull-to-refresh, then calls fetchFiles, whose completion merges each response into the shared
 * files list and hands it to the adapter. Uploading goes from the document picker (request code 7)
 * to a name prompt, then either straight to upload or through a recipient sheet. The options sheet
 * sends visibility changes when it closes, and deletion picks a service by whether the file
 * belongs to an appointment.
 */
package ca.qualalor.oncallhealthandroid.files

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.AppointmentService
import ca.qualalor.oncallhealthandroid.api.AttachmentAPI
import ca.qualalor.oncallhealthandroid.api.AttachmentService
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.ListErrorViewDelegate
import ca.qualalor.oncallhealthandroid.databinding.FormsListBinding
import ca.qualalor.oncallhealthandroid.helpers.AttachmentUploadHelper
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.sheet.AttachFileSheetAdapter
import ca.qualalor.oncallhealthandroid.helpers.sheet.AttachFileSheetAdapterDelegate
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetDelegate
import ca.qualalor.oncallhealthandroid.helpers.sheet.BottomSheetFragment
import ca.qualalor.oncallhealthandroid.models.Appointment
import ca.qualalor.oncallhealthandroid.models.AppointmentsFormsAttachments
import ca.qualalor.oncallhealthandroid.models.OnCallAppointment
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import ca.qualalor.oncallhealthandroid.monitoring.Monitor
import ca.qualalor.oncallhealthandroid.roster.RosterPagerFragment
import com.qualalor.oncallformkit.models.Attachment
import com.qualalor.oncallformkit.models.Division
import org.koin.android.ext.android.inject

class FilesTabFragment : RosterPagerFragment(), FilesAdapterDelegate, ListErrorViewDelegate,
    BottomSheetDelegate, FileOptionsSheetAdapterDelegate, AttachFileSheetAdapterDelegate {

    /**
     * Selects where the list's data comes from. It is Parcelable so it can travel in the
     * fragment's arguments bundle, and APPOINTMENT also carries the appointment id and whether
     * uploads are allowed.
     */
    sealed class ViewType() : Parcelable {

        class APPOINTMENT(
            val id: Int?,
             val allowUploads: Boolean
        ) : ViewType() {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Example: id = 42 and allowUploads = true write 1, 42, 1. A null id with allowUploads
             * = false writes 0, 0.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // A leading flag marks whether an id follows
                if (id == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(id)
                }
                dest.writeInt(if(allowUploads) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<APPOINTMENT> {
                /**
                 * Kotlin evaluates arguments left to right, so the flag is read before the id and
                 * the boolean comes last, in the same order writeToParcel wrote them. For example,
                 * 1, 42, 1 restores id 42 with uploads allowed.
                 */
                override fun createFromParcel(parcel: Parcel): APPOINTMENT {
                    return APPOINTMENT(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<APPOINTMENT?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * This singleton writes one placeholder int, and its creator consumes that int and returns
         * the same object. Because of that, the == ViewType.PATIENT checks in the fragment still
         * match after the arguments are restored.
         */
        object PATIENT : ViewType(), Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<PATIENT> {
                override fun createFromParcel(dest: Parcel): PATIENT {
                    dest.readInt()
                    return this@PATIENT
                }

                override fun newArray(size: Int): Array<PATIENT?> {
                    return arrayOfNulls(size)
                }
            }

        }

        /**
         * Same pattern as PATIENT. fetchFiles returns early in this mode, so its list only arrives
         * through update(data, division).
         */
        object ROSTER : ViewType(), Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<ROSTER> {
                override fun createFromParcel(dest: Parcel): ROSTER {
                    dest.readInt()
                    return this@ROSTER
                }

                override fun newArray(size: Int): Array<ROSTER?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every access uses ?., so service callbacks
     * that land after the view is gone change nothing on screen.
     */
    private var binding: FormsListBinding? = null
    /**
     * The next page number to request in PATIENT mode. A replacing fetch resets it to 1 and then
     * increments it, so after the first page it is 2.
     */
    private var pageCount: Int = 1
    /**
     * Stays true until the first update(files); onCreateView reads it to decide whether the
     * spinner shows.
     */
    private var isLoading: Boolean = true
    /**
     * Set when a response has no next page, which stops loadNextPage from requesting more.
     */
    private var endOfPages: Boolean = false
    private val appointmentService: AppointmentService by inject()
    internal val attachmentService: AttachmentService by inject()
    private val rosterService: RosterService by inject()
    private val userProvider: UserProvider by inject()
    private val monitor: Monitor by inject()
    /**
     * The accumulated rows. A fetch completion clears or appends to it, and update(files) replaces
     * it with a fresh mutable copy.
     */
    private var files: MutableList<Attachment> = mutableListOf()
    private var adapter: FilesAdapter? = null
    private var bottomSheet: BottomSheetFragment? = null
    private var fileOptionsSheetAdapter: FileOptionsSheetAdapter? = null
    /**
     * Read lazily from the arguments bundle. It is null when the fragment was built without
     * newInstance.
     */
    private val viewType: ViewType? by lazy {
        arguments?.getParcelable(VIEW_TYPE_KEY)
    }
    private val appointment: OnCallAppointment? by lazy {
        arguments?.getParcelable(APPOINTMENT_KEY)
    }

    companion object {

        private const val VIEW_TYPE_KEY = "viewType"
        private const val APPOINTMENT_KEY = "appointment"

        /**
         * The delegate is stored only as a property, not in the bundle. Every delegate call goes
         * through ?., so a fragment without one simply skips those calls.
         */
        fun newInstance(
            viewType: ViewType,
            appointment: OnCallAppointment? = null,
            delegate: FilesTabFragmentDelegate
        ): FilesTabFragment {
            val bundle = Bundle().apply {
                putParcelable(VIEW_TYPE_KEY, viewType)
                putParcelable(APPOINTMENT_KEY, appointment)
            }
            return FilesTabFragment().apply {
                arguments = bundle
                this.delegate = delegate
            }
        }
    }

    internal var delegate: FilesTabFragmentDelegate? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The adapter is created only once, so rows and paging state held by the fragment survive
        // a view being torn down and rebuilt. Uploads are offered only for an APPOINTMENT view
        // type whose flag allows them.
        binding = FormsListBinding.inflate(layoutInflater, container, false)

        val viewType = viewType
        val allowUploads = if (viewType is ViewType.APPOINTMENT) {
            viewType.allowUploads
        } else {
            false
        }

        if (adapter == null) {
            activity?.let {
                adapter = FilesAdapter(it, files, allowUploads)
            }
            adapter?.delegate = this
        }

        binding?.loadingErrorView?.delegate = this
        binding?.loadingErrorView?.configure(getString(R.string.fetch_attachments_error))

        binding?.rvFiles?.layoutManager = LinearLayoutManager(context)
        binding?.rvFiles?.adapter = adapter
        // Direction 1 means downward. Whenever a scroll state change leaves the list unable to
        // scroll further down, a page load is requested, and loadNextPage decides whether it
        // really fetches.
        binding?.rvFiles?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage()
                }
            }
        })

        // Restores the spinner to match the loading state when the view is recreated.
        if (isLoading) {
            binding?.loadingSpinner?.visibility = View.VISIBLE
        } else {
            if (files.isEmpty()) {
                binding?.loadingSpinner?.visibility = View.INVISIBLE
            } else {
                binding?.loadingSpinner?.visibility = View.INVISIBLE
            }
        }

        // Roster mode never fetches, so pull-to-refresh is turned off. Elsewhere a refresh
        // replaces the list from page 1 without first hiding the rows behind the spinner.
        if (viewType == ViewType.ROSTER) {
            binding?.refreshView?.isEnabled = false
        } else {
            binding?.refreshView?.isEnabled = true
            binding?.refreshView?.setOnRefreshListener { fetchFiles(false, true) }
        }

        // Each view creation reloads from page 1 and shows the spinner.
        fetchFiles(removeOldFiles = true)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Fills each attachment's appointmentTitle from the appointment whose url equals the
     * attachment's appointment field; attachments with no match keep their title. map is used only
     * for this side effect, and its result is dropped.
     */
    override fun update(data: AppointmentsFormsAttachments, division: Division) {
        data.contactAppointmentAttachments.map { attachment ->
            val appointment =
                data.contactAppointments.filter { it.url == attachment.appointment }
                    .firstOrNull()

            if (appointment != null) {
                attachment.appointmentTitle = appointment.title
            }
        }

        update(data.contactAppointmentAttachments)
    }

    /**
     * Hides the list and the error view behind the spinner. The fetch completion undoes all three
     * visibility changes.
     */
    override fun setLoadingState() {
        binding?.rvFiles?.visibility = View.INVISIBLE
        binding?.loadingSpinner?.visibility = View.VISIBLE
        binding?.loadingErrorView?.visibility = View.GONE

        isLoading = true
    }

    /**
     * this.files becomes a new copy while the adapter receives the list that was passed in.
     * notifyDataSetChanged then redraws every row.
     */
    private fun update(files: List<Attachment>) {
        isLoading = false

        binding?.loadingSpinner?.visibility = View.INVISIBLE
        binding?.rvFiles?.visibility = View.VISIBLE

        this.files = files.toMutableList()
        adapter?.files = files
        adapter?.notifyDataSetChanged()
    }

    /**
     * A successful response appends its results, or replaces the list when removeOldFiles is set,
     * and increments pageCount. Example in PATIENT mode: a refresh requests page 1 and pageCount
     * becomes 2; a scroll requests page 2, appends it, and pageCount becomes 3; once next is null,
     * endOfPages stops further paging.
     */
    private fun fetchFiles(showLoadingIndicator: Boolean = true, removeOldFiles: Boolean = false) {
        if (viewType == ViewType.ROSTER) {
            return
        }
        if (showLoadingIndicator) {
            setLoadingState()
        }
        // Nothing is requested while the fragment has no context.
        context?.let {
            val completion = { result: Result<AttachmentAPI.AttachmentPage> ->
                binding?.refreshView?.isRefreshing = false
                if (result.isSuccess) {
                    val data = result.getOrThrow()

                    if (removeOldFiles) {
                        pageCount = 1
                        files.clear()
                    }
                    binding?.loadingErrorView?.visibility = View.GONE
                    pageCount++
                    files.addAll(data.results)
                    endOfPages = data.next == null

                    update(files)
                }

                result.exceptionOrNull()?.let {
                    // On failure, rows that were already loaded stay visible and the error view
                    // appears on top of them.
                    binding?.loadingErrorView?.visibility = View.VISIBLE
                }

                adapter?.loading = false
                binding?.loadingSpinner?.visibility = View.INVISIBLE
                binding?.rvFiles?.visibility = View.VISIBLE
            }
            viewType?.let {
                when (it) {
                    is ViewType.APPOINTMENT -> {
                        appointmentService.getAppointmentAttachments(it.id, completion=completion)
                    }

                    is ViewType.PATIENT -> {
                        // pageCount is only reset inside the completion, so a replacing request
                        // must pass page 1 explicitly.
                        attachmentService.getPatientFiles(if (removeOldFiles) 1 else pageCount, completion = completion)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * There are three guards: no page already in flight, more pages still available, and PATIENT
     * mode. The loading flag is set before the request so that repeated scroll events cannot start
     * duplicate fetches. The completion clears the flag whether the request succeeds or fails.
     */
    private fun loadNextPage() {
        if (adapter?.loading != true && !endOfPages && viewType == ViewType.PATIENT) {
            adapter?.loading = true
            fetchFiles(false)
        }
    }

    /**
     * Returns silently when the fragment has no context.
     */
    private fun displayAlert(@StringRes messageId: Int = R.string.unexpected_error) {
        val string = context?.getString(messageId) ?: return
        displaySnackbar(string)
    }

    /**
     * Uploads the picked document to the appointment for the given participants, behind the
     * delegate's loading toast. The result is handled only once the toast has been hidden. On
     * success the list reloads from page 1 and the delegate is told. On failure the exception
     * message is shown, or a generic error if there is none.
     */
    private fun uploadAttachment(
        context: Context,
        data: Intent,
        appointmentUrl: String,
        participantIds: List<Int>,
        displayName: String
    ) {
        delegate?.showLoadingToast()

        val completion: (Result<Attachment>) -> Unit = { result ->
            delegate?.hideLoadingToast {
                if (result.isSuccess) {
                    result.getOrThrow()
                    val string = getString(R.string.file_uploaded)
                    displaySnackbar(string, SnackbarType.SUCCESS)

                    fetchFiles(removeOldFiles = true)
                    delegate?.didAttachFile()
                }

                result.exceptionOrNull()?.let {
                    displaySnackbar(it.message ?: getString(R.string.unexpected_error))
                }
            }
        }

        AttachmentUploadHelper.uploadFile(
            context,
            attachmentService,
            rosterService,
            data,
            AttachmentService.UploadMode.APPOINTMENT(
                appointmentUrl,
                participantIds
            ),
            displayName,
            monitor = monitor,
            completion = completion
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Document picked via didTapAttachFileButton
            7 -> {
                // Returns without action when the fragment is detached, has no view, the pick was
                // cancelled (data is null), or the appointment is not an Appointment.
                val activity = activity ?: return
                val view = view ?: return
                val data = data ?: return

                val appointment = (appointment as? Appointment) ?: return

                AttachmentUploadHelper.promptForFileName(activity, view, data) { displayName ->
                    val user = userProvider.getLoggedInUser()
                    val appointmentParticipants = appointment.participants

                    // A patient alone in the appointment uploads directly; otherwise the recipients are picked in a sheet
                    if (user != null && user.isPatient && appointmentParticipants.all { userProvider.getLoggedInUser()?.email == it.email }) {
                        this@FilesTabFragment.activity?.let {
                            appointment.url?.let { appointmentUrl ->
                                val participantIds = appointment.participants.mapNotNull { it.id }
                                uploadAttachment(
                                    it,
                                    data,
                                    appointmentUrl,
                                    participantIds,
                                    displayName
                                )
                            }
                        }
                    } else {
                        // The sheet lets the user pick recipients and calls didTapSendFile back on
                        // this fragment.
                        val adapter =
                            AttachFileSheetAdapter(activity, userProvider, appointment, data, displayName)
                        adapter.delegate = this

                        bottomSheet = BottomSheetFragment.newInstance(adapter)
                        bottomSheet?.show(parentFragmentManager, "attachFileToAppointment")
                    }
                }
            }
        }
    }

    /**
     * Closes the recipient sheet and uploads to the chosen participants. Nothing is sent if the
     * appointment has no url.
     */
    override fun didTapSendFile(
        fileData: Intent,
        fileName: String,
        appointment: Appointment,
        participantIds: List<Int>
    ) {
        bottomSheet?.dismiss()
        activity?.let {
            appointment.url?.let { appointmentUrl ->
                uploadAttachment(it, fileData, appointmentUrl, participantIds, fileName)
            }
        }
    }

    /**
     * First asks for a contact attachment download link. If that fails, it tries the appointment
     * attachment link for the same id. Either URL is opened with ACTION_VIEW, and only a failure
     * of the second request shows an alert.
     */
    override fun didTapFile(attachment: Attachment) {
        context?.let {
            delegate?.showLoadingToast()

            val completion: (Result<AttachmentAPI.DownloadLinkResponse>) -> Unit = { result ->
                delegate?.hideLoadingToast {
                    if (result.isSuccess) {
                        val data = result.getOrThrow()
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                        startActivity(intent)
                    }

                    result.exceptionOrNull()?.let {
                        attachmentService.getDownloadAttachmentLink(attachment.id) { result ->
                            if (result.isSuccess) {
                                val data = result.getOrThrow()
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                                startActivity(intent)
                            } else {
                                displayAlert()
                            }
                        }
                    }
                }
            }

            attachmentService.getDownloadContactAttachmentLink(
                attachment.id,
                completion
            )
        }
    }

    override fun didTapFileOptions(attachment: Attachment) {
        context?.let {
            // Participants are passed to the sheet only when the logged-in user owns the
            // appointment. Otherwise the sheet gets an empty list.
            val appointmentParticipants =
                if (appointment != null && appointment?.isOwnedBy(userProvider.getLoggedInUser()) == true) {
                    appointment?.participants ?: emptyList()
                } else {
                    emptyList()
                }
            FileOptionsSheetAdapter(
                it,
                appointmentParticipants,
                attachment
            ).also {
                it.delegate = this

                // Kept so that didCancelBottomSheet can read the visibility choices once the sheet
                // closes.
                fileOptionsSheetAdapter = it
                bottomSheet = BottomSheetFragment.newInstance(it, delegate = this@FilesTabFragment)
                bottomSheet?.show(parentFragmentManager, "fileOptionsList")
            }
        }
    }

    override fun didTapAttachFileButton() {
        // Lets the user pick any openable document of any MIME type. The result returns to
        // onActivityResult under request code 7.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }

        startActivityForResult(intent, 7)
    }

    /**
     * Retry from the error view: it shows the spinner and fetches again without resetting the
     * page.
     */
    override fun didTapActionButton() {
        fetchFiles()
    }

    override fun didCancelBottomSheet() {
        // Only staff in an appointment view send visibility changes. Example: participants with
        // ids 1, 2 and 3 and visibleTo [2] send visible [2] and hidden [1, 3]. Participants
        // without an id are left out of both lists. A success reloads from page 1.
        if (viewType is ViewType.APPOINTMENT && userProvider.getLoggedInUser()?.isPatient != true) {
            fileOptionsSheetAdapter?.let {
                it.attachment?.let { attachment ->
                    context?.let { context ->
                        val visibleToIds = it.visibleTo?.mapNotNull { it.id } ?: emptyList()
                        val hiddenFromIds =
                            appointment?.participants?.filter { !visibleToIds.contains(it.id) }
                                ?.mapNotNull { it.id } ?: emptyList()
                        attachmentService.updateAppointmentAttachmentVisibility(
                            attachment.id,
                            visibleToIds,
                            hiddenFromIds
                        ) { result ->
                            if (result.isSuccess) {
                                result.getOrThrow()
                                fetchFiles(removeOldFiles = true)
                            }

                            result.exceptionOrNull()?.let {
                                displayAlert()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun didTapDeleteFile(attachment: Attachment) {
        bottomSheet?.dismiss()
        context?.let {context->
            val completion: (Result<Unit>) -> Unit = { result ->
                if (result.isSuccess) {
                    result.getOrThrow()
                    val string = context.getString(R.string.file_deleted)
                    displaySnackbar(string, SnackbarType.SUCCESS)

                    delegate?.didDeleteFile()
                    fetchFiles(removeOldFiles = true)
                }

                result.exceptionOrNull()?.let {
                    displayAlert(R.string.remove_file_error)
                }
            }
            // A file with no appointment is deleted from the contact through the roster service;
            // otherwise it goes through the attachment service. Both share the completion, which
            // on success confirms the deletion, tells the delegate and reloads from page 1.
            if (attachment.appointment == null) {
                rosterService.deleteAttachementFromContact(
                    attachment.id,
                    completion
                )
            } else {
                attachmentService.deleteAttachment(attachment.id, completion)
            }
        }
    }
}
