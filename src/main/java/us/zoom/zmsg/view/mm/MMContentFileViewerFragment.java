/*
 * Reads the file's identifiers from the arguments in onCreateView and binds the layout's views.
 * Then, in onViewCreated, it picks the image or document panel for the file, and shows the action
 * button only if the sheet has items. The file is looked up through getZoomFile, which prefers a
 * web file id over a session and message pair; the result is cached with its share actions. Images
 * go to the GIF view or the zoomable view when the local copy exists, and a placeholder is shown
 * otherwise. Documents get a PDF preview only when downloaded and named with a .pdf extension. The
 * sheet joins buildFileActions with either the message or the file menu items, and only the
 * open-with action is acted on in this class.
 */
package us.zoom.zmsg.view.mm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.pdf.PDFView;
import com.belrozo.videobox.scroller.FastScrollBar;
import com.belrozo.videobox.view.ZMGifView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmContentFileViewerBinding;
import us.zoom.zmsg.ChatContext;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.view.ZMFileReaderView;

/**
 * Full-screen viewer of one file of a chat: an image (zoomable or GIF) or a document (PDF preview
 * or name and open-with hint). The file is named by the arguments the navigator puts: a web file id
 * ("zoomFileWebId"), or a message ("sessionID", "messageID", "messageXmppID", "fileIndex"). The
 * subclasses bind their chat and build the actions of the action sheet.
 */
public abstract class MMContentFileViewerFragment extends ZMDialogFragment implements ChatContext {

    @Nullable
    protected String sessionId;
    @Nullable
    protected String messageId;
    @Nullable
    protected String messageXmppGuid;
    @Nullable
    protected String chatJid;
    @Nullable
    private String webFileId;
    /**
     * Which file of the message to show; 0 when the argument is absent.
     */
    private long fileIndex;
    @Nullable
    protected ContentInfo contentInfo;

    protected boolean isReadOnly;
    protected boolean isRestricted;
    protected boolean saveDisabled;
    protected boolean canJumpToMessage;
    protected int videoSaveMode;
    /** Download state of the shown file; CommonFileViewerFragment shows the download controls for 2 and 3. */
    protected int downloadStatus;
    protected boolean showDownloadControl;
    /**
     * Set by loadPreview. It decides whether the document panel shows the PDF view or the file
     * info.
     */
    protected boolean isPreviewLoaded;
    @Nullable
    protected List<MMZoomShareAction> shareActions;

    @Nullable
    protected View imagePanel;
    @Nullable
    protected View documentPanel;
    @Nullable
    protected View primaryButton;
    @Nullable
    protected View downloadControlView;
    @Nullable
    protected PDFView previewView;
    @Nullable
    protected TextView hintTextView;
    @Nullable
    protected View fileInfoLayout;
    @Nullable
    protected TextView hideTypingIndicator;
    @Nullable
    protected View handleIndicateInfoUpdate;
    @Nullable
    protected ZMFileReaderView typingContainer;
    @Nullable
    protected FastScrollBar pinBannerView;
    @Nullable
    protected View actionButton;
    @Nullable
    protected View statusView;
    @Nullable
    protected View downloadProgressView;
    @Nullable
    protected View downloadingView;
    @Nullable
    protected SubsamplingScaleImageView scaleImageView;
    @Nullable
    protected ZMGifView gifView;
    @Nullable
    protected View placeholderView;
    @Nullable
    protected View headerPanel;
    @Nullable
    protected View footerPanel;
    @Nullable
    private ZmContentFileViewerBinding binding;
    /**
     * Cache for getCurrentFile. A null lookup is not cached, so the lookup is retried on the next
     * call.
     */
    @Nullable
    private MMZoomFile currentFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            sessionId = args.getString("sessionID");
            messageId = args.getString("messageID");
            messageXmppGuid = args.getString("messageXmppID");
            webFileId = args.getString("zoomFileWebId");
            // 0 picks the first file when the argument is absent.
            fileIndex = args.getLong("fileIndex", 0);
            contentInfo = args.getParcelable("content_info");
            // The chat jid is the session id itself; it is set only when arguments exist.
            chatJid = sessionId;
        }
        ZmContentFileViewerBinding b = ZmContentFileViewerBinding.inflate(inflater, container, false);
        binding = b;
        imagePanel = b.imageLayout;
        documentPanel = b.fileLayout;
        primaryButton = b.btnMain;
        downloadControlView = b.btnCancel;
        previewView = b.pdfView;
        hintTextView = b.txtMessage;
        fileInfoLayout = b.fileContent;
        hideTypingIndicator = b.txtFileTranslateSpeed;
        handleIndicateInfoUpdate = b.panelFileProgress;
        typingContainer = b.txtContent;
        // The scrollbar is an included layout, so its root view is what gets stored.
        pinBannerView = b.scrollbar.getRoot();
        actionButton = b.btnMore;
        statusView = b.txtFileSharees;
        downloadProgressView = b.imageProgressPanel;
        downloadingView = b.imgProgressBar;
        scaleImageView = b.imageview;
        gifView = b.imgGifView;
        placeholderView = b.viewPlaceHolder;
        headerPanel = b.imgLayoutTitleBar;
        footerPanel = b.imgLayoutBottomBar;
        b.btnClose.setOnClickListener(v -> dismiss());
        b.btnMore.setOnClickListener(v -> onActionButtonClick());
        // The main button opens the local copy in another app and does nothing if that copy is
        // missing.
        b.btnMain.setOnClickListener(v -> openWithOtherApp());
        return b.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The file must be shown first, because getCurrentFile loads shareActions before
        // refreshActionButtons builds the sheet.
        showFile();
        refreshActionButtons();
    }

    /** The file the arguments name, read from the file content manager; null when it cannot be found. */
    @Nullable
    protected MMZoomFile getZoomFile() {
        MMFileContentMgr fileContentMgr = getMessengerInst().getFileContentMgr();
        if (fileContentMgr == null) {
            return null;
        }
        // A web file id takes precedence. The session and message are used only when it is empty.
        if (!StringUtils.isEmptyOrNull(webFileId)) {
            ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(webFileId);
            return zoomFile == null ? null
                    : MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile, fileContentMgr, getMessengerInst());
        }
        // Both ids must be non-empty; otherwise, with no web file id, there is no file and the
        // viewer stays blank.
        if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isEmptyOrNull(messageId)) {
            return MMZoomFile.initWithMessage(sessionId, messageId, fileIndex, getMessengerInst());
        }
        return null;
    }

    /** The shown file, read once. */
    @Nullable
    protected MMZoomFile getCurrentFile() {
        if (currentFile == null) {
            currentFile = getZoomFile();
            if (currentFile != null) {
                shareActions = currentFile.getShareAction();
            }
        }
        return currentFile;
    }

    protected void showFile() {
        MMZoomFile file = getCurrentFile();
        if (file == null) {
            return;
        }
        // Every non-image type, PDF or not, takes the document path.
        if (FileTypeUtils.isImage(file.getFileType())) {
            showImageFile(file);
        } else {
            showDocumentFile(file);
        }
    }

    protected void showImageFile(MMZoomFile zoomFile) {
        setVisible(imagePanel, true);
        setVisible(documentPanel, false);
        String path = zoomFile.getLocalPath();
        // The path must be non-empty and present on disk. A file not yet downloaded therefore
        // shows the placeholder.
        boolean exists = !StringUtils.isEmptyOrNull(path) && new File(path).exists();
        // The GIF view is tried first, and only for files that pass canShowGif; without a GIF
        // view, a GIF falls back to the zoomable view.
        if (exists && canShowGif(zoomFile) && gifView != null) {
            gifView.setGifResourse(path);
            setVisible(gifView, true);
            setVisible(scaleImageView, false);
        } else if (exists && scaleImageView != null) {
            scaleImageView.setImage(ImageSource.uri(path));
            setVisible(scaleImageView, true);
            setVisible(gifView, false);
        }
        // When the file is missing, the image views keep whatever visibility they already had and
        // only the placeholder is shown.
        setVisible(placeholderView, !exists);
    }

    protected void showDocumentFile(MMZoomFile zoomFile) {
        setVisible(imagePanel, false);
        setVisible(documentPanel, true);
        updateFileName(zoomFile.getFileName());
        String path = zoomFile.getLocalPath();
        // All three must hold: downloaded, a .pdf name, and a non-empty path. Otherwise
        // isPreviewLoaded keeps its earlier value, which starts as false.
        if (zoomFile.isFileDownloaded() && isPreviewSupported(zoomFile.getFileName())
                && !StringUtils.isEmptyOrNull(path)) {
            loadPreview(path);
        }
        setVisible(previewView, isPreviewLoaded);
        setVisible(fileInfoLayout, !isPreviewLoaded);
    }

    protected void updateFileName(@Nullable String fileName) {
        if (binding != null) {
            binding.fileName.setText(fileName);
        }
    }

    /** Shows the download controls when the viewer was asked to. */
    protected void updateDownloadView() {
        setVisible(downloadControlView, showDownloadControl);
    }

    protected void updateDownloadProgress(int percent) {
        if (binding != null) {
            binding.fileProgressBar.setProgress(percent);
        }
    }

    /** The action button is shown when the sheet has an action. */
    protected void refreshActionButtons() {
        // The sheet items are rebuilt on each call, so this reflects the subclass's current
        // actions.
        setVisible(actionButton, !getSheetItems().isEmpty());
    }

    /** Files the PDF view can open. */
    protected boolean isPreviewSupported(@Nullable String fileName) {
        String ext = FileUtils.getFileExtension(fileName);
        // The extension is compared case-insensitively with ".pdf"; a null extension means no
        // preview.
        return ext != null && ".pdf".equalsIgnoreCase(ext);
    }

    protected void loadPreview(@NonNull String path) {
        // False when there is no PDF view or openPdf fails. In that case showDocumentFile shows
        // the file info instead.
        isPreviewLoaded = previewView != null && previewView.openPdf(path);
    }

    protected boolean canShowGif(@NonNull MMZoomFile zoomFile) {
        // Only file type 5 plays through the GIF view; every other image goes to the zoomable
        // view.
        return zoomFile.getFileType() == 5;
    }

    protected void initGiphyView(@NonNull View root, boolean isGiphy) {
        // Only toggles the GIF view; root is not used.
        setVisible(gifView, isGiphy);
    }

    protected void loadGiphyContent() {
        MMZoomFile file = getCurrentFile();
        if (file != null && gifView != null && !StringUtils.isEmptyOrNull(file.getLocalPath())) {
            gifView.setGifResourse(file.getLocalPath());
        }
    }

    /** Whether the message is the one this viewer was opened for. */
    protected boolean isValidMessage(@NonNull ZoomMessage message) {
        // With no XMPP guid in the arguments, every message counts as valid.
        return StringUtils.isEmptyOrNull(messageXmppGuid)
                || messageXmppGuid.equals(message.getMessageXMPPGuid());
    }

    protected boolean isExternalFile() {
        return false;
    }

    protected boolean canSaveSticker() {
        return false;
    }

    protected void openWithOtherApp() {
        FragmentActivity activity = getActivity();
        MMZoomFile file = getCurrentFile();
        if (activity == null || file == null || StringUtils.isEmptyOrNull(file.getLocalPath())) {
            return;
        }
        File localFile = new File(file.getLocalPath());
        // A path whose file no longer exists is ignored silently.
        if (localFile.exists()) {
            ZmMimeTypeUtils.openFile(activity, localFile);
        }
    }

    protected void onActionButtonClick() {
        showActionSheet();
    }

    /** Lists the actions of the file; the open-with action (6) opens the file in another app. */
    protected void showActionSheet() {
        FragmentActivity activity = getActivity();
        List<ActionItem> items = getSheetItems();
        // Nothing is shown without an activity or when no item exists, which matches the hidden
        // action button.
        if (activity == null || items.isEmpty()) {
            return;
        }
        // Labels keep the items' order, so the tapped index which points at the same entry in
        // items.
        List<String> labels = new ArrayList<>();
        for (ActionItem item : items) {
            labels.add(item.label);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, labels);
        new ZmDialog.ZmAlertDialogBuilder(activity)
                .setAdapter(adapter, (dialog, which) -> {
                    // Only action 6 is handled here; tapping any other item just closes the
                    // dialog.
                    if (items.get(which).action == 6) {
                        openWithOtherApp();
                    }
                })
                .create()
                .show();
    }

    /** Actions of a message's file (the viewer was opened for a message). */
    @Nullable
    protected List<ContextMenuItem> getMessageMenuItems() {
        return null;
    }

    @Nullable
    protected List<ContextMenuItem> getFileMenuItems() {
        return null;
    }

    @Nullable
    protected List<ActionItem> buildFileActions() {
        return null;
    }

    @NonNull
    private List<ActionItem> getSheetItems() {
        // File actions come first, followed by the menu items.
        List<ActionItem> items = new ArrayList<>();
        List<ActionItem> actions = buildFileActions();
        if (actions != null) {
            items.addAll(actions);
        }
        // With no XMPP guid the file menu is used; otherwise the message menu is used.
        List<ContextMenuItem> menuItems = StringUtils.isEmptyOrNull(messageXmppGuid)
                ? getFileMenuItems() : getMessageMenuItems();
        if (menuItems != null) {
            items.addAll(menuItems);
        }
        return items;
    }

    private static void setVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            // GONE rather than INVISIBLE, so hidden panels take no layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** An action of the sheet: its label, its action id and, when given, its text colour. */
    public static class ActionItem {
        @NonNull
        public final String label;
        public final int action;
        public final int textColor;
        /** The file the action is for, when it is not the shown one. */
        @Nullable
        public MMZoomFile zoomFile;

        public ActionItem(@NonNull String label, int action) {
            // textColor 0 marks that no colour was given.
            this(label, action, 0);
        }

        public ActionItem(@NonNull String label, int action, int textColor) {
            this.label = label;
            this.action = action;
            this.textColor = textColor;
        }
    }

    /** An action of the sheet of a message's file. */
    public static class ContextMenuItem extends ActionItem {
        public ContextMenuItem(@NonNull String label, int action) {
            super(label, action);
        }

        public ContextMenuItem(@NonNull String label, int action, int textColor) {
            super(label, action, textColor);
        }
    }

    /** Where the viewer was opened from, passed through the arguments ("content_info"). */
    public static class ContentInfo implements Parcelable {
        /**
         * Carries no fields: it writes nothing to the parcel and reads nothing back.
         */
        public ContentInfo() {
        }

        protected ContentInfo(Parcel in) {
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Needed so getParcelable can rebuild the object from the arguments.
         */
        public static final Creator<ContentInfo> CREATOR = new Creator<ContentInfo>() {
            @Override
            public ContentInfo createFromParcel(Parcel in) {
                return new ContentInfo(in);
            }

            @Override
            public ContentInfo[] newArray(int size) {
                return new ContentInfo[size];
            }
        };
    }
}
