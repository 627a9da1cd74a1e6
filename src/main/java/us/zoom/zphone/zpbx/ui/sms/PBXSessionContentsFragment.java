/*
 * Shows the files or the images of one phone message session in a list and opens a chosen item in
 * a content viewer. show() hosts it either pushed into a tablet container dialog or in a
 * standalone activity; the session id and mode arrive as arguments, read in onCreateView. Session
 * id and mode then drive the list, the title and the handling of clicks. A message listener,
 * active from onStart to onStop, forwards download updates for this session to the list. A data
 * listener, active from onCreateView to onDestroyView, closes the screen when feature options
 * change in certain ways.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.utils.FileTypeUtils;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.api.IMainService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

/**
 * Serves as its own click listener for the retry text and as the callback the file list calls with
 * a chosen file id.
 */
public class PBXSessionContentsFragment extends ZMDialogFragment implements View.OnClickListener, SmsMarkCallback {

    public static final String ARG_SESSION_ID = "arg_session_id";
    public static final String ARG_FILE_MODE = "arg_file_mode";

    private static final int REQUEST_CODE_VIEWER = 1000;

    private static final String TAG = "PBXSessionContentsFragment";
    /**
     * Flag value passed to getFileTypeLabel when building the type label shown in the download
     * prompt.
     */
    private static final int MIME_FLAGS = 36;

    public static final int FILE_MODE_FILES = 0;
    public static final int FILE_MODE_IMAGES = 1;

    // contents view
    private ZMPrismDefaultTopBar topBar;
    private PBXContentFilesListView fileList;
    private TextView errorText;

    // params
    private String sessionId;
    /**
     * Holds FILE_MODE_FILES or FILE_MODE_IMAGES; any other value leaves the title and list view
     * mode unset.
     */
    private int fileMode;

    /**
     * Does nothing for an empty or null session id. The in-place push happens only on a tablet,
     * when shouldShow allows it, and when the caller's parent is a ZmContainerDialogFragment;
     * every other case falls through to SimpleActivity.show.
     */
    public static void show(@NonNull final Fragment fragment,
                               String sessionId,
                               int fileMode,
                               int requestCode) {

        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putInt(ARG_FILE_MODE, fileMode);

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())
                && ZMDialogFragment.shouldShow(fragment.getParentFragmentManager(), TAG, args)) {
            PBXSessionContentsFragment dialog = new PBXSessionContentsFragment();
            // The request code key is added to args only in the tablet branch, so the activity
            // path carries it only when that branch ran but found no container parent.
            args.putInt("fragment_result_request_code", requestCode);
            dialog.setArguments(args);
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof ZmContainerDialogFragment) {
                ZmContainerDialogFragment parent = (ZmContainerDialogFragment)parentFragment;
                parent.pushFragment(dialog);
                return;
            }
        }
        SimpleActivity.show(fragment, PBXSessionContentsFragment.class.getName(), args, requestCode, true, 1);
    }

    /**
     * Registered in onStart and removed in onStop, so download updates are not received while the
     * fragment is stopped.
     */
    private IPBXMessageEventSinkUI.PBXMessageEventListener messageEventListener = new IPBXMessageEventSinkUI.PBXMessageEventAdapter() {

        @Override
        public void onWebFileIndexUpdated(PhoneProtos.WebFileIndex fileIndex, int reason) {
            onFileIndexUpdated(fileIndex, reason);
        }
    };

    private IDataServiceListenerUI.IDataServiceListener dataListener = new IDataServiceListenerUI.EmptyIDataServiceListener() {

        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnPBXFeatureOptionsChanged(list);
            // A null or empty option list carries nothing to act on, so it is ignored.
            if (list == null || list.size() == 0) {
                return;
            }

            // Bit 45 closes the screen on its own and skips the remaining checks.
            if (PbxFeatureOptions.hasFeatureBit(list, 45)) {
                dismiss();
                return;
            }

            // Closes when bit 10 is set and isPbxFeature10NotSignedIn is false, or whenever SMS
            // notifications are not allowed, even if no bit matched.
            if ((PbxFeatureOptions.hasFeatureBit(list, 10)
                    && !PbxFeatureOptions.isPbxFeature10NotSignedIn()) || !SmsUtils.isSmsNotificationAllowed()) {
                dismiss();
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> optionBits) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, optionBits);

            // Failed update requests are ignored; only a successful result can close the screen.
            if (!success) {
                return;
            }

            if (PbxFeatureOptions.hasFeatureBit(optionBits, 45)) {
                dismiss();
                return;
            }

            if (!SmsUtils.isSmsNotificationAllowed()) {
                dismiss();
            }
        }
    };

    /**
     * Drops null indexes, indexes from other sessions, and events arriving before the list view
     * exists.
     */
    private void onFileIndexUpdated(PhoneProtos.WebFileIndex fileIndex, int reason) {
        if (fileIndex == null) {
            return;
        }
        if (!StringUtils.isSameString(fileIndex.getSessionId(), sessionId)) {
            return;
        }

        if (fileList == null) {
            return;
        }
        fileList.onFileTransferDownloaded(fileIndex, reason);
    }

    private void openContentViewer(String fileId, List<String> fileIdList) {
        PBXContentsViewerFragment.launch(this, sessionId, fileId, fileIdList, REQUEST_CODE_VIEWER);
    }

    /**
     * Walks file id to its PBXFile, then to the owning message id, then to that message, and wraps
     * it as an SmsItem. Returns null as soon as any step is missing or empty.
     */
    private SmsItem findMessageForFile(String fileId) {
        if (StringUtils.isEmptyOrNull(fileId) || StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }

        IPBXMessageDataAPI messageDataAPI = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (messageDataAPI == null) {
            return null;
        }

        IPBXMessageSession pbxSession = messageDataAPI.getSessionById(sessionId);
        if (pbxSession == null) {
            return null;
        }
        PhoneProtos.PBXFile pbxFile = pbxSession.getFileById(fileId);
        if (pbxFile == null) {
            return null;
        }

        String messageID = pbxFile.getMessageID();
        if (StringUtils.isEmptyOrNull(messageID)) {
            return null;
        }

        PhoneProtos.PBXMessage pbxMessage = pbxSession.getMessageById(messageID);
        if (pbxMessage == null) {
            return null;
        }

        return SmsItem.fromMessage(pbxMessage);
    }

    /**
     * Triggered by tapping the loading error text.
     */
    private void retryLoading() {
        fileList.loadContent(true);
    }

    @Override
    public void dismiss() {
        // Routes through finishFragment(true), so the screen closes the same way whether it is
        // hosted as a pushed dialog or in an activity.
        finishFragment(true);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v.getId() == R.id.txtLoadingError) {
            retryLoading();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_pbx_session_content, container, false);

        topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            // The alternate navigation action is applied only on tablets; phones keep the top bar
            // default.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismiss();
                }

                @Override
                public void onCancel() {
                    dismiss();
                }
            });
        }

        fileList = view.findViewById(R.id.listViewFiles);
        View emptyView = view.findViewById(R.id.panelEmptyView);
        fileList.setupEmptyView(emptyView);
        errorText = view.findViewById(R.id.txtLoadingError);
        // The error string holds markup, so it is parsed with Html.fromHtml before being shown.
        errorText.setText(Html.fromHtml(getString(R.string.zm_lbl_content_load_error)));
        errorText.setOnClickListener(this);
        // The arguments are read before setSessionId, so the list receives whatever session id
        // came in the bundle; without arguments it gets null.
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString(ARG_SESSION_ID);
            fileMode = args.getInt(ARG_FILE_MODE, FILE_MODE_FILES);
        }
        fileList.setSessionId(sessionId);
        fileList.setOnPbxContentFileClickListener(this);

        // Paired with removeListener in onDestroyView, so feature option changes can close the
        // screen only while its view exists.
        IDataServiceListenerUI.getInstance().addListener(dataListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IDataServiceListenerUI.getInstance().removeListener(dataListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list view mode is applied here, not in onCreateView, so it is re-applied on every
        // resume along with the title.
        updateTopBarTitle();
    }

    private void updateTopBarTitle() {
        // With no session id, neither the title nor the list view mode is set.
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        switch (fileMode) {
            case FILE_MODE_FILES:
                fileList.setViewMode(0);
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_mm_lbl_group_files));
                }
                break;
            case FILE_MODE_IMAGES:
                fileList.setViewMode(1);
                if (topBar != null) {
                    topBar.setTitle(getString(R.string.zm_mm_lbl_group_images));
                }
                break;
            default: break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CmmSIPMessageManager.getInstance().addMessageEventListener(messageEventListener);
    }

    @Override
    public void onStop() {
        // Removed before super.onStop so no download update reaches the list after the fragment
        // starts stopping.
        CmmSIPMessageManager.getInstance().removeMessageEventListener(messageEventListener);
        super.onStop();
    }

    @Override
    public boolean isMarkedAsUnread(String sessionId) {
        // This screen never reports a session as unread.
        return false;
    }

    @Override
    public void onMarkAsUnread(String fileId, List<String> fileIdList) {
        if (StringUtils.isEmptyOrNull(fileId) || CollectionUtils.isEmpty(fileIdList)) {
            return;
        }

        if (fileMode != FILE_MODE_FILES) {
            openContentViewer(fileId, fileIdList);
            return ;
        }

        SmsItem item = findMessageForFile(fileId);
        if (item == null) {
            return;
        }
        List<SmsFileItem> files = item.getOtherFiles();
        // The check uses the first attached file of the owning message, not a lookup of fileId
        // within its files.
        SmsFileItem fileItem = files.get(0);
        if (fileItem == null) {
            return;
        }
        // Files of this type, incoming files and files already fetched open without a download check
        if (FileTypeUtils.canOpenDirectly(fileItem.getFileType())
                || item.isIncomingFromOther()
                || fileItem.isDownloaded()
                || fileItem.isDownloading()) {
            openContentViewer(fileId, fileIdList);
        } else {
            // Stays 0 when the main service is unavailable, which leads to the "not supported"
            // dialog below.
            int ret = 0;

            PhoneProtos.PBXMessageContact messageContact = item.getFromContact();
            // Remains an empty string when the message has no sender contact or the contact has no
            // number.
            String zoomAddress = "";
            if (messageContact != null) {
                String number = messageContact.getPhoneNumber();
                if (!StringUtils.isEmptyOrNull(number)) {
                    // safeString is applied to the lookup result before it is passed to the
                    // service.
                    zoomAddress = ZMPhoneSearchHelper.getInstance().getZoomBuddyJidByNumber(number);
                    zoomAddress = StringUtils.safeString(zoomAddress);
                }
            }

            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                ret = mainService.isFileTypeAllowDownloadInPBX(fileItem.getFileExt(),
                        zoomAddress);
            }

            // The service result picks the branch. 0 shows the unsupported-format dialog, 2 asks
            // the user to confirm the download, and any other value opens the viewer directly.
            if (ret == 0) {
                SimpleMessageDialog.newInstance(R.string.zm_msg_file_format_not_support_downloading_msg_151901,
                        R.string.zm_msg_file_format_not_support_downloading_title_151901).show(
                        getFragmentManager(), SimpleMessageDialog.class.getName());
            } else if (ret == 2) {
                if (getActivity() == null) {
                    return;
                }

                if (!(getActivity() instanceof ZMActivity)) {
                    // A host activity that is not a ZMActivity is reported through ThrowUtils
                    // instead of being cast.
                    ThrowUtils.wrapAndThrow(
                            new ClassCastException("PBXSessionContentsFragment-> onPBXContentFileClick: "
                                    + getActivity()));
                    return;
                }
                ZMActivity activity = (ZMActivity) getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The file type label is built from the file name with MIME_FLAGS. It is shown in
                // the prompt together with the message's display name.
                String mime = ZmMimeTypeUtils.getFileTypeLabel(fileItem.getFileName(), MIME_FLAGS);
                ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
                builder.setMessage(
                                getString(
                                        R.string.zm_alert_download_file_message_174389,
                                        item.getDisplayName(),
                                        mime))
                        .setTitle(R.string.zm_alert_download_file_title_174389)
                        .setPositiveButton(R.string.zm_btn_download,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming opens the viewer, which handles the download
                                        // itself; cancelling only closes the prompt.
                                        openContentViewer(fileId, fileIdList);
                                    }
                                })
                        .setNegativeButton(R.string.zm_btn_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                        .create()
                        .show();

            } else {
                // Any result other than 0 or 2 opens the viewer with no prompt.
                openContentViewer(fileId, fileIdList);
            }
        }
    }
}
