/*
 * Carries native zapp results to the UI of one zapp view. Native results arrive through the
 * ZappCallbackUi methods, possibly off the main thread, and are posted into LiveData that the view
 * observes. Context changes also go to registered CommonCallback screens on the main thread.
 * openApp starts the request that comes back through setZappContext, using the ZappAppInst set
 * last. getAppStatus registers a lifecycle listener on its first call and onCleared removes it, so
 * the two must stay paired.
 */
package us.zoom.zapp.viewmodel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.model.UIStateListener;
import us.zoom.zapp.ZappCallbackUi;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.data.ZappDataEvent;
import us.zoom.zapp.data.ZappVerifyUrlResult;
import us.zoom.zapp.jni.common.CommonZapp;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.repository.ZappAppInfoRepository;

/**
 * The callback UI of a zapp view: the zapp contexts (launcher contexts included) and chat-app refresh
 * results the native side reports are handed to the view through LiveData.
 */
public class ZappViewModel extends ViewModel implements ZappCallbackUi {

    /**
     * Both setZappContext and setZappLauncherContext write here, so an observer cannot tell which
     * request produced a value.
     */
    private final MutableLiveData<ZappProtos.ZappContext> zappContext = new MutableLiveData<>();
    private final MutableLiveData<ZappDataEvent> dataEvent = new MutableLiveData<>();
    /**
     * Unlike zappContext, this only ever receives non-null launcher contexts.
     */
    private final MutableLiveData<ZappProtos.ZappContext> openLauncherEvent = new MutableLiveData<>();
    private final MutableLiveData<ZappProtos.ZappAuthInfo> authInfoEvent = new MutableLiveData<>();
    /**
     * Copy-on-write, so a callback can add or remove callbacks while setZappContext iterates
     * without a ConcurrentModificationException; the loop sees the list as it was when it began.
     */
    private final CopyOnWriteArrayList<CommonCallback> commonCallbacks = new CopyOnWriteArrayList<>();
    private final ZappAppInfoRepository appInfoRepository = new ZappAppInfoRepository();
    /**
     * Used by setZappContext to run CommonCallback calls on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays PT_INST until setAppInst is called; openApp reads it at call time, so a change affects
     * only later requests.
     */
    @NonNull
    private ZappAppInst appInst = ZappAppInst.PT_INST;
    @Nullable
    private ZappProtos.ZappContext launcherContext;
    @Nullable
    private Map<String, String> httpHeaders;

    /**
     * A zapp screen that shows the launcher, told of the contexts and refreshes the native side
     * reports.
     */
    public interface CommonCallback {

        void onZappContextChanged(@Nullable ZappProtos.ZappContext zappContext);

        void onRefreshApp(@NonNull String appId);
    }

    /** The app's UI state: APP_STATUS_FOREGROUND when it comes to the front, APP_STATUS_BACKGROUND when it leaves it. */
    public static final int APP_STATUS_FOREGROUND = 0;
    public static final int APP_STATUS_BACKGROUND = 1;

    private final MutableState2<Integer> appStatus = new MutableState2<>();
    @Nullable
    private UIStateListener appStatusListener;

    /** The app's UI state changes (APP_STATUS_*), told from the first call on. */
    @NonNull
    public MutableState2<Integer> getAppStatus() {
        // The listener is created and registered once; later calls return the same state. No
        // foreground or background change is recorded before the first call.
        if (appStatusListener == null) {
            appStatusListener = new UIStateListener() {
                @Override
                public void onUIMoveToForeground(Activity activity) {
                    appStatus.setValue(APP_STATUS_FOREGROUND);
                }

                @Override
                public void onUIMoveToBackground() {
                    appStatus.setValue(APP_STATUS_BACKGROUND);
                }
            };
            // The lifecycle manager keeps this listener, and through it this view model, until
            // onCleared removes it.
            ActivityLifecycleMgr.getInstance().addUIStateListener(appStatusListener);
        }
        return appStatus;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Covers a view model whose getAppStatus was never called; clearing the field lets a later
        // getAppStatus register again.
        if (appStatusListener != null) {
            ActivityLifecycleMgr.getInstance().removeUIStateListener(appStatusListener);
            appStatusListener = null;
        }
    }

    public void setAppInst(@NonNull ZappAppInst appInst) {
        this.appInst = appInst;
    }

    public void addCommonCallback(@NonNull CommonCallback callback) {
        // addIfAbsent keeps one entry per callback, so registering twice still gives one call per
        // change.
        commonCallbacks.addIfAbsent(callback);
    }

    public void removeCommonCallback(@NonNull CommonCallback callback) {
        commonCallbacks.remove(callback);
    }

    @NonNull
    public LiveData<ZappProtos.ZappContext> getOpenLauncherEvent() {
        return openLauncherEvent;
    }

    @NonNull
    public LiveData<ZappProtos.ZappAuthInfo> getAuthInfoEvent() {
        return authInfoEvent;
    }

    @NonNull
    public ZappAppInfoRepository getAppInfoRepository() {
        return appInfoRepository;
    }

    @Nullable
    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    @Nullable
    public ZappProtos.ZappContext getLauncherContext() {
        return launcherContext;
    }

    public void setLauncherContext(@Nullable ZappProtos.ZappContext launcherContext) {
        this.launcherContext = launcherContext;
    }

    public void setHttpHeaders(@Nullable Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }

    /**
     * Asks the native side for the app's context; it comes back through setZappContext.
     */
    public void openApp(@NonNull String appId) {
        // With no common zapp implementation the request is dropped and no context ever arrives.
        CommonZapp commonZapp = appInst.sdkService().getCommonZappImpl();
        if (commonZapp != null) {
            commonZapp.getOpenAppContext(appId, 0, appInst.runningEnv(), this);
        }
    }

    @NonNull
    public LiveData<ZappProtos.ZappContext> getZappContext() {
        return zappContext;
    }

    @NonNull
    public LiveData<ZappDataEvent> getDataEvent() {
        return dataEvent;
    }

    @Override
    public void setZappContext(String requestId, ZappProtos.ZappContext context) {
        // postValue hands the value to the main thread; if several arrive before it runs,
        // observers see only the last, while the handler loop below runs once per call.
        zappContext.postValue(context);
        // Callbacks run on the main looper even when the native side calls in from another thread;
        // a null context is passed on as is.
        mainHandler.post(() -> {
            for (CommonCallback callback : commonCallbacks) {
                callback.onZappContextChanged(context);
            }
        });
    }

    @Override
    public void setZappLauncherContext(String requestId, ZappProtos.ZappContext launchContext) {
        // A null launcher context still clears zappContext but leaves openLauncherEvent holding
        // its previous value. launchContext is not stored in launcherContext here; that field
        // changes only through setLauncherContext.
        zappContext.postValue(launchContext);
        if (launchContext != null) {
            openLauncherEvent.postValue(launchContext);
        }
    }

    @Override
    public void setZappChatAppRefreshResult(ZappDataEvent event) {
        // Posted like the contexts, so when several events arrive in quick succession observers
        // may see only the last.
        dataEvent.postValue(event);
    }

    // Nothing observes the results below on a zapp view.
    @Override
    public void sinkRefreshApp(String softUpdateData) {
    }

    @Override
    public void setOnPostJsEventToApp(JsResponse jsonResponse) {
    }

    @Override
    public void setJsSdkCallDoneMsg(JsResponse jsonResponse) {
    }

    @Override
    public void setOnProductTokenExpired(int reason) {
    }

    @Override
    public void setZappVerifyUrlResult(ZappVerifyUrlResult url) {
    }
}
