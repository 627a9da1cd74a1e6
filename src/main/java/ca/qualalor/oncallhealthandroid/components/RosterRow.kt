/*
 * Shows one contact in a roster list with its name, email and provider name, and the contact's
 * division when the logged-in user has more than one membership. Selection lives in a companion
 * field shared by all rows; each row compares that field with its own position to choose its
 * background. A tap goes to the delegate with the contact, its position and the selection as it
 * stood at tap time. The binding exists only after onFinishInflate.
 */
package ca.qualalor.oncallhealthandroid.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.UserProvider
import ca.qualalor.oncallhealthandroid.databinding.ItemRosterRowBinding
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.models.getProvider

class RosterRow(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    companion object {
        /**
         * Every row reads this value, but this class never writes it.
         */
        var selectedRow: Int? = null
    }

    private lateinit var binding: ItemRosterRowBinding
    var delegate: RosterRowDelegate? = null
    private var contact: Contact? = null
    private var position: Int? = null
    private var finishedInflating = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        finishedInflating = true
        binding = ItemRosterRowBinding.bind(this)
    }

    fun configure(contact: Contact, position: Int, userProvider: UserProvider) {
        // Before inflation finishes there is no binding, so the values are only stored and no view
        // is updated.
        if (!finishedInflating) {
            this.contact = contact
            this.position = position
            return
        }

        val provider = userProvider.getProvider(contact.providerId)
        // If no provider matches the contact's providerId, the row shows "Unknown".
        val providerName = provider?.fullName ?: "Unknown"

        binding.email.text = contact.email
        binding.name.text = contact.name

        // Update selected row
        if (selectedRow == null || position != selectedRow) {
            binding.row.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.row.setBackgroundColor(ContextCompat.getColor(context, R.color.stroke))
        }
        binding.provider.text = providerName
        val user = userProvider.loggedInUser
        // With no user, or a user with no memberships, the division layout keeps whatever
        // visibility it had before.
        if (user != null && user.memberships != null) {
            if (user.memberships!!.size > 1) {
                // This is null when no membership division matches the contact's divisionId, which
                // leaves the division label empty.
                val divisionName = userProvider.loggedInUser?.memberships?.find { it.division.id == contact.divisionId }?.division?.name
                binding.divisionLayout.visibility = View.VISIBLE
                binding.division.text = divisionName
            } else {
                binding.divisionLayout.visibility = View.GONE
            }
        }

        binding.row.setOnClickListener {
            val lastSelectedRow = selectedRow
            delegate?.didTapContact(contact, position, lastSelectedRow)
        }
    }
}
