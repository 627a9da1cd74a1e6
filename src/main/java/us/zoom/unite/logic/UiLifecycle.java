/*
 * Moves a logic host and its web view between UIs. attach points the host at a new BaseUi and
 * re-creates it, rebind swaps only the fragment, and destroy releases the web view before tearing
 * the host down.
 */
package us.zoom.unite.logic;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;

public final class UiLifecycle<F extends Fragment> {
    private final UniteBaseLogic<F> host;

    public UiLifecycle(UniteBaseLogic<F> host) {
        this.host = host;
    }

    public void attach(BaseUi<F> ui) {
        attach(ui, null);
    }

    /**
     * attach uni-webview into {@link BaseUi}
     */
    public void attach(BaseUi<F> ui, Bundle data) {
        // Any running capture is stopped and the wrapper detached before the host is pointed at
        // the new fragment and UI.
        if (host.capture != null) {
            host.capture.stopCapture();
        }
        host.safeWebViewWrapper.detach();
        // attach
        host.setFragment(ui.fragment);
        host.mUi = ui;

        // onCreate runs with false only after the new fragment and UI are set, and the web view is
        // reattached before it is inserted into the new layout.
        host.onCreate(data, false);
        // rebind
        if (host.getSafeWebView() != null) {
            host.getSafeWebView().reattach();
        }
        host.insertWebViewLayout(host.getSafeWebView());
    }

    /**
     * rebind the given fragment.
     */
    public void rebind(F fragment) {
        host.setFragment(fragment);
        ZmSafeWebView webView = host.getSafeWebView();
        if (webView != null) {
            Context context = webView.getContext();
            // Only a MutableContextWrapper can be re-based. Moving it to the application context
            // drops its hold on the previous base context, and other contexts are left as they
            // are.
            if (context instanceof MutableContextWrapper) {
                Context c = context.getApplicationContext();
                if (c != null) {
                    ((MutableContextWrapper) context).setBaseContext(c);
                }
            }
            webView.reattach();
        }
    }

    /**
     * 销毁掉uni-webview
     */
    public void destroy() {
        ZmSafeWebView webView = host.getSafeWebView();
        if (webView != null) {
            webView.release();
        }
        host.onDestroyView();
        host.onDestroy();
    }
}
