/*
 * Bridges native app-bridge events into the app's event bus. The constructor registers the handler
 * with the messenger instance as a clearable and then creates a native handle. release frees that
 * handle and zeroes it, so a second release does nothing. Native code calls onEventReceived, which
 * keeps only mode 6 events whose name contains the deeplink marker and posts a DeeplinkEvent when
 * the target is a chat.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.eventbus.DeeplinkEvent;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.core.helper.Logger2;

/**
 * appbridge handler
 */
public class AppBridgeUIHandler implements IClearable {
  private static final String TAG = "AppBridgeUIHandler";
  /**
   * Zero means there is no native peer, either because nativeInit threw or because release has
   * already run.
   */
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  public AppBridgeUIHandler(MessengerInstance instance) {
    instance.registerClearable(this);
    init();
  }

  protected void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init AppBridgeUIHandler failed");
    }
  }

  protected boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  public void release() {
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
      this.mNativeHandle = 0;
    }
  }

  protected void onEventReceived(int mode, String event, String content) {
    try {
      onEventReceivedImpl(mode, event, content);
    } catch (Throwable uncaughtException) {
      // Any throwable from the handler goes to the thread's default uncaught-exception handler
      // instead of returning into the native caller.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), uncaughtException);
    }
  }

  private void onEventReceivedImpl(int mode, String event, String content) {
    if (mode == 6) {
      boolean contains = StringUtils.contains(event, "DLEv_Deeplink", false);
      if (contains) {
        try {
          JSONObject json = new JSONObject(content);
          String clientId = json.getString("clientId");
          // The names cross over here: target holds the JSON action field and targetType holds the
          // target field. Each getString throws JSONException when its key is absent; that is
          // logged and no event is posted.
          String target = json.getString("action");
          String targetType = json.getString("target");
          if (StringUtils.contains(targetType, "chat", false)) {
            EventBus.getDefault().post(new DeeplinkEvent(clientId, target));
          }
        } catch (JSONException e) {
          Logger2.error(TAG, "failed to parse payload: " + e.getMessage());
        }
      }
    }
  }
}
