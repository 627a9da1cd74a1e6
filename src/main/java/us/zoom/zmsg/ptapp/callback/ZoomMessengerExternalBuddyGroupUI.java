/*
 * Turns serialized contact-invitation events into parsed IMProtos.ContactInvitation objects, shows
 * user alerts for some of them, and passes them to registered listeners. Each instance is tied to
 * one MessengerInstance: the constructor registers with it as a clearable and sets up a native
 * handle, and release frees that handle. The byte-array event methods parse with protobuf. An
 * invitation with neither peer email nor peer jid is either dropped or passed on as null, and a
 * parse failure ends the event silently. Alerts go through the IMainService looked up via
 * ServiceBridge. The unread-request notification is posted with a delay on a Handler that is
 * created on first use.
 */
package us.zoom.zmsg.ptapp.callback;

import android.content.Context;
import android.os.Handler;

import com.belrozo.videobox.ptapp.IMProtos;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.ResourcesUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.bridge.ServiceBridge;

public class ZoomMessengerExternalBuddyGroupUI implements IClearable{
    /**
     * The owner this object registers with as a clearable; it is also used to look up the
     * messenger and the notifier.
     */
    private MessengerInstance zmMessengerInst;
    private static final String TAG = "ZoomMessengerExternalBuddyGroupUI";
    /**
     * Entries are stored as ZmMarker. addListener only accepts the abstract callback class, so the
     * casts in each dispatch loop hold.
     */
    private ListenerRegistry mListenerList = new ListenerRegistry();
    /**
     * Zero until nativeInit succeeds; isInitialized and release test it.
     */
    private long mNativeHandle = 0;
    /**
     * Created lazily by getHandler; it stays null while no main looper can be found.
     */
    private Handler mHandler;

    public interface IZoomMessengerExternalBuddyGroupUICallback extends ZmMarker{
        void On_ContactInvitaionSentError(IMProtos.ContactInvitation contactInvitation, int errorCode);
        void On_ContactInvitaionAcceptError(IMProtos.ContactInvitation contactInvitation, int errorCode);
        void On_ContactInvitaionDeleted(IMProtos.ContactInvitation contactInvitation, int errorCode);
        void On_ContactInvitationReceiveNewUnread();
        void On_PendingContactInvitationStatusChanged(IMProtos.ContactInvitation oldItem, IMProtos.ContactInvitation newItem);
        void On_FetchPendingContactRequests(String requestId, long responseCode);
    }

    /**
     * Empty defaults, so a listener overrides only what it needs. addListener requires this class,
     * so a plain implementation of the interface cannot be registered.
     */
    public static abstract class ZoomMessengerExternalBuddyGroupUICallback
            implements IZoomMessengerExternalBuddyGroupUICallback {

        @Override
        public void On_ContactInvitaionAcceptError(IMProtos.ContactInvitation contactInvitation, int errorCode) {
        }

        @Override
        public void On_ContactInvitaionSentError(IMProtos.ContactInvitation contactInvitation, int errorCode) {
        }

        @Override
        public void On_ContactInvitaionDeleted(IMProtos.ContactInvitation contactInvitation, int errorCode) {
        }

        @Override
        public void On_ContactInvitationReceiveNewUnread() {
        }

        @Override
        public void On_PendingContactInvitationStatusChanged(IMProtos.ContactInvitation oldItem, IMProtos.ContactInvitation newItem) {
        }

        @Override
        public void On_FetchPendingContactRequests(String requestId, long responseCode) {
        }
    }

    public ZoomMessengerExternalBuddyGroupUI(MessengerInstance zmMessengerInst) {
        this.zmMessengerInst = zmMessengerInst;
        // Registration with the messenger instance happens before native setup, so a failed init
        // still leaves the object registered, with a zero handle.
        this.zmMessengerInst.registerClearable(this);
        init();
    }

    protected void init(){
        // A Throwable from native setup is logged and leaves the handle at zero; nothing here
        // retries it.
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init ZoomMessengerExternalBuddyGroup failed");
        }
    }

    private native long nativeInit();

    private native long nativeUninit(long handle);

    protected boolean isInitialized() {
        return mNativeHandle != 0;
    }

    @Override
    public void release() {
        // Frees the handle only when setup succeeded.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
        }
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Add a messenger listener
     */
    public void addListener(ZoomMessengerExternalBuddyGroupUICallback listener) {
        // Null is ignored. Any entry that is the same object (==) is removed first, so re-adding a
        // listener leaves a single entry; each add is logged.
        if (listener == null)
            return;
        ZmMarker[] listeners = mListenerList.getAll();
        for(int i=0; i<listeners.length; i++) {
            ZmMarker l = listeners[i];
            if (l == listener) {
                removeListener((ZoomMessengerExternalBuddyGroupUICallback)l);
            }
        }
        Logger2.info(TAG, "adding a listener for ZoomMessengerExternalBuddyGroupUI");
        mListenerList.add(listener);
    }

    /**
     * Remove a messenger listener
     */
    public void removeListener(ZoomMessengerExternalBuddyGroupUICallback listener) {
        mListenerList.remove(listener);
    }

    public Handler getHandler() {
        // On the main thread, the no-argument Handler binds to the current looper, which is the
        // main one; other threads use the application's main looper instead. If the context or its
        // looper is null, the field stays null and the next call tries again.
        if (mHandler == null) {
            if (AppUtils.isOnMainThread()) {
                mHandler = new Handler();
            } else {
                Context app = ZmBaseApplication.getAppContext();
                if (app != null && app.getMainLooper() != null) {
                    mHandler = new Handler(app.getMainLooper());
                }
            }
        }
        return mHandler;
    }

    /**
     * Parses the invitation, builds alert text from errorCode, shows it if it is non-empty, then
     * notifies listeners. Unlike the other handlers, an invitation with neither email nor jid ends
     * the method with no alert and no listener call.
     */
    protected void On_ContactInvitaionSentError(byte[] serializedInvitation, int errorCode) {
        Logger2.info(TAG, "On_ContactInvitaionSentError");
        if (serializedInvitation == null) {
            return;
        }
        IMProtos.ContactInvitation contactInvitation = null;
        try {
            // A parse failure jumps to the empty catch at the end, so neither the alert nor the
            // listeners are reached.
            contactInvitation = IMProtos.ContactInvitation.parseFrom(serializedInvitation);
            if (StringUtils.isEmptyOrNull(contactInvitation.getPeerEmail()) &&
                    StringUtils.isEmptyOrNull(contactInvitation.getPeerJid()) ){
                return;
            }

            CharSequence errString = "";
            // The display name falls back in order: peer buddy name, then the screen name of the
            // buddy found by jid, then the peer email. For example, with an empty name and a jid
            // the messenger knows, the buddy's screen name is used; with no jid either, the email
            // is used.
            String nameString = contactInvitation.getPeerBuddyName();
            if (StringUtils.isEmptyOrNull(nameString)) {
                String jid = contactInvitation.getPeerJid();
                if (!StringUtils.isEmptyOrNull(jid)) {
                    ZoomMessenger zoomMessenger = zmMessengerInst.getZoomMessenger();
                    if (zoomMessenger != null) {
                        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                        if (buddy != null) {
                            nameString = buddy.getScreenName();
                        }
                    }
                }
            }

            if (StringUtils.isEmptyOrNull(nameString)) {
                nameString = contactInvitation.getPeerEmail();
            }

            Context context = ZmBaseApplication.getAppContext();
            // Example: code 3 with a context gives the duplicate text formatted with the name, and
            // without a context the generic send-request text. Code 4 leaves the text empty, so no
            // alert is shown but listeners still run. Code 1 without a context also leaves it
            // empty. Any unlisted code gets the generic send-request text.
            switch (errorCode) {
                case 1: {
                    if (context != null) {
                        errString = StringUtils.getFormattedText(context, R.string.zm_contact_request_err_receive_admin_settings_901429,
                                new CharSequence[]{StringUtils.toDisplayText(nameString)});
                    }
                } break;
                case 2: {
                    errString = ResourcesUtils.getString(R.string.zm_contact_request_err_send_block_858508);
                } break;
                case 3: {
                    if (context != null) {
                        errString = StringUtils.getFormattedText(context, R.string.zm_contact_request_err_send_duplicate_858508,
                                new CharSequence[]{StringUtils.toDisplayText(nameString)});
                    } else {
                        errString = ResourcesUtils.getString(R.string.zm_contact_request_err_send_request_858508);
                    }
                } break;
                case 4: {
                    // no alert for this code
                } break;
                default: {
                    errString = ResourcesUtils.getString(R.string.zm_contact_request_err_send_request_858508);
                } break;
            }

            // The alert is skipped if the service is missing or the text is empty; the listener
            // dispatch below runs either way.
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                if (!StringUtils.isEmptyOrNull(errString)) {
                    mainService.showAlertDialog(errString);
                }
            }

            ZmMarker[] listeners = mListenerList.getAll();
            ZoomMessengerExternalBuddyGroupUICallback listener;
            for (ZmMarker l : listeners) {
                listener = (ZoomMessengerExternalBuddyGroupUICallback)l;
                listener.On_ContactInvitaionSentError(contactInvitation, errorCode);
            }
        } catch (InvalidProtocolBufferException e) {
        }
    }

    /**
     * Same parse step, but an invitation with neither email nor jid is handed to listeners as null
     * instead of the event being dropped.
     */
    protected void On_ContactInvitaionAcceptError(byte[] serializedInvitation, int errorCode) {
        Logger2.info(TAG, "On_ContactInvitaionAcceptError");
        if (serializedInvitation == null) {
            return;
        }
        IMProtos.ContactInvitation contactInvitation = null;
        try {
            contactInvitation = IMProtos.ContactInvitation.parseFrom(serializedInvitation);
            if (StringUtils.isEmptyOrNull(contactInvitation.getPeerEmail()) &&
                    StringUtils.isEmptyOrNull(contactInvitation.getPeerJid()) ){
                contactInvitation = null;
            }

            String errString = null;
            // Every errorCode maps to some text: codes 1 and 2 to their own strings, all others to
            // the generic accept text. So an alert is shown whenever the service is available.
            switch (errorCode) {
                case 1: {
                    errString = ResourcesUtils.getString(R.string.zm_contact_request_err_receive_admin_settings_858508);
                } break;
                case 2: {
                    errString = ResourcesUtils.getString(R.string.zm_contact_request_err_receive_block_858508);
                } break;
                default: {
                    errString = ResourcesUtils.getString(R.string.zm_contact_request_err_receive_accept_858508);
                } break;
            }

            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.showAlertDialog(errString);
            }

            ZmMarker[] listeners = mListenerList.getAll();
            ZoomMessengerExternalBuddyGroupUICallback listener;
            for (ZmMarker l : listeners) {
                listener = (ZoomMessengerExternalBuddyGroupUICallback)l;
                listener.On_ContactInvitaionAcceptError(contactInvitation, errorCode);
            }
        } catch (InvalidProtocolBufferException e) {
        }
    }

    /**
     * Shows no alert. Listeners get the parsed invitation, or null when it has neither email nor
     * jid; a parse failure skips them.
     */
    protected void On_ContactInvitaionDeleted(byte[] serializedInvitation, int errorCode){
        Logger2.info(TAG, "On_ContactInvitaionDeleted");
        if (serializedInvitation == null) {
            return;
        }
        IMProtos.ContactInvitation contactInvitation = null;
        try {
            contactInvitation = IMProtos.ContactInvitation.parseFrom(serializedInvitation);
            if (StringUtils.isEmptyOrNull(contactInvitation.getPeerEmail()) &&
                    StringUtils.isEmptyOrNull(contactInvitation.getPeerJid()) ){
                contactInvitation = null;
            }

            ZmMarker[] listeners = mListenerList.getAll();
            ZoomMessengerExternalBuddyGroupUICallback listener;
            for (ZmMarker l : listeners) {
                listener = (ZoomMessengerExternalBuddyGroupUICallback)l;
                listener.On_ContactInvitaionDeleted(contactInvitation, errorCode);
            }
        } catch (InvalidProtocolBufferException e) {
        }
    }

    /**
     * Carries no data; it only forwards the event to every listener.
     */
    protected void On_ContactInvitationReceiveNewUnread(){
        Logger2.info(TAG, "On_ContactInvitationReceiveNewUnread");
        ZmMarker[] listeners = mListenerList.getAll();
        ZoomMessengerExternalBuddyGroupUICallback listener;
        for (ZmMarker l : listeners) {
            listener = (ZoomMessengerExternalBuddyGroupUICallback)l;
            listener.On_ContactInvitationReceiveNewUnread();
        }
    }

    protected void On_PendingContactInvitationStatusChanged(byte[] serializedOldContactInvitation, byte[] serializedNewContactInvitation) {
        Logger2.info(TAG, "On_PendingContactInvitationStatusChanged");
        // Both byte arrays must be present, or nothing happens. Each side is parsed and nulled on
        // its own when it has neither email nor jid. Listeners receive both, so either argument
        // can be null.
        if (serializedOldContactInvitation == null || serializedNewContactInvitation == null) {
            return;
        }
        IMProtos.ContactInvitation contactInvitationOld = null;
        IMProtos.ContactInvitation contactInvitationNew = null;
        try {
            contactInvitationOld = IMProtos.ContactInvitation.parseFrom(serializedOldContactInvitation);
            contactInvitationNew = IMProtos.ContactInvitation.parseFrom(serializedNewContactInvitation);
            if (StringUtils.isEmptyOrNull(contactInvitationOld.getPeerEmail()) &&
                    StringUtils.isEmptyOrNull(contactInvitationOld.getPeerJid())) {
                contactInvitationOld = null;
            }
            if (StringUtils.isEmptyOrNull(contactInvitationNew.getPeerEmail()) &&
                    StringUtils.isEmptyOrNull(contactInvitationNew.getPeerJid())) {
                contactInvitationNew = null;
            }

            // The subscribe-request notifier fires only when both sides are valid, keyed by the
            // new item's jid.
            if (contactInvitationOld != null && contactInvitationNew != null) {
                zmMessengerInst.getNotifier().onNotifySubscribeRequestUpdated(contactInvitationNew.getPeerJid());
            }

            // An unread new item schedules a message notification 1500 ms later; none is scheduled
            // when no handler could be made.
            if (contactInvitationNew != null &&
                    !contactInvitationNew.getIsRead() &&
                    getHandler() != null) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Messenger and service are fetched again when the task runs, so if either
                        // is gone by then nothing is shown.
                        ZoomMessenger zoomMessenger = zmMessengerInst.getZoomMessenger();
                        if (zoomMessenger == null) {
                            return;
                        }

                        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                        if (mainService == null) {
                            return;
                        }

                        mainService.showMessageNotificationMM(true, zoomMessenger.getContactRequestsSessionID());
                    }
                }, 1500);
            }

            ZmMarker[] listeners = mListenerList.getAll();
            ZoomMessengerExternalBuddyGroupUICallback listener;
            for (ZmMarker l : listeners) {
                listener = (ZoomMessengerExternalBuddyGroupUICallback)l;
                listener.On_PendingContactInvitationStatusChanged(contactInvitationOld, contactInvitationNew);
            }
        } catch (InvalidProtocolBufferException e) {
        }
    }

    /**
     * Passes requestId and responseCode to every listener unchanged, with no parsing or alert.
     */
    protected void On_FetchPendingContactRequests(String requestId, long responseCode){
        Logger2.info(TAG, "On_FetchPendingContactRequests");
        ZmMarker[] listeners = mListenerList.getAll();
        ZoomMessengerExternalBuddyGroupUICallback listener;
        for (ZmMarker l : listeners) {
            listener = (ZoomMessengerExternalBuddyGroupUICallback)l;
            listener.On_FetchPendingContactRequests(requestId, responseCode);
        }
    }
}
