/*
 * Exposes the SIP and cloud PBX phone features as static calls that mostly look up a service when
 * called and forward to it. A lookup starts at the CmmSIPModuleManager singleton and goes to the
 * cloud PBX module. From there it reaches the data service, call service, configuration, or the
 * emergency, meeting, billing or park service; getDataService and getCallConfiguration are the
 * shared hops most methods use. When a hop is null, the method returns a fixed fallback: false,
 * null, 0, -1, 4 or an empty string. Several methods choose between the cloud PBX path and the PSI
 * call service by CmmSIPCallManager.isCloudPBXEnabled2(). The class keeps no fields of its own and
 * touches only one stored preference flag.
 */
package us.zoom.zphone.server;

import android.location.Location;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.SecurityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.SipAudioRouteMgrFactory;
import us.zoom.zphone.log.RealTimeLogBean;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.CmmSIPModuleManager;
import us.zoom.zphone.zpbx.conference.ISIPConferenceControllerAPI;
import us.zoom.zphone.zpbx.monitor.ISIPMonitorMgrAPI;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.ICallRecordingController;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IE2EECallController;
import us.zoom.zphone.zpbx.server.IEmergencyService;
import us.zoom.zphone.zpbx.server.IHandoffCallController;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallController;
import us.zoom.zphone.zpbx.server.IMeetingIntegrationService;
import us.zoom.zphone.zpbx.server.IPBXBillingAPI;
import us.zoom.zphone.zpbx.server.IPBXCallService;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.IPBXParkService;
import us.zoom.zphone.zpbx.server.ISIPCallConfigration;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;
import us.zoom.zphone.zpbx.server.ISIPLocationMgr;
import us.zoom.zphone.zpbx.server.ISIPRingOutMgrAPI;
import us.zoom.zphone.zpbx.shortcut.IPhoneAppShortcutAPI;
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean;
import us.zoom.zphone.zpbx.ui.billing.bean.BillingDetailsBean;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionLanguages;
import us.zoom.zphone.zpsi.server.IPSICallService;

public class CmmSipApi {
    /**
     * Tag passed to every Logger2 call in this class. It is spelled differently from the class
     * name, so search the logs for this string.
     */
    private static final String TAG = "CmmSIPAPI";
    /**
     * Ten, the same number getVoicemailShareMaximum returns as a literal when no data service is
     * available.
     */
    public static final int DEFAULT_SHARE_MAX = 10;
    /**
     * Holds 30000, the same number the sync and query methods below pass as the bound to
     * SecurityUtils.nextSecureInt when a random delay is asked for.
     */
    public static final int TIMEOUT_MS = 30000;

    /**
     * Picks the call service through CmmSIPModuleManager: true asks for the PBX one, false for the
     * other kind. getCallItemByCallId and getCallItemByIndex pass whether the current module type
     * is PBX.
     */
    public static ICallService getCallService(boolean isPBXCall) {
        return CmmSIPModuleManager.getInstance().getCallServiceFor(isPBXCall);
    }

    /**
     * Yields the empty string, not null, when no cloud PBX call service is loaded, so the result
     * can be compared or logged without a null check.
     */
    public static String getCurrentCallId() {
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        return pbxCall != null ? pbxCall.getCurrentCallId() : "";
    }

    public static void setConfigOptionC(boolean enable) {
        ISIPCallConfigration callConfiguration;
        // The short-circuit order matters: the configuration is only looked up once feature 69 is
        // on. A false flag and a null configuration both make this setter a silent no-op.
        if (!PbxFeatureOptions.isPbxFeature69() || (callConfiguration = getCallConfiguration()) == null) {
            return;
        }
        callConfiguration.setConfigOptionC(enable);
    }

    /**
     * Unlike setConfigOptionC, this setter has no feature-flag gate; it only needs a configuration
     * to exist.
     */
    public static void setConfigOptionG(boolean enable) {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            callConfiguration.setConfigOptionG(enable);
        }
    }

    /**
     * False stands for both an unset option and a missing module or configuration, so callers
     * cannot tell the two apart.
     */
    public static boolean isConfigOptionG() {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            return callConfiguration.isConfigOptionG();
        }
        return false;
    }

    public static boolean isConfigOptionH() {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            return callConfiguration.isConfigOptionH();
        }
        return false;
    }

    /**
     * Reads option bit 1 through isOptionEnabled, the same bit setConfigFeatureOne writes. It
     * reports false while feature 69 is off, even if the bit is set.
     */
    public static boolean isConfigOptionOneEnabled() {
        if (!PbxFeatureOptions.isPbxFeature69()) {
            return false;
        }
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            return callConfiguration.isOptionEnabled(1L);
        }
        return false;
    }

    /**
     * Reads the separate isConfigOptionI flag written by setConfigOptionI, not bit 1, under the
     * same feature-69 gate. setConfigOptionI itself has no gate, so a value written while the flag
     * is off is reported as false until the flag turns on.
     */
    public static boolean isConfigOptionOneSet() {
        if (!PbxFeatureOptions.isPbxFeature69()) {
            return false;
        }
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            return callConfiguration.isConfigOptionI();
        }
        return false;
    }

    /**
     * Writes bit 1 and returns the configuration's own result. False also means feature 69 is off
     * or no configuration exists, so a refusal looks the same as an absent module.
     */
    public static boolean setConfigFeatureOne(boolean enable) {
        ISIPCallConfigration callConfiguration;
        if (!PbxFeatureOptions.isPbxFeature69() || (callConfiguration = getCallConfiguration()) == null) {
            return false;
        }
        return callConfiguration.setOptionEnabled(1L, enable);
    }

    public static void setConfigOptionI(boolean enable) {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            callConfiguration.setConfigOptionI(enable);
        }
    }

    /**
     * Resolves the module, then the data service, then its configuration, with each missing step
     * giving null. Every config option getter and setter in this class goes through here.
     */
    public static ISIPCallConfigration getCallConfiguration() {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getConfiguration();
        }
        return null;
    }

    /**
     * Comes straight from the cloud PBX module, without the call-service hop the controller
     * getters below use.
     */
    public static ISIPCallControlAPI getCallControlApi() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        return module != null ? module.getSipCallControlAPI() : null;
    }

    /**
     * Like the transcription, recording and conference getters, this reaches its controller
     * through the manager's cloud PBX call service and is null when that service is absent.
     */
    public static IE2EECallController getE2eeCallController() {
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall != null) {
            return pbxCall.getE2EECallController();
        }
        return null;
    }

    /**
     * A null or empty id returns false before any service lookup, so no controller is queried for
     * it.
     */
    public static boolean isE2eeEnabledForCall(String callId) {
        IE2EECallController e2eeCallController;
        if (TextUtils.isEmpty(callId) || (e2eeCallController = getE2eeCallController()) == null) {
            return false;
        }
        return e2eeCallController.isE2EEEnabled(callId);
    }

    public static ILiveTranscriptionCallController getLiveTranscriptionController() {
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall != null) {
            return pbxCall.getLiveTranscriptionCallController();
        }
        return null;
    }

    /**
     * Reaches the call service through module.getPBXCallService() instead of the manager's
     * getCloudPbxCallService() used by the neighbouring getters. A missing module or call service
     * gives null.
     */
    public static IHandoffCallController getHandoffCallController() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            IPBXCallService callService = module.getPBXCallService();
            if (callService != null) {
                return callService.getHandoffCallController();
            }
            return null;
        }
        return null;
    }

    public static ICallRecordingController getCallRecordingController() {
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall != null) {
            return pbxCall.getRecordingController();
        }
        return null;
    }

    /**
     * Used by the meeting join, invite and audio methods below; null when the cloud PBX module is
     * absent.
     */
    public static IMeetingIntegrationService getMeetingIntegrationService() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            return module.getMeetingIntegrationService();
        }
        return null;
    }

    public static ISIPConferenceControllerAPI getConferenceControllerApi() {
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall != null) {
            return pbxCall.getConferenceControllerAPI();
        }
        return null;
    }

    /**
     * Logs an error and returns null when the data service is missing. The customDisclaimer getter
     * below follows the same pattern.
     */
    public static PhoneProtos.OrganizationExProto getOrganization() {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getOrganization();
        }
        Logger2.e(TAG, "getOrganization no api", new Object[0]);
        return null;
    }

    public static PhoneProtos.CustomDisclaimerProto getCustomDisclaimer() {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getCustomDisclaimer();
        }
        Logger2.e(TAG, "getCustomDisclaimer no api", new Object[0]);
        return null;
    }

    /**
     * Only submitBillingRecord uses this here; null when the cloud PBX module is absent.
     */
    public static IPBXBillingAPI getBillingApi() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            return module.getPBXBillingAPI();
        }
        return null;
    }

    /**
     * Logs at error level on every call, whether or not a data service exists, before reading the
     * country.
     */
    public static String getPbxCountry() {
        Logger2.e(TAG, "[getPBXCountry]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getPBXCountry();
        }
        return null;
    }

    /**
     * The central hop for most methods here. It is null whenever the manager has no cloud PBX
     * module, which is why callers check it and fall back to a default.
     */
    public static IDataService getDataService() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            return module.getDataService();
        }
        return null;
    }

    /**
     * Goes through getEmergencyService, so a missing module and a missing emergency service both
     * yield null.
     */
    public static ISIPLocationMgr getLocationMgr() {
        IEmergencyService emergencyService = getEmergencyService();
        if (emergencyService != null) {
            return emergencyService.getLocationMgr();
        }
        return null;
    }

    /**
     * Shared by getLocationMgr, bargeCall, notifyEmergencyNumber, sendEmergencyCall and
     * updateMobileEmergencyLocation.
     */
    public static IEmergencyService getEmergencyService() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            return module.getEmergencyService();
        }
        return null;
    }

    public static IPhoneAppShortcutAPI getShortcutApi() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            return module.getZappShortCutAPI();
        }
        return null;
    }

    public static ISIPRingOutMgrAPI getRingOutApi() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            return module.getSipRingOutMgrAPI();
        }
        return null;
    }

    /**
     * Uses the manager's general getCallService() rather than the cloud PBX call service, as the
     * one-tap join getter below also does.
     */
    public static IMergeCallController getMergeCallController() {
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService != null) {
            return callService.getMergeCallController();
        }
        return null;
    }

    public static IOneTapJoinMeetingController getOneTapJoinController() {
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService != null) {
            return callService.getOneTapJoinMeetingController();
        }
        return null;
    }

    /**
     * Null here means no data service; any other value is the data service's own result, passed
     * through as is.
     */
    public static List<PhoneProtos.CmmPBXSLAConfig> getSlaConfigs() {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getSLAConfig();
        }
        return null;
    }

    public static List<PhoneProtos.CmmPBXSLGConfig> getSlgConfigs() {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getSLGConfig();
        }
        return null;
    }

    /**
     * Wraps the list in a CmmPBXSLAConfigList proto before handing it over, so an empty list still
     * builds an empty message. updateSlgConfigs and updateCallQueueConfigs follow the same
     * wrap-and-send pattern.
     */
    public static boolean updateSlaConfigs(List<PhoneProtos.CmmPBXSLAConfig> configs) {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.updateReceiveSLACallReq(PhoneProtos.CmmPBXSLAConfigList.newBuilder().addAllSlaConfigs(configs).build());
    }

    public static boolean updateSlgConfigs(List<PhoneProtos.CmmPBXSLGConfig> configs) {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.updateReceiveSLGCallReq(PhoneProtos.CmmPBXSLGConfigList.newBuilder().addAllSlgConfigs(configs).build());
    }

    /**
     * Sorts the data service's list in place, so the caller gets that same list object reordered,
     * not a copy. A null list passes through unchanged.
     */
    public static List<String> getSortedTranscriptLanguages() {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return null;
        }
        List<String> languages = dataService.getTranscriptLangList();
        if (languages != null) {
            // Ranks language codes by their position in the key set of
            // TranscriptionLanguages.getLanguageMap(), in that set's iteration order.
            final List arrayList = new ArrayList(TranscriptionLanguages.getLanguageMap().keySet());
            Collections.sort(languages, new Comparator<String>() {
                @Override
                public int compare(String first, String second) {
                    // indexOf gives -1 for codes not in the map, so unknown codes sort before all
                    // known ones. With keys [en, de, fr] and languages [fr, xx, en], the ranks are
                    // 2, -1 and 0, giving [xx, en, fr]. The ranks are small, so the subtraction
                    // cannot overflow.
                    return arrayList.indexOf(first) - arrayList.indexOf(second);
                }
            });
        }
        return languages;
    }

    /**
     * In SDK mode this returns null even when a data service exists. A missing main service counts
     * as not SDK mode and falls through to the data service.
     */
    public static CloudPBX getCloudPbx() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null && iMainService.isSDKMode()) {
            return null;
        }
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getCloudPBX();
        }
        return null;
    }

    public static PhoneProtos.CloudPBX getCloudPbxInfo() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null && iMainService.isSDKMode()) {
            return null;
        }
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getCloudPBXInfo();
        }
        return null;
    }

    /**
     * Reports false in SDK mode before the data service is consulted, matching the null that
     * getCloudPbx and getCloudPbxInfo return there.
     */
    public static boolean isPbxServiceEnabled() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null && iMainService.isSDKMode()) {
            return false;
        }
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.isPbxServiceEnabled();
        }
        return false;
    }

    /**
     * Has no SDK-mode gate and no data-service hop. It only forwards to the main service found
     * through ServiceBridge and does nothing if none is registered.
     */
    public static void queryPbxUserProfile() {
        IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
        if (iMainService != null) {
            iMainService.queryPbxUserProfileFromPT();
        }
    }

    /**
     * Passes false to getModuleBase, unlike the no-argument getModuleBase() used by
     * updateSipStatus and the audio methods. A missing module base counts as disabled.
     */
    public static boolean isModuleBaseEnabled() {
        IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getModuleBase(false);
        return moduleBase != null ? moduleBase.isEnabled() : false;
    }

    /**
     * On the cloud PBX path, a missing configuration ends the call without trying the PSI service.
     * The PSI call service is asked only when cloud PBX is off.
     */
    public static void enableSipOption() {
        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            ISIPCallConfigration callConfiguration = getCallConfiguration();
            if (callConfiguration != null) {
                callConfiguration.setOptionEnabled(true);
                return;
            }
            return;
        }
        IPSICallService psiApi = CmmSIPModuleManager.getInstance().getPsiCallService();
        if (psiApi != null) {
            psiApi.setSipOptionEnabled(Boolean.valueOf(true));
        }
    }

    /**
     * The audio controller comes from the IAudioController companion instance, not the module
     * manager. False covers both a missing controller and the controller's own refusal.
     */
    public static boolean enableSipAudio(boolean enable, boolean inCall) {
        Logger2.e(TAG, "[enableSIPAudio]enable:%b,incall:%b", Boolean.valueOf(enable), Boolean.valueOf(inCall));
        IAudioController controller = IAudioController.Companion.getInstance();
        if (controller == null) {
            return false;
        }
        return controller.enableSipAudio(enable, inCall);
    }

    /**
     * Branches on isCloudPBXEnabled2(): cloud PBX uses the meeting integration service, otherwise
     * the PSI call service is used. If the chosen service is missing, the method does not fall
     * back to the other path.
     */
    public static boolean notifyMeetingAudioState(boolean isOn) {
        Logger2.e(TAG, "[notifyMeetingToTurnOnOffAudio]isOn:%b", Boolean.valueOf(isOn));
        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
            if (meetingIntegrationService == null) {
                return false;
            }
            return meetingIntegrationService.notifyMeetingToTurnOnOffAudio(isOn);
        }
        IPSICallService psiApi = CmmSIPModuleManager.getInstance().getPsiCallService();
        if (psiApi == null) {
            return false;
        }
        return psiApi.notifyMeetingToTurnOnOffAudio(isOn);
    }

    /**
     * Has no cloud PBX/PSI branch and only asks the meeting integration service, so the answer
     * depends on whether the module provides that service.
     */
    public static boolean isMeetingIntegrationEnabled() {
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            return false;
        }
        return meetingIntegrationService.isMeetingIntegrationEnabled();
    }

    /**
     * Returns 0 when the service on the chosen path is missing, which callers cannot tell apart
     * from having no meeting calls.
     */
    public static int getMeetingCallCount() {
        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
            if (meetingIntegrationService == null) {
                return 0;
            }
            return meetingIntegrationService.getMeetingCallCount();
        }
        IPSICallService psiApi = CmmSIPModuleManager.getInstance().getPsiCallService();
        if (psiApi == null) {
            return 0;
        }
        return psiApi.getMeetingCallCount();
    }

    /**
     * On the cloud PBX path the answer comes from the call configuration, not the meeting
     * integration service used by the sibling methods.
     */
    public static boolean isMeetingCallActive() {
        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            ISIPCallConfigration callConfiguration = getCallConfiguration();
            if (callConfiguration == null) {
                return false;
            }
            return callConfiguration.isMeetingCallActive();
        }
        IPSICallService psiApi = CmmSIPModuleManager.getInstance().getPsiCallService();
        if (psiApi == null) {
            return false;
        }
        return psiApi.isMeetingCallActive();
    }

    /**
     * Same cloud PBX/PSI split as notifyMeetingAudioState, defaulting to false when the chosen
     * service is missing.
     */
    public static boolean isSipCallOptionOn() {
        if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
            if (meetingIntegrationService == null) {
                return false;
            }
            return meetingIntegrationService.isSipCallOptionOn();
        }
        IPSICallService psiApi = CmmSIPModuleManager.getInstance().getPsiCallService();
        if (psiApi == null) {
            return false;
        }
        return psiApi.isSipCallOptionOn();
    }

    public static String getCallOutPolicyTermsLink() {
        Logger2.e(TAG, "[getCallOutPolicyTermsLink]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getCallOutPolicyTermsLink();
        }
        return null;
    }

    /**
     * The data-service method is spelled getCallOutPolicyPricyLink; keep that spelling when
     * searching for the implementation.
     */
    public static String getCallOutPolicyPriceLink() {
        Logger2.e(TAG, "[getCallOutPolicyPricyLink]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getCallOutPolicyPricyLink();
        }
        return null;
    }

    /**
     * Turns the data service's feature-option string of '0' and '1' characters into a BitSet.
     * Returns null when the service is missing or the string is null or empty.
     */
    public static BitSet toBitSet() {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return null;
        }
        String bits = dataService.getFeatureOptionBits();
        if (StringUtils.isEmptyOrNull(bits)) {
            return null;
        }
        // 192 is only the initial size; a longer string still works because a BitSet grows when a
        // higher bit is set.
        BitSet bitSet = new BitSet(192);
        char[] chars = bits.toCharArray();
        // The first character of the string is the highest bit.
        for (int i = 0; i < chars.length; i++) {
            // Example: "1101" has length 4, so i=0 sets bit 3, i=1 sets bit 2 and i=3 sets bit 0,
            // giving bits {0, 2, 3}. Any character other than '1' leaves its bit clear.
            if (chars[i] == '1') {
                bitSet.set(chars.length - i - 1);
            }
        }
        return bitSet;
    }

    /**
     * Returns the string the data service holds. requestOptOutAllCodeList below starts the query
     * and returns the data service's boolean result. Both methods log the same bracketed text.
     */
    public static String getOptOutAllCodeList() {
        Logger2.e(TAG, "[reqQueryOptOutAllCodeList]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getOptOutAllCodeList();
        }
        return null;
    }

    public static boolean requestOptOutAllCodeList() {
        Logger2.e(TAG, "[reqQueryOptOutAllCodeList]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.reqQueryOptOutAllCodeList();
        }
        return false;
    }

    /**
     * -1 signals that no data service exists. The id is passed on without the empty check that
     * removeCallOutInfo applies.
     */
    public static int requestDeleteCallOutInfo(String callOutId) {
        Logger2.e(TAG, "[requestDeleteCallOutInfo]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.requestDeleteCallOutInfo(callOutId);
        }
        return -1;
    }

    /**
     * The data service is checked before the id, so a missing module and an empty id both return
     * false.
     */
    public static boolean removeCallOutInfo(String callOutId) {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        if (TextUtils.isEmpty(callOutId)) {
            return false;
        }
        return dataService.removeCallOutInfo(callOutId);
    }

    /**
     * All eight arguments are forwarded unchanged and in the same order; -1 again marks a missing
     * data service.
     */
    public static int requestUpdateCallOutInfo(String callOutId, String countryCode, String number, int type, String name, long value, String label, int flags) {
        Logger2.e(TAG, "[requestUpdateCallOutInfo]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.requestUpdateCallOutInfo(callOutId, countryCode, number, type, name, value, label, flags);
        }
        return -1;
    }

    /**
     * Only the radio button type is logged, not the info id or value.
     */
    public static int requestVerificationInfo(String infoId, String value, int radioButtonType) {
        Logger2.e(TAG, "[requestVerificationInfo]: radioButtonType %d", Integer.valueOf(radioButtonType));
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.requestVerificationInfo(infoId, value, radioButtonType);
        }
        return -1;
    }

    public static String getPbxPolicyLink() {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getPbxPolicyLink();
        }
        return null;
    }

    /**
     * Falls back to an empty string, not null, when no data service exists. Otherwise the value
     * comes straight from the data service for the given key.
     */
    public static String getStringConfig(String key) {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return "";
        }
        return dataService.getStringConfig(key);
    }

    /**
     * Reads getLongConfig, which takes no key, and returns 0 when there is no data service.
     */
    public static long getPbxLongValue() {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return 0L;
        }
        return dataService.getLongConfig();
    }

    /**
     * Returns 4 when there is no data service, the same fallback used by the SLG, SLA and
     * call-queue update methods. Other results come from the data service.
     */
    public static int updateAutoTurnLiveTranscript(boolean enable) {
        Logger2.e(TAG, "updateAutoTurnLiveTranscript", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.updateAutoTurnOnLiveTranscript(enable);
        }
        return 4;
    }

    public static int updateReceiveCallsFromSlg(boolean enable) {
        Logger2.e(TAG, "updateReceiveCallsFromSLG", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.updateReceiveCallsFromSLG(enable);
        }
        return 4;
    }

    public static int updateReceiveCallsFromSla(boolean enable) {
        Logger2.e(TAG, "updateReceiveCallsFromSLA", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.updateReceiveCallsFromSLA(enable);
        }
        return 4;
    }

    /**
     * Falls back to 0 here rather than the 4 its neighbouring update methods use.
     */
    public static int updateVoicemailPrioritization(boolean enable) {
        Logger2.e(TAG, "updateVoicemailPrioritization", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.updateVoicemailPrioritization(enable);
        }
        return 0;
    }

    /**
     * An empty queue id is turned into null before the call, so the data service gets either a
     * real id or null, never an empty string.
     */
    public static int updateReceiveCallsFromCallQueues(boolean enable, String queueId) {
        Logger2.e(TAG, "updateReceiveCallsFromCallQueues", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.updateReceiveCallsFromCallQueues(enable, StringUtils.isEmptyOrNull(queueId) ? null : queueId);
        }
        return 4;
    }

    public static boolean updateCallQueueConfigs(List<PhoneProtos.CmmPBXCallQueueConfig> configs) {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.updateReceiveCallQueueCallReq(PhoneProtos.CmmPBXCallQueueConfigList.newBuilder().addAllCallQueueConfigs(configs).build());
    }

    /**
     * Key and value are passed unchecked. False covers both a missing data service and the
     * service's own refusal.
     */
    public static boolean updateCallSetting(String key, String value) {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.updateCallSetting(key, value);
    }

    /**
     * Both recording methods log the id and action first, then pass the action code unchanged to
     * the recording controller; false when that controller is missing.
     */
    public static boolean handleRecording(String callId, int action) {
        Logger2.e(TAG, "[handleRecording]callID is: %s,action is:%d", callId, Integer.valueOf(action));
        ICallRecordingController callRecordingController = getCallRecordingController();
        if (callRecordingController != null) {
            return callRecordingController.handleRecording(callId, action);
        }
        Logger2.e(TAG, "handleRecording, API is NULL", new Object[0]);
        return false;
    }

    public static boolean handleAutoRecording(String callId, int action) {
        Logger2.e(TAG, "[handleAutoRecording]callID is: %s,action is:%d", callId, Integer.valueOf(action));
        ICallRecordingController callRecordingController = getCallRecordingController();
        if (callRecordingController != null) {
            return callRecordingController.handleAutoRecording(callId, action);
        }
        Logger2.e(TAG, "handleAutoRecording, API is NULL", new Object[0]);
        return false;
    }

    /**
     * A null or empty id is logged and rejected before the controller lookup. extra may be null,
     * as the two-argument overload passes.
     */
    public static boolean handleLiveTranscription(String callId, int action, String extra) {
        if (StringUtils.isEmptyOrNull(callId)) {
            Logger2.e(TAG, "[handleLiveTranscription2] callId is null", new Object[0]);
            return false;
        }
        ILiveTranscriptionCallController liveTranscriptionController = getLiveTranscriptionController();
        if (liveTranscriptionController == null) {
            return false;
        }
        return liveTranscriptionController.handleLiveTranscription(callId, action, extra);
    }

    /**
     * Both ids must be non-empty before the cloud PBX call service is looked up.
     */
    public static boolean dropVoicemail(String callId, String dropId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        if (StringUtils.isEmptyOrNull(dropId)) {
            return false;
        }
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall != null) {
            return pbxCall.dropVoicemail(callId, dropId);
        }
        Logger2.e(TAG, "[dropVoicemail], sipAPI is NULL", new Object[0]);
        return false;
    }

    /**
     * The guid is logged through StringUtils.safeString before validation. An empty guid then
     * returns false without touching the audio controller.
     */
    public static boolean setAudioAndroidGuid(String guid) {
        Logger2.e(TAG, "[setAudioAndroidGuid]guid:%s", StringUtils.safeString(guid));
        if (StringUtils.isEmptyOrNull(guid)) {
            return false;
        }
        IAudioController controller = IAudioController.Companion.getInstance();
        if (controller == null) {
            return false;
        }
        return controller.setAudioAndroidGuid(guid);
    }

    public static boolean muteCall(boolean mute) {
        Logger2.e(TAG, "[muteCall]mute:" + mute, new Object[0]);
        IAudioController controller = IAudioController.Companion.getInstance();
        if (controller == null) {
            return false;
        }
        return controller.muteCall(mute);
    }

    /**
     * Logs the answer only when a data service exists; without one it returns false with nothing
     * logged.
     */
    public static boolean isKiwiIndexUrlNotEmpty() {
        boolean result = false;
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        result = dataService.isKiwiIndexUrlNotEmpty();
        Logger2.e(TAG, "[isKiwiIndexUrlNotEmpty] result = " + result, new Object[0]);
        return result;
    }

    /**
     * Returns the data service's deletion recovery retention period as given, or 0 when no data
     * service exists.
     */
    public static long getTrashRetentionDays() {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return 0;
        }
        return dataService.getDeletionRecoveryRetentionPeriod();
    }

    /**
     * Copies each bean field into a CmmSIPRealtimeLogProto. The bean is dereferenced only when a
     * module exists, so a null bean throws only in that case.
     */
    public static void uploadRealtimeLog(RealTimeLogBean realTimeLogBean) {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            PhoneProtos.CmmSIPRealtimeLogProto build = PhoneProtos.CmmSIPRealtimeLogProto.newBuilder().setModule(realTimeLogBean.getModule()).setBusiness(realTimeLogBean.getBusiness()).setBusinessId(realTimeLogBean.getBusinessId()).setLogLevel(realTimeLogBean.getLogLevel()).setMessage(realTimeLogBean.getMessage()).setNonPiiLogData(realTimeLogBean.getNonPiiData()).setPiiLogData(realTimeLogBean.getPiiData()).build();
            // The debug line includes the non-PII data but leaves out the PII data carried in the
            // proto.
            Logger2.e(TAG, "uploadRealtimeLog:" + build.getBusiness() + "," + build.getBusinessId() + " ," + build.getMessage() + "," + build.getLogLevel() + "," + build.getNonPiiLogData() + "," + build.getModule(), new Object[0]);
            module.uploadRealtimeLog(build);
        }
    }

    /**
     * True only when both IP access control and emergency-call IP control are enabled. Either one
     * off, or no data service, gives false.
     */
    public static boolean isRestrictedByIpControl() {
        IDataService dataService = getDataService();
        if (dataService == null) {
            Logger2.e(TAG, "[isRestrictByIPControl], sipAPI is NULL", new Object[0]);
            return false;
        }
        if (dataService.isIpAccessControlEnabled()) {
            return dataService.isEmergencyCallIpControlEnabled();
        }
        return false;
    }

    /**
     * Asks the data service's isRestrictByIPControl directly, a different check from the two-flag
     * test in isRestrictedByIpControl above.
     */
    public static boolean isIpRestricted() {
        IDataService dataService = getDataService();
        return dataService != null && dataService.isRestrictByIPControl();
    }

    public static boolean isEmergencyCallIpControlEnabled() {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.isEmergencyCallIpControlEnabled();
    }

    public static boolean isPeerSupportPMILinkName(String callId) {
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService != null) {
            return meetingIntegrationService.isPeerSupportPMILinkName(callId);
        }
        return false;
    }

    /**
     * Syncs only when SMS is enabled and both the message API and its sync state exist. An empty
     * sync token requests a full sync; any other token requests an incremental one.
     */
    public static void setSmsAutoRetry(boolean randomDelay) {
        if (SmsUtils.isSmsEnabled()) {
            IPBXMessageAPI messageApi = CmmSIPMessageManager.getInstance().getMessageAPI();
            if (messageApi != null && messageApi.getSyncState() != null) {
                if (TextUtils.isEmpty(messageApi.getSyncState().getSyncToken())) {
                    int secureInt;
                    // The delay is drawn with bound 30000 only when randomDelay is true, otherwise
                    // it is 0; the incremental branch below picks it the same way.
                    if (randomDelay) {
                        secureInt = SecurityUtils.nextSecureInt(30000);
                    } else {
                        secureInt = 0;
                    }
                    messageApi.requestFullSync(randomDelay, secureInt);
                    return;
                }
                int secureInt2;
                if (randomDelay) {
                    secureInt2 = SecurityUtils.nextSecureInt(30000);
                } else {
                    secureInt2 = 0;
                }
                messageApi.requestIncrementalSync(randomDelay, secureInt2);
            }
        }
    }

    /**
     * randomDelay is passed on as the flag and also decides the delay. invokeReason is logged and
     * forwarded unchanged.
     */
    public static void queryReceiveSharedCallsOptConfigs(boolean randomDelay, int invokeReason) {
        Logger2.e(TAG, "queryReceiveSharedCallsOptConfigsInfo, invokeReason = " + invokeReason, new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            int secureInt;
            if (randomDelay) {
                secureInt = SecurityUtils.nextSecureInt(30000);
            } else {
                secureInt = 0;
            }
            dataService.queryOptConfigsInfo(randomDelay, secureInt, invokeReason);
        }
    }

    public static boolean queryVoicemailDropList(boolean randomDelay, int invokeReason) {
        Logger2.e(TAG, "queryVoicemailDropList", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            // The first argument is always true here, whatever randomDelay is. randomDelay only
            // decides whether the delay is drawn with bound 30000 or is 0.
            return dataService.queryVoicemailDropList(true, randomDelay ? SecurityUtils.nextSecureInt(30000) : 0, invokeReason);
        }
        return false;
    }

    public static boolean hasVoicemailDrop(String dropId) {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.hasVoicemailDrop(dropId);
        }
        return false;
    }

    public static boolean isFeatureQEnabled() {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.isFeatureQEnabled();
    }

    public static boolean isFeatureREnabled() {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.isFeatureREnabled();
    }

    /**
     * Calls isPBXFeatureOptions2, while isFeatureOptionBitSet below calls
     * isPBXStaticFeatureOptions. Both take the same bit argument but use different data-service
     * checks.
     */
    public static boolean isFeatureOptionEnabled(long bit) {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.isPBXFeatureOptions2(bit);
    }

    public static boolean isFeatureOptionBitSet(long bit) {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.isPBXStaticFeatureOptions(bit);
    }

    /**
     * Narrows the long interval to int, so a value outside int range would wrap.
     */
    public static int getVoicemailRetryInterval() {
        Logger2.e(TAG, "[getVoicemailTaskRetryInterval]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return (int) dataService.getVoicemailTaskRetryInterval();
        }
        return 0;
    }

    /**
     * Multiplies the same interval by 1000L in long arithmetic; for example, 15 becomes 15000,
     * with no int overflow.
     */
    public static long getVoicemailTaskRetryIntervalMs() {
        Logger2.e(TAG, "[getVoicemailTaskRetryInterval]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getVoicemailTaskRetryInterval() * 1000L;
        }
        return 0;
    }

    public static String getVoicemailTaskSupportPageLink() {
        Logger2.e(TAG, "[getVoicemailTaskSupportPageLink]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getVoicemailTaskSupportPageLink();
        }
        return null;
    }

    /** Voicemail encryption is off for the account, so no voicemail needs a decrypt check. */
    public static boolean isVoicemailCryptoDisabled() {
        // Does not go through getDataService; the answer depends only on PBXFeatureUtils.
        return !us.zoom.zphone.PBXFeatureUtils.isVoicemailEncryptionEnabled();
    }

    public static String getVoicemailEncryptSupportPageLink() {
        Logger2.e(TAG, "[getVoicemailEncryptSupportPageLink]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getVoicemailEncryptSupportPageLink();
        }
        return null;
    }

    public static String getVoicemailGreetingSettingUrl() {
        Logger2.e(TAG, "[getVoicemailGreetingMessageSettingUrl]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getVoicemailGreetingMessageSettingUrl();
        }
        return null;
    }

    public static int getVoicemailShareMaximum() {
        Logger2.e(TAG, "[getVoicemailShareMaximum]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getVoicemailShareMaximum();
        }
        return 10;
    }

    /**
     * Passes the id unchecked; false also covers a missing cloud PBX call service.
     */
    public static boolean isCallTransferable(String callId) {
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall != null) {
            return pbxCall.isCallTransferable(callId);
        }
        return false;
    }

    /**
     * Returns the int from the data service's getISOCountryCodeBy for the given info, or 0 when
     * there is no data service.
     */
    public static int saveIsoCountryCode(PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto countryCodeInfo) {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getISOCountryCodeBy(countryCodeInfo);
        }
        return 0;
    }

    /**
     * Calls requestISOCountryCodeBy rather than getISOCountryCodeBy, returning false when there is
     * no data service.
     */
    public static boolean updateIsoCountryCode(PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto countryCodeInfo) {
        IDataService dataService = getDataService();
        if (dataService == null) {
            return false;
        }
        return dataService.requestISOCountryCodeBy(countryCodeInfo);
    }

    /**
     * Makes the same data-service call with the same arguments as queryUserPbxInfo below; only the
     * log text differs.
     */
    public static boolean queryUserPbxInfoDetail(boolean flag, int option, int invokeReason) {
        Logger2.e(TAG, "queryUserPbxInfo invokeReason = " + invokeReason, new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.queryUserPbxInfo(flag, option, invokeReason);
        }
        return false;
    }

    public static boolean queryUserPbxInfo(boolean flag, int option, int invokeReason) {
        Logger2.e(TAG, "queryUserPbxInfo, invokeReason = " + invokeReason, new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.queryUserPbxInfo(flag, option, invokeReason);
        }
        return false;
    }

    /**
     * Forwards flag, option and reason unchanged, returning false when there is no data service.
     */
    public static boolean queryIpAccessControl(boolean flag, int option, int reason) {
        Logger2.e(TAG, "queryIPAccessControl", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.queryIPAccessControl(flag, option, reason);
        }
        return false;
    }

    /**
     * The four feedback error-code methods each forward a long code to the data service. Only add
     * and has write a log line, and all four return false without a data service.
     */
    public static boolean addFeedbackErrorCode(long errorCode, boolean enable) {
        Logger2.e(TAG, "[addFeedbackErrorCode]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.addFeedbackErrorCode(errorCode, enable);
        }
        return false;
    }

    public static boolean removeFeedbackErrorCode(long errorCode) {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.removeFeedbackErrorCode(errorCode);
        }
        return false;
    }

    public static boolean hasFeedbackErrorCode(long errorCode) {
        Logger2.e(TAG, "[hasFeedbackErrorCode]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.hasFeedbackErrorCode(errorCode);
        }
        return false;
    }

    public static boolean clearFeedbackErrorCode(long errorCode) {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.clearFeedbackErrorCode(errorCode);
        }
        return false;
    }

    /**
     * With no cloud PBX call service, the proto is dropped and only an error is logged.
     */
    public static void notifyIpdrInfoChange(PhoneProtos.CmmSIPCallIPDRInfoProto ipdrInfo) {
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall != null) {
            pbxCall.notifyIPDRInfoChange(ipdrInfo);
        } else {
            Logger2.e(TAG, "ZmSipLocationManager [notifyIPDRInfoChangeForIndia] no api", new Object[0]);
        }
    }

    public static boolean setCallOption(String callId, boolean enable) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return false;
        }
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall != null) {
            return pbxCall.setCallOption(callId, enable);
        }
        return false;
    }

    /**
     * Rejects an empty id, then uses the manager's general call service, not the cloud PBX one.
     */
    public static boolean disconnectCallById(String callId) {
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService != null) {
            return callService.disconnectCall(callId);
        }
        Logger2.e(TAG, "callService is NULL", new Object[0]);
        return false;
    }

    /**
     * Returns false without touching the audio route when no call service exists.
     */
    public static boolean transferCall(String callId, String peerUri, String peerName, int numberType, int transferType) {
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService == null) {
            Logger2.e(TAG, "callService is NULL", new Object[0]);
            return false;
        }
        // For transfer type 2, the audio route is reset before the transfer proto is built and
        // sent.
        if (transferType == 2) {
            SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr().resetRoute();
        }
        // The PeerInfo constructor takes the name before the URI, the reverse of this method's
        // parameter order.
        CmmSIPCallManager.PeerInfo peerInfo = new CmmSIPCallManager.PeerInfo(peerName, peerUri, numberType);
        // refreshContactInfo() may replace the caller's peerName and numberType. The proto and the log use
        // the resolved values, while peerUri is always passed through unchanged.
        peerInfo.refreshContactInfo();
        Logger2.e(TAG, "[transferCall]peerUri:%s,peerName:%s,numberType:%d,transferType:%d", peerUri, peerInfo.displayName, Integer.valueOf(peerInfo.type), Integer.valueOf(transferType));
        return callService.transferCall(PhoneProtos.CmmCallTransferDataProto.newBuilder().setCallId(callId).setNumberType(peerInfo.type).setPeerName(peerInfo.displayName).setTransferType(transferType).setPeerUri(peerUri).build());
    }

    /**
     * Reads isConfigOptionE from the configuration; false when none exists.
     */
    public static boolean isPbxFeaturePG() {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            return callConfiguration.isConfigOptionE();
        }
        return false;
    }

    public static boolean isConfigOptionF() {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            return callConfiguration.isConfigOptionF();
        }
        return false;
    }

    public static boolean isConfigOptionK() {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            return callConfiguration.isConfigOptionK();
        }
        return false;
    }

    /**
     * The module-base methods that follow use the no-argument getModuleBase() and silently do
     * nothing when it is null.
     */
    public static void updateSipStatus(boolean active, int status, int reason) {
        IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getModuleBase();
        if (moduleBase != null) {
            moduleBase.updateSipStatus(active, status, reason);
        }
    }

    public static void onSmsFunctionEnabled(boolean enabled) {
        IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getModuleBase();
        if (moduleBase != null) {
            moduleBase.onSmsFunctionEnabled(enabled);
        }
    }

    public static void updateEmergencyCallId(String locationRaw) {
        IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getModuleBase();
        if (moduleBase != null) {
            moduleBase.updateEmergencyCallId(locationRaw);
        }
    }

    /** Whether the audio profile is the original-sound one (profile 4): audio mode 2. */
    public static void updateAudioProfile(boolean originalSound) {
        // The boolean is sent as the string "true" or "false".
        IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getModuleBase();
        if (moduleBase != null) {
            moduleBase.setAudioMode(2, String.valueOf(originalSound));
        }
    }

    /** The device's audio setting: audio mode 3. */
    public static void updateAudioSetting(String setting) {
        IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getModuleBase();
        if (moduleBase != null) {
            moduleBase.setAudioMode(3, setting);
        }
    }

    public static boolean bargeCall(String callId) {
        IEmergencyService emergencyService = getEmergencyService();
        if (emergencyService == null) {
            Logger2.e(TAG, "bargeCall, emergencyService is NULL", new Object[0]);
            return false;
        }
        return emergencyService.bargeEmergencyCall(callId);
    }

    /** The user receives call-queue calls and is to confirm opting out before logging out. */
    public static boolean isCallQueueOptedIn() {
        IDataService dataService = getDataService();
        // False when no data service exists, so a missing module never asks for the confirmation.
        return dataService != null && dataService.needConfirmCQOptBeforeLogout();
    }

    /**
     * Preference key for the one-time tip flag. Only setHostHangupTipShown writes it, and nothing
     * here clears it.
     */
    private static final String KEY_HOST_HANGUP_TIP_SHOWN = "pbx_host_hangup_tip_shown";

    /** The tip on how a conference host's hang-up works is shown once. */
    public static boolean isHostHangupTipShown() {
        // Defaults to false, so the tip counts as not shown until setHostHangupTipShown has run.
        return us.zoom.libtools.storage.PreferenceUtil.readBooleanValue(KEY_HOST_HANGUP_TIP_SHOWN, false);
    }

    public static void setHostHangupTipShown() {
        us.zoom.libtools.storage.PreferenceUtil.saveBooleanValue(KEY_HOST_HANGUP_TIP_SHOWN, true);
    }

    /**
     * Maps enable to audio mode 0 and disable to mode 1, so setAudioMode(false, v) calls
     * setAudioMode(1, v). Modes 2 and 3 are used by updateAudioProfile and updateAudioSetting.
     */
    public static void setAudioMode(boolean enable, String value) {
        IModuleBase moduleBase = CmmSIPModuleManager.getInstance().getModuleBase();
        if (moduleBase != null) {
            moduleBase.setAudioMode(!enable ? 1 : 0, value);
        }
    }

    public static void updateNetworkInfo(int netType, String ip) {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            int mappedType;
            // Raw list that will hold the single NetworkInfo for the list update.
            ArrayList arrayList = new ArrayList();
            // Translates the caller's network type into the proto's numbering: 1 becomes 2, 2 and
            // 3 both become 3, 4 becomes 1, and anything else, including 0 or negatives, becomes
            // 0.
            switch (netType) {
                case 1:
                    mappedType = 2;
                    break;
                case 2:
                case 3:
                    mappedType = 3;
                    break;
                case 4:
                    mappedType = 1;
                    break;
                default:
                    mappedType = 0;
                    break;
            }
            // The network name is always StringUtils.safeString(null), whatever the input; the IP
            // also goes through safeString.
            PhoneProtos.NetworkInfo build = PhoneProtos.NetworkInfo.newBuilder().setNNetType(mappedType).setStrIP(StringUtils.safeString(ip)).setStrNetworkName(StringUtils.safeString(null)).build();
            arrayList.add(build);
            // The same NetworkInfo is sent twice: first inside a one-element list, then on its
            // own.
            module.updateNetworkInfoList(PhoneProtos.NetworkInfoList.newBuilder().addAllNetworkInfo(arrayList).build());
            module.updateNetworkInfo(build);
        }
    }

    /**
     * Picks the join route by meetingNum. A positive number joins by number with videoOption and
     * option; zero or a negative number joins by meetingId as a PMI link and ignores both options.
     * For example, meetingNum 0 with a meetingId goes to joinMeetingByPMILink.
     */
    public static boolean joinMeeting(String callId, long meetingNum, String meetingId, String extra, int videoOption, int option) {
        Logger2.e(TAG, "[joinMeeting], callId:%s, meetingNum:%d, videoOption:%d", callId, Long.valueOf(meetingNum), Integer.valueOf(videoOption));
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            Logger2.e(TAG, "[joinMeeting], sipAPI is NULL", new Object[0]);
            return false;
        }
        boolean result;
        if (meetingNum > 0) {
            result = meetingIntegrationService.joinMeeting(callId, meetingNum, extra, videoOption, option);
        } else {
            result = meetingIntegrationService.joinMeetingByPMILink(callId, meetingId, extra);
        }
        Logger2.e(TAG, "[joinMeeting], callId:%s,result:%b", callId, Boolean.valueOf(result));
        return result;
    }

    /**
     * Invites with the fixed code 2 and marks the call as joining in CallStateManager only when
     * the invite returns true. A failed invite leaves that state unchanged.
     */
    public static boolean joinMeetingByNumber(String callId, long meetingNum, String extra) {
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService != null) {
            if (meetingIntegrationService.inviteToMeetingByMeetingID(callId, meetingNum, extra, 2)) {
                CallStateManager.getInstance().markMeetingJoining(callId);
                return true;
            }
        }
        return false;
    }

    /**
     * Same flow as joinMeetingByNumber, but the invite uses a PMI link name and passes no fixed
     * code.
     */
    public static boolean joinMeetingByUri(String callId, String uri, String extra) {
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService != null) {
            if (meetingIntegrationService.inviteToMeetingByPMILinkName(callId, uri, extra)) {
                CallStateManager.getInstance().markMeetingJoining(callId);
                return true;
            }
        }
        return false;
    }

    /**
     * An empty id is only logged; it is not rejected and still goes to the call service.
     */
    public static boolean declineCall(String callId, int reason, int scenario, int causeDesc) {
        if (StringUtils.isEmptyOrNull(callId)) {
            Logger2.e(TAG, "[declineCall]callID is null", new Object[0]);
        }
        Logger2.e(TAG, "[declineCall]callID is: %s,reason:%d,scenario:%d,cause_desc:%d", callId, Integer.valueOf(reason), Integer.valueOf(scenario), Integer.valueOf(causeDesc));
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService != null) {
            return callService.declineCall(callId, reason, scenario, causeDesc);
        }
        Logger2.e(TAG, "[declineCall] no api", new Object[0]);
        return false;
    }

    /**
     * Uses hang-up reason 0 when none is given.
     */
    public static boolean handleCall(String callId, int action) {
        return handleCallWithReason(callId, action, 0);
    }

    /**
     * Defaults the cause description to 0.
     */
    public static boolean declineCallWithScenario(String callId, int reason, int scenario) {
        return declineCall(callId, reason, scenario, 0);
    }

    public static boolean handleLiveTranscription(String callId, int action) {
        return handleLiveTranscription(callId, action, null);
    }

    /**
     * Logs the id, action and reason only on the failure path, when no call service exists.
     */
    public static boolean handleCallWithReason(String callId, int action, int hangupReason) {
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService != null) {
            return callService.handleCall(callId, action, hangupReason);
        }
        Logger2.e(TAG, "handleCallWithReason, no exist callId=[" + callId + "],action=[" + action + "],hangup_reason:" + hangupReason, new Object[0]);
        return false;
    }

    /**
     * Passes the fixed code 36 to hangupAllCalls.
     */
    public static boolean hangUpAllCalls() {
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService != null) {
            return callService.hangupAllCalls(36);
        }
        Logger2.e(TAG, "callService is NULL", new Object[0]);
        return false;
    }

    /**
     * Returns nothing, so a missing call service shows only in the log.
     */
    public static void dismissCall(String callId) {
        Logger2.e(TAG, "dismissCall, %s", callId);
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService != null) {
            callService.dismiss(callId);
        } else {
            Logger2.e(TAG, "sipAPI is NULL", new Object[0]);
        }
    }

    public static boolean requestSyncCallQualityFeedback(String callId, int rating, String feedback) {
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall != null) {
            return pbxCall.requestSyncCallQualityFeedback(callId, rating, feedback);
        }
        Logger2.e(TAG, "[requestSyncCallQualityFeedback], sipAPI is NULL", new Object[0]);
        return false;
    }

    /**
     * Reaches the location manager through the emergency service; any missing hop logs and returns
     * false.
     */
    public static boolean updateLocationPermission(boolean granted) {
        ISIPLocationMgr locationMgr = getLocationMgr();
        if (locationMgr != null) {
            return locationMgr.updateLocationPermission(granted);
        }
        Logger2.e(TAG, "[updateLocationPermission] no api", new Object[0]);
        return false;
    }

    public static boolean requestUpdateHideZraOption(boolean isOpen) {
        Logger2.e(TAG, "[requestUpdateHideZRAOption] isOpen = " + isOpen, new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.requestUpdateHideZRAOption(isOpen);
        }
        return false;
    }

    /**
     * An empty emergency number ends the method before the location is logged or anything is sent.
     */
    public static void updateMobileEmergencyLocation(String bssid, String ip, Location location, String emNumber) {
        if (TextUtils.isEmpty(emNumber)) {
            Logger2.e(TAG, "[updateMobileEmergencyLocation]emNumber is empty", new Object[0]);
            return;
        }
        String longitude;
        // A null location gives empty longitude and latitude strings instead of coordinates.
        if (location != null) {
            longitude = String.valueOf(location.getLongitude());
        } else {
            longitude = "";
        }
        String latitude;
        if (location != null) {
            latitude = String.valueOf(location.getLatitude());
        } else {
            latitude = "";
        }
        Logger2.e(TAG, "[updateMobileEmergencyLocation]bssid:%s,ip:%s,latitude:%s,longitude:%s,emNumber:%s", bssid, ip, latitude, longitude, emNumber);
        IEmergencyService emergencyService = getEmergencyService();
        if (emergencyService == null) {
            Logger2.e(TAG, "[updateMobileEmergencyLocation] no api", new Object[0]);
            return;
        }
        // The address type is -1 when bssid, latitude and ip are all empty, otherwise 1. Longitude
        // is not tested because it is empty exactly when latitude is. Example: no bssid and a null
        // location but an ip present gives type 1; all three missing gives -1.
        emergencyService.updateMobileEmergencyLocation(PhoneProtos.CmmSIPCallNomadicLocation.newBuilder().setBssid(StringUtils.safeString(bssid)).setIp(StringUtils.safeString(ip)).setGpsLatitude(StringUtils.safeString(latitude)).setGpsLongtitude(StringUtils.safeString(longitude)).setAddrType((TextUtils.isEmpty(bssid) && TextUtils.isEmpty(latitude) && TextUtils.isEmpty(ip)) ? -1 : 1).setEmgencyNumber(StringUtils.safeString(emNumber)).build());
    }

    /**
     * These configuration setters write a fixed value (B and H on, F off) or the given one (A),
     * and do nothing without a configuration.
     */
    public static void enableConfigOptionB() {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            callConfiguration.setConfigOptionB(true);
        }
    }

    public static void enableConfigOptionH() {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            callConfiguration.setConfigOptionH(true);
        }
    }

    public static void setConfigOptionA(boolean enable) {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            callConfiguration.setConfigOptionA(enable);
        }
    }

    public static void disableConfigOptionF() {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            callConfiguration.setConfigOptionF(false);
        }
    }

    public static boolean isConfigOptionD() {
        ISIPCallConfigration callConfiguration = getCallConfiguration();
        if (callConfiguration != null) {
            return callConfiguration.isConfigOptionD();
        }
        return false;
    }

    public static boolean updateVoicemailOptions(boolean enable, boolean option) {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.updateVoicemailOptions(enable, option);
        }
        return false;
    }

    /**
     * Logs the flag under the label pai, then forwards to the audio controller.
     */
    public static boolean setPersonalizedVoiceIsolation(boolean enable) {
        Logger2.e(TAG, "[setPersonalizedVoiceIsolation]pai:%s", Boolean.valueOf(enable));
        IAudioController controller = IAudioController.Companion.getInstance();
        if (controller == null) {
            return false;
        }
        return controller.setPersonalizedVoiceIsolation(enable);
    }

    public static boolean deletePersonalizedAudioSignature() {
        Logger2.e(TAG, "[deletePersonalizedAudioSignature]", new Object[0]);
        IAudioController controller = IAudioController.Companion.getInstance();
        if (controller == null) {
            return false;
        }
        return controller.deletePersonalizedAudioSignature();
    }

    /**
     * Does nothing without the module or its monitor API. The first argument is always true, and
     * randomDelay only picks a delay drawn with bound 30000 or 0.
     */
    public static void updateMonitorState(boolean randomDelay, int invokeReason) {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            ISIPMonitorMgrAPI monitorApi = module.getSipMonitorMgrAPI();
            if (monitorApi != null) {
                monitorApi.queryMonitorInfo(true, randomDelay ? SecurityUtils.nextSecureInt(30000) : 0, invokeReason);
            }
        }
    }

    /**
     * toProto runs only when a billing API exists, so a null bean throws only in that case.
     */
    public static void submitBillingRecord(BillingDetailsBean billingDetailsBean) {
        IPBXBillingAPI billingApi = getBillingApi();
        if (billingApi != null) {
            billingApi.reportBillingHour(billingDetailsBean.toProto());
        }
    }

    public static boolean manualTriggerReconnection() {
        ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
        if (callService != null) {
            return callService.manualTriggerReconnection();
        }
        Logger2.e(TAG, "[manualTriggerReconnection] no api", new Object[0]);
        return false;
    }

    public static PhoneProtos.CmmPBXKYCStatusProto getIndiaKycStatus() {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getIndiaKYCStatus();
        }
        Logger2.e(TAG, "getIndiaKYCStatus no api", new Object[0]);
        return null;
    }

    public static List<PhoneProtos.CmmPBXCallQueueConfig> getCallQueueConfigs() {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getCallQueueConfig();
        }
        return null;
    }

    public static List<PhoneProtos.CmmSIPCallVoicemailDropItem> getVoicemailDropItems() {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getVoicemailDropList();
        }
        return null;
    }

    /**
     * Gated on feature 12 before any lookup; when the flag is off, the number is dropped.
     */
    public static void notifyEmergencyNumber(String number) {
        if (!PbxFeatureOptions.isPbxFeature12()) {
            return;
        }
        IEmergencyService emergencyService = getEmergencyService();
        if (emergencyService != null) {
            emergencyService.notifyEmergencyNumber(number);
        }
    }

    /**
     * Rejects an empty id, then passes locNum and peerName through safeString before calling the
     * park service.
     */
    public static boolean parkCall(String callId, boolean enable, String locNum, String peerName) {
        if (TextUtils.isEmpty(callId)) {
            return false;
        }
        // Uses the manager's getCloudPbxParkService, while getParkService below goes through
        // module.getPBXParkService().
        IPBXParkService parkService = CmmSIPModuleManager.getInstance().getCloudPbxParkService();
        if (parkService != null) {
            return parkService.parkCall(callId, enable, StringUtils.safeString(locNum), StringUtils.safeString(peerName));
        }
        return false;
    }

    /**
     * A null bean throws at once. The proto is built before the call service is checked, and,
     * unlike parkCall, the call id is not checked and the bean's strings do not go through
     * safeString.
     */
    public static boolean parkCallWithParams(CmmCallParkParamBean cmmCallParkParamBean) {
        String callId = cmmCallParkParamBean.getCallId();
        PhoneProtos.CmmCallParkParam build = PhoneProtos.CmmCallParkParam.newBuilder().setLocNum(cmmCallParkParamBean.getLocNum()).setPeerName(cmmCallParkParamBean.getPeerName()).setPeerNumber(cmmCallParkParamBean.getPeerNumber()).build();
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall == null) {
            return false;
        }
        return pbxCall.parkCall(callId, build);
    }

    public static boolean sendEmergencyCall(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        IEmergencyService emergencyService = getEmergencyService();
        if (emergencyService != null) {
            return emergencyService.sendEmergencyCall(number);
        }
        return false;
    }

    public static IPBXParkService getParkService() {
        IPBXModule module = CmmSIPModuleManager.getInstance().getCloudPbxModule();
        if (module != null) {
            return module.getPBXParkService();
        }
        return null;
    }

    /**
     * Sends the fixed result code 6 and logs the outcome.
     */
    public static boolean sendCancelMeetingResult(String callId) {
        Logger2.e(TAG, "[sendCancelMeetingResult], callId:%s", callId);
        IMeetingIntegrationService meetingIntegrationService = getMeetingIntegrationService();
        if (meetingIntegrationService == null) {
            Logger2.e(TAG, "[sendCancelMeetingResult], sipAPI is NULL", new Object[0]);
            return false;
        }
        boolean isOk = meetingIntegrationService.sendCancelMeetingResult(callId, 6);
        Logger2.e(TAG, "[sendCancelMeetingResult], callId:%s, isOk:%b", callId, Boolean.valueOf(isOk));
        return isOk;
    }

    /**
     * Both key and id must be non-empty; the two failure cases log different messages.
     */
    public static boolean sendDtmf(String callId, String key) {
        Logger2.e(TAG, "sendDTMF", new Object[0]);
        if (!StringUtils.isEmptyOrNull(key) && !StringUtils.isEmptyOrNull(callId)) {
            ICallService callService = CmmSIPModuleManager.getInstance().getCallService();
            if (callService != null) {
                return callService.sendDTMF(callId, key);
            }
            Logger2.e(TAG, "service is NULL", new Object[0]);
            return false;
        }
        Logger2.e(TAG, "invalid callID or key", new Object[0]);
        return false;
    }

    /**
     * Uses the current module type twice: to choose the PBX or other call service, and to tag the
     * wrapped item. A handle of 0 means no item matched and gives null.
     */
    public static SipCallItem getCallItemByCallId(String callId) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return null;
        }
        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        IModuleBase.SipModuleType moduleType = cmmSIPCallManager.getSipModuleType();
        ICallService callService = getCallService(moduleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            Logger2.e(TAG, "[getCallItemByCallID] service is NULL", new Object[0]);
            return null;
        }
        long handle = callService.getCallBaseItemByCallId(callId);
        if (handle == 0) {
            return null;
        }
        return SipCallItem.create(handle, moduleType);
    }

    /**
     * Always queries the cloud PBX call service, yet tags the item with whatever module type is
     * current.
     */
    public static SipCallItem getCallItemByCallIdPbx(String callId) {
        if (TextUtils.isEmpty(callId)) {
            return null;
        }
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall == null) {
            return null;
        }
        long handle = pbxCall.getCallBaseItemByCallId(callId);
        if (handle == 0) {
            return null;
        }
        return SipCallItem.create(handle, CmmSIPCallManager.getInstance().getSipModuleType());
    }

    /**
     * A negative index returns null before any lookup; the error text names getCallItemByCallID.
     */
    public static SipCallItem getCallItemByIndex(int index) {
        if (index < 0) {
            return null;
        }
        CmmSIPCallManager cmmSIPCallManager = CmmSIPCallManager.getInstance();
        IModuleBase.SipModuleType moduleType = cmmSIPCallManager.getSipModuleType();
        ICallService callService = getCallService(moduleType == IModuleBase.SipModuleType.PBX);
        if (callService == null) {
            Logger2.e(TAG, "[getCallItemByCallID] service is NULL", new Object[0]);
            return null;
        }
        long handle = callService.getCallBaseItemByIndex(index);
        if (handle == 0) {
            return null;
        }
        return SipCallItem.create(handle, moduleType);
    }

    /**
     * Returns null for an empty call id or an empty target list. With cloud PBX off, the same list
     * instance comes back unfiltered; otherwise a new list keeps only the targets isCallableTarget
     * accepts, in their original order, and may be empty.
     */
    public static List<String> filterCallableItems(String callId, List<String> targets) {
        if (StringUtils.isEmptyOrNull(callId)) {
            return null;
        }
        if (CollectionUtils.isEmpty(targets)) {
            return null;
        }
        if (!CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
            return targets;
        }
        ICallService callService = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (callService == null) {
            Logger2.e(TAG, "sipAPI is NULL", new Object[0]);
            return null;
        }
        List<String> arrayList = new ArrayList();
        for (String target : targets) {
            if (callService.isCallableTarget(callId, target)) {
                arrayList.add(target);
            }
        }
        return arrayList;
    }

    public static List<PhoneProtos.PBXCallOutInfoProto> getCallOutInfoList() {
        Logger2.e(TAG, "[getCallOutInfoList]", new Object[0]);
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.getCallOutInfo();
        }
        return null;
    }

    /**
     * Same data-service call and fallback 4 as updateAutoTurnLiveTranscript, without the log line.
     */
    public static int updateLiveTranscriptOption(boolean enable) {
        IDataService dataService = getDataService();
        if (dataService != null) {
            return dataService.updateAutoTurnOnLiveTranscript(enable);
        }
        return 4;
    }

    /**
     * Forwards the id and operation code unchecked to the cloud PBX call service; false when it is
     * missing.
     */
    public static boolean aiCallSummary(String callId, int operate) {
        Logger2.e(TAG, "[aiCallSummary] callId = %s, operate = %d", callId, Integer.valueOf(operate));
        IPBXCallService pbxCall = CmmSIPModuleManager.getInstance().getCloudPbxCallService();
        if (pbxCall != null) {
            return pbxCall.aiCallSummary(callId, operate);
        }
        return false;
    }

    /** Records that the location permission has been asked for (read back by PBXServiceHelper.hasRequestedLocationPermission). */
    public static void setLocationPermissionRequested(boolean requested) {
        PBXServiceHelper.setLocationPermissionRequested(requested);
    }
}
