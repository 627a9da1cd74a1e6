/*
 * Bridges the AI Companion controller in the meeting SDK to this app's dialogs, tips and
 * AicPlusUniversalUiViewModel instances. As a singleton UniversalUiParamSink, it receives instance
 * commands in onInstCommand and maps each known code to a dialog, tip, web action or view-model
 * update. handleAicStatus does the same for the status the controller reports when asked. View
 * models are not held here; every update fetches the currently registered ones from
 * ViewModelRegistry. startAic, startAicRequest and sendUniteRequest send the user's actions back
 * through the SDK, and removeUniteWebView discards the web view reused under UNITE_NAME.
 */
package us.zoom.aicplus.conf.mgr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import java.util.Collection;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiParamSink;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.videomeetings.R;

public final class AicUniteManager implements UniversalUiParamSink {
    /**
     * Key under which the reusable web view is registered. removeUniteWebView discards by this
     * key, and getUniteName exposes the same key to callers.
     */
    private static final String UNITE_NAME = "conf_aic_unite_name";

    private AicUniteManager() {
    }

    public static AicUniteManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Created lazily on the first getInstance call through the holder class, relying on the JVM's
     * once-only class initialization.
     */
    private static class InstanceHolder {
        private static final AicUniteManager INSTANCE = new AicUniteManager();
    }

    public void removeUniteWebView() {
        ReuseUniteSafeWebViewManager.getInstance().discard(UNITE_NAME);
    }

    /**
     * Pure delegation: the answer comes entirely from the SDK controller for the given instance
     * info, which may be null.
     */
    public boolean isAicAllowed(@Nullable ConfInstInfo param) {
        return (MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().isAicAllowed(param));
    }

    /**
     * Does nothing when there is no default conf status or its query status is 2. Otherwise it
     * turns the meeting query on and records that this user started it (feature 2).
     */
    public void startAic(@Nullable ConfInstInfo param) {
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }
        if (confStatus.getMeetingQueryStatus() == 2) {
            return;
        }
        MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().changeMeetingQueryStatus(param, 1);
        MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(2, true);
    }

    /**
     * A pending request blocks a second one, so repeated calls send command 272 and record that this
     * user started the summary (feature 1) only once.
     */
    public void startAicRequest(@Nullable ConfInstInfo param) {//用于发起开启请求
        if (ConfHelper2.hasPendingAicRequest()) {
            return;
        }
        MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions().runCommand(param, 272);
        MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().setStartFeatureByMyself(1, true);
    }

    /**
     * Returns true only for statuses 1 to 3. These are also the only statuses that show the AI
     * page through setAicEnabled(true), before any dialog. Statuses 4 to 19 only open a dialog,
     * show an error or update view models, then return false, and any unknown status also returns
     * false.
     */
    public boolean handleAicStatus(@NonNull ViewModelStoreOwner viewModelStoreOwner, @Nullable ConfInstInfo param) {//获取当前状态，并作出相应回调处理
        // 获取当前状态
        int aicFlg = MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().getAicStatus(param);
        // 根据状态进行处理
        switch (aicFlg) {
            case 1:
                setAicEnabled(true);
                return true;
            case 2:
                setAicEnabled(true);
                // For status 2, if requesting is allowed and no request is pending, the turn-on
                // request dialog opens. If requesting is not allowed or a request is already
                // pending, the query confirmation opens instead.
                if ((!ConfHelper2.canRequestAic() || ConfHelper2.hasPendingAicRequest())) {
                    AicDialogManager.getInstance().showStartQueryConfirm();// 二次确认弹窗 发起询问
                } else {// 请求开启
                    AicDialogManager.getInstance().showTurnOnAiFeaturesRequest(param);
                }
                return true;
            case 3:
                setAicEnabled(true);
                AicDialogManager.getInstance().showAccessQueryConfirm(param);// 二次确认弹窗 请求权限
                return true;
            case 4:
                AicDialogManager.getInstance().showTurnOnAiFeaturesRequest(param);
                break;
            case 5:
                AicDialogManager.getInstance().showStartSummaryConfirm();// 二次确认弹窗 发起总结
                break;
            case 6:
                AicDialogManager.getInstance().showStartQueryConfirm();// 二次确认弹窗 发起询问
                break;
            case 7:
                AicDialogManager.getInstance().requestAicEnableForced(param);
                break;
            case 8:
                AicDialogManager.getInstance().requestAicEnableAsHost(param);
                break;
            case 9:
                AicDialogManager.getInstance().requestAicEnableNormal(param);
                break;
            case 10:
                AicDialogManager.getInstance().showEnableAic(param, 4);
                break;
            case 11:
                AicDialogManager.getInstance().showEnableAic(param, 2);
                break;
            case 12:
                AicDialogManager.getInstance().showEnableAic(param, 1);
                break;
            case 13:
                AicDialogManager.getInstance().showTurnOnAiFeature(param, 4);
                break;
            case 14:
                AicDialogManager.getInstance().showTurnOnAiFeature(param, 2);
                break;
            case 15:
                AicDialogManager.getInstance().showTurnOnAiFeature(param, 1);
                break;
            // Status 16 makes every registered view model show its summary info through
            // releaseViewModels.
            case 16:
                releaseViewModels();
                break;
            case 17:
                // The error text depends on webinar state: webinars get the cannot-start-host
                // message and other meetings the need-admin message. onInstCommand case 25 makes
                // the same choice.
                AicDialogManager.getInstance().showErrorDialog(ConfHelper2.isWebinar()
                        ? R.string.zm_aic_plus_webinar_cannot_start_host_793510
                        : R.string.zm_aic_plus_need_admin_for_ai_806694);
                break;
            case 18:
                AicDialogManager.getInstance().showErrorDialog(R.string.zm_aic_plus_admin_lower_client_for_ai_806694);
                break;
            case 19:
                AicDialogManager.getInstance().showPracticeSessionStart();
                break;
            default:
                break;
        }
        return false;

    }

    /**
     * Applies the flag to each view model currently in the registry. With none registered the call
     * does nothing, and view models registered later do not receive this value from here.
     */
    public void setAicEnabled(boolean enable) {
        Collection<AicPlusUniversalUiViewModel> viewModels = ViewModelRegistry.getInstance().getViewModelsByClass(
                AicPlusUniversalUiViewModel.class);
        for (AicPlusUniversalUiViewModel viewModel : viewModels) {
            viewModel.showOrHideAicPlusPage(enable);
        }
    }

    private void releaseViewModels() {
        Collection<AicPlusUniversalUiViewModel> viewModels = ViewModelRegistry.getInstance().getViewModelsByClass(
                AicPlusUniversalUiViewModel.class);
        for (AicPlusUniversalUiViewModel viewModel : viewModels) {
            viewModel.showSummaryInfo();
        }
    }

    public String getUniteName() {
        return AicUniteManager.UNITE_NAME;
    }

    @Override
    public void onInstParams(@Nullable ConfInstInfo param, @NonNull String id) {
    }

    /**
     * Unlike setAicEnabled, this forces the page to show instead of passing a show-or-hide flag.
     */
    private void updateViewModels() {
        Collection<AicPlusUniversalUiViewModel> viewModels = ViewModelRegistry.getInstance().getViewModelsByClass(
                AicPlusUniversalUiViewModel.class);
        for (AicPlusUniversalUiViewModel viewModel : viewModels) {
            viewModel.forceShowAicPlusPage();
        }
    }

    /**
     * Several codes mirror handleAicStatus: 18, 19 and 20 match statuses 7, 9 and 8; 22 to 24
     * match 10 to 12; 25 and 26 match 17 and 18. Keep both switches in step when editing either.
     * Case 8 calls AicDialogManager.setAicEnabled, not this class's method of the same name.
     * Unlisted codes are ignored.
     */
    @Override
    public void onInstCommand(@Nullable ConfInstInfo param, int cmd) {
        switch (cmd) {
            case 3:
                setAicEnabled(false);
                break;
            case 4:
                setAicEnabled(true);
                break;
            case 5:
                updateViewModels();
                break;
            case 8:
                AicDialogManager.getInstance().setAicEnabled(true);
                break;
            case 9:
                AicDialogManager.getInstance().showTurnOnAiFeature(param, 4);
                break;
            case 14:
                AicDialogManager.getInstance().showTurnOnAiFeaturesRequestReceived();
                break;
            case 15:
                // The checks run in order and the first match wins, so at most one tip shows. For
                // example, a user who can manage AI, is not restricted, can request and has no
                // pending request sees the request-access tip (type 2). The same user with a
                // pending request falls through to the questions check and may end with no tip at
                // all.
                if (ConfHelper2.canManageAic() && !ConfHelper2.isAicRestricted()
                        && ConfHelper2.canRequestAic() && !ConfHelper2.hasPendingAicRequest()) {
                    AicTipsManager.getInstance().showRequestStatusTips(2);
                    break;
                }
                if (ConfHelper2.canAskAicQuestions() && !ConfHelper2.isAicRestricted()) {
                    AicTipsManager.getInstance().showRequestQuestionsTips();
                    break;
                }
                if (ConfHelper2.canRequestAic() && !ConfHelper2.hasPendingAicRequest()) {
                    AicTipsManager.getInstance().showRequestSummaryTips();
                }
                break;
            case 16:
                AicTipsManager.getInstance().showRequestSummaryTips();
                break;
            case 17:
                AicTipsManager.getInstance().showRequestAccessTips();
                break;
            case 18:
                AicDialogManager.getInstance().requestAicEnableForced(param);
                break;
            case 19:
                AicDialogManager.getInstance().requestAicEnableNormal(param);
                break;
            case 20:
                AicDialogManager.getInstance().requestAicEnableAsHost(param);
                break;
            case 22:
                AicDialogManager.getInstance().showEnableAic(param, 4);
                break;
            case 23:
                AicDialogManager.getInstance().showEnableAic(param, 2);
                break;
            case 24:
                AicDialogManager.getInstance().showEnableAic(param, 1);
                break;
            case 25:
                AicDialogManager.getInstance().showErrorDialog(ConfHelper2.isWebinar()
                        ? R.string.zm_aic_plus_webinar_cannot_start_host_793510
                        : R.string.zm_aic_plus_need_admin_for_ai_806694);
                break;
            case 26:
                AicDialogManager.getInstance().showErrorDialog(R.string.zm_aic_plus_admin_lower_client_for_ai_806694);
                break;
            case 32:
                // Forwards action 29 to the web page through the feature UI instead of handling it
                // natively.
                MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getFeatureUi().sendActionToWeb(29);
                break;
            case 38:
                AicDialogManager.getInstance().dismissFragment(AicDialogFragmentType.ZmCheckStopAICDialogFragment);
                break;
            default:
                break;
        }

    }

    /**
     * The sender's node id is used only when isAllWithUnVerify is true and the own user is found;
     * otherwise 0 is sent. For example, own node 100 with isAllWithUnVerify false sends 0. The
     * same sendId fills both id arguments of requestAssetDeletion, one before fromIndex and one
     * before toIndex.
     */
    public void sendUniteRequest(int cmd, boolean isFrontBack, boolean isAllWithUnVerify, long fromIndex, long toIndex, @Nullable String text) {
        CmmUser sender = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().getMyself();
        long sendId = sender != null ? sender.getNodeId() : 0;
        if (!isAllWithUnVerify) {
            sendId = 0;
        }
        MeetingSDKMgr.INSTANCE.getSdkContainer().getAiCompanion().getAiCompanionController().requestAssetDeletion(cmd, isFrontBack, sendId, fromIndex, sendId, toIndex, text);
    }
}
