/*
 * Wraps another WebWbJsInterface so that page JavaScript can reach it: initJs and send carry
 * @JavascriptInterface and pass straight through to the delegate, with initJs also logged.
 * Instances come only from create.
 */
package us.zoom.component.features.webwhiteboard.web;

import android.webkit.JavascriptInterface;

import us.zoom.core.helper.Logger2;

public class MeetingWebWbJsInterface implements WebWbJsInterface {

    private static final String LOG_TAG = "MeetingWebWbJsInterface";

    private final WebWbJsInterface delegate;

    private MeetingWebWbJsInterface(WebWbJsInterface delegateInterface) {
        this.delegate = delegateInterface;
    }

    public static MeetingWebWbJsInterface create(WebWbJsInterface delegateInterface){
        return new MeetingWebWbJsInterface(delegateInterface);
    }

    @Override
    public String getBridgeName() {
        // Not annotated, so on current WebView versions JavaScript cannot call it; the host reads
        // it to name the bridge.
        return delegate.getBridgeName();
    }


    @JavascriptInterface
    @Override
    public int initJs() {
        Logger2.info(LOG_TAG, "initJs");
        return delegate.initJs();
    }

    @Override
    @JavascriptInterface
    public void send(String msg) {
        delegate.send(msg);
    }

    @JavascriptInterface
    public void setListener(String msg) {
        Logger2.info(LOG_TAG, "setListener jsonMsg=%s", msg);
    }
}
