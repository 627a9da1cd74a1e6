/*
 * Shows a list of forms that the user can narrow with three filter pills and a search field, then
 * acts on a tapped form according to the mode. onViewCreated builds the view model from the mode
 * stored in the arguments, wires the pills, search field and list adapter to this fragment, and
 * starts the fetch. Each filter or search call goes to the view model first and is followed by
 * notifyDataSetChanged on the list. The binding exists only between onCreateView and
 * onDestroyView, so every use goes through a null check.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.FormService
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel
import ca.qualalor.oncallhealthandroid.components.OCTextField
import ca.qualalor.oncallhealthandroid.components.OCTextFieldDelegate
import ca.qualalor.oncallhealthandroid.components.PillDelegate
import ca.qualalor.oncallhealthandroid.databinding.SelectFormViewBinding
import ca.qualalor.oncallhealthandroid.fragments.OCFragment
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import com.qualalor.oncallformkit.models.Form
import org.koin.android.ext.android.inject

class SelectFormView() : OCFragment(), PillDelegate, OCTextFieldDelegate, AssignFormAdapterDelegateV2 {
    /** The mode is kept in the arguments, so a view that the framework recreates has it too. */
    constructor(mode: AssignFormViewModel.Mode) : this() {
        // The key is the simple name of the Mode class, which the mode property reads back with
        // the same expression.
        arguments = Bundle().apply { putParcelable(AssignFormViewModel.Mode::class.java.simpleName, mode) }
    }

    /**
     * Read on first access; the !! throws if the arguments lack the mode, and requireArguments
     * throws if there are no arguments at all.
     */
    val mode: AssignFormViewModel.Mode by lazy {
        requireArguments().getParcelable<AssignFormViewModel.Mode>(AssignFormViewModel.Mode::class.java.simpleName)!!
    }
    /**
     * Set to null in onDestroyView so the fragment does not hold the view tree after it is gone;
     * callbacks that arrive later then do nothing.
     */
    private var binding: SelectFormViewBinding? = null
    /**
     * Set only inside onViewCreated when a context is present; any use before that throws because
     * the property is lateinit.
     */
    private lateinit var viewModel: ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel
    /**
     * Receives card taps in appointment mode and every preview tap; while it is null those taps
     * are dropped.
     */
    var delegate: SelectFormViewDelegate? = null

    private val formService: FormService by inject()
    private val userProvider: UserProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SelectFormViewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no context, all setup is skipped and viewModel stays uninitialised.
        context?.let {
            viewModel =
                ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel(
                    it,
                    formService,
                    mode
                )
            binding?.viewAllPill?.configure(
                getString(R.string.view_all),
                ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.ViewState.VIEW_ALL.value
            )
            binding?.internalPill?.configure(
                getString(R.string.internal_forms),
                ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.ViewState.INTERNAL.value
            )
            binding?.participantPill?.configure(
                getString(R.string.participant_forms),
                ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.ViewState.PARTICIPANTS.value
            )
            binding?.viewAllPill?.pillSelected = true

            binding?.viewAllPill?.delegate = this
            binding?.internalPill?.delegate = this
            binding?.participantPill?.delegate = this

            binding?.search?.delegate = this
            binding?.search?.configure(
                OCTextField.Style.BOX(null),
                null,
                getString(R.string.search_forms),
                R.drawable.ic_search
            )

            // The adapter is built over viewModel.filteredForms; after each fetch or filter the
            // fragment calls notifyDataSetChanged rather than giving it a new list.
            val adapter = AssignFormAdapterV2(it, userProvider, viewModel.filteredForms).apply {
                delegate = this@SelectFormView
            }

            binding?.formList?.layoutManager = LinearLayoutManager(context)
            binding?.formList?.adapter = adapter
            binding?.close?.setOnClickListener {
                activity?.finish()
            }

            fetchForms()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The callback's Boolean marks success; the spinner hides either way, and the snackbar is
     * shown only while the fragment is still added, so getString has a context.
     */
    private fun fetchForms() {
        viewModel.fetchForms {
            binding?.listLoadingSpinner?.visibility = View.GONE
            if (it) {
                binding?.formList?.adapter?.notifyDataSetChanged()
            } else if (isAdded) {
                displaySnackbar(getString(R.string.unexpected_error))
            }
        }
    }

    /**
     * Runs after didTapPill has set viewState, so the filter sees the new state.
     */
    private fun filterForms() {
        viewModel.filterForms()
        binding?.formList?.adapter?.notifyDataSetChanged()
    }

    /**
     * Identifiers are the ViewState value strings given to the pills in onViewCreated, and each
     * branch leaves exactly one pill selected. An unknown identifier changes nothing but still
     * refilters.
     */
    override fun didTapPill(identifier: String) {
        when (identifier) {
            ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.ViewState.VIEW_ALL.value -> {
                binding?.viewAllPill?.pillSelected = true
                binding?.internalPill?.pillSelected = false
                binding?.participantPill?.pillSelected = false

                viewModel.viewState =
                    ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.ViewState.VIEW_ALL
            }

            ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.ViewState.INTERNAL.value -> {
                binding?.viewAllPill?.pillSelected = false
                binding?.internalPill?.pillSelected = true
                binding?.participantPill?.pillSelected = false

                viewModel.viewState =
                    ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.ViewState.INTERNAL
            }

            ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.ViewState.PARTICIPANTS.value -> {
                binding?.viewAllPill?.pillSelected = false
                binding?.internalPill?.pillSelected = false
                binding?.participantPill?.pillSelected = true

                viewModel.viewState =
                    ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.ViewState.PARTICIPANTS
            }
        }
        filterForms()
    }

    /**
     * Each text change refilters by the query; the text may be null.
     */
    override fun onTextChanged(text: String?) {
        viewModel.filterFormsBasedOnSearchQuery(text)
        binding?.formList?.adapter?.notifyDataSetChanged()
    }

    /**
     * In roster mode the form is assigned here and, on success, the activity finishes with
     * RESULT_OK; the result is read only after the loading toast has hidden. In appointment mode
     * the form and the mode's participants go to the delegate instead.
     */
    override fun didTapCard(form: Form) {
        when (viewModel.mode) {
            is ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.Mode.ROSTER -> {
                binding?.loadingToast?.show()
                viewModel.assignFormToRosterContact(form) { result ->
                    binding?.loadingToast?.hide {
                        result.onSuccess {
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        }

                        result.onFailure { displaySnackbar(getString(R.string.unexpected_error)) }
                    }
                }
            }

            is ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel.Mode.APPOINTMENT -> {
                delegate?.didTapCard(
                    form,
                    (viewModel.mode as AssignFormViewModel.Mode.APPOINTMENT).participants
                )
            }
        }
    }

    /**
     * Previews are always left to the delegate.
     */
    override fun didTapPreviewButton(formId: Int) {
        delegate?.didTapPreviewButton(formId)
    }
}
