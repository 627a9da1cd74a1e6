/*
 * Wraps a native video-sender handle so the app can push share frames. It maps the frame format to
 * a native code and the native result to an SDK error. A zero handle means released: release sets
 * it, and so does the conference listener on status event 1. Once the handle is zero,
 * sendShareFrame returns SDKERR_WRONG_USAGE without calling native code.
 */
package us.zoom.internal.rawdata;

import java.nio.ByteBuffer;

import us.zoom.internal.RTCConference;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.sdk.ExternalSourceDataFormat;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKShareSender;

public class NativeShareSender implements ZoomSDKShareSender {

    private long nativeHandle;

    public NativeShareSender(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Override
    public MobileRTCSDKError sendShareFrame(ByteBuffer byteBuffer, int width, int height, int frameLength, ExternalSourceDataFormat externalSourceDataFormat) {
        if (nativeHandle == 0) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // native format code: 1 = I420 limited, 2 = I420 full, 0 = other
        int format;
        switch (externalSourceDataFormat) {
            case ExternalSourceDataFormat_I420_LIMITED:
                format = 1;
                break;
            case ExternalSourceDataFormat_I420_FULL:
                format = 2;
                break;
            default:
                format = 0;
                break;
        }
        // Buffer, dimensions and frameLength go to native code as given. frameLength is not
        // compared with the buffer size here.
        int result = RTCConference.getInstance().getRawDataHelper().sendShareFrame(nativeHandle, byteBuffer, width, height, frameLength, format);
        return convertError(result);
    }

    /**
     * Maps a native code to an enum by offset from SDKERR_OTHER_ERROR, and 0 maps to success. For
     * example, with that constant at ordinal k, code 2 yields values()[k+2]. A code that lands
     * past the last constant falls back to SDKERR_OTHER_ERROR.
     */
    private MobileRTCSDKError convertError(int code) {
        if (code == 0) {
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }
        int index = MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal() + code;
        if (index < MobileRTCSDKError.values().length) {
            return MobileRTCSDKError.values()[index];
        }
        return MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    public void release() {
        nativeHandle = 0;
    }

    /**
     * On conference status event 1 this stops further sends, then unregisters itself so it acts
     * only once. Other events are ignored.
     */
    SDKConfUIEventHandler.ISDKConfUIListener uiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public boolean onConfStatusChanged2(int event, long result) {
            if (event == 1) {
                nativeHandle = 0;
                SDKConfUIEventHandler.getInstance().removeListener(uiListener);
            }
            return true;
        }
    };
}
