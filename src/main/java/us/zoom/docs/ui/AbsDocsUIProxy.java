/*
 * Holds the shared bridge between a docs view model and its hosting fragment. bindViewModel gets
 * the view model scoped to the host fragment, wires its observers and then hands it to the
 * subclass hook. Script responses, and responses built natively (viewport, image save, menu
 * click), all reach proxyHost.postToViewModel through onSafeWebDataChanged. The other events call
 * back into proxyHost to close, toggle immersive mode, show the keyboard or save files.
 * unbindViewModel must be called to detach the one observer that is not tied to a lifecycle.
 */
package us.zoom.docs.ui;

import android.app.Activity;
import android.view.Window;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

import us.zoom.docs.ui.pt.ZoomDocsPtLogic;
import us.zoom.docs.view.ZmDocActionSheet;
import us.zoom.docs.viewmodel.DocsBridgeViewModel;
import us.zoom.docs.viewmodel.ZoomDocsSaver;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.utils.KeyboardUtils;
import us.zoom.libtools.utils.WindowInsetsUtils;

/**
 * Pt docs 和 Meeting docs 可以复用的逻辑
 */
public abstract class AbsDocsUIProxy {

    private static final String TAG = "AbsDocsUIProxy";

    /**
     * The host supplies the fragment, web view and actions. Every observer in this class reads
     * through it when the event fires, not when it is bound.
     */
    protected final DocsUniteLogic proxyHost;

    public AbsDocsUIProxy(DocsUniteLogic proxyHost) {
        this.proxyHost = proxyHost;
    }

    /**
     * One shared instance is kept so that unbindViewModel can remove the exact observer that
     * observeForever added.
     */
    protected final Observer<JsResponse> changeObserver = new Observer<JsResponse>() {
        @Override
        public void onChanged(JsResponse resp) {
            onSafeWebDataChanged(resp);
        }
    };

    /**
     * A response with a null script is dropped, so nothing is posted to the page for it.
     */
    protected void onSafeWebDataChanged(JsResponse resp) {
        String js = resp.getScript();
        if (js != null) {
            proxyHost.postToViewModel(js);
        }
    }


    /**
     * Gets the view model with the same fragment owner as bindViewModel, so it finds the same
     * instance and removes the forever observer from it.
     */
    public final void unbindViewModel(Class<? extends DocsBridgeViewModel> viewModelClass) {
        new ViewModelProvider(proxyHost.getFragment()).get(viewModelClass).getResponse().removeObserver(changeObserver);
    }


    /**
     * Observers are wired before the subclass hook, so the common events are already live when
     * subclass-specific wiring begins.
     */
    public final <V extends DocsBridgeViewModel> void bindViewModel(Class<V> viewModelClass) {
        V viewModel = new ViewModelProvider(proxyHost.getFragment()).get(viewModelClass);
        observeViewModel(viewModel);
        onViewModelBound(viewModel);

    }

    private <V extends DocsBridgeViewModel> void observeViewModel(V model) {
        // observeForever is not tied to the fragment lifecycle, so it stays attached until
        // unbindViewModel removes it. The other observers below end with the fragment.
        model.getResponse().observeForever(changeObserver);
        model.getViewportCallId().observeEvent(proxyHost.getFragment(), new Observer<String>() {
            @Override
            public void onChanged(String callId) {
                // A detached fragment or a missing window leaves the viewport request without any
                // reply.
                Activity activity =  proxyHost.getFragment().getActivity();
                if (activity == null) {
                    return;
                }
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }
                int statusHeight = WindowInsetsUtils.getMaxInsetHeight(window.getDecorView());
                // Pt-source pages get a top inset of 0. For all other pages the largest inset
                // height of the decor view is sent, along with the navigation bar and IME heights.
                int realHeight = ZoomDocsPtLogic.isPtSource(proxyHost.getFragment().getArguments()) ? 0 : statusHeight;
                onSafeWebDataChanged(
                        DocsBridgeViewModel.buildViewportChangedResponse(callId,
                                realHeight,
                                WindowInsetsUtils.NavigationBarInsets.getNavigationBarHeight(window.getDecorView()),
                                WindowInsetsUtils.ImeInsets.getImeHeight(window.getDecorView()))
                );
            }
        });

        model.getCloseButtonVisible().observeEvent(proxyHost.getFragment(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                // The close-button visibility flag is passed straight through to the host's
                // immersive mode.
                proxyHost.setImmersive(visible);
            }
        });

        model.getMessageData().observeEvent(proxyHost.getFragment(), new Observer<String>() {
            @Override
            public void onChanged(String meetingData) {
                // Any message-data event closes the host, and its content is ignored.
                proxyHost.close();
            }
        });

        model.getKeyboardVisible().observeEvent(proxyHost.getFragment(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                // A keyboard request is dropped while no web view exists.
                ZmSafeWebView safeWebView = proxyHost.getSafeWebView();
                if (safeWebView != null) {
                    if (visible) {
                        KeyboardUtils.focusAndShowSoftInput(safeWebView);
                    } else {
                        KeyboardUtils.hideSoftInput(safeWebView);
                    }
                }
            }
        });

        // The save result is sent back to the page as a boolean response under the request's js
        // call id. The lambda returns Unit.INSTANCE to satisfy the Kotlin callback type.
        model.getSaveImageRequest().observeEvent(proxyHost.getFragment(), saveRequest -> ZoomDocsSaver.INSTANCE.withData(proxyHost.getFragment(), saveRequest.imageBytes(), saveRequest.mimeType())
                .excute(success -> {
                    onSafeWebDataChanged(
                            DocsBridgeViewModel.buildBooleanResponse(
                                    success,
                                    saveRequest.jsCallId()
                            )
                    );
                    return Unit.INSTANCE;
                }));

        // Path registration and save-to-files are handed to the host along with the js call id, so
        // that the host can answer the page.
        model.getPathIdRequest().observeEvent(proxyHost.getFragment(), filePath -> proxyHost.registerFilePath(filePath.fileName(), filePath.jsCallId()));

        model.getSaveToFilesRequest().observeEvent(proxyHost.getFragment(), request -> proxyHost.saveToDocuments(request.pathId(), request.jsCallId()));

        model.getNativeMenuItems().observeEvent(proxyHost.getFragment(), items -> {
            // An empty item list shows no sheet, and a sheet that fails to show gets no listener.
            if (!items.isEmpty()) {
                ZmDocActionSheet actionSheet = ZmDocActionSheet.Companion.show(proxyHost.getFragment().getParentFragmentManager(), items);
                if (actionSheet != null) {
                    // The callback keeps a reference to this proxy so that it can post the chosen
                    // key back through onSafeWebDataChanged.
                    actionSheet.setItemClickListener(new DocsActionSheetCallback(this));
                }
            }
        });
    }

    /**
     * Runs after the common observers are wired. Subclasses check the view model's concrete type
     * here and ignore any they do not handle.
     */
    protected abstract <V extends DocsBridgeViewModel> void onViewModelBound(V viewModel);





}
