/*
 * Works out a connection mode from the network and the bound messenger, maps it to a banner text,
 * and shows or hides the banner to match. The mode is recomputed on every refresh. A refresh runs
 * when the view is attached and, through messengerListener, when a connect begins, when it
 * returns, and when the connect domain changes; the domain change also updates the stored proxy
 * flag. The listener is added on attach and removed on detach only when getMessengerInst is
 * non-null. The base class returns null, so it checks only the network and never listens.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Banner over chat lists telling that the messenger is not connected (no network, service down,
 * signed in elsewhere) or connected through a proxy. It re-checks on connect events while attached.
 */
public class MMConnectAlertView extends ZMAlertView {

    public static final class AlertState {
        public static final int NONE = 0;
    }

    public static final class ConnectMode {
        public static final int NONE = 0;
        public static final int NETWORK_UNAVAILABLE = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int STREAM_CONFLICT = 3;
        public static final int IN_PROXY = 4;
        public static final int CONNECT_PROXY = 5;
    }

    @Nullable
    private final TextView bodyView;
    /**
     * Proxy flag from the last domain-change event. It is false until the first event and kept
     * across refreshes. It only matters once the connection is otherwise good.
     */
    private boolean inProxy;

    /**
     * Each callback just re-reads the state. errorCode and the messenger passed to onConnectReturn
     * never affect the text; only the proxy flag is taken from an event.
     */
    private final SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_XMPPConnectDomainChange(boolean isProxyMode) {
            inProxy = isProxyMode;
            refreshAlert();
        }

        @Override
        public void onBeginConnect() {
            refreshAlert();
        }

        @Override
        public void onConnectReturn(int errorCode, MessengerInstance messengerInst) {
            refreshAlert();
        }
    };

    public MMConnectAlertView(Context context) {
        this(context, null);
    }

    public MMConnectAlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MMConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs while a subclass is still inside its super() call, so a getLayoutRes override
        // sees none of the subclass's own fields set yet.
        int layout = getLayoutRes();
        View content = layout == 0 ? null : LayoutInflater.from(context).inflate(layout, this, false);
        if (content != null) {
            View retry = content.findViewById(R.id.btn_retry);
            // The inflated layout's retry button is hidden, and nothing here ever shows it again.
            if (retry != null) retry.setVisibility(GONE);
            addAlertChild(content);
        }
        // Without a layout, or without a tv_body inside it, texts go to the alert's own setText.
        bodyView = content == null ? null : content.findViewById(R.id.tv_body);
        // Starts hidden; the first refreshAlert, on attach, decides whether it appears.
        setVisibility(GONE);
    }

    public MMConnectAlertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /** The messenger whose connection the banner shows; set by the chat-specific subclass (none: only the network is checked). */
    @Nullable
    protected MessengerInstance getMessengerInst() {
        return null;
    }

    /** Extra content shown in the banner; 0 for the plain icon and text. */
    @LayoutRes
    protected int getLayoutRes() {
        return 0;
    }

    protected int getConnectMode() {
        // Checks run in priority order, and no network wins over everything. For example, no
        // network together with a stream conflict shows the network text.
        if (!NetworkUtils.isNetworkAvailable(getContext())) return ConnectMode.NETWORK_UNAVAILABLE;
        MessengerInstance inst = getMessengerInst();
        ZoomMessenger zoomMessenger = inst == null ? null : inst.getZoomMessenger();
        // With no messenger there is nothing to report beyond the network, so the banner hides.
        if (zoomMessenger == null) return ConnectMode.NONE;
        if (zoomMessenger.isStreamConflict()) return ConnectMode.STREAM_CONFLICT;
        if (!zoomMessenger.isConnectionGood()) return ConnectMode.SERVICE_UNAVAILABLE;
        // Proxy is reported only when the network, the stream and the connection are all fine.
        return inProxy ? ConnectMode.IN_PROXY : ConnectMode.NONE;
    }

    /** Shows the banner for the current connection state, or hides it when connected directly. */
    protected void refreshAlert() {
        int text;
        switch (getConnectMode()) {
            case ConnectMode.NETWORK_UNAVAILABLE: text = R.string.zm_mm_msg_network_unavailable_674136; break;
            case ConnectMode.SERVICE_UNAVAILABLE: text = R.string.zm_mm_msg_service_unavailable_77078; break;
            case ConnectMode.STREAM_CONFLICT: text = R.string.zm_mm_msg_stream_conflict_133816; break;
            case ConnectMode.IN_PROXY: text = R.string.zm_mm_msg_service_in_proxy_connect_674136; break;
            // NONE, CONNECT_PROXY, or any other value an overriding getConnectMode returns all
            // lead here and hide the banner.
            default:
                if (getVisibility() == VISIBLE) hide();
                return;
        }
        if (bodyView != null) bodyView.setText(text);
        else setText(text);
        // show and hide run only when the visibility actually changes, so repeated events in the
        // same state just update the text.
        if (getVisibility() != VISIBLE) show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getMessengerInst() != null) getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener);
        refreshAlert();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getMessengerInst() != null) getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener);
        super.onDetachedFromWindow();
    }
}
