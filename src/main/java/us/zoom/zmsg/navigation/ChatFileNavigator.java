/*
 * Does the FileNavigator file actions through the Android framework. Blocked-share notices go to
 * the navigation component's chat adapter. copyFile puts a content URI on the clipboard, and
 * openFileViewer packs the message and file keys into a Bundle for the page that the threads
 * navigator names.
 */
package us.zoom.zmsg.navigation;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import java.io.File;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.navigation.file.FileNavigator;

/**
 * File screens of one messenger module: the share notices go to the module's chat adapter, the
 * viewer opens the module's content file viewer page. The size-limit notices are the module's own.
 */
public abstract class ChatFileNavigator implements FileNavigator {

    /**
     * Gives both the chat adapter and the threads navigator, and is set once in the constructor.
     */
    @NonNull
    private final NavigationComponent navContext;

    protected ChatFileNavigator(@NonNull NavigationComponent navContext) {
        this.navContext = navContext;
    }

    @Override
    public void openFileChat(@Nullable Activity activity, @Nullable String fileType) {
        // Notices need a FragmentActivity, so a null or plain activity shows nothing.
        if (activity instanceof FragmentActivity) {
            navContext.getChatAdapter().showFileNotAllowed((FragmentActivity) activity);
        }
    }

    @Override
    public void openExternalFileChat(@Nullable Activity activity, @Nullable String fileType) {
        if (activity instanceof FragmentActivity) {
            navContext.getChatAdapter().showExternalContactFileBlocked((FragmentActivity) activity);
        }
    }

    @Override
    public void copyFile(@Nullable Activity activity, @NonNull String path, boolean isImage, @Nullable String fileName) {
        if (activity == null) {
            return;
        }
        File file = new File(path);
        // A missing path or a directory leaves the clipboard unchanged.
        if (!file.isFile()) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // FileProvider throws IllegalArgumentException when the file lies outside the paths set up
        // for this authority.
        Uri uri = FileProvider.getUriForFile(activity, FileUtils.getFileProviderAuthority(activity), file);
        // With no fileName, "/x/photo.jpg" gets the label "photo.jpg".
        String label = StringUtils.isEmptyOrNull(fileName) ? file.getName() : fileName;
        ClipData clip;
        if (isImage) {
            String mimeType = ZmMimeTypeUtils.getMimeType(path);
            clip = new ClipData(label, new String[] {StringUtils.isEmptyOrNull(mimeType) ? "image/*" : mimeType},
                    new ClipData.Item(uri));
        } else {
            // Non-image files let the content resolver report the URI's MIME types.
            clip = ClipData.newUri(activity.getContentResolver(), label, uri);
        }
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void openWithOtherApp(@Nullable Activity activity, @NonNull File file) {
        if (activity != null) {
            ZmMimeTypeUtils.openFile(activity, file);
        }
    }

    @Override
    public void openFileViewer(@NonNull ZMActivity activity, @Nullable String sessionId, @Nullable String messageId,
            long serverSideTime, long threadServerTime, @Nullable String webFileId, int fileIndex,
            boolean safeFileCenterVisible) {
        Bundle args = new Bundle();
        // sessionID is left out when empty, so the viewer finds no key rather than an empty
        // string. The other keys are always put, even when null.
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            args.putString("sessionID", sessionId);
        }
        args.putString("messageID", messageId);
        args.putString("zoomFileWebId", webFileId);
        // The int index is stored with putLong, so the reader must use getLong.
        args.putLong("fileIndex", fileIndex);
        args.putLong("serverSideTime", serverSideTime);
        args.putLong("threadServerTime", threadServerTime);
        args.putBoolean("safeFileCenterVisible", safeFileCenterVisible);
        SimpleActivity.show(activity, navContext.getThreadsNavigator().getContentFileViewerFragmentName(),
                args, 0, true, 0);
    }
}
