/*
 * Helpers that turn picked content URIs into UnifyWebviewFileInfo records and create the URI a
 * camera capture is written to. Display name and size come from content-resolver queries, and the
 * MIME type comes from the resolver.
 */
package us.zoom.hybrid.filepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.unite.base.UnifyWebviewFileInfo;

public class FilePickerUtils {
    private static final String TAG = "FilePickerUtils";



    /**
     * pickerType doubles as the maximum number of results: type 1 keeps only the first URI, type 6
     * keeps up to six, and a value of zero or below is treated as 1. A null context gives an empty
     * list, and uris must not be null.
     */
    public static List<UnifyWebviewFileInfo> getFileInfos(Context context, Uri[] uris, int pickerType) {
        List<UnifyWebviewFileInfo> files = new ArrayList<>();
        if (pickerType <= 0) {
            pickerType = 1;
        }
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            for (Uri uri : uris) {
                String name = getDisplayName(contentResolver, uri);
                // The path is a fixed prefix plus the display name, so two files with the same
                // name get the same path.
                String path = "file_picker/" + name;
                long size = getFileSize(contentResolver, uri);
                // getType may return null when the provider reports no type.
                String type = contentResolver.getType(uri);
                files.add(new UnifyWebviewFileInfo(uri, path, name, size, type));
                if(files.size() == pickerType) {
                    break;
                }
            }
        }
        return files;
    }

    /**
     * Returns 0 for a null or non-content URI, a failed query or a missing size column.
     */
    private static long getFileSize(ContentResolver contentResolver, Uri uri) {
        long fileSize = 0;
        if (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (index != -1) {
                        fileSize = cursor.getLong(index);
                    }
                }
            }
        }
        return fileSize;
    }

    private static String getDisplayName(ContentResolver contentResolver, Uri uri) {
        String displayName = "";
        // uri must not be null here, because getScheme is called on it directly.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index != -1) {
                        displayName = cursor.getString(index);
                    }
                }
            }
        }
        return displayName;
    }

    public static Uri getCameraUri(Context context) {
        if (context == null) {
            return null;
        }
        Uri uri; // capture photo
        // On Q and later, BitmapUtil creates the URI directly; on earlier releases, a new file
        // path is wrapped through the app's FileProvider authority.
        if (ZmOsUtils.isAtLeastQ()) {
            uri = BitmapUtil.createImageUri();
        } else {
            String data = BitmapUtil.createImagePath();
            uri = FileProvider.getUriForFile(context, FileUtils.getFileProviderAuthority(context), new File(data));
        }
        return uri;
    }
}
