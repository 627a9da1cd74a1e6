/*
 * Conference-side zapp internal service that dispatches each incoming message by comparing its
 * type code with ZmZappMsgType ordinals. Chat-app and sidecar open requests show fragments using
 * the FragmentManager and Bundle carried in the payload model. CTA status, document, speaker,
 * download and host messages are turned into JSON strings and passed to the ZmSideCarApp of the
 * module's ConfZappApp, often followed by a call to that app's SidecarCtaHandler. The common
 * module is kept by ZappCommonSdkService's conf instance. Each branch needs createModule to have
 * set mBaseModule.
 */
package us.zoom.zapp;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.core.helper.Logger2;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.zapp.internal.IZmZappInternalConfService;
import us.zoom.module.data.model.ZappEventModels;
import us.zoom.module.data.model.ZmChatAppModel;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.zapp.chatapp.ZmChatAppFragment;
import us.zoom.zapp.chatapp.smartsummary.IMSmartSummaryBottomSheetFragment;
import us.zoom.zapp.internal.InternalTypes;
import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.internal.app.conf.ConfZappApp;
import us.zoom.zapp.internal.jni.ZmSideCarApp;
import us.zoom.zapp.module.CommonZappModule;
import us.zoom.zapp.sidecar.SidecarCtaHandler;
import us.zoom.zapp.sidecar.SidecarCtaHandler.SidecarJson;
import us.zoom.zapp.sidecar.ZmSidecarFragment;

public class ZmZappInternalConfServiceImpl extends ZmAbsZappInternalServiceImpl implements IZmZappInternalConfService {
    private static final String TAG = "ZmZappInternalConfServiceImpl";

    @Override
    void checkAndCreateZappCommonModule(ZmMainboardType type) {
        // Called from createModule before the conf or chat module is built, so the shared common
        // module exists first.
        ZappCommonSdkService.getConfInstance().checkAndCreateModule(type);
    }

    @Override
    protected CommonZappModule getCommonZappModule() {
        return ZappCommonSdkService.getConfInstance().getBaseCommonModule();
    }

    @Override
    protected <T> void onMessageReceived(T data, int msgType) {
        // Repeats the base class's null check, so the branches below can use mBaseModule even if
        // this method is called directly.
        if (mBaseModule == null) {
            return;
        }
        // Both chat-app types share the same payload model and checks; only the fragment shown
        // differs.
        if (msgType == ZmZappMsgType.OPEN_CHATAPP_CONTEXT.ordinal()
                || msgType == ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal()) {
            if (data instanceof ZmChatAppModel) {
                ZmChatAppModel model = (ZmChatAppModel) data;
                FragmentManager fragmentManager = model.getFragmentManager();
                Bundle bundle = model.getBundle();
                // If either value is missing, nothing is shown and nothing is reported.
                if (fragmentManager != null && bundle != null) {
                    if (msgType == ZmZappMsgType.OPEN_CHATAPP_SMART_SUMMARY.ordinal()) {
                        IMSmartSummaryBottomSheetFragment.show(fragmentManager, bundle);
                    } else {
                        ZmChatAppFragment.show(fragmentManager, bundle);
                    }
                }
            } else {
                // A payload of any other type goes to ThrowUtils.throwNullPointer with a message;
                // the sidecar branch below has no such else and ignores it silently.
                ThrowUtils.throwNullPointer("ZmZappInternalConfServiceImpl Wrong Data Model");
            }
        } else if (msgType == ZmZappMsgType.OPEN_SIDECAR_CONTEXT.ordinal()) {
            if (data instanceof ZappEventModels.OpenSidecarModel) {
                ZappEventModels.OpenSidecarModel model = (ZappEventModels.OpenSidecarModel) data;
                FragmentManager fragmentManager = model.getFragmentManager();
                Bundle bundle = model.getBundle();
                if (fragmentManager != null && bundle != null) {
                    ZmSidecarFragment.showSidecar(fragmentManager, bundle);
                }
            }
        } else if (msgType == ZmZappMsgType.REFRESH_SIDECAR_URL.ordinal()) {
            // Because of the return, the cast on the request line is only reached with a
            // RefreshSidecarUrlModel.
            if (!(data instanceof ZappEventModels.RefreshSidecarUrlModel)) {
                ThrowUtils.throwNullPointer("ZmZappInternalConfServiceImpl Wrong Data Model");
                return;
            }
            // Only a ConfZappApp holds a sidecar app; with any other FeatureToggleable this
            // message, like those in the branches below, is ignored.
            FeatureToggleable iModule = mBaseModule.getApp();
            if (iModule instanceof ConfZappApp) {
                String url = SidecarCtaHandler.requestSidecarUrl(((ConfZappApp) iModule).getSideCarApp(), (ZappEventModels.RefreshSidecarUrlModel) data);
                // A null or empty URL posts nothing; a non-empty one is posted on the EventBus as
                // an IntStringPair with key 1 for subscribers to pick up.
                if (!StringUtils.isEmptyOrNull(url)) {
                    EventBus.getInstance().post(new InternalTypes.IntStringPair(1, url));
                }
            }
        } else if (msgType == ZmZappMsgType.UPDATE_CTA_STATUS_ACTIVATE.ordinal()) {
            FeatureToggleable iModule = mBaseModule.getApp();
            if (iModule instanceof ConfZappApp) {
                // The cast to List<String> is unchecked, so an element of another type only fails
                // when SidecarJson reads it.
                if (data instanceof List) {
                    ZmSideCarApp sideCarApp = ((ConfZappApp) iModule).getSideCarApp();
                    final boolean doCTAStatusUpdated = sideCarApp.doCTAStatusUpdated(SidecarJson.toActivateJson((List<String>) data));
                    // The handler is told only when the sidecar app reports success; the outcome
                    // is logged in both cases.
                    if (doCTAStatusUpdated) {
                        SidecarCtaHandler logic = sideCarApp.getLogic();
                        if (logic != null) {
                            logic.handleCtaStatusUpdate(ZmZappMsgType.UPDATE_CTA_STATUS_ACTIVATE);
                        }
                    }
                    Logger2.info(TAG, "sinkUpdateCTAStatus=> Call doCTAStatusUpdated:" + doCTAStatusUpdated);
                }
            }
        } else if (msgType == ZmZappMsgType.UPDATE_CTA_STATUS_DEACTIVATE.ordinal()) {
            FeatureToggleable iModule = mBaseModule.getApp();

            if (iModule instanceof ConfZappApp) {
                if (data instanceof List) {
                    ZmSideCarApp sideCarApp = ((ConfZappApp) iModule).getSideCarApp();
                    // Same flow as activation, but the ids are serialized with toDeactivateJson.
                    final boolean doCTAStatusUpdated = sideCarApp.doCTAStatusUpdated(SidecarJson.toDeactivateJson((List<String>) data));
                    if (doCTAStatusUpdated) {
                        SidecarCtaHandler logic = sideCarApp.getLogic();
                        if (logic != null) {
                            logic.handleCtaStatusUpdate(ZmZappMsgType.UPDATE_CTA_STATUS_DEACTIVATE);
                        }
                    }
                    Logger2.info(TAG, "sinkUpdateCTAStatus=> Call doCTAStatusUpdated:" + doCTAStatusUpdated);
                }
            }
        } else if (msgType == ZmZappMsgType.UPDATE_CTA_STATUS_MORE_ACTION.ordinal()) {
            FeatureToggleable iModule = mBaseModule.getApp();
            if (iModule instanceof ConfZappApp) {
                if (data instanceof ZappEventModels.MoreActionModel) {
                    ZmSideCarApp sideCarApp = ((ConfZappApp) iModule).getSideCarApp();
                    final boolean doCTAStatusUpdated = sideCarApp.doCTAStatusUpdated(SidecarJson.toDocumentActionJson((ZappEventModels.MoreActionModel) data));
                    if (doCTAStatusUpdated) {
                        SidecarCtaHandler logic = sideCarApp.getLogic();
                        if (logic != null) {
                            logic.handleCtaStatusUpdate(ZmZappMsgType.UPDATE_CTA_STATUS_MORE_ACTION);
                        }
                    }
                    Logger2.info(TAG, "sinkUpdateCTAStatus=> Call doCTAStatusUpdated:" + doCTAStatusUpdated);
                }
            }
        } else if (msgType == ZmZappMsgType.ON_DOCUMENTS_UPDATE.ordinal()) {
            FeatureToggleable iModule = mBaseModule.getApp();
            if (iModule instanceof ConfZappApp) {
                if (data instanceof List) {
                    ZmSideCarApp sideCarApp = ((ConfZappApp) iModule).getSideCarApp();
                    final String showingDocsJson = SidecarJson.toShowingDocsJson((List<String>) data);
                    // onDocumentsUpdate returns nothing, so unlike the CTA branches the handler is
                    // called without checking any result.
                    sideCarApp.onDocumentsUpdate(showingDocsJson);
                    SidecarCtaHandler logic = sideCarApp.getLogic();
                    if (logic != null) {
                        logic.handleSpeakerUpdate(ZmZappMsgType.ON_SPEAKER_UPDATE, (List<String>) data);
                    }
                }
            }
        } else if (msgType == ZmZappMsgType.ON_DOCUMENTS_CHANGE.ordinal()) {
            FeatureToggleable iModule = mBaseModule.getApp();
            if (iModule instanceof ConfZappApp) {
                if (data instanceof ZappEventModels.DocumentsChangeModel) {
                    ZappEventModels.DocumentsChangeModel model = (ZappEventModels.DocumentsChangeModel) data;
                    // Builds {"docs":[{"id":<id>}],"action":<name>}, for example id "d1" gives
                    // {"docs":[{"id":"d1"}],"action":...} with the name from docActionName. In
                    // org.json, put with a null value removes the key, so a null id leaves an
                    // empty object in the array.
                    JSONObject document = new JSONObject();
                    try {
                        JSONArray arr = new JSONArray();
                        JSONObject obj = new JSONObject();
                        obj.put("id", model.getId());
                        arr.put(obj);
                        document.put("docs", arr);
                        document.put("action", SidecarJson.docActionName(model.getAction()));
                        ZmSideCarApp sideCarApp = ((ConfZappApp) iModule).getSideCarApp();
                        sideCarApp.onDocumentsChange(document.toString());
                    } catch (JSONException e) {
                        Logger2.error(TAG, "onDocumentsChange=> error:" + e);
                    }
                }
            }
        } else if (msgType == ZmZappMsgType.ON_SPEAKER_UPDATE.ordinal()) {
            FeatureToggleable iModule = mBaseModule.getApp();
            if (iModule instanceof ConfZappApp) {
                if (data instanceof List) {
                    ZmSideCarApp sideCarApp = ((ConfZappApp) iModule).getSideCarApp();
                    final String speakersJson = SidecarJson.toSpeakersJson((List<String>) data);
                    sideCarApp.onSpeakersUpdate(speakersJson);
                    SidecarCtaHandler logic = sideCarApp.getLogic();
                    if (logic != null) {
                        logic.handleSpeakerUpdate(ZmZappMsgType.ON_SPEAKER_UPDATE, (List<String>) data);
                    }
                }
            }
        } else if (msgType == ZmZappMsgType.ON_SPEAKER_CHANGE.ordinal()) {
            FeatureToggleable iModule = mBaseModule.getApp();
            if (iModule instanceof ConfZappApp) {
                if (data instanceof ZappEventModels.SpeakersChangeModel) {
                    ZappEventModels.SpeakersChangeModel model = (ZappEventModels.SpeakersChangeModel) data;
                    // Same shape as the document change, with the id array under "speakers" and
                    // the action name taken from speakerActionName.
                    JSONObject speaker = new JSONObject();
                    try {
                        JSONArray arr = new JSONArray();
                        JSONObject obj = new JSONObject();
                        obj.put("id", model.getId());
                        arr.put(obj);
                        speaker.put("speakers", arr);
                        speaker.put("action", SidecarJson.speakerActionName(model.getAction()));
                        ZmSideCarApp sideCarApp = ((ConfZappApp) iModule).getSideCarApp();
                        sideCarApp.onSpeakersChange(speaker.toString());
                    } catch (JSONException e) {
                        Logger2.error(TAG, "onDocumentsChange=> error:" + e);
                    }
                }
            }
        } else if (msgType == ZmZappMsgType.ON_DOCUMENTS_DOWNLOADING_STATUS_UPDATE.ordinal()) {
            FeatureToggleable iModule = mBaseModule.getApp();
            if (iModule instanceof ConfZappApp) {
                if (data instanceof ZappEventModels.DownloadingStatusModel) {
                    ZappEventModels.DownloadingStatusModel model = (ZappEventModels.DownloadingStatusModel) data;
                    // Builds
                    // {"doc":{"request_id":...,"status":...,"progressing":...,"path":...,"total":...}};
                    // as with any org.json put, a null value leaves its key out.
                    JSONObject speaker = new JSONObject();
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("request_id", model.getRequestId());
                        obj.put("status", model.getStatus());
                        obj.put("progressing", model.getProgressing());
                        obj.put("path", model.getPath());
                        obj.put("total", model.getTotal());
                        speaker.put("doc", obj);
                    } catch (JSONException e) {
                        Logger2.error(TAG, "onDocumentsDownloadingStatusUpdate=> error:" + e);
                    }
                    // This call sits outside the try, so it runs even after a JSONException and
                    // sends whatever was added before the failure.
                    ZmSideCarApp sideCarApp = ((ConfZappApp) iModule).getSideCarApp();
                    sideCarApp.onDocumentsDownloadingStatusUpdate(speaker.toString());
                }
            }
        } else if (msgType == ZmZappMsgType.UPDATE_HOST_COHOST_CHANGE.ordinal()) {
            FeatureToggleable iModule = mBaseModule.getApp();
            if (iModule instanceof ConfZappApp) {
                // A Boolean payload sets the CTA handler's visibility; other payload types, or a
                // sidecar app with no handler, change nothing.
                if (data instanceof Boolean) {
                    ZmSideCarApp sideCarApp = ((ConfZappApp) iModule).getSideCarApp();
                    SidecarCtaHandler logic = sideCarApp.getLogic();
                    if (logic != null) {
                        logic.onVisibilityChanged((Boolean) data);
                    }
                }
            }
        }
    }
}
