/*
 * A single eagerly created instance keeps one copy-on-write list per listener kind. The shared add
 * helper fills these lists and drops nulls and duplicates. Each incoming callback then loops over
 * its matching list and calls every listener. Callbacks that receive serialized bytes parse them
 * into protocol-buffer objects once, before the loop, so every listener gets the same parsed
 * object or null. Network-connection events go to a single listener field instead of a list. The
 * public calendar methods let Java code push results into the same meeting-manager listeners that
 * native callbacks reach.
 */
package com.belrozo.videobox.ptapp;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.belrozo.videobox.confapp.CustomizeInfo;

import us.zoom.business.interfaces.ConfInvitationListener;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.GDPRListener;
import us.zoom.business.interfaces.PhoneABListener;

/**
 * The PT native app's UI sink: the native side calls the protected callbacks below, which pass the
 * event on to every registered listener; the public native methods go the other way.
 */
public class PTUI {

    /**
     * Receives native meeting callbacks as well as the calendar results forwarded by the public
     * methods below. In the three callbacks that parse bytes, the MeetingInfoProto argument is
     * null when the payload was empty or failed to parse.
     */
    public interface IMeetingMgrListener {
        void notifyMergedCalendarDataUpdated(int result);

        void onScheduleMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String requestId);

        void onUpdateMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String requestId);

        void onDeleteMeetingResult(int result);

        void onGetMeetingDetailResult(String meetingNumber, int result);

        /**
         * The nested map is handed over as received, with its byte[] values left undecoded.
         */
        void onRequestMergedCalendarDataResult(HashMap<String, HashMap<String, byte[]>> calendarMap);

        void onListCalendarEventsResult(int result);

        void onListMeetingResult(int result);

        void onStartFailBeforeLaunch(int result);

        void onRequestMeetingInfoFromCalendar(String calendarId, int result, MeetingInfoProtos.MeetingInfoProto meetingInfo);

        void onPMIEvent(int event, int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String requestId);

        /**
         * meetings arrives as raw bytes; decoding them is left to the listener.
         */
        void onRequestNoFixTimeMeetingsResult(String requestId, int result, byte[] meetings);
    }

    public interface IPTMeetingListener {
        void onPTMeetingEvent(int eventType, long param);
    }

    public interface ICalendarAuthListener {
        void onCalendarEventResult(int event, int result);

        void onCalendarConfigReady(long result);

        void onCalendarBiSyncOptionChanged(long status);
    }

    public interface IInviteByCallOutListener {
        void onCallOutStatusChanged(int status);
    }

    public interface INetworkConnectionListener {
        void onProxySettingNotification(String proxyServer, int port);

        void onSSLCertVerifyNotification(VerifyCertEvent event);
    }

    public interface ISDKAuthListener {
        void onSDKAuth(int result);
    }

    public interface ILoginDisclaimerShowListener {
        void onMultiFactorAuthRequest();

        void onShowAgeGatingDialog();

        void onShowLoginDisclaimerDialog(CustomizeInfo customizeInfo);

        void onShowSignToJoinOption();
    }

    public interface IRoomCallListener {
        void onRoomCallEvent(int reason, long paringID, boolean sgPairing);
    }

    public interface IParingCodeListener {
        void onParingCodeEvent(long userID, long result, boolean sgPairing);
    }

    public interface IWhiteboardListener {
        void onWBJsDownloadFileFinished(String name, byte[] data);
    }

    /** Registered for the events configs that the PT app fetches before a join. */
    public interface INotifyGetConfigsForZEListener {
    }

    /**
     * Eager initialization makes getInstance thread-safe without locking, and the constructor runs
     * no native code.
     */
    private static final PTUI instance = new PTUI();

    /**
     * Three callbacks share this list: onPTAppEvent, onPTAppCustomEvent and
     * onDataNetworkStatusChanged.
     */
    private final List<DataNetworkListener> ptUIListeners = new CopyOnWriteArrayList<>();
    /**
     * Fed by the native meeting callbacks and also by the four public calendar methods, so a
     * listener here sees results from both sources.
     */
    private final List<IMeetingMgrListener> meetingMgrListeners = new CopyOnWriteArrayList<>();
    private final List<IPTMeetingListener> ptMeetingListeners = new CopyOnWriteArrayList<>();
    private final List<ICalendarAuthListener> calendarAuthListeners = new CopyOnWriteArrayList<>();
    private final List<IInviteByCallOutListener> inviteByCallOutListeners = new CopyOnWriteArrayList<>();
    private final List<ISDKAuthListener> sdkAuthListeners = new CopyOnWriteArrayList<>();
    private final List<ILoginDisclaimerShowListener> loginDisclaimerShowListeners = new CopyOnWriteArrayList<>();
    private final List<IRoomCallListener> roomCallListeners = new CopyOnWriteArrayList<>();
    private final List<IParingCodeListener> paringCodeListeners = new CopyOnWriteArrayList<>();
    private final List<IWhiteboardListener> whiteboardListeners = new CopyOnWriteArrayList<>();
    private final List<INotifyGetConfigsForZEListener> notifyGetConfigsForZEListeners = new CopyOnWriteArrayList<>();
    private final List<IPresentToRoomStatusListener> presentToRoomStatusListeners = new CopyOnWriteArrayList<>();
    private final List<GDPRListener> gdprListeners = new CopyOnWriteArrayList<>();
    private final List<PhoneABListener> phoneABListeners = new CopyOnWriteArrayList<>();
    private final List<ConfInvitationListener> confInvitationListeners = new CopyOnWriteArrayList<>();
    /**
     * Written by setNetworkConnectionListener and read by the two network callbacks, each of which
     * copies it to a local before use.
     */
    private INetworkConnectionListener networkConnectionListener;

    private PTUI() {
    }

    public static PTUI getInstance() {
        return instance;
    }

    /** Adds a listener once; a null listener is ignored. */
    private static <T> void add(List<T> list, T listener) {
        // contains uses equals, so two distinct listener objects that compare equal count as one
        // registration.
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public void addPTUIListener(DataNetworkListener listener) {
        // Every add method delegates to add, so null and duplicate handling is the same for every
        // list.
        add(ptUIListeners, listener);
    }

    public void removePTUIListener(DataNetworkListener listener) {
        // Removing a listener that is absent or null leaves the list unchanged.
        ptUIListeners.remove(listener);
    }

    public void addMeetingMgrListener(IMeetingMgrListener listener) {
        add(meetingMgrListeners, listener);
    }

    public void removeMeetingMgrListener(IMeetingMgrListener listener) {
        meetingMgrListeners.remove(listener);
    }

    public void addPTMeetingListener(IPTMeetingListener listener) {
        add(ptMeetingListeners, listener);
    }

    public void removePTMeetingListener(IPTMeetingListener listener) {
        ptMeetingListeners.remove(listener);
    }

    public void addCalendarAuthListener(ICalendarAuthListener listener) {
        add(calendarAuthListeners, listener);
    }

    public void removeCalendarAuthListener(ICalendarAuthListener listener) {
        calendarAuthListeners.remove(listener);
    }

    public void addInviteByCallOutListener(IInviteByCallOutListener listener) {
        add(inviteByCallOutListeners, listener);
    }

    public void addSDKAuthListener(ISDKAuthListener listener) {
        add(sdkAuthListeners, listener);
    }

    public void addLoginDisclaimerShowListener(ILoginDisclaimerShowListener listener) {
        add(loginDisclaimerShowListeners, listener);
    }

    public void addRoomCallListener(IRoomCallListener listener) {
        add(roomCallListeners, listener);
    }

    public void addParingCodeListener(IParingCodeListener listener) {
        add(paringCodeListeners, listener);
    }

    public void addWhiteboardListener(IWhiteboardListener listener) {
        add(whiteboardListeners, listener);
    }

    public void removeWhiteboardListener(IWhiteboardListener listener) {
        whiteboardListeners.remove(listener);
    }

    public void addNotifyGetConfigsForZEListener(INotifyGetConfigsForZEListener listener) {
        add(notifyGetConfigsForZEListeners, listener);
    }

    public void removeNotifyGetConfigsForZEListener(INotifyGetConfigsForZEListener listener) {
        notifyGetConfigsForZEListeners.remove(listener);
    }

    public void addPresentToRoomStatusListener(IPresentToRoomStatusListener listener) {
        add(presentToRoomStatusListeners, listener);
    }

    public void addGDPRListener(GDPRListener listener) {
        add(gdprListeners, listener);
    }

    public void addPhoneABListener(PhoneABListener listener) {
        add(phoneABListeners, listener);
    }

    public void removePhoneABListener(PhoneABListener listener) {
        phoneABListeners.remove(listener);
    }

    public void addConfInvitationListener(ConfInvitationListener listener) {
        add(confInvitationListeners, listener);
    }

    public void removeConfInvitationListener(ConfInvitationListener listener) {
        confInvitationListeners.remove(listener);
    }

    /** Only one listener; null clears it. */
    public void setNetworkConnectionListener(INetworkConnectionListener listener) {
        networkConnectionListener = listener;
    }

    // Results that CalendarEventsUI hands over.

    public void notifyCalendarUpdated(int provider) {
        // The provider value is passed on as the listener's result argument, without translation.
        for (IMeetingMgrListener l : meetingMgrListeners) {
            l.notifyMergedCalendarDataUpdated(provider);
        }
    }

    /**
     * The same map goes to each listener without copying, so a listener that changes it changes
     * what later listeners receive.
     */
    public void onRequestCalendarEventsResultImpl(HashMap<String, HashMap<String, byte[]>> list) {
        for (IMeetingMgrListener l : meetingMgrListeners) {
            l.onRequestMergedCalendarDataResult(list);
        }
    }

    public void notifyMeetingItemDataResultFromCalendar(String uid, int provider, MeetingInfoProtos.MeetingInfoProto proto) {
        for (IMeetingMgrListener l : meetingMgrListeners) {
            // Arguments are forwarded in order: uid becomes calendarId and provider becomes
            // result. proto is passed as received, not reparsed.
            l.onRequestMeetingInfoFromCalendar(uid, provider, proto);
        }
    }

    public void onRequestNoFixMeetingsResultImpl(String requestId, int provider, byte[] list) {
        for (IMeetingMgrListener l : meetingMgrListeners) {
            // The meetings bytes reach listeners unparsed, unlike the native callbacks below,
            // which decode meeting info first.
            l.onRequestNoFixTimeMeetingsResult(requestId, provider, list);
        }
    }

    // Callbacks from the native side.

    protected void onPTAppEvent(int eventId, long result) {
        // An exception thrown by one listener stops the loop, so later listeners miss the event;
        // every dispatch loop in this class behaves the same way.
        for (DataNetworkListener l : ptUIListeners) {
            l.onPTAppEvent(eventId, result);
        }
    }

    protected void onPTAppCustomEvent(int eventId, long result) {
        for (DataNetworkListener l : ptUIListeners) {
            l.onPTAppCustomEvent(eventId, result);
        }
    }

    protected void onDataNetworkStatusChanged(boolean connected) {
        // No change detection happens here, so listeners are called on every report, even when the
        // status repeats.
        for (DataNetworkListener l : ptUIListeners) {
            l.onDataNetworkStatusChanged(connected);
        }
    }

    protected void onPTMeetingEvent(int eventType, long param) {
        for (IPTMeetingListener l : ptMeetingListeners) {
            l.onPTMeetingEvent(eventType, param);
        }
    }

    protected void onScheduleMeetingResult(int result, byte[] meetingInfo, String requestId) {
        // Parsed once before the loop so that listeners share one object. An empty or unparsable
        // payload is not dropped: for example, an empty array gives null, and each listener is
        // still called with that null together with result and requestId.
        MeetingInfoProtos.MeetingInfoProto proto = parseMeetingInfo(meetingInfo);
        for (IMeetingMgrListener l : meetingMgrListeners) {
            l.onScheduleMeetingResult(result, proto, requestId);
        }
    }

    protected void onUpdateMeetingResult(int result, byte[] meetingInfo, String requestId) {
        // Same parse-then-dispatch pattern as onScheduleMeetingResult.
        MeetingInfoProtos.MeetingInfoProto proto = parseMeetingInfo(meetingInfo);
        for (IMeetingMgrListener l : meetingMgrListeners) {
            l.onUpdateMeetingResult(result, proto, requestId);
        }
    }

    protected void onDeleteMeetingResult(int result) {
        for (IMeetingMgrListener l : meetingMgrListeners) {
            l.onDeleteMeetingResult(result);
        }
    }

    protected void onGetMeetingDetailResult(String meetingNumber, int result) {
        for (IMeetingMgrListener l : meetingMgrListeners) {
            l.onGetMeetingDetailResult(meetingNumber, result);
        }
    }

    protected void onListCalendarEventsResult(int result) {
        for (IMeetingMgrListener l : meetingMgrListeners) {
            l.onListCalendarEventsResult(result);
        }
    }

    protected void onListMeetingResult(int result) {
        for (IMeetingMgrListener l : meetingMgrListeners) {
            l.onListMeetingResult(result);
        }
    }

    protected void onStartFailBeforeLaunch(int result) {
        for (IMeetingMgrListener l : meetingMgrListeners) {
            l.onStartFailBeforeLaunch(result);
        }
    }

    protected void onPMIEvent(int event, int result, byte[] meetingInfo, String requestId) {
        // Same parse-then-dispatch pattern; event and result are passed on unchanged alongside the
        // parsed proto.
        MeetingInfoProtos.MeetingInfoProto proto = parseMeetingInfo(meetingInfo);
        for (IMeetingMgrListener l : meetingMgrListeners) {
            l.onPMIEvent(event, result, proto, requestId);
        }
    }

    protected void onCalendarEventResult(int event, int result) {
        for (ICalendarAuthListener l : calendarAuthListeners) {
            l.onCalendarEventResult(event, result);
        }
    }

    protected void onCalendarConfigReady(long result) {
        for (ICalendarAuthListener l : calendarAuthListeners) {
            l.onCalendarConfigReady(result);
        }
    }

    protected void onCalendarBiSyncOptionChanged(long status) {
        for (ICalendarAuthListener l : calendarAuthListeners) {
            l.onCalendarBiSyncOptionChanged(status);
        }
    }

    protected void onCallOutStatusChanged(int status) {
        for (IInviteByCallOutListener l : inviteByCallOutListeners) {
            l.onCallOutStatusChanged(status);
        }
    }

    protected void onProxySettingNotification(String proxyServer, int port) {
        // Reading the field once means the null check and the call use the same reference. A
        // concurrent setNetworkConnectionListener(null) between them therefore cannot cause a
        // NullPointerException here.
        INetworkConnectionListener l = networkConnectionListener;
        if (l != null) {
            l.onProxySettingNotification(proxyServer, port);
        }
    }

    protected void onSSLCertVerifyNotification(VerifyCertEvent event) {
        // Same single-read guard as onProxySettingNotification; with no listener set, the
        // certificate event is ignored.
        INetworkConnectionListener l = networkConnectionListener;
        if (l != null) {
            l.onSSLCertVerifyNotification(event);
        }
    }

    protected void onSDKAuth(int result) {
        for (ISDKAuthListener l : sdkAuthListeners) {
            l.onSDKAuth(result);
        }
    }

    protected void onMultiFactorAuthRequest() {
        for (ILoginDisclaimerShowListener l : loginDisclaimerShowListeners) {
            l.onMultiFactorAuthRequest();
        }
    }

    protected void onShowAgeGatingDialog() {
        for (ILoginDisclaimerShowListener l : loginDisclaimerShowListeners) {
            l.onShowAgeGatingDialog();
        }
    }

    protected void onShowLoginDisclaimerDialog(CustomizeInfo customizeInfo) {
        for (ILoginDisclaimerShowListener l : loginDisclaimerShowListeners) {
            l.onShowLoginDisclaimerDialog(customizeInfo);
        }
    }

    protected void onShowSignToJoinOption() {
        for (ILoginDisclaimerShowListener l : loginDisclaimerShowListeners) {
            l.onShowSignToJoinOption();
        }
    }

    protected void onRoomCallEvent(int reason, long paringID, boolean sgPairing) {
        for (IRoomCallListener l : roomCallListeners) {
            l.onRoomCallEvent(reason, paringID, sgPairing);
        }
    }

    protected void onParingCodeEvent(long userID, long result, boolean sgPairing) {
        for (IParingCodeListener l : paringCodeListeners) {
            l.onParingCodeEvent(userID, result, sgPairing);
        }
    }

    protected void onWBJsDownloadFileFinished(String name, byte[] data) {
        for (IWhiteboardListener l : whiteboardListeners) {
            l.onWBJsDownloadFileFinished(name, data);
        }
    }

    protected void presentToRoomStatusUpdate(int roomStatus) {
        for (IPresentToRoomStatusListener l : presentToRoomStatusListeners) {
            l.presentToRoomStatusUpdate(roomStatus);
        }
    }

    /**
     * GDPR listeners receive both this callback and OnShowPrivacyDialog from the same list.
     */
    protected void NotifyUIToLogOut() {
        for (GDPRListener l : gdprListeners) {
            l.NotifyUIToLogOut();
        }
    }

    protected void OnShowPrivacyDialog(String host, String api) {
        for (GDPRListener l : gdprListeners) {
            l.OnShowPrivacyDialog(host, api);
        }
    }

    protected void onConfInvitation(byte[] invitation) {
        // Each of the three invitation callbacks parses its own bytes. Listeners get null for an
        // empty or unparsable payload, so ConfInvitationListener implementations must accept a
        // null item.
        PTAppProtos.InvitationItem item = parseInvitation(invitation);
        for (ConfInvitationListener l : confInvitationListeners) {
            l.onConfInvitation(item);
        }
    }

    protected void onCallAccepted(byte[] invitation) {
        // Parsed separately from onConfInvitation, so the same bytes arriving in both callbacks
        // give two distinct item objects.
        PTAppProtos.InvitationItem item = parseInvitation(invitation);
        for (ConfInvitationListener l : confInvitationListeners) {
            l.onCallAccepted(item);
        }
    }

    protected void onCallDeclined(byte[] invitation) {
        PTAppProtos.InvitationItem item = parseInvitation(invitation);
        for (ConfInvitationListener l : confInvitationListeners) {
            l.onCallDeclined(item);
        }
    }

    /** Null for no bytes or bytes that do not parse. */
    private static MeetingInfoProtos.MeetingInfoProto parseMeetingInfo(byte[] bytes) {
        // Any exception from parseFrom is caught, not only a parse error, and turned into null, so
        // a bad payload never reaches the dispatch loops as an exception.
        try {
            return bytes == null || bytes.length == 0 ? null : MeetingInfoProtos.MeetingInfoProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same rule as parseMeetingInfo (null for empty or unparsable bytes), applied to invitation
     * payloads.
     */
    private static PTAppProtos.InvitationItem parseInvitation(byte[] bytes) {
        try {
            return bytes == null || bytes.length == 0 ? null : PTAppProtos.InvitationItem.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    // Calls into the native side.

    public native void ClearLoginDisclaimerConfirmFlag();

    /**
     * Like the other native methods here, this is an instance method, so callers reach it through
     * getInstance().
     */
    public native void checkStartKubiService();

    public native void fakeLoginForDisasterMode(long loginResult);

    public native void onPKCESSOLoginTokenReturnImpl(String encryptToken, String verifyCode);

    /**
     * The two overloads differ only by the extra qrCodeSource argument.
     */
    public native void joinZoomEventFromIconTrayWithUrl(String ein);

    public native void joinZoomEventFromIconTrayWithUrl(String ein, String qrCodeSource);
}
