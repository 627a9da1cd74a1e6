/*
 * Drives the workspace web app inside a fragment. It builds either the regular app container view
 * or an error view when the arguments disable workspace or lack an appId. After view creation it
 * reads the appId and home URL. requestOpenAppContext then configures the container, starts a
 * 20-second load timeout and asks the native layer for an open-app context. When
 * onZappContextReady delivers that context, the app is loaded with request headers carrying the
 * ein and jump code. Each finished page cancels the timeout, hides loading and refreshes the
 * tablet-only back button, which walks WebView history or finishes the activity.
 */
package us.zoom.zapp.workspace;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.jsbridge.ConfigJsInterface;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.ZappCommonSdkService;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.jni.common.ICommonZapp;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.ui.ZappActivityView;
import us.zoom.zapp.view.ZappContainerLogic;
import us.zoom.zapp.view.ZappContainerManager;
import us.zoom.zapp.viewmodel.ZappViewModel;

public final class ZappWorkspaceUI extends ZappActivityView implements View.OnClickListener, ZappContainerManager.ContainerListener {
  private static final String TAG = "ZmWorkSpaceUI";
  
  private static final int REQUEST_TIMEOUT_MS = 20000;
  
  /**
   * Sent to the loaded app as the ZM-WSR-QR header when present.
   */
  private String ein = null;
  
  /**
   * Sent as the ZM-WSR-JUMP-CHECKIN header. onCreateView defaults it to an empty string, so on a
   * normal view creation the header is always added.
   */
  private String jumpCode = null;
  
  private String appId = null;
  
  private String homeUrl = null;
  
  private View backButton = null;
  
  /**
   * The WebView of the most recently finished page, used by the back button to walk its history.
   */
  private WebView pageWebView = null;
  
  public ZappWorkspaceUI(ZMFragment fragment) {
    super(fragment, ZappAppInst.PT_INST);
  }
  
  /**
   * The flag defaults to true, so a bundle with appId "x" and no flag counts as enabled, while a
   * missing or empty appId always disables the workspace.
   */
  private boolean isWorkspaceEnabled(Bundle bundle) {
    if (bundle == null)
      return false; 
    String appId = bundle.getString("appId");
    return (bundle.getBoolean("workspace.enabled", true) && !StringUtils.isEmptyOrNull(appId));
  }
  
  private void initTitleBar() {
    if (this.titleBarContainer == null) {
      Logger2.error("ZmWorkSpaceUI", "initTitleBar=> titleBarContainer is null");
      return;
    } 
    FragmentActivity fragmentActivity = this.fragment.getActivity();
    if (fragmentActivity == null) {
      Logger2.error("ZmWorkSpaceUI", "initZappContext=> activity is null");
      return;
    } 
    // The back title bar is only shown on tablets.
    if (!ZmDeviceUtils.isTabletNew(fragmentActivity))
      return; 
    View view = LayoutInflater.from(fragmentActivity).inflate(R.layout.zm_zapp_back_title_layout, null);
    // The inflated bar fills titleBarContainer.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.titleBarContainer.addView(view, layoutParams);
    this.backButton = view.findViewById(R.id.btnBack);
    View view1 = this.backButton;
    if (view1 != null)
      view1.setOnClickListener(this); 
    // Starts with no history; the button is visible only in the launched-from-settings case.
    updateBackButton(false);
    TextView textView = (TextView)view.findViewById(R.id.txtTitle);
    if (textView != null)
      textView.setText(R.string.zm_workspaces_title_682678); 
  }
  
  private void closeActivity() {
    Activity activity = this.fragment.getActivity();
    if (activity != null)
      activity.finish(); 
  }
  
  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.btnBack) {
      if (this.pageWebView != null && this.pageWebView.canGoBack()) {
        this.pageWebView.goBack();
        return;
      } 
      closeActivity(); 
    } 
  }
  
  @Override
  public void onPageFinished(WebView webView, String url) {
    super.onPageFinished(webView, url);
    // A finished page cancels the pending load timeout so that onLoadTimeout does not fire
    // afterwards.
    this.handler.removeCallbacks(this.loadTimeoutRunnable);
    hideLoading();
    this.pageWebView = webView;
    updateBackButton(webView.canGoBack());
  }
  
  public void requestOpenAppContext() {
    // The timeout is posted before any check, so it still fires when appId is empty or when
    // commonZapp or the view model provider is missing.
    this.handler.postDelayed(this.loadTimeoutRunnable, REQUEST_TIMEOUT_MS);
    // appId is set in onViewCreated, so a call made before that only posts the timeout.
    if (!StringUtils.isEmptyOrNull(this.appId)) {
      if (this.containerLogic != null) {
        this.containerLogic.setWebViewEventListener((WebViewEventListener) this);
        ZappContainerLogic.Options options = new ZappContainerLogic.Options();
        options.setEnabled(true);
        this.containerLogic.setOptions(options);
        this.containerLogic.setContainerListener((ZappContainerManager.ContainerListener) this);
      } 
      ICommonZapp commonZapp = ZappCommonSdkService.getInstance(this.zappAppInst).getCommonZapp();
      if (commonZapp == null)
        return; 
      ViewModelProvider viewModelProvider = this.viewModelProvider;
      if (viewModelProvider == null)
        return; 
      ZappViewModel zappViewModel = viewModelProvider.get(ZappViewModel.class);
      // Without a home URL it uses the short overload with purpose and environment 0. Otherwise it
      // builds a full param carrying the target URL and extra parameter 9 set to "true".
      if (StringUtils.isEmptyOrNull(this.homeUrl)) {
        commonZapp.getOpenAppContext(this.appId, 0, 0, zappViewModel);
      } else {
        commonZapp.getOpenAppContext(ZappProtos.ZappOpenAppParam.newBuilder()
            .setAppId(this.appId)
            .setOpenPurpose(0)
            .setRunningEnv(0)
            .setTargetUrl(this.homeUrl)
            .putExTraParas(9, "true")
            .build(), zappViewModel);
      } 
    } 
  }
  
  @Override
  protected int getRunningEnv() {
    // Matches the running environment 0 passed in both open-app-context requests.
    return 0;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle bundle = this.fragment.getArguments();
    if (bundle == null) {
      ThrowUtils.wrapAndThrow((Throwable)new NullPointerException("arguments should not be null."));
      return new View(this.fragment.getContext());
    } 
    this.ein = bundle.getString("ein");
    // Reading with a default turns a missing or null jump code into an empty string.
    this.jumpCode = bundle.getString("workspace.jump.code", "");
    if (isWorkspaceEnabled(bundle))
      return super.onCreateView(inflater, container, savedInstanceState); 
    // Workspace is not available: show the error layout without the refresh button.
    View view = inflater.inflate(R.layout.zm_fragment_zapp_common_layout, container, false);
    this.titleBarContainer = (FrameLayout)view.findViewById(R.id.zapp_common_title_bar);
    // The error path sets up its own view model provider and title bar, since the base view
    // creation is not run here.
    this.viewModelProvider = new ViewModelProvider(this.fragment);
    initTitleBar();
    View view1 = view.findViewById(R.id.zm_zapp_error_tips);
    TextView textView = (TextView)view.findViewById(R.id.tvErrorTip);
    if (view1 != null) {
      view1.setVisibility(View.VISIBLE);
      View view2 = view1.findViewById(R.id.btnRefresh);
      if (view2 != null)
        view2.setVisibility(View.GONE);
    } 
    if (textView != null) {
      boolean appsEnabled = bundle.getBoolean("apps.enabled");
      // The flag only picks the message: true means apps are on but workspace settings block
      // access, false means apps are disabled.
      int tipResId = appsEnabled ? R.string.zm_workspaces_no_permission_by_workspace_settings_623212 : R.string.zm_workspaces_no_permission_by_apps_disabled_623212;
      textView.setText(tipResId);
      textView.setContentDescription(this.fragment.getString(tipResId));
    } 
    return view;
  }
  
  @Override
  protected void onViewCreated(View view, Bundle savedInstanceState) {
    initTitleBar();
    Bundle bundle = this.fragment.getArguments();
    if (bundle == null) {
      Logger2.error("ZmWorkSpaceUI", "initZappContext=> bundle is null");
      return;
    } 
    this.appId = bundle.getString("appId");
    this.homeUrl = bundle.getString("mobile.homeUrl");
    // Cancels any timeout already posted before the view existed, so a fresh request starts its
    // own 20-second window.
    this.handler.removeCallbacks(this.loadTimeoutRunnable);
  }
  
  private void updateBackButton(boolean canGoBack) {
    if (this.backButton == null)
      return; 
    // The button goes back one page when there is history, and otherwise finishes the activity
    // (see onClick). When launched from settings it stays visible; otherwise it shows only when
    // the WebView can go back.
    IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
    // The button goes back one page when there is history, else finishes the activity (see onClick). When launched from settings it stays
    // visible; otherwise it shows only when the WebView can go back.
    if (iMainService != null && iMainService.queryIsLaunchFromSettingsByKey("WorkSpace")) {
      this.backButton.setVisibility(View.VISIBLE);
    } else {
      this.backButton.setVisibility(canGoBack ? View.VISIBLE : View.GONE);
    } 
  }
  
  @Override
  protected void onZappContextReady(ZappProtos.ZappContext zappContext) {
    // Without a container or web container the context is dropped and no page load starts; the
    // load timeout still runs.
    if (this.containerLogic == null || this.mWebContainer == null)
      return; 
    Map<String, String> headers = new HashMap<>();
    if (this.ein != null)
      headers.put("ZM-WSR-QR", this.ein); 
    if (this.jumpCode != null)
      headers.put("ZM-WSR-JUMP-CHECKIN", this.jumpCode); 
    // The container reports its own timeout through this callback, which reuses the same handling
    // as the posted timeout.
    this.containerLogic.loadApp(this.mWebContainer, this.fragment, zappContext, headers, new ZappContainerLogic.TimeoutCallback() {
          @Override
          public void onTimeout() {
            ZappWorkspaceUI.this.onLoadTimeout();
          }
        });
  }
  
  @Override
  public void onWebViewCreated(ZmSafeWebView webView, String url) {
    // Each new WebView gets a fresh config JavaScript interface.
    ConfigJsInterface configJsInterface = ConfigJsInterface.create();
    webView.setJsInterface(configJsInterface);
  }
}
