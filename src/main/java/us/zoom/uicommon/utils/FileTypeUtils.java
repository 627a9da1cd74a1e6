/*
 * Maps file extensions to drawable icon ids, copies files into the device gallery, and lets the
 * user pick an image through an app chosen from a dialog. Icon lookups normalize the extension and
 * read a static map that is filled once when the class loads. Both gallery savers do the copy
 * inside a task and report the result as a toast on the main thread. saveVideoToGallery uses an
 * RxJava Single on the io scheduler, and saveFileToGallery uses TaskRunner plus a Handler. On
 * Android Q and later they write through a MediaStore Uri; before Q they copy into the gallery
 * directory and request a media scan. The chooser path queries image picker apps, wraps each one
 * in AppChooserItem, shows them through AppChooserAdapter, and launches the tapped app with the
 * caller's request code.
 */
package us.zoom.uicommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.core.TaskRunner;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class FileTypeUtils {
    /**
     * Tag passed to Logger2 for every log line written by these helpers.
     */
    private final static String logTag = "ZmFileTypeUtils";

    /**
     * Keys include the leading dot and values are drawable resource ids; getIconForExtension
     * lowercases its input and adds the dot before reading this map.
     */
    @NonNull
    private final static HashMap<String, Integer> extensionIconMap;

    static {
        // The map is filled only here, when the class loads, and is only read afterwards. Any
        // extension that is not listed falls back to the unknown icon in getIconForExtension.
        extensionIconMap = new HashMap<>();

        // Mapping .apk explicitly to the unknown icon gives the same result as leaving it out of
        // the map.
        extensionIconMap.put(".apk", R.drawable.zm_ic_filetype_unknown);
        extensionIconMap.put(".c", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".conf", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".cpp", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".cxx", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".php", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".perl", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".py", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".vbs", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".h", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".java", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".s", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".S", R.drawable.zm_ic_filetype_txt);
        // Log files get their own icon, while the other plain-text and source extensions share the
        // text icon.
        extensionIconMap.put(".log", R.drawable.zm_ic_filetype_log);
        extensionIconMap.put(".prop", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".rc", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".xml", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".sh", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".bat", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".cmd", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".txt", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".js", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".lrc", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".ini", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".inf", R.drawable.zm_ic_filetype_txt);
        extensionIconMap.put(".properties", R.drawable.zm_ic_filetype_txt);


        // Both HTML spellings map to the same icon.
        extensionIconMap.put(".htm", R.drawable.zm_ic_filetype_html);
        extensionIconMap.put(".html", R.drawable.zm_ic_filetype_html);

        extensionIconMap.put(".ics", R.drawable.zm_ic_filetype_txt);


        // Image formats share one icon. Putting a key that is already present replaces its value,
        // so repeating a key leaves a single entry.
        extensionIconMap.put(".bmp", R.drawable.zm_ic_filetype_image);
        extensionIconMap.put(".bmp", R.drawable.zm_ic_filetype_image);
        extensionIconMap.put(".gif", R.drawable.zm_ic_filetype_image);
        extensionIconMap.put(".jpeg", R.drawable.zm_ic_filetype_image);
        extensionIconMap.put(".jpg", R.drawable.zm_ic_filetype_image);
        extensionIconMap.put(".png", R.drawable.zm_ic_filetype_image);

        // Video container and codec extensions share the video icon.
        extensionIconMap.put(".3gp", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".asf", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".avi", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".m4u", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".m4v", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".mov", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".mp4", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".mpe", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".mpeg", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".mpg", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".mpg4", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".wmv", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".rmvb", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".mkv", R.drawable.zm_ic_filetype_video);
        extensionIconMap.put(".flv", R.drawable.zm_ic_filetype_video);

        // Audio and playlist extensions share the audio icon.
        extensionIconMap.put(".m3u", R.drawable.zm_ic_filetype_audio);
        extensionIconMap.put(".m4a", R.drawable.zm_ic_filetype_audio);
        extensionIconMap.put(".m4b", R.drawable.zm_ic_filetype_audio);
        extensionIconMap.put(".m4p", R.drawable.zm_ic_filetype_audio);
        extensionIconMap.put(".mp2", R.drawable.zm_ic_filetype_audio);
        extensionIconMap.put(".mp3", R.drawable.zm_ic_filetype_audio);
        extensionIconMap.put(".mpga", R.drawable.zm_ic_filetype_audio);
        extensionIconMap.put(".ogg", R.drawable.zm_ic_filetype_audio);
        extensionIconMap.put(".wav", R.drawable.zm_ic_filetype_audio);
        extensionIconMap.put(".wma", R.drawable.zm_ic_filetype_audio);

        // Word-processor formats use the doc icon; .rtf, .wps and .odt below map to it as well.
        extensionIconMap.put(".doc", R.drawable.zm_ic_filetype_doc);
        extensionIconMap.put(".docx", R.drawable.zm_ic_filetype_doc);

        // Spreadsheet formats use the xls icon, as does .ods below.
        extensionIconMap.put(".xls", R.drawable.zm_ic_filetype_xls);
        extensionIconMap.put(".xlsx", R.drawable.zm_ic_filetype_xls);

        extensionIconMap.put(".msg", R.drawable.zm_ic_filetype_unknown);
        extensionIconMap.put(".pdf", R.drawable.zm_ic_filetype_pdf);

        // Presentation formats use the ppt icon, as does .odp below.
        extensionIconMap.put(".pps", R.drawable.zm_ic_filetype_ppt);
        extensionIconMap.put(".ppt", R.drawable.zm_ic_filetype_ppt);
        extensionIconMap.put(".pptx", R.drawable.zm_ic_filetype_ppt);
        extensionIconMap.put(".rtf", R.drawable.zm_ic_filetype_doc);
        extensionIconMap.put(".wps", R.drawable.zm_ic_filetype_doc);
        extensionIconMap.put(".epub", R.drawable.zm_ic_filetype_epud);

        extensionIconMap.put(".odp", R.drawable.zm_ic_filetype_ppt);
        extensionIconMap.put(".ods", R.drawable.zm_ic_filetype_xls);
        extensionIconMap.put(".odt", R.drawable.zm_ic_filetype_doc);

        // Each of these extensions has a dedicated icon of its own.
        extensionIconMap.put(".one", R.drawable.zm_ic_filetype_onenote);

        extensionIconMap.put(".gslides", R.drawable.zm_ic_filetype_gslides);
        extensionIconMap.put(".gsheet", R.drawable.zm_ic_filetype_gsheet);
        extensionIconMap.put(".gdoc", R.drawable.zm_ic_filetype_gdoc);

        extensionIconMap.put(".boxnote", R.drawable.zm_ic_filetype_box_note);

        // Archive formats, including .jar, share the zip icon.
        extensionIconMap.put(".gtar", R.drawable.zm_ic_filetype_zip);
        extensionIconMap.put(".gz", R.drawable.zm_ic_filetype_zip);
        extensionIconMap.put(".jar", R.drawable.zm_ic_filetype_zip);
        extensionIconMap.put(".tar", R.drawable.zm_ic_filetype_zip);
        extensionIconMap.put(".tgz", R.drawable.zm_ic_filetype_zip);
        extensionIconMap.put(".z", R.drawable.zm_ic_filetype_zip);
        extensionIconMap.put(".zip", R.drawable.zm_ic_filetype_zip);
        extensionIconMap.put(".rar", R.drawable.zm_ic_filetype_zip);
    }


    /**
     * Returns the icon id directly without a map lookup, for callers that know the file type
     * without having an extension.
     */
    public static int getOneNoteIcon() {
        return R.drawable.zm_ic_filetype_onenote;
    }

    /**
     * Returns a fixed default icon id, with no lookup involved.
     */
    public static int getZoomDocDefaultIcon() {
        return R.drawable.zm_ic_filetype_zoomdoc_default;
    }

    /**
     * A null path gives the unknown icon. Otherwise FileUtils extracts the extension, and
     * getIconForExtension accepts it with or without a leading dot.
     */
    public static int getFileIconForPath(@Nullable String filePath) {
        if (filePath == null) {
            return R.drawable.zm_ic_filetype_unknown;
        }

        final String extension = FileUtils.getFileExtension(filePath);
        return getIconForExtension(extension);
    }

    /**
     * Runs three checks synchronously: a non-empty path, a file that exists, and a video
     * extension. If any check fails, the method returns without a toast. The copy then runs on the
     * io scheduler, and the outcome is shown as a toast on the main thread.
     */
    public static void saveVideoToGallery(String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return;
        }

        if (!FileUtils.exists(path)) {
            return;
        }

        if (!FileUtils.isVideoExtension(FileUtils.getFileExtension(path))) {
            // not video
            return;
        }

        // The emitter reports true when the file was copied or a non-empty copy already exists,
        // and false when the copy fails.
        SingleOnSubscribe<Boolean> task = new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                // The path and file are checked again because the file can change between the
                // calling thread and the io thread that runs this body.
                if (StringUtils.isEmptyOrNull(path)) {
                    return;
                }

                File file = new File(path);
                if (!file.exists()) {
                    return;
                }
                // On Q and later the file goes through MediaStore: createMediaStoreUri creates the
                // entry and copyFileToUri writes the bytes. A null Uri and a failed copy both end
                // in false.
                if (ZmOsUtils.isAtLeastQ()) {
                    Context context = ZmBaseApplication.getAppContext();
                    if (context == null) {
                        return;
                    }

                    Uri uri = ZmMimeTypeUtils.createMediaStoreUri(context, file);
                    if (uri != null) {
                        if (FileUtils.copyFileToUri(context, file, uri)) {
                            emitter.onSuccess(true);
                            return;
                        } else {
                            Logger2.log(logTag, "saveToGallery, copyFileToUri failure");
                        }
                    }
                    emitter.onSuccess(false);
                    return;
                }

                // Before Q the file is copied straight into the gallery directory. When that
                // directory is unavailable, the result is false.
                File dir = BitmapUtil.getGalleryDir();
                if (dir == null) {
                    emitter.onSuccess(false);
                    return;
                }

                String fileName = file.getName();
                // The destination keeps the source file name, so /x/clip.mp4 becomes
                // <galleryDir>/clip.mp4.
                String destFilePath = dir.getPath() + File.separator + fileName;
                File sourceFile = new File(destFilePath);

                // A non-empty file of the same name counts as already saved and reports success
                // without copying. An empty file of that name is overwritten by the copy below.
                if (sourceFile.exists() && sourceFile.length() > 0) {
                    // duplicate file
                    emitter.onSuccess(true);
                    return;
                }

                // Try-with-resources closes the channels and streams in reverse order, even when
                // the transfer throws.
                try (FileInputStream fromFile = new FileInputStream(file);
                     FileChannel fromChannel = fromFile.getChannel();
                     FileOutputStream destFile = new FileOutputStream(sourceFile);
                     FileChannel toChannel = destFile.getChannel()) {
                    // transferFrom copies up to the source size into the target, starting at
                    // position 0, and returns the byte count. An empty source transfers 0 bytes
                    // and falls through to false.
                    long bytesTransferredTotal = toChannel.transferFrom(fromChannel, 0, fromChannel.size());
                    if (bytesTransferredTotal > 0) {
                        Context context = ZmBaseApplication.getAppContext();
                        if (context == null) {
                            return;
                        }

                        // Scanning registers the new file with the media store so gallery apps can
                        // list it. The null MIME type lets the scanner infer the type, and the
                        // null callback means no completion notice is wanted.
                        MediaScannerConnection.scanFile(context, new String[]{destFilePath}, null, null);
                        emitter.onSuccess(true);
                        return;
                    }

                } catch (Exception e) {
                    // Any I/O or security exception during the copy is logged, and the method then
                    // reports false.
                    Logger2.log(logTag, "saveVideoToGallery, copyFileToUri failure");
                }

                emitter.onSuccess(false);
            }

        };

        Single<Boolean> single = Single.create(task);
        // subscribeOn runs the task body on the io scheduler, and observeOn delivers onSuccess or
        // onError on the main thread, where the toast can be shown.
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    // The Disposable is not kept, so nothing here can cancel the save once it has
                    // started.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // No toast is shown when the application context is unavailable.
                        Context context = ZmBaseApplication.getAppContext();
                        if (context == null) {
                            return;
                        }

                        // true shows the saved message and false shows the failed message.
                        ZmToast.show(result ? R.string.zm_mm_msg_saved_to_album
                                : R.string.zm_mm_msg_saved_to_album_failed_102727, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Exceptions thrown out of subscribe arrive here and are only logged; no
                        // toast is shown in this case.
                        Logger2.log(logTag, "save video: " + throwable.toString());
                    }
                });
    }

    /**
     * A null or empty extension gives the unknown icon. Otherwise the input is lowercased with
     * Locale.US so the default locale cannot change its letters. Examples: "PNG" becomes ".png"
     * and gives the image icon; ".Docx" becomes ".docx" and gives the doc icon; "abc" becomes
     * ".abc", is not found, and gives the unknown icon.
     */
    public static int getIconForExtension(@Nullable String extension) {
        if (TextUtils.isEmpty(extension)) {
            return R.drawable.zm_ic_filetype_unknown;
        }

        //extension may not starts with character "."
        String formattedExt = extension.toLowerCase(Locale.US);
        // charAt(0) cannot go out of range here, because an empty string already returned above.
        if (formattedExt.charAt(0) != '.') {
            formattedExt = "." + formattedExt;
        }

        // A null result means the extension is not in the map.
        Integer r = extensionIconMap.get(formattedExt);
        if (r == null) {
            r = R.drawable.zm_ic_filetype_unknown;
        }

        return r;
    }

    /**
     * The extension comes from ZmMimeTypeUtils.getExtensionFromFileName rather than FileUtils, and
     * an empty name returns the unknown icon immediately.
     */
    public static int getIconForFileName(@Nullable String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return R.drawable.zm_ic_filetype_unknown;
        }

        final String extension = ZmMimeTypeUtils.getExtensionFromFileName(fileName);
        return getIconForExtension(extension);
    }

    /**
     * Passes the activity only, so the picked app's result goes back to that activity.
     */
    public static boolean showChooserDialog(@NonNull Activity activity, int title, int requestCode) {
        return showChooserDialogInternal(null, activity, title, requestCode);
    }

    /**
     * Passes the fragment only, so the launch and its result go through that fragment.
     */
    public static boolean showChooserDialogForFragment(@NonNull Fragment fragment, int title, int requestCode) {
        return showChooserDialogInternal(fragment, null, title, requestCode);
    }


    /**
     * Returns true once the dialog is shown. It returns false when no activity can be found, when
     * the activity is not a FragmentActivity, or when the app query returns null. An empty app
     * list still shows a dialog with no rows.
     */
    private static boolean showChooserDialogInternal(@Nullable Fragment fragment,
                                                     @Nullable Activity activity, int title, int requestCode) {
        if (activity == null && fragment == null) {
            return false;
        }

        // The fragment is non-null here because of the guard above. getActivity can still return
        // null, and the instanceof check below then fails.
        if (activity == null) {
            activity = fragment.getActivity();
        }

        // instanceof is also false for null, so this one check covers a detached fragment as well.
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }

        FragmentActivity fragmentActivity = (FragmentActivity) activity;

        // Lists the apps that ActivityUtils finds able to pick an image.
        List<ResolveInfo> allThirdApp = ActivityUtils.queryImagePickerApps(activity);

        if (allThirdApp == null) {
            return false;
        }

        List<AppChooserItem> appItems = new ArrayList<>();

        AppChooserItem appItem = null;
        // Adds one item per resolved app in query order, so a dialog row's position equals its
        // index in this list.
        for (ResolveInfo info : allThirdApp) {
            appItem = new AppChooserItem(info);
            appItems.add(appItem);
        }

        final AppChooserAdapter adapter = new AppChooserAdapter(fragmentActivity, appItems);
        // The listener needs an effectively final copy, because activity may be reassigned above.
        final Activity activityRef = activity;

        // A title of 0 selects the default select-image string.
        ZmDialog dialog = new ZmDialog.ZmAlertDialogBuilder(activity).setTitle(title == 0 ? R.string.zm_select_a_image : title).
                setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row. getItem returns null for an out-of-range
                        // position, and launchResolvedApp then sends the intent without binding it
                        // to a component.
                        AppChooserItem item = (AppChooserItem)adapter.getItem(which);
                        // Both references are passed on; when a fragment is present, the launch
                        // goes through it.
                        launchResolvedApp(activityRef, fragment, item, requestCode);
                    };
                }
        ).create();

        // Tapping outside the dialog dismisses it without launching anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        return true;

    }

    /**
     * Launches the generic picker intent from an activity, with no chooser dialog.
     */
    public static void startPickerActivity(@NonNull Activity activity, int requestCode) {
        startPickerInternal(null, activity, requestCode);
    }

    /**
     * Launches the generic picker intent from a fragment, with no chooser dialog.
     */
    public static void startPickerFragment(@NonNull Fragment fragment, int requestCode) {
        startPickerInternal(fragment, null, requestCode);
    }

    /**
     * Launch order: the fragment first if present. Otherwise a ZMActivity uses its own symbiotic
     * launcher, and other activities use ActivityLauncher. If both are null, nothing is launched.
     * Launch failures, such as no matching app, are only logged.
     */
    private static void startPickerInternal(@Nullable Fragment fragment,
                                                    @Nullable Activity activity, int requestCode) {
        Intent intent = ActivityUtils.createPickerIntent();
        try {
            if (fragment != null) {
                ActivityLauncher.startActivityFromFragment(fragment, intent, requestCode);
            } else if (activity != null) {
                if (activity instanceof ZMActivity) {
                    ((ZMActivity) activity).startSymbioticActivityForResult(intent, requestCode);
                } else {
                    ActivityLauncher.startActivityForResult(activity, intent, requestCode);
                }
            }
        } catch (Exception e) {
            Logger2.log(logTag, "startPickerInternal failure: " + e.toString());
        }
    }

    private static void launchResolvedApp(@Nullable Activity activity, @Nullable Fragment fragment,
                                                  AppChooserItem item, int requestCode) {
        // The image pick intent is bound to the chosen app by setClassName when the item carries
        // activity info. Otherwise it is left for the system to resolve.
        Intent intent = ActivityUtils.createImagePickIntent();

        if (item != null && item.resolveInfo != null
                && item.resolveInfo.activityInfo != null) {
            intent.setClassName(item.resolveInfo.activityInfo.packageName, item.resolveInfo.activityInfo.name);
        }

        try {
            // Launch preference matches startPickerInternal: the fragment first, then a
            // ZMActivity's own launcher, then ActivityLauncher.
            if (fragment != null) {
                ActivityLauncher.startActivityFromFragment(fragment, intent, requestCode);
            } else if (activity != null) {
                if (activity instanceof ZMActivity) {
                    ((ZMActivity) activity).startSymbioticActivityForResult(intent, requestCode);
                } else {
                    ActivityLauncher.startActivityForResult(activity, intent, requestCode);
                }
            }
        } catch (Exception e) {
            Logger2.log(logTag, "launchResolvedApp failure: " + e.toString());
        }
    }

    /**
     * Saves any file type, not only video. It shows a waiting dialog on the fragment, tagged with
     * a random UUID so notifyResult can find and dismiss exactly this dialog. With a null fragment
     * the copy still runs, but no dialog or toast appears.
     */
    public static void saveFileToGallery(@Nullable Fragment fragment, @Nullable File file) {
        if (file == null) {
            return;
        }
        // A fresh UUID per call keeps the tags of overlapping saves distinct.
        final String tag = String.format("WaitingDialog_%s", UUID.randomUUID().toString());
        final String p = file.getAbsolutePath();
        if (StringUtils.isEmptyOrNull(p)) {
            return;
        }

        File _file = new File(p);
        if (!_file.exists()) {
            return;
        }

        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none. The method must therefore be called from a Looper thread, normally the main
        // thread, and the results are posted back to it.
        final Handler handler = new Handler();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmptyOrNull(p)) {
                    return;
                }

                File file = new File(p);
                if (!file.exists()) {
                    return;
                }

                // The context is read once. The pre-Q path needs it only for the media scan after
                // a successful copy.
                Context context = ZmBaseApplication.getAppContext();

                if (ZmOsUtils.isAtLeastQ()) {
                    if (context == null) {
                        return;
                    }

                    // Same MediaStore path as the video saver: a null Uri or a failed copy ends in
                    // notifyResult(false).
                    Uri uri = ZmMimeTypeUtils.createMediaStoreUri(context, file);
                    if (uri != null) {
                        if (FileUtils.copyFileToUri(context, file, uri)) {
                            notifyResult(true);
                            return;
                        } else {
                            Logger2.log(logTag, "saveToGallery, copyFileToUri failure");
                        }
                    }
                    notifyResult(false);
                    return;
                }

                // Before Q the file is copied straight into the gallery directory. When that
                // directory is unavailable, the result is false.
                File dir = BitmapUtil.getGalleryDir();
                if (dir == null) {
                    notifyResult(false);
                    return;
                }

                String fileName = file.getName();
                String dp = dir.getPath() + File.separator + fileName;

                File file2 = new File(dp);
                // As in the video saver, a non-empty file of the same name counts as already saved
                // and reports success without copying.
                if (file2.exists() && file2.length() > 0) {
                    notifyResult(true);
                    return;
                }

                // Both streams open before their channels, and all four are closed in reverse
                // order when the block exits.
                try (FileInputStream fromFile = new FileInputStream(file);
                     FileOutputStream destFile = new FileOutputStream(file2);
                     FileChannel fromChannel = fromFile.getChannel();
                     FileChannel toChannel = destFile.getChannel()) {
                    long bytesTransferredTotal = toChannel.transferFrom(fromChannel, 0, fromChannel.size());
                    if (bytesTransferredTotal > 0) {
                        if (context == null) {
                            return;
                        }
                        // The scan uses a MIME type derived from the destination path, so the
                        // gallery indexes the file under that type.
                        ZmMimeTypeUtils.scanMediaFile(context, file2, BitmapUtil.getMimeType(dp));
                        notifyResult(true);
                        return;
                    }
                } catch (Exception e) {
                    // Copy exceptions are logged, and the method then reports false.
                    Logger2.log(logTag, "saveToGallery, copyFileToUri failure");
                }

                notifyResult(false);
            }

            // The result is posted to the handler's thread. The fragment must still be added
            // before its FragmentManager or activity is used.
            private void notifyResult(final boolean success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment != null
                                && fragment.isAdded()) {
                            FragmentManager manager = fragment.getFragmentManager();
                            if (manager == null) {
                                return;
                            }

                            // dismissAllowingStateLoss lets the dialog close even after the host
                            // has saved its state.
                            Fragment _fragment = manager.findFragmentByTag(tag);
                            if (_fragment instanceof ZMDialogFragment) {
                                (((ZMDialogFragment) _fragment)).dismissAllowingStateLoss();
                            }

                            // The toast is skipped when the fragment has no activity.
                            Activity activity = fragment.getActivity();
                            if (activity == null) {
                                return;
                            }

                            ZmToast.show(success ? R.string.zm_mm_msg_saved_to_album
                                    : R.string.zm_mm_msg_saved_to_album_failed_102727, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });

        // The waiting dialog is added after the task is handed to TaskRunner. The result is posted
        // to this thread's handler, so it cannot run before this method returns.
        if (fragment != null) {
            FragmentManager manager = fragment.getFragmentManager();
            if (manager == null) {
                return;
            }

            WaitingDialog dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
            // The user may dismiss the waiting dialog; the copy continues, and the later dismiss
            // lookup then finds nothing.
            dialog.setCancelable(true);
            dialog.show(manager, tag);
        }
    }


    /**
     * Adapter for the app chooser list
     */
    static class AppChooserAdapter extends BaseAdapter {

        /**
         * Used as the context for inflating rows and loading app icons and labels.
         */
        private final FragmentActivity activity;

        /**
         * Backs the list, with a row's position equal to its index here.
         */
        private final List<AppChooserItem> items;

        public AppChooserAdapter(final FragmentActivity activity,
                                 final List<AppChooserItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(final int position) {
            // An out-of-range position returns null instead of throwing, and callers check for it.
            if (position >= 0 && position < items.size()) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(final int position) {
            // The position doubles as the row id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView,
                            final ViewGroup parent) {
            final Object item = getItem(position);
            View view = convertView;
            // A recycled convertView is reused when given; otherwise a row is inflated without
            // attaching it to the parent.
            if (view == null) {
                view = View.inflate(activity, R.layout.zm_app_item, null);
            }

            final ImageView imageView = view.findViewById(R.id.imgIcon);
            final TextView textView = view.findViewById(R.id.txtLabel);
            // The icon and label are filled only when the row holds an AppChooserItem with a
            // ResolveInfo.
            if (item instanceof AppChooserItem) {
                final AppChooserItem listItem = (AppChooserItem) item;
                if (listItem.resolveInfo != null) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageDrawable(ZmMimeTypeUtils.getAppIcon(activity, listItem.resolveInfo));
                    textView.setText(ZmMimeTypeUtils.getAppLabel(activity, listItem.resolveInfo));
                }
            }

            return view;
        }
    }

    /**
     * Holds one resolved app. Its public field is read both by the adapter and by
     * launchResolvedApp.
     */
    static class AppChooserItem {

        public ResolveInfo resolveInfo;

        public AppChooserItem(ResolveInfo resolveInfo) {
            this.resolveInfo = resolveInfo;
        }

    }
}
