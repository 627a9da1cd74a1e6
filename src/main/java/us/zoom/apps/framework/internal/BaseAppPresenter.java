/*
 * Base presenter for a fragment that hosts a hybrid web view and relays native app callbacks to
 * it. getInternalAppSink lazily builds one AppSinkCallback bound to the fragment and the web
 * view's unite id, and that callback posts into an AppSinkViewModel. observeSinks, run once the
 * web view layout is inserted, observes the same view model instance, since both obtain it from a
 * ViewModelProvider on the same fragment. Subclasses supply getTag, may replace createAppSink, and
 * override onIntEvent or onAppEvent to react.
 */
package us.zoom.apps.framework.internal;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;
import java.util.Map;

import us.zoom.apps.framework.internal.sink.AppSink;
import us.zoom.apps.framework.internal.sink.AppSinkCallback;
import us.zoom.apps.framework.internal.sink.AppSinkViewModel;
import us.zoom.core.helper.Logger2;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.unite.logic.FragmentHybridUniteLogic;
import us.zoom.unite.logic.UiComponent;
import us.zoom.zapp.protos.ZappProtos;

public abstract class BaseAppPresenter<K extends Fragment> extends FragmentHybridUniteLogic<K> {

  /**
   * Allows every navigation and adds no extra headers; a new empty map is returned on each call.
   */
  public static class DefaultAppSink implements AppSink {
    protected final BaseAppPresenter<?> presenter;

    protected DefaultAppSink(BaseAppPresenter<?> presenter) {
      this.presenter = presenter;
    }

    @Override
    public Map<String, String> getHeaders() {
      return new HashMap<>();
    }

    @Override
    public boolean shouldHandle(String url, String headers) {
      return true;
    }
  }

  /**
   * Optional. When it is set, onDestroyView uses it to detach the callback for its service id.
   */
  protected ZappCommonWrapper.ZappCommonRequestBuilder requestBuilder;

  private AppSinkCallback internalAppSink;

  protected AppSink createAppSink() {
    return new DefaultAppSink(this);
  }

  protected AppSinkCallback getInternalAppSink() {
    // The unite id exists only after safeWebViewWrapper is set up, so an earlier call is reported
    // through ThrowUtils. If that call returns, the caller receives null.
    String guid = safeWebViewWrapper.getUniteId();
    if (StringUtils.isEmptyOrNull(guid)) {
      ThrowUtils.wrapAndThrow(new Throwable("guid is null, must call getInternalAppSink after safeWebViewWrapper init!"));
      return null;
    }
    // Created once and reused until onDestroyView clears it, so the next view gets a fresh
    // callback.
    if (internalAppSink == null) {
      internalAppSink = new AppSinkCallback(mAttachedFragment, guid);
      internalAppSink.setAppSink(createAppSink());
    }
    return internalAppSink;
  }

  public abstract String getTag();

  public BaseAppPresenter(K fragment) {
    super(fragment);
  }

  public BaseAppPresenter(K fragment, UiComponent ui) {
    super(fragment, ui);
  }

  public BaseAppPresenter(K fragment, UiComponent ui, boolean preInstantiateFragmentView) {
    super(fragment, ui, preInstantiateFragmentView);
  }

  @Override
  public void executeBusinessForNavigate() {
    createAndInitWebViewLayout();
  }

  @Override
  public void onDestroyView() {
    // The builder needs a non-empty service id here, or checkServiceId reports an error.
    if (requestBuilder != null) {
      requestBuilder.start();
    }
    super.onDestroyView();
    internalAppSink = null;
  }

  @Override
  public void insertWebViewLayout(ZmSafeWebView web) {
    super.insertWebViewLayout(web);
    // Observers are registered only after super inserts the web view, with the fragment as
    // lifecycle owner.
    observeSinks();
  }

  protected void observeSinks() {
    AppSinkViewModel internalAppSinkViewModel = new ViewModelProvider(mAttachedFragment).get(AppSinkViewModel.class);
    internalAppSinkViewModel.getOpenAppResult().observeEvent(mAttachedFragment, this::logOpenAppResult);
    internalAppSinkViewModel.getIntegerEvent().observeEvent(mAttachedFragment, this::onIntEvent);
    internalAppSinkViewModel.getAppEvent().observeEvent(mAttachedFragment, this::onAppEvent);
  }

  /**
   * Receives the status forwarded from onProductTokenExpired; it does nothing by default.
   */
  protected void onIntEvent(int code) {

  }

  protected void onAppEvent(AppSinkViewModel.AppMessage msg) {

  }

  protected void logOpenAppResult(ZappProtos.OpenAppResult result) {
    Logger2.e(getTag(), "onOpenApp=> appid:" + result.getAppId() + "\n" +
        "appName:" + result.getAppName() + " success:" + result.getBSuccess() + " errorCode:" + result.getErrorCode());
  }

}
