/*
 * Meeting-process apps contract that adds calls for stopping a shared app, feature toggles, user
 * status and the in-meeting indicator to the shared calls.
 */
package us.zoom.module.api.zapp;

import android.widget.FrameLayout;

/** Apps services of the meeting process. */
public interface IZmZappConfService extends IZmZappService {
    Object onStopShareZapp(FrameLayout arg0);
    void onToggleZappFeature(Object arg0);
    void onUserStatusChanged(int arg0, int arg1, long arg2, int arg3, boolean arg4);
    void setForceHideIndicator(boolean arg0);
    void showZappInConf(Object arg0);
}
