/*
 * Receives native app callbacks for one web view, identified by guid, and turns them into
 * AppSinkViewModel posts, while an optional AppSink answers header and navigation queries. The
 * view model is bound in the constructor when the owner also stores view models, or later through
 * bindViewModel. Until then, and after destroy, events are dropped and the queries fall back to
 * the superclass.
 */
package us.zoom.apps.framework.internal.sink;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.Map;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.zapp.common.jni.ZappCommonCallback;
import us.zoom.zapp.protos.ZappProtos;

public final class AppSinkCallback extends ZappCommonCallback {

  private AppSinkViewModel viewModel;

  private AppSink appSink;

  private final String guid;

  public AppSinkCallback(LifecycleOwner owner, String guid) {
    super(owner);
    if (owner instanceof ViewModelStoreOwner) {
      bindViewModel((ViewModelStoreOwner) owner);
    }
    this.guid = guid;
  }

  private boolean isGuidMatch(String receiveGuid) {
    return receiveGuid.equals(guid);
  }

  public void setAppSink(AppSink sensor) {
    this.appSink = sensor;
  }

  public void bindViewModel(ViewModelStoreOwner owner) {
    viewModel = new ViewModelProvider(owner).get(AppSinkViewModel.class);
  }

  @Override
  public void destroy() {
    super.destroy();
    this.appSink = null;
    this.viewModel = null;
  }

  @Override
  public void onOpenApp(String guidFromJni, byte[] resultBytes) {
    // Results for other guids are ignored, and guidFromJni must be non-null for equals. A parse
    // failure goes to ThrowUtils, and nothing is posted.
    if (isGuidMatch(guidFromJni) && viewModel != null) {
      try {
        ZappProtos.OpenAppResult r = ZappProtos.OpenAppResult.parseFrom(resultBytes);
        viewModel.postOpenAppResult(r);
      } catch (InvalidProtocolBufferException e) {
        ThrowUtils.wrapAndThrow(e);
      }
    }
  }

  @Override
  public Map<String, String> getExtraRequestHeaders(String headers) {
    if (appSink != null) {
      return appSink.getHeaders();
    }
    return super.getExtraRequestHeaders(headers);
  }

  @Override
  public boolean allowNavigate(String url, String headers) {
    if (appSink != null) {
      return appSink.shouldHandle(url, headers);
    }
    return super.allowNavigate(url, headers);
  }

  @Override
  public void onProductTokenExpired(int status) {
    // Reading the field into a local once means that if destroy clears it between the check and
    // the post, the local still holds a non-null reference.
    AppSinkViewModel m = this.viewModel;
    if (m != null) {
      m.postIntegerEvent(status);
    }
  }

  @Override
  public void onChatAppStatusChange(String guid, int status) {
    // No guid filter applies here; the received guid becomes the AppMessage key.
    AppSinkViewModel m = this.viewModel;
    if (m != null) {
      m.postAppEvent(new AppSinkViewModel.AppMessage(guid, status));
    }
  }

}
