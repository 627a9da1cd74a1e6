/*
 * Builds and owns one set of deep-link collaborators for a messenger instance, creating each in
 * the constructor and exposing it as a public final field. Subclasses supply the messenger through
 * the protected constructor, and the fields cannot be replaced afterwards.
 */
package us.zoom.zmsg.deeplink;

import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zmsg.msgapp.MessengerInstance;

public abstract class DeepLinkRepositories implements IClearable {
    public final CmcDeepLinkService deepLinkRepository;
    public final DeepLinkDataSource chatInfoRepository;
    public final TimestampStore stateRepository;
    public final GroupCallBackSource joinRequestRepository;
    public final SessionAccessChecker sessionAccessChecker;
    public final ChatOpener chatOpener;

    protected DeepLinkRepositories(MessengerInstance messengerInstance) {
        // Registers with the messenger before any field is set; release has an empty body, so
        // being cleared leaves every field in place.
        messengerInstance.registerClearable(this);
        deepLinkRepository = new DeepLinkRepositoryImpl(messengerInstance);
        chatInfoRepository = new ChatInfoRepositoryImpl(messengerInstance);
        stateRepository = new PreferenceTimestampStore();
        joinRequestRepository = new DeepLinkRequestJoiningRepositoryImpl(messengerInstance);
        sessionAccessChecker = new SessionAccessChecker(messengerInstance);
        chatOpener = new ChatOpener(messengerInstance);
    }

    @Override
    public void release() {

    }
}
