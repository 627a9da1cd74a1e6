/*
 * Tracks the user reported by the native production-studio helper and tells listeners when a user
 * gains or loses that role. Conference statuses 257 and 259 make the native PS mode match its
 * reported state. Status 257 and user video changes (status 5) also update psUserIds, which holds
 * at most one user. Each change is posted to the main thread for every
 * ProductionStudioCtrlListener, and psModeStarted records whether the last change added or removed
 * a user. Calling reset clears both without notifying anyone.
 */
package us.zoom.internal.impl;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.sdk.MainThreadPoster;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKProductionStudioHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;
import us.zoom.sdk.InMeetingProductionStudioController;
import us.zoom.sdk.ProductionStudioCtrlListener;

public class ProductionStudioControllerImpl implements InMeetingProductionStudioController {
    private static final String TAG = "InMeetingProductionStudioControllerImpl";
    private ListenerRegistry listeners = new ListenerRegistry();
    private boolean psModeStarted;
    /**
     * At most one ID is ever held, because every add into a non-empty list follows removal of the
     * previous entry; the capacity of 2 is only the initial size.
     */
    private List<Long> psUserIds = new ArrayList<>(2);
    private SDKConfUIEventHandler.ISDKConfUIListener confUIListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onConfStatusChanged2(int status, long result) {
            switch (status) {
                // Status 259 only resyncs the native mode and leaves the tracked user unchanged.
                case 259: {
                    syncProductionStudioState();
                    break;
                }
                // current producer changed
                case 257: {
                    syncProductionStudioState();
                    long userId = ZoomMeetingSDKProductionStudioHelper.getInstance().getProductionStudioUserId();
                    boolean userVideoOn = ZoomMeetingSDKVideoHelper.getInstance().isVideoOn(userId);
                    Logger2.info(TAG, "CURRENT_PRODUCER_CHANGED psUSerId: " + userId + ", isVideoOn: " + userVideoOn + ", psUserIds: " + psUserIds);
                    // Replacement needs a user already tracked, a nonzero new ID with video on,
                    // and an ID not already tracked, so the first user can only be added through
                    // the video-status path. For example, with [7] tracked, a change to 9 with
                    // video on sends (7, false) then (9, true) and leaves [9].
                    if (psUserIds.size() > 0 && userId != 0 && userVideoOn && !psUserIds.contains(userId)) {
                        long oldPsUserId = psUserIds.remove(0);
                        notifyPSStatusChanged(oldPsUserId, false);

                        psUserIds.add(userId);
                        psModeStarted = true;
                        notifyPSStatusChanged(userId, true);
                    }
                    break;
                }
            }
            return true;
        }

        @Override
        public boolean onUserStatusChanged(int status, long userId, int linkType) {
            switch (status) {
                // user video status changed
                case 5: {
                    // Only tracked users, or the current nonzero PS user, are handled. Video on
                    // adds a new user and displaces any old one, while video off removes a tracked
                    // user and clears psModeStarted.
                    long psUserId = ZoomMeetingSDKProductionStudioHelper.getInstance().getProductionStudioUserId();
                    if (psUserIds.contains(userId) || (psUserId != 0 && userId == psUserId)) {
                        if (ZoomMeetingSDKVideoHelper.getInstance().isVideoOn(userId)) {
                            if (!psUserIds.contains(userId)) {
                                if (psUserIds.size() >= 1) {
                                    long oldPsUserId = psUserIds.remove(0);
                                    notifyPSStatusChanged(oldPsUserId, false);
                                }

                                psUserIds.add(userId);
                                psModeStarted = true;
                                notifyPSStatusChanged(userId, true);
                            }
                        } else {
                            if (psUserIds.contains(userId)) {
                                // Boxing the ID makes this call remove(Object) and not remove(int
                                // index), which would treat the ID as a position.
                                psUserIds.remove(Long.valueOf(userId));
                                psModeStarted = false;
                                notifyPSStatusChanged(userId, false);
                            }
                        }
                    }
                    break;
                }
            }
            return true;
        }
    };

    public ProductionStudioControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confUIListener);
    }

    @Override
    public void addListener(ProductionStudioCtrlListener productionStudioCtrlListener) {
        listeners.add(productionStudioCtrlListener);
    }

    public  void reset(){
        // Clears local tracking without notifying listeners and without touching the native mode.
        psUserIds.clear();
        psModeStarted = false;
    }

    @Override
    public long getPSUserID() {
        // Queried from native on every call, so it can differ from the user held in psUserIds.
        return ZoomMeetingSDKProductionStudioHelper.getInstance().getProductionStudioUserId();
    }

    @Override
    public boolean isPSModeStarted() {
        // Cached flag updated only by the event handlers and reset, not read from native.
        return psModeStarted;
    }

    @Override
    public boolean isSupportPSMode() {
        return ZoomMeetingSDKProductionStudioHelper.getInstance().isSupportPSMode();
    }

    @Override
    public void removeListener(ProductionStudioCtrlListener productionStudioCtrlListener) {
        listeners.remove(productionStudioCtrlListener);
    }

    /**
     * Does nothing unless AnnotationGate is enabled and the meeting is connected. Then it enables
     * or disables the native mode to match isPSModeOn.
     */
    private void syncProductionStudioState() {
        if (!AnnotationGate.isEnabled()) {
            return;
        }

        if (!ZoomMeetingSDKMeetingHelper.getInstance().isMeetingConnected()) {
            return;
        }

        if (ZoomMeetingSDKProductionStudioHelper.getInstance().isPSModeOn()) {
            ZoomMeetingSDKProductionStudioHelper.getInstance().enablePSMode();
        } else {
            ZoomMeetingSDKProductionStudioHelper.getInstance().disablePSMode();
        }
    }

    private void notifyPSStatusChanged(final long userId, final boolean isStarted){
        Logger2.info(TAG, "sinkPSStatusChanged userId: " + userId + ", isStarted: " + isStarted);
        // The listener array is fetched when the posted task runs, so listeners added or removed
        // between the post and the run are taken into account.
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ZmMarker[] registered = listeners.getAll();
                if (registered != null) {
                    int count = registered.length;

                    for (int index = 0; index < count; ++index) {
                        ZmMarker marker = registered[index];
                        ProductionStudioCtrlListener listener = (ProductionStudioCtrlListener) marker;
                        listener.onPSUserStatusChanged(userId, isStarted);
                    }
                }
            }
        });
    }
}
