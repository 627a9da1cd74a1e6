/*
 * Runs a two-step form assignment in one fragment container. The first step is a form list chosen
 * by the Mode passed in the intent. The second is a participant picker for the tapped form. Back
 * from the picker and every onStart rebuild the list, and a missing Mode closes the activity.
 * Preview opens FormViewer with the session token and whitelabel domain packed in a bundle under
 * BUNDLE.
 */
package ca.qualalor.oncallhealthandroid.attachments.forms

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.activities.OCActivity
import ca.qualalor.oncallhealthandroid.api.OnCallRequest
import ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormToParticipantsViewModel
import ca.qualalor.oncallhealthandroid.attachments.forms.viewmodels.AssignFormViewModel
import ca.qualalor.oncallhealthandroid.components.ActivityCodes
import ca.qualalor.oncallhealthandroid.databinding.ActivityAssignFormV2Binding
import ca.qualalor.oncallhealthandroid.environment.WhitelabelHelper
import ca.qualalor.oncallhealthandroid.models.Participant
import com.qualalor.oncallformkit.models.Form
import com.qualalor.oncallformkit.views.FormViewer
import org.koin.android.ext.android.inject

class AssignFormActivityV2 : OCActivity(), SelectFormViewDelegate, AssignFormToParticipantsViewDelegate {
    private lateinit var binding: ActivityAssignFormV2Binding
    private val whitelabelHelper: WhitelabelHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityAssignFormV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Runs on every start, so coming back from the preview screen also resets to a fresh form
     * list.
     */
    override fun onStart() {
        super.onStart()
        setupInitialView()
    }

    override fun didTapBackButton() {
        setupInitialView()
    }

    override fun didTapPreviewButton(formId: Int) {
        val intent = Intent(this@AssignFormActivityV2, FormViewer::class.java)
        val bundle = Bundle()
        bundle.putSerializable("MODE", FormViewer.Mode.PREVIEW(formId))
        bundle.putString("AUTH_TOKEN",OnCallRequest.token)
        bundle.putString("DOMAIN", whitelabelHelper.configuration.domain)
        intent.putExtra("BUNDLE", bundle);
        startActivityForResult(intent, ActivityCodes.VIEW_FORM_NATIVE)
    }

    override fun didTapCard(form: Form, participants: List<Participant>) {
        val fragment = AssignFormToParticipantsView(AssignFormToParticipantsViewModel(this, form, participants))
        fragment.delegate = this
        updateFragment(fragment)
    }

    private fun updateFragment(fragment: Fragment) {
        // commitAllowingStateLoss avoids the exception a plain commit throws after
        // onSaveInstanceState, but the swap can then be missing if the activity is restored.
        this.supportFragmentManager.beginTransaction().replace(R.id.fragment_container_view, fragment)
            .commitAllowingStateLoss()
    }

    private fun setupInitialView() {
        // The Mode is looked up under its class's simple name. Without it there is nothing to
        // list, so the activity finishes.
        intent.extras?.getParcelable<AssignFormViewModel.Mode>(AssignFormViewModel.Mode::class.java.simpleName)?.let {
            val fragment = SelectFormView(it)
            fragment.delegate = this
            updateFragment(fragment)
        }?:finish()
    }
}
