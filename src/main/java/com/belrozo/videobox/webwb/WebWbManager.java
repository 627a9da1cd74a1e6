/*
 * Keeps one process-wide holder for the web whiteboard's shared pieces: a dependency manager built
 * on the meeting SDK, a WebDataSaver for canvas state, and the activity-scoped view model with its
 * UI proxy. initialize must run before getCanvasHelper or getViewModel return anything, and repeat
 * calls are ignored through the initialized flag. addObserver and removeObserver bind and unbind
 * the activity side apart from initialization, so a view model can exist while the manager is
 * uninitialized, yet getViewModel returns null then. uninitialize drops the canvas helper,
 * releases the dependency manager and clears the native event sink handle.
 */
package com.belrozo.videobox.webwb;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.webwb.api.PListDependencyManager;
import com.belrozo.videobox.webwb.jni.MeetingWebWbEventSink;

import us.zoom.component.features.webwhiteboard.utils.WebDataSaver;
import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.core.helper.Logger2;

public class WebWbManager {
    private static final String TAG = "MeetingWebWbMgr";

    /**
     * Created lazily by getInstance and never reset, so the same object lives through every
     * uninitialize and initialize cycle.
     */
    @Nullable
    private static WebWbManager instance;

    @Nullable
    private WebDataSaver canvasHelper;

    @Nullable
    private WebWbViewModel viewModel;

    @Nullable
    private WebWbUiProxy uiProxy;

    @Nullable
    private PListDependencyManager wbApi;

    private boolean initialized;

    @NonNull
    public synchronized static WebWbManager getInstance() {
        if (instance == null) {
            instance = new WebWbManager();
        }
        return instance;
    }

    public void initialize() {
        Logger2.info(TAG, "wbInitialize,isInitialized = " + initialized);
        if (initialized) {
            return;
        }
        // A new dependency manager is built for each cycle; the previous one was released in
        // uninitialize.
        wbApi = new PListDependencyManager(MeetingSDKMgr.INSTANCE);
        wbApi.initialize();
        canvasHelper = new WebDataSaver();
        initialized = true;
    }

    public void uninitialize() {
        Logger2.info(TAG, "wbUnInitialize");
        if (!initialized) {
            return;
        }
        canvasHelper = null;
        initialized = false;
        // wbApi is non-null here, because it was set by the initialize call that set the flag this
        // method just checked.
        wbApi.release();
        MeetingWebWbEventSink.getInstance().clearNativeHandle();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void addObserver(@NonNull Context context) {
        Logger2.info(TAG, "addObserve");
        // Contexts that are not a FragmentActivity are ignored, and any earlier view model and
        // proxy stay in place.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            // With the same activity as owner, this is the same view model instance that
            // WebWbUiProxy.attach obtains, so both see one set of LiveData.
            viewModel = new ViewModelProvider(activity).get(WebWbViewModel.class);
            uiProxy = new WebWbUiProxy();
            uiProxy.attach(activity);
        }
    }

    public void removeObserver(@NonNull Context context) {
        Logger2.info(TAG, String.format("removeObserve isInitialized=%s", initialized));
        // When uninitialized this returns before detaching, so a proxy attached earlier stays
        // attached.
        if (!initialized) {
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        if (uiProxy != null) {
            uiProxy.detach();
        }
        viewModel = null;
        uiProxy = null;
    }

    public WebWbViewModel getViewModel() {
        if (!initialized) {
            return null;
        }
        return viewModel;
    }

    public WebDataSaver getCanvasHelper() {
        return canvasHelper;
    }
}
