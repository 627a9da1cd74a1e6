/*
 * Holds three event streams that AppSinkCallback writes and BaseAppPresenter observes: open-app
 * results, integer status codes, and app status messages. Each post calls setValue on its stream.
 */
package us.zoom.apps.framework.internal.sink;

import androidx.lifecycle.ViewModel;

import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.zapp.protos.ZappProtos;

public final class AppSinkViewModel extends ViewModel {

  /**
   * Immutable pair of an app key and a status code. The constructor is package-private, so
   * instances come from this package, for example from AppSinkCallback.
   */
  public static class AppMessage {
    private final String key;

    private final int code;

    AppMessage(String key, int code) {
      this.key = key;
      this.code = code;
    }

    public int getCode() {
      return code;
    }

    public String getKey() {
      return key;
    }
  }

  private final LiveDataWrapper<ZappProtos.OpenAppResult> openAppResult = new LiveDataWrapper<>();

  /**
   * Declared as MutableState2 but backed by a LiveDataWrapper, as appEvent is.
   */
  private final MutableState2<Integer> integerEvent = new LiveDataWrapper<>();

  private final MutableState2<AppMessage> appEvent = new LiveDataWrapper<>();

  public MutableState2<AppMessage> getAppEvent() {
    return appEvent;
  }

  public LiveDataWrapper<ZappProtos.OpenAppResult> getOpenAppResult() {
    return openAppResult;
  }

  public MutableState2<Integer> getIntegerEvent() {
    return integerEvent;
  }

  public void postOpenAppResult(ZappProtos.OpenAppResult result) {
    openAppResult.setValue(result);
  }

  public void postIntegerEvent(int code) {
    integerEvent.setValue(code);
  }

  public void postAppEvent(AppMessage msg) {
    appEvent.setValue(msg);
  }
}
