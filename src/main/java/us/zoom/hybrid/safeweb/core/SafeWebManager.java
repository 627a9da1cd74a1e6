package us.zoom.hybrid.safeweb.core;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Creates the hybrid web views and keeps recycled ones per tag for reuse. Views are built on a
 * MutableContextWrapper so a reused view can be moved to the context of its new page.
 */
public class SafeWebManager {
    private static final SafeWebManager INSTANCE = new SafeWebManager();

    private final Map<String, ArrayDeque<ZmSafeWebView>> idleViews = new HashMap<>();
    private final Map<ZmSafeWebView, String> tags = new WeakHashMap<>();
    @Nullable private Application application;
    private int maxIdlePerTag;

    private SafeWebManager() {
    }

    @NonNull
    public static SafeWebManager getInstance() {
        return INSTANCE;
    }

    /** maxIdlePerTag: how many recycled views of one tag are kept; 0 releases every recycled view. */
    public synchronized void init(int maxIdlePerTag, @NonNull Application application) {
        this.maxIdlePerTag = maxIdlePerTag;
        this.application = application;
    }

    @NonNull
    public synchronized ZmSafeWebView createWebView(@NonNull Context context, @NonNull String tag) {
        ZmSafeWebView webView = new ZmSafeWebView(new MutableContextWrapper(context));
        tags.put(webView, tag);
        return webView;
    }

    /** A recycled view of this tag moved to context, else a new one; null if none can be built. */
    @Nullable
    public synchronized ZmSafeWebView obtain(@NonNull Context context, @NonNull String tag) {
        ArrayDeque<ZmSafeWebView> idle = idleViews.get(tag);
        ZmSafeWebView webView = idle == null ? null : idle.poll();
        if (webView != null) {
            Context viewContext = webView.getContext();
            if (viewContext instanceof MutableContextWrapper) {
                ((MutableContextWrapper) viewContext).setBaseContext(context);
            }
            return webView;
        }
        try {
            return createWebView(context, tag);
        } catch (RuntimeException e) {
            // No WebView provider is installed or it failed to load.
            return null;
        }
    }

    public synchronized void recycle(@NonNull ZmSafeWebView webView) {
        String tag = tags.get(webView);
        ArrayDeque<ZmSafeWebView> idle = tag == null ? null : idleViews.get(tag);
        if (tag != null && idle == null) {
            idle = new ArrayDeque<>();
            idleViews.put(tag, idle);
        }
        if (idle == null || idle.size() >= maxIdlePerTag) {
            tags.remove(webView);
            webView.release();
            return;
        }
        webView.prepareForReuse();
        // An idle view holds the application context, not the page's.
        Context viewContext = webView.getContext();
        if (application != null && viewContext instanceof MutableContextWrapper) {
            ((MutableContextWrapper) viewContext).setBaseContext(application);
        }
        idle.add(webView);
    }
}
