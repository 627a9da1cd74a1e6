/*
 * Keeps one process-wide receiver for native custom-emoji callbacks and passes each result to the
 * registered Java listeners. getInstance lazily builds the singleton and retries nativeInit
 * whenever the handle is still zero. Each protected entry point called from native code wraps an
 * Impl method, so any throwable reaches the default uncaught-exception handler. The Impl parses
 * the protobuf payload where there is one, notifies every listener, then forwards the same values
 * to PrivateStickerUICallBack. The two deletion callbacks also mark the deleted emoji's file id
 * through CustomEmojiHandler before listeners run.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.emoji.CustomEmojiHandler;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/*
 * 定义Emoji 回调
 */
public class CustomEmojiSinkCallBack {

  private static final String TAG = "CustomEmojiSinkCallBack";

  /**
   * Every method has an empty default, so implementers override only the events they need.
   */
  public interface ICustomEmojiSinkCallBack extends ZmMarker {
    default void onCustomEmojiDownloaded(String emojiDataId, int filtType, String emojiID, String emojiPngPath) {
    }

    default void onCustomEmojiUploaded(String emojiDataId, int filtType, ZMsgProtos.ZCustomEmojiInfo addEmojis) {
    }

    default void onCustomEmojiDeletedByService(ZMsgProtos.ZCustomEmojiInfo deletedEmoji) {
    }

    default void onCustomEmojiDeletedByUser(String emojiDataId, int filtType, ZMsgProtos.ZCustomEmojiInfo deletedEmoji) {
    }

    default void onCustomEmojiSearchedFromWeb(String emojiDataId, int filtType, String searchKey, ZMsgProtos.ZCustomEmojiInfoList emojiList) {
    }

    default void onCustomEmojisFetched(String emojiDataId, int filtType, String emojiPngPath) {
    }
  }

  private static CustomEmojiSinkCallBack instance;

  /**
   * Native peer handle, zero while nativeInit has not succeeded. It is freed only in finalize, and
   * finalize does not reset it.
   */
  private long mNativeHandle;
  private final ListenerRegistry mListenerList = new ListenerRegistry();

  private CustomEmojiSinkCallBack() {
    init();
  }

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /**
   * Synchronized so that concurrent first calls create a single instance. A failed earlier
   * nativeInit is retried on each call, but the instance is returned even if the retry fails
   * again.
   */
  public static synchronized CustomEmojiSinkCallBack getInstance() {
    if (instance == null) {
      instance = new CustomEmojiSinkCallBack();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }

  @Override
  protected void finalize() throws Throwable {
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
    }
    super.finalize();
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  private void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init CustomEmojiSinkUICallBack failed");
    }
  }

  protected void onCustomEmojiDownloaded(String uniqueEntryEmojiKey, int errCode, String fileID,
      String path) {
    try {
      onCustomEmojiDownloadedImpl(uniqueEntryEmojiKey, errCode, fileID, path);
    } catch (Throwable t) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
    }
  }

  private void onCustomEmojiDownloadedImpl(String uniqueEntryEmojiKey, int errCode, String fileId,
      String path) {
    Logger2.debug(TAG, "OnCustomEmojiDownloadedImpl begin");
    // The cast holds for every entry because mListenerList is private and addListener accepts only
    // ICustomEmojiSinkCallBack. The int that native code passes as errCode reaches listeners in
    // the parameter named filtType.
    ZmMarker[] listener = this.mListenerList.getAll();
    if (listener != null) {
      for (ZmMarker imMessengerSinkUIListener2 : listener) {
        ICustomEmojiSinkCallBack iMessengerSinkUIListener = (ICustomEmojiSinkCallBack) imMessengerSinkUIListener2;
        iMessengerSinkUIListener.onCustomEmojiDownloaded(uniqueEntryEmojiKey, errCode, fileId, path);
      }
    }
    // PrivateStickerUICallBack is notified after all listeners, with the same four values.
    PrivateStickerUICallBack.getInstance()
        .onCustomEmojiDownloadedUsedByCustomEmojiCallbackOnly(uniqueEntryEmojiKey, errCode, fileId,
            path);
    Logger2.debug(TAG, "OnCustomEmojiDownloadedImpl end");
  }

  protected void onCustomEmojiUploaded(String uniqueSessionEmojiKey, int event, byte[] payload) {
    try {
      onCustomEmojiUploadedImpl(uniqueSessionEmojiKey, event, payload);
    } catch (Throwable t) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
    }
  }

  protected void onCustomEmojiUploadedImpl(String uniqueEntryEmojiKey, int errCode,
      byte[] uploadedCustomEmojis) {
    Logger2.debug(TAG, "onCustomEmojiUploadedImpl begin");
    ZMsgProtos.ZCustomEmojiInfo zCustomEmojiInfo;
    try {
      // If parsing throws, zCustomEmojiInfo is null, and both the listeners and the sticker
      // callback still receive that null.
      zCustomEmojiInfo = ZMsgProtos.ZCustomEmojiInfo.parseFrom(uploadedCustomEmojis);
    } catch (Exception e) {
      Logger2.error(TAG, "onCustomEmojiUploadedImpl proto parse failed!");
      zCustomEmojiInfo = null;
    }
    ZmMarker[] listener = this.mListenerList.getAll();
    if (listener != null) {
      for (ZmMarker imMessengerSinkUIListener2 : listener) {
        ICustomEmojiSinkCallBack iMessengerSinkUIListener = (ICustomEmojiSinkCallBack) imMessengerSinkUIListener2;
        iMessengerSinkUIListener.onCustomEmojiUploaded(uniqueEntryEmojiKey, errCode, zCustomEmojiInfo);
      }
    }
    PrivateStickerUICallBack.getInstance()
        .onCustomEmojiUploadedUsedByCustomEmojiCallbackOnly(uniqueEntryEmojiKey, errCode,
            zCustomEmojiInfo);
    Logger2.debug(TAG, "onCustomEmojiUploadedImpl end");
  }

  protected void onCustomEmojisFetched(String uniqueSessionEmojiKey, int errCode, String entity) {
    try {
      onCustomEmojisFetchedImpl(uniqueSessionEmojiKey, errCode, entity);
    } catch (Throwable t) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
    }
  }

  protected void onCustomEmojisFetchedImpl(String uniqueEntryEmojiKey, int errCode,
      String uploadedCustomEmojis) {
    // The entity string is passed through unparsed, so listeners get it exactly as native code
    // sent it.
    Logger2.debug(TAG, "OnCustomEmojisUpdated begin");
    ZmMarker[] listener = this.mListenerList.getAll();
    if (listener != null) {
      for (ZmMarker imMessengerSinkUIListener2 : listener) {
        ICustomEmojiSinkCallBack iMessengerSinkUIListener = (ICustomEmojiSinkCallBack) imMessengerSinkUIListener2;
        iMessengerSinkUIListener.onCustomEmojisFetched(uniqueEntryEmojiKey, errCode,
            uploadedCustomEmojis);
      }
    }
    PrivateStickerUICallBack.getInstance()
        .onCustomEmojisFetchedUsedByCustomEmojiCallbackOnly(uniqueEntryEmojiKey, errCode,
            uploadedCustomEmojis);
    Logger2.debug(TAG, "onCustomEmojisFetched end");
  }

  protected void onCustomEmojiDeletedByUser(String uniqueSessionEmojiKey, int event, byte[] payload) {
    try {
      onCustomEmojiDeletedByUserImpl(uniqueSessionEmojiKey, event, payload);
    } catch (Throwable t) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
    }
  }

  private void onCustomEmojiDeletedByUserImpl(String uniqueEntryEmojiKey, int errCode,
      byte[] deletedCustomEmojis) {
    Logger2.debug(TAG, "onCustomEmojiDeletedByUserImpl begin");
    ZMsgProtos.ZCustomEmojiInfo zCustomEmojiInfo;
    try {
      zCustomEmojiInfo = ZMsgProtos.ZCustomEmojiInfo.parseFrom(deletedCustomEmojis);
    } catch (Exception e) {
      Logger2.error(TAG, "onCustomEmojiDeletedByUserImpl proto parse failed!");
      zCustomEmojiInfo = null;
    }
    // The file id is marked only when the payload parsed, but listeners are notified either way.
    if (zCustomEmojiInfo != null) {
      CustomEmojiHandler.mark(zCustomEmojiInfo.getFileId());
    }
    ZmMarker[] listener = this.mListenerList.getAll();
    if (listener != null) {
      for (ZmMarker imMessengerSinkUIListener2 : listener) {
        ICustomEmojiSinkCallBack iMessengerSinkUIListener = (ICustomEmojiSinkCallBack) imMessengerSinkUIListener2;
        iMessengerSinkUIListener.onCustomEmojiDeletedByUser(uniqueEntryEmojiKey, errCode,
            zCustomEmojiInfo);
      }
    }
    PrivateStickerUICallBack.getInstance()
        .onCustomEmojiDeletedByUserUsedByCustomEmojiCallbackOnly(uniqueEntryEmojiKey, errCode,
            zCustomEmojiInfo);
    Logger2.debug(TAG, "onCustomEmojiDeletedByUserImpl end");
  }

  protected void onCustomEmojiDeletedByService(byte[] deletedCustomEmojis) {
    try {
      onCustomEmojiDeletedByServiceImpl(deletedCustomEmojis);
    } catch (Throwable t) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
    }
  }

  protected void onCustomEmojiDeletedByServiceImpl(byte[] deletedCustomEmojis) {
    Logger2.debug(TAG, "onCustomEmojiDeletedByServiceImpl begin");
    ZMsgProtos.ZCustomEmojiInfo zCustomEmojiInfo;
    try {
      zCustomEmojiInfo = ZMsgProtos.ZCustomEmojiInfo.parseFrom(deletedCustomEmojis);
    } catch (Exception e) {
      Logger2.error(TAG, "onCustomEmojiDeletedByServiceImpl proto parse failed!");
      zCustomEmojiInfo = null;
    }
    // Unlike the user-deletion path, this one also checks the file id for null before marking it.
    if (!(zCustomEmojiInfo == null || zCustomEmojiInfo.getFileId() == null)) {
      CustomEmojiHandler.mark(zCustomEmojiInfo.getFileId());
    }
    ZmMarker[] listener = this.mListenerList.getAll();
    if (listener != null) {
      for (ZmMarker imMessengerSinkUIListener2 : listener) {
        ICustomEmojiSinkCallBack iMessengerSinkUIListener = (ICustomEmojiSinkCallBack) imMessengerSinkUIListener2;
        iMessengerSinkUIListener.onCustomEmojiDeletedByService(zCustomEmojiInfo);
      }
    }
    PrivateStickerUICallBack.getInstance()
        .onCustomEmojiDeletedByServiceUsedByCustomEmojiCallbackOnly(zCustomEmojiInfo);
    Logger2.debug(TAG, "onCustomEmojiDeletedByServiceImpl end");
  }

  protected void onCustomEmojiSearchedFromWeb(String uniqueSearchCustomEmojiKey, int errCode,
      String searchKey, byte[] emojiList) {
    try {
      onCustomEmojiSearchedFromWebImpl(uniqueSearchCustomEmojiKey, errCode, searchKey, emojiList);
    } catch (Throwable t) {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
    }
  }

  private void onCustomEmojiSearchedFromWebImpl(String uniqueEntryEmojiKey, int errCode,
      String searchKey, byte[] uploadedCustomEmojis) {
    Logger2.debug(TAG, "OnCustomEmojiSearchedFromWeb begin");
    ZMsgProtos.ZCustomEmojiInfoList zCustomEmojiInfoList;
    try {
      // Search results parse as a list message. On failure, listeners get a null list together
      // with the original key and search string.
      zCustomEmojiInfoList = ZMsgProtos.ZCustomEmojiInfoList.parseFrom(uploadedCustomEmojis);
    } catch (Exception e) {
      Logger2.error(TAG, "OnCustomEmojiSearchedFromWeb proto parse failed!");
      zCustomEmojiInfoList = null;
    }
    ZmMarker[] listener = this.mListenerList.getAll();
    if (listener != null) {
      for (ZmMarker imMessengerSinkUIListener2 : listener) {
        ICustomEmojiSinkCallBack iMessengerSinkUIListener = (ICustomEmojiSinkCallBack) imMessengerSinkUIListener2;
        iMessengerSinkUIListener.onCustomEmojiSearchedFromWeb(uniqueEntryEmojiKey, errCode,
            searchKey, zCustomEmojiInfoList);
      }
    }
    PrivateStickerUICallBack.getInstance()
        .onCustomEmojiSearchedFromWebUsedByCustomEmojiCallbackOnly(uniqueEntryEmojiKey, errCode,
            searchKey, zCustomEmojiInfoList);
    Logger2.debug(TAG, "OnCustomEmojiSearchedFromWeb end");
  }

  /**
   * Keeps each listener registered once. An entry identical to the argument is removed before the
   * add, so adding the same object twice leaves one registration. A null listener is ignored.
   */
  public void addListener(ICustomEmojiSinkCallBack listener) {
    if (listener == null) {
      return;
    }
    ZmMarker[] listeners = this.mListenerList.getAll();
    for (int i = 0; i < listeners.length; i++) {
      if (listeners[i] == listener) {
        removeListener((ICustomEmojiSinkCallBack) listeners[i]);
      }
    }
    this.mListenerList.add(listener);
  }

  public void removeListener(ICustomEmojiSinkCallBack listener) {
    this.mListenerList.remove(listener);
  }

  /**
   * True once nativeInit has returned a non-zero handle; getInstance uses this to decide whether
   * to retry.
   */
  private boolean initialized() {
    return this.mNativeHandle != 0;
  }
}
