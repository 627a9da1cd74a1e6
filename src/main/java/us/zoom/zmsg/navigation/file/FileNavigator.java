package us.zoom.zmsg.navigation.file;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * File screens and file-sharing notices of a messenger module: the file viewer, the notices shown
 * when a file may not be shared in a chat, and the local-file actions of a file message.
 */
public interface FileNavigator {

    /** Notice that files of fileType may not be shared in this (internal) chat. */
    void openFileChat(@Nullable Activity activity, @Nullable String fileType);

    /** Notice that files of fileType may not be shared with an external contact. */
    void openExternalFileChat(@Nullable Activity activity, @Nullable String fileType);

    /** Notice that the file is over the size limit of an internal chat. */
    void showFileSizeLimit(@Nullable Activity activity);

    /** Notice that the file is over the size limit of a chat with an external contact. */
    void showExternalFileSizeLimit(@Nullable Activity activity);

    /** Copies the local file at path to the clipboard; isImage copies it as an image. */
    void copyFile(@Nullable Activity activity, @NonNull String path, boolean isImage, @Nullable String fileName);

    /** Offers the local file to the other apps that can open it. */
    void openWithOtherApp(@Nullable Activity activity, @NonNull File file);

    /** Opens the viewer of one shared file of a message. */
    void openFileViewer(@NonNull ZMActivity activity, @Nullable String sessionId, @Nullable String messageId,
            long serverSideTime, long threadServerTime, @Nullable String webFileId, int fileIndex,
            boolean safeFileCenterVisible);
}
