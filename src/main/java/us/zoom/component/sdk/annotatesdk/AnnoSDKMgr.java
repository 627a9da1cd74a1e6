/*
 * Process-wide singleton that loads the annotation native libraries and records that it did. The
 * native wrappers read isInitialized before every native call, so initialize must come first;
 * after release they skip native code and return defaults. SinkDispatcher posts observer
 * notifications through the shared main-looper handler.
 */
package us.zoom.component.sdk.annotatesdk;

import android.os.Handler;
import android.os.Looper;

import us.zoom.component.sdk.annotatesdk.api.ContainerProvider;
import us.zoom.component.sdk.annotatesdk.api.container.ControlContainer;
import us.zoom.component.sdk.annotatesdk.api.container.SinkContainer;
import us.zoom.component.sdk.annotatesdk.container.ControlContainerImpl;
import us.zoom.component.sdk.annotatesdk.container.SinkContainerImpl;
import us.zoom.core.helper.Logger2;

public class AnnoSDKMgr implements ContainerProvider {
    private static final String TAG = "AnnoSDKMgr";
    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized = false;

    private AnnoSDKMgr() {
    }

    public static final AnnoSDKMgr getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void loadLibraries() {
        System.loadLibrary("annotate");
        System.loadLibrary("zm2d");
    }

    @Override
    public SinkContainer getSinkContainer() {
        return new SinkContainerImpl();
    }

    @Override
    public ControlContainer getControlContainer() {
        return new ControlContainerImpl();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Repeat calls are no-ops. If a library fails to load, the error propagates and the flag stays
     * false, so a later call retries the load.
     */
    public void initialize() {
        if (this.initialized) {
            return;
        }
        Logger2.info("AnnoSDKMgr", "initialize called");
        loadLibraries();
        this.initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void release() {
        if (!this.initialized) {
            return;
        }
        Logger2.info("AnnoSDKMgr", "release called");
        this.initialized = false;
    }

    private static class InstanceHolder {
        private static final AnnoSDKMgr INSTANCE = new AnnoSDKMgr();
    }
}
