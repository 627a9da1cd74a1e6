/*
 * File system helpers covering path and name checks, extension and MIME lookup, the app's folder
 * paths, unique file names, recursive delete and copy, copying to and from content URIs, saving to
 * the shared pictures, and zip extraction. Failures come back as false, null or an empty string
 * rather than exceptions, except where an unchecked exception slips past a narrower catch. Every
 * stream copy goes through the private copy, which closes both streams with try-with-resources.
 * copyUriToDir and createFilePath first pick a free name through generateNonexistentFile and then
 * write to it.
 */
package us.zoom.libtools.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {
    private static final String DATA_DIR = "data";
    private static final String IMAGE_CACHE_DIR = "images";
    /**
     * The entries are lower case; isVideoExtension lower-cases its argument before the lookup.
     */
    private static final List<String> VIDEO_EXTENSIONS =
            Arrays.asList("mp4", "mov", "m4v", "3gp", "3gpp", "mkv", "webm", "avi", "wmv", "flv", "mpeg", "mpg", "ts");

    private FileUtils() {
    }

    // --- existence and validity

    public static boolean exists(String path) {
        return !StringUtils.isEmptyOrNull(path) && new File(path).exists();
    }

    public static boolean isValidFile(String path) {
        // A folder passes exists but fails here, because it is not a file.
        return exists(path) && new File(path).isFile();
    }

    /** A path whose every segment is a valid file name. */
    public static boolean isValidPath(String path) {
        if (StringUtils.isEmptyOrNull(path)) return false;
        // Splitting on "/" leaves empty segments for a leading or doubled slash, and these are
        // skipped. For example, "/a/b.txt" checks "a" and "b.txt", while "a/../b" fails on "..".
        for (String seg : path.split("/")) {
            if (!seg.isEmpty() && !isValidFileName(seg)) return false;
        }
        return true;
    }

    public static boolean isValidFileName(String name) {
        if (StringUtils.isEmptyOrNull(name)) return false;
        // getName keeps only the part after the last separator. The regex then rejects backslash,
        // colon, *, ?, the double quote, <, >, | and NUL.
        String base = new File(name).getName();
        return !base.isEmpty() && !base.equals(".") && !base.equals("..") && !base.matches(".*[\\\\:*?\"<>|\\x00].*");
    }

    public static boolean isInAppCache(String path) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || StringUtils.isEmptyOrNull(path)) return false;
        try {
            // Canonical paths resolve ".." and symbolic links, so "cache/../files/x" is not
            // counted as being inside the cache.
            String canonical = new File(path).getCanonicalPath();
            File external = context.getExternalCacheDir();
            return canonical.startsWith(context.getCacheDir().getCanonicalPath())
                    || external != null && canonical.startsWith(external.getCanonicalPath());
        } catch (IOException e) {
            return false;
        }
    }

    // --- names and types

    public static String getFileName(String path) {
        if (path == null) return "";
        // With no separator the whole string is the name, and a trailing separator gives "".
        int i = path.lastIndexOf(File.separatorChar);
        return i < 0 ? path : path.substring(i + 1);
    }

    public static String getParentPath(String path) {
        if (path == null) return "";
        int i = path.lastIndexOf(File.separatorChar);
        // The test i <= 0 makes "/a" give "" rather than "/". A path without a separator also
        // gives "".
        return i <= 0 ? "" : path.substring(0, i);
    }

    /** The extension after the last dot of the name, lower-cased, or "" when there is none. */
    public static String getFileExtension(String fileName) {
        if (fileName == null) return "";
        // Only the last segment is searched, so a dot in a folder name does not count: "a.b/c"
        // gives "".
        String name = getFileName(fileName);
        int i = name.lastIndexOf('.');
        // A trailing dot gives "", while a leading dot counts: ".bashrc" gives "bashrc".
        return i < 0 || i == name.length() - 1 ? "" : name.substring(i + 1).toLowerCase(Locale.US);
    }

    /** The file's type as its extension, or null when the name has none. */
    public static String getFileType(String fileName) {
        String ext = getFileExtension(fileName);
        return ext.isEmpty() ? null : ext;
    }

    public static boolean isVideoExtension(String ext) {
        return ext != null && VIDEO_EXTENSIONS.contains(ext.toLowerCase(Locale.US));
    }

    public static boolean isVideoFile(String path) {
        // The fixed list is checked first; the MIME type from MimeTypeMap covers extensions
        // missing from the list.
        return isVideoExtension(getFileExtension(path)) || isVideoMimeType(getMimeType(path));
    }

    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("video/");
    }

    public static String getMimeType(String path) {
        String ext = getFileExtension(path);
        // With no extension, MimeTypeMap is not queried; an extension it does not know also yields
        // null.
        return ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    public static String getMimeType(Context context, Uri uri) {
        if (uri == null) return null;
        // Content URIs ask the resolver. File URIs, other schemes and calls with a null context
        // fall back to the extension of the URI's path.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            return context.getContentResolver().getType(uri);
        }
        return getMimeType(uri.getPath());
    }

    /** Shortens the name to at most maxLength characters, keeping the extension. */
    public static String shortenFileName(String fileName, int maxLength) {
        if (fileName == null || fileName.length() <= maxLength) return fileName;
        String ext = getFileExtension(fileName);
        String suffix = ext.isEmpty() ? "" : "." + ext;
        // For "report_final.pdf" with maxLength 10, suffix is ".pdf", so keep = 10 - 4 - 3 = 3,
        // which gives "rep....pdf" of length 10. Because of Math.max, a very small maxLength can
        // give a longer result: maxLength 5 gives "r....pdf".
        int keep = Math.max(1, maxLength - suffix.length() - 3);
        return fileName.substring(0, keep) + "..." + suffix;
    }

    // --- sizes and formatting

    public static long getFileSize(String path) {
        // File.length is 0 for a missing file, so missing and empty files look the same.
        return StringUtils.isEmptyOrNull(path) ? 0 : new File(path).length();
    }

    public static String formatDecimal(double value) {
        // "0.00" always shows two decimals, so 1.5 gives "1.50". The "0.##" pattern below drops
        // trailing zeros, so 1.50 gives "1.5" and 2.0 gives "2". Both use the default locale's
        // decimal separator.
        return new DecimalFormat("0.00").format(value);
    }

    public static String formatDecimalCompact(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatNumber(double value, int fractionDigits) {
        DecimalFormat format = new DecimalFormat();
        // With grouping off, 12345.6 with two fraction digits gives "12345.60" and no thousands
        // separator.
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(value);
    }

    /** Seconds as m:ss. */
    public static String formatAudioLength(long seconds) {
        // For 125 the result is "2:05". Minutes are not capped at 60, so 3725 gives "62:05".
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds as m:ss, or ss" under a minute. */
    public static String getVoiceRecordTime(long seconds) {
        // For 45 the result is 45" and for 60 it is "1:00".
        return seconds < 60 ? seconds + "\"" : formatAudioLength(seconds);
    }

    // --- paths of the app

    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /** The app's root folder: external files when asked and mounted, else internal; made when create. */
    public static String getRootDirPath(Context context, boolean external, boolean create) {
        if (context == null) return null;
        // External files are used only when asked for and storage is mounted. getExternalFilesDir
        // can still return null, and then the internal files folder is used.
        File dir = external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        if (dir == null) dir = context.getFilesDir();
        // Null comes back only when creation was requested and failed. Without create, the
        // returned folder may not exist.
        if (create && !dir.exists() && !dir.mkdirs()) return null;
        return dir.getAbsolutePath();
    }

    public static String getDataPath(Context context, boolean external, boolean create) {
        String root = getRootDirPath(context, external, create);
        if (root == null) return null;
        File dir = new File(root, DATA_DIR);
        if (create && !dir.exists() && !dir.mkdirs()) return null;
        return dir.getAbsolutePath();
    }

    public static File getCacheFolder(Context context) {
        File dir = context.getExternalCacheDir();
        // The external cache is preferred, and the internal cache is used when it is unavailable.
        return dir != null ? dir : context.getCacheDir();
    }

    public static String getCachePath(Context context) {
        return context == null ? null : getCacheFolder(context).getAbsolutePath();
    }

    public static String getImageCacheDir(Context context) {
        File dir = new File(getCacheFolder(context), IMAGE_CACHE_DIR);
        // The result of mkdirs is ignored, so the path is returned even if the folder could not be
        // made.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A path from a file: uri string or a plain path. */
    public static String getPath(String location) {
        if (location == null) return null;
        return location.startsWith("file://") ? Uri.parse(location).getPath() : location;
    }

    /** The file system path of a file: uri, or of a media content uri when the provider gives one. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        // A URI without a scheme is treated as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        if (context == null) return null;
        // Not every provider has a DATA column. Errors from the query turn into null, and the
        // cursor is closed by try-with-resources.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // getFileName strips any separators from the display name, so a provider's name cannot
            // add folders to the target path.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return getFileName(cursor.getString(0));
        } catch (RuntimeException ignored) {
        }
        String last = uri.getLastPathSegment();
        // Without a display name, the last path segment is used; if that is empty too, a random
        // UUID becomes the name.
        return StringUtils.isEmptyOrNull(last) ? UUID.randomUUID().toString() : getFileName(last);
    }

    /** A path in dir for the content of uri, under its display name, that does not exist yet. */
    public static String generateFilePath(Context context, Uri uri, String dir) {
        String name = displayName(context, uri);
        String ext = getFileExtension(name);
        // For "photo.JPG", ext is "jpg" and base is "photo", taken as the name length minus the
        // extension and its dot.
        String base = ext.isEmpty() ? name : name.substring(0, name.length() - ext.length() - 1);
        if (ext.isEmpty()) {
            // A name without an extension takes one from the URI's MIME type; if none is found,
            // the file has no extension.
            String fromMime = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(context, uri));
            ext = fromMime == null ? "" : fromMime;
        }
        return generateNonexistentFile(context, dir, base, ext);
    }

    /** A path in dir (the data path when null) named base[ (n)].ext that does not exist yet. */
    public static String generateNonexistentFile(Context context, String dir, String base, String ext) {
        // A null dir means the internal data folder, which is created if needed.
        if (dir == null) dir = getDataPath(context, false, true);
        if (dir == null) return null;
        new File(dir).mkdirs();
        if (StringUtils.isEmptyOrNull(base)) base = UUID.randomUUID().toString();
        // An extension containing "/" is dropped, as with a whole MIME type.
        String suffix = StringUtils.isEmptyOrNull(ext) || ext.contains("/") ? "" : "." + ext;
        File file = new File(dir, base + suffix);
        // If "a.pdf" exists, the next tries are "a(1).pdf", then "a(2).pdf", and so on. Nothing is
        // created, so the name is only known to be free at the moment of the check.
        for (int n = 1; file.exists(); n++) file = new File(dir, base + "(" + n + ")" + suffix);
        return file.getAbsolutePath();
    }

    /** A new empty file prefix*.ext in dir (the cache folder when null); its path, or null. */
    public static String createTempFile(Context context, String prefix, String dir, String ext) {
        File folder = dir != null ? new File(dir) : getCacheFolder(context);
        try {
            folder.mkdirs();
            // File.createTempFile needs a prefix of at least three characters. Otherwise it throws
            // IllegalArgumentException, which this catch does not handle.
            return File.createTempFile(prefix, "." + ext, folder).getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** A new path for fileName.ext in the session's folder under the data path. */
    public static String createFilePath(Context context, String sessionId, String fileName, String ext) {
        String data = getDataPath(context, false, true);
        if (data == null) return null;
        // An empty session id places the file directly in the data folder.
        String dir = StringUtils.isEmptyOrNull(sessionId) ? data : new File(data, sessionId).getAbsolutePath();
        return generateNonexistentFile(context, dir, fileName, ext);
    }

    // --- create and delete

    /** Makes the file (with its parent folders) when isFile, else the folder; true when it exists after. */
    public static boolean createFile(String path, boolean isFile) {
        if (StringUtils.isEmptyOrNull(path)) return false;
        File file = new File(path);
        // Any existing path counts as success, even a folder where a file was asked for.
        if (file.exists()) return true;
        if (!isFile) return file.mkdirs();
        File parent = file.getParentFile();
        // If the parent cannot be made, createNewFile throws IOException and the method returns
        // false.
        if (parent != null) parent.mkdirs();
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** An empty folder at path: what was there is removed. */
    public static boolean prepareDir(String path) {
        File dir = new File(path);
        // The result of delete is ignored. If something is left behind, mkdirs returns false, so
        // true means the folder was created fresh.
        delete(dir);
        return dir.mkdirs();
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) return false;
        // Children are removed depth-first because File.delete cannot remove a folder that is not
        // empty. listFiles returns null for a folder that cannot be read.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) for (File child : children) delete(child);
        // Only the top-level result is returned, and a failed child makes its parent's delete
        // fail.
        return file.delete();
    }

    public static boolean delete(String path) {
        return !StringUtils.isEmptyOrNull(path) && delete(new File(path));
    }

    public static List<File> listFiles(String dir) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        // A fresh ArrayList is returned, empty for a null or missing folder, so callers can modify
        // it.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    // --- copy

    private static boolean copy(InputStream in, OutputStream out) throws IOException {
        // Try-with-resources skips null resources, so the early return still closes whichever
        // stream is present. The loop stops on the first read of zero or fewer bytes.
        try (InputStream i = in; OutputStream o = out) {
            if (i == null || o == null) return false;
            byte[] buffer = new byte[8192];
            for (int n; (n = i.read(buffer)) > 0; ) o.write(buffer, 0, n);
            return true;
        }
    }

    /** Copies src into dest: a file into the folder dest, or a folder's content recursively. */
    public static boolean copyFile(String src, String dest) {
        if (!exists(src) || dest == null) return false;
        File from = new File(src), to = new File(dest);
        // When dest is an existing folder, the copy goes inside it under the source's name:
        // copying "/a/x.txt" to the folder "/b" writes "/b/x.txt". If dest does not exist, it
        // becomes the copy itself.
        if (to.isDirectory()) to = new File(to, from.getName());
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) for (File child : children) {
                // The copy stops at the first child that fails, and children already copied stay
                // in place.
                if (!copyFile(child.getAbsolutePath(), to.getAbsolutePath())) return false;
            }
            return true;
        }
        // A single file is always copied with overwrite set.
        return copyFile(src, to.getAbsolutePath(), true);
    }

    /** Copies the file src to the file dest, replacing it when overwrite. */
    public static boolean copyFile(String src, String dest, boolean overwrite) {
        if (!isValidFile(src) || dest == null) return false;
        File to = new File(dest);
        // An existing dest with overwrite false fails and is left as it is.
        if (to.exists() && !overwrite) return false;
        File parent = to.getParentFile();
        // Missing parent folders are created first, so FileOutputStream does not fail on them.
        if (parent != null) parent.mkdirs();
        try {
            return copy(new FileInputStream(src), new FileOutputStream(to));
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFileFromUri(Context context, Uri uri, String dest) {
        if (context == null || uri == null || dest == null) return false;
        File parent = new File(dest).getParentFile();
        if (parent != null) parent.mkdirs();
        try {
            // RuntimeException covers SecurityException among others. A null input stream from the
            // resolver makes copy return false.
            return copy(context.getContentResolver().openInputStream(uri), new FileOutputStream(dest));
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Copies the content of uri into dir under its display name; the new path, or null. */
    public static String copyUriToDir(Context context, Uri uri, String dir) {
        String dest = generateFilePath(context, uri, dir);
        // The name is picked first and the content copied after. Null means either step failed.
        return dest != null && copyFileFromUri(context, uri, dest) ? dest : null;
    }

    public static boolean copyFileToUri(Context context, File file, Uri uri) {
        // isFile rejects both folders and missing files.
        if (context == null || file == null || uri == null || !file.isFile()) return false;
        try {
            return copy(new FileInputStream(file), context.getContentResolver().openOutputStream(uri));
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Copies srcPath into the shared pictures, as destPath/fileName before Android 10, else through MediaStore. */
    public static boolean copyToAlbum(Context context, String srcPath, String destPath, String fileName) {
        if (context == null || !isValidFile(srcPath)) return false;
        // Before Android 10 the file is written directly to destPath/fileName and then scanned, so
        // media apps can find it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File dest = new File(destPath, fileName);
            if (!copyFile(srcPath, dest.getAbsolutePath(), true)) return false;
            scanFile(context, dest);
            return true;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMimeType(fileName));
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // From Android 10 on, a row is inserted under Pictures in the shared images collection,
        // and the file's bytes are written to its URI. The MIME type comes from fileName's
        // extension, or null when it has none.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return uri != null && copyFileToUri(context, new File(srcPath), uri);
    }

    public static void scanFile(Context context, File file) {
        if (context != null && file != null) {
            MediaScannerConnection.scanFile(context, new String[] {file.getAbsolutePath()}, null, null);
        }
    }

    /** Extracts the zip at zipPath into destDir; entries leaving destDir are refused. */
    public static boolean unzip(Context context, String zipPath, String destDir) {
        if (!isValidFile(zipPath) || destDir == null) return false;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            // The trailing separator keeps a sibling such as "/dest2/x" from matching the root
            // "/dest".
            String root = new File(destDir).getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(destDir, entry.getName());
                // An entry such as "../x" resolves outside root and ends the extraction with
                // false. Entries already written stay on disk.
                if (!out.getCanonicalPath().startsWith(root)) return false;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) parent.mkdirs();
                try (FileOutputStream o = new FileOutputStream(out)) {
                    // ZipInputStream's read returns only the current entry's bytes, so this loop
                    // ends at the entry's end.
                    for (int n; (n = zip.read(buffer)) > 0; ) o.write(buffer, 0, n);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
