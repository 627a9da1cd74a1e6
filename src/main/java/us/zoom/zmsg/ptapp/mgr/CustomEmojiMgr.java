/*
 * Exposes custom-emoji operations of a native manager through a handle given at construction. Most
 * methods return null or false for a zero handle, and some also reject empty strings first.
 * Otherwise they pass their arguments to a private native method. Methods that return structured
 * data get serialized protobuf bytes from native and parse them into ZMsgProtos messages. They
 * return null when those bytes are null or parsing throws. UI sinks are attached and detached by
 * passing their own native handles.
 */
package us.zoom.zmsg.ptapp.mgr;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.callback.CustomEmojiSinkCallBack;
import us.zoom.zmsg.util.customemoji.CustomEmojiConverters;

public class CustomEmojiMgr {

  /**
   * Native manager address. When it is zero, each method skips its native call and returns null or
   * false.
   */
  private long mNativeHandle;

  public CustomEmojiMgr(long handle) {
    mNativeHandle = handle;
  }

  public boolean addUISinkCallback(CustomEmojiSinkCallBack sink) {
    if (mNativeHandle == 0 || sink == null) {
      return false;
    }
    return addUISinkCallbackImpl(mNativeHandle, sink.getNativeHandle());
  }

  /**
   * An empty or null file ID returns false before native is reached.
   */
  public boolean createCustomEmojiFileInfoByFileID(String fileId) {
    if (mNativeHandle == 0) {
      return false;
    }
    if (TextUtils.isEmpty(fileId)) {
      return false;
    }

    return createCustomEmojiFileInfoByFileIDImpl(mNativeHandle, fileId);
  }

  public String deleteCustomEmojiByUser(String userId) {
    if (mNativeHandle == 0) {
      return null;
    }
    if (TextUtils.isEmpty(userId)) {
      return null;
    }

    return deleteCustomEmojiByUserImpl(mNativeHandle, userId);
  }

  /**
   * Native returns serialized RequestIdResponse bytes, and null bytes or a parse exception give
   * null. The parsed response is rebuilt with its code passed through
   * CustomEmojiConverters.convertCode, so callers see the converted code rather than the native
   * one. The threadId value fills the native method's filePath argument.
   */
  public ZMsgProtos.RequestIdResponse downloadCustomEmoji(String fileId,
      String threadId,
      boolean useThumb, boolean isMessageEmoji) {
    if (mNativeHandle == 0) {
      return null;
    }

    byte[] responseData = downloadCustomEmojiByFileIdImpl(mNativeHandle, fileId, threadId, useThumb, isMessageEmoji);

    if (responseData == null) {
      return null;
    }
    try {
      ZMsgProtos.RequestIdResponse responseCompat = ZMsgProtos.RequestIdResponse.parseFrom(responseData);
      if (responseCompat != null) {
        // The builder copies every field of the parsed response and replaces only the code.
        return ZMsgProtos.RequestIdResponse.newBuilder(responseCompat).setCode(CustomEmojiConverters.convertCode(responseCompat.getCode())).build();
      }
      return responseCompat;
    } catch (Exception e) {
      return null;
    }

  }

  /**
   * Uses the same parse-and-convert steps as downloadCustomEmoji. The emoji info is serialized to
   * bytes first, and a null info is forwarded to native as null rather than rejected here.
   */
  public ZMsgProtos.RequestIdResponse downloadCustomEmojiForMsgByFileIndex(
      ZMsgProtos.ClientCustomEmoji customEmojiInfo, String messageString,
      boolean useThumb) {
    if (mNativeHandle == 0) {
      return null;
    }

    byte[] responseData = downloadCustomEmojiForMsgByFileIndexImpl(mNativeHandle, customEmojiInfo != null ? customEmojiInfo.toByteArray() : null, messageString, useThumb);

    if (responseData == null) {
      return null;
    }
    try {
      ZMsgProtos.RequestIdResponse responseCompat = ZMsgProtos.RequestIdResponse.parseFrom(responseData);
      if (responseCompat != null) {
        return ZMsgProtos.RequestIdResponse.newBuilder(responseCompat).setCode(CustomEmojiConverters.convertCode(responseCompat.getCode())).build();
      }
      return responseCompat;
    } catch (Exception e) {
      return null;
    }

  }

  /**
   * A null key is passed through StringUtils.safeString before the call. A fixed value of 200 is
   * sent as the native limit argument.
   */
  public String fetchCustomEmojis(String key) {
    if (mNativeHandle == 0) {
      return null;
    }
    return fetchCustomEmojisImpl(mNativeHandle, StringUtils.safeString(key), 200);
  }

  /**
   * Unlike several other methods here, the file ID is not checked for emptiness. Null bytes from
   * native or a parse failure give null.
   */
  public ZMsgProtos.ZCustomEmojiInfo getCustomEmojiInfoByFileId(String fileId) {
    if (mNativeHandle == 0) {
      return null;
    }
    byte[] customEmojiInfoData = getCustomEmojiInfoByFileIdImpl(mNativeHandle, fileId);
    if (customEmojiInfoData == null) {
      return null;
    }
    try {
      return ZMsgProtos.ZCustomEmojiInfo.parseFrom(customEmojiInfoData);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Returns null for a zero handle, for null native bytes and for a parse exception, so callers
   * cannot tell these three cases apart.
   */
  public ZMsgProtos.ZCustomEmojiInfoList getCustomEmojis() {
    if (mNativeHandle == 0) {
      return null;
    }

    byte[] downloadResponseData = getCustomEmojisImpl(mNativeHandle);
    if (downloadResponseData == null) {
      return null;
    }
    try {
      ZMsgProtos.ZCustomEmojiInfoList downloadResponseCompat = ZMsgProtos.ZCustomEmojiInfoList.parseFrom(downloadResponseData);
      return downloadResponseCompat;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Hands the result of getCustomEmojis, which can be null, to CustomEmojiConverters to produce
   * the sticker list type.
   */
  public IMProtos.StickerInfoList getCustomEmojisCompat() {
    return CustomEmojiConverters.toStickerInfoList(getCustomEmojis());
  }

  public boolean isValidCustomEmojiName(String name) {
    if (mNativeHandle == 0) {
      return false;
    }
    if (TextUtils.isEmpty(name)) {
      return false;
    }
    return isValidCustomEmojiNameImpl(mNativeHandle, name);
  }

  /**
   * Detaches a sink by its native handle, the same value addUISinkCallback passes when attaching.
   */
  public boolean removeUISink(CustomEmojiSinkCallBack sink) {
    if (mNativeHandle == 0 || sink == null) {
      return false;
    }
    return removeUISinkCallbackImpl(mNativeHandle, sink.getNativeHandle());
  }

  /**
   * The filter is serialized to protobuf bytes before the native call.
   */
  public String searchCustomEmojiFromWeb(ZMsgProtos.CustomEmojiSearchFilter customEmojiSearchFilter) {
    if (mNativeHandle == 0) {
      return null;
    }

    return searchCustomEmojiFromWebImpl(mNativeHandle, customEmojiSearchFilter.toByteArray());
  }

  /**
   * The name and path are forwarded without checks, and only a zero handle returns null here.
   */
  public String uploadCustomEmoji(String name, String filePath) {
    if (mNativeHandle == 0) {
      return null;
    }
    return uploadCustomEmojiImpl(mNativeHandle, name, filePath);
  }

  private native boolean addUISinkCallbackImpl(long handle, long sinkHandle);
  private native boolean removeUISinkCallbackImpl(long handle, long sinkHandle);
  private native String uploadCustomEmojiImpl(long handle, String name, String filePath);
  private native boolean createCustomEmojiFileInfoByFileIDImpl(long handle, String fileId);
  private native String deleteCustomEmojiByUserImpl(long handle, String userId);
  private native boolean isValidCustomEmojiNameImpl(long handle, String name);
  private native byte[] getCustomEmojisImpl(long handle);
  private native byte[] getCustomEmojiInfoByFileIdImpl(long handle, String fileId);
  private native String fetchCustomEmojisImpl(long handle, String key, int limit);
  private native byte[] downloadCustomEmojiByFileIdImpl(long handle,
      String fileId,
      String filePath,
      boolean useThumb,
      boolean isMessageEmoji);
  private native byte[] downloadCustomEmojiForMsgByFileIndexImpl(long handle,
      byte[] customEmojiInfo,
      String filePath,
      boolean useThumb);
  private native String searchCustomEmojiFromWebImpl(long handle, byte[] customEmojiSearchFilterData);
}
