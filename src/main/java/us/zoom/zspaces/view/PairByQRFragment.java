/*
 * Shows a dialog fragment that starts a QR scan through the IZmZRService found via ServiceBridge,
 * passes the scan result back to that service and then dismisses itself. showFragment adds it
 * under TAG, and onCreate registers the result launcher that the service is given. onResume starts
 * the scan only on the first resume. The static isResumed and pendingDismiss flags are shared by
 * every instance and reset as the fragment resumes and is destroyed. onDestroy notifies the host
 * activity when it implements ZRCFragmentFinishedListener.
 */
package us.zoom.zspaces.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zspaces.interfaces.ZRCFragmentFinishedListener;

public class PairByQRFragment extends ZMDialogFragment {
    private static final String TAG = "PairByQRFragment";
    /**
     * Registered in onCreate, because the Activity Result API only allows registration before the
     * fragment reaches STARTED. It is handed to the service in startScan.
     */
    private ActivityResultLauncher<Intent> scanLauncher;

    /**
     * Static, so the flag survives the scanner screen covering this dialog. Without it, returning
     * from the scanner would resume the fragment and start a second scan.
     */
    public static boolean isResumed = false;
    public static boolean pendingDismiss = false;

    public static void dismissFragment(FragmentActivity activity) {
        if (activity == null) return;
        // Set even when no fragment is found under TAG, while isResumed is reset only when a
        // matching fragment is actually dismissed.
        pendingDismiss = true;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (fragment instanceof PairByQRFragment) {
            ((PairByQRFragment) fragment).dismiss();
            isResumed = false;
        }
    }

    public static void showFragment(FragmentActivity activity) {
        if (activity == null) return;
        PairByQRFragment fragment = new PairByQRFragment();
        // showNow commits synchronously, so dismissFragment can find the fragment by TAG right
        // after this returns.
        fragment.showNow(activity.getSupportFragmentManager(), TAG);
    }

    public void startScan() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        boolean success = zrService.scanQRCode(activity, this, scanLauncher);
        // A failed start dismisses the dialog, so it is not left open with no scanner running.
        if (!success) {
            Logger2.info(TAG, "dismiss on scanQRCode fail");
            dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger2.info(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
        if (zrService != null) {
            zrService.handleScanResult(this, resultCode, data);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int resultCode = result.getResultCode();
                    Intent data = result.getData();
                    Logger2.info(TAG, "ActivityResultLauncher: resultCode=" + resultCode);
                    IZmZRService zrService = ServiceBridge.getInstance().getService(IZmZRService.class);
                    if (zrService != null) {
                        zrService.handleScanResult(this, resultCode, data);
                    }
                    dismiss();
                });
    }

    @Override
    public void onDestroy() {
        Logger2.info(TAG, "onDestroy");
        // Cleared before super so the next showFragment starts a fresh scan on its first resume.
        isResumed = false;
        super.onDestroy();
        pendingDismiss = false;
        FragmentActivity activity = getActivity();
        if (activity instanceof ZRCFragmentFinishedListener) {
            ((ZRCFragmentFinishedListener) activity).onZRCFragmentFinished();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");
        if (!isResumed) {
            startScan();
        }
        // Set only after the check, so the first resume scans and later resumes, such as returning
        // from the scanner, do not.
        isResumed = true;
        pendingDismiss = false;
    }
}
