/*
 * Drives a whiteboard canvas shown in a web view and ties it to the fragment's view lifecycle.
 * onCreateView subscribes to the shared view model, marks the canvas as shown, and may restore a
 * tip popup; onDestroyView undoes the JS-event subscription and tells the host the canvas is gone.
 * loadWbPage asks the host for the URL and instance id of whiteboard type 2, builds a navigate
 * request with extra headers, and sends it through the unite view model. When checkDuration is
 * set, it skips a reload of the same URL within one second. The inner web client catches
 * whiteboard error URLs and hands them back to this logic. While the host reports a ViewPager
 * layout, the web view is asked to stop that pager from taking its touches.
 */
package us.zoom.component.features.webwhiteboard.ui.canvas;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.webwb.util.LocaleUtils;
import com.belrozo.videobox.webwb.util.ZMWbSaver;

import us.zoom.component.features.webwhiteboard.WebWhiteboardManager;
import us.zoom.component.features.webwhiteboard.ui.AbstractWebWbLogic;
import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.ObserverWrapper;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.unite.logic.HybridUniteLogic;
import us.zoom.unite.logic.UiComponent;
import us.zoom.unite.wrapper.BaseUniteWebClient;

public class ZMWbCanvasLogic extends AbstractWebWbLogic<ZMWbCanvasFragmentKt> {
    private static final String TAG = "ZMWbCanvasLogic";
    /**
     * Handle returned by subscribing pairObserver to the JS event stream, kept only so
     * onDestroyView can unsubscribe it; it stays null if observeViewModel returned early.
     */
    private ObserverWrapper<Pair<Integer, JsResponse>> eventObserver;
    /**
     * One second in nanoseconds (1,000,000,000): the minimum gap between two loads of the same URL
     * when loadWbPage is called with checkDuration true.
     */
    private final long loadIntervalNanos = 1000000000;
    /**
     * System.nanoTime() taken at the end of the last successful loadWbPage; compared against
     * loadIntervalNanos by the duplicate check.
     */
    private long lastLoadNanos = 0;

    public ZMWbCanvasLogic(@NonNull ZMWbCanvasFragmentKt fragment) {
        this(fragment, new ZMWbCanvasUi(fragment));
    }

    public ZMWbCanvasLogic(@NonNull ZMWbCanvasFragmentKt attachedFragment, @NonNull UiComponent viewLogic) {
        super(attachedFragment, viewLogic);
        ZMWbSaver.INSTANCE.launchSupportPicker(attachedFragment);
    }

    public static String getLogTag() {
        return TAG;
    }

    @NonNull
    protected ZMWbCanvasUi getCanvasUi() {
        return (ZMWbCanvasUi) mUi;
    }

    @Override
    protected int getWebWbType() {
        // Whiteboard type code passed to the host to look up the URL and instance id, and written
        // into the load and error logs.
        return 2;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @NonNull
    @Override
    public String getUniteName() {
        return "WbCanvas";
    }

    @Override
    public void executeBusinessForNavigate() {
        super.executeBusinessForNavigate();
        // The first navigation loads without the one-second duplicate check.
        loadWbPage(false);
        if (isWbEnabled()) {
            setTouchInterceptDisallowed(true);
        }
    }

    @Override
    protected void loadPage(@Nullable String retryUrl) {
        // Does no loading here: it shows the failure UI instead. The log labels url as the origin
        // and the retryUrl argument as the error type.
        Logger2.warn(getTag(), " showLoadFailUI originUrl=%s,errorType=%s", url, retryUrl);
        String loadFailUrl = WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().getLoadFailUrl();
        boolean hasLoadFailUrl = !StringUtils.isEmptyOrNull(loadFailUrl);

        // hasLoadFailUrl tells the UI whether a fallback URL exists. The retry click reports the
        // event and asks the host to retry with the load-fail URL captured above.
        getCanvasUi().showLoadFailUI(hasLoadFailUrl, retryUrl, v -> {
            reportEvent("load fail, click retry");
            WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().retryLoad(loadFailUrl);
        });
    }

    protected void hideLoadFailUi() {
        Logger2.info(getTag(), " hideLoadFailUI");
        getCanvasUi().hideLoadFailUI();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreateView");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The JS-event subscription made here is removed in onDestroyView. Observing needs
        // viewModelProvider, so it is silently skipped when that is null.
        observeViewModel();
        setupActivityLifecycle();
        // Set before restoreWbState and cleared in onDestroyView, so the host sees the canvas as
        // shown only between view creation and destruction.
        WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().setCanvasShown(true);
        restoreWbState();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.info(TAG, "MeetingWebCanvasFragment_onDestroyView this=%s ", this.toString());
        if (isWbEnabled()) {
            // Passing false sends null to the web view, removing the ViewPager exception set when
            // the page was loaded.
            setTouchInterceptDisallowed(false);
        }
        ZMWbSaver.INSTANCE.clear();
        getCanvasUi().dismissPopup();
        WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().setCanvasShown(false);
        // Tells the host the canvas is destroyed only after the saver, the popup and the shown
        // flag are cleared.
        WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().onCanvasDestroyed(mAttachedFragment.getActivity());

        if (viewModelProvider != null) {
            WebWbViewModel wbViewModel = viewModelProvider.get(WebWbViewModel.class);
            // eventObserver is null when observeViewModel returned early, so there is nothing to
            // unsubscribe.
            if (eventObserver != null) {
                wbViewModel.getJsEvent().unsubscribe(eventObserver);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger2.info(TAG, "onRequestPermissionsResult requestCode=" + requestCode);
        handlePermissionResult(requestCode, permissions, grantResults);
    }

    private void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The saver gets the first claim on the result; only when it reports that it did not
        // handle the request does the base class see it.
        if (!ZMWbSaver.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @NonNull
    @Override
    public BaseUniteWebClient getNewWebClient() {
        return new UrlLoadingClient(this, mUi);
    }

    @Override
    public void onResume() {
        super.onResume();
        getCanvasUi().applyWindowInsets();
    }

    private void setupActivityLifecycle() {
        FragmentActivity activity = mAttachedFragment.getActivity();
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            // Turns off gesture-driven finish on the host activity. When the activity is
            // destroyed, the observer below resets the host's started flag.
            zmActivity.disableFinishActivityByGesture(true);
            zmActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(LifecycleOwner owner) {
                    if (WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().isWbStarted()) {
                        WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().setWbStarted(false);
                    }
                }
            });
        }
    }

    private void observeViewModel() {
        if (viewModelProvider == null){
            return;
        }
        WebWbViewModel wbViewModel = viewModelProvider.get(WebWbViewModel.class);
        eventObserver = wbViewModel.getJsEvent().subscribe(pairObserver);

        wbViewModel.getFileEvent().observe(mAttachedFragment, new Observer<Pair<String, byte[]>>() {
            @Override
            public void onChanged(Pair<String, byte[]> fileName2Bytes) {
                // A null pair is reported through ThrowUtils. A null file name or null bytes is
                // ignored without a report.
                if (fileName2Bytes == null) {
                    ThrowUtils.throwNullPointer("getExportFile");
                    return;
                }
                String fileName = fileName2Bytes.first;
                byte[] imgBytes = fileName2Bytes.second;
                if (fileName == null || imgBytes == null) {
                    return;
                }
                // The export is saved only when the host reports storage permission; otherwise the
                // event is dropped without a message.
                if (WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().hasStoragePermission(mAttachedFragment)) {
                    ZMWbSaver.INSTANCE.createSaver(mAttachedFragment, imgBytes, fileName,
                                    WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().getExportOptions())
                            .save(mAttachedFragment);
                }
            }
        });
        wbViewModel.getVisibleEvent().observe(mAttachedFragment, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow == null) {
                    return;
                }
                Logger2.debug(TAG, "ShowWbUI,onChanged: " + isShow);
                // Only a true visibility event reloads, and it uses the one-second guard, so quick
                // repeated show events don't reload the same URL.
                if (isShow) {
                    loadWbPage(true);
                }
            }
        });
    }

    private boolean isWbEnabled() {
        // "Enabled" here means only that the host reports the canvas is inside a ViewPager.
        return WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().isInViewPager();
    }

    private void restoreWbState() {
        if (!WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().isWbStarted()) {
            return;
        }
        if (!WebWhiteboardManager.INSTANCE.isLaunchedFromShare()) {
            return;
        }
        // The launched-from-share flag is reset before the popup check. It is therefore used up
        // once per share launch, even when no popup is shown.
        WebWhiteboardManager.INSTANCE.setLaunchedFromShare(false);
        if (!WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().shouldShowPopup()) {
            return;
        }
        getCanvasUi().createPopup();
    }

    private void setTouchInterceptDisallowed(boolean disallowed) {
        // null clears the setting. ViewPager.class is handed to the web view as the view class
        // whose touch interception it should disallow.
        Class<?> disallowView = null;
        if (disallowed) {
            disallowView = ViewPager.class;
        }
        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        // Nothing happens until the web view exists.
        if (webView != null) {
            webView.setRequestDisallowInterceptTouchEventOfView(disallowView);
        }
    }

    private static class UrlLoadingClient extends WebWbClient {

        protected UrlLoadingClient(@NonNull HybridUniteLogic<?> logic, @Nullable UiComponent ui) {
            super(logic, ui);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            FragmentActivity activity = mLogic.getFragment().getActivity();
            String url = request.getUrl().toString();
            if (activity == null || StringUtils.isEmptyOrNull(url)) {
                return true;
            }
            if (mLogic instanceof ZMWbCanvasLogic && url.contains("/wb/client/error")) {
                ZMWbCanvasLogic webLogic = (ZMWbCanvasLogic) mLogic;
                String errorTxt = LocaleUtils.getErrorCode(url);
                webLogic.logFormat("loadErrorUrl mMeetWebWbType=%s, url=%s errorCode=%s", webLogic.getWebWbType(), url, errorTxt);
                webLogic.loadUrl(errorTxt);
                return true;
            }
            return false;
        }
    }

    /**
     * Navigates the web view to the host's whiteboard URL for this type. Returns without doing
     * anything if there is no web view, the URL is empty, or checkDuration rejects a repeat.
     */
    public void loadWbPage(boolean checkDuration) {
        ZmSafeWebView safeWebView = safeWebViewWrapper.getWebView();
        if (safeWebView == null) {
            return;
        }
        int wbType = getWebWbType();
        String url = WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().getWbUrl(wbType);
        String currentId = WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().getInstanceId(wbType);
        if (StringUtils.isEmptyOrNull(url)) {
            Logger2.warn(TAG, "try loadurl, but it is empty");
            return;
        }

        // Skip reloading the same url if it was loaded less than a second ago
        if (checkDuration) {
            // Example: a load at t=0 sets lastLoadNanos. A same-URL call at t=0.4 s gives
            // 400,000,000 < 1,000,000,000 and is skipped; at t=1.2 s it loads. A different URL is
            // never skipped.
            if (StringUtils.isSameString(this.url, url)) {
                long now = System.nanoTime();
                if (now - lastLoadNanos < loadIntervalNanos) {
                    Logger2.warn(TAG, "have the same url, ignore to loadurl, url = " + url);
                    return;
                }
            }
        }

        ZmHybridProtos.NavigateParam.Builder builder2 = ZmHybridProtos.NavigateParam.newBuilder();
        builder2.setUrl(url);

        ZmHybridProtos.HttpsHeaders.Builder headerBuilder2 = ZmHybridProtos.HttpsHeaders.newBuilder();
        headerBuilder2.putHeaders("is-native-inmeeting", "true");
        // The instance-id header is added only when the host returned a non-null id.
        if (currentId != null) {
            headerBuilder2.putHeaders("web-view-instance-id", currentId);
        }
        headerBuilder2.putHeaders("deviceName", ZmDeviceUtils.isTabletNew() ? "Pad" : "Mobile");
        // safeString keeps a null cluster name from the host out of the header map, where a
        // protobuf map would reject a null value.
        headerBuilder2.putHeaders("clusterName", StringUtils.safeString(WebWhiteboardManager.INSTANCE.getDiContainer().getWbHost().getClusterName(true)));
        builder2.setHeaders(headerBuilder2.build());

        logFormat("loadUrl webView=%s, mMeetWebWbType=%s url=%s instanceId=%s", safeWebView.toString(), wbType, url, currentId);
        // this.url is updated before navigating, so the next duplicate check compares against this
        // URL. The language cookie is set before the request is sent.
        this.url = url;
        setLanguageCookie(url);
        getUniteViewModel().navigate(builder2.build());
        hideLoadFailUi();
        // The timestamp is recorded only after the navigate call and after the failure UI is
        // hidden.
        lastLoadNanos = System.nanoTime();
    }
}
