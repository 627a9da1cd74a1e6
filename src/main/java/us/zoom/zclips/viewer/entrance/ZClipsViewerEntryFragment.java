/*
 * Hosts the clips viewer web page in a WebView. onCreateView builds the view, registers it with
 * the shared ZClipsViewerServiceImpl and loads the url argument; onDestroyView undoes the
 * registration and destroys the view. Only a failed main-frame load raises the reload dialog.
 */
package us.zoom.zclips.viewer.entrance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;
import us.zoom.zclips.viewer.data.ZClipsViewerServiceImpl;
import us.zoom.zclips.viewer.ui.dialogs.WebviewLoadErrorDialog;

/**
 * The Clips tab page; its arguments are the viewer bundle (PROCESS, url, version, device, time_zone, lang).
 * It shows the viewer's web page at "url"; when the page fails to load, WebviewLoadErrorDialog offers a reload.
 */
public class ZClipsViewerEntryFragment extends ZMFragment {

    /**
     * Set only between onCreateView and onDestroyView.
     */
    @Nullable
    private WebView webView;

    @NonNull
    public static ZClipsViewerEntryFragment newInstance(@NonNull Bundle bundle) {
        ZClipsViewerEntryFragment fragment = new ZClipsViewerEntryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_clips_viewer_entry, container, false);
        webView = view.findViewById(R.id.clipsViewerWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed sub-resources such as images are ignored; isAdded guards
                // getChildFragmentManager, which throws once the fragment is no longer attached.
                if (request.isForMainFrame() && isAdded()) {
                    WebviewLoadErrorDialog.show(getChildFragmentManager());
                }
            }
        });
        // Registered before the first load, so a reload requested from a dialog reaches this view.
        ZClipsViewerServiceImpl.Companion.getInstance().attachWebView(webView);
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("url");
        // A missing or empty url leaves the WebView blank; a later reloadWebView with a URL can
        // still fill it.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detached before destroy; detachWebView only clears the service when this view is still
        // the attached one, so a newer page's view is kept.
        ZClipsViewerServiceImpl.Companion.getInstance().detachWebView(webView);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
