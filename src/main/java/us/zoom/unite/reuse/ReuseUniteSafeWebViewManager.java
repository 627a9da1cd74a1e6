/*
 * Keeps one process-wide map of ReuseHolder objects by string key, along with a per-key preserve
 * flag and a keep-alive timer. acquire clears a key's flag and returns its cached holder. store
 * puts a holder back unless discard has flagged the key; in that case the holder is dropped and
 * the flag cleared. release and releaseAll free holders and their web views, while evict and
 * onRenderProcessGone only drop references. Once registerCallbacks has run, memory-trim callbacks
 * refresh the keep-alive timestamp.
 */
package us.zoom.unite.reuse;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.unite.logic.IUniteLogic;

/**
 * Caches reusable unite web view wrappers by key.
 */
public final class ReuseUniteSafeWebViewManager implements ComponentCallbacks2 {

  /**
   * Reports alive for timeoutMillis after the last touch(). With the default of 10 minutes, a
   * touch at t gives true at t+9 min and false at t+10 min. Before any touch, lastTouchMillis is
   * 0, so isAlive is false unless the timeout exceeds the current epoch time.
   */
  public static class KeepAlivePolicy {
    private static final long DEFAULT_TIMEOUT_MS = 10 * 60 * 1000;
    private long lastTouchMillis = 0L;
    private long timeoutMillis = DEFAULT_TIMEOUT_MS;

    private KeepAlivePolicy() {
    }

    public void setTimeoutMillis(long ms) {
      this.timeoutMillis = ms;
    }

    public void touch() {
      this.lastTouchMillis = System.currentTimeMillis();
    }

    public boolean isAlive() {
      long delta = System.currentTimeMillis() - lastTouchMillis;
      return delta < timeoutMillis;
    }
  }

  /**
   * Forwards only ACTION_LOCALE_CHANGED broadcasts to its listener and ignores other actions.
   */
  public static class LocaleChangeReceiver extends BroadcastReceiver {

    public interface LocaleListener {

      void onLocaleChanged();
    }

    private final LocaleListener listener;

    public LocaleChangeReceiver(LocaleListener listener) {
      this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
        listener.onLocaleChanged();
      }
    }
  }

  /**
   * TRUE for a key means discard was requested, so the next store for that key drops the holder
   * instead of caching it.
   */
  private final Map<String, Boolean> preserveFlags = new HashMap<>();
  /**
   * Insertion order is kept, so releaseAll frees holders in the order they were last stored.
   */
  private final Map<String, ReuseHolder> cache = new LinkedHashMap<>();
  private final KeepAlivePolicy keepAlive = new KeepAlivePolicy();

  private ReuseUniteSafeWebViewManager() {
  }

  private static class SingletonHolder {

    private static final ReuseUniteSafeWebViewManager INSTANCE = new ReuseUniteSafeWebViewManager();
  }

  public static ReuseUniteSafeWebViewManager getInstance() {
    return SingletonHolder.INSTANCE;
  }


  public void registerCallbacks(Application application) {
    application.registerComponentCallbacks(this);
  }

  public void unregisterCallbacks(Application application) {
    application.unregisterComponentCallbacks(this);
  }

  public KeepAlivePolicy getKeepAlivePolicy() {
    return keepAlive;
  }


  public ReuseHolder acquire(String key) {
    // Clearing a pending discard here means a later store caches the holder again.
    preserveFlags.put(key, Boolean.FALSE);
    return getCached(key);
  }

  public void store(String key, ReuseHolder holder) {
    // A key with no flag counts as not preserved.
    boolean preserve = preserveFlags.containsKey(key) &&
        Boolean.TRUE.equals(preserveFlags.get(key));
    // Removing first means a re-stored key moves to the end of the order, and a discarded key
    // leaves no entry behind.
    cache.remove(key);
    if (preserve) {
      preserveFlags.remove(key);
    } else {
      cache.put(key, holder);
    }
  }

  public ReuseHolder getCached(String key) {
    return cache.get(key);
  }

  public void release(String key) {
    ReuseHolder holder = cache.remove(key);
    if (holder == null) {
      return;
    }
    // The holder is freed first. Its wrapper's web view is then read and released only when it is
    // not null.
    holder.release();
    ZmSafeWebView webView = holder.getWrapper().getWebView();
    if (webView == null) {
      return;
    }
    webView.release();
  }

  public void evict(String key) {
    cache.remove(key);
  }

  public void releaseAll() {
    preserveFlags.clear();
    // Copy the keys, release() removes entries from the cache.
    List<String> keySet = new ArrayList<>(cache.keySet());
    for (String key : keySet) {
      release(key);
    }
  }


  public void discard(String key) {
    // The flag is set before releasing, so a holder stored later is dropped. For example,
    // discard(k) followed by store(k, h) leaves k uncached with its flag cleared.
    preserveFlags.put(key, Boolean.TRUE);
    release(key);
  }

  public void onRenderProcessGone(IUniteLogic logic, WebView view, RenderProcessGoneDetail detail) {
    // Drops every entry and flag without calling release on the holders.
    preserveFlags.clear();
    cache.clear();
  }

  @Override
  public void onTrimMemory(int level) {
    // Only these five trim levels refresh the keep-alive timestamp; other levels are ignored.
    if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
        || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
        || level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
        || level == ComponentCallbacks2.TRIM_MEMORY_MODERATE
        || level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE
    ) {
      keepAlive.touch();
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {

  }

  @Override
  public void onLowMemory() {

  }
}
