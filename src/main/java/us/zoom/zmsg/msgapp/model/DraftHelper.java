package us.zoom.zmsg.msgapp.model;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** The draft store a messenger instance hands to its chat screens. */
public interface DraftHelper extends ChatMessageStore {
    int countDraftFiles(MessengerInstance messengerInstance, String draftId);
    int countDraftImages(MessengerInstance messengerInstance, String draftId);
}
