/*
 * Mixed app-wide hooks behind one interface: SDK customizing (theme, disclaimer background, dialog
 * size, context attach), permission requests, and device and screenshot flags.
 */
package us.zoom.module.api.businesscommon;

import android.content.Context;
import androidx.fragment.app.Fragment;

/** Services shared by the business modules. */
public interface IBusinessCommonService {
    String getDigitalSignageZak();
    boolean enableBlockScreenshots();
    /**
     * The return type is Object, so callers must cast to whatever background type the
     * implementation supplies.
     */
    Object getCustomizedDisclaimerBackgroundForSDK();
    boolean isDeviceNoCamera();
    boolean isSDKCustomizeUIMode();
    void onAfterAttachBaseContextForSDK(Context context);
    void onStartRequestPermissions(Context context, String[] arg1, int arg2);
    void requestPermissionsCompatForNonZmActivity(Fragment fragment, String[] arg1, int arg2);
    void setAlertDialogDimension(Object arg0);
    void setThemeForSDK(Context context);
}
