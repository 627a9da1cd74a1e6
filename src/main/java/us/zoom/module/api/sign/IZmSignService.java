/*
 * Sign-in and account queries of the main process, many of them yes/no flags; getLoginApp exposes
 * the fuller SignLoginApp.
 */
package us.zoom.module.api.sign;

import android.content.Context;
import com.belrozo.videobox.common.user.PTUserProfile;
import us.zoom.zphone.ui.ContactInfo;

/** Sign-in and account services of the main process. */
public interface IZmSignService {
    String getActivationCodeToForceLogin();
    Context getGlobalContext();
    /**
     * Several flags here, such as isDodUser and isOnPrem, also exist on the SignLoginApp this
     * returns.
     */
    SignLoginApp getLoginApp();
    String getMyName();
    PTUserProfile getPTUserProfile();
    Object getTabletPhoneTabFragment();
    boolean hideLogoutButton();
    boolean isCommonAreaType();
    boolean isDisableReportProblem();
    boolean isDodUser();
    /**
     * Two separate checks, one for meetings and one for webinars, each made against a Context.
     */
    boolean isEnforceAppSignInToJoin(Context context);
    boolean isEnforceAppSignInToJoinWebinar(Context context);
    boolean isForceMicrosoftLogin();
    boolean isGovUser();
    boolean isLicensedUp();
    boolean isLoginActivity(String arg0);
    boolean isMultipleAccountsSwitchDisabled();
    boolean isNoMeetingLicenseUser();
    boolean isOnPrem();
    boolean isShowNickName();
    boolean isVideoEffectDisabled();
    boolean isWebSignedOn();
    void setJoinMeetingScenarioLocation(int arg0);
    void showPhoneLabelActionSheetFragment(Object arg0, ContactInfo arg1, boolean arg2);
}
