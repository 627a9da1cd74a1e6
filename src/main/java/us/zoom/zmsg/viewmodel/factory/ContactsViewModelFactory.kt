/*
 * Hands ViewModelProvider a new ContactsViewModel, built with no arguments, on each create call
 * whatever modelClass asks for.
 */
package us.zoom.zmsg.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.viewmodel.ContactsViewModel

class ContactsViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ContactsViewModel() as T
    }
}
