package us.zoom.zapp.onzoom;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.lang.ref.WeakReference;
import java.util.UUID;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.module.ZmModules;
import us.zoom.module.data.model.OnZoomDataModel;
import us.zoom.module.data.model.ZappModels;
import us.zoom.module.data.types.ZmZappMsgType;

/**
 * State of one OnZoom lobby: its params, its window state, the UI showing it, and a pending QR scan request. Bound
 * to ZmOnZoomApp; release drops what it holds.
 */
public class OnZoomLogic {

    public enum State {
        FOREGROND,
        BACKGROUND,
        MINIMIZED
    }

    public interface SwitchCallback {
        void onSwitch();
    }

    @NonNull
    private State state = State.FOREGROND;
    @Nullable
    private ZappModels.LobbyParams lobbyParams;
    @Nullable
    private OnZoomHybridTypes.ScanQrRequest scanQrRequest;
    @Nullable
    private WeakReference<OnZoomFragment> onZoomUi;
    private boolean uiAttached;
    private boolean forceFinished;

    @Nullable
    public ZappModels.LobbyParams getLobbyParams() {
        return lobbyParams;
    }

    public void setLobbyParams(@Nullable ZappModels.LobbyParams lobbyParams) {
        this.lobbyParams = lobbyParams;
    }

    public void setState(@NonNull State state) {
        this.state = state;
    }

    public boolean isBackground() {
        return state == State.BACKGROUND;
    }

    public boolean isMinimized() {
        return state == State.MINIMIZED;
    }

    /**
     * Going back to the lobby from its minimized (mini) mode: asks the zapp module to reopen the
     * minimized lobby context. False when the lobby is not minimized, so the caller joins instead.
     */
    public boolean handleBackToLobby() {
        if (!isMinimized()) {
            return false;
        }
        ServiceBridge.getInstance().sendMessage(new BridgeMessage<>(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(),
                ZmZappMsgType.OPEN_MINIMIZE_LOBBY_CONTEXT.ordinal(), null));
        return true;
    }

    /** Back from the lobby page: the lobby goes on minimized and the page's screen closes. */
    public void onBack(@NonNull Fragment fragment) {
        setState(State.MINIMIZED);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * The title bar's resize button: a minimized lobby comes back to the front, a lobby in front is
     * minimized; the page then redraws for the new size (its resize-UI event).
     */
    public void onResize(@NonNull Fragment fragment) {
        setState(isMinimized() ? State.FOREGROND : State.MINIMIZED);
        new ViewModelProvider(fragment).get(OnZoomViewModel.class).getResizeUiEvent()
                .setValue(new OnZoomHybridTypes.ScanQrResult());
    }

    /** A force-finished lobby is exiting: its UI tears everything down when destroyed. */
    public void setForceFinished(boolean forceFinished) {
        this.forceFinished = forceFinished;
    }

    public boolean isExiting() {
        return forceFinished;
    }

    /** The resumed lobby UI; it is attached until setUiAttached(false). */
    public void setOnZoomUi(@Nullable OnZoomFragment ui) {
        onZoomUi = ui == null ? null : new WeakReference<>(ui);
        uiAttached = ui != null;
    }

    public void setUiAttached(boolean uiAttached) {
        this.uiAttached = uiAttached;
    }

    public boolean isShowing() {
        return uiAttached && onZoomUi != null && onZoomUi.get() != null;
    }

    @Nullable
    public OnZoomHybridTypes.ScanQrRequest getScanQrRequest() {
        return scanQrRequest;
    }

    public void setScanQrRequest(@Nullable OnZoomHybridTypes.ScanQrRequest scanQrRequest) {
        this.scanQrRequest = scanQrRequest;
    }

    /** The lobby session's tracking id, sent with the lobby page's requests; a new one per lobby joined. */
    @NonNull
    private String trackingId = UUID.randomUUID().toString();

    @NonNull
    public OnZoomDataModel.LobbyState getLobbyState() {
        return new OnZoomDataModel.LobbyState(trackingId);
    }

    /** Closes the lobby: it is exiting (its UI tears everything down when destroyed) and the page's screen closes. */
    public void closeLobby(@NonNull Fragment fragment) {
        setForceFinished(true);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Leaves this lobby for another: a new lobby session (tracking id) in front, then the callback, posted to the main
     * thread, shows and binds the new lobby.
     */
    public void switchLobby(@NonNull FragmentActivity activity, @NonNull SwitchCallback callback) {
        trackingId = UUID.randomUUID().toString();
        setState(State.FOREGROND);
        forceFinished = false;
        new Handler(Looper.getMainLooper()).post(callback::onSwitch);
    }

    public void release() {
        onZoomUi = null;
        uiAttached = false;
        scanQrRequest = null;
        lobbyParams = null;
    }
}
