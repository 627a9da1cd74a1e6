package us.zoom.zphone.server;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import us.belrozo.mdm.ZMMdmManager;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.PhoneNumberUtils2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.videomeetings.R;
import us.zoom.zphone.SipRegResult;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;
import us.zoom.zphone.zpsi.server.IPSIModule;

/**
 * <p>
 * This Class is responsible for managing all the SIP and Phone Calls.
 */
public class CmmSIPCallManager implements DataNetworkListener, ZMMdmManager.IMdmPolicyListener {


    public static final String CALLER_ID_BLOCK_CODE = "*67";

    public static final int CALL_TYPE_DEFAULT = 2;


    /**
     * volatile makes a write from one thread visible to readers on other threads without locking.
     */
    protected static volatile boolean initialized;


    private boolean licenseEnabled = false;

    /**
     * Set only for Mitel accounts, in onRegisterResult.
     */
    private SipRegResult activeSipCall = null;


    public @interface SipAppActiveStatus {
    }

    /**
     * With source retention these codes are not visible at runtime. 0 means success, and every
     * failure code is negative.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallPeerResult {
        int Result_Ok = 0;
        int Result_Fail_Normal = -1;
        int Result_Fail_Conf_Is_Running = -2;
        int Result_Fail_NULL = -3;
        int Result_Fail_OVER_MAX_COUNT = -4;
        int Result_Fail_USER_ERROR = -5;
        int Result_Fail_PeerUri_EMPTY = -6;
        int Result_Fail_Other_Ring = -7;
        int Result_Fail_PeerUri_Failed = -8;
        int Result_Fail_Register_Status_Error = -9;
        int Result_Fail_Phone_Call_Offhook = -10;
        int Result_Fail_Phone_Call_Confirm = -11;
        int Result_Fail_Phone_Call_Confirm_UI_NULL = -12;
        int Result_Fail_E911 = -13;
        int Result_Fail_Block_ZoomPhone_Function = -14;
        int Result_Fail_Block_ZoomPhone_OnMobile = -15;
        int Result_Fail_PTAPP_NOT_WEB_LOGIN = -16;
        int Result_Fail_USER_NOT_LOCATION_FOR_INDIA_CDR = -17;
        int Result_Fail_NO_PERMISSION = -18;
    }

    private enum SipAccountType {
        UNKNOWN,
        SIP,
        CLOUDPBX,
        AVAYA,
        MITEL
    }

    public String getCallerDisplayName(Context context, SipCallItem callItem) {
        if (callItem == null) {
            return null;
        }

        String callerDisplayName = null;
        // Private calls and calls with direction 2 show the called number. The other branch shows
        // the user's own number.
        if (callItem.isPrivate() || callItem.getDirection() == 2) {
            String calledNumber = callItem.getCalledNumber();
            // With no called number, CloudPBX takes precedence over PSI. If neither is enabled,
            // the result stays null.
            if (TextUtils.isEmpty(calledNumber)) {
                if (isCloudPBXEnabled()) {
                    CloudPBX cloudPBXMgr = CmmSipApi.getCloudPBX();
                    callerDisplayName = PbxUtils.formatPhoneNumber(cloudPBXMgr != null ? cloudPBXMgr.getCallerIdNumber() : null);
                } else if (isPsiEnabled()) {
                    // PSI
                    PhoneProtos.SipPhoneIntegration sipPhoneIntegration = SipLineManager.getInstance().getPhoneIntegration();
                    if (sipPhoneIntegration != null) {
                        callerDisplayName = sipPhoneIntegration.getUserName();
                    }
                }
            } else {
                callerDisplayName = PbxUtils.formatPhoneNumber(calledNumber);
            }
        } else {
            // A blocked caller id replaces the number with the hidden-caller text.
            if (SipLineManager.getInstance().isCallerIdBlocked()) {
                callerDisplayName = context.getString(R.string.zm_sip_caller_id_hidden_64644);
            } else {
                String accountId = callItem.getAccountId();
                // An empty account id falls back to the local number, and that number is
                // formatted.
                if (TextUtils.isEmpty(accountId)) {
                    // fall back to the local number
                    accountId = SipLineManager.getInstance().getLocalNumber();
                }
                callerDisplayName = PbxUtils.formatPhoneNumber(accountId);
            }
        }
        return callerDisplayName;
    }


    // ---------------------------------------------------
    // Toast tip
    // ---------------------------------------------------

    public void showToast(CharSequence tip, boolean booth) {
        // Short overloads default to a 5000 ms duration, style 1 and background type 2. Text-only
        // overloads show at the bottom; those with an icon, drawable or action show at the top.
        showToastWithDuration(tip, 5000, booth);
    }

    public void showToast(CharSequence tip, int iconRes) {
        showToast(tip, 5000, false, Gravity.TOP, iconRes, null);
    }

    public void showToast(CharSequence tip, int duration, boolean booth, Drawable drawable) {
        showToast(tip, duration, booth, Gravity.TOP, 0, drawable);
    }

    public void showToast(CharSequence tip, int duration, boolean booth, String actionText, View.OnClickListener actionClickListener) {
        // This action variant passes style 0, while the other paths pass 1.
        showToast(tip, duration, booth, Gravity.TOP, 0, null, 0, actionText, actionClickListener);
    }

    public void showToast(CharSequence tip) {
        showToast(tip, 5000, false);
    }

    public void showToast(CharSequence tip, int duration, boolean booth) {
        showToast(tip, duration, booth, Gravity.BOTTOM);
    }

    private void showToast(CharSequence tip, int duration, boolean booth, int gravity) {
        showToast(tip, duration, booth, gravity, 0, null, 1);
    }

    private void showToast(CharSequence tip, int duration, boolean booth, int gravity, int iconRes, Drawable drawable) {
        showToast(tip, duration, booth, gravity, iconRes, drawable, 1);
    }

    private void showToast(CharSequence tip, int duration, boolean booth, int gravity, int iconRes, Drawable drawable, int style) {
        showToast(tip, duration, booth, gravity, iconRes, drawable, style, null, null);
    }

    private void showToast(CharSequence tip, int duration, boolean booth, int gravity, int iconRes, Drawable drawable, int style, String actionText, View.OnClickListener actionClickListener) {
        showToast(tip, duration, booth, gravity, iconRes, drawable, style, actionText, actionClickListener, 2);
    }

    /**
     * All toast overloads end here. The toast is posted 500 ms later, not shown synchronously.
     */
    private void showToast(CharSequence tip, int duration, boolean booth, int gravity, int iconRes, Drawable drawable, int style, String actionText, View.OnClickListener actionClickListener, int bgType) {
        mHandler.postDelayed(new TipRunnable(this, iconRes, gravity, drawable, booth, tip, duration, style, actionText, actionClickListener, bgType), 500L);
    }

    public boolean playAudioFile(String fileName, int sourceType, int streamType, float ratio) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        IAudioController audioController = IAudioController.Holder.getInstance();
        if (audioController == null) {
            return false;
        }

        // Sound files are resolved under the app data path; for example, "/data/app" + "/" +
        // "tone.wav" gives "/data/app/tone.wav". An empty name, a missing audio controller or an
        // empty path returns false.
        String dataPath = AppUtil.getDataPath(true, true);
        if (StringUtils.isEmptyOrNull(dataPath)) {
            return false;
        }

        return audioController.playSoundFile(dataPath + File.separator + fileName, sourceType, streamType, ratio);
    }


    public void onLicenseStatusChanged(boolean status, long newPhoneType, long oldPhoneType) {
        Logger2.e("CmmSIPCallManager", "[OnZoomPhoneLicenseStatusChange]mIsLicenseEnabled:%b,is_license_enabled:%b", licenseEnabled, status);

        // Returns early only when both the license flag and the full phone type are unchanged. A
        // type change with the same license state still proceeds.
        if (licenseEnabled == status
                && newPhoneType == oldPhoneType) {
            return;
        }

        // Stored before acting, so a repeated call with the same arguments returns early at the
        // check above.
        licenseEnabled = status;
        // On disable, the PBX state is refreshed before unInit runs.
        if (!status) {
            refreshPbxState();
            unInit();
        } else {
            // Only bits 0x4 and 0x8 are compared between the old and new type. Any difference
            // there removes the incoming-call notification and reboots the PSI helper. Example:
            // old 0x4 and new 0x8 give XOR 0xc, so the reboot path runs; old 0x5 and new 0x4 give
            // XOR 0x1, which falls through to the branch below.
            if (((newPhoneType ^ oldPhoneType) & 0xcL) != 0L) {
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    mainService.removeSipIncomeNotification();
                }
                CmmPSIServiceHelper.getInstance().reboot();
            } else {
                // need to update PSI SIP integration?
                if ((oldPhoneType & 0xcL) != 0L
                        && oldPhoneType == newPhoneType) {
                    IPSIModule psiModule = CmmSIPModuleManager.getInstance().getPsiModule(false);
                    boolean inited = psiModule != null && psiModule.isInited();
                    // An absent or uninitialized PSI module cannot update its integration, so the
                    // login-finished path runs instead.
                    if (inited) {
                        psiModule.updateSIPIntegration();
                    } else {
                        onZoomLoginFinished();
                    }
                } else {
                    // other change types
                    onZoomLoginFinished();
                }
            }
        }
    }

    public void scheduleTimeout(final int timeout, final int code) {
        // Any pending 193 message is dropped first, so at most one is queued. The delay is always
        // 5000 ms.
        mHandler.removeMessages(193);
        mHandler.sendEmptyMessageDelayed(193, 5000L);
    }

    // ************************ Phone Interact Event Tracking ************************

    public boolean trackPhoneInteractEvent(int type, int result, int eventLocation, int eventName,
            int direction) {
        return trackPhoneInteractEvent(
                "",
                type,
                result,
                eventLocation,
                eventName,
                direction,
                "",
                "",
                0);
    }

    public boolean trackPhoneInteractEvent(int type, int result, int eventLocation, int eventName,
            int direction, String eventContext) {
        return trackPhoneInteractEvent(
                "",
                type,
                result,
                eventLocation,
                eventName,
                direction,
                eventContext,
                "",
                0);
    }

    public boolean trackPhoneInteractEvent(String callId, int type, int result, int eventLocation, int eventName,
            int direction) {
        return trackPhoneInteractEvent(
                callId,
                type,
                result,
                eventLocation,
                eventName,
                direction,
                "",
                "",
                0);
    }

    /**
     * 电话交互事件上报
     *
     * @param callId        CallItem唯一ID
     * @param eventLocation 事件发生的位置
     * @param duration      电话持续时间
     * @return 是否成功上报
     */
    public boolean trackPhoneInteractEvent(String callId, int type, int result, int eventLocation, int eventName,
            int direction, int duration) {
        return trackPhoneInteractEvent(
                callId,
                type,
                result,
                eventLocation,
                eventName,
                direction,
                "",
                "",
                duration);
    }

    public boolean trackPhoneInteractEvent(String callId, int type, int result, int eventLocation, int eventName,
            int direction, String eventContext) {
        return trackPhoneInteractEvent(callId, type, result, eventLocation, eventName, direction, eventContext, "", 0);
    }


    public boolean trackPhoneInteractEvent(String callId, int type, int result, int eventLocation, int eventName,
            int direction, String eventContext, String errorReason, int duration) {
        // This overload maps type to featureName and result to eventType, with subFeatureName 0
        // and an empty trace source.
        return trackPhoneInteractEvent(callId, type, 0, result, eventLocation, eventName, direction, "",
                eventContext, errorReason, duration);
    }

    public boolean trackPhoneInteractEvent(String callId, int featureName, int subFeatureName,
            int eventType, int eventLocation, int eventName,
            int direction, String eventTraceSource, String eventContext, String errorReason, int duration) {
        Logger2.e("CmmSIPCallManager", "trackPhoneInteractEvent, feature name: " + featureName + "sub feature name: "
                + subFeatureName + " eventType: " + eventType + " eventLocation: " + eventLocation
                + " eventName: " + eventName + " eventTraceSource: " + eventTraceSource
                + " eventSource: " + direction + " eventContext: " + eventContext
                + " errorReason: " + errorReason + ",eventDuration:" + duration);

        IDataService dataService = CmmSipApi.getDataService();
        if (dataService == null) {
            return false;
        }

        PhoneProtos.PhoneInteractInfoProto.Builder builder = PhoneProtos.PhoneInteractInfoProto.newBuilder();
        builder.setFeatureName(featureName);
        builder.setSubFeatureName(subFeatureName);
        builder.setEventType(eventType);
        builder.setEventLocation(eventLocation);
        builder.setEventName(eventName);
        builder.setPbxAccountId(dataService.getPbxAccountId());
        builder.setSiteId(dataService.getSiteId());
        builder.setExtensionId(dataService.getExtensionId());
        builder.setExtensionType(dataService.getExtensionType());
        builder.setPbxUserId(dataService.getPbxUserId());
        // The direction argument is stored as eventSource. The direction field itself is derived
        // from the call item below.
        builder.setEventSource(direction);
        builder.setEventTraceSource(eventTraceSource);
        builder.setEventContext(eventContext);
        builder.setErrorReason(errorReason);

        // An unknown or empty callId leaves call id, start stamp and direction unset and marks the
        // event as not a call.
        SipCallItem callItem = getCallItemById(callId);
        if (callItem != null) {
            builder.setCallId(callItem.getCallId());
            builder.setStartStamp(callItem.getCallStartTime());
            int callType = callItem.getDirection();
            // Call direction 0 or 2 is reported as 1; any other value is reported as 2.
            if (callType == 0 || callType == 2) {
                builder.setDirection(1);
            } else {
                builder.setDirection(2);
            }
        } else {
            builder.setIsCall(false);
        }

        // Returns false when the main service is unavailable; otherwise returns the tracker's own
        // result.
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            return mainService.trackingPhoneInteract(builder.build());
        }
        return false;
    }

    /**
     * 电话交互事件上报
     *
     * @param eventLocation  事件发生的位置
     * @return 是否成功上报
     */
    public boolean trackPhoneInteractEvent(NosSIPCallItem nosSipCallItem, int type, int result,
            int eventLocation, int eventName, int direction) {
        return trackPhoneInteractEvent(nosSipCallItem, type, result, eventLocation, eventName, direction, "", "");
    }

    public boolean trackPhoneInteractEvent(NosSIPCallItem nosSipCallItem, int type, int result,
            int eventLocation, int eventName, int direction, String eventContext) {
        return trackPhoneInteractEvent(nosSipCallItem, type, result, eventLocation, eventName, direction, eventContext,
                "");
    }

    /**
     * 电话交互事件上报
     *
     * @param eventLocation  事件发生的位置
     * @param eventErrorMsg  错误信息
     * @return 是否成功上报
     */
    public boolean trackPhoneInteractEvent(NosSIPCallItem nosSipCallItem, int type, int result, int eventLocation,
                                           int eventName, int direction, String eventContext, String eventErrorMsg) {

        // A null item returns false before any lookup. The callId overloads instead still report a
        // non-call event.
        if (nosSipCallItem == null) {
            Logger2.e("CmmSIPCallManager", "trackPhoneInteractEvent, NosSIPCallItem is null ");
            return false;
        }


        IDataService dataService = CmmSipApi.getDataService();
        if (dataService == null) {
            return false;
        }

        PhoneProtos.PhoneInteractInfoProto.Builder builder = PhoneProtos.PhoneInteractInfoProto.newBuilder();
        builder.setFeatureName(type);
        builder.setEventType(result);
        builder.setEventLocation(eventLocation);
        builder.setEventName(eventName);
        // The item's trace id is sent as the call id.
        builder.setCallId(nosSipCallItem.getTraceId());
        builder.setStartStamp(nosSipCallItem.getBeginTime());
        builder.setPbxAccountId(dataService.getPbxAccountId());
        builder.setSiteId(dataService.getSiteId());
        builder.setExtensionId(dataService.getExtensionId());
        builder.setExtensionType(dataService.getExtensionType());
        builder.setPbxUserId(dataService.getPbxUserId());
        builder.setEventSource(direction);
        builder.setEventContext(eventContext);
        builder.setErrorReason(eventErrorMsg);
        // Direction is always reported as 1 for these items, and subFeatureName is never set here.
        builder.setDirection(1);

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            if (mainService.trackingPhoneInteract(builder.build())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Push事件上报
     *
     * @param eventLocation  事件发生的位置
     * @return 是否成功上报
     */
    public boolean trackPhoneV2InteractionPushEvents(NosSIPCallItem nosSipCallItem, int featureName, int subFeatureName, int eventType,
            int eventLocation,
            int eventName, int direction) {

        if (nosSipCallItem == null) {
            Logger2.e("CmmSIPCallManager", "trackingPhoneV2InteractionPushEvents, NosSIPCallItem is null");
            return false;
        }

        Logger2.e("CmmSIPCallManager", "trackingPhoneV2InteractionPushEvents, feature name: " + featureName
                + "sub feature name: " + subFeatureName + " eventType: " + eventType + " eventLocation: "
                + eventLocation + " eventName: " + eventName + " eventSource: " + direction);

        IDataService dataService = CmmSipApi.getDataService();
        if (dataService == null) {
            return false;
        }

        // Unlike the other builders, this one sets no direction, context or error reason, and it
        // reports through the V2 interaction call.
        PhoneProtos.PhoneInteractInfoProto.Builder builder = PhoneProtos.PhoneInteractInfoProto.newBuilder();
        builder.setFeatureName(featureName);
        builder.setSubFeatureName(subFeatureName);
        builder.setEventType(eventType);
        builder.setEventLocation(eventLocation);
        builder.setEventName(eventName);
        builder.setEventSource(direction);
        builder.setExtensionId(dataService.getExtensionId());
        builder.setPbxAccountId(dataService.getPbxAccountId());
        builder.setSiteId(dataService.getSiteId());
        builder.setExtensionType(dataService.getExtensionType());
        builder.setPbxUserId(dataService.getPbxUserId());
        builder.setStartStamp(nosSipCallItem.getBeginTime());
        builder.setCallId(nosSipCallItem.getTraceId());

        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (mainService != null) {
            if (mainService.trackingPhoneV2InteractionEvents(builder.build())) {
                return true;
            }
        }
        return false;
    }

    public void showOptOutDialog(Context context, Runnable optIn) {
        // With a null context or no call-queue opt-in, no dialog is shown and optIn is not run at
        // all.
        if (context != null && CmmSipApi.isCallQueueOptedIn()) {
            // The dialog is not cancelable, so it closes only through a button, and both buttons
            // run optIn. optIn must be non-null whenever the dialog can appear.
            new ZmAlertDialogBuilder(context)
                    .setCancelable(false)
                    .setVerticalOptionStyle(true)
                    .setTitle(context.getString(R.string.zm_pbx_opt_out_cq_when_logout_title_564816))
                    .setMessage(context.getString(R.string.zm_pbx_opt_out_cq_when_logout_msg_564816))
                    .setPositiveButton(R.string.zm_pbx_opt_out_cq_when_logout_btn_opt_out_564816, (dialog, which) -> {
                        // Opting out updates the voicemail options before optIn continues.
                        CmmSipApi.updateVoicemailOptions(false, false);
                        optIn.run();
                    })
                    .setNegativeButton(R.string.zm_pbx_opt_out_cq_when_logout_btn_opt_in_564816, (dialog, which) -> optIn.run())
                    .create().show();
        }
    }

    public void onRegisterResult(SipRegResult registerResult) {
        ISIPLineMgrEventSinkUI.getInstance().handleOnRegisterResult(SipLineManager.getInstance().getCurrentAccount(), registerResult);
        if (isMitelAccount()) {
            // Every result is forwarded to the UI sink above; only Mitel accounts keep the latest
            // one here.
            activeSipCall = registerResult;

            // Only an unregistered result with response code 200 leads to logout. The pending 201
            // message is removed first so it cannot run after logout has begun.
            if (registerResult.isUnregistered() && registerResult.getRespCode() == 200) {
                Logger2.e("CmmSIPCallManager", "[onRegisterResult] Receives second de-registration");
                mHandler.removeMessages(201);
                logoutAndUninit(true);
            }
        }
    }

    @Override
    public void onMdmPolicyUpdated() {
        Logger2.e("CmmSIPCallManager", "checkNeedForceLoginWithActivationCode onMdmPolicyUpdated");
        // saveActivationCodeHistory runs 1000 ms later on the handler. Each policy update queues
        // its own run, and none is cancelled.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveActivationCodeHistory();
            }
        }, 1000);
    }


    // -----------------Commone Redirect Call info ------------------------//

    /**
     * Get call transfer text
     */
    public String getRedirectDisplayText(Context context, PhoneProtos.CmmSIPCallRedirectInfoProto redirectInfoProto, SipCallItem callItem) {
        String redirectTxt = null;
        if (redirectInfoProto != null) {
            int redirectType = redirectInfoProto.getLastType();
            String number = redirectInfoProto.getLastNumber();
            // Phone numbers are formatted, and any other non-empty value is shown with the
            // extension prefix.
            if (PbxUtils.isPhoneNumber(number)) {
                number = PbxUtils.formatPhoneNumber(number);
            } else if (!StringUtils.isEmptyOrNull(number)) {
                // extension number
                number = context.getString(R.string.zm_sip_ext_prefix_262203, number);
            }

            // The name is looked up by the raw last number, not the formatted one. The proto's own
            // last name is the fallback.
            String name = ZMPhoneSearchHelper.getInstance().
                    getDisplayNameWithCache(redirectInfoProto.getLastNumber(), false);
            if (StringUtils.isEmptyOrNull(name)) {
                name = redirectInfoProto.getLastName();
            }

            // Returns null when neither a name nor a number is available.
            if (StringUtils.isEmptyOrNull(name) && StringUtils.isEmptyOrNull(number)) {
                // nothing to display
                return redirectTxt;
            }

            // Redirect type 4 is treated as inbound even when the call path is not.
            if (CmmSIPCallManager.getInstance().isInboundCallPath(callItem) || redirectType == 4) {
                // Inbound
                if (StringUtils.isEmptyOrNull(name) || StringUtils.isEmptyOrNull(number)) {
                    redirectTxt = context.getString(R.string.zm_sip_transfer_text_262203,
                            StringUtils.isEmptyOrNull(name) ? number : name);
                } else {
                    redirectTxt = context.getString(R.string.zm_sip_transfer_with_number_text_262203, name, number);
                }
            } else {
                // Outbound
                if (StringUtils.isEmptyOrNull(name) || StringUtils.isEmptyOrNull(number)) {
                    redirectTxt = context.getString(R.string.zm_sip_forward_text_262203,
                            StringUtils.isEmptyOrNull(name) ? number : name);
                } else {
                    redirectTxt = context.getString(R.string.zm_sip_forward_with_number_text_262203, name, number);
                }
            }
        }

        return redirectTxt;
    }

    /**
     * Get the redirect end text from the end name and number
     */
    public String getRedirectEndText(Context context, PhoneProtos.CmmSIPCallRedirectInfoProto redirectInfoProto) {
        String redirectEndInfo = null;
        if (redirectInfoProto != null) {
            // An end type of 0 yields null.
            if (redirectInfoProto.getEndType() != 0) {
                String name;
                if (redirectInfoProto.getEndType() == 0) {
                    name = context.getString(R.string.zm_sip_you_262203);
                } else {
                    name = redirectInfoProto.getEndName();
                }

                String number = redirectInfoProto.getEndNumber();
                if (PbxUtils.isPhoneNumber(number)) {
                    number = PbxUtils.formatPhoneNumber(number);
                } else if (!StringUtils.isEmptyOrNull(number)) {
                    // extension number
                    number = context.getString(R.string.zm_sip_ext_prefix_262203, number);
                }

                if (StringUtils.isEmptyOrNull(
                        name) && StringUtils.isEmptyOrNull(number)) { //We needn't to display the transfer complete info without name or number
                } else {
                    String transferCompleteStringFormat = context.getString(R.string.zm_sip_to_text_262203);
                    // The result is the name alone, the number alone, or "name - number" when both
                    // exist.
                    if (StringUtils.isEmptyOrNull(name)) {
                        // display number only
                        redirectEndInfo = String.format(transferCompleteStringFormat, number);
                    } else {
                        // display name
                        redirectEndInfo = String.format(transferCompleteStringFormat, name);
                        if (!StringUtils.isEmptyOrNull(number)) {
                            redirectEndInfo += " - " + number;
                        }
                    }
                }
            }
        }
        return redirectEndInfo;
    }



    /**
     * Holds the display name, number and source type of a call peer. The fields are public and are
     * changed in place by refreshContactInfo.
     */
    public static class PeerInfo {
        public String displayName;
        public String number;
        public int type;

        public PeerInfo(String displayName, String number, int type) {
            this.displayName = displayName;
            this.number = number;
            this.type = type;
        }

        /**
         * 刷新联系人名称
         */
        public void refreshContactInfo() {
            // safeString keeps a null number out of normalization. A missing or invalid search
            // result leaves all fields unchanged.
            String s = PhoneNumberUtils2.normalizeNumber(StringUtils.safeString(number));
            ZMPhoneSearchHelper.SearchResult result = ZMPhoneSearchHelper.getInstance().findSearchResult(s, false, true);
            if (result != null && result.isValid()) {
                if (result.getContact() != null) {
                    String zpContactDisplayName = result.getContactDisplayName();
                    if (!StringUtils.isEmptyOrNull(zpContactDisplayName) && zpContactDisplayName.equals(displayName)) {
                        // 联系人名称与显示名一致时，清空显示名
                        displayName = "";
                        type = result.getSourceType();
                    }
                } else if ((!PbxUtils.isValidNumber(number) || (displayName != null && !displayName.equals(
                        number))) && type != 0) {
                    //最终显示名不是号码时，不更新;最终显示名是空或者是号码时，需要更新
                } else {
                    displayName = result.getDisplayName();
                    type = result.getSourceType();
                }
            }
        }
    }

    @Override
    public void onDataNetworkStatusChanged(boolean connected) {

    }

    @Override
    public void onPTAppCustomEvent(int eventId, long param) {

    }

    @Override
    public void onPTAppEvent(int eventId, long param) {

    }

    private void reset2() {
    }

    @Override
    public void onCleanup() {
    }

    public void onCallStatusChanged(String account, int type) {

    }

    public void onPause() {}

    public boolean isAllowedForCall(final Context context, String number, boolean showToast) {
        return false;
    }

    public boolean isEndedState(int state) {
        // Only states 12 and 7 count as ended.
        return state == 12 || state == 7;
    }

    public boolean isPhoneFeatureEnabled(long phoneType){
        // Both bits 0x1 and 0x2 must be set: 3 or 7 pass, while 1 or 2 fail.
        return (phoneType & 2L) == 2L
                && (phoneType & 1L) == 1L;
    }
}
