/*
 * Gives the hybrid web layer one process-wide instance of each service behind a static getter:
 * file picking, fullscreen video, the web file chooser, JS request checks, configuration,
 * lifecycle events and system config. Most instances live in a private holder class whose INSTANCE
 * is built when that holder is first touched, which JVM class initialization makes lazy and
 * once-only; getSystemConfig instead uses a plain null check. The play, lifecycle, config and
 * check delegates each hold a provider and forward every call to the object that provider's get()
 * returns. The chooser keeps a selector stack and routes callbacks to its current entry, while the
 * file picker ties activity-result launchers registered on a fragment to a content picker chosen
 * per request.
 */
package us.zoom.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.check.JsRequestChecker;
import us.zoom.hybrid.check.JsRequestCheckerProvider;
import us.zoom.hybrid.config.ConfigProvider;
import us.zoom.hybrid.config.ConfigService;
import us.zoom.hybrid.config.ConfigServiceProvider;
import us.zoom.hybrid.filepicker.CameraContentPicker;
import us.zoom.hybrid.filepicker.ContentPicker;
import us.zoom.hybrid.filepicker.ContentPickerFactory;
import us.zoom.hybrid.filepicker.DocumentContentPicker;
import us.zoom.hybrid.filepicker.FilePickerService;
import us.zoom.hybrid.filepicker.MediaContentPicker;
import us.zoom.hybrid.lifecycle.LifecycleEvents;
import us.zoom.hybrid.lifecycle.LifecycleEventsProvider;
import us.zoom.hybrid.misc.SystemConfigMgr;
import us.zoom.hybrid.play.FullscreenVideoHandler;
import us.zoom.hybrid.play.FullscreenVideoHolder;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.hybrid.selector.FileChooserService;
import us.zoom.hybrid.selector.IInerSelector;
import us.zoom.hybrid.selector.SelectorStack;
import us.zoom.unite.base.IFilePickerCallback;

public final class HybridManager {

    /**
     * Backed by FilePickerDelegate's holder, so the same object comes back on every call.
     */
    public static FilePickerService getFilePicker() {
        return FilePickerDelegate.FilePickerHolder.INSTANCE;
    }

    /** The file picker, as the web view wrapper drives it along the page's lifecycle. */
    public static FilePickerService getFilePickerHelper() {
        return getFilePicker();
    }

    /** The primary and secondary home URLs of the hybrid pages. */
    public static HybridUrlProvider getUrlProvider() {
        return HybridUrlProvider.INSTANCE;
    }

    public static FullscreenVideoHandler getPlay() {
        return PlayDelegate.PlayHolder.INSTANCE;
    }

    public static FileChooserService getSelector() {
        return FileChooserSelector.FileChooserHolder.INSTANCE;
    }

    public static JsRequestChecker getSafeWebCheck() {
        return CheckDelegate.CheckHolder.INSTANCE;
    }

    public static ConfigService getConfig() {
        return ConfigDelegate.ConfigHolder.INSTANCE;
    }

    public static LifecycleEvents getLifecycle() {
        return LifecycleDelegate.LifecycleHolder.INSTANCE;
    }

    /**
     * Routes web file chooser callbacks to the selector in current, which openFileChooser sets and
     * remove moves down the stack; each callback is dropped while current is null.
     */
    private static class FileChooserSelector implements FileChooserService {
        /**
         * Owns the selectors: createSelector obtains them from here and remove takes them off
         * here.
         */
        final SelectorStack selectorStack = new SelectorStack();
        /**
         * Null until the first openFileChooser, and null again once remove leaves
         * selectorStack.get() returning null.
         */
        IInerSelector current;
        @Override
        public void fileChooserCallback(Uri[] data) {
            if (current != null) {
                current.fileChooserCallback(data);
            }
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            if (current != null) {
                current.onActivityResult(activity, requestCode, resultCode, data);
            }
        }

        /**
         * Returns true whenever there was a current selector to drop; current then becomes
         * whatever selectorStack.get() yields, possibly null, in which case the next call returns
         * false.
         */
        @Override
        public boolean remove() {
            var ret = false;
            if (current != null) {
                selectorStack.remove(current);
                current = selectorStack.get();
                ret = true;
            }
            return ret;
        }

        /**
         * Asks the stack for a selector for this bridge and these params, wrapped together in a
         * SelectorStack.Request.
         */
        IInerSelector createSelector(FileChooserHost bridge, WebChromeClient.FileChooserParams params) {
            return selectorStack.get(new SelectorStack.Request(bridge, params));
        }

        @Override
        public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
            if (current != null) {
                current.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
            }
        }

        /**
         * current is replaced before the open call, so the results and permission answers that
         * follow go to this new selector.
         */
        @Override
        public void openFileChooser(Fragment fragment, FileChooserHost bridge, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            current = createSelector(bridge, fileChooserParams);
            current.openFileChooser(fragment, filePathCallback, fileChooserParams);
        }

        /**
         * Calls remove until it returns false, i.e. until current is null after a removal; with
         * current already null it stops at once.
         */
        @Override
        public void clear() {
           while (remove());
        }

        private static class FileChooserHolder {
            private static final FileChooserSelector INSTANCE = new FileChooserSelector();
        }
    }

    /**
     * Forwards each fullscreen video call to the handler that player.get() returns at the time of
     * that call, so this delegate keeps no handler reference of its own.
     */
    private static class PlayDelegate implements FullscreenVideoHandler {

        private static class PlayHolder {
            private static final PlayDelegate INSTANCE = new PlayDelegate();
        }

        private final FullscreenVideoHolder player = new FullscreenVideoHolder();

        @Override
        public void enterFullscreen(Activity activity, View customView, WebChromeClient.CustomViewCallback customViewCallback) {
            player.get().enterFullscreen(activity, customView, customViewCallback);
        }

        @Override
        public View getVideoView() {
            return player.get().getVideoView();
        }

        @Override
        public void exitFullscreen(Activity activity) {
            player.get().exitFullscreen(activity);
        }
    }

    /**
     * Each event getter asks lifecycle.get() for the current source and returns its JsResponse
     * unchanged.
     */
    private static class LifecycleDelegate implements LifecycleEvents {

        private static class LifecycleHolder {
            private static final LifecycleDelegate INSTANCE = new LifecycleDelegate();
        }

        private final LifecycleEventsProvider lifecycle = new LifecycleEventsProvider();

        @Override
        public JsResponse getPageBackgroundEvent() {
            return lifecycle.get().getPageBackgroundEvent();
        }

        @Override
        public JsResponse getPageForegroundEvent() {
            return lifecycle.get().getPageForegroundEvent();
        }

        @Override
        public JsResponse getAppBackgroundEvent() {
            return lifecycle.get().getAppBackgroundEvent();
        }

        @Override
        public JsResponse getAppForegroundEvent() {
            return lifecycle.get().getAppForegroundEvent();
        }
    }

    /**
     * setConfig returns the result of the provided service's setConfig rather than this delegate,
     * so chained calls continue on that service.
     */
    private static class ConfigDelegate implements ConfigService {
        private final ConfigServiceProvider configStore = new ConfigServiceProvider();

        @Override
        public ConfigService setConfig(ConfigProvider config) {
            return configStore.get().setConfig(config);
        }

        @Override
        public String getConfigs() {
            return configStore.get().getConfigs();
        }

        private static class ConfigHolder {
            private static final ConfigDelegate INSTANCE = new ConfigDelegate();
        }
    }

    /**
     * Passes each ZmJsRequest to the checker from checkStore.get() and returns its JsResponse as
     * is.
     */
    private static class CheckDelegate implements JsRequestChecker {
        private final JsRequestCheckerProvider checkStore = new JsRequestCheckerProvider();
        @Override
        public JsResponse check(ZmJsRequest request) {
            return checkStore.get().check(request);
        }

        private static class CheckHolder {
            private static final CheckDelegate INSTANCE = new CheckDelegate();
        }
    }

    /**
     * Keeps one active ContentPicker and three activity-result launchers tied to a fragment;
     * openPicker hands the matching launcher to the picker, and the launcher callbacks feed
     * results into whichever picker is active when they fire. Launchers exist only between
     * registerLaunchers (onResume, onPickerClosed) and unregisterLaunchers (onPause,
     * launchPicker).
     */
    private static class FilePickerDelegate implements FilePickerService {

        private static class FilePickerHolder {
            private static final FilePickerDelegate INSTANCE = new FilePickerDelegate();
        }
        private static final String TAG = "FilePicker";
        ContentPickerFactory pickerFactory = new ContentPickerFactory();
        /**
         * Set by openPicker and cleared by launchPicker; all three result callbacks and
         * onPermissionsResult do nothing while it is null.
         */
        ContentPicker contentPicker;
        /**
         * Maps a path or file name to its Uri; read, written and cleared only while holding this
         * object's monitor.
         */
        Map<String, Uri> uriMap = new HashMap<>();
        /**
         * Written by hasFileUri and read by getPickerName, both synchronized; starts as an empty
         * string.
         */
        String fetchInterruptPath = "";
        ActivityResultLauncher<PickVisualMediaRequest> visualMediaLauncher;
        ActivityResultLauncher<String[]> documentLauncher;
        ActivityResultLauncher<Uri> pictureLauncher;

        private void registerLaunchers(Fragment fragment) {
            // Selected visual media arrive as a list, are turned into a Uri array and are handed
            // to the active picker along with the fragment's context at delivery time.
            visualMediaLauncher = fragment.registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), list -> {
                if (contentPicker != null) {
                    contentPicker.onFilesSelected(fragment.getContext(), list.toArray(new Uri[]{}));
                }
            });

            documentLauncher = fragment.registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments() {
                @androidx.annotation.NonNull
                @Override
                public Intent createIntent(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull String[] strings) {
                    final Intent intent = super.createIntent(context, strings);
                    final String type;
                    // Only a DocumentContentPicker supplies a MIME type; otherwise the literal "*.*" is
                    // used.
                    if (contentPicker instanceof DocumentContentPicker) {
                        type = ((DocumentContentPicker) contentPicker).getMimeType();
                    } else {
                        type = "*.*";
                    }
                    intent.setType(type);
                    // Multiple selection is allowed when no picker is active or the picker reports
                    // isMultiple(); a single-choice picker turns it off.
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, contentPicker == null || contentPicker.isMultiple());
                    return intent;
                }
            }, list -> {
                if (contentPicker != null) {
                    contentPicker.onFilesSelected(fragment.getContext(), list.toArray(new Uri[]{}));
                }
            });

            pictureLauncher = fragment.registerForActivityResult(new ActivityResultContracts.TakePicture() {
                @androidx.annotation.NonNull
                @Override
                public Intent createIntent(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull Uri input) {
                    final Intent intent = super.createIntent(context, input);
                    // Grants the receiving camera app read and write access to the output Uri so
                    // it can store the photo there.
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    return intent;
                }
            }, success -> {
                // A picture result goes only to a CameraContentPicker; any other picker type ignores it.
                if (contentPicker instanceof CameraContentPicker) {
                    ((CameraContentPicker) contentPicker).onCaptureResult(fragment, success);
                }
            });
        }

        @Override
        public boolean openPicker(Fragment fragment, int filePickerType, boolean supportMultiSelect, int maxSelectCount, PermissionRequester options, IFilePickerCallback pickerListener) {
            Logger2.info(TAG, "openFilePickerAndReturnContent, file type: %d, supportMultiSelect: %b, maxSelectCount: %d", filePickerType, supportMultiSelect, maxSelectCount);
            // Replaces any earlier picker; a type the factory does not know yields null and takes
            // the failure branch below.
            contentPicker = pickerFactory.getPicker(filePickerType);
            if (contentPicker != null) {
                // The three type checks are independent, so a picker gets every launcher whose
                // type it matches; if onPause ran last, the launchers handed over are null.
                if (contentPicker instanceof MediaContentPicker) {
                    ((MediaContentPicker) contentPicker).setMediaLauncher(visualMediaLauncher);
                }
                if (contentPicker instanceof DocumentContentPicker) {
                    ((DocumentContentPicker) contentPicker).setDocumentLauncher(documentLauncher);
                }
                if (contentPicker instanceof CameraContentPicker) {
                    ((CameraContentPicker) contentPicker).setCameraLauncher(pictureLauncher);
                }
                // The picker's own openPicker result is returned unchanged.
                return contentPicker.openPicker(fragment, supportMultiSelect, maxSelectCount, options, pickerListener);
            }
            Logger2.error(TAG, "openFilePickerAndReturnContent, mContentPicker == null, file type: %d, supportMultiSelect: %b, maxSelectCount: %d", filePickerType, supportMultiSelect, maxSelectCount);

            // With no picker, the listener still gets an onPick call carrying null content, so a
            // caller waiting on it gets a reply, and false is returned.
            if (pickerListener != null) {
                pickerListener.onPick(12, null);
            }
            return false;
        }

        /**
         * Returns null for a name never stored with putFileUri, or stored before the last
         * launchPicker cleared the map.
         */
        @Override
        public synchronized Uri getFileUri(String fileName) {
            return uriMap.get(fileName);
        }

        /**
         * onPickerClosed and onResume both register fresh launchers, replacing any held in the
         * fields.
         */
        @Override
        public void onPickerClosed(Fragment fragment) {
            registerLaunchers(fragment);
        }

        @Override
        public void onResume(Fragment fragment) {
            registerLaunchers(fragment);
        }

        /**
         * After the references are dropped, an openPicker before the next onResume passes null
         * launchers to the picker.
         */
        @Override
        public void onPause(Fragment fragment) {
            unregisterLaunchers();
        }

        private void unregisterLaunchers() {
            visualMediaLauncher = null;
            documentLauncher = null;
            pictureLauncher = null;
        }

        /**
         * Permission results go straight to the active picker and are ignored when none is set.
         */
        @Override
        public void onPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
            if (contentPicker != null) {
                contentPicker.onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
            }
        }

        /**
         * Stores path as fetchInterruptPath and returns true for any input, including null.
         */
        @Override
        public synchronized boolean hasFileUri(String path) {
            Logger2.info(TAG, "syncFetchInterruptPath, fetch interrupt path: %s", path);
            fetchInterruptPath = path;
            return true;
        }

        /**
         * Returns the last path given to hasFileUri, or an empty string when none was given or it
         * was null.
         */
        @Override
        public synchronized String getPickerName() {
            Logger2.info(TAG, "getFetchInterruptPath, fetch interrupt path: %s", fetchInterruptPath);
            return fetchInterruptPath == null ? "" : fetchInterruptPath;
        }

        @Override
        public synchronized void putFileUri(String path, Uri uri) {
            uriMap.put(path, uri);
        }

        /**
         * Resets all per-request state: the active picker, every stored Uri under the lock, and
         * the launchers, which must be registered again through onResume or onPickerClosed before
         * the next pick.
         */
        @Override
        public void launchPicker(Fragment fragment) {
            contentPicker = null;
            synchronized (this) {
                uriMap.clear();
            }
            unregisterLaunchers();
        }
    }

    /**
     * Creates the SystemConfigMgr on the first call using a plain null check and returns that
     * object on later calls.
     */
    public static PageLifecycleListener getSystemConfig() {
        if (instance == null) {
            instance = new SystemConfigMgr();
        }
        return instance;
    }

    private static PageLifecycleListener instance;
}
