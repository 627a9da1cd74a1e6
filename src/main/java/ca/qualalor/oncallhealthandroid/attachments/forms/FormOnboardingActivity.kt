/*
 * Walks a patient with forms still awaiting action through them, starting from a screen that shows
 * how many forms are waiting. startIfFormsAwait asks the form service for unactioned forms and
 * launches this activity only when that list is non-empty. It passes the form count, and whether
 * any form is required, as intent extras that onCreate reads. The start button opens FormViewer in
 * all-forms mode. A completion result from FormViewer opens the completion screen, and this
 * activity finishes when that screen returns.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.FormService
import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.databinding.FormOnboardingBinding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import com.qualalor.oncallformkit.views.FormViewer
import org.koin.android.ext.android.getKoinScope

class FormOnboardingActivity : OCActivity() {
    private val userProvider: UserProvider by lazy {
        getKoinScope().get()
    }
    private val whitelabelHelper: WhitelabelHelper by lazy {
        getKoinScope().get()
    }

    companion object {
        const val INCOMPLETE_FORM_COUNT = "INCOMPLETE_FORM_COUNT"
        const val HAS_REQUIRED_FORM = "HAS_REQUIRED_FORM"

        /**
         * The start after sign-in: a patient with forms awaiting action is taken through them.
         */
        fun startIfFormsAwait(activity: Activity, formService: FormService) {
            // A failed or null result becomes an empty list through getOrNull and orEmpty, so
            // nothing is launched; with 3 forms of which one is required, the extras are 3 and
            // true.
            formService.getUnactionedPatientForms { result ->
                val forms = result.getOrNull()?.results.orEmpty()
                if (forms.isNotEmpty()) activity.startActivity(Intent(activity, FormOnboardingActivity::class.java)
                    .putExtra(INCOMPLETE_FORM_COUNT, forms.size)
                    .putExtra(HAS_REQUIRED_FORM, forms.any { it.isRequired }))
            }
        }
    }

    // fields
    private lateinit var binding: FormOnboardingBinding

    // init
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extras these default to 0 and false, so the subtitle uses the zero plural
        // and the skip button stays visible.
        val incompleteRequiredFormCount = intent.getIntExtra(INCOMPLETE_FORM_COUNT, 0)
        val hasRequiredForm = intent.getBooleanExtra(HAS_REQUIRED_FORM, false)
        binding = FormOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // set the title text
        val heading = getString(R.string.hi)
        // loggedInUser can be null, in which case null is the argument handed to the format
        // string.
        val name = String.format(heading, userProvider.loggedInUser?.firstName)
        binding.header.text = "$name,"

        // set the subtitle text
        val rFormCount = resources.getQuantityString(R.plurals.forms_to_complete, incompleteRequiredFormCount, incompleteRequiredFormCount)
        binding.subtitle.text = rFormCount

        // hide the skip button if there is a required form
        if (hasRequiredForm) {
            // With the skip button gone, the only way forward is the start button.
            binding.skipButton.visibility = View.GONE
        }

        // skip
        binding.skipButton.setOnClickListener {
            displayAlert(
                this,
                getString(R.string.skip_all_optional_forms),
                getString(R.string.skip_all_optional_forms_description),
                getString(R.string.cancel),
                getString(R.string.skip_all)
            ) {
                // The alert's action lambda ends onboarding by finishing this activity without
                // opening the form viewer.
                finish()
            }
        }

        // start
        binding.startButton.setOnClickListener {
            val intent = Intent(this, FormViewer::class.java)
            val bundle = Bundle()
            bundle.putSerializable("MODE", FormViewer.Mode.ALL_FORMS)
            // The token is read when the button is clicked, so the value current at that moment is
            // sent.
            bundle.putString("AUTH_TOKEN", OnCallRequest.token)
            bundle.putString("DOMAIN", whitelabelHelper.configuration.domain)
            intent.putExtra("BUNDLE", bundle)
            @Suppress("DEPRECATION")
            startActivityForResult(intent, ActivityCodes.VIEW_FORM_NATIVE)
        }
    }

    // on activity result
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // returned from the form viewer
            ActivityCodes.VIEW_FORM_NATIVE -> {
                // The safe cast gives null for missing data or a value of another type, and then
                // nothing happens, leaving the user on this screen.
                val result = data?.getSerializableExtra("RESULT") as? FormViewer.CompletionResult
                if (result != null) {
                    val newActivityIntent = Intent(this, FormOnboardingCompleteActivity::class.java)
                    // This is true only for skippedSomeForms, and any other completion value is
                    // sent as false.
                    newActivityIntent.putExtra(FormOnboardingCompleteActivity.DID_SKIP_FORMS, result == FormViewer.CompletionResult.skippedSomeForms)
                    @Suppress("DEPRECATION")
                    startActivityForResult(newActivityIntent, ActivityCodes.FINISH_FORM_ONBOARDING)
                }
            }

            // returned from the completion screen
            ActivityCodes.FINISH_FORM_ONBOARDING -> {
                // This runs whatever the result code is, so leaving the completion screen always
                // closes onboarding as well.
                finish()
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
