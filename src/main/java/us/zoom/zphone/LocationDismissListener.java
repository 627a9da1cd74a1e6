/*
 * Connects a location-settings dialog back to the permission flow. When the dialog closes, by a
 * button or otherwise, it queues a LocationPermissionTask on the fragment's event task manager.
 * That task carries this object's request code, retry and allowPassive values for the later
 * permission check.
 */
package us.zoom.zphone;

import android.content.Context;
import android.content.DialogInterface;

import us.zoom.uicommon.fragment.ZMDialogFragment;

class LocationDismissListener implements DialogInterface.OnDismissListener {
    final Context context;
    final int requestCode;
    final boolean allowPassive;
    final SipLocationManager manager;
    final ZMDialogFragment fragment;
    final boolean retry;

    LocationDismissListener(SipLocationManager manager, ZMDialogFragment fragment, Context context, int requestCode, boolean retry, boolean allowPassive) {
        this.manager = manager;
        this.fragment = fragment;
        this.context = context;
        this.requestCode = requestCode;
        this.retry = retry;
        this.allowPassive = allowPassive;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialogInterface) {
        // A fragment without an event task manager gets no re-check, and the dismissal ends the
        // flow.
        if (this.fragment.getEventTaskManager() != null) {
            this.fragment.getEventTaskManager().push("checkLocationServicePermission", new LocationPermissionTask(this, "LocationPermission"));
        }
    }
}
