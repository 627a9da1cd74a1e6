package us.zoom.libtools.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;
import java.util.Locale;

import us.zoom.core.data.ContentFileInfo;

public final class ZmMimeTypeUtils {
    /** File type codes of getFileType and getFileCategory. */
    public static final int TYPE_UNKNOWN = 0;
    /**
     * The codes are not consecutive (4 and 6 are skipped), so compare against the constants rather
     * than ranges.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_PDF = 7;

    private ZmMimeTypeUtils() {
    }

    /**
     * Mime type and extension are fixed at construction; size and fileName are filled in
     * afterwards by the lookup that creates the record.
     */
    public static class MimeTypeInfo {
        public final String mimeType;
        public final String extension;
        /** The TYPE_ code of the mime type. */
        public final int fileType;
        /** Bytes of the file or content, 0 when unknown. */
        public long size;
        /** Display name of the content, null when unknown. */
        public String fileName;

        public MimeTypeInfo(String mimeType, String extension) {
            this.mimeType = mimeType;
            this.extension = extension;
            // Derived from the mime type, so "image/png" gives TYPE_IMAGE.
            this.fileType = getFileType(mimeType);
        }

        /** What an accessibility reader says for the content: its display name, else its mime type. */
        public String getDescription() {
            return fileName != null ? fileName : mimeType;
        }
    }

    public enum EventRepeatType {
        NONE, DAILY, WEEKLY, MONTHLY
    }

    // --- types

    public static String getExtensionFromFileName(String fileName) {
        return FileUtils.getFileExtension(fileName);
    }

    public static String getFileNameFromPath(String path) {
        return FileUtils.getFileName(path);
    }

    public static String getExtensionFromMimeType(String mimeType) {
        // A null mime type gives null; so does a type MimeTypeMap has no extension for.
        return mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    public static String getMimeType(String path) {
        return FileUtils.getMimeType(path);
    }

    public static MimeTypeInfo getMimeTypeInfo(String path) {
        String ext = FileUtils.getFileExtension(path);
        // An empty extension skips the lookup; an unknown extension makes the whole result null,
        // which isSupportedFile reads as unsupported.
        String mime = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) return null;
        MimeTypeInfo info = new MimeTypeInfo(mime, ext);
        // File.length returns 0 for a missing file, so size 0 means either missing or empty.
        info.size = new File(path).length();
        return info;
    }

    public static MimeTypeInfo getMimeTypeInfo(File file) {
        return file == null ? null : getMimeTypeInfo(file.getPath());
    }

    /** Whether the file's extension maps to a known mime type. */
    public static boolean isSupportedFile(Context context, File file) {
        return getMimeTypeInfo(file) != null;
    }

    public static MimeTypeInfo getMimeTypeInfo(Context context, Uri uri) {
        if (uri == null) return null;
        // URIs that are not content: ones, or any URI without a context, fall back to the path
        // lookup on the URI's path.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || context == null) return getMimeTypeInfo(uri.getPath());
        // The provider decides the type; content it reports no type for gives null.
        String mime = context.getContentResolver().getType(uri);
        if (mime == null) return null;
        MimeTypeInfo info = new MimeTypeInfo(mime, getExtensionFromMimeType(mime));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Column 0 is SIZE and column 1 DISPLAY_NAME, as requested; each field is set only
            // when its value is non-null, else size stays 0 and fileName null. Query failures are
            // swallowed, so the type info is still returned.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) info.size = cursor.getLong(0);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(1)) info.fileName = cursor.getString(1);
        } catch (Exception ignored) {
        }
        return info;
    }

    /** The type code of a mime type, or of a path's extension when it is not one. */
    public static int getFileType(String mimeTypeOrPath) {
        if (mimeTypeOrPath == null) return TYPE_UNKNOWN;
        // A string with a slash and no dot is taken as a MIME type, anything else as a path:
        // "image/png" is used directly, while "/sdcard/a.mp4" is mapped through its extension
        // first.
        String mime = mimeTypeOrPath.contains("/") && !mimeTypeOrPath.contains(".") ? mimeTypeOrPath : getMimeType(mimeTypeOrPath);
        if (mime == null) return TYPE_UNKNOWN;
        // Lowercased so that "IMAGE/JPEG" still matches the prefixes below.
        mime = mime.toLowerCase(Locale.US);
        if (mime.startsWith("video/")) return TYPE_VIDEO;
        if (mime.startsWith("image/")) return TYPE_IMAGE;
        if (mime.startsWith("audio/")) return TYPE_AUDIO;
        // PDF is the only application/ type with a code of its own; other application/ types give
        // TYPE_UNKNOWN.
        if (mime.equals("application/pdf")) return TYPE_PDF;
        if (mime.startsWith("text/")) return TYPE_TEXT;
        return TYPE_UNKNOWN;
    }

    /** Flags of getFileTypeLabel: the label in upper case; the MIME type when the name has no extension. */
    public static final int LABEL_UPPER_CASE = 4;
    /**
     * The two flags are separate bits, so callers can combine them with |.
     */
    public static final int LABEL_MIME_FALLBACK = 32;

    /** The file type a message names for a file: its extension, shaped by the LABEL_ flags; "" when there is none. */
    public static String getFileTypeLabel(String fileName, int flags) {
        String label = FileUtils.getFileExtension(fileName);
        // The MIME fallback applies only when the name has no extension and the flag is set.
        if ((label == null || label.isEmpty()) && (flags & LABEL_MIME_FALLBACK) != 0) label = getMimeType(fileName);
        // The fallback lookup can itself give null, which becomes "".
        if (label == null) return "";
        // Example: "Report.docx" with LABEL_UPPER_CASE gives "DOCX"; with no flags it gives
        // "docx".
        return (flags & LABEL_UPPER_CASE) != 0 ? label.toUpperCase(Locale.US) : label;
    }

    /** The file's extension as getFileTypeLabel gives it for the flags. */
    public static String getFileExtension(String fileName, int flags) {
        return getFileTypeLabel(fileName, flags);
    }

    public static int getFileCategory(String extension) {
        // The leading dot sends the extension down the path route of getFileType: "mp3" becomes
        // ".mp3" and is typed through the extension map.
        return extension == null ? TYPE_UNKNOWN : getFileType("." + extension);
    }

    /**
     * Each check goes path, then MIME type, then code; an unknown extension gives TYPE_UNKNOWN and
     * false.
     */
    public static boolean isImageFile(String path) { return getFileType(getMimeType(path)) == TYPE_IMAGE; }
    public static boolean isAudioFile(String path) { return getFileType(getMimeType(path)) == TYPE_AUDIO; }
    public static boolean isVideoFile(String path) { return getFileType(getMimeType(path)) == TYPE_VIDEO; }

    /** A path or a content uri string whose content is a video. */
    public static boolean isVideoFile(String path, Context context) {
        if (path != null && path.startsWith(ContentResolver.SCHEME_CONTENT + "://")) {
            MimeTypeInfo info = getMimeTypeInfo(context, Uri.parse(path));
            return info != null && getFileType(info.mimeType) == TYPE_VIDEO;
        }
        return isVideoFile(path);
    }

    /** Name, size and type of the content of uri, or null when the provider has none. */
    public static ContentFileInfo getFileInfo(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
            // A provider that returns no row has no information about the content, so null is
            // returned.
            if (cursor == null || !cursor.moveToFirst()) return null;
            String name = cursor.isNull(0) ? null : cursor.getString(0);
            long size = cursor.isNull(1) ? 0 : cursor.getLong(1);
            String mime = context.getContentResolver().getType(uri);
            String ext = FileUtils.getFileExtension(name);
            // A name without an extension takes one derived from the provider's type.
            if (ext.isEmpty() && mime != null) ext = getExtensionFromMimeType(mime);
            return new ContentFileInfo(name, ext, size, mime);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getContentDescription(Context context, String path) {
        return FileUtils.getFileName(path);
    }

    // --- clipboard

    public static boolean copyText(Context context, String label, CharSequence text, String htmlText, Intent intent, boolean sensitive) {
        if (context == null || text == null) return false;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return false;
        // The HTML text travels alongside the plain text, so apps that paste plain text still get
        // the text.
        ClipData.Item item = new ClipData.Item(text, htmlText, intent, null);
        // The clip declares text/html only when HTML was given.
        ClipData clip = new ClipData(label, new String[] {htmlText != null ? "text/html" : "text/plain"}, item);
        // The sensitive-content extra exists only from API 33; Android uses it to hide previews of
        // the copied text.
        if (sensitive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.os.PersistableBundle extras = new android.os.PersistableBundle();
            extras.putBoolean("android.content.extra.IS_SENSITIVE", true);
            clip.getDescription().setExtras(extras);
        }
        clipboard.setPrimaryClip(clip);
        return true;
    }

    public static boolean copyText(Context context, CharSequence text) {
        // An unlabeled plain-text copy without HTML, intent or sensitive flag.
        return copyText(context, null, text, null, null, false);
    }

    // --- other apps

    private static boolean canHandle(Context context, Intent intent) {
        // resolveActivity is null when no app answers the intent; on Android 11 and later, package
        // visibility rules also limit what it can see.
        return context != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    private static boolean start(Context context, Intent intent) {
        if (context == null) return false;
        // Starting an activity from a context that is not an activity needs NEW_TASK, else
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static boolean canSendSms(Context context) {
        // "smsto:" without a recipient only asks whether any app sends SMS.
        return canHandle(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));
    }

    public static boolean canSendEmail(Context context) {
        return canHandle(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
    }

    /**
     * The apps that answer a mailto: address, as canSendEmail asks.
     */
    public static List<ResolveInfo> queryEmailActivities(Context context) {
        // Unlike canSendEmail, the context must be non-null here.
        return context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0);
    }

    /**
     * Starts the given mail app addressed to the addresses, with the subject and text (and the
     * HTML text when there is one), as ZMSendMessageFragment fills a mail.
     */
    public static boolean sendEmail(ResolveInfo resolveInfo, Context context, String[] to, String subject, String body, String htmlBody) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // setClassName targets the chosen app's activity directly, skipping the chooser.
        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (htmlBody != null) {
            // The HTML body is added only when given; the plain body is always sent.
            intent.putExtra(Intent.EXTRA_HTML_TEXT, htmlBody);
        }
        return start(context, intent);
    }

    public static boolean isBrowserAvailable(Context context) {
        return canHandle(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://")));
    }

    public static boolean isMarketAvailable(Context context) {
        // The market: details URI is built for this app's own package.
        return canHandle(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static boolean openDialer(Context context, String number) {
        // Uri.encode escapes characters such as "#" and "+" so they survive in the tel: URI; a
        // null number opens an empty dialer.
        return start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : Uri.encode(number)))));
    }

    private static Uri contentUri(Context context, File file) {
        // Turns a local file into a content URI another app can read; FileProvider throws
        // IllegalArgumentException for files outside the provider's configured paths.
        return FileProvider.getUriForFile(context, FileUtils.getFileProviderAuthority(context), file);
    }

    private static Intent viewIntent(Context context, File file) {
        MimeTypeInfo info = getMimeTypeInfo(file);
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(contentUri(context, file), info == null ? "*/*" : info.mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public static boolean canOpenWithApp(Context context, File file) {
        // Only existing regular files are offered, which keeps directories and missing paths from
        // reaching FileProvider.
        return context != null && file != null && file.isFile() && canHandle(context, viewIntent(context, file));
    }

    public static boolean canOpenFile(Context context, File file) { return canOpenWithApp(context, file); }

    public static boolean canOpenFile(Context context, File file, boolean readable) {
        // readable true adds a canRead check first; false behaves like the two-argument overload.
        return (!readable || file != null && file.canRead()) && canOpenWithApp(context, file);
    }

    public static boolean openFile(Context context, File file) {
        // Resolution is checked first, so a missing handler returns false before any launch is
        // tried.
        return canOpenWithApp(context, file) && start(context, viewIntent(context, file));
    }

    /**
     * Opens a local file in another app; isPdf (a TYPE_PDF file, as the callers check) offers it
     * as a PDF document to the apps that view PDFs, else as the type its name gives.
     */
    public static boolean openLocalFile(Context context, File file, boolean isPdf) {
        if (context == null || file == null || !file.isFile()) return false;
        // isPdf forces "application/pdf" whatever the file's extension; otherwise the type comes
        // from the name as in viewIntent.
        Intent intent = isPdf ? new Intent(Intent.ACTION_VIEW).setDataAndType(contentUri(context, file), "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) : viewIntent(context, file);
        return canHandle(context, intent) && start(context, intent);
    }

    /** A media file (downloaded message content) opened as openLocalFile opens it. */
    public static boolean openMediaFile(Context context, File file, boolean isPdf) {
        return openLocalFile(context, file, isPdf);
    }

    /** Opens a content:// address in another app, as a PDF document when isPdf, else as the type its provider reports. */
    public static boolean openContentFile(Context context, String contentUri, boolean isPdf) {
        if (context == null || contentUri == null) return false;
        Uri uri = Uri.parse(contentUri);
        String mime = isPdf ? "application/pdf" : context.getContentResolver().getType(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime == null ? "*/*" : mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return canHandle(context, intent) && start(context, intent);
    }

    /** Offers the file to other apps; through the chooser when withChooser. */
    public static boolean shareFile(Context context, File file, boolean withChooser) {
        if (context == null || file == null || !file.isFile()) return false;
        MimeTypeInfo info = getMimeTypeInfo(file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(info == null ? "*/*" : info.mimeType)
                .putExtra(Intent.EXTRA_STREAM, contentUri(context, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With the chooser the user picks a target each time; without it the system may send
        // straight to a default handler.
        return start(context, withChooser ? Intent.createChooser(send, null) : send);
    }

    // --- media store

    public static void scanFile(Context context, File file) {
        FileUtils.scanFile(context, file);
    }

    /** A new MediaStore entry for file in the shared folder of its type (pictures, movies or downloads). */
    public static Uri createMediaStoreUri(Context context, File file) {
        // Null below API 29, where RELATIVE_PATH and the Downloads collection are not available.
        if (context == null || file == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null;
        MimeTypeInfo info = getMimeTypeInfo(file);
        int type = info == null ? TYPE_UNKNOWN : getFileType(info.mimeType);
        // Images go to Pictures, videos to Movies, and everything else (audio, PDF, unknown) to
        // Downloads, matching the folder chosen below.
        Uri collection = type == TYPE_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : type == TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        if (info != null) values.put(MediaStore.MediaColumns.MIME_TYPE, info.mimeType);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, type == TYPE_IMAGE ? Environment.DIRECTORY_PICTURES
                : type == TYPE_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS);
        // Inserts an empty entry; the caller still has to write the file's bytes to the returned
        // URI, which is null when the insert fails.
        return context.getContentResolver().insert(collection, values);
    }


    /** Tells the media store about a saved file of the given MIME type, so galleries list it. */
    public static void scanMediaFile(Context context, File file, String mimeType) {
        // Starts the scan without a completion callback, so the caller is not told when the file
        // becomes visible.
        MediaScannerConnection.scanFile(context, new String[] {file.getAbsolutePath()}, new String[] {mimeType}, null);
    }

    public static Drawable getAppIcon(Context context, ResolveInfo resolveInfo) {
        return resolveInfo.loadIcon(context.getPackageManager());
    }

    public static CharSequence getAppLabel(Context context, ResolveInfo resolveInfo) {
        return resolveInfo.loadLabel(context.getPackageManager());
    }

    /**
     * Adds an alert reminder the given minutes before the calendar event.
     */
    public static void addEventReminder(Context context, long eventId, int minutes) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventId);
        values.put(CalendarContract.Reminders.MINUTES, minutes);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // The reminder is tied to the event by id; METHOD_ALERT makes the calendar show an alert
        // when it fires.
        context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, values);
    }
}
