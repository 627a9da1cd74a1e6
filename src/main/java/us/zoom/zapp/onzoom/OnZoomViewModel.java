package us.zoom.zapp.onzoom;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.MutableState2;

/** Events of the OnZoom lobby page (reload, chevron, QR scan, resize, minimize, url and title bar changes). */
public class OnZoomViewModel extends ViewModel {
    @NonNull
    private final MutableLiveData<Boolean> reloadLiveData = new MutableLiveData<>();
    @NonNull
    private final MutableState2<OnZoomHybridTypes.ScanQrResult> chevronEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<OnZoomHybridTypes.ScanQrRequest> scanQrEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<OnZoomHybridTypes.ScanQrResult> screenshotEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<OnZoomHybridTypes.ScanQrResult> resizeEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<OnZoomHybridTypes.ScanQrResult> resizeUiEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<OnZoomHybridTypes.ScanQrResult> minimizeEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<String> releaseSinkEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<String> lobbyBackUrl = new MutableState2<>();
    @NonNull
    private final MutableState2<String> titleBarConfig = new MutableState2<>();
    @NonNull
    private final MutableState2<String> urlChangedEvent = new MutableState2<>();

    @NonNull
    private final MutableState2<OnZoomHybridTypes.ScanQrResult> joinNewLobbyEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<OnZoomHybridTypes.ScanQrResult> closeLobbyEvent = new MutableState2<>();
    @NonNull
    private final MutableState2<OnZoomHybridTypes.ScanQrResult> lobbyPageLoadEvent = new MutableState2<>();

    @NonNull
    public MutableLiveData<Boolean> getReloadLiveData() {
        return reloadLiveData;
    }

    @NonNull
    public MutableState2<OnZoomHybridTypes.ScanQrResult> getChevronEvent() {
        return chevronEvent;
    }

    @NonNull
    public MutableState2<OnZoomHybridTypes.ScanQrRequest> getScanQrEvent() {
        return scanQrEvent;
    }

    @NonNull
    public MutableState2<OnZoomHybridTypes.ScanQrResult> getScreenshotEvent() {
        return screenshotEvent;
    }

    @NonNull
    public MutableState2<OnZoomHybridTypes.ScanQrResult> getResizeEvent() {
        return resizeEvent;
    }

    @NonNull
    public MutableState2<OnZoomHybridTypes.ScanQrResult> getResizeUiEvent() {
        return resizeUiEvent;
    }

    @NonNull
    public MutableState2<OnZoomHybridTypes.ScanQrResult> getMinimizeEvent() {
        return minimizeEvent;
    }

    @NonNull
    public MutableState2<String> getReleaseSinkEvent() {
        return releaseSinkEvent;
    }

    @NonNull
    public MutableState2<String> getLobbyBackUrl() {
        return lobbyBackUrl;
    }

    @NonNull
    public MutableState2<String> getTitleBarConfig() {
        return titleBarConfig;
    }

    @NonNull
    public MutableState2<String> getUrlChangedEvent() {
        return urlChangedEvent;
    }

    public void scanHybridQRCode(@NonNull OnZoomHybridTypes.ScanQrRequest request) {
        scanQrEvent.setValue(request);
    }

    public void takeScreenShot(@NonNull OnZoomHybridTypes.ScanQrResult result) {
        screenshotEvent.setValue(result);
    }

    public void minimizeLobby(@NonNull OnZoomHybridTypes.ScanQrResult result) {
        minimizeEvent.setValue(result);
    }

    /** The page's app-context request is answered: the fragment releases the UI sink. */
    public void onGetAppContextDone(@NonNull String jsReqId) {
        releaseSinkEvent.setValue(jsReqId);
    }

    /** The json's "mode" picks the title bar. */
    public void switchZELobbyMode(@NonNull String jsonString) {
        titleBarConfig.setValue(jsonString);
    }

    /** The json's "url" picks the title bar, and the page is blanked for it. */
    public void setHybridHeader(@NonNull String jsonString) {
        urlChangedEvent.setValue(jsonString);
    }

    /** The lobby's error page is loaded in place of the current one. */
    public void onLobbyError(@NonNull String errorUrl) {
        lobbyBackUrl.setValue(errorUrl);
    }

    @NonNull
    public MutableState2<OnZoomHybridTypes.ScanQrResult> getJoinNewLobbyEvent() {
        return joinNewLobbyEvent;
    }

    @NonNull
    public MutableState2<OnZoomHybridTypes.ScanQrResult> getCloseLobbyEvent() {
        return closeLobbyEvent;
    }

    @NonNull
    public MutableState2<OnZoomHybridTypes.ScanQrResult> getLobbyPageLoadEvent() {
        return lobbyPageLoadEvent;
    }

    /** A new lobby was joined: the page starts loading it afresh. */
    public void joinNewLobby(@NonNull OnZoomHybridTypes.ScanQrResult result) {
        joinNewLobbyEvent.setValue(result);
    }

    /** The lobby page asks to close the lobby, as its close button does. */
    public void closeLobby(@NonNull OnZoomHybridTypes.ScanQrResult result) {
        closeLobbyEvent.setValue(result);
    }

    /** The lobby page reports that it has loaded: its loading indicator and timeout end. */
    public void onLobbyPageLoad(@NonNull OnZoomHybridTypes.ScanQrResult result) {
        lobbyPageLoadEvent.setValue(result);
    }
}
