package us.zoom.zapp.phoneapp;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

/**
 * View model shared by the modal screens.
 */
public class ModalViewModel extends ViewModel {
    
    /**
     * Messages passed between the modal screens
     */
    private final LiveDataWrapper<ModalMessage<String>> messages = new LiveDataWrapper<>();
    
    /**
     * The same wrapper instance is returned on every call, so all modal screens observe one shared
     * stream.
     */
    @NonNull
    public LiveDataWrapper<ModalMessage<String>> getMessages() {
        return messages;
    }
    
    /**
     * The message key selects the action, for example ModalMessage.ModalActions.CLOSE_MODAL.
     */
    public void postMessage(@NonNull ModalMessage<String> message) {
        messages.setValue(message);
    }
}
