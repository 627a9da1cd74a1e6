/*
 * Hosts the online file viewer in a fragment and hands loading, rendering and file actions to an
 * OnlineFileViewer created in onAttach. The lifecycle sets the order. onAttach registers the
 * service's bridge handler with AppBridgeCenter and takes a web view name from
 * ReusableWebViewPool. onCreateView builds the view and binds this fragment as the service's
 * current viewer UI. onStart rebinds only if another UI has taken over. onDestroyView unbinds, and
 * onDetach unregisters the handler and releases the name. Messenger events are heard only between
 * onResume and onPause. Share-target results arrive through onActivityResult or, on tablets, a
 * fragment result, and both end in handleActivityResult.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.apps.framework.internal.BaseAppPresenter;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.tab.TabPageCallback;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.chat.IOnlineFileViewerService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.unite.logic.UniteBaseLogic;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.appbridge.AppBridgeCenter;
import us.zoom.zmsg.chat.BuddyMetaInfoHelper;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.FileOwnerHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class ZmOnlineFileViewerFragment extends ZMFragment implements
        TabPageCallback,
        ChatContext,
        FragmentResultListener,
        IOnlineFileViewerService.OnlineFileViewerUi {
    public static final String TAG = "ZmOnlineFileViewer";
    public static final String CONTENT_FILE_VIEWER_FRAGMENT_ROUTE = "online_file_viewer_fragment_route";
    public static final String KEY_APP_ID = "x9325_key_app_id";
    public static final String KEY_HOME_URL = "x9325_key_home_url";
    public static final String KEY_IS_FORWARDED_MSG = "isForwardedMsg";
    public static final String ROUTE_REQUEST_CODE = "route_request_code";

    /**
     * Created in onAttach, and used in onDestroy and onDestroyView through its UniteBaseLogic and
     * BaseAppPresenter types.
     */
    private OnlineFileViewer zmLogic = null;
    /**
     * Holds the pool name acquired in onAttach. The same value is given to OnlineFileViewer and is
     * released in onDetach.
     */
    private String webviewUniteName = "";

    /**
     * Passes the chosen session IDs and the optional forward message to the logic object, with
     * this fragment as the caller. Nothing happens before onAttach has created the logic.
     */
    private void doShareFile(ArrayList<String> list, CharSequence msg) {
        if (zmLogic != null) {
            zmLogic.shareFile(getNavContext(), this, list, msg);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleActivityResult(requestCode, resultCode, data, "onActivityResult");
    }

    /**
     * The method argument only labels the log line. Request code 131 is the only one handled, and
     * any other code is logged and ignored. For 131, a result other than OK, a null intent, an
     * intent with no extras, or a missing or empty selectedItems list each return before sharing.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data, String method) {
        Logger2.info(TAG, "handleActivityResult source: %s, requestCode=%d, resultCode=%d", method, requestCode, resultCode);
        switch (requestCode) {
            case 131:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // The selected IDs are copied into a new list, and that copy is what gets
                    // shared.
                    ArrayList<String> selectedItems = data.getStringArrayListExtra("selectedItems");
                    if (CollectionUtils.isEmpty(selectedItems)) {
                        return;
                    }
                    ArrayList<String> sessionIds = new ArrayList<>(selectedItems);
                    CharSequence msg = BuddyMetaInfoHelper.getForwardMessage(data);
                    if (sessionIds.isEmpty()) {
                        return;
                    }
                    doShareFile(sessionIds, msg);
                }
                break;
        }
    }


    public static void showAsActivity(ZMActivity zm, String clzName, String appId, String homeUrl,
                                      boolean isGroup, String fileID,  String sessionID, String messageXmppID,
                                      String messageID, String threadId, long messageTS, boolean messageIsAutoSave, boolean isForwardedMsg) {
        // Tracking is reset and restarted before the launch, so the page_created and view_created
        // events recorded later are measured from this call.
        ZmOnlineFileViewerLoadTimeTracker.reset();
        ZmOnlineFileViewerLoadTimeTracker.startTracking();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_APP_ID, appId);
        bundle.putString(KEY_HOME_URL, homeUrl);
        bundle.putBoolean(KEY_IS_FORWARDED_MSG, isForwardedMsg);
        bundle.putBoolean("isGroup", isGroup);
        bundle.putString("fileID", fileID);
        bundle.putString("sessionID", sessionID);
        bundle.putString("messageXmppID", messageXmppID);
        bundle.putString("messageID", messageID);
        bundle.putString("threadId", threadId);
        // The message timestamp is stored under the key fileIndex, so readers must look it up by
        // that name.
        bundle.putLong("fileIndex", messageTS);
        bundle.putBoolean("messageIsAutoSave", messageIsAutoSave);
        SimpleActivity.show(zm, clzName, bundle, 0, 1, false, 1);
    }

    @Override
    public void onAttach(Context context) {
        // Recorded before super.onAttach, so the event marks the very start of attachment.
        ZmOnlineFileViewerLoadTimeTracker.recordEvent("page_created");
        super.onAttach(context);
        // The handler is taken from the service again in onDetach and unregistered there, so
        // registration and removal use the same object.
        IOnlineFileViewerService service = ServiceBridge.getInstance().getService(IOnlineFileViewerService.class);
        if (service != null) {
            AppBridgeCenter.getInstance().registerHandler(service.obtainAppBridgeActionHandler());
        }
        ReusableWebViewPool reusableWebViewPool = ReusableWebViewPool.INSTANCE;
        //acquire an available name
        webviewUniteName = reusableWebViewPool.acquireName();
        // The name is marked as current before OnlineFileViewer is built with it, so the logic and
        // the pool agree on which web view this fragment owns.
        reusableWebViewPool.setCurrentUniteName(webviewUniteName);
        zmLogic = new OnlineFileViewer(this, false, webviewUniteName);
        Logger2.info(TAG, String.format("onAttach -> acquireOneAvailableWebView, webviewUniteName= %s, webViewReuse = %s", webviewUniteName, Boolean.FALSE) );
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (zmLogic != null) {
            zmLogic.onCreate(bundle);
        }
        // Registers this fragment as the result target for the id returned by
        // getFragmentResultTargetId.
        FragmentResultHelper.setResultTarget(this, getFragmentResultTargetId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {

        // The status bar uses the white colour and a style that depends on whether the system is
        // in night mode. The last argument passes on any colour lock set on the activity.
        StatusBarUtils.applyStatusBarStyle(getActivity(), !UiUtils.isSystemNightMode(), R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(getActivity()));
        View create = null;
        if (zmLogic != null) {
            // zmLogic.onCreate runs here a second time, after the call in onCreate, this time with
            // the bundle given to onCreateView.
            zmLogic.onCreate(bundle);
            create = zmLogic.onCreateView(inflater, viewGroup, bundle);
        }
        // forceBind is true, so each new view rebinds the service to this fragment even if it is
        // already the current UI.
        bindFileViewerServiceIfNot(true);

        // On tablets only, route results are heard on the type-1 fragment manager with this
        // fragment as lifecycle owner. onDestroyView clears the same key.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                fragmentManager.setFragmentResultListener(CONTENT_FILE_VIEWER_FRAGMENT_ROUTE, this, this);
            }
        }
        ZmOnlineFileViewerLoadTimeTracker.recordEvent("view_created");
        return create;
    }

    protected MMZoomFile getMMZoomFile() {
        // Returns null when the logic has not been created.
        return zmLogic != null ? zmLogic.getZoomFile() : null;
    }

    protected List<OnlineFileViewerPresenter.FileActionItem> getMoreContextMenuItems() {
        // Returns an empty list instead of null when no logic exists, so callers can iterate
        // without a check.
        return zmLogic != null ? zmLogic.buildActionItems() : Collections.emptyList();
    }

    @Override
    public void onDestroy() {
        // The logic is torn down before super.onDestroy.
        UniteBaseLogic uniteBaseLogic = zmLogic;
        if(uniteBaseLogic !=null) {
            uniteBaseLogic.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        BaseAppPresenter baseAppPresenter = zmLogic;
        if (baseAppPresenter!= null) {
            baseAppPresenter.onDestroyView();
        }
        super.onDestroyView();
        // Unbinding runs after super.onDestroyView. unregisterOnlineFileViewerUi clears the
        // service's UI reference unconditionally, including one set by a different fragment after
        // this one.
        unbindFileViewerService();

        if (ZmDeviceUtils.isTabletNew(getContext())) {
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                fragmentManager.clearFragmentResultListener(CONTENT_FILE_VIEWER_FRAGMENT_ROUTE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        IOnlineFileViewerService service = ServiceBridge.getInstance().getService(IOnlineFileViewerService.class);
        if (service != null) {
            AppBridgeCenter.getInstance().unregisterHandler(
                    service.obtainAppBridgeActionHandler());
        }
        // Gives the name back to the pool, so a later fragment can acquire it in its own onAttach.
        ReusableWebViewPool.INSTANCE.releaseName(webviewUniteName);
        Logger2.info(TAG, String.format("onDetach -> releaseWebViewToReuse, webviewUniteName= %s", webviewUniteName) );
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        int requestCode = result.getInt(ROUTE_REQUEST_CODE);
        // Passes RESULT_OK with no intent. For request code 131, handleActivityResult therefore
        // stops at its null-data check.
        handleActivityResult(requestCode, Activity.RESULT_OK, null, "onFragmentResult");
    }

    @Override
    public void onPageLoadFinished(boolean success) {
        // The service calls this with true when the page-load success action arrives.
        if (zmLogic != null) {
            zmLogic.markLoadState(success);
        }
    }

    @Override
    public void onPause() {
        // The listener is removed here and added back in onResume, so messenger events that fire
        // while paused are not seen.
        getMessengerInst().getMessengerUIListenerMgr().removeListener(mMessengerListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessengerInst().getMessengerUIListenerMgr().addListener(mMessengerListener);
    }

    protected void refresh() {
        if (zmLogic != null) {
            // Shares its reload path with reopenOnlineFileViewer.
            zmLogic.reload2();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Not forced: it rebinds only when the service's current UI is not this fragment, for
        // example after another viewer registered while this one was stopped.
        bindFileViewerServiceIfNot(false);
    }

    protected void shareFile() {
        if (zmLogic != null) {
            zmLogic.forwardFile();
        }
    }

    protected void deleteFile() {
        Context viewContext = getContext();
        if (zmLogic != null && viewContext != null) {
            // Deletion runs only from the dialog's positive button. Cancel, or dismissing the
            // cancelable dialog, leaves the file alone. No dialog is shown without both a context
            // and the logic object.
            new ZmDialog.ZmAlertDialogBuilder(viewContext)
                    .setMessage(R.string.zm_msg_delete_attachment_773401)
                    .setTitle(R.string.zm_msg_delete_attachment_title_773401)
                    .setPositiveButton(R.string.zm_mm_lbl_delete_message_70196, (dialog, which) -> zmLogic.handleDeleteFile())
                    .setNegativeButton(R.string.zm_btn_cancel_160917, null)
                    .setCancelable(true).create()
                    .show();
        }
    }

    @Override
    public void reopenOnlineFileViewer() {
        if (zmLogic != null) {
            // The session-expiration action reaches here through the service and reloads the
            // viewer.
            zmLogic.reload2();
        }
    }

    private void bindFileViewerServiceIfNot(boolean forceBind) {
        IOnlineFileViewerService service = ServiceBridge.getInstance().getService(IOnlineFileViewerService.class);
        // With forceBind true, binding always happens when the service exists. With false, it
        // happens only when obtainCurrentFileViewerUi returns anything other than this, including
        // null after an unbind.
        if (service != null && (forceBind || this != service.obtainCurrentFileViewerUi())) {
            service.obtainAppBridgeActionHandler().bindAppFragment(this);
            service.registerOnlineFileViewerUi(this);
            Logger2.info(TAG, String.format("bindFileViewerServiceIfNot, forceBind = %s", forceBind));
        }
    }

    private void unbindFileViewerService() {
        IOnlineFileViewerService service = ServiceBridge.getInstance().getService(IOnlineFileViewerService.class);
        if (service != null) {
            // Undoes both halves of the bind in the same order: the fragment link on the handler
            // first, then the UI registration.
            service.obtainAppBridgeActionHandler().unBindAppFragment();
            service.unregisterOnlineFileViewerUi();
            Logger2.info(TAG, "unbindFileViewerService");
        }
    }

    /**
     * Most callbacks only log. Deletions, revokes and file-action status changes are forwarded to
     * the logic object.
     */
    private IZoomMessengerUIListener mMessengerListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void FT_DownloadByFileID_OnProgress(String fileID, String path, int type, int percent, int status) {
            Logger2.info(TAG, "FT_DownloadByFileID_OnProgress");
        }

        @Override
        public void FT_OnDownloadByFileIDTimeOut(String fileID, String path) {
            Logger2.info(TAG, "FT_OnDownloadByFileIDTimeOut");
        }

        @Override
        public void FT_OnDownloadByMsgIDTimeOut(String sessionId, String msgId, long timeStamp) {
            Logger2.info(TAG, "FT_OnDownloadByMsgIDTimeOut");
        }

        @Override
        public void FT_OnProgress(String sessionId, String threadId, long timeStamp, int type, long offset,
                                  long total) {
            Logger2.info(TAG, "FT_OnProgress");
        }

        @Override
        public void FT_OnSent(String sessionId, String msgId, long timeStamp, int errorCode) {
            Logger2.info(TAG, "FT_OnSent");
        }

        @Override
        public void Indicate_FileDownloaded(String downLoadFileUrl, String responseStr, int errorCode) {
            Logger2.info(TAG, "Indicate_FileDownloaded");
        }

        @Override
        public void Indicate_DownloadGIFFromGiphyResultIml(int errorCode, String responseStr, String statifiedUrl,
                                                           String threadId, String msgId, String fileName) {
            Logger2.info(TAG, "Indicate_DownloadGIFFromGiphyResultIml");
        }

        @Override
        public void Indicate_RenameFileResponse(int errorCode, String errorMsg, String fullName, String fileId) {
            Logger2.info(TAG, "Indicate_RenameFileResponse");
        }

        @Override
        public void Indicate_FileActionStatus(int actionType, String fileId, String xmppGuid, String sessionId,
                                              String messageId, String itemId) {
            Logger2.info(TAG, "Indicate_FileActionStatus fileId = %s, actionType=%s, sessionId=%s, msgId=%s", fileId, actionType, sessionId, messageId);
            // Forwards the file id and action type so the logic can react to status changes on the
            // viewed file.
            zmLogic.onFileStatusChanged(fileId, actionType);
        }

        @Override
        public void onConfirmFileDownloaded(String fileID, String destPath, long errorcode, int paramInt) {
            Logger2.info(TAG, "onConfirmFileDownloaded");
        }

        @Override
        public void Indicate_FileUnshared(String sessionId, String messageId, int eErrType) {
            Logger2.info(TAG, "Indicate_FileUnshared");
        }

        @Override
        public void Indicate_FileShared(String sessionId, String messageId, String threadId, String fileId,
                                        String filePath, int fileType) {
            Logger2.info(TAG, "Indicate_FileShared");
        }

        @Override
        public void Indicate_FileMessageDeleted(String msgID, String sessionID, MessengerInstance messengerInst) {
            Logger2.info(TAG, "Indicate_FileMessageDeleted");
            if (zmLogic != null) {
                // A file-message deletion and a plain message deletion take the same path, passing
                // message id and session id.
                zmLogic.onMessageDeleted(msgID, sessionID);
            }
        }

        @Override
        public void Indicate_MessageDeleted(String msgID, String sessionID, MessengerInstance messengerInst) {
            Logger2.info(TAG, "Indicate_MessageDeleted");
            if (zmLogic != null) {
                zmLogic.onMessageDeleted(msgID, sessionID);
            }
        }

        @Override
        public void onConnectReturn(int ret, MessengerInstance messengerInst) {
            Logger2.info(TAG, "onConnectReturn");
        }

        @Override
        public void Indicate_FileStatusUpdated(String serialId) {
            Logger2.info(TAG, "Indicate_FileStatusUpdated: %s", serialId);
        }

        @Override
        public void Indicate_RevokeMessageResult(String sessionId, String msgGUID, String msgId, String msgRevokeID, long errorcode,
                                                 long timeStamp, boolean isLastMessage, List<String> msgUsers, Bundle args,
                                                 MessengerInstance messengerInst) {
            Logger2.info(TAG, "Indicate_RevokeMessageResult");
            if (zmLogic != null) {
                // The revoke result passes msgGUID and msgId as the two arguments of
                // onMessageDeleted.
                zmLogic.onMessageDeleted(msgGUID, msgId);
            }
        }

        @Override
        public void onConfirm_MessageSent(String sessionId, String topMessageID, int errorCode) {
            Logger2.info(TAG, "onConfirm_MessageSent sessionId: %s, messageId=%s, result=%d", sessionId, topMessageID, errorCode);
        }
    };

    public void setAppContext(String appContext, String appID, String appVersion, String filename,
                                 String filePreviewUrl, String appOwner, long fileLength,
                                 String imPreUrl, String imPostUrl) {

        // Autosave is derived from the file name. For example, "a.pdf" gives true, while null or
        // empty gives false.
        boolean autosave = !StringUtils.isEmptyOrNull(filename);
        final ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // With no messenger, the context is neither synced nor stored, and only an error is
        // logged.
        if (zoomMessenger == null) {
            Logger2.error(TAG, "zoomMessenger is null, failed to set appContext");
            return;
        }

        // The flag after imPreUrl is the inverse of restricted mode, so it is false when
        // restricted mode is on. The other fixed value is 0L.
        ZMsgProtos.AppContext mAppContext = FileOwnerHelper.buildAppContext(appContext, appVersion, appOwner, filePreviewUrl, fileLength,
                imPreUrl, !getMessengerInst().isRestrictedMode(), autosave, 0L, imPostUrl);

        // File info is checked and synced first, then the same AppContext is stored in the
        // messenger's map for the document viewer.
        zoomMessenger.checkAndSyncFileInfoForDocView(mAppContext);
        zoomMessenger.setAppContextMapForOnlineDocumentViewer(mAppContext);
    }
}
