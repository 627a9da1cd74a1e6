/*
 * Routes sidecar events between the UI and the meeting service. Each call into the meeting service
 * first looks it up through ServiceBridge and does nothing when it is absent. CTA status messages
 * become either a single-id update or a full item list. Document and speaker action data arrives
 * as JSON text and is forwarded per entry or as one list. ConfirmDialogHolder keeps at most one
 * confirm dialog and reports a positive or negative result for its id to the sidecar app, while
 * SidecarJson builds outgoing JSON strings and converts action names to and from numeric codes.
 */
package us.zoom.zapp.sidecar;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.module.data.model.SidecarModels;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.zapp.internal.ZappModuleHelper;
import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.internal.app.conf.ConfZappApp;
import us.zoom.zapp.internal.jni.ZmSideCarApp;
import us.zoom.zapp.protos.ZappProtos;

/**
 * Helper for sidecar context requests, CTA, document and speaker handling.
 */
public final class SidecarCtaHandler {
    
    private static final String TAG = "SidecarCTAImpl";
    
    /**
     * One holder per handler, so show, the dismiss calls and the speaker and visibility handlers
     * all act on the same dialog and its confirm id.
     */
    private final ConfirmDialogHolder dialogHolder = new ConfirmDialogHolder();
    
    /**
     * Returns the sidecar context string the native app builds from the info's app id, url and
     * request id. Any missing piece is logged and yields an empty string, so callers must treat
     * empty as failure. sidecarInfo is read only when sidecarApp is non-null, and it must be
     * non-null then.
     */
    public static String requestSidecarUrl(ZmSideCarApp sidecarApp, SidecarModels.SidecarInfo sidecarInfo) {
        String sidecarContext = "";
        if (sidecarApp != null) {
            String appId = sidecarInfo.getAppId();
            if (appId == null) {
                Logger2.error(TAG, "openSidecarContext => appId is null");
            } else {
                String url = sidecarInfo.getUrl();
                if (url == null) {
                    Logger2.error(TAG, "openSidecarContext => url is null");
                } else {
                    // The native call takes the request id as text, so it is converted with
                    // String.valueOf first.
                    String reqId = String.valueOf(sidecarInfo.getReqId());
                    sidecarContext = sidecarApp.doGetOpenSidecarContext(appId, url, reqId);
                    Logger2.info(TAG, "openSidecarContext => openSidecarContext:" + sidecarContext);
                }
            }
        } else {
            Logger2.error(TAG, "openSidecarContext => commonZapp is not ConfZapp");
        }
        return sidecarContext;
    }
    
    /**
     * Only an exact match on the EXT_SIDECAR_CTA_URL enum name asks for the CTA url. Any other
     * type name, including null, asks for the resource url; calling equals on the constant keeps a
     * null typeName from throwing.
     */
    public void requestSidecarUrl(String typeName) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService != null) {
            if (ZmZappMsgType.EXT_SIDECAR_CTA_URL.name().equals(typeName)) {
                meetingService.requestSidecarCTAUrl();
            } else {
                meetingService.requestSidecarResourceUrl();
            }
        }
    }
    
    /**
     * The holder decides whether a dialog actually appears: it needs a ZMActivity with the sidecar
     * fragment attached and no confirm dialog already showing.
     */
    public void showConfirmDialog(final Activity activity, final ZappProtos.ZappSidecarConfirmInfo confirmInfo) {
        dialogHolder.show(activity, confirmInfo);
    }
    
    public void dismissConfirmDialog() {
        dialogHolder.dismiss();
    }
    
    /**
     * Only the deactivate update closes the dialog; other types and null are ignored. Closing
     * counts as a negative answer unless a button was already pressed.
     */
    public void handleCtaStatusUpdate(ZmZappMsgType msgType) {
        if (ZmZappMsgType.UPDATE_CTA_STATUS_DEACTIVATE.equals(msgType)) {
            dismissConfirmDialog();
        }
    }
    
    /**
     * ids is read only when a dialog with a non-empty confirm id is up, and it must be non-null at
     * that point.
     */
    public void handleSpeakerUpdate(ZmZappMsgType msgType, List<String> ids) {
        if (ZmZappMsgType.ON_SPEAKER_UPDATE.equals(msgType)) {
            dialogHolder.dismissIfNotListed(ids);
        }
    }
    
    /**
     * Runs when the sidecar becomes visible again; a dialog whose positive button is labelled
     * delete is closed then.
     */
    public void onVisibilityChanged(boolean isHidden) {
        if (!isHidden) {
            dialogHolder.dismissIfDelete();
        }
    }
    
    /**
     * 处理 CTA 数据更新<br/>
     * 单个 CTA 的增删改按 id 上报，其余情况上报整个列表
     *
     * @param message message
     */
    public void handleCtaStatus(SidecarMessage<ZappProtos.CTAStatusList> message) {
        String type = message.getKey();
        ZappProtos.CTAStatusList ctaStatusList = message.getValue();
        
        // The key maps create to 1, edit to 2 and delete to 3, the codes updateCtaInfo expects.
        // Any other key, or null, leaves 0 and forces the full-list path.
        int action = 0;
        if (type != null) {
            switch (type) {
                case "create":
                    action = 1;
                    break;
                case "edit":
                    action = 2;
                    break;
                case "delete":
                    action = 3;
                    break;
            }
        }
        
        // A null value does nothing. With a non-zero action only the first entry's id is reported,
        // so key edit with entries a and b gives updateCtaInfo(a, 2) and b is ignored. An empty
        // list, or action 0, sends the whole list, which may be empty.
        if (ctaStatusList != null) {
            if (ctaStatusList.getCtasList().size() > 0) {
                ZappProtos.CTAStatus ctaStatus = ctaStatusList.getCtasList().get(0);
                String id = ctaStatus.getId();
                if (id != null && action != 0) {
                    updateCtaInfo(id, action);
                    return;
                }
            }
            updateCtaItems(ctaStatusList);
        }
    }
    
    private void updateCtaItems(ZappProtos.CTAStatusList statusList) {
        // Copies each status's id and name into a CTAItem in list order and sends the complete
        // list in one call, so the meeting service gets the whole current set rather than a
        // change.
        List<ZappProtos.CTAStatus> ctaStatuses = statusList.getCtasList();
        List<SidecarModels.CTAItem> ctaItems = new ArrayList<>();
        for (ZappProtos.CTAStatus ctaStatus : ctaStatuses) {
            SidecarModels.CTAItem ctaItem = new SidecarModels.CTAItem();
            ctaItem.setId(ctaStatus.getId());
            ctaItem.setName(ctaStatus.getName());
            ctaItems.add(ctaItem);
        }
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService != null) {
            meetingService.doUpdateActivateCTAItem(ctaItems);
        }
    }
    
    public void showPermissionRequest(String permission) {
        // Forwards the permission name unchanged; nothing happens without a meeting service.
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService != null) {
            meetingService.showPermissionDialog(permission);
        }
    }
    
    public void handleActionData(String actionName, String actionData) {
        // A missing meeting service, or null or empty data, returns before any parsing. The action
        // name then selects one of four JSON shapes, and any other name is ignored. Malformed JSON
        // is caught and logged, and a missing array returns without calling the service.
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService == null) {
            return;
        } else if (StringUtils.isEmptyOrNull(actionData)) {
            return;
        }
        if (SidecarJson.UPDATE_DOCUMENTS_STATUS.equals(actionName)) {
            try {
                JSONObject jsonObject = new JSONObject(actionData);
                // optJSONArray returns null when the key is absent or is not an array, which ends
                // the call without updating documents.
                JSONArray jsonArray = jsonObject.optJSONArray("showing_docs");
                
                if (jsonArray == null) {
                    return;
                }
                
                List<SidecarModels.DocumentItem> documents = new ArrayList<>();
                
                // Entries that are not objects are skipped, and optString gives an empty string
                // for a missing id, so such an entry still becomes a document with an empty id.
                // The list is sent once, even when empty.
                for (int i = 0; i < jsonArray.length(); i++) {
                    SidecarModels.DocumentItem document = new SidecarModels.DocumentItem();
                    JSONObject obj = jsonArray.optJSONObject(i);
                    if (obj == null) {
                        continue;
                    }
                    document.setId(obj.optString("id"));
                    documents.add(document);
                }
                
                meetingService.doUpdateActivateDocumentItems(documents);
            } catch (JSONException e) {
                Logger2.error(
                    TAG,
                    "handleSidecarActionData updateDocumentsStatus = > error:",
                    e.toString());
            }
        } else if (SidecarJson.UPDATE_DOCUMENTS_CHANGE.equals(actionName)) {
            try {
                JSONObject jsonObject = new JSONObject(actionData);
                JSONArray jsonArray = jsonObject.optJSONArray("docs");
                String action = jsonObject.optString("action");
                
                if (jsonArray == null) {
                    return;
                }
                
                // Document codes are create 1, deleted 2 and update 3. Each listed id gets its own
                // call with the same code; for example, action deleted with two docs gives two
                // calls, each with code 2.
                int actionCode = SidecarJson.toDocActionCode(action);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    if (obj == null) {
                        continue;
                    }
                    meetingService.doUpdateDocumentInfo(obj.optString("id"), actionCode);
                }
            } catch (JSONException e) {
                Logger2.error(
                    TAG,
                    "handleSidecarActionData updateDocumentsStatus = > error:",
                    e.toString());
            }
        } else if (SidecarJson.SHOW_SPEAKER.equals(actionName)) {
            try {
                JSONObject jsonObject = new JSONObject(actionData);
                JSONArray jsonArray = jsonObject.optJSONArray("speakers");
                
                if (jsonArray == null) {
                    return;
                }
                
                // Same shape as the documents status branch: one list of speaker items, sent in a
                // single call.
                List<SidecarModels.SpeakerItem> speakers = new ArrayList<>();
                
                for (int i = 0; i < jsonArray.length(); i++) {
                    SidecarModels.SpeakerItem doc = new SidecarModels.SpeakerItem();
                    JSONObject obj = jsonArray.optJSONObject(i);
                    if (obj == null) {
                        continue;
                    }
                    doc.setId(obj.optString("id"));
                    speakers.add(doc);
                }
                
                meetingService.updateActivateSpeakerItems(speakers);
            } catch (JSONException e) {
                Logger2.error(
                    TAG,
                    "handleSidecarActionData showSpeaker = > error:",
                    e.toString());
            }
        } else if (SidecarJson.UPDATE_SPEAKER.equals(actionName)) {
            try {
                JSONObject jsonObject = new JSONObject(actionData);
                JSONArray jsonArray = jsonObject.optJSONArray("speakers");
                String action = jsonObject.optString("action");
                
                if (jsonArray == null) {
                    return;
                }
                
                // Speaker codes differ from CTA codes: delete is 2 here but 3 for CTAs, and edit
                // is 3 here but 2 for CTAs.
                int actionCode = SidecarJson.toSpeakerActionCode(action);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    if (obj == null) {
                        continue;
                    }
                    meetingService.doUpdateSpeakerInfo(obj.optString("id"), actionCode);
                }
            } catch (JSONException e) {
                Logger2.error(
                    TAG,
                    "handleSidecarActionData updateSpeaker = > error:",
                    e.toString());
            }
        }
    }

    /**
     * @param ctaId uuid
     * @param type  1-create, 2-edit, 3-delete,
     */
    private void updateCtaInfo(String ctaId, int type) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        if (meetingService != null) {
            meetingService.doUpdateCTAInfo(ctaId, type);
        }
    }

    /**
     * Holds the confirm dialog that is up, with its confirm id and positive label. dialog is null
     * whenever no dialog is up, and the dismiss methods rely on that.
     */
    public static class ConfirmDialogHolder {
        /**
         * Read when a button is pressed or the dialog is dismissed rather than captured at show
         * time. It changes only in show, which returns early while a dialog is showing.
         */
        private String confirmId;
        private String positiveLabel;
        private ZmDialog dialog;

        public void show(final Activity activity, final ZappProtos.ZappSidecarConfirmInfo confirmInfo) {
            if (activity instanceof ZMActivity) {
                ZMActivity zmActivity = (ZMActivity) activity;
                // This is the same tag ZmSidecarFragment.showSidecar uses, so a confirm dialog
                // appears only while the sidecar fragment is attached.
                String tag = ZappModuleHelper.getFragmentClassName(ZmZappMsgType.OPEN_SIDECAR_CONTEXT);
                boolean isSidecarOpened = zmActivity.getSupportFragmentManager().findFragmentByTag(tag) != null;
                // A non-ZMActivity, a missing sidecar or a dialog already showing all return
                // before confirmId is touched, so the current dialog keeps its id.
                if (!isSidecarOpened) {
                    return;
                } else if (dialog != null && dialog.isShowing()) {
                    return;
                }
            } else {
                return;
            }
            // A one-element array lets the anonymous listeners set a flag shared with the dismiss
            // listener. If the dialog is dismissed after a button click, the flag stops that
            // dismissal from sending a second, negative result.
            final boolean[] isButtonPressed = {false};
            ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
            builder.setTitle(confirmInfo.getTitle())
                .setMessage(confirmInfo.getInfo());
            confirmId = confirmInfo.getId();
            String positiveStr = confirmInfo.getPositiveStr();
            String negativeStr = confirmInfo.getNegativeStr();

            // A button is added only when its label is non-empty. With both labels empty, the only
            // possible answer is the negative sent on dismiss.
            if (!TextUtils.isEmpty(positiveStr)) {
                builder.setPositiveButton(positiveStr,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            isButtonPressed[0] = true;
                            FeatureToggleable featureToggleable = ZappModuleHelper.getConfBaseZapp();
                            // Nothing is reported unless the conference zapp is a ConfZappApp and
                            // a confirm id was set.
                            if (featureToggleable instanceof ConfZappApp && confirmId != null) {
                                ConfZappApp confZapp = (ConfZappApp) featureToggleable;
                                confZapp.getSideCarApp().userConfirmDialogResult(confirmId, "positive");
                            }
                        }
                    });
            }
            if (!TextUtils.isEmpty(negativeStr)) {
                builder.setNegativeButton(negativeStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        isButtonPressed[0] = true;
                        FeatureToggleable featureToggleable = ZappModuleHelper.getConfBaseZapp();
                        if (featureToggleable instanceof ConfZappApp && confirmId != null) {
                            ConfZappApp confZapp = (ConfZappApp) featureToggleable;
                            confZapp.getSideCarApp().userConfirmDialogResult(confirmId, "negative");
                        }
                    }
                });
            }
            // Any dismissal without a pressed button, such as a cancel or a dismiss from this
            // holder's methods, reports negative for confirmId.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Qualified because the listener parameter named dialog shadows the field.
                    // Clearing the field lets the next show proceed and turns the dismiss methods
                    // into no-ops.
                    ConfirmDialogHolder.this.dialog = null;
                    if (!isButtonPressed[0]) {
                        FeatureToggleable featureToggleable = ZappModuleHelper.getConfBaseZapp();
                        if (featureToggleable instanceof ConfZappApp && confirmId != null) {
                            ConfZappApp confZapp = (ConfZappApp) featureToggleable;
                            confZapp.getSideCarApp().userConfirmDialogResult(confirmId, "negative");
                        }
                    }
                }
            });
            builder.setCancelable(true);
            dialog = builder.create();
            dialog.show();
            // Stored after showing for dismissIfDelete. It is not cleared on dismiss, but
            // dismissIfDelete also requires a non-null dialog.
            positiveLabel = positiveStr;
        }

        /**
         * 当里面的数据不存在时，对话框应该自动关闭
         *
         * @param ids ids
         */
        public void dismissIfNotListed(List<String> ids) {
            // A null or empty confirm id never triggers dismissal. For example, confirm id c with
            // ids [a, b] closes the dialog and reports negative, while ids [c] keeps it open.
            if (!StringUtils.isEmptyOrNull(confirmId) && dialog != null && !ids.contains(confirmId)) {
                dialog.dismiss();
            }
        }

        public void dismissIfDelete() {
            // The comparison ignores case, so Delete or DELETE qualifies. The null and empty check
            // runs first, so equalsIgnoreCase is never called on null.
            if (!StringUtils.isEmptyOrNull(positiveLabel) && dialog != null && positiveLabel.equalsIgnoreCase("delete")) {
                dialog.dismiss();
            }
        }

        public void dismiss() {
            // Dismissing goes through the dismiss listener, so it reports negative unless a button
            // was pressed.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
    
    /**
     * The CTA, document and speaker tables reuse the same strings, with create appearing three
     * times, so a name alone does not say which code table applies.
     */
    public static class SidecarJson {
        
        public static final String KEY_ID = "id";
        
        /**
         * Top-level keys written by toActivateJson and toDeactivateJson.
         */
        public static final String ACTIVATE = "activate";
        public static final String DEACTIVATE = "deactivate";
        
        //……………………………………………………………………………………… CTA …………………………………………………………………………………………//
        public static final String CREATE_ACTION = "create";
        public static final String EDIT_ACTION = "edit";
        public static final String DELETE_ACTION = "delete";

        public static final String CLOSE_SIDECAR = "closeSidecar";
        /**
         * The same string SidecarViewModel uses as the key of the message it posts on a sidecar
         * open request.
         */
        public static final String OPEN_REQ_ID_SIDECAR = "openReqIdSidecar";
        public static final String GET_SIDECAR_ACTION_STATUS = "getSidecarActionStatus";

        //……………………………………………………………………………………… Document ……………………………………………………………………………………………//
        public static final String CREATE_DOC = "create";
        public static final String UPDATE_DOC = "update";
        public static final String DELETED_DOC = "deleted";

        /**
         * Action names that handleActionData dispatches on for documents.
         */
        public static final String UPDATE_DOCUMENTS_STATUS = "updateDocumentsStatus";
        public static final String UPDATE_DOCUMENTS_CHANGE = "updateDocumentsChange";

        public static final String RESOURCES_DOCUMENTS_DIR = "resources_documents";

        //……………………………………………………………………………………… Speaker ……………………………………………………………………………………………//
        public static final String CREATE_SPEAKER = "create";
        public static final String EDIT_SPEAKER = "edit";
        public static final String DELETE_SPEAKER = "delete";
        /**
         * Action names that handleActionData dispatches on for speakers.
         */
        public static final String SHOW_SPEAKER = "showSpeaker";
        public static final String UPDATE_SPEAKER = "updateSpeaker";
        
        public static String toActivateJson(List<String> activeCTAIds) {
            JSONObject jsonObject = new JSONObject();
            try {
                // put receives the string returned by toIdArrayJson, so the array is embedded as
                // text: ids [a] give {"activate":"[{\"id\":\"a\"}]"}, not a nested array.
                // toDeactivateJson below does the same under deactivate.
                jsonObject.put(ACTIVATE, toIdArrayJson(activeCTAIds));
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e.getMessage());
            }
            return jsonObject.toString();
        }
        
        public static String toDeactivateJson(List<String> deactivateCTAIds) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(DEACTIVATE, toIdArrayJson(deactivateCTAIds));
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e.getMessage());
            }
            return jsonObject.toString();
        }
        
        /**
         * Unlike toActivateJson, this nests a real array and produces
         * {"showing_docs":[{"id":"d1"}]}, the shape handleActionData reads for
         * updateDocumentsStatus.
         */
        public static String toShowingDocsJson(List<String> docIds) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (String id : docIds) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", id);
                    jsonArray.put(obj);
                }
                jsonObject.put("showing_docs", jsonArray);
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e.getMessage());
            }
            return jsonObject.toString();
        }
        
        /**
         * Builds {"speakers":[{"id":...}]}, using the key the showSpeaker branch of
         * handleActionData parses.
         */
        public static String toSpeakersJson(List<String> ids) {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                for (String id : ids) {
                    JSONObject obj = new JSONObject();
                    obj.put("id", id);
                    jsonArray.put(obj);
                }
                jsonObject.put("speakers", jsonArray);
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e.getMessage());
            }
            return jsonObject.toString();
        }
        
        /**
         * [{"id":"..."}]
         *
         * @return JSON String
         */
        private static String toIdArrayJson(List<String> ids) {
            JSONArray jsonArray = new JSONArray();
            try {
                for (String id : ids) {
                    JSONObject jsonObject = new JSONObject();
                    // A null id makes put remove the key, which leaves an empty object in the
                    // array.
                    jsonObject.put("id", id);
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e.getMessage());
            }
            return jsonArray.toString();
        }
        
        /**
         * Codes 1, 2 and 3 map to the CTA names create, edit and delete, not the document names.
         * For example, id x with code 3 gives {"delete":{"id":"x"}}. A null id or any other code
         * returns an empty string.
         */
        public static String toDocumentActionJson(SidecarModels.DocumentAction data) {
            String id = data.getId();
            
            if (id != null) {
                int action = data.getAction();
                if (action == 1) {
                    return buildActionJson(CREATE_ACTION, id);
                } else if (action == 2) {
                    return buildActionJson(EDIT_ACTION, id);
                } else if (action == 3) {
                    return buildActionJson(DELETE_ACTION, id);
                }
            }
            return "";
        }
        
        /**
         * {"action":{"id":"..."}}
         */
        private static String buildActionJson(String action, String id) {
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject obj = new JSONObject();
                obj.put(KEY_ID, id);
                jsonObject.put(action, obj);
            } catch (JSONException e) {
                Logger2.error(TAG, "error: " + e.getMessage());
            }
            return jsonObject.toString();
        }
        
        public static int toSpeakerActionCode(String action) {
            int actionCode = 0;
            // A switch on a null string throws, so callers must pass non-null; handleActionData
            // gets the value from optString, which never returns null. Unknown names give 0.
            switch (action) {
                case CREATE_SPEAKER:
                    actionCode = 1;
                    break;
                case DELETE_SPEAKER:
                    actionCode = 2;
                    break;
                case EDIT_SPEAKER:
                    actionCode = 3;
                    break;
            }
            return actionCode;
        }
        
        /**
         * Inverse of toSpeakerActionCode; codes outside 1 to 3 give an empty string.
         */
        public static String speakerActionName(int action) {
            String name = "";
            switch (action) {
                case 1:
                    name = CREATE_SPEAKER;
                    break;
                case 2:
                    name = DELETE_SPEAKER;
                    break;
                case 3:
                    name = EDIT_SPEAKER;
                    break;
            }
            return name;
        }
        
        public static String getResourcesDocumentsDir() {
            // Returns an empty string when there is no application instance or no root path;
            // otherwise it joins the root path and resources_documents with the platform
            // separator.
            if (ZmBaseApplication.getInstance() == null) {
                return "";
            }
            
            String rootDirName = FileUtils.getRootDirPath(ZmBaseApplication.getInstance(), false, true);
            return rootDirName == null
                ? ""
                : (rootDirName + File.separator + RESOURCES_DOCUMENTS_DIR);
        }
        
        public static int toDocActionCode(String action) {
            int actionCode = 0;
            // Same non-null rule as toSpeakerActionCode. Here deleted is 2 and update is 3, and
            // unknown names give 0.
            switch (action) {
                case CREATE_DOC:
                    actionCode = 1;
                    break;
                case DELETED_DOC:
                    actionCode = 2;
                    break;
                case UPDATE_DOC:
                    actionCode = 3;
                    break;
            }
            return actionCode;
        }
        
        public static String docActionName(int action) {
            String name = "";
            switch (action) {
                case 1:
                    name = CREATE_DOC;
                    break;
                case 2:
                    name = DELETED_DOC;
                    break;
                case 3:
                    name = UPDATE_DOC;
                    break;
            }
            return name;
        }
    }
}
