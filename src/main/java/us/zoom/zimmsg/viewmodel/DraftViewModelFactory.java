/*
 * Gives ViewModelProvider a draft view model built over the model source passed in at
 * construction. It refuses every other requested class.
 */
package us.zoom.zimmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.zimmsg.model.MessengerModelSource;

/**
 * Builds the chat input's {@link ZmIMChatAppDraftViewModel} over one messenger's model source.
 */
public class DraftViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    private final MessengerModelSource source;

    public DraftViewModelFactory(@NonNull MessengerModelSource source) {
        this.source = source;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself. The
        // unchecked cast holds because the new object is an instance of any such type.
        if (modelClass.isAssignableFrom(ZmIMChatAppDraftViewModel.class)) {
            return (T) new ZmIMChatAppDraftViewModel(source);
        }
        // An unsupported class ends in an exception instead of a null result.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
