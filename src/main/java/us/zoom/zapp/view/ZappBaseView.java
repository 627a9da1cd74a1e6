package us.zoom.zapp.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.videomeetings.databinding.ZmFragmentZappCommonLayoutBinding;
import us.zoom.zapp.data.ZappAppInst;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.web.ZappWebView;

/**
 * Base of the zapp views a fragment hands its view to. onCreateView builds the common zapp layout
 * (title bar, web container, loading bar), binds a ViewModelProvider of the fragment and then calls
 * onViewCreated; onDestroyView unbinds it again.
 */
public abstract class ZappBaseView<T extends Fragment> implements ZappViewCallbacks, WebViewEventListener {

    protected final T fragment;
    protected final ZappAppInst zappAppInst;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Runnable loadTimeoutRunnable = this::onLoadTimeout;
    protected FrameLayout titleBarContainer;
    protected ZappViewContainer mWebContainer;
    protected ViewModelProvider viewModelProvider;
    protected ZappContainerManager containerManager;
    protected ZappContainerLogic containerLogic;
    protected ProgressBar progressBar;
    private ProgressBar loadingView;

    public ZappBaseView(@NonNull T fragment, @NonNull ZappAppInst zappAppInst) {
        this.fragment = fragment;
        this.zappAppInst = zappAppInst;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ZmFragmentZappCommonLayoutBinding binding = ZmFragmentZappCommonLayoutBinding.inflate(inflater, container, false);
        titleBarContainer = binding.zappCommonTitleBar;
        mWebContainer = binding.containerWebview;
        loadingView = binding.zmZappProgressBar;
        progressBar = binding.zmZappStoreProgress;
        containerManager = new ZappContainerManager();
        containerLogic = new ZappContainerLogic(containerManager);
        viewModelProvider = new ViewModelProvider(fragment);
        onBindViewModelProvider(viewModelProvider);
        onSetupObservers();
        View root = binding.getRoot();
        onViewCreated(root, savedInstanceState);
        onViewReady();
        return root;
    }

    /**
     * Called once the layout, the container logic and the view models are bound.
     */
    protected void onViewReady() {
    }

    /**
     * Closes the UI that hosts this view.
     */
    protected void closeUi() {
    }

    protected void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    protected void onBindViewModelProvider(@NonNull ViewModelProvider provider) {
    }

    protected void onUnbindViewModelProvider(@Nullable ViewModelProvider provider) {
    }

    /**
     * Called once the view models are bound: the subclasses observe them here.
     */
    protected void onSetupObservers() {
    }

    /**
     * A request of the app waits for its answer under callbackId; the subclasses register their view
     * model for it.
     */
    protected void onPendingCallback(@NonNull String callbackId) {
    }

    /**
     * Loads the app of the context into the web container; the load timeout ends in onLoadTimeout.
     */
    protected void onZappContextReady(@Nullable ZappProtos.ZappContext zappContext) {
        if (containerLogic == null || mWebContainer == null) {
            return;
        }
        containerLogic.loadApp(mWebContainer, fragment, zappContext, new HashMap<>(), this::onLoadTimeout);
    }

    @Nullable
    protected ProgressBar getLoadingView() {
        return loadingView;
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void onStart() {
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(loadTimeoutRunnable);
        if (containerManager != null && containerManager.getZappWebView() != null) {
            containerManager.getZappWebView().release();
        }
        onUnbindViewModelProvider(viewModelProvider);
        viewModelProvider = null;
        if (containerLogic != null) {
            containerLogic.cancelLoadTimeouts();
        }
        containerLogic = null;
    }

    public void onDestroy() {
    }

    /**
     * Drops the current web view: it is released, and a fresh container manager and logic take
     * over, so the next load builds a new web view in the container.
     */
    protected void resetWebContainer() {
        if (containerManager != null && containerManager.getZappWebView() != null) {
            containerManager.getZappWebView().release();
        }
        if (containerLogic != null) {
            containerLogic.cancelLoadTimeouts();
        }
        containerManager = new ZappContainerManager();
        containerLogic = new ZappContainerLogic(containerManager);
    }

    protected abstract int getRunningEnv();

    protected abstract void onLoadTimeout();

    protected void onCancel() {
    }

    /**
     * Web history is used first; at its start the view cancels (the dialog views close there).
     */
    protected void onbackpressed() {
        ZappWebView webView = containerManager != null ? containerManager.getZappWebView() : null;
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            onCancel();
        }
    }
}
