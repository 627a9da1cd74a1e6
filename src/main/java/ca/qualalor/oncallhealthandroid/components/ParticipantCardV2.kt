/*
 * Card view that shows a participant's name. When the participant's email equals the given user's
 * email, it adds a lowercased "(you)" suffix and an expand button that reveals the phone and email
 * details. The binding exists only after onFinishInflate, so configure calls that arrive earlier
 * are stored in the pending fields and replayed once inflation ends. The expand button toggles the
 * details container and turns itself 90 degrees.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.databinding.ParticipantCardV2Binding
import ca.qualalor.oncallhealthandroid.models.Participant

import com.qualalor.oncallformkit.models.User

import java.util.Locale

class ParticipantCardV2(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

  /**
   * Gates configure: until this is true, binding is uninitialized and configure only stores its
   * arguments.
   */
  private var finishedInflating = false
  private lateinit var binding: ParticipantCardV2Binding
  private var isExpanded = false
  private var pendingParticipant: Participant? = null
  private var pendingExpanded = false
  private var pendingUser: User? = null

  override fun onFinishInflate() {
    super.onFinishInflate()
    finishedInflating = true
    binding = ParticipantCardV2Binding.bind(this)
    binding.phoneNumberTitle.text = context.getString(R.string.phone) + ":"
    binding.emailTitle.text = context.getString(R.string.email) + ":"
    binding.expandButton.setOnClickListener {
      toggleExpandedState()
    }
    pendingParticipant?.let {
      // Cleared before the replay, and only the last configure call made before inflation is kept.
      pendingParticipant = null
      configure(it, pendingExpanded, pendingUser)
    }
  }

  fun configure(participant: Participant, isExpanded: Boolean = false, user: User?) {
    if (finishedInflating) {
      if (user?.email == participant.email) {
        binding.nameTextField.text = participant.name + " (" + context.getString(R.string.you).lowercase(Locale.ROOT) + ")"
        binding.expandButton.visibility = View.VISIBLE
        binding.emailContent.text = participant.email
        binding.detailsContainer.visibility = View.GONE

        participant.phone?.let {
          binding.phoneNumberContent.text = it
          binding.phoneNumberContent.visibility = View.VISIBLE
          binding.phoneNumberTitle.visibility = View.VISIBLE
        } ?: run {
          binding.phoneNumberContent.visibility = View.GONE
          binding.phoneNumberTitle.visibility = View.GONE
        }
      } else {
        binding.nameTextField.text = participant.name
        binding.expandButton.visibility = View.GONE
        binding.detailsContainer.visibility = View.GONE
      }
      // Always resets to collapsed so the toggle below lands in the requested state. For example,
      // a reused expanded card configured with isExpanded false closes and its rotation resets to
      // 0.
      this.isExpanded = false
      binding.expandButton.rotation = 0.0F
      if (isExpanded) {
        toggleExpandedState()
      }
    } else {
      pendingParticipant = participant
      pendingExpanded = isExpanded
      pendingUser = user
    }
  }

  /**
   * Flips the field and keeps the container's visibility and the button's rotation in step with
   * it.
   */
  private fun toggleExpandedState() {
    isExpanded = !isExpanded
    binding.detailsContainer.visibility = if (isExpanded) View.VISIBLE else View.GONE
    binding.expandButton.rotation = if (isExpanded) 90.0F else 0.0F
  }
}
