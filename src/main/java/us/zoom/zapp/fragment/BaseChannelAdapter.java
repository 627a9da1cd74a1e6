/*
 * Adapts the zapp container of ZappBaseView into a fragment component. Work on the container goes
 * through addTask: it runs at once when containerLogic and containerManager exist, otherwise it
 * waits in pendingTasks until onViewReady wires the container, its listeners and the instance's
 * view models, then drains the queue in order. closeContainer and onDestroyView drop queued tasks,
 * and onDestroyView also unbinds the view models and the container. Each web view the container
 * creates joins the instance's web view pool in ZappExtViewModel.
 */
package us.zoom.zapp.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.videomeetings.R;
import us.zoom.zapp.ZappViewModels;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.view.ZappBaseView;
import us.zoom.zapp.view.ZappContainerLayout;
import us.zoom.zapp.view.ZappContainerLogic;
import us.zoom.zapp.view.ZappContainerManager;
import us.zoom.zapp.viewmodel.ZappCallBackViewModel;
import us.zoom.zapp.viewmodel.ZappExtViewModel;
import us.zoom.zapp.viewmodel.ZappExternalViewModel;
import us.zoom.zapp.viewmodel.ZappTitleBarViewModel;
import us.zoom.zapp.viewmodel.ZappUIViewModel;
import us.zoom.zapp.viewmodel.ZappViewModel;

/**
 * A zapp view run as a component of its host fragment: the container shows one layer per app,
 * container tasks wait until the container exists, and the instance's zapp view models are bound
 * while the view exists.
 */
public abstract class BaseChannelAdapter<T extends Fragment & ZappFragmentHost> extends ZappBaseView<T>
        implements ZappContainerManager.DisplayListener, ZappContainerManager.ContainerListener {

    /**
     * Work on the container, run once the container exists.
     */
    public interface ContainerTask {
        void run(@NonNull ZappContainerLogic logic, @NonNull ZappContainerManager manager);
    }

    /**
     * Tasks waiting for the container, kept in the order they were added.
     */
    private final List<ContainerTask> pendingTasks = new ArrayList<>();
    @Nullable
    private View containerView;
    @Nullable
    private ViewModelProvider instanceViewModelProvider;
    @Nullable
    private ZappViewModel viewModel;
    @Nullable
    private ZappUIViewModel uiViewModel;
    @Nullable
    private ZappTitleBarViewModel titleBarViewModel;
    @Nullable
    private ZappExternalViewModel externalViewModel;

    public BaseChannelAdapter(@NonNull T fragment) {
        super(fragment, fragment.getZappAppInst());
    }

    @NonNull
    public T getAttachedFragment() {
        return fragment;
    }

    /**
     * The start-page loading timeout; when it runs out onLoadTimeout takes the loading views away.
     */
    @NonNull
    public Runnable getRunnable() {
        return loadTimeoutRunnable;
    }

    @Nullable
    public View getContainerView() {
        return containerView;
    }

    @NonNull
    public ZappViewModel getViewModel() {
        // Created lazily from the instance's provider if asked for before onViewReady;
        // initViewModels later assigns it again from the provider.
        if (viewModel == null) {
            viewModel = ZappViewModels.INSTANCE.getViewModelProvider(zappAppInst).get(ZappViewModel.class);
            viewModel.setAppInst(zappAppInst);
        }
        return viewModel;
    }

    @NonNull
    public ZappCallBackViewModel getCallbackViewModel() {
        return ZappCallBackViewModel.getInstance(zappAppInst);
    }

    @Nullable
    public ZappExternalViewModel getExternalViewModel() {
        return externalViewModel;
    }

    @Nullable
    public ZappUIViewModel getUiViewModel() {
        return uiViewModel;
    }

    @Nullable
    public ZappTitleBarViewModel getTitleBarViewModel() {
        return titleBarViewModel;
    }

    /**
     * Runs the task now if the container exists, else once onCreateView has built it.
     */
    public void addTask(@NonNull ContainerTask task) {
        // Both must be non-null; a task added while either is missing is queued and runs from
        // onViewReady.
        if (containerLogic != null && containerManager != null) {
            task.run(containerLogic, containerManager);
        } else {
            pendingTasks.add(task);
        }
    }

    /**
     * Takes away both the start-page loading view and the store progress bar.
     */
    public void hideStartLoading() {
        hideLoading();
        // progressBar is nullable here, so it is hidden only when present.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A page may only navigate within the host of the app's home page.
     */
    protected boolean isUrlAllowed(@NonNull ZmSafeWebView webView, @NonNull String url) {
        String homeUrl = webView.getHomeUrl();
        // With no home URL there is no host to compare against, so every URL passes.
        if (TextUtils.isEmpty(homeUrl)) {
            return true;
        }
        // Hosts are compared ignoring case; a URL with no host, such as a relative path or a
        // malformed string, or a home URL with no host, makes the check fail.
        String homeHost = Uri.parse(homeUrl).getHost();
        return homeHost != null && homeHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    protected void closeContainer() {
        // The timeout is cancelled and queued tasks are dropped before onContainerClosed, so no
        // queued task runs on a container being closed.
        handler.removeCallbacks(loadTimeoutRunnable);
        pendingTasks.clear();
        onContainerClosed();
    }

    public abstract int getLauncherType();

    public abstract void onContainerClosed();

    /**
     * The user pulled the container to refresh it.
     */
    public abstract void onRefresh();

    @Override
    protected int getRunningEnv() {
        return zappAppInst.runningEnv();
    }

    @Override
    protected void onLoadTimeout() {
        hideStartLoading();
    }

    @Override
    protected void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        containerView = view;
        // The refresh layout is optional; without it onRefresh is never triggered from here.
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(() -> {
                // The spinner is stopped at once, so onRefresh does its work without the spinner
                // showing.
                refreshLayout.setRefreshing(false);
                onRefresh();
            });
        }
    }

    @Override
    protected void onViewReady() {
        // Without the container objects nothing is wired and queued tasks keep waiting.
        if (containerManager == null || containerLogic == null) {
            return;
        }
        containerManager.setContainer(mWebContainer);
        containerManager.setDisplayListener(this);
        containerLogic.setWebViewEventListener(this);
        containerLogic.setContainerListener(this);
        instanceViewModelProvider = ZappViewModels.INSTANCE.getViewModelProvider(zappAppInst);
        initViewModels(instanceViewModelProvider);
        // Copied and cleared first so the loop never iterates a list that addTask or
        // closeContainer could change while a task runs.
        List<ContainerTask> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (ContainerTask task : tasks) {
            task.run(containerLogic, containerManager);
        }
    }

    /**
     * Called by the host once its view exists: URLs the UI view model is asked to open are loaded
     * into the launcher app, with the launcher's headers.
     */
    public void onViewCreated() {
        ZappUIViewModel ui = uiViewModel;
        if (ui == null) {
            return;
        }
        // Observed as LiveData on the view lifecycle, so URLs arrive only while the view is at
        // least started, and observation ends with the view.
        FlowLiveDataConversions.asLiveData(ui.getOpenUrlEvent())
                .observe(fragment.getViewLifecycleOwner(), url -> {
                    ZappProtos.ZappContext launcherContext = getViewModel().getLauncherContext();
                    // Without a launcher context there is no app to load the URL into, so the URL
                    // is dropped.
                    if (launcherContext == null) {
                        return;
                    }
                    Map<String, String> headers = getViewModel().getHttpHeaders();
                    // The view model's headers are preferred; the launcher context's headers are
                    // used only when those are null. Going through addTask defers the load until
                    // the container exists.
                    addTask((logic, manager) -> logic.loadDetailPage(launcherContext.getAppId(), url,
                            headers != null ? headers : launcherContext.getHttpsHeadersMap()));
                });
    }

    @Override
    public void onResume() {
        // Only the web view currently shown is resumed; a null at any step means there is nothing
        // to resume.
        ZappContainerLayout current = containerManager == null ? null : containerManager.getCurrentWebView();
        ZmSafeWebView webView = current == null ? null : current.getSafeWebView();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        // Queued tasks are dropped so none of them runs against the container of a later view.
        pendingTasks.clear();
        if (instanceViewModelProvider != null) {
            releaseViewModels(instanceViewModelProvider);
            instanceViewModelProvider = null;
        }
        if (containerManager != null) {
            containerManager.setDisplayListener(null);
            containerManager.setContainer(null);
        }
        containerView = null;
        super.onDestroyView();
    }

    public void initViewModels(@NonNull ViewModelProvider viewModel) {
        this.viewModel = viewModel.get(ZappViewModel.class);
        this.viewModel.setAppInst(zappAppInst);
        uiViewModel = viewModel.get(ZappUIViewModel.class);
        titleBarViewModel = viewModel.get(ZappTitleBarViewModel.class);
        externalViewModel = viewModel.get(ZappExternalViewModel.class);
    }

    /**
     * viewModel stays set, so getViewModel keeps returning it after the view is gone.
     */
    public void releaseViewModels(@NonNull ViewModelProvider viewModel) {
        uiViewModel = null;
        titleBarViewModel = null;
        externalViewModel = null;
    }

    /**
     * The legacy URL callback of the container's web views.
     */
    @Override
    public boolean shouldOverrideUrlLoadingLegacy(WebView view, String url) {
        // Routes to shouldOverrideUrlLoading, which returns false here so the web view loads the
        // URL itself; subclasses can override it.
        return shouldOverrideUrlLoading(view, url);
    }

    public boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
        return false;
    }

    @Override
    public void onWebViewCreated(@NonNull ZmSafeWebView webView, @Nullable String appId) {
        // Each created web view joins the instance's pool, which SceneSwitchListener pauses and
        // resumes for the meeting instance.
        ZappExtViewModel.getInstance(zappAppInst).getWebViewPool().add(webView);
    }
}
