/*
 * Contract for pairing with and controlling a room system. Callers register listeners, scan QR
 * codes and read the detect state. The implementation receives pairing, meeting, whiteboard and
 * asset results through the many on* callbacks. Hosts forward Android lifecycle, permission and
 * configuration events to it. It also declares the listener types it notifies.
 */
package us.zoom.module.api.zr;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import us.zoom.core.event.EventTarget;

/** Room-system pairing and control services. */
public interface IZmZRService {
    /**
     * Listeners are typed Object, so each implementation decides what it accepts.
     * removeDetectZoomRoomListener undoes a registration.
     */
    void addDetectZoomRoomListener(Object listener);
    byte[] getDetectedResponseWithLatestShareCodeAndRoomJidBytes();
    IZmZRService.ZRDetectState getState();
    void handleScanResult(Object arg0, int arg1, Intent intent);
    boolean hasPairedZRInfo();
    boolean isAppInBackground();
    void onClaimAssetsOwnerShipResult(String arg0, String arg1);
    void onLogout();
    void onOpenWBResult(String arg0);
    void onOpenZoomAppsFailed(String arg0, String arg1, boolean arg2, int arg3);
    void onPairForbidden(int arg0);
    void onPairStatusChanged(int arg0);
    void onSaveWBConsent(String arg0, String arg1);
    void onSaveWBResult(String arg0, String arg1);
    void onShowJoinFromRoomInProgressUI(Object arg0);
    void onShowJoinFromRoomOnlyError(int arg0);
    void onShowLocalAssetsUI(boolean arg0, String arg1, int arg2, int arg3);
    void onShowParseQRCodeAlert(String arg0, String arg1, String arg2);
    void onShowStayConnectAlert(String arg0);
    void onShowWaitingPairingUI(Object arg0, int arg1);
    void onShowZRInMeetingError(boolean arg0);
    void onShowZRJoinMeetingError(int arg0, int arg1);
    void onUnpair(String arg0);
    void onUpdateRoomInfo(byte[] arg0);
    void onZMCNotSupportAICRecordMeeting();
    void onZRStartAICRecordMeetingInProgress();
    void removeDetectZoomRoomListener(Object listener);
    boolean scanQRCode(Context context, Object arg1, ActivityResultLauncher<Intent> arg2);
    void scanQRCodeFromConf();
    void showInputMeetingPasswordUI(Object arg0, boolean arg1);
    void startScanQRCodeFragment();
    void onZRCFragmentFinished();
    /**
     * The next four take the same arguments as the Android permission, configuration and lifecycle
     * callbacks, so a host can forward its own events unchanged.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onConfigurationChanged(Configuration newConfig);
    void onCreate(Bundle bundle);
    void onDestroy();
    /**
     * These four match the Listener methods by name and signature.
     */
    void onMyDeviceListUpdate();
    void onPairedZRInfoCleared();
    void onDetectZoomRoomStateChange();
    void run(EventTarget eventTarget);
    void onZRConfChange();

    /**
     * getState returns one of these two values.
     */
    enum ZRDetectState {
        Normal,
        Detected
    }

    /** Told when the paired room, its meeting or the detection state changes. */
    interface Listener {
        void onZRConfChange();

        void onPairedZRInfoCleared();

        void onDetectZoomRoomStateChange();

        void onMyDeviceListUpdate();
    }

    /**
     * ZRListener and ZRStateListener add no methods. They differ only as types, so a listener can
     * be told apart by which one it implements.
     */
    interface ZRListener extends Listener {
    }

    interface ZRStateListener extends Listener {
    }

    interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
