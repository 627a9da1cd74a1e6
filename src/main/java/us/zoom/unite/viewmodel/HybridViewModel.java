/*
 * Implements the web-view controller interface inside a ViewModel and routes calls two ways.
 * Navigation, refresh, home URL, error pages and scripts are posted as values on the public
 * LiveDataWrapper fields for an observer to act on. Other calls are forwarded to an optional
 * delegate set through setDelegate. With no delegate, either before one is set or after onCleared
 * drops it, forwarded calls do nothing, string getters return "", boolean checks return false and
 * metrics come back as an empty message. getHttpsHeaders does not use the delegate; it builds its
 * result from two header providers on each call.
 */
package us.zoom.unite.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import us.zoom.hybrid.config.headers.FeatureMapProvider;
import us.zoom.hybrid.config.headers.HttpsHeadersProvider;
import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.unite.base.PermissionResultCallback;
import us.zoom.unite.base.UnifyWebViewController2;

public class HybridViewModel extends ViewModel implements UnifyWebViewController2
{
  public LiveDataWrapper<ZmHybridProtos.NavigateParam> navigateParamEvent = new LiveDataWrapper<>();
  public LiveDataWrapper<ZmHybridProtos.NavigateParamWithDomains> navigateParamWithDomainsEvent = new LiveDataWrapper<>();
  public LiveDataWrapper<Object> refreshEvent = new LiveDataWrapper<>();
  public LiveDataWrapper<String> urlEvent = new LiveDataWrapper<>();
  public LiveDataWrapper<ZmHybridProtos.ShowErrorPageParam> showErrorPageEvent = new LiveDataWrapper<>();
  public LiveDataWrapper<String> jsEvent = new LiveDataWrapper<>();
  /**
   * Receives every call not turned into an event; when null, those calls are dropped and queries
   * fall back to empty or false results.
   */
  private UnifyWebViewController2 delegate;


  @Override
  public void setHomeUrl(@NotNull String s)
  {
    urlEvent.setValue(s);
  }

  @Override
  public ZmHybridProtos.HttpsHeaders getHttpsHeaders()
  {
    // New provider instances are created on every call, so nothing is cached between calls.
    Map<String, Object> featureMap = new FeatureMapProvider().get();
    Map<String, Object> httpsHeaders = new HttpsHeadersProvider().get();
    ZmHybridProtos.HttpsHeaders.Builder builder = ZmHybridProtos.HttpsHeaders.newBuilder();
    // Feature entries are written first, so an entry from httpsHeaders with the same key replaces
    // them; for example featureMap {a=1} and httpsHeaders {a=x} give header a = "x".
    // String.valueOf turns a null value into the text "null".
    for (Map.Entry<String, Object> entry : featureMap.entrySet()) {
      builder.putHeaders(entry.getKey(), String.valueOf(entry.getValue()));
    }
    for (Map.Entry<String, Object> entry : httpsHeaders.entrySet()) {
      builder.putHeaders(entry.getKey(), String.valueOf(entry.getValue()));
    }
    return builder.build();
  }

  @Override
  public ZmHybridProtos.PerformanceMetrics getPerformanceMetrics2()
  {
    // Without a delegate this returns a default-valued metrics message rather than null.
    return delegate != null ? delegate.getPerformanceMetrics2() : ZmHybridProtos.PerformanceMetrics.newBuilder().build();
  }

  @Override
  public @NotNull String getHomeUrl()
  {
    return delegate != null ? delegate.getHomeUrl() : "";
  }

  @Override
  public String getUrl()
  {
    return delegate != null ? delegate.getUrl() : "";
  }

  /**
   * The mode is ignored: no event is posted and the delegate is not called.
   */
  @Override
  public void setBackgroundMode(boolean mode) {
  }

  @Override
  protected void onCleared()
  {
    super.onCleared();
    // After clearing, every delegating method falls back to its no-delegate result, and the
    // ViewModel no longer keeps the delegate reachable.
    delegate = null;
  }

  /**
   * Posts a script for the observing logic to run in its web view.
   */
  public void executeJs(@NonNull String js)
  {
    jsEvent.setValue(js);
  }

  @Override
  public void refresh()
  {
    // A new Object is posted each time, so successive refresh events carry distinct values.
    refreshEvent.setValue(new Object());
  }

  @Override
  public void setZmdfFolderMap(@NonNull String tables, @NonNull String data, @NonNull String files)
  {
    if (delegate != null)
    {
      delegate.setZmdfFolderMap(tables, data, files);
    }
  }

  /**
   * Null detaches the current delegate; each call is forwarded to whatever delegate is set at that
   * moment.
   */
  public void setDelegate(@Nullable UnifyWebViewController2 delegate)
  {
    this.delegate = delegate;
  }

  @Override
  public void resetState()
  {
    if (delegate != null)
    {
      delegate.resetState();
    }
  }

  @Override
  public void navigate(ZmHybridProtos.NavigateParam setting)
  {
    navigateParamEvent.setValue(setting);
  }

  @Override
  public void navigateWithDomains(ZmHybridProtos.NavigateParamWithDomains setting)
  {
    navigateParamWithDomainsEvent.setValue(setting);
  }

  @Override
  public boolean checkBlacklist(@NotNull String[] blacklist, @NotNull PermissionResultCallback callback)
  {
    // Without a delegate this returns false and the callback is never passed on.
    return delegate != null && delegate.checkBlacklist(blacklist, callback);
  }

  @Override
  public void sendMessage(@NonNull String tagName, @NonNull String messageBody, @NonNull String callbackId)
  {
    if (delegate != null)
    {
      delegate.sendMessage(tagName, messageBody, callbackId);
    }
  }

  @Override
  public void showDialog(@Nullable String title, @Nullable String message, @Nullable String positiveButtonTitle, @Nullable String negativeButtonTitle, boolean cancelable, boolean jumpTo)
  {
    if (delegate != null)
    {
      delegate.showDialog(title, message, positiveButtonTitle, negativeButtonTitle, cancelable, jumpTo);
    }
  }

  @Override
  public void clearCache()
  {
    if (delegate != null)
    {
      delegate.clearCache();
    }
  }

  @Override
  public void setWhitelist(@NotNull String[] whitelist)
  {
    if (delegate != null)
    {
      delegate.setWhitelist(whitelist);
    }
  }

  @Override
  public void setCookieEnabled(@NonNull String name, @NonNull String url, boolean enabled)
  {
    if (delegate != null)
    {
      delegate.setCookieEnabled(name, url, enabled);
    }
  }

  @Override
  public void openLocalPath(@NonNull ZmHybridProtos.LocalPathInfo localPathInfo)
  {
    if (delegate != null)
    {
      delegate.openLocalPath(localPathInfo);
    }
  }

  @Override
  public void onDownloadProgress(int requestId, long current, long total)
  {
    if (delegate != null)
    {
      delegate.onDownloadProgress(requestId, current, total);
    }
  }

  @Override
  public void setProgress(int progress)
  {
    if (delegate != null)
    {
      delegate.setProgress(progress);
    }
  }

  @Override
  public void showErrorPage(ZmHybridProtos.ShowErrorPageParam param)
  {
    // Posted as an event for the observer rather than forwarded to the delegate.
    showErrorPageEvent.setValue(param);
  }

  @Override
  public String getNewWindowUrl(@NonNull ZmHybridProtos.OpenUrlWithNewWindowParam param)
  {
    // Returns "" rather than null when no delegate is set.
    return delegate != null ? delegate.getNewWindowUrl(param) : "";
  }

  @Override
  public String getDialogUrl(@NonNull ZmHybridProtos.UnifyWebViewDialogParam unifyWebViewDialogParam)
  {
    return delegate != null ? delegate.getDialogUrl(unifyWebViewDialogParam) : "";
  }

  @Override
  public boolean checkWhitelist(@NonNull String[] whitelist, @NonNull PermissionResultCallback callback)
  {
    // Same rule as checkBlacklist: false with no delegate, and the callback is not passed on.
    return delegate != null && delegate.checkWhitelist(whitelist, callback);
  }

  @Override
  public void loadUrl(@NonNull String url)
  {
    if (delegate != null)
    {
      delegate.loadUrl(url);
    }
  }

}
