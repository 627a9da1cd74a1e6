/*
 * Lazily created singleton that links a native object to Java listeners. getInstance builds the
 * object and gets a native handle through nativeInit. A zero handle means not initialized, so
 * every getInstance call retries init until a non-zero handle exists. The protected On methods
 * receive the notifications, and each one passes the same call on to every listener held in
 * mListenerList. finalize releases a non-zero handle through nativeUninit.
 */
package us.zoom.zmsg.ptapp;

import java.util.List;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/**
 * Native callbacks about notification settings, passed on to the listeners. Data that is missing or cannot be parsed reaches the listeners as null.
 */
public class NotificationSettingUI {
  private static final String TAG = "NotificationSettingUI";
  /**
   * Holds the listeners typed as ZmMarker. Only addListener puts entries in, and it accepts only
   * INotificationSettingUIListener, which is why the casts in the dispatch methods succeed.
   */
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  /**
   * Zero until nativeInit returns a value. initialized and finalize both treat zero as meaning
   * that no native object exists.
   */
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Every callback is optional. */
  public interface INotificationSettingUIListener extends ZmMarker {
    default void OnHideUserSignatureBannerUpdated() {
    }

    default void OnCMCUnreadBadgeSettingUpdated() {
    }

    default void OnChannelsUnreadBadgeSettingUpdated(List<String> sessions) {
    }

    default void OnMUCSettingUpdated(List<String> sessions) {
    }

    default void OnUnreadBadgeSettingUpdated() {
    }

    default void OnUnreadOnTopSettingUpdated() {
    }

    default void OnBlockAllSettingsUpdated() {
    }

    default void OnInCallSettingUpdated() {
    }

    default void OnDNDSettingsUpdated() {
    }

    default void OnSnoozeSettingsUpdated() {
    }
  }

  /** Base class for listeners that override only some callbacks. */
  public abstract static class SimpleNotificationSettingUIListener implements INotificationSettingUIListener {
  }

  /**
   * Created inside the synchronized getInstance and never reset, so every caller shares one object
   * and one listener registry.
   */
  private static NotificationSettingUI instance;

  public static synchronized NotificationSettingUI getInstance() {
    if (instance == null) {
      instance = new NotificationSettingUI();
    }
    // Runs on every call, not only when the object is created. If nativeInit threw earlier and
    // left the handle at zero, this call tries again; once the handle is non-zero, init is
    // skipped.
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  private void init() {
    // Any Throwable, such as an UnsatisfiedLinkError when the native library is not loaded, is
    // logged and swallowed. The handle then stays zero, and getInstance still returns the object,
    // with getNativeHandle reporting 0.
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init NotificationSettingUI failed");
    }
  }

  private boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  protected void finalize() throws Throwable {
    // Releases the native side only if one was created. A zero handle means init never succeeded
    // and there is nothing to free.
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
    }
    super.finalize();
  }

  protected void OnHideUserSignatureBannerUpdated() {
    // Each dispatch method follows the same pattern: take every entry from getAll, cast it, and
    // call the matching callback. A listener that does not override that callback runs the empty
    // default.
    for (ZmMarker entry : mListenerList.getAll()) {
      ((INotificationSettingUIListener) entry).OnHideUserSignatureBannerUpdated();
    }
  }

  protected void OnCMCUnreadBadgeSettingUpdated() {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((INotificationSettingUIListener) entry).OnCMCUnreadBadgeSettingUpdated();
    }
  }

  /**
   * The sessions list is passed to every listener unchanged, null included, with no copy or check
   * here.
   */
  protected void OnChannelsUnreadBadgeSettingUpdated(List<String> sessions) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((INotificationSettingUIListener) entry).OnChannelsUnreadBadgeSettingUpdated(sessions);
    }
  }

  protected void OnMUCSettingUpdated(List<String> sessions) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((INotificationSettingUIListener) entry).OnMUCSettingUpdated(sessions);
    }
  }

  protected void OnUnreadBadgeSettingUpdated() {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((INotificationSettingUIListener) entry).OnUnreadBadgeSettingUpdated();
    }
  }

  protected void OnUnreadOnTopSettingUpdated() {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((INotificationSettingUIListener) entry).OnUnreadOnTopSettingUpdated();
    }
  }

  protected void OnBlockAllSettingsUpdated() {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((INotificationSettingUIListener) entry).OnBlockAllSettingsUpdated();
    }
  }

  protected void OnInCallSettingUpdated() {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((INotificationSettingUIListener) entry).OnInCallSettingUpdated();
    }
  }

  protected void OnDNDSettingsUpdated() {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((INotificationSettingUIListener) entry).OnDNDSettingsUpdated();
    }
  }

  protected void OnSnoozeSettingsUpdated() {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((INotificationSettingUIListener) entry).OnSnoozeSettingsUpdated();
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(INotificationSettingUIListener listener) {
    if (listener == null) {
      return;
    }
    // Removing before adding is what stops a second add of the same listener from leaving two
    // entries, since both calls go to the same registry.
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(INotificationSettingUIListener listener) {
    // Unlike addListener there is no null check; the argument goes straight to the registry.
    mListenerList.remove(listener);
  }
}

