/*
 * Process-wide relay that receives private-sticker and custom-emoji events and calls the matching
 * method on each registered listener. getInstance() creates the single object lazily, along with
 * its native peer, and retries creating the peer on each call while the handle is still 0;
 * finalize() frees the peer. Sticker events pass their arguments through unchanged. The search
 * result arrives as bytes and is parsed first. The public *UsedByCustomEmojiCallbackOnly methods
 * drop or reshape some arguments before dispatch.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/**
 * Native callbacks of private stickers and custom emojis, passed on to the listeners. The custom
 * emoji events arrive through CustomEmojiSinkCallBack's *UsedByCustomEmojiCallbackOnly calls.
 */
public class PrivateStickerUICallBack {
  private static final String TAG = "PrivateStickerUICallBack";
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  /**
   * Stays 0 while nativeInit() has not succeeded, which is what makes getInstance() try init()
   * again.
   */
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Every callback is optional. */
  public interface IZoomPrivateStickerUIListener extends ZmMarker {
    default void OnDiscardPrivateSticker(int ret, String file_id) {
    }

    default void OnMakePrivateSticker(int ret, String src_file_id, String dst_file_id) {
    }

    default void OnNewStickerUploaded(String req_id, int ret, String file_id, int peer_client_type, int cmk_error_code) {
    }

    default void OnPrivateStickersUpdated() {
    }

    default void OnSearchCustomEmojis(@Nullable String requestId, int responseCode, @Nullable String searchAfter, @Nullable IMProtos.StickerInfoList stickerInfoList) {
    }

    default void OnCustomEmojiDownloaded(String requestId, int result) {
    }

    default void OnNewCustomEmojiUploaded(String requestId, int responseCode) {
    }

    default void OnMyCustomEmojiDeleted(String requestId, int responseCode, String emojiId) {
    }

    default void OnCustomEmojiDeletedByService(@Nullable ZMsgProtos.ZCustomEmojiInfo deletedEmoji) {
    }

    default void OnCustomEmojisFetched(String requestId, int responseCode, String entity) {
    }

    default void OnCustomEmojiSearchedFromWeb(String requestId, int responseCode, String searchKey, @Nullable ZMsgProtos.ZCustomEmojiInfoList emojiList) {
    }
  }

  /** Base class for listeners that override only some callbacks. */
  public abstract static class SimpleZoomPrivateStickerUIListener implements IZoomPrivateStickerUIListener {
  }

  private static PrivateStickerUICallBack instance;

  /**
   * Synchronized so two threads cannot both create an instance or both run nativeInit(). Example:
   * if the first call's nativeInit() throws, the error is logged, the handle stays 0 and the next
   * getInstance() call runs init() again.
   */
  public static synchronized PrivateStickerUICallBack getInstance() {
    if (instance == null) {
      instance = new PrivateStickerUICallBack();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }

  private void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init PrivateStickerUICallBack failed");
    }
  }

  private boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  protected void finalize() throws Throwable {
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
    }
    super.finalize();
  }

  /**
   * Copies the registry into a typed array so each dispatch loop calls listener methods without
   * casting; the casts hold because only addListener adds entries.
   */
  private IZoomPrivateStickerUIListener[] listeners() {
    ZmMarker[] all = mListenerList.getAll();
    IZoomPrivateStickerUIListener[] result = new IZoomPrivateStickerUIListener[all.length];
    for (int i = 0; i < all.length; i++) {
      result[i] = (IZoomPrivateStickerUIListener) all[i];
    }
    return result;
  }

  protected void OnDiscardPrivateSticker(int ret, String file_id) {
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnDiscardPrivateSticker(ret, file_id);
    }
  }

  protected void OnMakePrivateSticker(int ret, String src_file_id, String dst_file_id) {
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnMakePrivateSticker(ret, src_file_id, dst_file_id);
    }
  }

  protected void OnNewStickerUploaded(String req_id, int ret, String file_id, int peer_client_type, int cmk_error_code) {
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnNewStickerUploaded(req_id, ret, file_id, peer_client_type, cmk_error_code);
    }
  }

  protected void OnPrivateStickersUpdated() {
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnPrivateStickersUpdated();
    }
  }

  /** The list arrives serialized; data that cannot be parsed reaches the listeners as null. */
  protected void OnSearchCustomEmojis(String requestId, int responseCode, String searchAfter, byte[] stickerInfoList) {
    // Stays null both when no bytes were given and when parsing throws; the failure is logged
    // without the exception object.
    IMProtos.StickerInfoList list = null;
    if (stickerInfoList != null) {
      try {
        list = IMProtos.StickerInfoList.parseFrom(stickerInfoList);
      } catch (Exception e) {
        Logger2.error(TAG, "OnSearchCustomEmojis proto parse failed!");
      }
    }
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnSearchCustomEmojis(requestId, responseCode, searchAfter, list);
    }
  }

  /**
   * Only requestId and errCode reach listeners, errCode as their result argument; fileId and path
   * are not forwarded.
   */
  public void onCustomEmojiDownloadedUsedByCustomEmojiCallbackOnly(String requestId, int errCode, String fileId, String path) {
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnCustomEmojiDownloaded(requestId, errCode);
    }
  }

  /**
   * The uploaded emoji info is not forwarded; listeners get only requestId and errCode as their
   * responseCode.
   */
  public void onCustomEmojiUploadedUsedByCustomEmojiCallbackOnly(String requestId, int errCode, @Nullable ZMsgProtos.ZCustomEmojiInfo info) {
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnNewCustomEmojiUploaded(requestId, errCode);
    }
  }

  public void onCustomEmojiDeletedByUserUsedByCustomEmojiCallbackOnly(String requestId, int errCode, @Nullable ZMsgProtos.ZCustomEmojiInfo info) {
    // Listeners receive only the emoji's file id, or null when no info was given.
    String emojiId = info == null ? null : info.getFileId();
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnMyCustomEmojiDeleted(requestId, errCode, emojiId);
    }
  }

  public void onCustomEmojiDeletedByServiceUsedByCustomEmojiCallbackOnly(@Nullable ZMsgProtos.ZCustomEmojiInfo info) {
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnCustomEmojiDeletedByService(info);
    }
  }

  public void onCustomEmojisFetchedUsedByCustomEmojiCallbackOnly(String requestId, int errCode, String entity) {
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnCustomEmojisFetched(requestId, errCode, entity);
    }
  }

  /**
   * The list is handed on exactly as received, null included.
   */
  public void onCustomEmojiSearchedFromWebUsedByCustomEmojiCallbackOnly(String requestId, int errCode, String searchKey, @Nullable ZMsgProtos.ZCustomEmojiInfoList emojiList) {
    for (IZoomPrivateStickerUIListener l : listeners()) {
      l.OnCustomEmojiSearchedFromWeb(requestId, errCode, searchKey, emojiList);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(IZoomPrivateStickerUIListener listener) {
    if (listener == null) {
      return;
    }
    // Removing first keeps a single entry when the same listener is added twice.
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(IZoomPrivateStickerUIListener listener) {
    mListenerList.remove(listener);
  }
}
