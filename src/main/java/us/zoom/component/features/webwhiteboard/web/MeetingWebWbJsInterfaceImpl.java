/*
 * Links one ZmSafeWebView to a message listener. initJs queues injection of the host bridge script
 * on the view's thread. send checks the page's current URL against the configured pattern on that
 * thread and blocks until the check is done. It passes the message to the listener only if the URL
 * is allowed.
 */
package us.zoom.component.features.webwhiteboard.web;

import java.util.concurrent.CountDownLatch;

import com.belrozo.videobox.webwb.webview.WebWbHostJsBridge;

import us.zoom.hybrid.check.UrlChecker;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;

public class MeetingWebWbJsInterfaceImpl implements WebWbJsInterface {

    private static final String LOG_TAG = "MeetingWebWbJsInterfaceImpl";

    private final ZmSafeWebView webView;

    private final WebWbMessageListener mWebWbMessageListener;

    private final UrlChecker urlChecker;

    public MeetingWebWbJsInterfaceImpl(
            ZmSafeWebView zmSafeWebView,
            WebWbMessageListener webWbMessageListener,
            String urlPattern
    ) {
        webView = zmSafeWebView;
        mWebWbMessageListener = webWbMessageListener;
        // The second argument is true only when urlPattern is neither null nor empty.
        urlChecker = new UrlChecker(urlPattern, !StringUtils.isEmptyOrNull(urlPattern));
    }

    @Override
    public String getBridgeName() {
        return WebWbHostJsBridge.getInterfaceName();
    }

    @Override
    public int initJs() {

        // Injection is queued, so the value 1 is returned before the script is actually injected.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // 注入JS
                WebWbHostJsBridge.injectHostScript(webView,true);
            }
        });

        return 1;
    }

    @Override
    public void send(String msg) {

        if (msg != null){
            // The latch makes the caller wait for the posted check; countDown happening before
            // await returns also makes the write to checkResult visible to this thread.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            boolean[] checkResult = new boolean[]{false};
            // 在主线程校验当前页面地址，等待结果后再分发消息
            webView.post(() -> {
                // The URL is read inside the posted task because WebView.getUrl must be called on
                // the view's thread.
                checkResult[0] = urlChecker.isUrlAllowed(webView.getUrl());
                countDownLatch.countDown();
            });

            try {
                countDownLatch.await();
            }catch (InterruptedException e){
                // On interrupt the exception goes to ThrowUtils.wrapAndThrow, and checkResult is
                // never read as true unless the check itself finished.
                ThrowUtils.wrapAndThrow(e);
            }

            // A message from a page whose URL fails the check is dropped silently.
            if (!checkResult[0]) {
                return;
            }

            if (mWebWbMessageListener != null){
                mWebWbMessageListener.onMessage(msg);
            }
        }
    }
}
