/*
 * Adapts breakout-room callbacks from the BOController singleton, and main-session share events,
 * into the public InMeetingBOController API. Each controller callback either forwards to every
 * registered InMeetingBOControllerListener or hands the event to the role helper that is currently
 * held (admin, assistant, attendee, creator or data). A role helper field is created on a "has
 * rights" callback, released and nulled on the matching "lost rights" callback, and all of them
 * are released together by release(). Most callbacks and queries first check
 * MeetingStateHelper.isInMeeting(false); outside a meeting they drop the event or return false or
 * INVALID. The query methods delegate straight to BOController.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.sdk.MainThreadPoster;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareObserver;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.BOController;
import us.zoom.internal.eventtrack.BoDataTracker;
import us.zoom.internal.eventtrack.IBOAdminTracker;
import us.zoom.internal.eventtrack.IBOAssistantEventTracker;
import us.zoom.internal.eventtrack.IBOAttendeeEventTracker;
import us.zoom.internal.eventtrack.IBOCreatorBridge;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.bean.BOConfigData;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.sdk.BOControllerError;
import us.zoom.sdk.BOOption;
import us.zoom.sdk.BOStatus;
import us.zoom.sdk.IBOAdmin;
import us.zoom.sdk.IBOAssistant;
import us.zoom.sdk.IBOAttendee;
import us.zoom.sdk.IBOAttendeeEvent;
import us.zoom.sdk.IBOCreator;
import us.zoom.sdk.IBOData;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.InMeetingBOControllerListener;
import us.zoom.sdk.SharingStatus;

public class InMeetingBOControllerImpl implements InMeetingBOController {

    private static final String LOG_TAG = "InMeetingBOControllerImpl";
    /**
     * Registry of public listeners, created in the constructor. Every broadcast reads it with
     * getAll(), so a listener added or removed between events takes effect on the next event.
     */
    private ListenerRegistry listenerList;
    /**
     * Each role helper below stays null until its rights notification arrives while in a meeting.
     * It goes back to null when that right is lost or release() runs. The getters return these
     * fields as they are, so callers must handle null.
     */
    private IBOAdmin adminHelper;
    private IBOAssistant assistantHelper;
    private IBOAttendee attendeeHelper;
    private IBOCreator creatorHelper;
    private IBOData dataHelper;

    /**
     * Turns share UI events for one conference type into onShareFromMainSession calls to the
     * public listeners. The constructor creates it with type 2, and that number is handed to each
     * ShareActionImpl as its layout type.
     */
    private class ShareStatusListener extends  SDKShareUIEventHandler.SimpleSDKShareUIEventListener {

        private int confType;
        public ShareStatusListener(int confType)
        {
            this.confType = confType;
        }
        /**
         * A paused value of true reports Sharing_Pause and false reports Sharing_Resume, both for
         * the same source id.
         */
        public void OnShareSourceSendStatusChanged(long sourceId, boolean paused) {
            notifyShareStatus(paused? SharingStatus.Sharing_Pause:SharingStatus.Sharing_Resume, sourceId);
        }

        public void OnShareSourceClosed(long sourceId) {
            notifyShareStatus(SharingStatus.Sharing_Other_Share_End, sourceId);
        }

        public void OnNewShareSourceViewable(long sourceId) {
            notifyShareStatus(SharingStatus.Sharing_Other_Share_Begin, sourceId);
        }

        public void OnStartReceivingShareContent(long sourceId) {
            notifyShareStatus(SharingStatus.Sharing_View_Other_Sharing, sourceId);
        }

        /**
         * Self-send begin is reported only while the bridge has a current meeting. Without one,
         * the event is dropped before notifyShareStatus runs its own in-meeting check.
         */
        public void OnStartSendShare(String userID, long sourceId) {
            if (ZoomMeetingSDKBridgeHelper.getInstance().getCurrentMeeting() != null) {
                notifyShareStatus(SharingStatus.Sharing_Self_Send_Begin, sourceId);
            }
        }

        /**
         * Mirrors the start case: the end of your own share is reported only while the bridge has
         * a current meeting.
         */
        public void OnStopSendShare(String userID, long sourceId) {
            if (ZoomMeetingSDKBridgeHelper.getInstance().getCurrentMeeting() != null) {
                notifyShareStatus(SharingStatus.Sharing_Self_Send_End, sourceId);
            }
        }

        /**
         * Events arriving outside a meeting are dropped. For Sharing_View_Other_Sharing only, it
         * first looks up the action with a second argument of false and marks the view as started.
         * Then, for every status, it gets or creates the action with true and stamps it with
         * confType. The action passed to listeners can be null when getOrCreateInstance returns
         * null, and listeners are still called in that case.
         */
        private void notifyShareStatus(SharingStatus status, long sourceId) {
            Logger2.debug(LOG_TAG, "sinkSharingStatus:" + status + " sourceId:" + sourceId + " confType:" + this.confType);

            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            ShareActionImpl action;

            if (status == SharingStatus.Sharing_View_Other_Sharing) {
                action = ShareActionImpl.getOrCreateInstance(sourceId, false);
                if (action != null) {
                    action.onViewStarted();
                }
            }
            ZmMarker[] listeners = listenerList.getAll();
            action = ShareActionImpl.getOrCreateInstance(sourceId, true);
            if (action != null) {
                action.setLayoutType(confType);
            }
            for (ZmMarker l : listeners) {
                ((InMeetingBOControllerListener)l).onShareFromMainSession(sourceId, status, action);
            }
        }

        /**
         * The audio source id is mapped to the first id that the share helper returns, and a null
         * or empty array gives 0. For example, {7, 9} reports 7 and {} reports 0.
         */
        public void OnStartViewPureComputerAudio(long sourceId) {
            long[] ids = ZoomMeetingSDKShareHelper.getInstance().getShareSourceIds(sourceId);
            long shareSouceId = (ids != null && ids.length > 0)? ids[0]:0;
            notifyShareStatus(SharingStatus.Sharing_OtherPureAudioShareStart, shareSouceId);
        }

        /**
         * Same mapping as the start case, reported as Sharing_OtherPureAudioShareStop.
         */
        public void OnStopViewPureComputerAudio(long sourceId) {
            long[] ids = ZoomMeetingSDKShareHelper.getInstance().getShareSourceIds(sourceId);
            long shareSouceId = (ids != null && ids.length > 0)? ids[0]:0;
            notifyShareStatus(SharingStatus.Sharing_OtherPureAudioShareStop, shareSouceId);
        }

    }
    private ShareObserver shareListener = new ShareObserver() {
        @Override
        public void onShareSourceStarted(ConfInstInfo confInstInfo, long shareSourceId) {
            if (confInstInfo.getConfInstType() == 2) {
                SDKShareUIEventHandler.getInstance(2).OnNewShareSourceViewable(shareSourceId);
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        MeetingSDKMgr.INSTANCE.getContainerApi().getShareObservable().unobserve(shareListener);
                    }
                });
            }
        }
    };
    /**
     * Receives every BOController callback; the constructor registers it. Per-role events are
     * routed to the matching helper field, which is first copied into a local so the null check
     * and the call use the same object.
     */
    BOController.BOControllerListener boControllerListener = new BOController.SimpleBOControllerListener() {
        @Override
        public void onBOInfoUpdated(String boId) {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOData bodata = dataHelper;
            if (bodata != null) {
                ((BODataImpl)bodata).notifyBOInfoUpdated(boId);
            }
        }
        @Override
        public void onBOListInfoUpdated() {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOData bodata = dataHelper;
            if (bodata != null) {
                ((BODataImpl)bodata).notifyBOListInfoUpdated();
            }
        }

        // Added breakout meetings are not forwarded anywhere; only removals reach the data helper.
        @Override
        public void onBOMeetingAdded(String userID) {
        }

        @Override
        public void onBOMeetingRemoved(String userID) {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOData bodata = dataHelper;
            if (bodata != null) {
                ((BODataImpl)bodata).notifyBOMeetingRemoved(userID);
            }
        }

        // Both the conversion to BOOption and listener delivery happen in a task posted to the
        // main thread. There is no in-meeting check, so the change is delivered whatever the
        // meeting state.
        @Override
        public void onBOOptionChanged(BOConfigData data) {
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    BOOption option = BOCreatorImpl.toBOOption(data);
                    for (ZmMarker listener : listenerList.getAll()) {
                        ((InMeetingBOControllerListener)listener).onBOOptionChanged(option);
                    }
                }
            });
        }


        // Webinar option changes reach the same onBOOptionChanged listener method as regular ones,
        // so listeners receive no sign of which kind of change it was.
        public void onWebinarBOOptionChanged(final BOConfigData data) {
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    BOOption option = BOCreatorImpl.toBOOption(data);
                    for (ZmMarker listener : listenerList.getAll()) {
                        ((InMeetingBOControllerListener)listener).onBOOptionChanged(option);
                    }
                }
            });
        }

        // The time-left notice is for the admin role only and is dropped when no admin helper is
        // held.
        @Override
        public void onBORunTimeLefted(int timeLeft, boolean autoDownload) {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOAdmin admin = adminHelper;
            if (admin != null) {
                ((BOAdminImpl)admin).notifyBORunTimeLefted(timeLeft, autoDownload);
            }
        }

        // The boId is passed on when the user holds no attendee helper, or does hold an assistant
        // helper. An attendee without assistant rights receives null. For example, attendee set
        // and assistant null gives null, while both set gives boId. There is no in-meeting check
        // here.
        @Override
        public void onBOSwitchRequestReceived(String requestUserId, String boId) {
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onBOSwitchRequestReceived(requestUserId, (attendeeHelper == null || assistantHelper != null)? boId:null);
            }
        }

        // The countdown seconds go to every listener as they are, without a meeting check.
        @Override
        public void onBOStopCountDown(int second) {
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onBOStopCountDown(second);
            }
        }

        @Override
        public void onHasDataHelperRightsNotification(long adminId) {
            Logger2.info(LOG_TAG, "onHasDataHelperRightsNotification begin");

            // The check comes before the helper is created. Outside a meeting, the previous
            // dataHelper is kept and no listener hears of the new right.
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }

            // Replaces the field that getBODataHelper and the data-routing callbacks read from
            // then on.
            dataHelper = new BoDataTracker(adminId);
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onHasDataHelperRightsNotification(dataHelper);
            }
        }

        @Override
        public void onLostDataHelperRightsNotification() {
            Logger2.info(LOG_TAG, "onLostDataHelperRightsNotification begin");

            // Release and clearing happen before the in-meeting check. The helper is dropped even
            // when this arrives outside a meeting; only the listener notice is skipped.
            if (dataHelper != null) {
                ((BODataImpl)dataHelper).release();
            }

            dataHelper = null;
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }

            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onLostDataHelperRightsNotification();
            }
        }

        // Status changes are forwarded unconditionally; getBOStatus is the path that maps raw
        // codes.
        @Override
        public void onBOStatusChanged(BOStatus status) {
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onBOStatusChanged(status);
            }
        }

        // Start and stop responses, like start errors below, are routed only to the admin helper
        // and dropped when none is held.
        @Override
        public void onStartBOResponse(boolean result) {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOAdmin admin = adminHelper;
            if (admin != null) {
                ((BOAdminImpl)admin).notifyStartBOResponse(result);
            }
        }

        @Override
        public void onStopBOResponse(boolean result) {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOAdmin admin = adminHelper;
            if (admin != null) {
                ((BOAdminImpl)admin).notifyStopBOResponse(result);
            }
        }

        @Override
        public void onStartBOError(BOControllerError error) {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOAdmin admin = adminHelper;
            if (admin != null) {
                ((BOAdminImpl)admin).notifyStartBOError(error);
            }
        }

        @Override
        public void onHasCreatorRightsNotification(long creator) {
            Logger2.info(LOG_TAG, "onHasCreatorRightsNotification begin");


            // As with the data right, the meeting check comes first, so outside a meeting the
            // creator helper is neither replaced nor announced.
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }

            creatorHelper = new IBOCreatorBridge(creator);
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onHasCreatorRightsNotification(creatorHelper);
            }
        }

        @Override
        public void onLostCreatorRightsNotification() {
            Logger2.info(LOG_TAG, "onLostCreatorRightsNotification begin");

            // Released and nulled before the meeting check, so getBOCreatorHelper returns null
            // afterwards even if the listener notice is skipped.
            if (creatorHelper != null) {
                ((BOCreatorImpl)creatorHelper).release();
            }

            creatorHelper = null;

            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }

            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onLostCreatorRightsNotification();
            }
        }

        @Override
        public void onHasAssistantRightsNotification(long assistant) {
            Logger2.info(LOG_TAG, "onHasAssistantRightsNotification begin");

            // Outside a meeting the assistant right is ignored. That also leaves assistantHelper
            // unchanged for the boId decision in onBOSwitchRequestReceived.
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }

            assistantHelper = new IBOAssistantEventTracker(assistant);
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onHasAssistantRightsNotification(assistantHelper);
            }
        }

        @Override
        public void onLostAssistantRightsNotification() {
            Logger2.info(LOG_TAG, "onLostAssistantRightsNotification begin");

            // Clearing assistantHelper affects onBOSwitchRequestReceived: an attendee who loses
            // assistant rights receives null boIds from then on.
            if (assistantHelper != null) {
                ((BOAssistantImpl)assistantHelper).release();
            }
            assistantHelper = null;

            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }

            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onLostAssistantRightsNotification();
            }
        }

        @Override
        public void onHasAttendeeRightsNotification(long attendee) {
            Logger2.info(LOG_TAG, "onHasAttendeeRightsNotification begin");

            // The attendee helper created here is the target of the host joined/left and
            // help-result callbacks below.
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }

            attendeeHelper = new IBOAttendeeEventTracker(attendee);
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onHasAttendeeRightsNotification(attendeeHelper);
            }
        }

        @Override
        public void onLostAttendeeRightsNotification() {
            Logger2.info(LOG_TAG, "onLostAttendeeRightsNotification begin");

            // Unlike the other lost-rights handlers, this one tells listeners whether or not the
            // meeting is still active.
            if (attendeeHelper != null) {
                ((BOAttendeeImpl)attendeeHelper).release();
            }
            attendeeHelper = null;
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onLostAttendeeRightsNotification();
            }
        }

        @Override
        public void onHasAdminRightsNotification(long admin) {
            Logger2.info(LOG_TAG, "onHasAdminRightsNotification begin");

            // Outside a meeting the admin right is ignored, so the admin-only callbacks keep
            // finding the previous helper or null.
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }

            adminHelper = new IBOAdminTracker(admin);
            Logger2.info(LOG_TAG, "onHasAdminRightsNotification");
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onHasAdminRightsNotification(adminHelper);
            }
        }

        @Override
        public void onLostAdminRightsNotification() {
            Logger2.info(LOG_TAG, "onLostAdminRightsNotification begin");

            // Once cleared, time-left, start/stop responses, start errors and help requests are
            // dropped until admin rights return.
            if (adminHelper != null) {
                ((BOAdminImpl)adminHelper).release();
            }
            adminHelper = null;

            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }

            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onLostAdminRightsNotification();
            }
        }

        // The unassigned-user refresh goes only to the data helper; it is dropped when none is
        // held.
        @Override
        public void onUnAssignedUserUpdated() {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOData bodata = dataHelper;
            if (bodata != null) {
                ((BODataImpl)bodata).notifyUnAssignedUserUpdated();
            }
        }

        // Each listener receives its own new ReturnToMainSessionGuard. There is no in-meeting
        // check.
        @Override
        public void onHostInviteReturnToMainSession(String bo) {
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onHostInviteReturnToMainSession(bo, new ReturnToMainSessionGuard());
            }
        }

        // Host joined/left notices concern the breakout meeting this user attends, so they go only
        // to the attendee helper.
        @Override
        public void onHostJoinedThisBOMeeting() {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOAttendee attendee = attendeeHelper;
            if (attendee != null) {
                ((BOAttendeeImpl)attendee).notifyHostJoinedThisBOMeeting();
            }
        }

        @Override
        public void onHostLeaveThisBOMeeting() {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOAttendee attendee = attendeeHelper;
            if (attendee != null) {
                ((BOAttendeeImpl)attendee).notifyHostLeaveThisBOMeeting();
            }
        }

        // Broadcast messages go to all listeners with text, timestamp and sender unchanged, but
        // only while in a meeting.
        @Override
        public void onNewBroadcastMessageReceived(final String msg, final long timestamp, final String senderId) {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            for (ZmMarker listener : listenerList.getAll()) {
                ((InMeetingBOControllerListener)listener).onNewBroadcastMessageReceived(msg, timestamp, senderId);
            }
        }

        @Override
        public void onBroadcastBOVoiceStatus(boolean voice) {
            // The meeting check runs inside the posted task. It reflects the state when the main
            // thread runs the task, not when the event arrived.
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (!MeetingStateHelper.isInMeeting(false)) {
                        return;
                    }
                    for (ZmMarker listener : listenerList.getAll()) {
                        ((InMeetingBOControllerListener)listener).onBroadcastBOVoiceStatus(voice);
                    }
                }
            });
        }

        // Help requests go to the admin helper, while the result of a request goes back through
        // the attendee helper in the next callback.
        @Override
        public void onHelpRequestReceived(String bo) {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOAdmin admin = adminHelper;
            if (admin != null) {
                ((BOAdminImpl)admin).notifyHelpRequestReceived(bo);
            }
        }

        @Override
        public void onHelpRequestHandleResultReceived(IBOAttendeeEvent.ATTENDEE_REQUEST_FOR_HELP_RESULT result) {
            if (!MeetingStateHelper.isInMeeting(false)) {
                return;
            }
            IBOAttendee attendee = attendeeHelper;
            if (attendee != null) {
                ((BOAttendeeImpl)attendee).notifyHelpRequestHandleResultReceived(result);
            }
        }
    };
    /**
     * The listener registry is created before either registration, so callbacks can read it from
     * the start. The controller listener and a type-2 share listener are both attached here.
     */
    protected InMeetingBOControllerImpl() {
        listenerList = new ListenerRegistry();
        BOController.getInstance().addListener(boControllerListener);
        // The share listener is referenced only by the handler it is added to; this class keeps no
        // field for it.
        ShareStatusListener shareEvent = new ShareStatusListener(2);
        SDKShareUIEventHandler.getInstance(2).addListener(shareEvent);
    }
    @Override
    public void addListener(InMeetingBOControllerListener l) {
        listenerList.add(l);
    }

    /**
     * These boolean queries return false outside a meeting without calling the controller.
     * Otherwise they return whatever BOController reports.
     */
    @Override
    public boolean canBroadcastVoiceToBO() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return BOController.getInstance().canBroadcastVoiceToBO();
    }

    @Override
    public boolean enableBroadcastVoiceToBO(boolean enable) {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return BOController.getInstance().enableBroadcastVoiceToBO(enable);
    }

    /**
     * Returns the live field: null until admin rights arrive in a meeting, and null again after
     * they are lost or release() runs.
     */
    @Override
    public IBOAdmin getBOAdminHelper() {
        return this.adminHelper;
    }

    @Override
    public IBOAssistant getBOAssistantHelper() {
        return this.assistantHelper;
    }

    @Override
    public IBOAttendee getBOAttendeeHelper() {
        return this.attendeeHelper;
    }

    @Override
    public IBOCreator getBOCreatorHelper() {
        return this.creatorHelper;
    }

    @Override
    public IBOData getBODataHelper() {
        return this.dataHelper;
    }

    /**
     * Raw controller codes 1 to 4 map to EDIT, STARTED, STOPPING and ENDED. Any other code, for
     * example 0 or 5, gives INVALID, and so does any call made outside a meeting.
     */
    @Override
    public BOStatus getBOStatus() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return BOStatus.INVALID;
        }
        BOStatus status = BOStatus.INVALID;
        switch (BOController.getInstance().getBOStatus()) {
            case 1:
                status = BOStatus.EDIT;
                break;
            case 2:
                status = BOStatus.STARTED;
                break;
            case 3:
                status = BOStatus.STOPPING;
                break;
            case 4:
                status = BOStatus.ENDED;
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * This query has no meeting check; the controller's value is returned as is.
     */
    @Override
    public String getJoiningBOName() {
        return BOController.getInstance().getJoiningBOName();
    }

    @Override
    public boolean isBOEnabled() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return BOController.getInstance().isBOEnabled();
    }

    @Override
    public boolean isBOStarted() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return BOController.getInstance().isBOStarted();
    }

    @Override
    public boolean isBroadcastVoiceToBOSupport() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return BOController.getInstance().isBroadcastVoiceToBOSupport();
    }

    @Override
    public boolean isBroadcastingVoiceToBO() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return BOController.getInstance().isBroadcastingVoiceToBO();
    }

    /**
     * False outside a meeting even if the controller would still report a breakout meeting.
     */
    @Override
    public boolean isInBOMeeting() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return BOController.getInstance().isInBOMeeting();
    }

    @Override
    public void removeListener(InMeetingBOControllerListener l) {
        listenerList.remove(l);
    }

    /**
     * Releases and nulls each held helper in the order data, attendee, assistant, admin, creator,
     * without notifying listeners. The listener registry and both registrations stay in place, so
     * later callbacks start again from null helpers.
     */
    protected void release() {
        Logger2.info(LOG_TAG, "sinkConfLeaveInternal");

        if (dataHelper != null) {
            ((BODataImpl)dataHelper).release();
            dataHelper = null;
        }
        if (attendeeHelper != null) {
            ((BOAttendeeImpl)attendeeHelper).release();
            attendeeHelper = null;
        }
        if (assistantHelper != null) {
            ((BOAssistantImpl)assistantHelper).release();
            assistantHelper = null;
        }
        if (adminHelper != null) {
            ((BOAdminImpl)adminHelper).release();
            adminHelper = null;
        }
        if (creatorHelper != null) {
            ((BOCreatorImpl)creatorHelper).release();
            creatorHelper = null;
        }
    }
}
