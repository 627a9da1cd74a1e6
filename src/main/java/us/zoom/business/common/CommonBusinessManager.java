package us.zoom.business.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.interfaces.DataNetworkListener;
import us.zoom.business.interfaces.ZoomStateListener;
import us.zoom.module.api.IMainService;

/**
 * Tells its {@link ZoomStateListener}s when the main app's data network goes up or down; it
 * listens to the main app only while it has listeners.
 */
public class CommonBusinessManager {
    private static final CommonBusinessManager INSTANCE = new CommonBusinessManager();

    private final List<ZoomStateListener> listeners = new CopyOnWriteArrayList<>();

    private final DataNetworkListener networkListener = new DataNetworkListener() {
        @Override
        public void onDataNetworkStatusChanged(boolean connected) {
            for (ZoomStateListener listener : listeners) {
                listener.onStateChanged();
            }
        }
    };

    @NonNull
    public static CommonBusinessManager getInstance() {
        return INSTANCE;
    }

    public void addListener(@NonNull ZoomStateListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            IMainService mainService = getMainService();
            if (mainService != null) {
                mainService.addPTUIListener(networkListener);
            }
        }
    }

    public void removeListener(@NonNull ZoomStateListener listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) {
            IMainService mainService = getMainService();
            if (mainService != null) {
                mainService.removePTUIListener(networkListener);
            }
        }
    }

    /**
     * Told first of each new phone call the call service reports, before the call manager and the
     * call listeners. No business module of this app registers here for call events, so it keeps
     * nothing and tells no one; the call goes on to the phone module's own managers.
     */
    public void onNewCallGenerated(@Nullable String callId, int type) {
    }

    /** Whether the main app's service, which this manager works through, is there. */
    public boolean isEnabled() {
        return getMainService() != null;
    }

    @Nullable
    private IMainService getMainService() {
        return ServiceBridge.getInstance().getService(IMainService.class);
    }
}
