/*
 * Accepts the app's share video and audio sources, registers them with native code, and relays
 * native start and stop callbacks to them. setExternalShareSource wraps shareRawDataListener in an
 * RTCShareRawDataEventHandler and stores the sources only after native registration succeeds. The
 * listener hands senders to the stored sources and releases those senders on stop. A conference
 * listener clears both stored sources on status events 0 and 1, so a later call can register
 * again.
 */
package us.zoom.internal.rawdata;

import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.RawDataErrorHelper;
import us.zoom.internal.RTCConference;
import us.zoom.internal.event.RTCShareRawDataEventHandler;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.MobileRTCRawDataError;
import us.zoom.sdk.ZoomSDKShareAudioSender;
import us.zoom.sdk.ZoomSDKShareAudioSource;
import us.zoom.sdk.ZoomSDKShareSender;
import us.zoom.sdk.ZoomSDKShareSource;
import us.zoom.sdk.ZoomSDKShareSourceHelper;

public class ShareSourceHelperImpl implements ZoomSDKShareSourceHelper {
    private static final String TAG = "ZoomSDKShareSourceHelperImpl";

    private ZoomSDKShareSource shareSource;
    private ZoomSDKShareAudioSource shareAudioSource;

    public ShareSourceHelperImpl() {
        // confListener is already set here because field initializers run before the constructor
        // body. Registering here ties each instance's source reset to conference status events.
        SDKConfUIEventHandler.getInstance().addListener(confListener);
    }

    @Override
    public MobileRTCRawDataError setExternalShareSource(ZoomSDKShareSource shareSource, ZoomSDKShareAudioSource shareAudioSource) {

        // Before the conference app exists, only the video source is stored, with no native call
        // and no null check. The audio source is dropped in this branch.
        ZmSdkMainBoard sdkMainBoard = (ZmSdkMainBoard) ZmMainBoardMgr.getMainboard().getSdkMainBoard();
        if (!sdkMainBoard.isSDKConfAppCreated()) {
            this.shareSource = shareSource;
            return MobileRTCRawDataError.MobileRTCRawData_Success;
        }

        RTCConference conference = RTCConference.getInstance();
        if (conference == null) {
            return MobileRTCRawDataError.MobileRTCRawData_Uninitialized;
        }
        if (shareSource == null) {
            return MobileRTCRawDataError.MobileRTCRawData_Invalid_Param;
        }
        // On a repeat call, the same source is accepted without registering again. A different
        // source is refused until the stored one is cleared by a stop or a status event.
        if (this.shareSource != null) {
            if (this.shareSource != shareSource) {
                return MobileRTCRawDataError.MobileRTCRawData_WrongUsage;
            }
            return MobileRTCRawDataError.MobileRTCRawData_Success;
        }
        RTCShareRawDataEventHandler handler = new RTCShareRawDataEventHandler(shareRawDataListener);
        // Native code is told to start audio only when an audio source was given.
        boolean needStartAudio = shareAudioSource != null;
        int ret = conference.getRawDataHelper().setExternalShareSource(handler.getNativeHandle(), needStartAudio);
        // Sources are kept only when native code returns 0, so a failed registration leaves the
        // helper open for another attempt.
        if (ret == 0) {
            this.shareSource = shareSource;
            this.shareAudioSource = shareAudioSource;
        }
        Logger2.log(TAG,"setExternalShareSource:"+ret);
        return convertResult(ret);
    }

    private MobileRTCRawDataError convertResult(int code) {
        return RawDataErrorHelper.toRawDataError(code);
    }

    private SDKConfUIEventHandler.ISDKConfUIListener confListener =
            new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
                @Override
                public boolean onConfStatusChanged2(int event, long result) {
                    // Status events 0 and 1 both reset the sources. Any other event leaves them as
                    // they are.
                    if (event == 1 || event == 0) {
                        shareSource = null;
                        shareAudioSource = null;
                    }
                    return true;
                }
            };

    /**
     * The sender fields live inside this listener, so each helper keeps the last senders native
     * code handed over until stop.
     */
    private RTCShareRawDataEventHandler.ShareRawDataListener shareRawDataListener = new RTCShareRawDataEventHandler.ShareRawDataListener() {
        private ZoomSDKShareSender shareSender;
        private ZoomSDKShareAudioSender shareAudioSender;
        @Override
        public void onStartSend(ZoomSDKShareSender sender) {
            // A sender that arrives while no source is stored is neither forwarded nor kept.
            if (shareSource != null) {
                shareSource.onStartSend(sender);
                shareSender = sender;
            }
        }

        @Override
        public void onStartSendAudio(ZoomSDKShareAudioSender sender) {
            if (shareAudioSource != null) {
                shareAudioSource.onStartSendAudio(sender);
                shareAudioSender = sender;
            }
        }

        @Override
        public void onStopSend() {
            if (shareSource != null) {
                shareSource.onStopSend();
            }
            // The cast expects native callbacks to deliver a NativeShareSender. Releasing it
            // zeroes its handle, so frames sent later through it are rejected even if the app
            // still holds it.
            if (shareSender != null) {
                ((NativeShareSender) shareSender).release();
            }
            shareSource = null;
        }

        @Override
        public void onStopSendAudio() {
            if (shareAudioSource != null) {
                shareAudioSource.onStopSendAudio();
            }
            shareAudioSource = null;
            // The audio sender is dropped after release, so a later stop only releases a sender
            // delivered since then.
            if (shareAudioSender != null) {
                ((NativeShareAudioSender) shareAudioSender).release();
                shareAudioSender = null;
            }
        }
    };
}
