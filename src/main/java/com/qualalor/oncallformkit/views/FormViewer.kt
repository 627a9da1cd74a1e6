package com.qualalor.oncallformkit.views

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.api.RequestClient
import com.qualalor.oncallformkit.api.SignError
import com.qualalor.oncallformkit.compose.DefaultOnCallTheme
import com.qualalor.oncallformkit.compose.FormBottomView
import com.qualalor.oncallformkit.compose.FormBottomViewDelegate
import com.qualalor.oncallformkit.databinding.FormViewerBinding
import com.qualalor.oncallformkit.helpers.FilePickerHelper
import com.qualalor.oncallformkit.helpers.ResponseStatus
import com.qualalor.oncallformkit.helpers.displayAlert
import com.qualalor.oncallformkit.helpers.displaySnackbar
import com.qualalor.oncallformkit.helpers.hideKeyboard
import com.qualalor.oncallformkit.models.Answer
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.OnCallParticipant
import com.qualalor.oncallformkit.views.adapters.FormViewerAdapter
import com.qualalor.oncallformkit.views.adapters.FormViewerAdapterDelegate
import com.qualalor.oncallformkit.views.sheets.AssignFormSheetAdapter
import com.qualalor.oncallformkit.views.sheets.AssignFormSheetAdapterDelegate
import com.qualalor.oncallformkit.views.sheets.BottomSheetFragment
import com.qualalor.oncallformkit.views.viewmodels.FormViewerViewModel
import java.io.Serializable

/**
 * An Activity to load or assign forms.
 *
 * Business logic and networking are performed in the [viewModel]
 */
class FormViewer : AppCompatActivity(), FormViewerAdapterDelegate, FormBottomViewDelegate, AssignFormSheetAdapterDelegate {

    internal lateinit var viewModel : FormViewerViewModel

    private lateinit var binding: FormViewerBinding
    private lateinit var observer : FilePickerHelper

    private var uploadCallback : ValueCallback<Array<Uri>>? = null
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity reaches STARTED. Every outcome answers uploadCallback and clears it.
     * Answering with null cancels the WebView request so the page can open the chooser again.
     */
    private val chooseFileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val uri: Uri? = data?.data

                if (uri != null) {
                    uploadCallback?.onReceiveValue(arrayOf(uri))
                    uploadCallback = null
                } else {
                    uploadCallback?.onReceiveValue(null)
                    uploadCallback = null
                }

            } else {
                uploadCallback?.onReceiveValue(null)
                uploadCallback = null
            }

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (intent.getBundleExtra(BUNDLE)?.getSerializable(MODE) as? Mode)?.let { mode ->
            RequestClient.token = intent.getBundleExtra(BUNDLE)?.getString(AUTH_TOKEN)
            RequestClient.domain = intent.getBundleExtra(BUNDLE)?.getString(DOMAIN) ?: ""

            viewModel = FormViewerViewModel(this, mode)

            binding = FormViewerBinding.inflate(layoutInflater)
            setContentView(binding.root)

            binding.formRecyclerView.layoutManager = LinearLayoutManager(this)
            binding.webView.webViewClient = object : WebViewClient() {

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val uri = try {
                        url.toUri()
                    } catch (e: NullPointerException) {
                        // Returning false lets the WebView load the URL normally.
                        return false
                    }

                    // Only this scheme and host are treated as the end of a web form. A status
                    // other than SUCCESS, including a missing one, counts as a skip. Returning
                    // true keeps the WebView from loading the custom-scheme URL itself.
                    if ("${uri.scheme}://${uri.host}" == "oncallmobile://forms") {
                        if (uri.getQueryParameter("status") == ResponseStatus.SUCCESS.value) {
                            viewModel.completedAtLeastOneForm = true
                            loadNextForm()

                        } else {
                            viewModel.skippedAtLeastOneForm = true
                            loadNextForm()
                        }

                        return true
                    }

                    return false
                }
            }

            binding.webView.webChromeClient = object : WebChromeClient() {

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    super.onShowFileChooser(webView, filePathCallback, fileChooserParams)

                    var security = false

                    try {

                        fileChooserParams?.createIntent()?.let {

                            it.addCategory(Intent.CATEGORY_OPENABLE)
                            it.type = "*/*"

                            chooseFileLauncher.launch(it)
                            // Launch delivers its result later on the main thread, so storing the
                            // callback after launch still precedes the result handler.
                            uploadCallback = filePathCallback
                            security = true
                        }

                    } catch (e: ActivityNotFoundException) {
                    }

                    // True only when a chooser intent was actually launched. If createIntent()
                    // gives null or no activity handles it, false is returned and filePathCallback
                    // is not kept.
                    return security
                }
            }

            binding.webView.settings.domStorageEnabled = true
            binding.webView.settings.javaScriptEnabled = true

            @Suppress("DEPRECATION")
            binding.webView.settings.allowFileAccess = true

            // Created in onCreate because it registers with activityResultRegistry. It must exist
            // before setup(), which hands it to the native form adapter.
            observer = FilePickerHelper(activityResultRegistry)
            lifecycle.addObserver(observer)

            // Drawn before forms finish loading so the bottom bar reflects the loading state.
            updateBottomView()

            viewModel.loadForms {
                it.onSuccess {
                    viewModel.currentForm?.let { form ->
                        setup(form)
                    }

                }.onFailure {
                    it.localizedMessage?.let { message ->
                        displayAlert(message = message)
                    }
                }
            }

        } ?: run {
            close()
        }
    }

    override fun onBackPressed() {
        // Back only leaves while there are no forms and none are being fetched. Otherwise it just
        // hides the keyboard, so the form is left through the skip or submit buttons.
        if (viewModel.forms.isEmpty() && !viewModel.fetchingForms) {
            super.onBackPressed()

        } else {
            hideKeyboard()
        }
    }

    /**
     * Shows either the native list or the WebView for the form, never both.
     */
    private fun setup(form : Form) {

        if (form.canBeOpenedNatively) {
            binding.formRecyclerView.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE

            val adapter = FormViewerAdapter(this, form, observer)
            adapter.pendingResponses = viewModel.responses
            adapter.delegate = this
            binding.formRecyclerView.adapter = adapter

        } else {
            binding.webView.visibility = View.VISIBLE
            binding.formRecyclerView.visibility = View.GONE

            viewModel.getWebViewUrl(form.id) { result ->

                result.onSuccess {
                    // first is the URL and second is the map of extra request headers.
                    binding.webView.loadUrl(it.first, it.second)
                }.onFailure { error ->
                    error.localizedMessage?.let { message ->
                        displayAlert(message = message)
                    }
                }
            }
        }

        updateBottomView()
    }

    override fun didSelectAnswer(questionNumber: Int, answer: Answer?) {
        viewModel.setResponse(questionNumber, answer)

        (binding.formRecyclerView.adapter as? FormViewerAdapter)?.pendingResponses = viewModel.responses

        updateBottomView()
    }

    override fun didTapAssignSubmitButton() {
        when (viewModel.mode) {
            is Mode.ASSIGN -> {

                viewModel.currentForm?.let { currentForm ->
                    val participants = (viewModel.mode as Mode.ASSIGN).participants

                    val adapter = AssignFormSheetAdapter(this, participants, currentForm)

                    adapter.delegate = this
                    bottomSheet = BottomSheetFragment(adapter)
                    bottomSheet.show(supportFragmentManager, "assignFormList")
                }
            }

            else -> {
                if (viewModel.isSubmitButtonEnabled()) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.ocf_is_all_info_correct)
                        .setMessage(R.string.ocf_confirm_submission)
                        .setPositiveButton(R.string.ocf_submit_form) { _, _ ->

                            viewModel.submitFormAndOrSignature(lifecycleScope) { result ->

                                result.onSuccess {
                                    viewModel.completedAtLeastOneForm = true
                                    goToNextFormOrClose()
                                }

                                // A SignError still advances to the next form once its alert is
                                // dismissed. Any other error keeps the user on the current form.
                                result.exceptionOrNull()?.let { error ->

                                    // Show the signing error, then move on to the next form
                                    if (error is SignError) {
                                        displayAlert(title = error.title, message = error.message, positiveButtonHandler = ::goToNextFormOrClose, cancelHandler = ::goToNextFormOrClose)

                                    } else {
                                        error.localizedMessage?.let { message ->
                                            displayAlert(message = message)
                                        }
                                    }
                                }
                            }


                        }
                        .setNegativeButton(R.string.ocf_continue_editing, null)
                        .show()

                } else {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.ocf_missed_required_question)
                        .setMessage(R.string.ocf_go_back_and_complete_form)
                        .setPositiveButton(R.string.ocf_ok, null)
                        .show()
                }
            }
        }
    }

    fun goToNextFormOrClose() {
        if (viewModel.currentFormIsLastForm) {
            close()
        } else {
            loadNextForm()
        }
    }

    override fun didTapSkipFormButton() {
        // In these states nothing is lost by leaving, so the viewer closes without a prompt and
        // without marking a skip.
        if (viewModel.getFormState() == FormViewerViewModel.FormState.VIEW_ONLY || viewModel.getFormState() == FormViewerViewModel.FormState.SUBMITTED || viewModel.mode == Mode.ALL_FORMS) {
            close()

        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.ocf_form_incomplete)
                .setMessage(R.string.ocf_skip_this_form_prompt)
                .setPositiveButton(R.string.ocf_skip_form) { _, _ ->
                    viewModel.skippedAtLeastOneForm = true
                    // Skipping the last form ends the viewer instead of loading another.
                    if (viewModel.currentFormIsLastForm) {
                        close()
                    } else {
                        loadNextForm()
                    }
                }
                .setNegativeButton(R.string.ocf_continue_editing, null)
                .show()
        }
    }

    override fun didTapSkipAllOptionalFormButton() {

        // Marks a skip and closes the whole viewer, leaving any remaining forms unopened.
        AlertDialog.Builder(this)
            .setTitle(R.string.ocf_skip_all_optional_forms_question)
            .setMessage(R.string.ocf_skip_optional_form_warning)
            .setPositiveButton(R.string.ocf_skip_all) { _, _ ->
                viewModel.skippedAtLeastOneForm = true
                close()
            }
            .setNegativeButton(R.string.ocf_cancel, null)
            .show()
    }

    override fun didDownloadFile(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun didTapFullScreenButton(view : View) {
        binding.fullScreenContainer.visibility = View.VISIBLE
        // addView throws if the view still has a parent, so the caller must detach it first.
        // didTapMinimizeScreenButton reverses this.
        binding.fullScreenContainer.addView(view)
    }

    override fun didTapMinimizeScreenButton(view : View) {
        binding.fullScreenContainer.removeView(view)
        binding.fullScreenContainer.visibility = View.GONE
    }

    override fun showFailedToSubmitSignatureError() {
        displayAlert(message = getString(R.string.ocf_failed_submit_signature_reattempt))
    }

    /**
     * At the last form this closes, so callers never ask the view model to go past the end.
     */
    private fun loadNextForm() {
        if (viewModel.currentFormIsLastForm) {
            close()
        } else {
            viewModel.loadNextForm { result ->

                result.onSuccess {
                    viewModel.currentForm?.let { nextForm ->
                        setup(nextForm)
                    }
                }.onFailure {
                    it.localizedMessage?.let { message ->
                        displayAlert(message = message)
                    }
                }
            }
        }
    }

    /**
     * Assigned only when the assign sheet is shown in ASSIGN mode.
     */
    private lateinit var bottomSheet  : BottomSheetFragment

    private fun updateBottomView() {
        // Each call replaces the composed content with values read from viewModel at that moment.
        // It must run again after any state change that should show.
        binding.bottomView.setContent {
            DefaultOnCallTheme {
                FormBottomView(
                    viewModel.getBottomViewTitle(),
                    viewModel.getBottomViewSubtitle(),
                    viewModel.getSubmitButtonText(),
                    viewModel.getSecondaryButtonText(),
                    viewModel.isSubmitButtonEnabled(),
                    viewModel.isSubmitButtonHidden(),
                    viewModel.isSkipFormButtonHidden(),
                    viewModel.isLoading(),
                    this@FormViewer
                )
            }
        }
    }

    /**
     * Always reports RESULT_OK. The real outcome travels in the RESULT extra.
     */
    private fun close() {
        val intent = Intent().apply {
            putExtra(RESULT, viewModel.getCompletionResult())
        }

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun didTapAssignForm(participants: List<OnCallParticipant>) {
        viewModel.assignForm(participants) {
            it.onSuccess {
                // A successful assignment finishes right away with assignedForm. A failure only
                // shows a snackbar and stays open.
                val intent = Intent().apply {
                    putExtra(RESULT, CompletionResult.assignedForm)
                }

                setResult(RESULT_OK, intent)
                finish()
            }.onFailure {
                it.localizedMessage?.let { message ->
                    displaySnackbar(message = message)
                }
            }
        }
    }

    /**
     * Serializable because it is passed through a Bundle and read back with getSerializable.
     */
    sealed class Mode : Serializable {
        object ALL_FORMS  : Mode()
        class PREVIEW(val formId : Int) : Mode()
        class SPECIFIC(val formId: Int) : Mode()
        class ASSIGN(val formId: Int, val participants: List<OnCallParticipant>) : Mode()
    }

    /**
     * Returned to the caller in the RESULT extra of the finishing intent.
     */
    enum class CompletionResult {
        completedAllForms,
        skippedSomeForms,
        assignedForm,
        exit,
        noForms
    }

    companion object {

        /**
         * MODE, AUTH_TOKEN and DOMAIN are keys inside the Bundle sent under BUNDLE. RESULT is a
         * key in the result intent.
         */
        const val MODE = "MODE"
        const val RESULT = "RESULT"
        const val BUNDLE = "BUNDLE"

        const val AUTH_TOKEN = "AUTH_TOKEN"
        const val DOMAIN = "DOMAIN"

        @Suppress("MemberVisibilityCanBePrivate")
        var debug = false
    }
}
