/*
 * Hosts a two-page pager with forms first and files second, plus a Compose header whose tabs stay
 * in step with the pager. onCreateView reads the appointment and two flags from the arguments
 * written by newInstance, picks a view type for each child fragment and installs the adapter. Page
 * swipes write the selected Tab into remembered Compose state, and tab clicks write that state and
 * move the pager. Change callbacks from both child fragments are forwarded to the delegate, and
 * loading-toast requests go to the bound view.
 */
package ca.qualalor.oncallhealthandroid.attachments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.viewpager.widget.ViewPager
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.attachments.forms.FormsListFragment
import ca.qualalor.oncallhealthandroid.attachments.forms.FormsListFragmentDelegate
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.components.TabData
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.databinding.ActivityAttachmentsBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.files.FilesTabFragment
import ca.qualalor.oncallhealthandroid.files.FilesTabFragmentDelegate
import ca.qualalor.oncallhealthandroid.fragments.OCFragment
import ca.qualalor.oncallhealthandroid.help.OnCallAdaActivity
import ca.qualalor.oncallhealthandroid.models.OnCallAppointment
import ca.qualalor.oncallhealthandroid.models.PendingAppointment
import ca.qualalor.oncallhealthandroid.models.isOwnedBy
import org.koin.android.ext.android.inject

class AttachmentsPager: OCFragment(), FormsListFragmentDelegate, FilesTabFragmentDelegate {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use goes through safe calls
     * and does nothing while no view exists.
     */
    private var binding: ActivityAttachmentsBinding? = null
    /**
     * Assigned by newInstance and receives one combined notification for any form or file change.
     */
    var delegate: AttachmentsPagerDelegate? = null
    private val userProvider: UserProvider by inject()
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityAttachmentsBinding.inflate(inflater, container, false)

        // Extract the required parameters from arguments
        val appointment: OnCallAppointment? = arguments?.getParcelable(APPOINTMENT)
        // Missing arguments fall back to false, so the forms page is shown first and neither child
        // is treated as pending.
        val startInFilesTab: Boolean = arguments?.getBoolean(START_IN_FILES_TAB) ?: false
        val isPending: Boolean = arguments?.getBoolean(IS_PENDING) ?: false

        // With an appointment, the flag passed along is the inverse of isPending, so isPending =
        // true gives APPOINTMENT(id, false). Without one, files are shown for the patient.
        val filesViewType = if (appointment != null) {
            FilesTabFragment.ViewType.APPOINTMENT(appointment.id, !isPending)
        } else {
            FilesTabFragment.ViewType.PATIENT
        }

        // The first matching branch wins. Either the pending flag or a PendingAppointment instance
        // yields the pending view type. Only other non-null appointments get the ownership check
        // against the logged-in user, and null participants become an empty list. No appointment
        // means the standalone tab view.
        val formsViewType = when {
            isPending && appointment != null -> {
                FormsListFragment.ViewType.PendingAppointment(appointment.id)
            }
            appointment is PendingAppointment -> {
                FormsListFragment.ViewType.PendingAppointment(appointment.id)
            }
            appointment != null -> {
                FormsListFragment.ViewType.Appointment(
                    appointment.id,
                    appointment.isOwnedBy(userProvider.loggedInUser),
                    appointment.participants ?: emptyList()
                )
            }
            else -> {
                FormsListFragment.ViewType.Tab.INSTANCE
            }
        }

        // Initialize the adapter
        val filesFragment = FilesTabFragment.newInstance(filesViewType, appointment, this@AttachmentsPager)
        val formsFragment = FormsListFragment.newInstance(formsViewType, this@AttachmentsPager)

        val formsTitle = resources.getString(R.string.forms)
        val filesTitle = resources.getString(R.string.files)

        // List order fixes the page indices, forms at 0 and files at 1. These must match the Tab
        // ordinals used below.
        val pagerAdapter = AttachmentsPagerAdapter(
            listOf(
                Pair(formsFragment, formsTitle),
                Pair(filesFragment, filesTitle)
            ),
            childFragmentManager
        )
        binding?.viewPager?.adapter = pagerAdapter

        binding?.header?.setContent {
            WhitelabelTheme(whitelabelHelper) {
                // Starts on FORMS and is kept across recompositions. The header's selected flags
                // read this value.
                val state = remember { mutableStateOf(Tab.FORMS) }
                // Keyed on Unit, so the listener is registered once when the header first
                // composes, not on each recomposition.
                LaunchedEffect(Unit) {
                    binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                        override fun onPageSelected(position: Int) {
                            // Maps the page index to the Tab constant at the same position; for
                            // example, page 1 selects the second constant.
                            state.value = Tab.values()[position]
                        }

                        override fun onPageScrollStateChanged(state: Int) {}
                    })
                    // Both the state and the pager are set here, and the pager jumps without
                    // animation, so the header and the page agree from the start.
                    if (startInFilesTab) {
                        state.value = Tab.FILES
                        binding?.viewPager?.setCurrentItem(Tab.FILES.ordinal, false)
                    }
                }

                // Each tab click updates the state first, then scrolls the pager with animation.
                // The page listener will report the same tab again.
                Header(
                    title = resources.getString(R.string.document_plural),
                    backButton = HeaderIconButton(
                        icon = R.drawable.ic_chevron_left,
                        onClick = { activity?.onBackPressed() }
                    ),
                    iconButtons = listOfNotNull(
                        HeaderIconButton(
                            icon = R.drawable.ic_question_circle,
                            onClick = { startActivity(Intent(context, OnCallAdaActivity::class.java)) }
                        )
                    ),
                    tabData = listOf(
                        TabData(
                            title = getString(R.string.forms),
                            selected = state.value == Tab.FORMS,
                            onClick = {
                                state.value = Tab.FORMS
                                binding?.viewPager?.setCurrentItem(Tab.FORMS.ordinal, true)
                            }
                        ),

                        TabData(
                            title = getString(R.string.files),
                            selected = state.value == Tab.FILES,
                            onClick = {
                                state.value = Tab.FILES
                                binding?.viewPager?.setCurrentItem(Tab.FILES.ordinal, true)
                            }
                        )
                    )
                )
            }
        }


        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold it after its view is
        // destroyed.
        binding = null
    }
    /**
     * Form edits, file deletions and file attachments all map to the same delegate call.
     */
    override fun didChangeForm() {
        delegate?.onFileOrFormChanged()
    }

    override fun didDeleteFile() {
        delegate?.onFileOrFormChanged()
    }

    override fun didAttachFile() {
        delegate?.onFileOrFormChanged()
    }

    override fun showLoadingToast() {
        binding?.loadingToast?.show()
    }

    /**
     * If the view is gone, the safe call skips hide entirely, so completion is not invoked.
     */
    override fun hideLoadingToast(completion: () -> Unit) {
        binding?.loadingToast?.hide(completion)
    }

    companion object {
        /**
         * Argument keys shared by newInstance, which writes them, and onCreateView, which reads
         * them.
         */
        const val APPOINTMENT = "appointment"
        const val IS_PENDING = "isPending"
        const val START_IN_FILES_TAB = "startInFilesTab"

        /**
         * Packs the appointment and flags into arguments and wraps the lambda in a delegate. The
         * default lambda does nothing, so callers may omit it.
         */
        fun newInstance(appointment: OnCallAppointment?, startInFilesTab: Boolean = false, isPending: Boolean = false, onFileOrFormChanged: () -> Unit = {}): AttachmentsPager {
            val args = Bundle()
            args.putParcelable(APPOINTMENT, appointment)
            args.putBoolean(START_IN_FILES_TAB, startInFilesTab)
            args.putBoolean(IS_PENDING, isPending)
            val fragment = AttachmentsPager()
            fragment.arguments = args
            fragment.delegate = object: AttachmentsPagerDelegate {
                override fun onFileOrFormChanged() {
                    onFileOrFormChanged.invoke()
                }
            }
            return fragment
        }
    }
}
