/*
 * Shows a full-screen preview of one file attached to an SMS session, identified by the session,
 * file and web file ids passed as arguments. When the view is created it resolves the file,
 * chooses image mode or file mode, and starts a download if the file is not yet stored locally.
 * Transfer events from the SIP message manager reach the fragment through eventSink, which is
 * registered in onCreateView and removed in onDestroyView. Each handler ignores events for other
 * files and then refreshes or shows a failure state. refreshView resolves the file item again on
 * every call and passes it to showImageState or showFileState, which set visibility and load the
 * still image, gif or PDF. The context menu and the main button lead to saving the image to the
 * gallery, which goes through a storage permission round trip, or to opening the file in another
 * app; both are blocked with a dialog when copying is restricted.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.pdf.PDFView;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.ZMGifView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StatusBarUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.helper.StatusBarColorHelper;
import us.zoom.uicommon.interfaces.OnItemClickListener;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.uicommon.utils.FileSizeUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.prism.dialog.PrismAlertDialogBuilder;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.util.TextFileDrawable;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.SipMessageFileManager;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.util.SmsFileUtils;
import us.zoom.zphone.zpbx.ui.sms.util.SmsUtils;

/**
 * Full-screen preview shell for images, PDF files, and generic file placeholders.
 */
public class PBXContentPreviewFragment extends ZMDialogFragment implements View.OnClickListener {

    private static final String LOG_TAG = "PBXContentPreviewFragment";

    /**
     * Argument keys that launch writes into the Bundle and onCreateView reads back into sessionId,
     * fileId and webFileId.
     */
    public static final String ARG_FILE_ID = "arg_file_id";
    public static final String ARG_SESSION_ID = "arg_session_id";
    public static final String ARG_WEB_FILE_ID = "arg_web_file_id";

    /**
     * Pixel budget passed to BitmapUtils.decodeFile when a still image is decoded in
     * showImageState.
     */
    private static final int MAX_BITMAP_PIXELS = 1000000;
    /**
     * Duration of the slide-in and slide-out animations that toggleBars runs on the title and
     * bottom bars.
     */
    protected static final int ANIMATION_DURATION_MS = 200;

    /**
     * Passed to ZmPermissionUIUtils.checkStoragePermission, and the only request code that
     * onPermissionResult acts on.
     */
    private static final int PERMISSION_REQUEST_CODE = 3101;

    // launch parameters.
    private String sessionId;
    private String fileId;
    private String webFileId;

    // size of the previewed file
    private int totalSize;

    /**
     * Set by initFileProgress from the file type. It decides whether onFileTransferProgress and
     * autoDownload update the image progress widgets or the file ones, and whether
     * onActivityCreated styles the status bar. It stays false while the file cannot be resolved,
     * so progress then goes to the file widgets.
     */
    private boolean isImage;

    private View imageLayout;
    private View titleBar;
    private View bottomBar;
    private ImageButton closeButton;
    private ImageButton moreButton;
    private View placeHolderView;
    private TextView messageText;
    private ImageView thumbnailView;
    private TextView imageNameText;
    private TextView imageDescriptionText;
    private ImageButton backButton;
    private ImageButton moreOptionButton;
    private Button mainButton;
    private SubsamplingScaleImageView imageView;
    private ZMGifView gifView;
    private TextView titleText;
    private View imageProgressPanel;
    private TextView imageSpeedText;
    private ProgressBar imageProgressBar;
    private View fileLayout;
    private View fileProgressPanel;
    private ImageView fileTypeIcon;
    private TextView fileNameText;
    private TextView fileSpeedText;
    private ProgressBar fileProgressBar;

    private PDFView pdfView;

    /**
     * Holds the result of pdfView.openPdf. Once it is true, loadPdf returns early, so the repeated
     * refreshView calls on resume and on progress do not reopen the document.
     */
    private boolean pdfLoaded = false;
    /**
     * Its cancel and dismiss listeners set it back to null, so it is non-null only from
     * showProgressDialog until that dialog closes.
     */
    private ProgressDialog progressDialog;

    /**
     * Created when the field is initialised, so it posts to the looper of the thread that
     * constructs the fragment. saveToAlbum uses it to deliver the save result.
     */
    private Handler handler = new Handler();
    /**
     * Weak reference to the most recently shown context menu dialog, so this field alone does not
     * keep that dialog alive.
     */
    private WeakReference<SimpleContextMenuDialog> contextMenuRef;

    /**
     * Adapter that forwards five transfer callbacks to the fragment's own handlers. Each handler
     * first drops events whose index is null or whose file id differs from fileId.
     */
    private IPBXMessageEventSinkUI.PBXMessageEventListener eventSink = new IPBXMessageEventSinkUI.PBXMessageEventAdapter() {
        @Override
        public void onFileTransferProgress(PhoneProtos.WebFileIndex webFileIndex, int ratio, int completeSize, int bitPerSecond) {
            PBXContentPreviewFragment.this.onFileTransferProgress(webFileIndex, ratio, completeSize, bitPerSecond);
        }

        @Override
        public void onFileTransferUploadTimeout(PhoneProtos.WebFileIndex webFileIndex) {
            PBXContentPreviewFragment.this.onUploadTimedOut(webFileIndex);
        }

        @Override
        public void onFileTransferUploaded(PhoneProtos.WebFileIndex webFileIndex, int error) {
            PBXContentPreviewFragment.this.onUploaded(webFileIndex, error);
        }

        @Override
        public void onFileTransferDownloaded(PhoneProtos.WebFileIndex webFileIndex, int error) {
            PBXContentPreviewFragment.this.onDownloaded(webFileIndex, error);
        }

        @Override
        public void onFileDownloadTimeout(PhoneProtos.WebFileIndex webFileIndex) {
            // A download timeout goes to showUploadFailed. That method shows the failure
            // placeholder directly instead of recomputing the view from the file item.
            PBXContentPreviewFragment.this.showUploadFailed(webFileIndex);
        }
    };

    /**
     * Filters by file id, logs the session, message and web file ids, and then lets refreshView
     * read the new state from the file item. The event's own contents do not drive the UI.
     */
    public void onUploadTimedOut(PhoneProtos.WebFileIndex webFileIndex) {
        if (webFileIndex == null || !StringUtils.isSameString(webFileIndex.getFileId(), fileId)) {
            return;
        }
        Logger2.log(LOG_TAG,
                "OnFileTransferUploadTimeout,[sessionID:%s][messageID:%s][webFileID:%s]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid());
        refreshView();
    }

    /**
     * The error code is only logged. refreshView works out whether the download succeeded from the
     * file item's state.
     */
    private void onDownloaded(PhoneProtos.WebFileIndex webFileIndex, int error) {
        if (webFileIndex == null || !StringUtils.isSameString(webFileIndex.getFileId(), fileId)) {
            return;
        }
        Logger2.log(LOG_TAG,
                "OnFileTransferDownloaded,[sessionID:%s][messageID:%s][webFileID:%s][result:%d]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid(), error);
        refreshView();
    }

    /**
     * Unlike the other handlers, this does not call refreshView. It puts the failure placeholder
     * on screen through showFailedState.
     */
    private void showUploadFailed(PhoneProtos.WebFileIndex webFileIndex) {
        if (webFileIndex == null || !StringUtils.isSameString(webFileIndex.getFileId(), fileId)) {
            return;
        }
        Logger2.log(LOG_TAG,
                "OnFileTransferUploadTimeout,[sessionID:%s][messageID:%s][webFileID:%s]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid());
        showFailedState();
    }

    /**
     * Same pattern as onDownloaded: filter, log the result code, then refresh from the file item.
     */
    public void onUploaded(PhoneProtos.WebFileIndex webFileIndex, int error) {
        if (webFileIndex == null || !StringUtils.isSameString(webFileIndex.getFileId(), fileId)) {
            return;
        }
        Logger2.log(LOG_TAG,
                "OnFileTransferUploaded,[sessionID:%s][messageID:%s][webFileID:%s][result:%d]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid(), error);
        refreshView();
    }

    /**
     * Builds the progress text from three values passed through FileSizeUtils.formatFileSize: the
     * finished size, totalSize and speed. totalSize is whatever the last showImageState or
     * showFileState stored, so before the first refresh it formats as zero. ratio is written
     * straight into the progress bar.
     */
    public void onFileTransferProgress(PhoneProtos.WebFileIndex webFileIndex, int ratio,
                                       int finishSize, int speed) {
        if (webFileIndex == null || !StringUtils.isSameString(webFileIndex.getFileId(), fileId)) {
            return;
        }
        Logger2.log(LOG_TAG,
                "OnFileTransferProgress,[sessionID:%s][messageID:%s][webFileID:%s][fileID:%s][ratio:%d][completeSize:%d][bitPerSecond:%d]",
                webFileIndex.getSessionId(), webFileIndex.getMsgId(), webFileIndex.getWebFileid(), webFileIndex.getFileId(), ratio, finishSize, speed);
        String finishStr = FileSizeUtils.formatFileSize(getActivity(), finishSize);
        String sizeStr = FileSizeUtils.formatFileSize(getActivity(), totalSize);
        String speedStr = FileSizeUtils.formatFileSize(getActivity(), speed);
        // isImage picks which pair of speed text and progress bar receives the update. Only that
        // pair is made visible.
        if (isImage) {
            imageSpeedText.setText(getString(R.string.zm_lbl_translate_speed, finishStr, sizeStr, speedStr));
            imageSpeedText.setVisibility(View.VISIBLE);
            imageProgressBar.setProgress(ratio);
            imageProgressBar.setVisibility(View.VISIBLE);
        } else {
            fileSpeedText.setText(getString(R.string.zm_lbl_translate_speed, finishStr, sizeStr, speedStr));
            fileSpeedText.setVisibility(View.VISIBLE);
            fileProgressBar.setProgress(ratio);
            fileProgressBar.setVisibility(View.VISIBLE);
        }
        // The refresh keeps the bars visible while the item reports downloading. It hides them
        // again once the item is downloaded.
        refreshView();
    }

    /**
     * Shows a simple alert with the given title, message and button labels. It returns without
     * showing anything when the fragment is not added or has no activity.
     */
    private void showDialog(String title, String message, String positiveText, String negativeText,
                            String callbackMethod, int code) {
        if (!isAdded()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        PrismAlertDialogBuilder preDlgBuilder = new PrismAlertDialogBuilder(activity);
        preDlgBuilder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                }).setNegativeButton(negativeText, null);
        preDlgBuilder.show();
    }

    @Override
    public void dismiss() {
        // Dismissal is routed through finishFragment(true). closeSelf, used by the close and back
        // buttons, also ends up here.
        finishFragment(true);
    }

    /**
     * Reached from the event task that onRequestPermissionsResult posts. It checks the storage
     * permission again instead of reading grantResults, then either starts the save or shows the
     * failure toast. Other request codes are ignored.
     */
    public void onPermissionResult(int requestCode, @NonNull String[] permissions,
                                   @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (ZmPermissionUIUtils.hasStoragePermission((Fragment) this)) {
                saveToAlbum();
            } else {
                showSaveResult(false);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only file mode gets the status bar styling: light icons unless the system is in night
        // mode, on a white bar, respecting any locked status bar colour. isImage is already set
        // here because onViewCreated, which calls initFileProgress, runs before onActivityCreated.
        if (!isImage) {
            StatusBarUtils.applyStatusBarStyle(getActivity(), !UiUtils.isSystemNightMode(), R.color.zm_white, StatusBarColorHelper.isStatusBarColorLocked(getActivity()));
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. titleBar and placeHolderView are also registered in
        // onCreateView, but they match none of these branches.
        if (v == closeButton || v == backButton) {
            closeSelf();
        } else if (v == imageView) {
            toggleBars();
        } else if (v == imageLayout) {
            onToggleToolbar();
        } else if (v == mainButton) {
            handleMainButton();
        } else if (v == moreButton || v == moreOptionButton) {
            showContextMenu();
        }
    }

    private void closeSelf() {
        dismiss();
    }

    /**
     * Chooses the action by comparing the button's current label with the two strings that
     * showFileState writes into it. The Download label needs a network check before autoDownload
     * runs; the open-with label opens the file in another app. Any other label does nothing.
     */
    private void handleMainButton() {
        if (mainButton == null) {
            return;
        }
        String text = mainButton.getText().toString();
        if (StringUtils.isSameString(getString(R.string.zm_btn_download), text)) {
            if (!checkNetwork()) {
                return;
            }
            autoDownload();
        } else if (StringUtils.isSameString(getString(R.string.zm_btn_open_with_app_617960), text)) {
            openWithApp();
        }
    }

    /**
     * When no network is available it shows a long toast and returns false, so the caller stops.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ZmToast.show(R.string.zm_mm_msg_network_unavailable, Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * Builds the menu for the current file. It shows nothing when there is no activity, no
     * resolvable file, an empty item list or no fragment manager.
     */
    private void showContextMenu() {
        if (getActivity() == null) {
            return;
        }
        SmsFileItem fileItem = currentFile();
        if (fileItem == null) {
            return;
        }
        ContextMenuAdapter contextMenuAdapter = new ContextMenuAdapter(getContext()) {
            @Override
            protected String getIconPath(Object item) {
                // The adapter gets its item icon paths through ChatAppHelper, using the
                // MessengerModule instance.
                return ChatAppHelper.getIconPath(MessengerModule.getInstance(), item);
            }
        };
        List<ContextMenuItem> menuItemList = buildMenuItems(fileItem);
        if (CollectionUtils.isEmpty(menuItemList)) {
            return;
        }
        contextMenuAdapter.addAll(menuItemList);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        BaseContextMenuDialog dialog = SimpleContextMenuDialog.builder(getActivity())
                .setAdapter(contextMenuAdapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // The clicked item is looked up by position in the same adapter that was
                        // filled from buildMenuItems.
                        ContextMenuItem menuItem = (ContextMenuItem) contextMenuAdapter.getItem(position);
                        if (menuItem == null) {
                            return;
                        }
                        onContextMenuItem(menuItem);
                    }
                }).build();

        dialog.showDialog(fragmentManager);
        // Only a weak reference is kept to the shown dialog.
        contextMenuRef = new WeakReference<>((SimpleContextMenuDialog) dialog);
    }

    private void onContextMenuItem(ContextMenuItem menuItem) {
        // Dispatches on the action id that ContextMenuItem stores, not on the label text.
        if (menuItem.getAction() == ContextMenuItem.ACTION_SAVE_IMAGE) {
            checkSavePermission();
        } else if (menuItem.getAction() == ContextMenuItem.ACTION_OPEN_WITH) {
            openWithApp();
        }
    }

    /**
     * Two branches add items. An image whose local file exists and passes BitmapUtil.isValidImage
     * gets save and open-with. A downloaded file whose name ends in .pdf, and that ZmMimeTypeUtils
     * says can be opened, gets open-with. Any other file yields an empty list, which hides the
     * more buttons in both states.
     */
    private List<ContextMenuItem> buildMenuItems(SmsFileItem fileItem) {
        List<ContextMenuItem> items = new ArrayList<>();
        String path = fileItem.getLocalPath();
        if (FileTypeUtils.isImage(fileItem.getFileType())
                && !StringUtils.isEmptyOrNull(path)
                && new File(path).exists()
                && BitmapUtil.isValidImage(path)) {
            items.add(new ContextMenuItem(getString(R.string.zm_mm_btn_save_image), ContextMenuItem.ACTION_SAVE_IMAGE));
            items.add(new ContextMenuItem(getString(R.string.zm_btn_open_with_app_617960), ContextMenuItem.ACTION_OPEN_WITH));
        }
        if (isPdf(fileItem.getFileName()) && fileItem.isDownloaded() && ZmMimeTypeUtils.canOpenFile(getActivity(), new File(path))) {
            items.add(new ContextMenuItem(getString(R.string.zm_btn_open_with_app_617960), ContextMenuItem.ACTION_OPEN_WITH));
        }
        return items;
    }

    private void openWithApp() {
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // When copying is restricted, the restriction dialog replaces the open action and nothing
        // is launched.
        if (SmsUtils.isCopyRestricted()) {
            showDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok),
                    null,
                    "onSelectContextMenuItemCopy", -1);
            return;
        }
        SmsFileItem fileItem = currentFile();
        if (fileItem == null) {
            return;
        }
        // The MIME info comes from the file name. Info with fileType 7 is opened through
        // openMediaFile and any other type through openFile.
        ZmMimeTypeUtils.MimeTypeInfo info = ZmMimeTypeUtils.getMimeTypeInfo(fileItem.getFileName());
        if (info == null || (info.fileType == 7 ?
                !ZmMimeTypeUtils.openMediaFile(getActivity(), new File(fileItem.getLocalPath()), true) :
                !ZmMimeTypeUtils.openFile(getActivity(), new File(fileItem.getLocalPath())))) {
            // The not-supported alert is shown when the name has no MIME info or the chosen open
            // call returns false.
            new ZmDialog.ZmAlertDialogBuilder(getActivity())
                    .setMessage(R.string.zm_lbl_system_not_support_preview)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
        }
    }

    private void checkSavePermission() {
        if (!isAdded()) {
            return;
        }
        // The same copy-restriction dialog as in openWithApp stops the save before any permission
        // is requested.
        if (SmsUtils.isCopyRestricted()) {
            showDialog(getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_title_894328),
                    getString(R.string.zm_sip_restrictions_not_allow_sms_copy_dialog_content_894328),
                    getString(R.string.zm_btn_ok),
                    null,
                    "onSelectContextMenuItemCopy", -1);
            return;
        }
        // A true result starts the save at once. Otherwise the save waits for onPermissionResult
        // with PERMISSION_REQUEST_CODE.
        if (ZmPermissionUIUtils.checkStoragePermission(this, PERMISSION_REQUEST_CODE)) {
            saveToAlbum();
        }
    }

    private void saveToAlbum() {
        // Hands the three ids to SmsFileUtils.saveToGallery. The progress dialog opens on the
        // start callback, which is not posted, so it runs on whatever thread calls it.
        SmsFileUtils.saveToGallery(getContext(), sessionId, fileId, webFileId, false, new SmsFileUtils.SaveCallback() {
            @Override
            public void onSaveStarted(String sessionId, String fileId) {
                showProgressDialog();
            }

            @Override
            public void onSaveResult(String sessionId, String fileId, boolean success) {
                // The result is posted through handler, so dismissing the dialog and showing the
                // toast happen on the handler's looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showSaveResult(success);
                    }
                });
            }
        });
    }

    /**
     * Packs the three ids under the ARG_ keys and opens this fragment inside SimpleActivity with
     * request code 0.
     */
    public static void launch(Fragment startFragment, String sessionId, String fileId, String webFileId) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putString(ARG_FILE_ID, fileId);
        args.putString(ARG_WEB_FILE_ID, webFileId);
        SimpleActivity.show(startFragment, PBXContentPreviewFragment.class.getName(), args, 0);
    }

    private void onToggleToolbar() {
        toggleBars();
    }

    /**
     * Only titleBar's visibility decides the direction, and both bars always move together. To
     * show them, both are made visible and slide in from one bar height beyond their edges: the
     * title bar from minus its height, the bottom bar from plus its height. For example, a 56px
     * title bar moves from y -56 to 0.
     */
    private void toggleBars() {
        Animation anim;
        Animation bottomBarAnim;
        if (titleBar.getVisibility() != View.VISIBLE) {
            titleBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            anim = new TranslateAnimation(0, 0, -titleBar.getHeight(), 0);
            bottomBarAnim = new TranslateAnimation(0, 0, bottomBar.getHeight(), 0);
        } else {
            // To hide them, both slide out by their own heights. They are set to INVISIBLE only
            // when the animation ends, so they stay on screen while moving and keep their layout
            // space afterwards.
            anim = new TranslateAnimation(0, 0, 0, -titleBar.getHeight());
            bottomBarAnim = new TranslateAnimation(0, 0, 0, bottomBar.getHeight());

            Animation.AnimationListener l = new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The same listener is attached to both animations, so this can run twice.
                    // Setting INVISIBLE a second time changes nothing.
                    titleBar.setVisibility(View.INVISIBLE);
                    bottomBar.setVisibility(View.INVISIBLE);
                }
            };

            anim.setAnimationListener(l);
            bottomBarAnim.setAnimationListener(l);
        }
        // Each animation gets its own decelerate interpolator and the shared duration before it
        // starts.
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(ANIMATION_DURATION_MS);
        titleBar.startAnimation(anim);

        bottomBarAnim.setInterpolator(new DecelerateInterpolator());
        bottomBarAnim.setDuration(ANIMATION_DURATION_MS);
        bottomBar.startAnimation(bottomBarAnim);
    }

    private void showSaveResult(boolean result) {
        // The progress dialog is dismissed before the attachment check, so it closes even when no
        // toast can be shown.
        dismissProgress();
        if (getActivity() == null) {
            return;
        }
        if (result) {
            ZmToast.show(R.string.zm_mm_msg_saved_to_album, Toast.LENGTH_SHORT);
        } else {
            ZmToast.show(R.string.zm_mm_msg_saved_to_album_failed_102727, Toast.LENGTH_SHORT);
        }
    }

    private void showProgressDialog() {
        final Context context = getActivity();
        if (context == null) {
            return;
        }
        // Any earlier dialog is closed first, so at most one progress dialog is tracked.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage(context.getString(R.string.zm_msg_waiting));
        progressDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the dialog but a touch outside cannot. Either way of closing clears the
        // field through the listeners below.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                progressDialog = null;
            }
        });
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                progressDialog = null;
            }
        });
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog == null) {
            return;
        }
        // Exceptions from dismiss are swallowed. On success the dismiss listener clears
        // progressDialog.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids are read from the arguments before any view work. Without arguments they stay
        // null, and currentFile is then given null ids.
        View view = inflater.inflate(R.layout.zm_pbx_content_preview, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            fileId = bundle.getString(ARG_FILE_ID);
            sessionId = bundle.getString(ARG_SESSION_ID);
            webFileId = bundle.getString(ARG_WEB_FILE_ID);
        }

        imageLayout = view.findViewById(R.id.imageLayout);
        titleBar = view.findViewById(R.id.imgLayoutTitleBar);
        imageNameText = view.findViewById(R.id.txtImgName);
        imageDescriptionText = view.findViewById(R.id.txtImgDes);
        bottomBar = view.findViewById(R.id.imgLayoutBottomBar);
        gifView = view.findViewById(R.id.imgGifView);
        imageView = view.findViewById(R.id.imageview);
        closeButton = view.findViewById(R.id.btnCloseForImage);
        moreButton = view.findViewById(R.id.btnMoreForImage);
        placeHolderView = view.findViewById(R.id.viewPlaceHolder);
        messageText = view.findViewById(R.id.txtMessage);
        imageProgressPanel = view.findViewById(R.id.imageProgressPanel);
        thumbnailView = view.findViewById(R.id.imgThumbnail);
        imageSpeedText = view.findViewById(R.id.imgTranslateSpeed);
        imageProgressBar = view.findViewById(R.id.imgProgressBar);

        pdfView = view.findViewById(R.id.pdfView);
        fileLayout = view.findViewById(R.id.fileLayout);
        fileProgressPanel = view.findViewById(R.id.panelFileProgress);
        fileTypeIcon = view.findViewById(R.id.fileTypeIcon);
        fileNameText = view.findViewById(R.id.fileName);
        fileSpeedText = view.findViewById(R.id.txtFileTranslateSpeed);
        fileProgressBar = view.findViewById(R.id.fileProgressBar);
        backButton = view.findViewById(R.id.btnBack);
        moreOptionButton = view.findViewById(R.id.btnMoreOption);
        mainButton = view.findViewById(R.id.btnMain);
        titleText = view.findViewById(R.id.txtTitle);

        // Tapping the PDF toggles the bars, just as tapping the image does through onClick.
        pdfView.setEnableClickAutoHideSeekBar(true);
        pdfView.setListener(new PDFView.Listener() {
            @Override
            public void onPDFViewClicked() {
                toggleBars();
            }

            @Override
            public void onPDFViewPageChanged() {

            }
        });
        imageView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        titleBar.setOnClickListener(this);
        placeHolderView.setOnClickListener(this);
        mainButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreOptionButton.setOnClickListener(this);
        imageLayout.setOnClickListener(this);

        // Registered here and removed in onDestroyView, so transfer events reach only a fragment
        // whose views exist.
        CmmSIPMessageManager.getInstance().addMessageEventListener(eventSink);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // PDF resources are released before the event listener is removed.
        pdfView.release();
        CmmSIPMessageManager.getInstance().removeMessageEventListener(eventSink);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Handling is deferred to an event task that runs against the fragment as its target. When
        // there is no task manager the result is dropped.
        EventTaskManager taskManager = getEventTaskManager();
        if (taskManager != null) {
            taskManager.postActionAsyncAlways(new EventTask("MMContentFileViewerFragmentPermissionResult") {
                @Override
                public void run(@NonNull EventTarget target) {
                    // The task can be delivered to another target, so anything that is not this
                    // fragment type is skipped.
                    if (!(target instanceof PBXContentPreviewFragment)) {
                        return;
                    }
                    ((PBXContentPreviewFragment) target).onPermissionResult(requestCode, permissions, grantResults);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The seek bar's bottom padding is 40dp converted to pixels for the activity.
        pdfView.setSeekBarBottomPadding(UiUtils.dpToPxWithContext(getActivity(), 40.0f));
        // Refreshing on every resume shows transfer changes that happened while the fragment was
        // paused.
        refreshView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initFileProgress must run first because autoDownload reads isImage to decide which
        // progress widgets to show.
        initFileProgress();
        autoDownload();
    }

    /**
     * Sets isImage. For non-image files it fills the progress text with zero finished bytes, the
     * current totalSize (zero until the first refresh) and a literal "0" speed. It also sets the
     * file name, a zero progress bar and an icon chosen from the file extension.
     */
    private void initFileProgress() {
        SmsFileItem fileItem = currentFile();
        if (fileItem == null) {
            return;
        }
        isImage = FileTypeUtils.isImage(fileItem.getFileType());
        if (!isImage) {
            fileSpeedText.setText(getResources().getString(R.string.zm_lbl_translate_speed,
                    FileSizeUtils.formatFileSize(getContext(), 0),
                    FileSizeUtils.formatFileSize(getContext(), totalSize),
                    "0"));
            fileNameText.setText(fileItem.getFileName());
            fileProgressBar.setProgress(0);
            String iconTypeString = FileUtils.getFileExtension(fileItem.getFileName());
            fileTypeIcon.setImageResource(us.zoom.uicommon.utils.FileTypeUtils.getIconForExtension(iconTypeString));
        }
    }

    private void autoDownload() {
        SmsFileItem fileItem = currentFile();
        if (fileItem == null) {
            return;
        }
        // The error placeholder is hidden before the early return, so a retry from the Download
        // button always clears it.
        placeHolderView.setVisibility(View.GONE);
        // Nothing is requested when a download is already running or a finished download's local
        // file still exists. A downloaded item whose file was deleted is fetched again.
        if (fileItem.isDownloading() || (fileItem.isDownloaded() && new File(fileItem.getLocalPath()).exists())) {
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
        // Without a live session the download goes through a DownloadRequest built from the ids.
        // With a session the file item is queued directly, with the session extension's id or
        // null.
        if (session == null) {
            SipMessageFileManager.DownloadRequest request = new SipMessageFileManager.DownloadRequest(sessionId, fileId, webFileId, false, true);
            SipMessageFileManager.getInstance().requestDownloads(request);
        } else {
            PhoneProtos.PBXExtension ext = session.getExtension();
            SipMessageFileManager.getInstance().queueDownload(fileItem, false, true, ext == null ? null : ext.getId());
        }
        // The progress widgets are made visible right away so they show before the first progress
        // event arrives.
        if (isImage) {
            imageSpeedText.setVisibility(View.VISIBLE);
            imageProgressBar.setVisibility(View.VISIBLE);
        } else {
            fileSpeedText.setVisibility(View.VISIBLE);
            fileProgressBar.setVisibility(View.VISIBLE);
        }
        Logger2.log(LOG_TAG, "autoDownloadIfNeeded, [fileID : %s][sessionID : %s]", fileId, sessionId);
    }

    private void refreshView() {
        // The file item is resolved again on every call. When it cannot be resolved, the view is
        // left as it is.
        SmsFileItem fileItem = currentFile();
        if (fileItem == null) {
            return;
        }
        // 是否图片
        if (FileTypeUtils.isImage(fileItem.getFileType())) {
            showImageState(fileItem);
        } else {
            showFileState(fileItem);
        }
    }

    private void showImageState(SmsFileItem fileItem) {
        // Image mode shows the image layout and hides the file layout. The progress widgets follow
        // the item's downloading or downloaded flag and are left unchanged in any other state.
        imageLayout.setVisibility(View.VISIBLE);
        fileLayout.setVisibility(View.GONE);
        if (fileItem.isDownloading()) {
            imageSpeedText.setVisibility(View.VISIBLE);
            imageProgressBar.setVisibility(View.VISIBLE);
        } else if (fileItem.isDownloaded()) {
            imageSpeedText.setVisibility(View.GONE);
            imageProgressBar.setVisibility(View.GONE);
        }
        // The more button is visible only when buildMenuItems would give the menu at least one
        // item.
        if (CollectionUtils.isEmpty(buildMenuItems(fileItem))) {
            moreButton.setVisibility(View.GONE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
        }
        IPBXMessageDataAPI dataAPI = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        // Without the data API, the name, size, thumbnail, image content and error placeholder are
        // not updated.
        if (dataAPI == null) {
            return;
        }
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        // When the message is found, the caption is the sender name from SmsItem; otherwise it is
        // the file name. In both cases ", " and formatTime's result follow.
        PhoneProtos.PBXMessage message = session == null ? null : session.getMessageById(fileItem.getMessageId());
        if (message == null) {
            String timeStr = formatTime(fileItem.getTimeStamp());
            imageNameText.setText(fileItem.getFileName() + ", " + timeStr);
        } else {
            String timeStr = formatTime(fileItem.getTimeStamp());
            SmsItem smsItem = SmsItem.fromMessage(message);
            imageNameText.setText(smsItem.getDisplayName() + ", " + timeStr);
        }
        imageDescriptionText.setText(FileSizeUtils.formatFileSize(getActivity(), fileItem.getFileSize()));
        // A readable preview file becomes the thumbnail through TextFileDrawable. Otherwise the
        // thumbnail is an icon chosen from the file name.
        if (!StringUtils.isEmptyOrNull(fileItem.getPicturePreviewPath()) && new File(fileItem.getPicturePreviewPath()).exists()) {
            thumbnailView.setImageDrawable(new TextFileDrawable(fileItem.getPicturePreviewPath()));
        } else {
            thumbnailView.setImageResource(us.zoom.uicommon.utils.FileTypeUtils.getFileIconForPath(fileItem.getFileName()));
        }
        // Storing the size here gives later progress text its real total.
        totalSize = fileItem.getFileSize();
        int type = fileItem.getFileType();
        if (FileTypeUtils.isImage(type)) {
            // types 4 and 1 are still images, every other image type is shown as a gif
            if (type != 4 && type != 1) {
                imageView.setVisibility(View.GONE);
                // The gif view is shown only when the local file exists; until then the progress
                // panel is shown. The gif source is set either way.
                if (!StringUtils.isEmptyOrNull(fileItem.getLocalPath()) && new File(fileItem.getLocalPath()).exists()) {
                    gifView.setVisibility(View.VISIBLE);
                    imageProgressPanel.setVisibility(View.GONE);
                } else {
                    gifView.setVisibility(View.GONE);
                    imageProgressPanel.setVisibility(View.VISIBLE);
                }
                gifView.setGifResourse(fileItem.getLocalPath());
            } else {
                gifView.setVisibility(View.GONE);
                // A still image missing its local file shows the progress panel and hides the main
                // button.
                if (!StringUtils.isEmptyOrNull(fileItem.getLocalPath()) && new File(fileItem.getLocalPath()).exists()) {
                    imageView.setVisibility(View.VISIBLE);
                    imageProgressPanel.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.GONE);
                    imageProgressPanel.setVisibility(View.VISIBLE);
                    mainButton.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmptyOrNull(fileItem.getLocalPath())) {
                    // Decoding is capped at MAX_BITMAP_PIXELS. If it returns null, the image view
                    // keeps its previous content and the orientation is left unchanged.
                    Bitmap bitmap = BitmapUtils.decodeFile(fileItem.getLocalPath(), MAX_BITMAP_PIXELS, false, false);
                    if (bitmap != null) {
                        imageView.setImage(ImageSource.bitmap(bitmap));
                        // The activity follows the sensor orientation only once a still image has
                        // been decoded and set.
                        enableSensorOrientation();
                    }
                }
            }
        }

        int state = fileItem.getTransferState();
        // The error layout is used for state 11, or when there is no network and the state is not
        // 13. For example, being offline with state 13 keeps the placeholder hidden.
        boolean needErrorLayout = (state == 11)
                || (!NetworkUtils.isNetworkAvailable(getActivity()) && state != 13);
        if (needErrorLayout) {
            placeHolderView.setVisibility(View.VISIBLE);
            messageText.setText(FileTypeUtils.isImage(fileItem.getFileType()) ? R.string.zm_mm_msg_download_image_failed : R.string.zm_mm_msg_download_other_failed);
            // The image progress widgets become INVISIBLE rather than GONE while the failure
            // message is shown.
            imageSpeedText.setVisibility(View.INVISIBLE);
            imageProgressBar.setVisibility(View.INVISIBLE);
        } else {
            placeHolderView.setVisibility(View.GONE);
        }
    }

    private void showFileState(SmsFileItem fileItem) {
        // File mode shows the file layout. The progress widgets are hidden only once the item is
        // downloaded; in other states they keep whatever visibility they had.
        imageLayout.setVisibility(View.GONE);
        fileLayout.setVisibility(View.VISIBLE);
        if (fileItem.isDownloaded()) {
            fileSpeedText.setVisibility(View.INVISIBLE);
            fileProgressBar.setVisibility(View.INVISIBLE);
        }
        // The more option button follows the same rule as the more button in image mode: it is
        // visible only when the menu has items.
        if (CollectionUtils.isEmpty(buildMenuItems(fileItem))) {
            moreOptionButton.setVisibility(View.GONE);
        } else {
            moreOptionButton.setVisibility(View.VISIBLE);
        }
        IPBXMessageDataAPI dataAPI = CmmSIPMessageManager.getInstance().getMessageDataAPI();
        if (dataAPI == null) {
            return;
        }
        // The session lookup's result is discarded. Only the null check of the data API above
        // gates the rest.
        dataAPI.getSessionById(sessionId);
        totalSize = fileItem.getFileSize();
        if (!FileTypeUtils.isImage(fileItem.getFileType())) {
            // A downloaded PDF with a local path is opened in pdfView. The title shows the file
            // name, and the main button and progress panel are hidden.
            if (fileItem.isDownloaded() && isPdf(fileItem.getFileName()) && !StringUtils.isEmptyOrNull(fileItem.getLocalPath())) {
                loadPdf(fileItem.getLocalPath());
                pdfView.setVisibility(View.VISIBLE);
                mainButton.setVisibility(View.INVISIBLE);
                titleText.setText(fileItem.getFileName());
                titleText.setVisibility(View.VISIBLE);
                fileProgressPanel.setVisibility(View.GONE);
            } else {
                pdfView.setVisibility(View.GONE);
                // Other downloaded files offer the open-with label, which handleMainButton maps to
                // openWithApp. Files not yet downloaded keep the button invisible.
                if (fileItem.isDownloaded()) {
                    mainButton.setText(R.string.zm_btn_open_with_app_617960);
                    mainButton.setVisibility(View.VISIBLE);
                } else {
                    mainButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        int state = fileItem.getTransferState();
        boolean needErrorLayout = (state == 11)
                || (!NetworkUtils.isNetworkAvailable(getActivity()) && state != 13);
        // The error condition overrides the earlier label with Download, which handleMainButton
        // maps to a network check and then autoDownload.
        if (needErrorLayout) {
            mainButton.setText(R.string.zm_btn_download);
            mainButton.setVisibility(View.VISIBLE);
        }
    }

    private void loadPdf(String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return;
        }
        // Once a PDF has opened, later refreshes skip it. A failed open leaves pdfLoaded false, so
        // the next refresh tries again.
        if (pdfLoaded) {
            return;
        }
        try {
            // An exception from openPdf is logged and leaves pdfLoaded unchanged.
            pdfLoaded = pdfView.openPdf(path, null);
        } catch (Exception e) {
            Logger2.log(LOG_TAG, "loadPDF failed!", e);
        }
    }

    /**
     * The time uses the display locale's hour:minute with AM/PM. When daysBetween returns 0 the
     * "today" format is used; otherwise the abbreviated month and day are placed before the time.
     */
    private String formatTime(long ms) {
        // For example, a timestamp at 15:05 today gives "3:05 PM" in an English display locale,
        // placed into the today string. A timestamp on another day adds the "MMM d" date in front
        // of the time.
        int daysDiff = DateTimeUtils.daysBetween(ms, System.currentTimeMillis());
        DateFormat df0 = new SimpleDateFormat("h:mm a", LocaleRegionUtils.getDisplayLocale());
        Date date = new Date(ms);
        String timeStr = df0.format(date);
        if (daysDiff == 0) {
            return getString(R.string.zm_lbl_content_time_today_format, timeStr);
        }
        DateFormat df1 = new SimpleDateFormat("MMM d", LocaleRegionUtils.getDisplayLocale());
        String dateStr = df1.format(date);
        return getString(R.string.zm_lbl_content_time_other_day_format, dateStr, timeStr);
    }

    private boolean isPdf(String name) {
        if (!StringUtils.isEmptyOrNull(name)) {
            // The name is lower-cased with the display locale before the suffix check, so
            // "Scan.PDF" counts as a PDF. Null or empty names return false.
            return name.toLowerCase(LocaleRegionUtils.getDisplayLocale()).endsWith(".pdf");
        }
        return false;
    }

    private SmsFileItem currentFile() {
        // Resolved fresh from the three ids on every call. It may return null, and each caller
        // checks for that before using the result.
        return SmsFileUtils.resolveSessionFile(sessionId, fileId, webFileId);
    }

    /**
     * Lets the image follow the device rotation.
     */
    private void enableSensorOrientation() {
        final Activity activity = getActivity();
        // With no attached activity the requested orientation is left as it was.
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    private void showFailedState() {
        // Shows the same failure message that showImageState chooses for its error layout, but
        // without checking the transfer state or the network. It always hides the image progress
        // widgets, whichever mode is active.
        SmsFileItem fileItem = currentFile();
        if (fileItem == null) {
            return;
        }
        placeHolderView.setVisibility(View.VISIBLE);
        messageText.setText(FileTypeUtils.isImage(fileItem.getFileType()) ? R.string.zm_mm_msg_download_image_failed : R.string.zm_mm_msg_download_other_failed);
        imageSpeedText.setVisibility(View.INVISIBLE);
        imageProgressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * The first constructor argument is the label text shown in the menu. The second is the action
     * id, which onContextMenuItem dispatches on and which also selects the icon.
     */
    public static class ContextMenuItem extends MenuItem2 {

        public static final int ACTION_SAVE_IMAGE = 1;
        public static final int ACTION_OPEN_WITH = 2;

        public ContextMenuItem(String action, int id) {
            this(action, id, true);
        }

        /**
         * ACTION_SAVE_IMAGE gets ICON_SAVE_IMAGE. Every other action id gets -1.
         */
        private static int resolveIcon(int action) {
            if (action != ACTION_SAVE_IMAGE) {
                return -1;
            }
            return ICON_SAVE_IMAGE;
        }

        public ContextMenuItem(String action, int id, boolean enable) {
            // Passes id, label, enabled flag and icon to MenuItem2 in that order, with the icon
            // derived from the id.
            super(id, action, enable, resolveIcon(id));
        }
    }
}
