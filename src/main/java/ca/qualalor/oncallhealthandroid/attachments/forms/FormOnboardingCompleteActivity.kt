/*
 * Shows the screen at the end of form onboarding, reading the DID_SKIP_FORMS extra sent by
 * FormOnboardingActivity. When that flag is true, it reveals a subtitle made of a bold black
 * sentence followed by a dark grey one. The dismiss button finishes the activity, and that returns
 * control to FormOnboardingActivity, whose FINISH_FORM_ONBOARDING branch then finishes too.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.databinding.FormOnboardingCompleteBinding

class FormOnboardingCompleteActivity : OCActivity() {

    // fields
    private lateinit var binding: FormOnboardingCompleteBinding

    companion object {
        const val DID_SKIP_FORMS = "didSkipForms"
    }

    // init
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormOnboardingCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // set the subtitle if skipped some forms
        val didSkipSomeForms = intent.getBooleanExtra(DID_SKIP_FORMS, false)
        if (didSkipSomeForms) {
            binding.subtitle.visibility = View.VISIBLE
            // The trailing space separates the bold black part from the grey text appended after
            // it.
            var textToDisplay = SpannableString(getString(R.string.still_have_forms) + " ")
            // Both spans cover index 0 up to the full length, so the whole first string is black
            // and bold. SPAN_EXCLUSIVE_EXCLUSIVE stops them from spreading onto text that is
            // appended later.
            textToDisplay.setSpan(ForegroundColorSpan(Color.BLACK), 0, textToDisplay.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textToDisplay.setSpan(StyleSpan(Typeface.BOLD), 0, textToDisplay.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.subtitle.text = textToDisplay

            textToDisplay = SpannableString(getString(R.string.please_complete))
            textToDisplay.setSpan(ForegroundColorSpan(Color.DKGRAY), 0, textToDisplay.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The appended text keeps its own grey span, and because the first spans are
            // exclusive, the bold style does not carry over to it.
            binding.subtitle.append(textToDisplay)

        }

        binding.dismissButton.setOnClickListener {
            finish()
        }
    }

}
