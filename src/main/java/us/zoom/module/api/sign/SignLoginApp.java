/*
 * Abstract login app that the sign-in module implements: sign-in and account flags, the password,
 * phone, SNS, SMS and sign-up flows, captcha handling, the switchable accounts and the saved
 * domains. It implements ILoginApp but redeclares only isWebSignedOn from it, so a concrete
 * subclass must still supply isLoginDisabled.
 */
package us.zoom.module.api.sign;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

import us.zoom.module.api.sign.model.UserAccount;

/**
 * The login app of the main process, as the sign-in module exposes it: sign-in state, the login
 * flows (password, phone, SNS, SMS codes, captcha) and the saved domains.
 */
public abstract class SignLoginApp implements ILoginApp {
    public abstract boolean isWebSignedOn();

    /**
     * The setter that pairs with isWebSignedOn; this class holds no fields, so the flag is stored
     * by the subclass.
     */
    public abstract void setWebSignedOn(boolean webSignedOn);

    /**
     * None of the reads from here through useCallForwardMailLabel takes an argument, so each
     * reports whatever state the subclass holds when it is called.
     */
    public abstract boolean isSignedIn();

    public abstract boolean isPhoneLogin();

    public abstract boolean isCommonAreaSignedIn();

    public abstract boolean isCommonAreaLogin();

    public abstract boolean isRestrictedLogin();

    public abstract boolean isSwitchAccountBlocked();

    public abstract boolean isSignInRestricted();

    public abstract boolean isNoMeetingLicenseUser();

    public abstract boolean isMeetingDisabled();

    public abstract boolean isLimitedUser();

    public abstract boolean isActive();

    public abstract boolean isAuthenticating();

    public abstract boolean isFirstTimeLogin();

    public abstract boolean needShowEmailTip();

    public abstract boolean isDodUser();

    public abstract boolean isGovUser();

    /**
     * isLicensedUser and isLicensedUp are separate abstract methods, and this class fixes no
     * relation between them.
     */
    public abstract boolean isLicensedUser();

    public abstract boolean isLicensedUp();

    public abstract boolean isOnPrem();

    public abstract boolean isOnPremUser();

    public abstract boolean isCommonAreaType();

    public abstract boolean isRestrictedMode();

    public abstract boolean isVideoEffectDisabled();

    public abstract boolean useCallForwardMailLabel();

    /**
     * The only check here that takes an argument, and the url must not be null.
     */
    public abstract boolean isDevUrl(@NonNull String url);

    public abstract void notifyPlanScreenDisplayed();

    public abstract void signOut();

    public abstract void onSsoLoginCancel();

    /** The user's answer to a new-device sign-in request. */
    public abstract void handleAllowDeviceResult(boolean allow, @NonNull String reason, @NonNull String code, @NonNull String from);

    /**
     * Annotated non-null, unlike getPurchaseHandler, so callers need no null check.
     */
    @NonNull
    public abstract String getWebDomain();

    /** The billing purchase handler, or null when none is set up. */
    @Nullable
    public abstract Object getPurchaseHandler();

    public abstract int getPTLoginType();

    /**
     * The login type, status, token, saved info and auto-login flag are each set by a separate
     * call, and nothing here orders these calls.
     */
    public abstract void setLoginType(int loginType);

    public abstract void setLoginStatus(int loginStatus);

    public abstract void setLoginToken(@NonNull String token);

    public abstract void setSavedLoginInfo(@NonNull String loginInfo);

    public abstract void setNeedAutoLogin(boolean needAutoLogin);

    public abstract void autoSignIn();

    /**
     * The password arrives as a byte array rather than a String, and the int return is a result
     * code defined by the implementation.
     */
    public abstract int loginWithPassword(@NonNull String account, @NonNull byte[] password, boolean rememberMe, boolean isAutoLogin);

    /**
     * Has the same result shape as loginWithPassword, with the account given as a phone number
     * plus a country code.
     */
    public abstract int loginWithPhone(@NonNull String phoneNumber, @NonNull String countryCode, @NonNull byte[] password, boolean rememberMe);

    /**
     * Takes every SNS identity field as a non-null String, plus two string maps, and returns
     * nothing, so the call itself does not report the outcome.
     */
    public abstract void loginWithSns(int snsType, @NonNull String snsId, @NonNull String snsToken, @NonNull String userId,
                                      @NonNull String userName, @NonNull String email, @NonNull Map<String, String> actionExtMap,
                                      @NonNull Map<String, String> extMap);

    public abstract void logout(int reason);

    public abstract void handleLoginResult(@NonNull String result, boolean success);

    /**
     * Returns an int result, while sendSmsCodeForLogin and verifySmsCode below return nothing.
     */
    public abstract int sendVerifyCode(@NonNull String countryCode, @NonNull String phoneNumber);

    public abstract void sendSmsCodeForLogin(@NonNull String countryCode, @NonNull String phoneNumber, @NonNull String phoneCountry, @NonNull String captcha);

    public abstract void verifySmsCode(@NonNull String code, @NonNull String phoneNumber, @NonNull String countryCode, boolean rememberMe);

    /**
     * The bind-phone pair returns booleans, unlike the login SMS calls.
     */
    public abstract boolean sendBindPhoneSmsCode(@NonNull String countryCode, @NonNull String phoneNumber, @NonNull String phoneCountry, @NonNull String captcha);

    public abstract boolean verifyBindPhoneCode(@NonNull String countryCode, @NonNull String phoneNumber, @NonNull String phoneCountry, @NonNull String code);

    public abstract void skipBindPhone(boolean skip, boolean remindLater, @NonNull String reason);

    public abstract void sendSignUpEmail(@NonNull String email, boolean resend);

    public abstract void verifySignUpCode(@NonNull String email, @NonNull String code, @NonNull String captcha);

    public abstract void submitCaptcha(@NonNull String captcha, boolean cancel);

    public abstract void refreshCaptcha();

    public abstract void refreshProfile();

    public abstract void refreshInAppBilling();

    /**
     * Sign-up takes the password as bytes, a captcha and a subscription flag, and returns a
     * boolean, while the email and code steps above return nothing.
     */
    public abstract boolean signUp(@NonNull String email, @NonNull String firstName, @NonNull String lastName,
                                   @NonNull byte[] password, @NonNull String captcha, boolean subscription);

    public abstract void resetSession(@NonNull String reason);

    public abstract void clearLoginState();

    public abstract boolean hasStreamConflict();

    /** The signed-in accounts this device can switch between. */
    @NonNull
    public abstract List<UserAccount> getUserAccounts();

    /**
     * Nullable, unlike getUserAccounts, so a caller must handle the case where there is no active
     * account.
     */
    @Nullable
    public abstract UserAccount getActiveAccount();

    /**
     * switchToAccount and removeAccount identify an account by SNS type, zoomUid and url together.
     */
    public abstract int switchToAccount(int snsType, @NonNull String zoomUid, @NonNull String url);

    public abstract void removeAccount(int snsType, @NonNull String zoomUid, @NonNull String url);

    public abstract void kickOutDevice(@NonNull String deviceId);

    public abstract void kickOutAllDevices();

    /**
     * Non-null list; the two methods below each take one non-null domain string.
     */
    @NonNull
    public abstract List<String> getDomains();

    public abstract void setCurrentDomain(@NonNull String domain);

    public abstract void removeDomain(@NonNull String domain);

    /** The default workspace (a ZoomWorkSpace proto), or null when there is none. */
    @Nullable
    public abstract Object getDefaultWorkSpace();
}
