/*
 * Drives a fragment-hosted ZmSafeWebView through the fragment lifecycle by wiring a web view
 * wrapper, a view-model sink and a web client together. The abstract base class forwards fragment
 * callbacks (onCreate, onCreateView, onDestroyView, onDestroy, pause and resume) to the nested
 * WebViewManager. The manager creates and binds the wrapper, then either releases it or stores it
 * for reuse under the unite name. UniteSinkImpl turns view-model events and controller calls into
 * navigation, JS, cookie, permission, capture and dialog actions, and reaches the logic only
 * through a UniteCallback that release() drops. UniteWebClient shares the logic's resource domain
 * list to filter requests. FrameCapture grabs the layout in a loop, scales each frame to the video
 * size and hands it to the wrapper's listener.
 */
package us.zoom.unite.logic;

import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.HybridManager;
import us.zoom.hybrid.PermissionRequester;
import us.zoom.unifywebview.internal.CookieHelper;
import us.zoom.hybrid.offline.OfflineResult;
import us.zoom.hybrid.offline.OfflineSourceBuilder;
import us.zoom.hybrid.permission.HybridPermissionHandler;
import us.zoom.hybrid.permission.HybridPermissionHelper;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.ZmJsRequest;
import us.zoom.libtools.screenshot.ScreenShotInst;
import us.zoom.libtools.screenshot.ShotType;
import us.zoom.libtools.screenshot.ZmShotLayout;
import us.zoom.libtools.screenshot.interfaces.ShotController;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.unifywebview.UnifyWebView;
import us.zoom.unifywebview.UnifyWebViewCallbacks;
import us.zoom.unifywebview.UnifyWebViewController;
import us.zoom.unifywebview.UnifyWebViewData;
import us.zoom.unifywebview.UnifyWebViewManager;
import us.zoom.unifywebview.UniteWebViewHealthMonitorHelper;
import us.zoom.unite.base.PermissionResultCallback;
import us.zoom.unite.base.UnifyWebViewController2;
import us.zoom.unite.base.WebViewListener;
import us.zoom.unite.jsapi.DefaultJsHandler;
import us.zoom.unite.jsapi.FilteredObserver;
import us.zoom.unite.jsapi.JsApiViewModel;
import us.zoom.unite.jsapi.UniteJsApiRegister;
import us.zoom.unite.reuse.ReuseHolder;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewManager;
import us.zoom.unite.reuse.ReuseUniteSafeWebViewWrapper;
import us.zoom.unite.viewmodel.HybridViewModel;
import us.zoom.unite.wrapper.BaseUniteWebClient;
import us.zoom.unite.wrapper.UniteWebViewWrapper;

/**
 * Subclasses supply the home URL, user agent suffix, allowed domains, JS client, frame capture and
 * navigation, and the base class wires them into the wrapper. Call onCreate before anything that
 * goes through the sink, because onCreate is where the sink is built.
 */
public abstract class UniteBaseLogic<F extends Fragment> implements IUniteLogic {

    private static final String TAG = "UniteBaseLogic";
    /**
     * Shared by initCommonJsApiObserbers, which calls setupHandle with this logic and fragment,
     * and by defaultFilter, which routes default JS API calls to it.
     */
    private final DefaultJsHandler defaultJsHandler = new DefaultJsHandler();


    /**
     * Runs on each insertWebViewLayout. The observer is scoped to the fragment lifecycle and
     * wrapped in a FilteredObserver keyed by the web view's id, or by "all" when no web view is
     * given; a CLOSE_WEBVIEW event passing it dismisses the UI.
     */
    private void initCommonJsApiObserbers(ZmSafeWebView webView) {
        JsApiViewModel jsApiViewModel = new ViewModelProvider(mAttachedFragment).get(JsApiViewModel.class);
        String requestId = webView == null ? "all" : webView.getWebViewId();
        defaultJsHandler.setupHandle(this, mAttachedFragment);
        jsApiViewModel
                .getLiveData(UniteJsApiRegister.CLOSE_WEBVIEW)
                .observeEvent(mAttachedFragment, new FilteredObserver<>(requestId, args -> {
                    mUi.dismiss();
                }));
    }

    /**
     * Set through setFragment, which moves the lifecycle observer and rebinds the wrapper's
     * lifecycle. Most methods below use it without a null check.
     */
    protected F mAttachedFragment;

    protected UiComponent mUi;

    /**
     * Created on first use by getJsClient through the abstract createJsClient, then kept for the
     * life of this logic.
     */
    private ZmJsClient jsClient;

    /**
     * Written by the sink through UniteCallback when a navigation or local path carries a domain
     * list. UniteWebClient.shouldInterceptRequest reads it, and null means requests are not
     * filtered.
     */
    private UnifyWebViewController2.UrlAllowList webResourceDomains;

    private final LifecycleEventObserver mLifeCycleObserver = (source, event) -> {
        switch (event) {
            case ON_CREATE:
                break;
            case ON_START:
                break;
            case ON_RESUME:
                break;
            case ON_PAUSE:
                break;
            case ON_STOP:
                break;
            case ON_DESTROY:
                break;
            case ON_ANY:
                break;
        }
    };

    /**
     * Each constructor builds this before the wrapper, since createWebViewWrapper runs on the
     * manager.
     */
    protected final WebViewManager manager;

    /**
     * Either built by the manager or passed to the third constructor. It must be set before
     * setFragment, because onLifeCycleOwnerUpdated calls bindLifecycle on it.
     */
    protected UniteWebViewWrapper safeWebViewWrapper;

    /**
     * Owns the wrapper's create, attach, detach and release steps for the enclosing logic. It
     * picks the plain or reusable path from reuseEnabled, which createWebViewWrapper sets and only
     * disableReuse clears.
     */
    public static final class WebViewManager {

        /**
         * The owning logic. Its wrapper and fragment are read on every call rather than cached
         * here.
         */
        private final UniteBaseLogic<?> logic;

        /**
         * Whether the ZmSafeWebView is kept for reuse
         */
        private boolean reuseEnabled = false;

        WebViewManager(UniteBaseLogic<?> logic) {
            this.logic = logic;
        }

        /**
         * Records the reuse choice first. With reuse, the holder stored under the unite name is
         * taken, or a new reusable wrapper is built when none is stored. Without reuse, any stored
         * copy for that name is released first, so nothing stays stored for it.
         */
        UniteWebViewWrapper createWebViewWrapper(boolean requestReusable) {
            UniteWebViewWrapper wrapper;
            this.reuseEnabled = requestReusable;

            if (requestReusable) {
                ReuseHolder reuseHolder =
                        ReuseUniteSafeWebViewManager.getInstance().acquire(logic.getUniteName());
                if (reuseHolder != null) {
                    wrapper = reuseHolder.getWrapper();
                } else {
                    wrapper = new ReuseUniteSafeWebViewWrapper(logic);
                }
            } else {
                // Release any stored reusable copy first
                ReuseUniteSafeWebViewManager.getInstance().release(logic.getUniteName());
                wrapper = new UniteWebViewWrapper(logic);
            }
            return wrapper;
        }

        /**
         * Disable reuse.
         */
        public void disableReuse() {
            // Affects only later decisions. releaseWebView then releases instead of storing, and
            // setWebViewBaseContext and detachWebView skip their reuse steps; the wrapper already
            // built keeps its class.
            reuseEnabled = false;
        }

        /**
         * Disables the current activity observer if one was registered, and calls resetReuse on a
         * reusable wrapper. handleRenderProcessGone runs this after a renderer crash.
         */
        public void onResume2() {
            if (activityObserver != null) {
                activityObserver.setDisabled(true);
            }

            if (logic.safeWebViewWrapper instanceof ReuseUniteSafeWebViewWrapper) {
                ((ReuseUniteSafeWebViewWrapper) logic.safeWebViewWrapper).resetReuse();
            }
        }

        /**
         * Called from onCreate(Bundle, boolean)
         */
        void attachWebView() {
            // A reusable wrapper, whether new or taken from the store, is bound to this logic; a
            // plain wrapper creates its instance instead.
            if (logic.safeWebViewWrapper instanceof ReuseUniteSafeWebViewWrapper) {
                ((ReuseUniteSafeWebViewWrapper) logic.safeWebViewWrapper).bindLogic(logic);
            } else {
                logic.safeWebViewWrapper.initUniteInstance();
            }
        }

        /**
         * Called from onCreate(Bundle, boolean)
         */
        void initWebView() {
            // getArguments may return null, and buildInitParams handles that by falling back to
            // the logic's module type and unite name. The sink's observers are bound only after
            // the parameters are combined, and only once onCreate has set wrapper.
            buildInitParams(logic.mAttachedFragment.getArguments());
            if (logic.wrapper != null) {
                logic.wrapper.bindObservers();
            }
        }

        /**
         * Only a reusable wrapper can report true, and its own isReusable decides. loadUrl and
         * executeBusinessForOfflineLocalNavigate skip loading when this is true.
         */
        public boolean isWebViewReusable() {
            if (logic.safeWebViewWrapper instanceof ReuseUniteSafeWebViewWrapper) {
                return ((ReuseUniteSafeWebViewWrapper) logic.safeWebViewWrapper).isReusable();
            }
            return false;
        }

        /**
         * Called from onDestroyView()
         */
        @MainThread
        void detachWebView() {
            // Destroys the wrapper's view side and stops any running frame capture. The activity
            // observer is removed from the fragment lifecycle only while reuse is enabled.
            logic.safeWebViewWrapper.destroy();
            if (logic.capture != null) {
                logic.capture.stopCapture();
            }

            if (reuseEnabled && activityObserver != null) {
                logic.mAttachedFragment.getLifecycle().removeObserver(activityObserver);
            }
        }

        /**
         * Called from onDestroy()
         * <p>
         * Without reuse the wrapper is released; with reuse it is stored in the reuse manager.
         */
        @MainThread
        void releaseWebView() {
            // Without reuse, the instance is released and detached, the sink is released with a
            // cookie reset, and any copy stored under this unite name is dropped. With reuse, the
            // wrapper is stored so a later logic acquiring the same name gets it back.
            if (!reuseEnabled) {
                logic.safeWebViewWrapper.releaseInstance();
                logic.safeWebViewWrapper.detachInstance();

                if (logic.wrapper != null) {
                    logic.wrapper.release(true);
                }

                ReuseUniteSafeWebViewManager.getInstance().release(logic.getUniteName());
            } else {
                // this place store reuse webView
                ReuseUniteSafeWebViewManager.getInstance()
                        .store(logic.getUniteName(), new ReuseHolder(logic.safeWebViewWrapper));

                // Only a reusable wrapper is prepared and rebound. The stored wrapper ends up
                // bound to a new UniteLifecycleLogic built from this logic, not to this logic
                // itself.
                if (logic.safeWebViewWrapper instanceof ReuseUniteSafeWebViewWrapper) {
                    ZmSafeWebView webView = logic.safeWebViewWrapper.getWebView();
                    if (webView != null) {
                        // The web view's base context is switched to the application context
                        // before prepareForReuse, the reverse of bindToActivity.
                        // setWebViewBaseContext does this only when the view's context is a
                        // MutableContextWrapper.
                        Context context = webView.getContext();
                        if (context != null) {
                            Context base = context.getApplicationContext();
                            setWebViewBaseContext(base, webView);
                        }

                        webView.prepareForReuse();
                    }

                    ((ReuseUniteSafeWebViewWrapper) logic.safeWebViewWrapper).rebindLogic(new UniteLifecycleLogic(logic));
                }
            }
        }

        /**
         * Points a reusable web view's mutable context at the hosting activity. getActivity may
         * return null, and then nothing changes.
         */
        void bindToActivity(ZmSafeWebView webView) {
            FragmentActivity activity = logic.mAttachedFragment.getActivity();
            setWebViewBaseContext(activity, webView);
        }

        /**
         * @param bundle fragment arguments
         */
        private void buildInitParams(@Nullable Bundle bundle) {
            // Fragment arguments take priority. With a bundle, the app type comes from
            // MODULE_TYPE_KEY (falling back to getModuleType) and the instance name from
            // INST_NAME_KEY. Without a bundle, a module type of 0 or an empty unite name leaves
            // that field unset.
            ZmHybridProtos.UnifyWebViewInitPara.Builder paramBuilder =
                    ZmHybridProtos.UnifyWebViewInitPara.newBuilder();
            if (bundle != null) {
                int appId = bundle.getInt(UniteArguments.MODULE_TYPE_KEY, logic.getModuleType());
                String instName = bundle.getString(UniteArguments.INST_NAME_KEY, "");
                paramBuilder
                        .setUnifyWebViewAppType(appId)
                        .setInstName(instName);
            } else {
                if (logic.getModuleType() != 0) {
                    paramBuilder.setUnifyWebViewAppType(logic.getModuleType());
                }
                if (!StringUtils.isEmptyOrNull(logic.getUniteName())) {
                    paramBuilder.setInstName(logic.getUniteName());
                }
            }

            // Home URL, user agent suffix and domain list are set only when non-empty, so a null
            // from a subclass leaves the proto field at its default.
            String homeUrl = logic.getHomeUrl();
            if (!StringUtils.isEmptyOrNull(homeUrl)) {
                paramBuilder.setHomeUrl(homeUrl);
            }

            String userAgentStr = logic.getUserAgentStr();
            if (!StringUtils.isEmptyOrNull(userAgentStr)) {
                paramBuilder.setUserAgentSuffix(userAgentStr);
            }
            List<String> allowDomainList = logic.getAllowDomainList();
            if (!CollectionUtils.isEmpty(allowDomainList)) {
                paramBuilder.addAllAllowDomainList(allowDomainList);
            }

            // Both flags are always written, taken from the overridable isWindowOpenEnabled and
            // isBlankPageDetectionEnabled.
            paramBuilder.setIsWindowOpenEnabled(logic.isWindowOpenEnabled());

            paramBuilder.setIsBlankPageDetectionEnabled(logic.isBlankPageDetectionEnabled());

            // The wrapper receives the finished parameters here. initWebView calls this before
            // binding the sink's observers.
            logic.safeWebViewWrapper.combineInstance(paramBuilder.build());
        }

        /**
         * Does nothing while the fragment has no activity; otherwise it passes the reuse flag on
         * to the wrapper's attachWebView.
         */
        void attachToActivity() {
            FragmentActivity activity = logic.mAttachedFragment.getActivity();
            if (activity != null) {
                logic.safeWebViewWrapper.attachWebView(activity, reuseEnabled);
            }
        }

        /**
         * Changes nothing unless reuse is on, both arguments are non-null and the web view's
         * context is a MutableContextWrapper; only then is the base context swapped.
         */
        private void setWebViewBaseContext(Context base, ZmSafeWebView webView) {
            if (reuseEnabled && base != null && webView != null) {
                Context context = webView.getContext();
                if (context instanceof MutableContextWrapper) {
                    ((MutableContextWrapper) context).setBaseContext(base);
                }
            }
        }

        /**
         * Holds the latest observer from registerLifecycleObserver. onResume2 disables it and
         * detachWebView removes it from the fragment lifecycle.
         */
        private ZmSafeWebView.ActivityLifecycleEventObserver activityObserver;

        /**
         * Each call replaces activityObserver, using the reuse-aware observer when reuse is on,
         * and adds it to the fragment's lifecycle. A null web view leaves the previous observer in
         * place.
         */
        void registerLifecycleObserver(ZmSafeWebView webView) {
            if (webView == null) {
                return;
            }
            if (!reuseEnabled) {
                this.activityObserver = new ZmSafeWebView.ActivityLifecycleEventObserver(webView);
            } else {
                this.activityObserver =
                        new ReuseUniteSafeWebViewWrapper.ReuseActivityLifecycleEventObserver(webView);
            }
            logic.mAttachedFragment.getLifecycle().addObserver(activityObserver);
        }

        /**
         * Ignores its arguments: it runs onResume2 and reports the crash as handled.
         * UniteWebClient.onRenderProcessGone calls it only after the UI has accepted the crash.
         */
        boolean handleRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            onResume2();
            return true; // Default to true
        }

        /**
         * The retry action reloads the current web view when there is one. If the web view is
         * gone, executeBusinessForNavigate is asked to rebuild and navigate.
         */
        void showErrorPage(ZmHybridProtos.ShowErrorPageParam param) {
            logic.mUi.showErrorPage(param, new Runnable() {
                @Override
                public void run() {
                    if (logic.getSafeWebView() != null) {
                        Logger2.info(TAG, "errorPage click refresh, webview reload");
                        logic.getSafeWebView().reload();
                    } else {
                        Logger2.warn(TAG, "errorPage click refresh, webview is null, recreate and insert");
                        logic.executeBusinessForNavigate();
                    }
                }
            });
        }
    }

    /**
     * Same as passing false for reuse, so a plain wrapper is created.
     */
    public UniteBaseLogic(F attachedFragment, @NonNull UiComponent ui) {
        this(attachedFragment, ui, false);
    }

    /**
     * Order matters: the manager must exist before createWebViewWrapper, and the wrapper before
     * setFragment, because setFragment calls bindLifecycle on it.
     */
    public UniteBaseLogic(F attachedFragment, @NonNull UiComponent ui, boolean safeWebViewEnableReuse) {
        manager = new WebViewManager(this);
        safeWebViewWrapper = manager.createWebViewWrapper(safeWebViewEnableReuse);
        setFragment(attachedFragment);
        mUi = ui;
    }

    /**
     * Uses a caller-built wrapper. The manager's reuseEnabled stays false, so releaseWebView
     * releases this wrapper rather than storing it, whatever its class.
     */
    public UniteBaseLogic(F attachedFragment, @NonNull UiComponent ui, UniteWebViewWrapper safeWebViewWrapper) {
        manager = new WebViewManager(this);
        this.safeWebViewWrapper = safeWebViewWrapper;
        setFragment(attachedFragment);
        mUi = ui;
    }

    /**
     * Writes the module type and instance name into the given bundle, under the keys that
     * buildInitParams reads. The bundle is modified in place and getBundle returns that same
     * object.
     */
    public static class UniteArguments {

        public static final String MODULE_TYPE_KEY = "module_type";
        public static final String INST_NAME_KEY = "inst_name";
        private final Bundle bundle;

        public UniteArguments(Bundle bundle, int appId, String instName) {
            this.bundle = bundle;
            bundle.putInt(MODULE_TYPE_KEY, appId);
            bundle.putString(INST_NAME_KEY, instName);
        }

        public Bundle getBundle() {
            return bundle;
        }
    }

    /**
     * The owner update runs with the old fragment before it is replaced, so the old owner's
     * observer can still be removed. In the constructors the old value is null.
     */
    public void setFragment(F fragment) {
        onLifeCycleOwnerUpdated(mAttachedFragment, fragment);
        mAttachedFragment = fragment;
    }

    /**
     * Returns early for the same owner, so bindLifecycle is not repeated. Otherwise the observer
     * moves from the old owner to the new one, and the wrapper is bound to the new owner, which
     * may be null.
     */
    private void onLifeCycleOwnerUpdated(LifecycleOwner oldOwner, LifecycleOwner newOwner) {
        if (newOwner == oldOwner) {
            return;
        }
        if (oldOwner != null) {
            oldOwner.getLifecycle().removeObserver(mLifeCycleObserver);
        }
        if (newOwner != null) {
            newOwner.getLifecycle().addObserver(mLifeCycleObserver);
        }
        safeWebViewWrapper.bindLifecycle(newOwner);
    }

    /**
     * Read by buildInitParams; null or empty leaves the home URL unset.
     */
    @Nullable
    public abstract String getHomeUrl();

    /**
     * Passed as the user agent suffix in buildInitParams when non-empty.
     */
    @Nullable
    public abstract String getUserAgentStr();

    /**
     * @return specified inner app whitelist.
     */
    @Nullable
    public abstract List<String> getAllowDomainList();

    /**
     * This method controls whether window open is possible.
     *
     * @return true means the logic of window open is turned on, false means the logic of window open is turned off
     */
    @Override
    public boolean isWindowOpenEnabled() {
        return false;
    }

    /**
     * On by default; read when the init parameters are built.
     */
    @Override
    public boolean isBlankPageDetectionEnabled() {
        return true;
    }

    /**
     * Called from UniteWebClient after a handled renderer crash while the fragment is added, and
     * from the error page's retry when no web view exists.
     */
    public abstract void executeBusinessForNavigate();

    /**
     * Does nothing without a web view. Otherwise it applies settings, attaches the offline loader
     * with the local path, and sets the JS client's local asset directory to null. It then loads
     * the app's path unless the web view is reusable.
     */
    protected void executeBusinessForOfflineLocalNavigate(@NonNull OfflineLoadResult result) {
        ZmSafeWebView safeWebView = safeWebViewWrapper.getWebView();
        if (safeWebView == null) {
            return;
        }

        initWebSettingsPreNavigate(safeWebView);
        // Load local pages
        result.offlineApp.getLoader().attachToView(result.localPath, safeWebView, true);

        getJsClient().getLocalAssetConfig().setLocalAssetDir(null, false);

        if (!manager.isWebViewReusable()) {
            safeWebView.loadUrl(result.offlineApp.getPath());
        }

    }

    @Override
    @NotNull
    public Fragment getFragment() {
        return mAttachedFragment;
    }

    /**
     * Attaches the wrapper to the hosting activity through the manager; nothing happens while the
     * fragment has no activity.
     */
    protected void createAndInitWebViewLayout() {
        manager.attachToActivity();
    }

    /**
     * The sink also reaches this through initWebSettings before each URL load, so an override runs
     * on every navigation.
     */
    protected void initWebSettingsPreNavigate(ZmSafeWebView webView) {
        safeWebViewWrapper.setupWebView(webView);
    }

    @Override
    public void insertWebViewLayout(@NonNull ZmSafeWebView webview) {
        insertWebViewLayout(webview, true);
        safeWebViewWrapper.getHealthMonitor().bindWebView(webview, safeWebViewWrapper.getUniteId());
    }

    /**
     * Points a reusable web view's context at the activity and hands the view to the UI. It then
     * optionally registers the fragment lifecycle observer, hooks the close-webview JS event, and
     * binds the health monitor to the wrapper's unite id.
     */
    public void insertWebViewLayout(@NonNull ZmSafeWebView webview, boolean addLifeCircle) {
        manager.bindToActivity(webview);
        mUi.insertWebViewLayout(webview);

        if (addLifeCircle) {
            manager.registerLifecycleObserver(webview);
        }

        initCommonJsApiObserbers(webview);
        safeWebViewWrapper.getHealthMonitor().bindWebView(webview, safeWebViewWrapper.getUniteId());
    }

    public ZmSafeWebView getSafeWebView() {
        return safeWebViewWrapper.getWebView();
    }

    /**
     * Scoped to the fragment, so calls return the same HybridViewModel for as long as the
     * fragment's ViewModelStore lives.
     */
    protected final HybridViewModel getUniteViewModel() {
        return new ViewModelProvider(mAttachedFragment).get(HybridViewModel.class);
    }

    @Nullable
    protected final HybridViewModel getNullableUniteViewModel() {
        // Returns null while the fragment is not added, instead of touching its ViewModelStore.
        if (!mAttachedFragment.isAdded()) {
            return null;
        }
        return getUniteViewModel();
    }

    @Override
    public final ZmJsClient getJsClient() {
        // Lazy and unsynchronized; the sink reaches the same instance through UniteCallback.
        if (jsClient == null) {
            jsClient = createJsClient();
        }
        return jsClient;
    }

    public abstract ZmJsClient createJsClient();

    public abstract FrameCapture createCapture();


    /*******************lifecycle start***********************/
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState, boolean enableReuseSafeWebViewManager) {

        // The sink is built and set as the view model's delegate before the wrapper receives the
        // view model, so events already have a target. With the flag set, the manager attaches the
        // wrapper before attachCallback and builds the init parameters after it; with the flag
        // off, both steps are skipped.
        HybridViewModel viewModel = getUniteViewModel();
        // The anonymous callback is the sink's route back into this logic. Once
        // UniteSinkImpl.release drops it, the sink's calls become no-ops or fall back to the
        // default cookie store.
        wrapper = new UniteSinkImpl<>(mAttachedFragment, viewModel, new UniteCallback() {

            @Override

            public void setWebResourceDomains(UnifyWebViewController2.UrlAllowList domains) {
                webResourceDomains = domains;
            }

            @Override
            public FrameCapture getCapture() {
                // Created on first request through createCapture and kept in the logic's capture
                // field, which detachWebView later stops.
                if (capture == null) {
                    capture = createCapture();
                }

                return capture;
            }

            @Override
            public WebViewManager getManager() {
                return manager;
            }

            @Override
            public String getUniteName2() {
                return getUniteName();
            }

            @Override
            public ZmJsClient getJsClient() {
                return UniteBaseLogic.this.getJsClient();
            }

            @Override
            public PermissionRequester getUnifyHybridPermission() {
                return UniteBaseLogic.this.getUnifyHybridPermission();
            }

            @Override
            public ZmSafeWebView getWebView() {
                return UniteBaseLogic.this.getSafeWebView();
            }

            @Override
            public void initWebSettings(ZmSafeWebView webView) {
                UniteBaseLogic.this.initWebSettingsPreNavigate(webView);
            }

            @Override
            public void executeOfflineNavigate(OfflineLoadResult offlineSourceResult) {
                executeBusinessForOfflineLocalNavigate(offlineSourceResult);
            }

            @Override
            public UniteWebViewHealthMonitorHelper getHealthMonitor() {
                return safeWebViewWrapper.getHealthMonitor();
            }
        });
        viewModel.setDelegate(wrapper);

        if (enableReuseSafeWebViewManager) {
            manager.attachWebView();
        }
        safeWebViewWrapper.attachCallback(viewModel);
        if (enableReuseSafeWebViewManager) {
            manager.initWebView();
        }
    }

    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        safeWebViewWrapper.onFileChooserResult(requestCode, resultCode, intent);
    }

    @CallSuper
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // The wrapper sees the result first. The sink's permission handler gets it only after
        // onCreate has created the sink.
        safeWebViewWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (wrapper != null) {
            wrapper.onRequestPermissionsResult2(requestCode, permissions, grantResults);
        }
    }

    /**
     * Convenience method for calling onCreate(Bundle, true)
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        onCreate(savedInstanceState, true);
    }

    /**
     * @return a layout container
     */
    @MainThread
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resumes the wrapper's web view before the UI builds its container; onDestroyView pauses
        // it again.
        safeWebViewWrapper.onResumeWebView();
        return mUi.createView(inflater,container,savedInstanceState);
    }

    @Override
    public BaseUniteWebClient getNewWebClient() {
        return new UniteWebClient(this, mUi);
    }

    public void onDestroyView() {
        // Detaches the web view and stops capture first, then removes the current HybridManager
        // selector and pauses the wrapper's web view.
        manager.detachWebView();
        HybridManager.getSelector().remove();
        safeWebViewWrapper.onPauseWebView();
    }

    @CallSuper
    public void onDestroy() {
        // Either releases the wrapper and sink or stores the wrapper for reuse, depending on the
        // manager's reuse flag at this moment.
        manager.releaseWebView();
    }

    @CallSuper
    public void onPause() {
        safeWebViewWrapper.syncPrimaryUrl();
    }

    @CallSuper
    public void onResume() {
        safeWebViewWrapper.syncSecondaryUrl();
    }

    @CallSuper
    public void onHiddenChanged(boolean hidden) {
        // Hiding syncs the same way onPause does, and showing syncs the same way onResume does.
        if (hidden) {
            safeWebViewWrapper.syncPrimaryUrl();
        } else {
            safeWebViewWrapper.syncSecondaryUrl();
        }
    }

    /*******************lifecycle end***********************/

    protected int getModuleType() {
        // With no fragment arguments, buildInitParams leaves the app type unset for this default
        // of 0.
        return 0;
    }


    /**
     * The sink created in onCreate. It is null before that, which initWebView, releaseWebView and
     * onRequestPermissionsResult check.
     */
    protected UniteSinkImpl<F> wrapper;

    /**
     * Created lazily through the sink's callback, and null until capture is first requested.
     */
    protected FrameCapture capture;

    /**
     * startCapture stops any running capture first, so at most one ScreenShotInst is held at a
     * time.
     */
    public static class FrameCapture {
        /**
         * The frame interval is this value divided by the frame rate.
         */
        private final int intervalMs = 1000;
        protected final UniteBaseLogic<?> ownerLogic;
        private ZmShotLayout shotLayout;
        private ScreenShotInst screenShotInst;
        private long captureWidth = 0;
        private long captureHeight = 0;

        public FrameCapture(UniteBaseLogic<?> ownerLogic, ZmShotLayout shotLayout) {
            this.ownerLogic = ownerLogic;
            this.shotLayout = shotLayout;
        }

        public void setShotLayout(ZmShotLayout shotLayout) {
            this.shotLayout = shotLayout;
        }

        /**
         * fps must be positive: the interval is intervalMs / fps in whole milliseconds, so 30 fps
         * gives 33 ms and 0 throws ArithmeticException. The shot layout must be set, since its
         * context and the layout itself are used to attach.
         */
        void startCapture(int fps, long videoWidth, long videoHeight) {
            stopCapture();
            captureWidth = videoWidth;
            captureHeight = videoHeight;
            screenShotInst = new ScreenShotInst(shotLayout);
            ShotController.ShotConfig shotConfig = new ShotController.ShotConfig();
            shotConfig.setInterval(intervalMs / fps);
            screenShotInst.setShotConfig(shotConfig);
            screenShotInst.attach(shotLayout.getContext(), shotLayout);
            shotLayout.setShotInst(screenShotInst);
            screenShotInst.startShot((screenShot) -> {
                Logger2.info(TAG, "getWebViewBitmap:: get bitmap!");
                // Frames with no bitmap or a recycled one are skipped.
                if (screenShot == null || screenShot.getBitmap() == null) {
                    return;
                }
                if (screenShot.getBitmap().isRecycled()) {
                    return;
                }
                // The shot stays locked while its bitmap is read, scaled and delivered, and is
                // unlocked and cleared afterwards.
                screenShot.setLocked(true);
                long bmpWidth = screenShot.getBitmap().getWidth();
                long bmpHeight = screenShot.getBitmap().getHeight();
                Bitmap bitmap = screenShot.getBitmap();
                // Scales only when a side exceeds the video size, keeping the aspect ratio so the
                // larger ratio decides. For 1920x1080 into 1280x720 both ratios are 1.5, giving
                // 1280x720. For 1000x2000 into 1280x720, ratio2 is about 2.78, so height becomes
                // 720 and width 1000/2.78, or 360.
                if (bmpWidth > videoWidth || bmpHeight > videoHeight) {
                    // scale
                    double ratio1 = bmpWidth * 1.0 / videoWidth;
                    double ratio2 = bmpHeight * 1.0 / videoHeight;
                    bmpWidth = bmpWidth > videoWidth && ratio1 >= ratio2 ? videoWidth : (long) (bmpWidth / ratio2);
                    bmpHeight = bmpHeight > videoHeight && ratio2 >= ratio1 ? videoHeight : (long) (bmpHeight / ratio1);
                    bitmap = Bitmap.createScaledBitmap(screenShot.getBitmap(), (int) bmpWidth, (int) bmpHeight, true);
                }
                WebViewListener webViewListener = ownerLogic.safeWebViewWrapper.getUniteCallback();
                if (webViewListener != null) {
                    webViewListener.onCaptureOneFrameImage(bitmap);
                }
                screenShot.setLocked(false);
                // Only a scaled copy is recycled here, after the listener returns; the shot's own
                // bitmap is not recycled by this code.
                if (bitmap != screenShot.getBitmap() && !bitmap.isRecycled()) bitmap.recycle();
                // Clear up
                screenShot.clear();
            }, ShotType.LOOP, true);
        }

        /**
         * Leaves the shot instance alone when none is running; the stored size is reset either
         * way.
         */
        void stopCapture() {
            if (screenShotInst != null) {
                screenShotInst.stop(true);
                screenShotInst.release(true);
                screenShotInst = null;
            }
            captureWidth = 0;
            captureHeight = 0;
        }
    }

    /**
     * Page events go to the UI first. They then go to defaultClient when isUseDefaultClient is set
     * and a default client exists, and otherwise to the base class. Request filtering and renderer
     * crashes use the logic's own state.
     */
    public static class UniteWebClient extends BaseUniteWebClient {
        protected UiComponent mUi;
        protected UniteBaseLogic<?> mLogic;
        protected boolean isUseDefaultClient;

        protected UniteWebClient(UniteBaseLogic<?> logic, UiComponent ui) {
            this(logic, ui, true);
        }

        protected UniteWebClient(UniteBaseLogic<?> logic, UiComponent ui, boolean isUseDefaultClient) {
            this.mUi = ui;
            this.mLogic = logic;
            this.isUseDefaultClient = isUseDefaultClient;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mUi.onPageFinished(view, url);
            // Only the non-delegated path reports event 2 to the wrapper's listener; with a
            // default client the method returns before that.
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onPageFinished(view, url);
                return;
            }
            super.onPageFinished(view, url);
            WebViewListener webViewListener = mLogic.safeWebViewWrapper.getUniteCallback();
            if (webViewListener != null) {
                webViewListener.onUnifyWebViewEvent(2, null);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mUi.onProgressChanged(view, newProgress);
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onProgressChanged(view, newProgress);
            } else {
                super.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onPageStart(WebView view, String url, Bitmap favicon) {
            mUi.onPageStart(view, url, favicon);
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onPageStart(view, url, favicon);
            } else {
                super.onPageStart(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(final WebView view, WebResourceRequest request, final WebResourceError error) {
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(final WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onReceivedHttpError(view, request, errorResponse);
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (isUseDefaultClient && defaultClient != null) {
                defaultClient.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The UI decides whether this client handles the crash. If it does, the listener is
            // told with 7 and the URL, and the page is rebuilt while the fragment is added or the
            // window closed otherwise, and the manager's result is returned. If not, defaultClient
            // answers when present, whatever isUseDefaultClient says.
            boolean isHandle = mUi.onRenderProcessGone(view, detail);
            if (isHandle) {
                boolean result = mLogic.manager.handleRenderProcessGone(view, detail);
                WebViewListener webViewListener = mLogic.safeWebViewWrapper.getUniteCallback();
                if (webViewListener != null) {
                    webViewListener.onBrowserCrashed(7, view.getUrl());
                }
                if (mLogic.mAttachedFragment.isAdded()) {
                    mLogic.executeBusinessForNavigate();
                } else {
                    mLogic.onWindowClosed();
                }
                return result;
            } else if (defaultClient != null) {
                return defaultClient.onRenderProcessGone(view, detail);
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // With no domain list every request goes to the base class, and the same happens when
            // the list's isAllowed reports true.
            if (mLogic.webResourceDomains != null) {
                if (mLogic.webResourceDomains.isAllowed()) {
                    return super.shouldInterceptRequest(view, request);
                } else {
                    Uri url = request.getUrl();
                    String domain = url.getAuthority();
                    String host = url.getHost();
                    UnifyWebViewController2.UrlAllowList urlAllowList = mLogic.webResourceDomains;
                    // An entry matches when it equals the request's authority or host, or, for a
                    // wildcard entry, when either ends with its suffix. For entry *.foo.test the
                    // suffix is .foo.test, so a.foo.test matches and foo.test does not.
                    boolean matches = false;
                    for (String wlDom : urlAllowList.getDomains()) {
                        int idx = wlDom.indexOf("*.");
                        if (idx != -1) {
                            String suffix = wlDom.substring(idx + 1);
                            // A request with no authority never matches a wildcard entry.
                            // getAuthority() keeps any port, so the bare host is compared as well.
                            if ((domain != null && domain.endsWith(suffix))
                                    || (host != null && host.endsWith(suffix))) {
                                matches = true;
                                break;
                            }
                            continue;
                        }

                        if (wlDom.equals(domain) || wlDom.equals(host)) {
                            matches = true;
                            break;
                        }
                    }
                    // The request passes only when matches equals isWildcard. With isWildcard true
                    // an unmatched request gets the forbidden response; with it false a matched
                    // one does.
                    if (Boolean.compare(urlAllowList.isWildcard(), matches) != 0) {
                        return UnifyWebViewController2.UrlAllowList.forbiddenResponse();
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (isUseDefaultClient && defaultClient != null) {
                return defaultClient.shouldOverrideUrlLoading(view, request);
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }

    @Override
    public UniteWebViewWrapper.InterceptResult interceptSinkJs(ZmJsRequest zmJsRequest) {
        return new UniteWebViewWrapper.InterceptResult(false, null);
    }

    /**
     * Default filter for default jsapi.
     *
     * @param functionEventName event_name
     * @param requestId         the task request id
     * @param args              optional
     * @return InterceptResult
     */
    @Override
    public UniteWebViewWrapper.InterceptResult defaultFilter(String functionEventName, String requestId, JSONObject args, JSONObject result) {
        // functionEventName is not passed on; only the request id, args and result reach the
        // default handler.
        return defaultJsHandler.handle(requestId, args, result);
    }

    /**
     * Holds the fragment, view model and UniteCallback until release() sets them to null. Methods
     * read the callback into a local and check it, so calls after release do nothing, return
     * defaults, or use the default cookie store.
     */
    static class UniteSinkImpl<F extends Fragment> implements UnifyWebViewController2 {

        private F fragment;
        private HybridViewModel viewModel;
        private @Nullable UniteCallback callback;
        /**
         * Created on first use by getPermissionHandler and then kept across calls.
         */
        private @Nullable HybridPermissionHandler permissionHandler;
        /** False while the web view sits without a screen: no screen events are bound then. */
        private boolean enabled = true;
        /**
         * Registered with observeForever, so it is not tied to the fragment lifecycle and release
         * has to remove it.
         */
        private final Observer<String> urlObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                setHomeUrl(s);
            }
        };
        public UniteSinkImpl(F fragment, HybridViewModel viewModel, UniteCallback callback) {
            this.fragment = fragment;
            this.viewModel = viewModel;
            this.callback = callback;
        }

        /**
         * Stored through the callback into the logic, where UniteWebClient filters requests
         * against it.
         */
        private void setWebResourceDomains(UrlAllowList webResourceDomains) {
            UniteCallback cb = this.callback;
            if (cb != null) {
                cb.setWebResourceDomains(webResourceDomains);
            }
        }

        private void initWebSettings(ZmSafeWebView webView) {
            UniteCallback cb = callback;
            if (cb != null) {
                cb.initWebSettings(webView);
            }
        }

        private void executeOfflineNavigate(OfflineLoadResult offlineSourceResult) {
            UniteCallback cb = callback;
            if (cb != null) {
                cb.executeOfflineNavigate(offlineSourceResult);
            }
        }

        @Nullable
        private ZmJsClient getJsClient2() {
            UniteCallback cb = this.callback;
            if (cb != null) {
                return cb.getJsClient();
            }
            return null;
        }

        private HybridPermissionHandler getPermissionHandler() {
            if (permissionHandler == null) {
                permissionHandler = new HybridPermissionHelper();
            }
            return permissionHandler;
        }

        @Nullable
        private ZmSafeWebView getWebView2() {
            UniteCallback cb = callback;
            if (cb != null) {
                return cb.getWebView();
            }
            return null;
        }

        /**
         * Order matters: the URL observer is removed while the view model is still referenced.
         * Cookies are cleared under the callback's unite name before the callback is dropped, and
         * the default cookie store is cleared instead when there is no callback.
         */
        void release(boolean resetCookie) {
            HybridViewModel model = viewModel;
            if (model != null) {
                model.urlEvent.removeObserver(urlObserver);
            }
            fragment = null;
            viewModel = null;
            if (resetCookie) {
                UniteCallback cb = callback;
                if (cb == null) {
                    CookieHelper.getDefault().clearAll();
                } else {
                    CookieHelper.getInstance(cb.getUniteName2()).clearAll();
                }
            }
            callback = null;
        }

        @Override
        public @NonNull
        ZmHybridProtos.HttpsHeaders getHttpsHeaders() {
            return ZmHybridProtos.HttpsHeaders.newBuilder()
                    .build();
        }

        @Override
        public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics2() {
            // Falls back to an empty metrics message when there is no web view.
            if (getWebView2() != null) {
                return getWebView2().getPerformanceMetrics();
            }
            return ZmHybridProtos.PerformanceMetrics.newBuilder().build();
        }


        @Override
        public String getHomeUrl() {
            ZmSafeWebView webView = getWebView2();
            if (webView != null) {
                return webView.getHomeUrl();
            }
            return "";
        }

        @Nullable
        @Override
        public String getUrl() {
            WebView webView = getWebView2();
            if (webView != null) {
                return StringUtils.safeString(webView.getUrl());
            }
            return "";
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        void bindObservers() {
            // Does nothing once released, while disabled or while the fragment is not added. Every
            // event except urlEvent is scoped to the fragment lifecycle.
            if (!enabled || fragment == null || !fragment.isAdded()) {
                // has been unbind
                return;
            }
            HybridViewModel model = viewModel;
            if (model != null) {
                model.navigateParamEvent.observeEvent(fragment, this::navigate);
                model.navigateParamWithDomainsEvent.observeEvent(fragment, this::navigateWithDomains);
                model.refreshEvent.observeEvent(fragment, aVoid -> refresh());
                observeUrl();
                model.showErrorPageEvent.observeEvent(fragment, this::showErrorPage);
                // Runs the JS string in whatever web view exists when the event is delivered; with
                // none, the event is dropped.
                model.jsEvent.observeEvent(fragment, js -> {
                    ZmSafeWebView webView = getWebView2();
                    if (webView != null) {
                        webView.executeJs(js);
                    }
                });
            }
        }

        /**
         * bindObservers may call this again. The same observer instance is used each time, and
         * release removes it.
         */
        void observeUrl() {
            HybridViewModel model = viewModel;
            if (model != null) {
                model.urlEvent.observeForever(urlObserver);
            }
        }

        @Override
        public void refresh() {
            ZmSafeWebView webView = getWebView2();
            if (webView != null) {
                webView.reload();
            }
        }

        @Override
        public void navigate(ZmHybridProtos.NavigateParam navigateParam) {
            Logger2.debug(TAG, "navigate");
            String url = navigateParam.getUrl();
            Map<String, String> headers = navigateParam.getHeaders().getHeadersMap();
            loadUrl(url, headers);
        }

        @Override
        public void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains navigateParam) {
            Logger2.debug(TAG, "navigateWithDomains");
            // The domain list is stored before loading, so the requests of this load are filtered
            // by it.
            setWebResourceDomains(new UrlAllowList(navigateParam.getDomainsList(), navigateParam.getIsAllowDomains()));
            String url = navigateParam.getUrl();
            Map<String, String> headers = navigateParam.getHeaders().getHeadersMap();
            loadUrl(url, headers);
        }

        @Override
        public void setHomeUrl(@Nullable String url) {
            ZmSafeWebView webView = getWebView2();
            // The URL, which may be null, is sent as response data through the JS client even when
            // no web view is present; the web view is passed as found.
            JsResponse response = new JsResponse.Builder()
                    .setData(url)
                    .build();
            ZmJsClient jsClient = getJsClient2();
            if (jsClient != null) {
                jsClient.sendResponse(webView, response);
            }
        }

        /**
         * Loads the url unless the web view is being reused.
         *
         * @param url     could not be null
         * @param headers could not be null
         * @see #navigate(ZmHybridProtos.NavigateParam)
         * @see #navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains)
         */
        private void loadUrl(String url, Map<String, String> headers) {
            UniteCallback cb = callback;
            // Settings are applied before each load, and empty headers use the one-argument
            // loadUrl.
            if (cb != null && cb.getManager().isWebViewReusable()) {
                return;
            }
            ZmSafeWebView webView = getWebView2();
            if (webView != null) {
                initWebSettings(webView);
                if (headers.isEmpty()) {
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl(url, headers);
                }
            }
        }

        @Override
        public void resetState() {
            UniteCallback cb = callback;
            // getCapture creates a capture if none exists yet, and that capture is then stopped.
            if (cb != null && cb.getCapture() != null) {
                cb.getCapture().stopCapture();
            }
        }

        @Override
        public boolean checkBlacklist(@NonNull @NotNull String[] denyPermissions, @Nullable PermissionResultCallback callback) {
            // Needs the fragment, the callback and a permission requester, and otherwise returns
            // false without asking. Inside the lambda, callback is the method parameter, which
            // shadows the field; the field is reached as this.callback.
            if (fragment != null && this.callback != null && this.callback.getUnifyHybridPermission() != null) {
                return getPermissionHandler().resetPermissions(fragment, denyPermissions, this.callback.getUnifyHybridPermission(), (code, results) -> {
                    if (callback != null) {
                        callback.onResult(code, results);
                    }
                });
            }
            return false;
        }

        @Override
        public void sendMessage(String userId, String title, String content) {
            // Removes a cookie for the current URL from the unite name's cookie store, or from the
            // default store once the callback is gone.
            String baseUrl = getUrl();
            UniteCallback cb = callback;
            if (cb == null) {
                CookieHelper.getDefault().removeCookie(baseUrl, userId, title, content);
            } else {
                CookieHelper.getInstance(cb.getUniteName2()).removeCookie(baseUrl, userId, title, content);
            }
        }

        @Override
        public void showDialog(String account, String avatar, String uniChannel, String pluginId, boolean sendAccount, boolean needReauth) {
            // Writes the given fields as a cookie for the current URL, choosing the store the same
            // way sendMessage does.
            String baseUrl = getUrl();
            UniteCallback cb = callback;
            if (cb == null) {
                CookieHelper.getDefault().setCookie(baseUrl, account, avatar, uniChannel, pluginId, sendAccount, needReauth);
            } else {
                CookieHelper.getInstance(cb.getUniteName2()).setCookie(baseUrl, account, avatar, uniChannel, pluginId, sendAccount, needReauth);
            }
        }

        @Override
        public void clearCache() {
            UniteCallback cb = callback;
            if (cb == null) {
                // Removes all cookies for the current URL from the matching store.
                CookieHelper.getDefault().removeAllCookies(getUrl());
            } else {
                CookieHelper.getInstance(cb.getUniteName2()).removeAllCookies(getUrl());
            }
        }

        @Override
        public void openLocalPath(ZmHybridProtos.LocalPathInfo localPathInfo) {
            // Needs the fragment and its activity. The offline source uses the file path and index
            // file, forced extraction from replaceOld, the zip flag, the local host and the home
            // sub path, and is stored under zoom_unite_offline_apps before being resolved.
            if (fragment == null) {
                return;
            }
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            OfflineResult result = new OfflineSourceBuilder(localPathInfo.getFilePath(), localPathInfo.getIndexFile())
                    .setForceExtract(localPathInfo.getReplaceOld())
                    .setZipped(localPathInfo.getIsZip())
                    .setHost(localPathInfo.getLocalDomain())
                    .setSubPath(localPathInfo.getHomePath())
                    .build(activity, "zoom_unite_offline_apps")
                    .build()
                    .resolve(activity, localPathInfo.getFilePath());
            if (result != null) {
                // Domains are set before the offline navigate so its requests are filtered; a null
                // result is only logged and nothing loads.
                setWebResourceDomains(new UrlAllowList(localPathInfo.getDomainsList(), localPathInfo.getIsAllowDomains()));
                executeOfflineNavigate(new OfflineLoadResult(result, localPathInfo.getFilePath()));
            } else {
                Logger2.error(TAG, "offline load local path failed");
            }
        }

        @Override
        public void onDownloadProgress(int framerate, long videoWidth, long videoHeight) {
            UniteCallback cb = callback;
            // Creates the capture if needed and starts it at the given rate and video size;
            // startCapture restarts one that is already running.
            if (cb != null && cb.getCapture() != null) {
                cb.getCapture().startCapture(framerate, videoWidth, videoHeight);
            }
        }

        @Override
        public void setProgress(int color) {
            // Sets the web view's background colour to the given value.
            View webView = getWebView2();
            if (webView != null) {
                webView.setBackgroundColor(color);
            }
        }

        @Override
        public void showErrorPage(ZmHybridProtos.ShowErrorPageParam showErrorPageParam) {
            // Routes to the manager, whose retry action reloads or re-navigates.
            UniteCallback cb = callback;
            if (cb != null) {
                cb.getManager().showErrorPage(showErrorPageParam);
            }
        }

        @Nullable
        @Override
        public String getDialogUrl(ZmHybridProtos.UnifyWebViewDialogParam unifyWebViewDialogParam) {
            String initUrl = unifyWebViewDialogParam.getOpenUrl();
            Logger2.debug(TAG, "createWebViewDialog param=" + unifyWebViewDialogParam);

            // Returns an empty string without a fragment, context or callback, and also while the
            // fragment is not resumed.
            if (fragment == null
                    || fragment.getContext() == null
                    || callback == null) {
                return "";
            }

            if (fragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                Logger2.error(TAG, "createWebViewDialog called when the host is not active");
                return "";
            }

            // A new controller and UnifyWebView are built for the dialog's module type and URL.
            UnifyWebViewController dialogController = new UnifyWebViewController();
            dialogController.initWithConfig(new UnifyWebViewData.InitConfig
                    .Builder()
                    .setAppType(unifyWebViewDialogParam.getModuleType())
                    .setHomeUrl(initUrl)
                    .build());

            UnifyWebView unifyWebView =
                    new UnifyWebView(fragment.getContext());
            unifyWebView.bindController(dialogController);

            if (!StringUtils.isEmptyOrNull(initUrl)) {
                // The load is posted to the view's queue, so it runs after this method returns.
                // Non-empty request headers use the two-argument loadUrl.
                unifyWebView.post(() -> {
                    if (unifyWebViewDialogParam.getRequestHeaders() != null && unifyWebViewDialogParam.getRequestHeaders().getHeadersCount() > 0) {
                        unifyWebView.loadUrl(initUrl, unifyWebViewDialogParam.getRequestHeaders().getHeadersMap());
                    } else {
                        unifyWebView.loadUrl(initUrl);
                    }
                });
            }

            UnifyWebViewCallbacks delegate = UnifyWebViewManager.INSTANCE.getDelegate();
            if (delegate != null) {
                UnifyWebViewData.UnifyWebViewDialogParam reqParam =
                        new UnifyWebViewData.UnifyWebViewDialogParam(unifyWebViewDialogParam);

                // Height ratios count only in the range (0, 1]. With a content height of 2000 px,
                // a ratio of 0.5 gives 1000 px; 0 or anything above 1 leaves that height unset.
                if (unifyWebViewDialogParam.getMinHeightRatio() > 0
                        && unifyWebViewDialogParam.getMinHeightRatio() <= 1.0F) {
                    reqParam.setMinHeight((int) (UiUtils.getContentHeight(fragment.getContext())
                            * unifyWebViewDialogParam.getMinHeightRatio()));
                }

                if (unifyWebViewDialogParam.getMaxHeightRatio() > 0
                        && unifyWebViewDialogParam.getMaxHeightRatio() <= 1.0F) {
                    reqParam.setMaxHeight((int) (UiUtils.getContentHeight(fragment.getContext())
                            * unifyWebViewDialogParam.getMaxHeightRatio()));
                }

                // Without a delegate no dialog is shown, but the controller's current URL is still
                // returned.
                delegate.showWebViewDialog(fragment, dialogController.getCurrentUrl(), reqParam);
            }
            return dialogController.getCurrentUrl();
        }

        @Nullable
        @Override
        public String getNewWindowUrl(ZmHybridProtos.OpenUrlWithNewWindowParam openUrlWithWindowParam) {
            if (fragment == null
                    || fragment.getContext() == null
                    || callback == null) {
                return "";
            }

            if (fragment.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                Logger2.error(TAG, "openUrlWithNewWindow called when the host is not active");
                return "";
            }

            // Unlike getDialogUrl, the controller gets the instance name and no home URL, and the
            // URL is loaded at once rather than posted.
            UnifyWebViewController controller = new UnifyWebViewController();
            controller.initWithConfig(new UnifyWebViewData.InitConfig
                    .Builder()
                    .setAppType(openUrlWithWindowParam.getModuleType())
                    .setInstName(openUrlWithWindowParam.getInstName())
                    .build());

            UnifyWebView unifyWebView =
                    new UnifyWebView(fragment.getContext());
            unifyWebView.bindController(controller);

            if (openUrlWithWindowParam.hasOpenUrl() && !StringUtils.isEmptyOrNull(openUrlWithWindowParam.getOpenUrl())) {
                unifyWebView.loadUrl(openUrlWithWindowParam.getOpenUrl());
            }

            UnifyWebViewCallbacks delegate = UnifyWebViewManager.INSTANCE.getDelegate();
            if (delegate != null) {
                // The delegate receives the fragment and the new view's URL, and the method
                // returns that same URL.
                delegate.onWebViewAttached(fragment, controller.getCurrentUrl());
            }

            return controller.getCurrentUrl();
        }

        @Override
        public boolean checkWhitelist(@NonNull String[] denyPermissions, @Nullable PermissionResultCallback callback) {
            // Same preconditions as checkBlacklist, but it asks checkPermissions.
            if (fragment == null || this.callback == null || this.callback.getUnifyHybridPermission() == null) {
                return false;
            }
            return getPermissionHandler().checkPermissions(fragment, denyPermissions, this.callback.getUnifyHybridPermission(), (code, results) -> {
                if (callback != null) {
                    callback.onResult(code, results);
                }
            });
        }

        public void onRequestPermissionsResult2(int requestCode, @NonNull String[] denyPermissions, @NonNull int[] grantResults) {
            // Results are dropped once release has cleared the fragment.
            if (fragment != null) {
                getPermissionHandler().onRequestPermissionsResult(fragment, requestCode, denyPermissions, grantResults);
            }
        }

        @Override
        public void setBackgroundMode(boolean enable) {
        }

        @Override
        public void setWhitelist(@Nullable String[] appIds) {
        }

        @Override
        public void setWhitelist(String appId) {
            UniteCallback cb = callback;
            if (cb != null) {
                // Schedules a blank page check for the given app id on the health monitor.
                cb.getHealthMonitor().scheduleBlankPageCheck(appId);
            }
        }

        @Override
        public void setCookieEnabled(@NotNull String domain, @NotNull String path, boolean enable) {
        }

        @Override
        public void setZmdfFolderMap(@NotNull String localFolder, @NotNull String extractFolder, @NotNull String md5) {
        }
    }

    /**
     * The sink's only route back to the logic; release sets the sink's reference to it to null.
     */
    private interface UniteCallback {
        void setWebResourceDomains(UnifyWebViewController2.UrlAllowList domains);

        FrameCapture getCapture();

        WebViewManager getManager();

        String getUniteName2();

        ZmJsClient getJsClient();

        PermissionRequester getUnifyHybridPermission();

        ZmSafeWebView getWebView();

        void initWebSettings(ZmSafeWebView webView);

        void executeOfflineNavigate(OfflineLoadResult offlineSourceResult);

        UniteWebViewHealthMonitorHelper getHealthMonitor();

    }

    /**
     * Pairs a resolved offline app with the file path it came from.
     * executeBusinessForOfflineLocalNavigate attaches the loader with that path and then loads the
     * app's path.
     */
    public static class OfflineLoadResult {
        private final OfflineResult offlineApp;
        private final String localPath;

        public OfflineLoadResult(OfflineResult offlineResult, String localPath) {
            this.offlineApp = offlineResult;
            this.localPath = localPath;
        }

        public OfflineResult getOfflineApp() {
            return offlineApp;
        }

        public String getLocalPath() {
            return localPath;
        }
    }

    @Override
    public void onWindowClosed() {
        // Also reached when a renderer crash is handled while the fragment is not added.
        this.mUi.dismiss();
    }

    @Override
    public void setZmdfFolderMap(String localFolder, String extractFolder, String md5) {
        // Forwarded to the wrapper's listener when one exists, and otherwise ignored.
        WebViewListener webViewListener = this.safeWebViewWrapper.getUniteCallback();
        if (webViewListener != null) {
            webViewListener.setZmdfFolderMap(localFolder, extractFolder, md5);
        }
    }

    @Override
    public boolean onWebOpenWindow(WebView webView, boolean dialog, boolean userGesture, Message resultMsg) {
        // Follows the WebView window-creation handshake: the message must carry a
        // WebViewTransport, which receives the new view before sendToTarget. Each failure logs and
        // returns false, telling WebView that no window was created.
        if (!(resultMsg.obj instanceof WebView.WebViewTransport)) {
            Logger2.error(TAG, "onWebOpenWindow the WebViewTransport obj does not exist");
            return false;
        }

        WebViewListener webViewListener = this.safeWebViewWrapper.getUniteCallback();
        if (webViewListener == null) {
            Logger2.error(TAG, "onWebOpenWindow the sink doesn't exist");
            return false;
        }

        // The listener picks the URL for the new window from this logic's module type and unite
        // name; null means it refused.
        String newUrl = webViewListener.onWindowOpenRequested(ZmHybridProtos.OpenUrlWithNewWindowParam
                .newBuilder()
                .setModuleType(getModuleType())
                .setInstName(getUniteName())
                .build());

        if (newUrl == null) {
            Logger2.error(TAG, "onWebOpenWindow onWindowOpenRequested denied");
            return false;
        }

        // The UnifyWebView is looked up by that URL in the manager's settings, and its real
        // WebView goes into the transport.
        UnifyWebView unifyWebView = UnifyWebViewManager.INSTANCE
                .getSettings()
                .getWebView(newUrl);

        if (unifyWebView == null) {
            Logger2.error(TAG, "onWebOpenWindow the created UnifyWebView does not exist");
            return false;
        }

        Logger2.info(TAG, "onWebOpenWindow create UnifyWebView: " + newUrl);
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(unifyWebView.getRealWebView());
        resultMsg.sendToTarget();
        return true;
    }
}
