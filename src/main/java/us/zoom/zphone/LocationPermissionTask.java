/*
 * Runs the permission step that LocationDismissListener defers. If the device location service is
 * now on and the event target is a ZMDialogFragment, it calls checkAndRequestLocationPermission
 * with the listener's saved arguments.
 */
package us.zoom.zphone;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.uicommon.fragment.ZMDialogFragment;

class LocationPermissionTask extends EventTask {
    final LocationDismissListener dismissListener;

    LocationPermissionTask(LocationDismissListener dismissListener, String name) {
        super(name);
        this.dismissListener = dismissListener;
    }

    @Override // us.zoom.core.event.EventTask
    public void run(EventTarget eventTarget) {
        // If the user closed the dialog without turning location on, nothing happens and no new
        // prompt appears.
        if (ZmDeviceUtils.isLocationServiceOpened(dismissListener.context) && (eventTarget instanceof ZMDialogFragment)) {
            dismissListener.manager.checkAndRequestLocationPermission((ZMDialogFragment) eventTarget, dismissListener.requestCode, dismissListener.retry, dismissListener.allowPassive);
        }
    }
}
