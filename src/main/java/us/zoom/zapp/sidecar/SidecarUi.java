/*
 * Hosts a sidecar web app inside a dialog fragment, routing the web container's file chooser,
 * permission and page events through the shared selector from HybridManager. Binding the view
 * model provider first wires the native call and then the SidecarCtaHandler into the conference
 * app, and unbinding undoes this in reverse. onViewCreated reads the open type, shows the close
 * button, requests the sidecar URL and registers the SidecarViewModel on the EventBus; onDestroy
 * unregisters it. Observers route confirm info, CTA statuses and keyed string messages to the
 * handler or the fragment. LoadState decides whether a resume rebuilds the web container and
 * requests the URL again.
 */
package us.zoom.zapp.sidecar;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.hybrid.HybridManager;
import us.zoom.hybrid.HybridWebUtils;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.funcs.FileChooserListener;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zapp.ZappCallbackUi;
import us.zoom.zapp.ZappCommonSdkService;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.internal.ZappModuleHelper;
import us.zoom.zapp.internal.app.base.FeatureToggleable;
import us.zoom.zapp.internal.app.conf.ConfZappApp;
import us.zoom.zapp.internal.jni.sidecar.ZappSidecarNativeCall;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.ui.ZappDialogView;
import us.zoom.zapp.viewmodel.ZappViewModel;
import us.zoom.zapp.web.ZappWebView;

/**
 * A {@link ZappDialogView} that display side car application in a DialogFragment
 */
public final class SidecarUi extends ZappDialogView implements FileChooserListener, View.OnClickListener {
    private static final String TAG = "ZmSidecarUI";
    /**
     * Stays visible while loading and is hidden once a getSidecarActionStatus message arrives.
     */
    private ImageView closeButton;
    /**
     * Used for URL requests, confirm dialogs, CTA statuses and action data, and bound to the
     * conference sidecar app between bind and unbind.
     */
    private final SidecarCtaHandler sidecarHandler = new SidecarCtaHandler();
    /**
     * Tracks page start, pause and action status so that onResume can decide whether to rebuild
     * the page.
     */
    private final LoadState loadState = new LoadState();
    /**
     * Taken from the "cmd_open_type" bundle entry and passed to every URL request, including the
     * one made on resume; it stays null if onViewCreated returned early.
     */
    private String openType = null;

    public SidecarUi(ZMDialogFragment fragment) {
        super(fragment, ZappAppInst.CONF_INST);
    }

    /**
     * Also called with null from onActivityResult when the activity is gone, so the page's pending
     * chooser request still completes.
     */
    @Override
    public void fileChooserCallback(Uri[] result) {
        HybridManager.getSelector().fileChooserCallback(result);
    }

    @Override
    public void handleFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The chooser is opened only while the fragment is attached; otherwise filePathCallback is
        // never invoked here.
        if (fragment.getActivity() != null) {
            HybridManager.getSelector().openFileChooser(fragment, HybridWebUtils.getDefault(), filePathCallback, fileChooserParams);
        }
    }

    @Override
    protected void onCancel() {
        // The dialog is dismissed first, then the selector's pending state is removed.
        fragment.dismissAllowingStateLoss();
        HybridManager.getSelector().remove();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = fragment.getActivity();
        // Without an activity the selector cannot deliver the result, so the pending chooser gets
        // null instead.
        if (activity != null) {
            HybridManager.getSelector()
                    .onActivityResult(activity, requestCode, resultCode, data);
        } else {
            fileChooserCallback(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the loading close button dismisses the dialog; other views routed here are ignored.
        if (v.getId() == R.id.zm_zapp_loading_close) {
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPageStart(WebView view, String url, Bitmap favicon) {
        super.onPageStart(view, url, favicon);
        // One of the three conditions LoadState needs before a resume may refresh.
        loadState.pageStarted = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records that a pause happened, so a later onResume can refresh the page.
        loadState.paused = true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive after the fragment has detached are not forwarded to the selector.
        if (fragment.getActivity() == null) {
            return;
        }
        HybridManager.getSelector()
                .onRequestPermissionsResult(fragment, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the page started, the user left and returned before any action status arrived,
        // so the sidecar is rebuilt.
        refreshIfReady();
    }

    @Override
    protected void onSetupObservers() {
        super.onSetupObservers();
        observeViewModel();
    }

    @Override
    protected void onBindViewModelProvider(@NonNull final ViewModelProvider provider) {
        super.onBindViewModelProvider(provider);
        // The native call gets the provider before the handler is bound, which is the reverse of
        // the unbind order.
        ZappSidecarNativeCall.getInstance().bindViewModelProvider(provider);
        bindSidecarHandler();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The confirm dialog is closed so it does not outlive the view.
        sidecarHandler.dismissConfirmDialog();
        if (viewModelProvider != null) {
            // Unregisters the SidecarViewModel obtained from the same provider that was registered
            // in onViewCreated.
            EventBus.getDefault().unregister(viewModelProvider.get(SidecarViewModel.class));
        }
    }

    @Override
    protected void onViewCreated(@NonNull final View container, @Nullable Bundle bundle) {
        // With no bundle, nothing is set up: no close button listener, no listeners on the
        // container, no URL request and no EventBus registration.
        if (bundle == null) {
            Logger2.error(TAG, "initZappUIContext=> bundle is null");
            return;
        }
        closeButton = container.findViewById(R.id.zm_zapp_loading_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(this);
        openType = bundle.getString("cmd_open_type");

        if (containerLogic != null) {
            containerLogic.setFileChooserListener(this);
            containerLogic.setWebViewEventListener(this);
            // The container is marked page-ready before the URL is requested, so the request can
            // load into it.
            containerLogic.setPageReady(true);
            sidecarHandler.requestSidecarUrl(openType);

        }

        if (viewModelProvider != null) {
            EventBus.getDefault().register(viewModelProvider.get(SidecarViewModel.class));
        }

    }

    @Override
    protected void onUnbindViewModelProvider(@NonNull final ViewModelProvider provider) {
        // Reverse order of onBindViewModelProvider, and done before super unbinds.
        unbindSidecarHandler();
        ZappSidecarNativeCall.getInstance().unbindViewModelProvider();
        super.onUnbindViewModelProvider(provider);
    }

    @Override
    protected int getRunningEnv() {
        return 1;
    }

    private void bindSidecarHandler() {
        // Binding happens only when the conference base app is a ConfZappApp; otherwise the
        // handler stays unbound.
        final FeatureToggleable zapp = ZappModuleHelper.getConfBaseZapp();
        if (zapp instanceof ConfZappApp) {
            final ConfZappApp confZapp = (ConfZappApp) zapp;
            confZapp.getSideCarApp().bind(sidecarHandler);
        }
    }

    private void refreshIfReady() {
        // Ready means the page started and was paused, with no action status yet; after an action
        // status, resumes never reload.
        if (!loadState.isReady()) {
            return;
        }
        if (containerManager != null) {
            // The old web view is detached and the container emptied before resetWebContainer
            // builds a fresh one for the new request.
            containerManager.detach();
            final ViewGroup container = containerManager.getContainer();
            if (container != null) {
                container.removeAllViews();
            }
        }
        resetWebContainer();
        sidecarHandler.requestSidecarUrl(openType);
    }

    private void observeViewModel() {
        // All observers need the provider, the container logic and the manager. The return keeps
        // the method from going on if wrapAndThrow does not throw.
        if (viewModelProvider == null || containerLogic == null || containerManager == null) {
            ThrowUtils.wrapAndThrow(new IllegalArgumentException("mProvider, mZappImpl or mContainerManager is null"));
            return;
        }
        final SidecarViewModel viewModel = viewModelProvider.get(SidecarViewModel.class);
        // Observers are tied to the fragment's view lifecycle, so they stop when the view is
        // destroyed.
        viewModel.getConfirmInfo().observe(fragment.getViewLifecycleOwner(), new Observer<ZappProtos.ZappSidecarConfirmInfo>() {
            @Override
            public void onChanged(final ZappProtos.ZappSidecarConfirmInfo info) {
                final FragmentActivity activity = fragment.getActivity();
                // A confirm dialog needs a live activity, a container and non-null info; otherwise
                // the update is dropped.
                if (containerLogic == null || activity == null || info == null) {
                    return;
                }
                sidecarHandler.showConfirmDialog(activity, info);
            }
        });
        viewModel.getCtaStatuses().observe(fragment.getViewLifecycleOwner(), new Observer<SidecarMessage<ZappProtos.CTAStatusList>>() {
            @Override
            public void onChanged(final SidecarMessage<ZappProtos.CTAStatusList> message) {
                if (containerLogic != null) {
                    sidecarHandler.handleCtaStatus(message);
                }
            }
        });
        viewModel.getMessages().observe(fragment.getViewLifecycleOwner(), new Observer<SidecarMessage<String>>() {
            @Override
            public void onChanged(final SidecarMessage<String> message) {
                final String key = message.getKey();
                // Examples: data "refresh" reloads the web view in place; "load failed" shows a
                // network toast when a front activity exists and then dismisses; null or empty
                // data only dismisses.
                if ("closeSidecar".equals(key)) {
                    // Reload on "refresh", otherwise close the sidecar
                    final String data = message.getValue();
                    if (!StringUtils.isEmptyOrNull(data) && data.contains("refresh")) {
                        final ZappWebView zappWebView = containerManager == null ? null : containerManager.getZappWebView();
                        final ZmSafeWebView webView = zappWebView == null ? null : zappWebView.getWebView();
                        if (webView != null) {
                            webView.reload();
                        }
                    } else {
                        if (!StringUtils.isEmptyOrNull(data) && data.contains("failed") && ZMActivity.getFrontActivity() != null) {
                            us.zoom.uicommon.widget.ZmToast.show(R.string.zm_msg_net_error_52777, Toast.LENGTH_LONG);
                        }
                        fragment.dismissAllowingStateLoss();
                    }

                } else if ("getSidecarActionStatus".equals(key)) {
                    // Action status arrived, hide the close button
                    loadState.actionStatusReceived = true;
                    // The flag set just above also makes every later resume skip the refresh.
                    if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
                        closeButton.setVisibility(View.GONE);
                    }
                } else if ("openReqIdSidecar".equals(key)) {
                    final String reqId = message.getValue();
                    // Non-empty request ids register the fragment-scoped ZappViewModel as the
                    // pending callback UI for that id.
                    if (!StringUtils.isEmptyOrNull(reqId)) {
                        final ZappCallbackUi callbackUi = new ViewModelProvider(fragment).get(ZappViewModel.class);
                        ZappCommonSdkService.getInstance(zappAppInst).addPendingCallbackUI(reqId, callbackUi);
                    }
                } else {
                    // Any other key is treated as action data for the handler.
                    sidecarHandler.handleActionData(key, message.getValue());
                }
            }
        });

    }

    private void unbindSidecarHandler() {
        final FeatureToggleable zapp = ZappModuleHelper.getConfBaseZapp();
        // Only a ConfZappApp holds a sidecar app to unbind, which mirrors bindSidecarHandler.
        if (zapp instanceof ConfZappApp) {

            final ConfZappApp confZapp = (ConfZappApp) zapp;
            confZapp.getSideCarApp().unbind();
        }
    }

    /**
     * Each flag only goes from false to true in this class, so once ready the state holds until an
     * action status arrives.
     */
    static class LoadState {
        private boolean actionStatusReceived = false;
        private boolean pageStarted = false;
        private boolean paused = false;

        public boolean isReady() {
            return !actionStatusReceived && pageStarted && paused;
        }
    }
}
