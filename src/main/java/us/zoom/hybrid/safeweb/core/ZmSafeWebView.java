/*
 * A WebView for hybrid pages that records when it was built and when its first page after a load
 * finished, and tracks the state a pool needs to hand it from page to page. loadUrl, reload and
 * onPageLoadFinished share the home URL, dirty flag and finish time. prepareForReuse loads a blank
 * page and defers clearing history until that page finishes. Touch events feed swipe detection and
 * can stop one ancestor class from intercepting. The nested ViewCallbacks holds the JS client and
 * listeners, and the lifecycle observer pauses, resumes and destroys the view with an activity.
 */
package us.zoom.hybrid.safeweb.core;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.ZmJsClient;
import us.zoom.hybrid.safeweb.funcs.CustomViewListener;
import us.zoom.hybrid.safeweb.funcs.FileChooserListener;
import us.zoom.hybrid.safeweb.funcs.UrlLoadingListener;
import us.zoom.hybrid.safeweb.funcs.WebViewEventListener;
import us.zoom.hybrid.safeweb.funcs.WindowCloseListener;
import us.zoom.hybrid.safeweb.funcs.WindowOpenListener;
import us.zoom.prism.webview.ZMPrismNestedScrollWebView;

/** WebView of the hybrid pages: JS bridges, listeners of its clients, touch handling and reuse. */
public class ZmSafeWebView extends ZMPrismNestedScrollWebView {

    /**
     * One holder per view, never replaced: callers change it in place through getBuilderParams,
     * and setWebFetchContentInterceptor writes its package-visible field directly.
     */
    protected final ViewCallbacks builderParams = new ViewCallbacks();
    /**
     * A random id fixed for the object's life; prepareForReuse does not touch it, so a recycled
     * view keeps its id across pages.
     */
    private final String webViewId = UUID.randomUUID().toString();
    @Nullable private String appId;
    @Nullable private String homeUrl;
    /**
     * Set by every loadUrl, including the blank load in prepareForReuse, which then clears it; a
     * freshly recycled view therefore reads false until its next real load.
     */
    private boolean dirty;
    /**
     * Reset on each ACTION_DOWN and set by any change of vertical scroll offset; a purely
     * horizontal scroll leaves it false.
     */
    private boolean scrolling;
    private boolean supportRunningInBackground;
    private boolean retryMeasureWithExactly;
    @Nullable private Class<?> disallowInterceptViewClass;
    @Nullable private OnTouchEventListener onTouchEventListener;
    @Nullable private OnVisibilityChangeListener visibilityListener;
    private boolean wasShown;
    @Nullable private WebViewClient safeWebClient;
    @Nullable private WebChromeClient safeWebChromeClient;
    /**
     * Y of the last ACTION_DOWN in view coordinates, compared with the ACTION_UP position to
     * detect a swipe.
     */
    private float downY;
    private final long createStartTime;
    private final long createEndTime;
    /** When the first page since the last load finished; 0 until then. */
    private long loadingAniEnd;
    /** History is cleared once the blank page of prepareForReuse has finished. */
    private boolean clearHistoryPending;

    public ZmSafeWebView(@NonNull Context context) {
        this(context, null);
    }

    public ZmSafeWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ZmSafeWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ZmSafeWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The current time is taken as an argument because Java allows no statement before
        // this(...) or super(...); evaluating it here is the only way to read the clock before the
        // platform WebView is constructed.
        this(context, attrs, defStyleAttr, defStyleRes, System.currentTimeMillis());
    }

    /** The start time is taken before the platform WebView is built, the end time right after. */
    private ZmSafeWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes,
            long createStartTime) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.createStartTime = createStartTime;
        // Both times are wall-clock milliseconds, so their difference is the construction cost of
        // the platform WebView.
        this.createEndTime = System.currentTimeMillis();
    }

    @NonNull
    public ViewCallbacks getBuilderParams() {
        return builderParams;
    }

    @NonNull
    public String getWebViewId() {
        return webViewId;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    /** The first URL loaded since creation or the last prepareForReuse. */
    @Nullable
    public String getHomeUrl() {
        return homeUrl;
    }

    /**
     * True once any URL has been loaded since creation or the last prepareForReuse.
     */
    public boolean isDirty() {
        return dirty;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * canScrollVertically(-1) is true while the content is not at its top, so false means the page
     * sits at its top edge.
     */
    public boolean canScrollUp() {
        return canScrollVertically(-1);
    }

    @Override
    public void loadUrl(@NonNull String url) {
        // Only the first load fills homeUrl: loadUrl("a") then loadUrl("b") leaves "a".
        if (homeUrl == null) {
            homeUrl = url;
        }
        dirty = true;
        // Zero marks "not finished yet", so the next onPageLoadFinished records a fresh time for
        // this load.
        loadingAniEnd = 0;
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        // Unlike loadUrl, a reload resets only the finish time; homeUrl and dirty stay as they
        // are.
        loadingAniEnd = 0;
        super.reload();
    }

    /** Called by the page client when a page finished; only the first one after a load counts. */
    void onPageLoadFinished() {
        if (loadingAniEnd == 0) {
            loadingAniEnd = System.currentTimeMillis();
        }
        // The flag is consumed on the first finish after prepareForReuse, so history is cleared
        // once and later pages keep theirs; if another URL is loaded before the blank page
        // finishes, the first page that does finish clears it.
        if (clearHistoryPending) {
            clearHistoryPending = false;
            clearHistory();
        }
    }

    /** Creation and first-page timings of this view. */
    @NonNull
    public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics() {
        // loadingAniEnd is 0 when no page has finished since the last loadUrl or reload.
        return ZmHybridProtos.PerformanceMetrics.newBuilder()
                .setWebViewCreateStartTime(createStartTime)
                .setWebViewCreateEndTime(createEndTime)
                .setLoadingAniEnd(loadingAniEnd)
                .build();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void setJsInterface(@NonNull JsInterface jsInterface) {
        // The object is exposed to page scripts under the name it reports itself; the bridge
        // decides its own name.
        addJavascriptInterface(jsInterface, jsInterface.getBridgeName());
    }

    public WebViewClient getSafeWebClient() {
        return safeWebClient;
    }

    /**
     * The client is remembered so getSafeWebClient can return it; a client set straight through
     * setWebViewClient bypasses this field.
     */
    public void setSafeWebClient(WebViewClient client) {
        this.safeWebClient = client;
        setWebViewClient(client);
    }

    public WebChromeClient getSafeWebChromeClient() {
        return safeWebChromeClient;
    }

    public void setSafeWebChromeClient(WebChromeClient client) {
        this.safeWebChromeClient = client;
        setWebChromeClient(client);
    }

    /**
     * Stored in this view's ViewCallbacks and read back from there; null removes it.
     */
    public void setWebFetchContentInterceptor(@Nullable WebFetchContentInterceptor interceptor) {
        builderParams.webFetchContentInterceptor = interceptor;
    }

    public void executeJs(@NonNull String js) {
        // Passing no callback discards whatever the script returns.
        evaluateJavascript(js, null);
    }

    /**
     * Must be called explicitly, as no constructor applies it: file and content URLs are blocked,
     * insecure subresources on secure pages are never loaded, and media may play without a user
     * gesture.
     */
    public void applyDefaultSettings() {
        WebSettings settings = getSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /** A parent of the given class (null: none) is kept from stealing this view's touches. */
    public void setRequestDisallowInterceptTouchEventOfView(@Nullable Class<?> viewClass) {
        // Matched with isInstance, so subclasses of the given class count as well.
        this.disallowInterceptViewClass = viewClass;
    }

    public void setOnTouchEventListener(@Nullable OnTouchEventListener listener) {
        this.onTouchEventListener = listener;
    }

    /** Told whenever the view turns shown or hidden (isShown changes). */
    public void setListener(@Nullable OnVisibilityChangeListener listener) {
        this.visibilityListener = listener;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown is true only while this view and all its ancestors are visible and it is
        // attached; wasShown starts false, so the listener hears transitions only, the first being
        // true, and a parent change that leaves isShown the same reports nothing.
        boolean shown = isShown();
        if (shown != wasShown) {
            wasShown = shown;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChanged(shown);
            }
        }
    }

    /** Keeps timers and rendering going while the window is hidden. */
    public void setSupportRunningInBackground(boolean support) {
        this.supportRunningInBackground = support;
    }

    /** A measure that yields zero height under a bounded spec is redone with that bound exactly. */
    public void setRetryMeasureWithExactly(boolean retry) {
        this.retryMeasureWithExactly = retry;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the nearest ancestor of the configured class is found; it is asked not to
                // intercept for the current gesture, and ancestors above it are covered because
                // the request propagates upward.
                downY = event.getY();
                scrolling = false;
                if (disallowInterceptViewClass != null) {
                    ViewParent parent = getParent();
                    while (parent != null && !disallowInterceptViewClass.isInstance(parent)) {
                        parent = parent.getParent();
                    }
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Negative dy means the finger moved up: down at 500 and up at 300 gives -200,
                // which with a threshold of 100 calls onSwipeUp; a distance exactly equal to the
                // threshold calls nothing, and ACTION_CANCEL never reports a swipe.
                float dy = event.getY() - downY;
                if (onTouchEventListener != null
                        && Math.abs(dy) > onTouchEventListener.getSwipeThreshold()) {
                    if (dy < 0) {
                        onTouchEventListener.onSwipeUp();
                    } else {
                        onTouchEventListener.onSwipeDown();
                    }
                }
                break;
            default:
                break;
        }
        // Swipe detection never consumes the event; the WebView still handles every touch itself.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only a change of the top offset counts, so horizontal scrolling is ignored.
        if (t != oldt) {
            scrolling = true;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // With background support on, the real window visibility is replaced by VISIBLE, so the
        // WebView never sees its window hidden.
        super.onWindowVisibilityChanged(supportRunningInBackground ? View.VISIBLE : visibility);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Retried only when the flag is on, the result is zero high and the mode is AT_MOST:
        // AT_MOST 800 that yields 0 is remeasured as EXACTLY 800, while UNSPECIFIED and EXACTLY
        // specs are left alone.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (retryMeasureWithExactly && getMeasuredHeight() == 0
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
        }
    }

    /**
     * Without a parent, or under a parent that is no ViewGroup, nothing is removed.
     */
    private void detachFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    /** Takes the view out of its old layout so a new page can insert it, and resumes it. */
    public void reattach() {
        // Detaching first lets the caller add the view to a new layout without the exception
        // addView throws for a child that still has a parent.
        detachFromParent();
        onResume();
    }

    /** Clears the page and history so the view can serve another page. */
    public void prepareForReuse() {
        // homeUrl and dirty are reset after the blank load, because loadUrl itself would otherwise
        // leave homeUrl as "about:blank" and dirty as true.
        stopLoading();
        detachFromParent();
        loadUrl("about:blank");
        clearHistoryPending = true;
        homeUrl = null;
        dirty = false;
    }

    /**
     * After the page's render process is gone: stops what was loading and drops the page history,
     * so the next load starts afresh in this view.
     */
    public void recoverFromCrash() {
        // No new page is loaded here; the caller has to load one afterwards.
        stopLoading();
        clearHistory();
    }

    /**
     * The view is stopped and removed from the view tree before destroy, which must come last; the
     * view must not be used after this.
     */
    public void release() {
        stopLoading();
        detachFromParent();
        removeAllViews();
        destroy();
    }

    /**
     * The threshold is read again at every ACTION_UP, so it may change while the view is in use.
     */
    public interface OnTouchEventListener {
        void onSwipeUp();

        void onSwipeDown();

        /** The vertical distance, in pixels, a touch must travel to count as a swipe. */
        int getSwipeThreshold();
    }

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }

    public interface WebFetchContentInterceptor {
        @Nullable
        WebResourceResponse intercept(ContentResolver resolver, Uri uri);
    }

    /** Follows the activity: pauses and resumes the view, and destroys it with the activity. */
    public static class ActivityLifecycleEventObserver implements LifecycleEventObserver {
        /**
         * Holds the view strongly; disabled starts false, so events reach the view from the moment
         * the observer is registered.
         */
        @NonNull private final ZmSafeWebView webView;
        private boolean disabled;

        public ActivityLifecycleEventObserver(@NonNull ZmSafeWebView webView) {
            this.webView = webView;
        }

        /** While disabled, lifecycle events no longer reach the web view. */
        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        protected boolean isDisabled() {
            return disabled;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
            // Checked before every event, so while disabled even ON_DESTROY is ignored and the
            // view is not released.
            if (isDisabled()) {
                return;
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                webView.onResume();
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                webView.onPause();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // ON_DESTROY always releases fully; ON_CREATE, ON_START and ON_STOP are ignored.
                destroyWebView(true);
            }
        }

        /** release false only takes the view out of its layout, for reuse. */
        protected void destroyWebView(boolean release) {
            // Subclasses may pass false to keep the view alive for reuse; the nested class can
            // call the outer view's private detachFromParent.
            if (release) {
                webView.release();
            } else {
                webView.detachFromParent();
            }
        }
    }

    /** The JS client and the listeners the page's clients report to. */
    public static class ViewCallbacks {
        @Nullable private ZmJsClient jsClient;
        @Nullable private WebViewEventListener eventListener;
        /**
         * A copy-on-write list lets listeners be added while others are being notified without a
         * ConcurrentModificationException; the same listener added twice is kept twice.
         */
        @NonNull private final List<WebViewEventListener> extraEventListeners = new CopyOnWriteArrayList<>();
        @Nullable private CustomViewListener customViewListener;
        @Nullable private FileChooserListener fileChooserListener;
        @Nullable private UrlLoadingListener urlLoadingListener;
        @Nullable private WindowOpenListener windowOpenListener;
        @Nullable private WindowCloseListener windowCloseListener;
        /**
         * Package-visible so the outer view writes it directly; this class has no setter for it.
         */
        @Nullable WebFetchContentInterceptor webFetchContentInterceptor;
        @NonNull private final SettingParams settingParams = new SettingParams();

        @Nullable
        public ZmJsClient getJsClient() {
            return jsClient;
        }

        public void setJsClient(@Nullable ZmJsClient jsClient) {
            this.jsClient = jsClient;
        }

        @Nullable
        public WebViewEventListener getEventListener() {
            return eventListener;
        }

        public void setEventListener(@Nullable WebViewEventListener eventListener) {
            this.eventListener = eventListener;
        }

        /** Listeners told of events besides the one set by setEventListener. */
        public void addEventListener(@NonNull WebViewEventListener listener) {
            extraEventListeners.add(listener);
        }

        @NonNull
        public List<WebViewEventListener> getExtraEventListeners() {
            // The live list is returned, so callers can add or remove listeners through it.
            return extraEventListeners;
        }

        @Nullable
        public CustomViewListener getCustomViewListener() {
            return customViewListener;
        }

        public void setCustomViewListener(@Nullable CustomViewListener customViewListener) {
            this.customViewListener = customViewListener;
        }

        @Nullable
        public FileChooserListener getFileChooserListener() {
            return fileChooserListener;
        }

        public void setFileChooserListener(@Nullable FileChooserListener fileChooserListener) {
            this.fileChooserListener = fileChooserListener;
        }

        @Nullable
        public UrlLoadingListener getUrlLoadingListener() {
            return urlLoadingListener;
        }

        public void setUrlLoadingListener(@Nullable UrlLoadingListener urlLoadingListener) {
            this.urlLoadingListener = urlLoadingListener;
        }

        @Nullable
        public WindowOpenListener getWindowOpenListener() {
            return windowOpenListener;
        }

        public void setWindowOpenListener(@Nullable WindowOpenListener windowOpenListener) {
            this.windowOpenListener = windowOpenListener;
        }

        @Nullable
        public WindowCloseListener getWindowCloseListener() {
            return windowCloseListener;
        }

        public void setWindowCloseListener(@Nullable WindowCloseListener windowCloseListener) {
            this.windowCloseListener = windowCloseListener;
        }

        @Nullable
        public WebFetchContentInterceptor getWebFetchContentInterceptor() {
            return webFetchContentInterceptor;
        }

        @NonNull
        public SettingParams getSettingParams() {
            return settingParams;
        }
    }

    /** Setting params of the web view, switched on by a page logic before it navigates. */
    public static class SettingParams {
        private boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
