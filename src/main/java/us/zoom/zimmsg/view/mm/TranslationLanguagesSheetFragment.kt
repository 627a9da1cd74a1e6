/*
 * Shows the available translation languages in a bottom sheet that opens at full height. In
 * onViewCreated it gets a TranslationViewModel from a repository-backed factory, binds the views
 * and fills the list, marking the selected language. Back and close only dismiss the sheet.
 * Tapping a language row sends telemetry, stores the language in the view model and then
 * dismisses.
 */
package us.zoom.zimmsg.view.mm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationServiceImpl
import us.zoom.zmsg.repository.TranslationRepositories
import us.zoom.zmsg.util.telemetry.ChatInteractTelemetry
import us.zoom.zmsg.view.adapter.TranslationLanguageAdapter
import us.zoom.zmsg.viewmodel.TranslationViewModel
import us.zoom.zmsg.viewmodel.factory.ChatRepoViewModelFactory

class TranslationLanguagesSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Null until onViewCreated. It is scoped to the activity, so other screens in the same
     * activity get the same instance and see the chosen language.
     */
    private var viewModel: TranslationViewModel? = null
    private lateinit var backBtn: View
    private lateinit var closeBtn: View
    private lateinit var translationAdapter: TranslationLanguageAdapter

    private lateinit var translationLanguagesList: RecyclerView

    companion object {
        const val TAG = "TranslationLanguagesSheetFragment"
        fun newInstance(): TranslationLanguagesSheetFragment {
            return TranslationLanguagesSheetFragment()
        }

    }

    /**
     * setStyle has to run before onCreateDialog; that is how this.theme there picks up the
     * transparent dialog style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,
            R.style.ZMDialog_Material_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(this.requireContext(), this.theme)
        // The bottom sheet's container view can only be found after the dialog is shown, so
        // expanding is deferred to the show listener.
        dialog.setOnShowListener { di -> expandBottomSheet(di) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.zm_mm_translation_fragment, container, false)
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        // Uses the Material library's internal id for the sheet container; when it is not found
        // the sheet keeps its default height and state.
        val bottomSheetInternal = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
            matchParentHeight(bottomSheetInternal)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Without MATCH_PARENT, the expanded sheet would only be as tall as its content instead of
     * filling the window.
     */
    private fun matchParentHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnClose -> {
                dismiss()
            }

            R.id.btnBack -> {
                dismiss()
            }
            // The adapter gets this fragment as its listener, so its rows send their clicks here.
            // Each row's tag must hold the language as a String, or the cast throws a
            // ClassCastException.
            R.id.language_layout -> {
                val lang =  view.tag as String
                ChatInteractTelemetry.sendChatInteractSrc109Sub31Evt184(MessengerModule.getInstance())
                viewModel?.setSelectedLanguage(lang)
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val repositoriesRepo = TranslationRepositories
        val messengerInst = MessengerModule.getInstance()
        val navigationService = NavigationServiceImpl.getInstance()
        val repository = repositoriesRepo.getTranslationRepository(messengerInst, navigationService)
        val repositoryFactory = ChatRepoViewModelFactory(repository)
        // The activity-scoped provider returns the existing view model if one already exists, and
        // the factory is only used to build it the first time.
        viewModel = ViewModelProvider(this.requireActivity(), repositoryFactory).get(TranslationViewModel::class.java)
        // The view lookups must run before setupAdapter, because that method sets the adapter on
        // the lateinit list field.
        bindViews(view)
        setupAdapter()
    }

    private fun setupAdapter() {
        viewModel?.run {
            val languageList = this.getLanguages()
            val selectedLanguage = this.getSelectedLanguage()

            // Looks up the entry for the currently selected language; if there is none, no row is
            // marked as selected.
            languageList[selectedLanguage]?.apply {
                this.setSelected(true)
            }

            // Creates a new adapter on each call and passes it the language data plus this
            // fragment as its click listener.
            translationAdapter = TranslationLanguageAdapter(languageList,this@TranslationLanguagesSheetFragment)
            translationLanguagesList.adapter = translationAdapter

        }
    }

    private fun bindViews(view: View) {
        translationLanguagesList = view.findViewById(R.id.translation_targets_recycle_view)
        backBtn = view.findViewById(R.id.btnBack)
        closeBtn = view.findViewById(R.id.btnClose)
        backBtn.setOnClickListener(this)
        closeBtn.setOnClickListener(this)
    }

}
