/*
 * Turns incoming OnZoom requests into view-model calls, JSON error routing or file operations. The
 * single mutable field, mVMP, is set by bindViewModelProvider and cleared by unbind. Each sink
 * that needs a view model does nothing while mVMP is null. The file methods confine paths to a
 * ze_downloads folder under the app data path. sinkGetDownloadFilePath builds a path inside it,
 * and sinkCheckFileStatus accepts only existing files there. sinkOpenFile previews only what
 * sinkCheckFileStatus accepts.
 */
package us.zoom.zapp.internal.jni.onzoom;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.ZappCallbackUi;
import us.zoom.zapp.ZappCommonSdkService;
import us.zoom.zapp.onzoom.OnZoomViewModel;
import us.zoom.zapp.onzoom.OnZoomHybridTypes;
import us.zoom.zapp.viewmodel.ZappViewModel;

public final class OnZoomNativeCallImpl extends AbsOnZoomNativeCall {

    private static final String TAG = "OnZoomNativeCallImpl";

    /**
     * The folder name that getZEDownloadPathDir appends to the app data path. All the file
     * operations here are limited to this folder.
     */
    private static final String ZE_DOWNLOAD_PATH_DIR = "ze_downloads";

    /**
     * Null before binding and after unbinding. The sink methods read it on every call instead of
     * caching view models.
     */
    @Nullable private ViewModelProvider mVMP;

    @Override
    public void bindViewModelProvider(@NonNull ViewModelProvider vmp) {
        this.mVMP = vmp;
    }

    @Override
    public void unbindViewModelProvider() {
        this.mVMP = null;
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkOnGetAppContextDoneCall(@Nullable String jsReqId) {

        Logger2.info(TAG,"onGetAppContextDoneCall => reqId:",jsReqId);

        // When unbound, the whole handler is skipped: no pending callback is registered and
        // onGetAppContextDone is not called.
        if (mVMP != null) {
            if (!StringUtils.isEmptyOrNull(jsReqId)) {
                // ZappViewModel is registered as the UI callback for this request id with the
                // common SDK service before OnZoomViewModel is notified. This happens only when
                // the id is non-empty.
                ZappCallbackUi viewModel = mVMP.get(ZappViewModel.class);
                ZappCommonSdkService.getPtInstance().addPendingCallbackUI(jsReqId, viewModel);
            }

            OnZoomViewModel onZoomVM = mVMP.get(OnZoomViewModel.class);
            // Null becomes "" so the view model always receives a non-null id. An empty id still
            // reaches onGetAppContextDone even though no callback was registered for it.
            jsReqId = (jsReqId == null) ? "" : jsReqId;
            onZoomVM.onGetAppContextDone(jsReqId);
        }

    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkSwitchZELobbyMode(@Nullable String jsonString) {
        Logger2.info(TAG, "sinkSwitchZELobbyMode => eventJson:", jsonString);
        if (mVMP != null) {
            OnZoomViewModel onZoomVM = mVMP.get(OnZoomViewModel.class);
            // Same null-to-empty normalization, so switchZELobbyMode never receives null.
            jsonString = (jsonString == null) ? "" : jsonString;
            onZoomVM.switchZELobbyMode(jsonString);
        }
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkSetHybridHeader(@Nullable String jsonString) {
        Logger2.info(TAG, "sinkSetHybridHeader => eventJson:", jsonString);
        if (mVMP != null) {
            OnZoomViewModel onZoomVM = mVMP.get(OnZoomViewModel.class);
            jsonString = (jsonString == null) ? "" : jsonString;
            onZoomVM.setHybridHeader(jsonString);
        }
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkScanHybridQRCode(@Nullable String jsReqId, @Nullable String jsonString) {
        Logger2.info(TAG, "sinkScanHybridQRCode => eventJson:", jsonString);
        if (mVMP != null) {
            // The request id travels inside a ScanQrResult nested in the ScanQrRequest. Unlike the
            // header and lobby-mode sinks, jsonString is passed on without null normalization.
            OnZoomHybridTypes.ScanQrResult scanResult = new OnZoomHybridTypes.ScanQrResult();
            scanResult.setReqId(jsReqId);

            OnZoomHybridTypes.ScanQrRequest evt = new OnZoomHybridTypes.ScanQrRequest();
            evt.setEventJson(jsonString);
            evt.setReqInfo(scanResult);

            OnZoomViewModel onZoomVM = mVMP.get(OnZoomViewModel.class);
            onZoomVM.scanHybridQRCode(evt);
        }
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    boolean sinkOnCommonNotificationToLobby(@Nullable String jsonString) {

        Logger2.info(TAG, "sinkOnCommonNotificationToLobby = > eventJson: " + jsonString);
        // Null or empty input returns false without parsing.
        if (!StringUtils.isEmptyOrNull(jsonString)) {
            try {
                JSONObject obj = new JSONObject(jsonString);
                // optString yields "" when "error" is absent, so a missing key fails the later
                // empty check.
                String errorKey = obj.optString("error");
                JSONObject extension = obj.optJSONObject("extension");
                // errorUrl is null when there is no extension object, and "" when the extension
                // lacks lobbyErrorUrl. Both cases later fail the check.
                String errorUrl = extension == null ? null : extension.optString("lobbyErrorUrl");
                // an error routed to a new lobby is not handled here
                if (extension != null && extension.has("routeToNewLobbyError")) {
                    // A Boolean true or any non-zero Integer ends handling with false. Values of
                    // other types, such as the string "1", are ignored, and the error-URL check
                    // still runs.
                    Object routeToNewLobbyError = extension.opt("routeToNewLobbyError");
                    if (routeToNewLobbyError instanceof Boolean) {
                        if((Boolean) routeToNewLobbyError) {
                            return false;
                        }
                    } else if (routeToNewLobbyError instanceof Integer) {
                        if (extension.optInt("routeToNewLobbyError") != 0) {
                            return false;
                        }
                    }
                }
                if (!(StringUtils.isEmptyOrNull(errorKey) || StringUtils.isEmptyOrNull(errorUrl) || !errorUrl.startsWith("https")) && (mVMP != null)) {
                    OnZoomViewModel onZoomVM = mVMP.get(OnZoomViewModel.class);
                    onZoomVM.onLobbyError(errorUrl);
                    return true;
                }
            } catch (JSONException exception ) {
                // Malformed JSON is only logged, and control falls through to return false.
                Logger2.error(TAG, "sinkOnCommonNotificationToLobby error:" + exception);
            }
        }
        return false;
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkOnJoinNewLobby(@Nullable String jsReqId, @Nullable String appId) {
        Logger2.info(TAG, "sinkOnJ2cMinimizeLobby => appId:", appId);
        // The ids are copied as given, including null or empty ones. This sink has no empty check,
        // unlike the close, minimize and screenshot sinks.
        OnZoomHybridTypes.ScanQrResult scanResult = new OnZoomHybridTypes.ScanQrResult();
        scanResult.setReqId(jsReqId);
        scanResult.setAppId(appId);
        if (mVMP != null) {
            OnZoomViewModel onZoomVM = mVMP.get(OnZoomViewModel.class);
            onZoomVM.joinNewLobby(scanResult);
        }
    }

    @Override
    boolean sinkCheckFileStatus(@Nullable String filePath) {
        boolean res = false;
        // Rejects null, empty and any path containing "../". It then requires the canonical path
        // to lie inside the download folder, and finally requires the file to exist.
        if (!StringUtils.isEmptyOrNull(filePath) && !filePath.startsWith("../")
                && !filePath.contains("../") && isInZEDownloadPathDir(filePath)) {
            File file = new File(filePath);
            if (file.exists())
                res = true;
        }
        return res;
    }

    @Override
    String sinkGetDownloadFilePath(@Nullable String filePath) {
        String res = "";
        // The argument is a bare file name that must pass FileUtils.isValidFileName. If it is
        // rejected, no folder is created and "" is returned.
        if (StringUtils.isEmptyOrNull(filePath) || !FileUtils.isValidFileName(filePath)) {
            return res;
        }
        res = getZEDownloadPathDir();

        File folder = new File(res);
        if (!folder.exists()) {
            // Creates the download folder and any missing parents, so the caller can write to the
            // returned path. The mkdirs result is not checked.
            folder.mkdirs();
        }

        // For example, data path "<data>" and name "a.pdf" give "<data>/ze_downloads/a.pdf".
        res += File.separator + filePath;
        return res;
    }

    @Override
    boolean sinkOpenFile(@Nullable String devicePath) {
        boolean res = false;

        // Reuses the status check, so only an existing file inside the download folder is
        // previewed. The result is true only when IMainService is found through ServiceBridge.
        if (sinkCheckFileStatus(devicePath)) {
            IMainService mainService =
                    ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null && devicePath != null) {
                mainService.execPreviewFile(devicePath);
                res = true;
            }
        }

        return res;
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkOnJ2cCloseLobby(@Nullable String jsReqId, @Nullable String appId) {

        Logger2.info(TAG, "sinkOnJ2cCloseLobby => appId:", appId);
        // Null or empty ids stop the request before any ScanQrResult is built or a view model is
        // looked up.
        if (TextUtils.isEmpty(jsReqId) || TextUtils.isEmpty(appId)) {
            Logger2.info(TAG, "sinkOnJ2cCloseLobby=> data is null");
            return;
        }

        OnZoomHybridTypes.ScanQrResult scanResult = new OnZoomHybridTypes.ScanQrResult();
        scanResult.setReqId(jsReqId);
        scanResult.setAppId(appId);

        if (mVMP != null) {
            OnZoomViewModel onZoomVM = mVMP.get(OnZoomViewModel.class);
            onZoomVM.closeLobby(scanResult);
        }
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkOnJ2cLobbyPageLoad(@Nullable String jsReqId, @Nullable String appId) {
        Logger2.info(TAG, "sinkOnJ2cMinimizeLobby => appId:", appId);
        // No empty check here: null ids are forwarded to onLobbyPageLoad as they are.
        OnZoomHybridTypes.ScanQrResult scanResult = new OnZoomHybridTypes.ScanQrResult();
        scanResult.setReqId(jsReqId);
        scanResult.setAppId(appId);
        if (mVMP != null) {
            OnZoomViewModel onZoomVM = mVMP.get(OnZoomViewModel.class);
            onZoomVM.onLobbyPageLoad(scanResult);
        }
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkOnJ2cMinimizeLobby(@Nullable String jsReqId, @Nullable String appId) {

        Logger2.info(TAG, "sinkOnJ2cMinimizeLobby => appId:", appId);
        // Both ids must be non-empty, otherwise the request is dropped with an error log.
        if (TextUtils.isEmpty(jsReqId) || TextUtils.isEmpty(appId)) {
            Logger2.error(TAG, "sinkOnJ2cMinimizeLobby=> data is null");
            return;
        }

        OnZoomHybridTypes.ScanQrResult scanResult = new OnZoomHybridTypes.ScanQrResult();
        scanResult.setReqId(jsReqId);
        scanResult.setAppId(appId);

        if (mVMP != null) {
            OnZoomViewModel onZoomVM = mVMP.get(OnZoomViewModel.class);
            onZoomVM.minimizeLobby(scanResult);
        }
    }

    @SuppressWarnings("SameParameterValue")
    @Override
    void sinkOnJ2cScreenShot(@Nullable String jsReqId, @Nullable String appId) {

        Logger2.info(TAG, "sinkOnJ2cScreenShot => appId:", appId);
        // Same guard as the minimize sink: both ids must be present before takeScreenShot runs.
        if (TextUtils.isEmpty(jsReqId) || TextUtils.isEmpty(appId)) {
            Logger2.error(TAG, "sinkOnJ2cScreenShot=> data is null");
            return;
        }

        OnZoomHybridTypes.ScanQrResult scanResult = new OnZoomHybridTypes.ScanQrResult();
        scanResult.setReqId(jsReqId);
        scanResult.setAppId(appId);

        if (mVMP != null) {
            OnZoomViewModel onZoomVM = mVMP.get(OnZoomViewModel.class);
            onZoomVM.takeScreenShot(scanResult);
        }
    }

    /**
     * Compares canonical paths, which resolve "." and ".." segments, and adds a trailing separator
     * to the base. Without that separator, "<data>/ze_downloads2/x" would match the base
     * "<data>/ze_downloads". The folder itself does not count as inside. An IOException counts as
     * outside.
     */
    private boolean isInZEDownloadPathDir(@NonNull String filePath) {
        try {
            String base = new File(getZEDownloadPathDir()).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @NonNull
    private String getZEDownloadPathDir() {
        // Returns "" when there is no application context or no data path, instead of throwing.
        if (ZmBaseApplication.getContext() == null) {
            return "";
        }
        String storagePath =
                FileUtils.getDataPath(ZmBaseApplication.getContext(), false, true);
        if (storagePath == null) {
            return "";
        }
        return storagePath
                + File.separator
                + ZE_DOWNLOAD_PATH_DIR;
    }
}
