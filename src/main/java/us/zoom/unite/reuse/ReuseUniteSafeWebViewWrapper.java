/*
 * Extends the web view wrapper so that one web view can serve successive logic objects. bindLogic
 * either hands the existing web view to a new logic and marks it reused, or initializes a fresh
 * instance. In both cases it registers a locale receiver that notifies the current fragment's
 * LocaleChangeViewModel. While reused, combineInstance returns 0, and cachedViewPending makes the
 * next attachWebView build a new web view and clear the reused state.
 */
package us.zoom.unite.reuse;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.hybrid.safeweb.jsbridge.JsMessageWrapper;
import us.zoom.hybrid.safeweb.jsbridge.NormalJsInterface;
import us.zoom.libtools.utils.AppContextHolder;
import us.zoom.unite.logic.IUniteLogic;
import us.zoom.unite.logic.UniteLifecycleLogic;
import us.zoom.unite.wrapper.UniteWebViewWrapper;

public class ReuseUniteSafeWebViewWrapper extends UniteWebViewWrapper {

  public static class ReuseActivityLifecycleEventObserver extends ZmSafeWebView.ActivityLifecycleEventObserver {

    public ReuseActivityLifecycleEventObserver(ZmSafeWebView webView) {
      super(webView);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, Lifecycle.Event event) {
      // Only ON_DESTROY is handled, and only while enabled. Other lifecycle events are ignored.
      if (!isDisabled() && event.equals(Lifecycle.Event.ON_DESTROY)) {
        destroyWebView(false);
      }
    }
  }

  // indicate that this wrapper is reused.
  boolean reused = false;
  // Indicate that this wrapper is suspended.
  boolean suspended = false;
  // When set, the next attach creates a new web view.
  boolean cachedViewPending = false;
  // Receiver for locale changes.
  private ReuseUniteSafeWebViewManager.LocaleChangeReceiver localeReceiver;

  public ReuseUniteSafeWebViewWrapper(IUniteLogic uniteLogic) {
    super(uniteLogic);
  }

  @Override
  public int combineInstance(ZmHybridProtos.UnifyWebViewInitPara para) {
    // A reused wrapper returns 0 without calling the parent.
    if (reused) {
      return 0;
    } else {
      return super.combineInstance(para);
    }
  }

  public void bindLogic(IUniteLogic logic) {
    if (uniteLogic instanceof UniteLifecycleLogic) {
      // A new web view is requested when the old logic's idle time has expired or while the
      // keep-alive policy reports alive.
      cachedViewPending = ((UniteLifecycleLogic) uniteLogic).isIdleExpired()
          || ReuseUniteSafeWebViewManager.getInstance().getKeepAlivePolicy()
          .isAlive();
      replaceLogic(logic);
      reused = true;
    } else {
      // When the current logic is not a UniteLifecycleLogic, a fresh instance is initialized
      // instead of swapping in the new logic.
      initUniteInstance();
    }
    Context context = AppContextHolder.getAppContext();
    if(null != context) {
      // Any earlier receiver is unregistered first, so the wrapper holds at most one registration.
      unregisterLocaleReceiver(context);
      ReuseUniteSafeWebViewManager.LocaleChangeReceiver.LocaleListener listener = () -> {
        // uniteLogic is read when the broadcast arrives, so the notice reaches the fragment of
        // whichever logic is current at that moment.
        ViewModelProvider viewModel = new ViewModelProvider(uniteLogic.getFragment());
        viewModel.get(LocaleChangeViewModel.class).notifyLocaleChanged();
      };
      localeReceiver = new ReuseUniteSafeWebViewManager.LocaleChangeReceiver(listener);
      context.registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
    }
  }

  public void rebindLogic(IUniteLogic logic) {
    Context context = AppContextHolder.getAppContext();
    if(null != context) {
      // Unlike bindLogic, no receiver is registered here, so locale broadcasts reach this wrapper
      // again only after a later bindLogic.
      unregisterLocaleReceiver(context);
    }
    replaceLogic(logic);
  }

  private void unregisterLocaleReceiver(Context context) {
    if (null != localeReceiver) {
      context.unregisterReceiver(localeReceiver);
    }
    // Cleared even when already null, so repeated calls do nothing further.
    localeReceiver = null;
  }

  public boolean isReusable() {
    return reused && !suspended;
  }

  public void setReusable(boolean reusable) {
    reused = reusable;
  }

  public void resetReuse() {
    reused = false;
    // Only the reference is dropped; this method does not destroy the web view.
    webView = null;
  }

  @Override
  public void attachWebView(Context context, boolean enableCrossPageReload) {
    if (cachedViewPending) {
      // The new web view goes into the current logic's layout. Clearing both flags makes later
      // combineInstance calls reach the parent again.
      webView = createWebView(context);
      uniteLogic.insertWebViewLayout(webView);
      cachedViewPending = false;
      reused = false;
    } else {
      super.attachWebView(context, enableCrossPageReload);
    }
  }

  public void setSuspended(boolean suspended) {
    this.suspended = suspended;
  }

  public void replaceLogic(IUniteLogic logic) {
    if (uniteLogic instanceof UniteLifecycleLogic) {
      ((UniteLifecycleLogic) uniteLogic).release();
    }
    uniteLogic = logic;
    // An existing web view is reconfigured for the new logic; with none, nothing is configured.
    if (null != webView) {
      configureWebView(webView);
    }
  }

  @Override
  public void setupWebView(ZmSafeWebView webView) {
    super.setupWebView(webView);
    // After the parent setup, the web view gets a wrapped NormalJsInterface built from its own
    // builder parameters.
    webView.setJsInterface(JsMessageWrapper.wrap(
                new NormalJsInterface(webView, webView.getBuilderParams(), true))
    );
  }
}
