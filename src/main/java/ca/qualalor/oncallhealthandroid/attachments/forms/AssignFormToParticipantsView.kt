/*
 * Shows a searchable participant list for assigning a form, with a submit button enabled only
 * while at least one participant is selected. The adapter reports selection changes back here.
 * Typing in the search field refilters the view model's participant list and redraws the list.
 * Submitting shows a loading toast and passes the selected URLs to the view model with the
 * injected form service. On success, once the toast hides, the activity finishes with RESULT_OK;
 * on failure a snackbar appears. Back taps go to the delegate, while close finishes the activity.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.FormService
import ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormToParticipantsViewModel
import ca.qualalor.oncallhealthandroid.components.OCTextField
import ca.qualalor.oncallhealthandroid.components.OCTextFieldDelegate
import ca.qualalor.oncallhealthandroid.databinding.AssignFormToParticipantsViewBinding
import ca.qualalor.oncallhealthandroid.fragments.OCFragment
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import org.koin.android.ext.android.inject

class AssignFormToParticipantsView() : OCFragment(), OCTextFieldDelegate, AssignFormToParticipantsAdapterDelegate {
    /**
     * Not kept in the arguments: a view that the framework recreates after a rotation has none and
     * shows nothing until the activity, on start, goes back to form selection.
     */
    lateinit var viewModel: AssignFormToParticipantsViewModel

    /**
     * Sets the view model directly; the no-argument constructor is what the framework uses when it
     * recreates the fragment.
     */
    constructor(viewModel: AssignFormToParticipantsViewModel) : this() {
        this.viewModel = viewModel
    }

    private var binding: AssignFormToParticipantsViewBinding? = null
    private lateinit var adapter: AssignFormToParticipantsAdapter
    private val formService: FormService by inject<FormService>()

    var delegate: AssignFormToParticipantsViewDelegate? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returning no view skips inflation, and Android then does not call onViewCreated, so the
        // uninitialized view model is never read.
        if (!::viewModel.isInitialized) return null
        binding = AssignFormToParticipantsViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let { context ->
            adapter = AssignFormToParticipantsAdapter(context, viewModel.filteredParticipants).apply {
                delegate = this@AssignFormToParticipantsView
            }
            binding?.participantList?.layoutManager = LinearLayoutManager(getContext())
            binding?.participantList?.adapter = adapter
            binding?.search?.delegate = this
            binding?.search?.configure(
                style = OCTextField.Style.BOX(null),
                placeholder = getString(R.string.search_participants),
                iconResourceId = R.drawable.ic_search,
            )
            binding?.backButton?.textView?.setText(R.string.back)
            binding?.submitButton?.setText(viewModel.getSubmitButtonTitle())
            binding?.title?.setText(viewModel.getTitle())
            binding?.subtitle?.setText(viewModel.getSubtitle())
            binding?.backButton?.button?.setOnClickListener {
                delegate?.didTapBackButton()
            }

            binding?.close?.setOnClickListener {
                activity?.finish()
            }

            binding?.submitButton?.setButtonOnClickListener {
                binding?.loadingToast?.show()
                // The selection is copied to a list at tap time, so later taps do not change the
                // request in flight.
                viewModel.assignForm(formService, adapter.selectedParticipantUrls.toList()) { success ->
                    binding?.loadingToast?.hide {
                        if (success) {
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        } else {
                            displaySnackbar(getString(R.string.unexpected_error))
                        }
                    }
                }
            }

            // Sets the starting state, so the submit button is disabled while no participant is
            // selected.
            didUpdateSelectedParticipants()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes the safe calls in pending callbacks do nothing after the view
        // is gone.
        binding = null
    }

    override fun onTextChanged(text: String?) {
        viewModel.filterFormsBasedOnSearchQuery(text)
        adapter.notifyDataSetChanged()
    }

    override fun didUpdateSelectedParticipants() {
        // Runs after every selection change the adapter reports, and once at setup.
        binding?.submitButton?.let { it.isEnabled = adapter.selectedParticipantUrls.isNotEmpty() }

    }
}
