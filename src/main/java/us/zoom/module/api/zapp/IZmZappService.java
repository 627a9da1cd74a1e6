/*
 * Apps calls both processes implement: launcher arguments, app invitations, and the login and
 * logout notices.
 */
package us.zoom.module.api.zapp;

import android.app.Activity;
import android.os.Bundle;

/** Apps services common to both processes. */
public interface IZmZappService {
    Bundle getZappOpenLauncherArguments();
    void showAppInvitation(Activity activity, String arg1, String arg2, Object arg3, Object arg4);
    void onLoginSuccess();
    void onLogout();
}
