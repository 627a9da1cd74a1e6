package us.zoom.unite.wrapper;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.core.SafeWebManager;
import us.zoom.unite.logic.IUniteLogic;

public final class SafeWebViewProvider extends UniteWebViewWrapper {

    public SafeWebViewProvider(IUniteLogic unitLogic) {
        super(unitLogic);
    }

    /**
     * If creation throws, the error is logged and not rethrown, and this returns whatever webView already held,
     * possibly null.
     */
    @Override
    public ZmSafeWebView createWebView(@NonNull Context context) {
        try {
            webView = SafeWebManager.getInstance().createWebView(context, uniteLogic.getUniteName());
        } catch (Throwable e) {
            Log.e("SafeWebViewProvider", "createWebView failed", e);
        }
        return webView;
    }
}
