/*
 * Holds the state behind a form-filling screen. It loads forms according to the viewer mode and
 * keeps a flat `responses` list whose positions match the form's flattened elements, minus a
 * leading page break. On submit it uploads file answers, then sends the answer values, then
 * attaches the signatures. It also derives the form state, button labels and visibility that the
 * screen reads. `setupForm`, reached through `loadForms` or `loadNextForm`, must run before
 * submitting, because the submit path indexes `responses` by element position.
 */
package com.qualalor.oncallformkit.views.viewmodels

import android.content.Context
import android.webkit.CookieManager
import com.qualalor.oncallformkit.R
import com.qualalor.oncallformkit.api.ApiError
import com.qualalor.oncallformkit.api.ApiService
import com.qualalor.oncallformkit.api.RequestClient
import com.qualalor.oncallformkit.api.SignError
import com.qualalor.oncallformkit.helpers.DispatchGroup
import com.qualalor.oncallformkit.models.Answer
import com.qualalor.oncallformkit.models.BasicAnswer
import com.qualalor.oncallformkit.models.FileAnswer
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.models.FormComponent
import com.qualalor.oncallformkit.models.FormComponentType
import com.qualalor.oncallformkit.models.OnCallParticipant
import com.qualalor.oncallformkit.models.SignatureAnswer
import com.qualalor.oncallformkit.models.canSeeFormInOnboarding
import com.qualalor.oncallformkit.models.canSignOrCompleteForm
import com.qualalor.oncallformkit.models.hasOutstandingSignature
import com.qualalor.oncallformkit.models.hasSignature
import com.qualalor.oncallformkit.models.isAdditionalSignerOnCompletedForm
import com.qualalor.oncallformkit.views.FormViewer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FormViewerViewModel(val context: Context, val mode: FormViewer.Mode) {

  /**
   * Computed from the current form and the logged-in user by `getFormState`, and used to choose
   * button labels and visibility.
   */
  enum class FormState {
    INCOMPLETE,
    COMPLETE,
    SUBMITTED,
    VIEW_ONLY,
    PENDING_SIGNATURES
  }

  /**
   * `response` is mutable so callers can change it in place: `setResponse` sets it, and a file
   * upload swaps a `FileAnswer` for a `BasicAnswer`. `isAnswerable` controls which entries count
   * as numbered questions.
   */
  data class FormResponse(val isRequired: Boolean, var response: Answer?, var isAnswerable: Boolean)

  private val apiService = ApiService(context)

  var currentForm: Form? = null
  var forms = emptyList<Form>()
  var fetchingForms = false
  var completedAtLeastOneForm = false
  var skippedAtLeastOneForm = false

  var responses: MutableList<FormResponse> = mutableListOf()

  /**
   * Requires `forms` to be non-empty, because `last()` throws on an empty list.
   */
  val currentFormIsLastForm get() = currentForm == forms.last()

  /**
   * The user is fetched first. On success the branch for `mode` loads one or more forms and passes
   * the first one to `setupForm`. Every completion path also clears `fetchingForms`.
   */
  fun loadForms(completion: (Result<Unit>) -> Unit) {
    fetchingForms = true
    apiService.getUser { result ->
      result.onSuccess {
        when (mode) {
          is FormViewer.Mode.ALL_FORMS -> {
            apiService.getAllForms { result ->
              fetchingForms = false
              result.onSuccess {
                // Puts required forms ahead of optional ones and keeps their relative order,
                // dropping forms the user cannot see. Example: [A optional, B required, C
                // optional] becomes [B, A, C].
                forms = it.filter { it.isRequired && ApiService.loggedInUser.canSeeFormInOnboarding(it) } +
                    it.filter { !it.isRequired && ApiService.loggedInUser.canSeeFormInOnboarding(it) }

                // If no visible form remains, an internal error is reported instead of setting up
                // a form.
                forms.firstOrNull()?.let {
                  setupForm(it, completion)
                } ?: completion(Result.failure(InternalError(context.getString(R.string.ocf_failed_to_load_form))))
              }
              result.onFailure {
                completion(Result.failure(it))
              }
            }
          }

          is FormViewer.Mode.SPECIFIC -> {
            apiService.getForm(mode.formId) { result ->
              fetchingForms = false
              result.onSuccess {
                forms = listOf(it)
                setupForm(it, completion)
              }
              result.onFailure {
                completion(Result.failure(it))
              }
            }
          }

          is FormViewer.Mode.ASSIGN -> {
            // ASSIGN loads the preview endpoint, the same one PREVIEW uses.
            apiService.getFormPreview(mode.formId) { result ->
              fetchingForms = false
              result.onSuccess {
                forms = listOf(it)
                setupForm(it, completion)
              }
              result.onFailure {
                completion(Result.failure(it))
              }
            }
          }

          is FormViewer.Mode.PREVIEW -> {
            apiService.getFormPreview(mode.formId) { result ->
              fetchingForms = false
              result.onSuccess {
                forms = listOf(it)
                setupForm(it, completion)
              }
              result.onFailure {
                completion(Result.failure(it))
              }
            }
          }
        }
      }
      // A failed user fetch ends loading without any form being requested.
      result.onFailure {
        completion(Result.failure(it))
        fetchingForms = false
      }
    }
  }

  /**
   * `indexOf` returns -1 when `currentForm` is null or not in `forms`, so that case sets up the
   * first form. After the last form, `getOrNull` yields null and nothing is set up.
   */
  fun loadNextForm(completion: (Result<Unit>) -> Unit) {
    forms.getOrNull(forms.indexOf(currentForm) + 1)?.let {
      setupForm(it, completion)
    }
  }

  fun submitFormAndOrSignature(scope: CoroutineScope, completion: (Result<Unit>) -> Unit) {
    currentForm?.let { form ->
      val formElements = form.pages.flatten().toMutableList()

      if (formElements.firstOrNull()?.formType == FormComponentType.pageBreak) {
        formElements.removeAt(0)
      }

      // An additional signer on a completed form sends no answers and goes straight to attaching
      // signatures.
      if (ApiService.loggedInUser.isAdditionalSignerOnCompletedForm(form)) {
        scope.launch {
          submitEachSignatureWithSigningPermissions(formElements, completion)
        }
        return
      }

      // Each file upload calls `enter` before it starts and `leave` in both outcomes. `notify`
      // runs once every upload has left, or right away if there are no file answers.
      val group = DispatchGroup()
      var allFilesAttached = true

      formElements.forEachIndexed { index, element ->
        if (element.formType == FormComponentType.file) {
          val value = responses.getOrNull(index)?.response
          if (value is FileAnswer) {
            group.enter()
            apiService.attachFileToForm(form.id, value.fileName, value.value) {
              it.onSuccess {
                // The upload result's string replaces the `FileAnswer`, so that string is the
                // value submitted for that element.
                responses.getOrNull(index)?.response = BasicAnswer(it.toString())
                group.leave()
              }
              it.onFailure {
                allFilesAttached = false
                group.leave()
              }
            }
          }
        }
      }

      group.notify {
        if (allFilesAttached) {
          // Signature answers are left out and unanswered elements stay as nulls. One null is
          // added at the end if the form has a signature. Example: [text "a", signature, number
          // "3"] on a signed form becomes ["a", "3", null].
          val responseValues = responses.filter { it.response !is SignatureAnswer }
            .map { it.response?.value }
            .let { it + if (currentForm.hasSignature()) listOf(null) else listOf() }

          apiService.submitForm(form.id, responseValues) {
            it.onSuccess {
              scope.launch {
                submitEachSignatureWithSigningPermissions(formElements, completion)
              }
            }
            it.onFailure {
              completion(Result.failure(ApiError(context.getString(R.string.ocf_failed_submit_form_reattempt))))
            }
          }
        } else {
          completion(Result.failure(ApiError(context.getString(R.string.ocf_files_failed_upload))))
        }
      }
    } ?: completion(Result.failure(ApiError(context.getString(R.string.ocf_failed_submit_form_reattempt))))
  }

  /**
   * Attaches only signature elements that have a `SignatureAnswer` and where the element's
   * requirement grants signing permission. Indices follow the same trimmed element list as
   * `responses`.
   */
  suspend fun submitEachSignatureWithSigningPermissions(formElements: List<FormComponent>, completion: (Result<Unit>) -> Unit) {
    val indices = formElements.mapIndexed { index, element -> index to element }
      .filter { (index, element) ->
        val req = element.signatureRequirement
        element.formType == FormComponentType.signature &&
            responses.getOrNull(index)?.response is SignatureAnswer &&
            req?.hasSigningPermission == true
      }.map { it.first }

    var successful = true
    indices.forEach { index ->
      val value = responses.getOrNull(index)?.response
      if (value is SignatureAnswer) {
        // A failure reported through this callback clears `successful`, which selects the
        // `SignError` result.
        apiService.attachSignatureToForm(value) {
          if (it.isFailure) successful = false
        }
      }
    }
    if (successful) completion(Result.success(Unit))
    else completion(
        Result.failure(
            SignError(
                context.getString(R.string.ocf_signature_failed_attempt_again),
                context.getString(R.string.ocf_signature_failed)
            )
        )
    )
  }

  fun assignForm(participants: List<OnCallParticipant>, completion: (Result<Unit>) -> Unit) {
    // A form without a URL is assigned using an empty string. With no current form, an internal
    // error is reported.
    currentForm?.let {
      apiService.assignForm(it.url ?: "", participants) { completion(Result.success(Unit)) }
    } ?: completion(Result.failure(InternalError(context.getString(R.string.ocf_could_not_assign))))
  }

  /**
   * Trades the token for a session and stores each returned cookie for the mobile form URL through
   * the shared `CookieManager`, so a web view loading that URL sends them. It returns the URL with
   * an `Accept-Language` header.
   */
  fun getWebViewUrl(formId: Int, completion: (Result<Pair<String, Map<String, String>>>) -> Unit) {
    apiService.getSessionFromToken { result ->
      result.onSuccess {
        val url = "${RequestClient.domain}/forms/mobile/${formId}?redirect=oncallmobile://forms"
        val cookieManager = CookieManager.getInstance()
        it.forEach {
          cookieManager.setCookie(url, it)
        }
        completion(
          Result.success(
            Pair(
              url,
              HashMap<String, String>()
                .apply {
                  // Uses the first configured locale's `toString`, for example "en_US", or an
                  // empty string if there is none.
                  put("Accept-Language", context.resources.configuration.locales.get(0)?.toString() ?: "")
                }
            )
          )
        )
      }
      result.onFailure { completion(Result.failure(it)) }
    }
  }

  /**
   * `questionNumber` is 1-based and counts only answerable responses. The filtered list holds the
   * same objects, so the assignment updates `responses`. Example: with [question, header,
   * question], number 2 sets the third entry. Numbers out of range are ignored.
   */
  fun setResponse(questionNumber: Int, answer: Answer?) {
    responses.filter { it.isAnswerable }.let { rs ->
      rs.getOrNull(questionNumber - 1)?.let {
        it.response = answer
      }
    }
  }

  /**
   * Order matters here. Any skip gives `skippedSomeForms`; with no skip and at least one
   * completion the result is `completedAllForms`; with neither flag set it is `exit`.
   */
  fun getCompletionResult() =
    if (forms.isEmpty()) {
      FormViewer.CompletionResult.noForms
    } else if (completedAtLeastOneForm && !skippedAtLeastOneForm) {
      FormViewer.CompletionResult.completedAllForms
    } else if (skippedAtLeastOneForm) {
      FormViewer.CompletionResult.skippedSomeForms
    } else {
      FormViewer.CompletionResult.exit
    }

  /**
   * VIEW_ONLY is checked first, so it wins over any saved response. A saved response without an
   * outstanding signature means COMPLETE.
   */
  fun getFormState() = if (!ApiService.loggedInUser.canSignOrCompleteForm(currentForm)) {
    FormState.VIEW_ONLY
  } else if (currentForm?.response != null && !currentForm.hasOutstandingSignature()) {
    FormState.COMPLETE
  } else if (currentForm?.response != null) {
    if (currentForm.hasOutstandingSignature()) {
      FormState.PENDING_SIGNATURES
    } else {
      FormState.SUBMITTED
    }
  } else {
    FormState.INCOMPLETE
  }

  /**
   * Stays true until `setupForm` assigns a form.
   */
  fun isLoading() = currentForm == null
  fun isSubmitButtonEnabled() = if (mode is FormViewer.Mode.ASSIGN) true
  else responses.filter { it.isAnswerable }.all { !it.isRequired || it.response != null }

  fun getSubmitButtonText() = if (mode is FormViewer.Mode.ASSIGN) context.getString(R.string.ocf_assign)
  else context.getString(
      if (getFormState() == FormState.PENDING_SIGNATURES) R.string.ocf_submit_signature
      else R.string.ocf_submit_form
  )

  /**
   * Only ALL_FORMS offers "skip", and only while the form is INCOMPLETE. Every other mode shows
   * "exit".
   */
  fun getSecondaryButtonText() = when (mode) {
    is FormViewer.Mode.ALL_FORMS -> context.getString(
        if (getFormState() == FormState.INCOMPLETE) R.string.ocf_skip
        else R.string.ocf_exit
    )

    is FormViewer.Mode.SPECIFIC -> context.getString(R.string.ocf_exit)
    is FormViewer.Mode.ASSIGN -> context.getString(R.string.ocf_exit)
    is FormViewer.Mode.PREVIEW -> context.getString(R.string.ocf_exit)
  }

  fun getBottomViewTitle() = if (mode is FormViewer.Mode.ASSIGN) context.getString(R.string.ocf_previewing_form)
  else if (mode is FormViewer.Mode.PREVIEW) context.getString(R.string.ocf_previewing_form)
  else if (mode is FormViewer.Mode.ALL_FORMS)
    /**
     * Shows the position of the current form, for example the second of three forms gives the
     * arguments 2 and 3.
     */
    context.getString(
        R.string.ocf_form_out_of,
        forms.indexOf(currentForm) + 1,
        forms.size
    )
  else context.getString(
      if (currentForm?.isRequired == true) R.string.ocf_mandatory_form else R.string.ocf_optional_form
  )

  /**
   * ASSIGN and PREVIEW have no subtitle. In SPECIFIC mode the read-only label appears only for
   * VIEW_ONLY or SUBMITTED; otherwise the subtitle is null.
   */
  fun getBottomViewSubtitle() = if (mode is FormViewer.Mode.ASSIGN || mode is FormViewer.Mode.PREVIEW)
    null
  else if (mode is FormViewer.Mode.ALL_FORMS)
    context.getString(
        if (currentForm?.isRequired == true) R.string.ocf_mandatory_form else R.string.ocf_optional_form
    )
  else context.getString(R.string.ocf_read_only_mode)
      .takeIf { getFormState() == FormState.VIEW_ONLY || getFormState() == FormState.SUBMITTED }

  fun isSubmitButtonHidden(): Boolean {
    // Never hidden in ASSIGN. Otherwise it is hidden in a finished state, or when the form cannot
    // be opened natively, which includes having no current form.
    return if (mode is FormViewer.Mode.ASSIGN) false
    else if (getFormState() in listOf(FormState.SUBMITTED, FormState.VIEW_ONLY, FormState.COMPLETE))
      true
    else if (currentForm?.canBeOpenedNatively != true)
      true
    else
      false
  }

  /**
   * In ALL_FORMS, required and view-only forms cannot be skipped. SPECIFIC hides it only for
   * VIEW_ONLY, and every other mode always hides it.
   */
  fun isSkipFormButtonHidden() = if (mode is FormViewer.Mode.ALL_FORMS) {
    if (currentForm?.isRequired == true || getFormState() == FormState.VIEW_ONLY) {
      true
    } else {
      false
    }
  } else if (mode is FormViewer.Mode.SPECIFIC) {
    getFormState() == FormState.VIEW_ONLY
  } else {
    true
  }

  /**
   * Replaces the current form and rebuilds its responses, then reports success synchronously.
   */
  fun setupForm(form: Form, completion: (Result<Unit>) -> Unit = {}) {
    currentForm = form
    setDefaultResponses(form)
    completion(Result.success(Unit))
  }

  /**
   * Adds one entry for every element, including elements that are not questions, so positions
   * match the flattened element list. Saved answers pre-fill the entries. Removing the leading
   * page break afterwards brings the list in line with the trimmed list used when submitting.
   */
  fun setDefaultResponses(form: Form) {
    responses.clear()
    form.pages.flatten().toMutableList().forEach { element ->
      val isRequired = element.isRequired
      val response = getExistingFormResponse(form, element)
      responses.add(FormResponse(isRequired, response?.response, element.formType.isQuestionType))
    }
    if (form.pages.flatten().firstOrNull()?.formType == FormComponentType.pageBreak) {
      responses.removeAt(0)
    }
  }

  /**
   * Finds the element's position in the trimmed list and wraps the saved value at that position as
   * a `BasicAnswer`. A leading page break is not in the trimmed list, so its index is -1 and it
   * gets null.
   */
  private fun getExistingFormResponse(form: Form, element: FormComponent): FormResponse? {
    val formElements = form.pages.flatten().toMutableList()
    if (formElements.firstOrNull()?.formType == FormComponentType.pageBreak) {
      formElements.removeAt(0)
    }
    val elementIndex = formElements.indexOf(element)
    form.response?.getOrNull(elementIndex)?.let {
      return FormResponse(false, BasicAnswer(it), false)
    }
    return null
  }
}
