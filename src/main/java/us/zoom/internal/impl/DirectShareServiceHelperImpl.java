/*
 * Wraps the native present-to-room flow as the SDK direct-share helper. The constructor registers
 * a status listener with PTUI and a conference UI listener. Native status codes arrive in
 * presentToRoomStatusUpdate, are mapped to DirectShareStatus and stored in status. They are then
 * delivered on the main thread to the registered event listener, together with a handler that lets
 * the app cancel or supply a meeting number or pairing code. Starting, stopping and the handler's
 * actions all call presentToRoom with different action codes and turn its boolean result into
 * SDKERR_SUCCESS or SDKERR_OTHER_ERROR. A conference status of 1 clears the event listener, so
 * setEvent must be called again before startDirectShare can succeed.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.IPresentToRoomStatusListener;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sdk.MainThreadPoster;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.eventtrack.DirectShareHandlerTracker;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.sdk.AccountService;
import us.zoom.sdk.DirectShareStatus;
import us.zoom.sdk.IDirectShareServiceHelper;
import us.zoom.sdk.IDirectShareServiceHelperEvent;
import us.zoom.sdk.IDirectShareViaMeetingIDOrPairingCodeHandler;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.ZoomSDK;

public class DirectShareServiceHelperImpl implements IDirectShareServiceHelper {

    /**
     * Set by setEvent and cleared by clearEvent. While it is null, startDirectShare returns
     * SDKERR_WRONG_USAGE and native status updates are ignored.
     */
    private IDirectShareServiceHelperEvent eventListener;

    /**
     * Last status mapped from a native update and returned by getStatus. It starts as
     * DirectShare_Ended and changes only when a listener was registered at the time of the update.
     */
    private DirectShareStatus status = DirectShareStatus.DirectShare_Ended;

    protected DirectShareServiceHelperImpl() {
        // Instance field initializers run before this constructor body, so both listener fields
        // are already assigned here. This class never removes either listener.
        PTUI.getInstance().addPresentToRoomStatusListener(presentToRoomStatusListener);
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
    }

    private void clearEvent() {
        this.eventListener = null;
    }

    public DirectShareStatus getStatus() {
        return status;
    }

    /**
     * The same tracked instance is passed with every status update, so each call the app makes on
     * it goes through DirectShareHandlerTracker first.
     */
    private IDirectShareViaMeetingIDOrPairingCodeHandler pairingCodeHandler = new DirectShareHandlerTracker(new IDirectShareViaMeetingIDOrPairingCodeHandler() {

        @Override
        public MobileRTCSDKError cancel() {
            // Cancel sends the same presentToRoom action code as stopDirectShare.
            if(ZmPTApp.getInstance().getConfApp().presentToRoom(10, "", 0, false)) {
                return MobileRTCSDKError.SDKERR_SUCCESS;
            } else {
                return MobileRTCSDKError.SDKERR_OTHER_ERROR;
            }
        }

        @Override
        public MobileRTCSDKError tryWithMeetingNumber(long meetingNum) {
            if(ZmPTApp.getInstance().getConfApp().presentToRoom(6, "", meetingNum, false)) {
                return MobileRTCSDKError.SDKERR_SUCCESS;
            } else {
                return MobileRTCSDKError.SDKERR_OTHER_ERROR;
            }
        }

        @Override
        public MobileRTCSDKError tryWithPairingCode(String pairingCode) {
            // Null or empty codes are rejected before reaching native code. Others are upper-cased
            // with Locale.ROOT, so the result does not depend on the device locale.
            if(TextUtils.isEmpty(pairingCode)) {
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
            }
            String upperCasePairingCode = pairingCode.toUpperCase(java.util.Locale.ROOT);
            if(ZmPTApp.getInstance().getConfApp().presentToRoom(5, upperCasePairingCode, 0, false)) {
                return MobileRTCSDKError.SDKERR_SUCCESS;
            } else {
                return MobileRTCSDKError.SDKERR_OTHER_ERROR;
            }
        }
    });

    IPresentToRoomStatusListener presentToRoomStatusListener = new IPresentToRoomStatusListener() {

        @Override
        public void presentToRoomStatusUpdate(int roomStatus) {
            // No mapping or storing happens without a listener, so status keeps its previous value
            // in that case.
            if(eventListener != null) {
                DirectShareStatus directShareStatus = DirectShareStatus.DirectShare_Unknown;
                // Map the native present-to-room status code to the public SDK status
                switch (roomStatus) {
                    case 0:
                    case 1:
                        directShareStatus = DirectShareStatus.DirectShare_Connecting;
                        break;
                    case 2:
                    case 5:
                        directShareStatus = DirectShareStatus.DirectShare_Need_MeetingID_Or_PairingCode;
                        break;
                    case 10:
                        directShareStatus = DirectShareStatus.DirectShare_Connecting;
                        break;
                    case 35:
                        directShareStatus = DirectShareStatus.DirectShare_Need_Input_New_ParingCode;
                        break;
                    case 25:
                    case 26:
                        directShareStatus = DirectShareStatus.DirectShare_WrongMeetingID_Or_SharingKey;
                        break;
                    case 23:
                    case 24:
                        directShareStatus = DirectShareStatus.DirectShare_NetWork_Error;
                        break;
                    case 16:
                    case 21:
                        directShareStatus = DirectShareStatus.DirectShare_In_Direct_Share_Mode;
                        break;
                    // Any code not listed maps to DirectShare_Other_Error. The position of the
                    // default label does not matter, so 14, 50, 15 and 20 below still get their
                    // own statuses. For example, 26 maps to
                    // DirectShare_WrongMeetingID_Or_SharingKey and 7 maps to
                    // DirectShare_Other_Error.
                    default:
                        directShareStatus = DirectShareStatus.DirectShare_Other_Error;
                        break;
                    case 14:
                        directShareStatus = DirectShareStatus.DirectShare_Prepared;
                        break;
                    case 50:
                        directShareStatus = DirectShareStatus.DirectShare_Ended;
                        break;
                    case 15:
                    case 20:
                        directShareStatus = DirectShareStatus.DirectShare_Connecting;
                        break;
                }

                status = directShareStatus;
                // Copied into an effectively final local so the anonymous Runnable can capture it.
                DirectShareStatus finalDirectShareStatus = directShareStatus;
                MainThreadPoster.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread because clearEvent or setEvent(null)
                        // may have run between posting and running.
                        if(eventListener != null) {
                            eventListener.onDirectShareStatusUpdate(finalDirectShareStatus,pairingCodeHandler);
                        }
                    }
                });
            }
        }
    };

    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

        @Override
        public boolean onConfStatusChanged2(int status, long arg) {
            // Clearing is posted to the main thread, where status callbacks are delivered. The
            // method returns true for every status.
            if(status == 1) {
                MainThreadPoster.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        clearEvent();
                    }
                });
            }
            return true;
        }
    };

    @Override
    public boolean canStartDirectShare() {
        AccountService accountService = ZoomSDK.getInstance().getAccountService();
        PreMeetingService preMeetingService = ZoomSDK.getInstance().getPreMeetingService();
        // The checks run in order: both services exist, web sign-on, not in a meeting, no share in
        // progress, direct share allowed. The first check that fails returns false.
        if(accountService == null || preMeetingService == null){
            return false;
        }
        if(!ZmPTApp.getInstance().getLoginApp().isWebSignedOn()){
            return false;
        }
        if(MeetingStateHelper.isInMeeting(false)){
            return false;
        }
        if(isDirectShareInProgress()) {
            return false;
        }
        if(!MeetingStateHelper.isDirectShareAllowed()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isDirectShareInProgress() {
        int directShareStatus = ZmPTApp.getInstance().getSdkApp().getPresentToRoomStatus();
        // Only codes 50 and 0 count as idle; for example, 14 or 35 count as in progress.
        if(directShareStatus == 50 || directShareStatus == 0) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void setEvent(IDirectShareServiceHelperEvent listener) {
        eventListener = listener;
    }

    @Override
    public MobileRTCSDKError startDirectShare() {
        // The order of checks decides the error code: a missing listener gives SDKERR_WRONG_USAGE
        // before permission is considered.
        if(eventListener == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if(!canStartDirectShare()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if(isDirectShareInProgress()) {
            return MobileRTCSDKError.SDKERR_TOO_FREQUENT_CALL;
        }

        if(ZmPTApp.getInstance().getConfApp().presentToRoom(2, "", 0, false)) {
            return MobileRTCSDKError.SDKERR_SUCCESS;
        } else {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
    }

    @Override
    public MobileRTCSDKError stopDirectShare() {
        // When the native status is 50 or 0, SDKERR_WRONG_USAGE is returned without calling native
        // code.
        if(!isDirectShareInProgress()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if(ZmPTApp.getInstance().getConfApp().presentToRoom(10, "", 0, false)) {
            return MobileRTCSDKError.SDKERR_SUCCESS;
        } else {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
    }
}
