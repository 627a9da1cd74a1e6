/*
 * Roster list tab. It loads contacts from RosterService into a RosterListAdapter, under a Compose
 * header with search, add-contact and help buttons. Fetches run one at a time: calls made during a
 * fetch are collapsed into a single queued fetch. A tapped contact goes to the split-view delegate
 * on tablets, which also highlights the row through RosterRow.selectedRow, or opens
 * RosterPagerFragmentWrapper on phones. The list refetches on resume, after a successful add, and
 * when the pager reports a delete or an update through the host.
 */
package ca.qualalor.oncallhealthandroid.roster

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.compose.components.Header
import ca.qualalor.oncallhealthandroid.compose.components.HeaderIconButton
import ca.qualalor.oncallhealthandroid.compose.ui.theme.WhitelabelTheme
import ca.qualalor.oncallhealthandroid.components.RosterRow
import ca.qualalor.oncallhealthandroid.databinding.TabRosterBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.fragments.OCFragment
import ca.qualalor.oncallhealthandroid.help.OnCallAdaActivity
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.helpers.isTablet
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.models.getProvider
import com.qualalor.oncallformkit.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

private const val DELAY_MS = 1000L

class RosterTabFragment: OCFragment(), RosterListAdapterDelegate {
    /**
     * Koin lazy injections, resolved on first access rather than at construction.
     */
    private val rosterService by inject<RosterService>()
    private val userProvider by inject<UserProvider>()
    private val whitelabelHelper by inject<WhitelabelHelper>()

    /**
     * Assigned in onCreateView before the first fetchContacts call, because the fetch callback
     * writes into it.
     */
    private lateinit var mRosterListAdapter: RosterListAdapter

    /**
     * Null between onDestroyView and the next onCreateView. Every use goes through ?., so a fetch
     * that returns after the view is gone skips the spinner and list visibility changes.
     */
    private var binding: TabRosterBinding? = null

    var delegate: RosterTabFragmentDelegate? = null
    /**
     * Together these three fields keep one request in flight with at most one queued behind it.
     * Each queued call overwrites mPendingSearchText, so only the last caller's text is fetched.
     * Example: while a fetch runs, calls with "an" and then null leave one queued fetch with null.
     */
    private var mIsFetching:Boolean = false
    private var mHasPendingFetch: Boolean = false
    private var mPendingSearchText: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TabRosterBinding.inflate(inflater, container, false)

        mRosterListAdapter = RosterListAdapter(emptyList(), requireContext(), userProvider, this)
        binding?.rvRoster?.adapter = mRosterListAdapter
        binding?.rvRoster?.layoutManager = LinearLayoutManager(context)

        fetchContacts()

        binding?.header?.setContent {
            WhitelabelTheme(whitelabelHelper = whitelabelHelper) {
                val coroutineScope = rememberCoroutineScope()
                // remember keeps the debounce job, filter text and filter visibility across
                // recompositions. They start fresh if the header leaves composition.
                val job = remember { mutableStateOf<Job?>(null) }
                val filterText = remember { mutableStateOf("") }
                val showFilter = remember { mutableStateOf(false) }
                // Typing and toggling the filter both go through filterContacts. A toggle clears
                // the text first, so after the debounce the list is refetched with an empty
                // string, not null.
                Header(
                    title = getString(R.string.t_roster),
                    iconButtons = listOf(
                        HeaderIconButton(R.drawable.ic_search) {
                            showFilter.value = true
                        },
                        HeaderIconButton(R.drawable.ic_plus) {
                            val intent = Intent(context, CreateRosterContactActivity::class.java)
                            // The result comes back through onActivityResult under
                            // REQUEST_ADD_CONTACT.
                            startActivityForResult(intent, REQUEST_ADD_CONTACT)
                        },
                        HeaderIconButton(R.drawable.ic_question_circle) {
                            startActivity(Intent(context, OnCallAdaActivity::class.java))
                        }
                    ),
                    filterPlaceholderRes = R.string.search_roster,
                    filterText = filterText.value,
                    showFilter = showFilter.value,
                    onFilterTextChange = { newValue ->
                        filterText.value = newValue
                        filterContacts(coroutineScope, job, filterText)
                    },
                    onShowFilterChange = { newValue ->
                        showFilter.value = newValue
                        filterText.value = ""
                        filterContacts(coroutineScope, job, filterText)
                    }
                )
            }
        }

        return binding?.root
    }

    // Debounces the search: cancels the pending fetch and fetches again after one second
    private fun filterContacts(coroutineScope: CoroutineScope, job: MutableState<Job?>, filterText: MutableState<String>) {
        job.value?.cancel()
        job.value = coroutineScope.launch {
            // The text is read when the delay ends, not at launch, so the fetch uses the latest
            // value. The scope comes from rememberCoroutineScope, so a waiting search is cancelled
            // when the header leaves composition.
            delay(1_000L)
            fetchContacts(filterText.value)
        }
    }

    private fun fetchContacts(searchText: String? = null, completion: (() -> Unit)? = null) {
        // A call made while another fetch is running keeps its search text and is fetched when the
        // running fetch returns. On first display the onCreateView fetch is usually still running
        // when onResume calls this.
        if(mIsFetching) {
            mPendingSearchText = searchText
            mHasPendingFetch = true
            return
        }
        mIsFetching = true

        // The spinner stands in for the list until the callback swaps them back, on success or
        // failure.
        binding?.loadingSpinner?.visibility = View.VISIBLE
        binding?.rvRoster?.visibility = View.GONE

        // The callback clears mIsFetching before its queued-fetch check, so the replayed call at
        // its end starts a real request instead of queueing itself again.
        rosterService.fetchContacts(searchText) { result ->
            mIsFetching = false

            binding?.loadingSpinner?.visibility = View.GONE
            binding?.rvRoster?.visibility = View.VISIBLE
            result.onSuccess { contacts ->
                mRosterListAdapter.rosterContacts = contacts
                // The whole list is replaced and every row rebound; no diff is computed.
                mRosterListAdapter.notifyDataSetChanged()

                completion?.invoke()
            }

            result.onFailure {
                // isAdded guards getString and the snackbar, since the fragment may be detached by
                // the time the request fails. The completion still runs.
                if (isAdded) displaySnackbar(getString(R.string.unexpected_error))
                completion?.invoke()
            }

            if (mHasPendingFetch) {
                mHasPendingFetch = false
                // The replayed fetch carries the queued search text but no completion.
                fetchContacts(mPendingSearchText)
            }
        }

    }

    fun didDeleteContact() {
        fetchContacts()
        // The shared selection is cleared at once, so rows rebound after the refetch show no
        // highlight.
        RosterRow.selectedRow = null
    }

    // ### Lifecycle

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume with no search text, whatever the filter currently shows.
        fetchContacts()
    }

    // ### Lifecycle Handlers

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only a successful result for the plus button's request code shows the snackbar and
        // refetches; any other result goes to the default handling.
        if (requestCode == REQUEST_ADD_CONTACT && resultCode == Activity.RESULT_OK) {
            displaySnackbar(getString(R.string.contact_added), SnackbarType.SUCCESS)
            fetchContacts()
        } else{
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // ### RosterListAdapterDelegate

    override fun didSelectContact(contact: Contact, selectedRow: Int?, lastSelectedRow: Int?) {
        // Tablet: the split view loads the detail pane, then selectedRow becomes the shared
        // highlight. Both the new and the previous positions are rebound so the old highlight
        // clears. Example: tapping row 4 after row 1 rebinds rows 4 and 1; with no previous
        // selection only row 4 is rebound.
        if(isTablet) {
            delegate?.didSelectContact(contact, userProvider)
            RosterRow.selectedRow = selectedRow
            selectedRow?.let {
                binding?.rvRoster?.adapter?.notifyItemChanged(it)
            }
            lastSelectedRow?.let {
                binding?.rvRoster?.adapter?.notifyItemChanged(it)
            }
        } else {
            // Phone: the contact's provider is looked up by providerId, and if none matches the
            // tap does nothing.
            val user = userProvider.getProvider(contact.providerId)
            if (user != null) {
                val rosterPagerIntent = Intent(context, RosterPagerFragmentWrapper::class.java)
                // These extra keys must match the ones read in
                // RosterPagerFragmentWrapper.onCreate.
                rosterPagerIntent.putExtra("Contact", contact)
                rosterPagerIntent.putExtra(User::class.java.simpleName, user)
                startActivity(rosterPagerIntent)
            }
        }
    }

    // ### RosterListAdapterDelegate Handlers

    fun didUpdateContact() {
        fetchContacts()
    }

    companion object {
        /**
         * The request code passed to startActivityForResult by the plus button and matched in
         * onActivityResult.
         */
        private const val REQUEST_ADD_CONTACT = 25
    }
}
