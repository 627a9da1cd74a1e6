/*
 * Drives the dashboard web view. On view creation it observes JS events from WebWbViewModel, stops
 * the host ZMActivity from finishing by gesture, and wires the refresh button. Once the view is
 * created, it asks the web whiteboard service for the URL and instance id for type 1, adds the
 * request headers, and navigates through the unite view model. When a load fails, loadPage shows
 * the failure UI with a retry button that goes through the service. The refresh button reloads
 * directly instead.
 */
package us.zoom.component.features.webwhiteboard.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import us.zoom.component.features.webwhiteboard.WebWhiteboardManager;
import us.zoom.component.features.webwhiteboard.ui.AbstractWebWbLogic;
import us.zoom.component.features.webwhiteboard.viewmodel.WebWbViewModel;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.unite.logic.UiComponent;

public class ZMWbDashboardLogic extends AbstractWebWbLogic<ZMWbDashboardFragment> {

    private static final String LOG_TAG = "ZMWbDashboardLogic";
    /**
     * Last URL passed to navigate; it stays null until a load gets that far, and loadPage logs it
     * next to the failure.
     */
    private String originUrl;

    public ZMWbDashboardLogic(@NonNull ZMWbDashboardFragment fragment) {
        // The default UI is a ZMWbDashboardUi, which getDashboardUi relies on when it casts.
        this(fragment, new ZMWbDashboardUi(fragment));
    }

    public ZMWbDashboardLogic(@NonNull ZMWbDashboardFragment fragment, @NonNull UiComponent ui) {
        super(fragment, ui);

    }

    private void disableGestureFinish() {
        // Only a ZMActivity host has its gesture finish turned off; any other host activity is
        // left as it is.
        FragmentActivity activity = mAttachedFragment.getActivity();
        if (activity instanceof ZMActivity) {
            ((ZMActivity) activity).disableFinishActivityByGesture(true);
        }
    }

    private void observeViewModel() {
        // Without a provider no JS events are observed, and the view still loads.
        if (viewModelProvider == null) {
            return;
        }

        WebWbViewModel webWbViewModel = viewModelProvider.get(WebWbViewModel.class);
        // The observer is bound to the fragment's lifecycle, so events stop when the fragment is
        // destroyed.
        webWbViewModel.getJsEvent().observe(mAttachedFragment, pairObserver);
    }

    private void bindRefreshClick(View view) {
        getDashboardUi().setButtonListeners(view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadDashboard();
            }
        });
    }

    private void loadDashboardUrl() {

        ZmSafeWebView webView = safeWebViewWrapper.getWebView();
        // No web view means nothing is navigated and the failure UI is not touched.
        if (webView == null) {
            return;
        }

        WebWhiteboardManager manager = WebWhiteboardManager.INSTANCE;
        String url = manager.getDiContainer().getWebWbService().getWbUrl(getWebWbType());
        String instanceId = manager.getDiContainer().getWebWbService().getInstanceId(getWebWbType());
        // An empty or null URL returns before originUrl changes, so a failed refresh leaves any
        // shown failure UI in place.
        if (StringUtils.isEmptyOrNull(url)) {
            return;
        }
        ZmHybridProtos.NavigateParam.Builder param = ZmHybridProtos.NavigateParam.newBuilder();
        param.setUrl(url);

        // 添加公共头
        ZmHybridProtos.HttpsHeaders.Builder headers = ZmHybridProtos.HttpsHeaders.newBuilder();
        headers.putHeaders("is-native-inmeeting", "true");
        // The instance id header is left out when the service returns null rather than being sent
        // empty.
        if (instanceId != null) {
            headers.putHeaders("web-view-instance-id", instanceId);
        }

        // Tablets send "Pad" and every other device sends "Mobile".
        String deviceName = ZmDeviceUtils.isTabletNew() ? "Pad" : "Mobile";
        headers.putHeaders("deviceName", deviceName);

        String clusterName = manager.getDiContainer().getWebWbService().getClusterName(true);
        headers.putHeaders("clusterName", StringUtils.safeString(clusterName));

        param.setHeaders(headers.build());

        logFormat("loadUrl webView=%s, mMeetWebWbType=%s url=%s instanceId=%s",
                webView.toString(), getWebWbType(), url, instanceId);

        // originUrl and the language cookie are set before navigate, so both already hold the new
        // URL when the page request goes out; the failure UI is hidden only after navigate is
        // issued.
        originUrl = url;
        setLanguageCookie(url);
        getUniteViewModel().navigate(param.build());
        hideLoadFailUi();
    }


    /**
     * The refresh button comes here; it repeats the full URL lookup, so a URL that changed in the
     * service is picked up.
     */
    private void reloadDashboard() {
        logFormat("reloadUrl mMeetWebWbType=%s", getWebWbType());
        loadDashboardUrl();
    }



    /**
     * Throws ClassCastException if the two-argument constructor was given a UiComponent that is
     * not a ZMWbDashboardUi.
     */
    protected ZMWbDashboardUi getDashboardUi() {
        return (ZMWbDashboardUi) mUi;
    }


    @Override
    protected String getTag() {
        return LOG_TAG;
    }

    @NonNull
    @Override
    public String getUniteName() {
        return "WbDashboard";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Logger2.info(LOG_TAG, "onCreateView");
        logFormat("onFragmentCreate mMeetWebWbType=%s", getWebWbType());

        View view = super.onCreateView(inflater, container, savedInstanceState);
        observeViewModel();
        disableGestureFinish();
        bindRefreshClick(view);
        // Cleared after the view and its listeners are ready.
        loadPending = false;
        return view;
    }


    @Override
    public void executeBusinessForNavigate() {
        super.executeBusinessForNavigate();
        loadDashboardUrl();
    }

    protected void hideLoadFailUi() {
        Logger2.info(getTag(), " hideLoadFailUI");
        getDashboardUi().hideLoadFailUI();
    }

    @Override
    protected void loadPage(String failUrl) {
        Logger2.error(getTag(), " showErrorUI originUrl=%s,errorType=%s", originUrl, failUrl);
        // The failure UI gets the failing URL; its retry button calls the service's retryLoad
        // instead of reloadDashboard.
        getDashboardUi().showLoadFailUI(true, failUrl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logFormat("load fail, click retry");
                WebWhiteboardManager.INSTANCE.getDiContainer().getWebWbService().retryLoad();
            }
        });
    }

    @Override
    protected int getWebWbType() {
        // This value is the type key sent to getWbUrl and getInstanceId and written into the load
        // logs.
        return 1;
    }
}
