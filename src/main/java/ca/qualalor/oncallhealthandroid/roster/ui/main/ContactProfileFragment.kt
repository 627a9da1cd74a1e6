package ca.qualalor.oncallhealthandroid.roster.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.qualalor.oncallhealthandroid.R
import ca.qualalor.oncallhealthandroid.api.RosterService
import ca.qualalor.oncallhealthandroid.databinding.ContactProfileBinding
import ca.qualalor.oncallhealthandroid.helpers.SnackbarType
import ca.qualalor.oncallhealthandroid.helpers.displayAlert
import ca.qualalor.oncallhealthandroid.helpers.displaySnackbar
import ca.qualalor.oncallhealthandroid.models.AppointmentsFormsAttachments
import ca.qualalor.oncallhealthandroid.models.Contact
import ca.qualalor.oncallhealthandroid.roster.RosterPagerFragment
import ca.qualalor.oncallhealthandroid.roster.RosterPagerFragmentWrapper
import com.qualalor.oncallformkit.models.Division
import org.koin.android.ext.android.inject

/**
 * Profile tab of a roster contact: edit the names, phone and notes and save them, or delete the
 * contact. The contact comes in the "Contact" argument; the e-mail is shown but not edited.
 */
class ContactProfileFragment : RosterPagerFragment() {
    private val rosterService: RosterService by inject()
    private var binding: ContactProfileBinding? = null
    private lateinit var contact: Contact

    var delegate: ContactProfileDelegate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contact = arguments?.getParcelable("Contact") ?: return null
        val binding = ContactProfileBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.firstName.setText(contact.firstName)
        binding.lastName.setText(contact.lastName)
        binding.email.setText(contact.email)
        binding.email.isEnabled = false
        binding.phone.setText(contact.phone)
        binding.notes.setText(contact.notes)
        binding.save.setOnClickListener { updateContact() }
        binding.delete.setOnClickListener { confirmDelete() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * True when the fields still hold the saved contact, so it can be left without asking.
     */
    fun checkForUnsavedChanges(): Boolean {
        val edited = editedContact() ?: return true
        return edited.firstName.orEmpty() == contact.firstName.orEmpty() &&
            edited.lastName.orEmpty() == contact.lastName.orEmpty() &&
            digits(edited.phone) == digits(contact.phone) &&
            edited.notes.orEmpty() == contact.notes.orEmpty()
    }

    /**
     * Asks whether to save before leaving: either way the screen closes, after a successful save
     * when the user chose to save.
     */
    fun showUnsavedChangesModal() {
        val activity = activity ?: return
        displayAlert(
            activity,
            getString(R.string.save_check),
            getString(R.string.save_info),
            getString(R.string.save),
            getString(R.string.no),
            { updateContact { activity.finish() } },
            { activity.finish() }
        )
    }

    fun updateContact(onSaved: () -> Unit = {}) {
        val edited = editedContact() ?: return
        if (edited.firstName.isNullOrEmpty() || edited.lastName.isNullOrEmpty()) {
            displaySnackbar(getString(R.string.invalid_name), SnackbarType.ERROR)
            return
        }
        binding?.save?.isEnabled = false
        rosterService.updateContact(edited) { result ->
            binding?.save?.isEnabled = true
            result.onSuccess {
                contact = edited
                delegate?.didUpdateContact(edited)
                onSaved()
            }
            result.onFailure {
                displaySnackbar(it.message ?: getString(R.string.unexpected_error))
            }
        }
    }

    private fun editedContact(): Contact? {
        val binding = binding ?: return null
        return contact.copy(
            firstName = binding.firstName.text?.toString()?.trim(),
            lastName = binding.lastName.text?.toString()?.trim(),
            phone = digits(binding.phone.text?.toString()),
            notes = binding.notes.text?.toString()
        )
    }

    // Only digits (and a dot) are kept, as when the contact was created.
    private fun digits(phone: String?) = phone.orEmpty().replace(Regex("[^\\d.]"), "")

    private fun confirmDelete() {
        val context = context ?: return
        displayAlert(
            context,
            getString(R.string.delete_contact),
            getString(R.string.confirm_delete_contact),
            getString(R.string.delete),
            getString(R.string.cancel),
            { deleteContact() }
        )
    }

    private fun deleteContact() {
        binding?.delete?.isEnabled = false
        rosterService.deleteContact(contact.id) { result ->
            binding?.delete?.isEnabled = true
            result.onSuccess {
                delegate?.didDeleteContact()
                // On a phone the contact has a screen of its own, which has nothing left to show.
                (activity as? RosterPagerFragmentWrapper)?.finish()
            }
            result.onFailure {
                displaySnackbar(it.message ?: getString(R.string.unexpected_error))
            }
        }
    }

    // The profile shows only the contact itself, not its appointments, forms or files.
    override fun update(data: AppointmentsFormsAttachments, division: Division) {}

    override fun setLoadingState() {}
}
