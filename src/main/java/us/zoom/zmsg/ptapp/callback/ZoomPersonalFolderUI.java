/*
 * Bridges native personal-folder events to Java listeners through one lazily created instance.
 * getInstance creates the object and gets a native handle from nativeInit, and it tries again on
 * later calls while the handle is still zero. Each protected callback first turns any protobuf
 * bytes into messages with parse or parseList. It then hands that same result to every registered
 * listener in turn. The handle and the listener registry are the only shared state, and listeners
 * enter and leave only through addListener and removeListener.
 */
package us.zoom.zmsg.ptapp.callback;

import com.belrozo.videobox.ptapp.IMProtos;
import java.util.ArrayList;
import java.util.List;
import androidx.annotation.Nullable;
import us.google.protobuf.Parser;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/**
 * Native callbacks about the personal chat folders, passed on to the listeners. Data that is missing or cannot be parsed reaches the listeners as null.
 */
public class ZoomPersonalFolderUI {
  private static final String TAG = "ZoomPersonalFolderUI";
  /**
   * Entries are held as ZmMarker. Only addListener puts entries here, and it takes the folder
   * listener interface, so the casts in the dispatch loops hold.
   */
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  /**
   * Zero means there is no native peer: either nativeInit has not run or it threw.
   */
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Every callback is optional. */
  public interface IZoomPersonalFolderUIListener extends ZmMarker {
    default void On_AddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param, String reqId, int result) {
    }

    default void On_CreateFolder(List<IMProtos.CreatePersonalFolderParam> param, String reqId, int result) {
    }

    default void On_DeleteMemberFromFolder(String folderId, List<String> memberJids, String reqId, int result) {
    }

    default void On_UpdateFolder(List<IMProtos.PersonalFolderInfo> folders, String reqId, int result) {
    }

    default void Notify_AddMemberToFolder(IMProtos.AddMemberToPersonalFolderParam param) {
    }

    default void Notify_DeleteMemberFromFolder(String folderId, List<String> sessionIds) {
    }

    default void Notify_UpdateFolder(List<IMProtos.PersonalFolderInfo> foldersList) {
    }

    default void Notify_UpdateFolderMembers(IMProtos.UpdatePersonalFolderMemberParam param) {
    }

    default void On_DeleteFolder(String folderId, String requestId, int retCode) {
    }

    default void On_UpdateFolderMembers(IMProtos.UpdatePersonalFolderMemberParam param, String requestId, int retCode) {
    }
  }

  /** Base class for listeners that override only some callbacks. */
  public abstract static class SimpleZoomPersonalFolderUIListener implements IZoomPersonalFolderUIListener {
  }

  private static ZoomPersonalFolderUI instance;

  /**
   * Synchronized, so concurrent first calls share one instance and never run init in parallel. A
   * failed init leaves the handle at zero, so the next call tries again rather than returning an
   * object that stays uninitialized.
   */
  public static synchronized ZoomPersonalFolderUI getInstance() {
    if (instance == null) {
      instance = new ZoomPersonalFolderUI();
    }
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  /**
   * Catches Throwable rather than Exception, so errors from the native call, such as a missing
   * native library, are logged instead of escaping getInstance. The handle then stays zero.
   */
  private void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init ZoomPersonalFolderUI failed");
    }
  }

  private boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  protected void finalize() throws Throwable {
    // Reads the handle once and releases it only when it is non-zero, so an object whose init
    // failed never passes zero to nativeUninit.
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
    }
    super.finalize();
  }

  /**
   * Returns null both for missing data and for bytes the parser rejects. Any exception from
   * parseFrom is swallowed, so callers cannot tell the two cases apart.
   */
  @Nullable
  private static <T> T parse(@Nullable byte[] data, Parser<T> parser) {
    if (data == null) {
      return null;
    }
    try {
      return parser.parseFrom(data);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * A null list gives null, while an empty list gives an empty list. Entries that are null or fail
   * to parse are dropped rather than kept as nulls, so the result can be shorter than the input.
   * For example, three byte arrays with a corrupt second one yield a two-element list holding the
   * first and third messages in their original order.
   */
  @Nullable
  private static <T> List<T> parseList(@Nullable List<byte[]> data, Parser<T> parser) {
    if (data == null) {
      return null;
    }
    List<T> list = new ArrayList<>();
    for (byte[] item : data) {
      T value = parse(item, parser);
      if (value != null) {
        list.add(value);
      }
    }
    return list;
  }

  /**
   * Parses once before the loop, so every listener receives the same message object, or the same
   * null when the bytes are missing or corrupt.
   */
  protected void On_AddMemberToFolder(byte[] paramData, String reqId, int result) {
    IMProtos.AddMemberToPersonalFolderParam param = parse(paramData, IMProtos.AddMemberToPersonalFolderParam.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPersonalFolderUIListener) entry).On_AddMemberToFolder(param, reqId, result);
    }
  }

  protected void On_CreateFolder(List<byte[]> paramData, String reqId, int result) {
    List<IMProtos.CreatePersonalFolderParam> param = parseList(paramData, IMProtos.CreatePersonalFolderParam.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPersonalFolderUIListener) entry).On_CreateFolder(param, reqId, result);
    }
  }

  /**
   * Ids and member lists arrive as plain strings, so they are forwarded as received, with no
   * parsing or copying.
   */
  protected void On_DeleteMemberFromFolder(String folderId, List<String> memberJids, String reqId, int result) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPersonalFolderUIListener) entry).On_DeleteMemberFromFolder(folderId, memberJids, reqId, result);
    }
  }

  /**
   * reqId and result pass through unchanged. A folder whose bytes fail to parse is absent from the
   * list, while a null list reaches listeners as null.
   */
  protected void On_UpdateFolder(List<byte[]> foldersData, String reqId, int result) {
    List<IMProtos.PersonalFolderInfo> folders = parseList(foldersData, IMProtos.PersonalFolderInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPersonalFolderUIListener) entry).On_UpdateFolder(folders, reqId, result);
    }
  }

  protected void Notify_AddMemberToFolder(byte[] paramData) {
    IMProtos.AddMemberToPersonalFolderParam param = parse(paramData, IMProtos.AddMemberToPersonalFolderParam.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPersonalFolderUIListener) entry).Notify_AddMemberToFolder(param);
    }
  }

  protected void Notify_DeleteMemberFromFolder(String folderId, List<String> sessionIds) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPersonalFolderUIListener) entry).Notify_DeleteMemberFromFolder(folderId, sessionIds);
    }
  }

  protected void Notify_UpdateFolder(List<byte[]> foldersListData) {
    List<IMProtos.PersonalFolderInfo> foldersList = parseList(foldersListData, IMProtos.PersonalFolderInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPersonalFolderUIListener) entry).Notify_UpdateFolder(foldersList);
    }
  }

  protected void Notify_UpdateFolderMembers(byte[] paramData) {
    IMProtos.UpdatePersonalFolderMemberParam param = parse(paramData, IMProtos.UpdatePersonalFolderMemberParam.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPersonalFolderUIListener) entry).Notify_UpdateFolderMembers(param);
    }
  }

  protected void On_DeleteFolder(String folderId, String requestId, int retCode) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPersonalFolderUIListener) entry).On_DeleteFolder(folderId, requestId, retCode);
    }
  }

  protected void On_UpdateFolderMembers(byte[] paramData, String requestId, int retCode) {
    IMProtos.UpdatePersonalFolderMemberParam param = parse(paramData, IMProtos.UpdatePersonalFolderMemberParam.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((IZoomPersonalFolderUIListener) entry).On_UpdateFolderMembers(param, requestId, retCode);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(IZoomPersonalFolderUIListener listener) {
    if (listener == null) {
      return;
    }
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(IZoomPersonalFolderUIListener listener) {
    mListenerList.remove(listener);
  }
}

