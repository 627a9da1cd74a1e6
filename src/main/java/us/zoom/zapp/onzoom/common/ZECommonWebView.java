/*
 * A ZmSafeWebView for the common hybrid pages. After construction, initWebView must be called. It
 * applies default settings, enables JavaScript and DOM storage, registers the message-wrapped
 * normal JS interface and the config interface, and installs safe web and chrome clients bound to
 * the view's builder params. DefaultUILogic fills those builder params with its JS client and
 * listeners before each load.
 */
package us.zoom.zapp.onzoom.common;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.hybrid.safeweb.core.SafeWebChromeClient;
import us.zoom.hybrid.safeweb.core.SafeWebClient;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.jsbridge.ConfigJsInterface;
import us.zoom.hybrid.safeweb.jsbridge.JsMessageWrapper;
import us.zoom.hybrid.safeweb.jsbridge.NormalJsInterface;

/**
 *
 *  通用 h5 页面
 */
public class ZECommonWebView extends ZmSafeWebView {

    public ZECommonWebView(Context context) {
        super(context);
    }

    public void initWebView() {
        applyDefaultSettings();

        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);

        setJsInterface(JsMessageWrapper.wrap(new NormalJsInterface(this, builderParams)));
        setJsInterface(ConfigJsInterface.create());

        setSafeWebClient(new SafeWebClient(builderParams));
        setSafeWebChromeClient(new SafeWebChromeClient(builderParams));
    }


    public ZECommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZECommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZECommonWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
