/*
 * Creates ContactsViewModel instances bound to the group id passed to the factory, for use with a
 * ViewModelProvider. The same id goes to every view model this factory creates.
 */
package us.zoom.zimmsg.contacts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the ContactsViewModel of one group (or chat session). */
public class ContactsViewModelFactory implements ViewModelProvider.Factory {

    @Nullable
    private final String groupId;

    public ContactsViewModelFactory(@Nullable String groupId) {
        this.groupId = groupId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Any requested class assignable from ContactsViewModel gets one; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(ContactsViewModel.class)) {
            return (T) new ContactsViewModel(groupId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
