/*
 * Bridges shared-space notifications into typed callbacks on SharedSpacesUICallback listeners.
 * Each Notify* method that takes bytes decodes them with the matching protobuf parser through
 * parse(). It then calls the same-named listener method on each registered listener, passing the
 * result code or local flag unchanged. The constructor registers the object with its
 * MessengerInstance and creates the native peer at once; release() frees the peer and resets the
 * handle. The sort-data-ready event carries a list of ids and is not parsed.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.google.protobuf.Parser;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.interfaces.IClearable;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Native callbacks about shared spaces (created, changed, members, channels, sort data), passed on to the
 * listeners. Data that is missing or cannot be parsed reaches the listeners as null.
 */
public class SharedSpaceHelperUI implements IClearable {
  private static final String TAG = "SharedSpaceHelperUI";
  /**
   * Filled only through addListener, so each entry is a SharedSpacesUICallback and the casts in
   * the Notify* loops hold.
   */
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  /**
   * 0 means there is no native peer, for example after nativeInit() threw during construction or
   * after release().
   */
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Empty defaults so a listener overrides only the callbacks it needs. */
  public interface SharedSpacesUICallback extends ZmMarker {
    default void NotiftySharedSpaceCreated(int result, IMProtos.SharedSpacesResultInfo info) {
    }

    default void NotifySharedSpacePropertyUpdate(int result, IMProtos.SharedSpacesResultInfo info) {
    }

    default void NotifyChannelsUpdateInSharedSpace(int result, IMProtos.SharedSpaceChannelUpdateInfo info) {
    }

    default void NotifyMembersUpdateInSharedSpace(int result, IMProtos.SharedSpaceMemberUpdateInfo info) {
    }

    default void NotifySharedSpaceDeleted(int result, IMProtos.SharedSpaceDeletedInfo info) {
    }

    default void NotifySharedSpaceAssignMemberRole(long result, IMProtos.SharedSpaceAssignRoleInfo info) {
    }

    default void NotifySharedSpaceMemberQuit(long result, IMProtos.SharedSpaceMemberQuitInfo info) {
    }

    default void NotifySharedSpaceTranferToNewOwner(long result, IMProtos.SharedSpaceTransferResultInfo info) {
    }

    default void NotifySharedSpaceDataUpdated(IMProtos.SharedSpaceDataUpatedInfo info, boolean local) {
    }

    default void NotifySharedSpaceChannelDataUpdated(IMProtos.SharedSpaceChannelDataUpdateInfo info, boolean local) {
    }

    default void NotifySharedSpaceMemeberDataUpdated(IMProtos.SharedSpaceMemberDataUpdateInfo info, boolean local) {
    }

    default void NotifySharedSpaceChannelSortDataUpdated(IMProtos.SharedSpaceChannelSortDataInfo info) {
    }

    default void NotifySharedSpaceChannelSortDataReady(List<String> sharedSpaceIds) {
    }
  }

  /**
   * Registration comes before init(), so the object is registered even when creating the native
   * peer fails.
   */
  public SharedSpaceHelperUI(MessengerInstance instance) {
    instance.registerClearable(this);
    init();
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  /**
   * A throw from nativeInit() is logged and not rethrown, leaving the handle as it was, so
   * isInitialized() shows whether the peer exists.
   */
  protected void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init SharedSpaceHelperUI failed");
    }
  }

  public boolean isInitialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  public void release() {
    // Reading the handle once, uninitializing it and then zeroing it makes a second release() a
    // no-op.
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
      this.mNativeHandle = 0;
    }
  }

  /**
   * Shared decoder for every payload: null input gives null, and any exception from the parser
   * also gives null without logging, so listeners must handle a null info. Example:
   * NotifySharedSpaceDeleted(0, null) calls each listener with (0, null).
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
   * The payload is parsed once before the loop, so every listener receives the same object.
   */
  protected void NotiftySharedSpaceCreated(int result, byte[] data) {
    IMProtos.SharedSpacesResultInfo info = parse(data, IMProtos.SharedSpacesResultInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotiftySharedSpaceCreated(result, info);
    }
  }

  protected void NotifySharedSpacePropertyUpdate(int result, byte[] data) {
    IMProtos.SharedSpacesResultInfo info = parse(data, IMProtos.SharedSpacesResultInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifySharedSpacePropertyUpdate(result, info);
    }
  }

  protected void NotifyChannelsUpdateInSharedSpace(int result, byte[] data) {
    IMProtos.SharedSpaceChannelUpdateInfo info = parse(data, IMProtos.SharedSpaceChannelUpdateInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifyChannelsUpdateInSharedSpace(result, info);
    }
  }

  protected void NotifyMembersUpdateInSharedSpace(int result, byte[] data) {
    IMProtos.SharedSpaceMemberUpdateInfo info = parse(data, IMProtos.SharedSpaceMemberUpdateInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifyMembersUpdateInSharedSpace(result, info);
    }
  }

  protected void NotifySharedSpaceDeleted(int result, byte[] data) {
    IMProtos.SharedSpaceDeletedInfo info = parse(data, IMProtos.SharedSpaceDeletedInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifySharedSpaceDeleted(result, info);
    }
  }

  /**
   * This callback and the next two carry the result as a long rather than an int and pass it
   * through unchanged.
   */
  protected void NotifySharedSpaceAssignMemberRole(long result, byte[] data) {
    IMProtos.SharedSpaceAssignRoleInfo info = parse(data, IMProtos.SharedSpaceAssignRoleInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifySharedSpaceAssignMemberRole(result, info);
    }
  }

  protected void NotifySharedSpaceMemberQuit(long result, byte[] data) {
    IMProtos.SharedSpaceMemberQuitInfo info = parse(data, IMProtos.SharedSpaceMemberQuitInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifySharedSpaceMemberQuit(result, info);
    }
  }

  protected void NotifySharedSpaceTranferToNewOwner(long result, byte[] data) {
    IMProtos.SharedSpaceTransferResultInfo info = parse(data, IMProtos.SharedSpaceTransferResultInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifySharedSpaceTranferToNewOwner(result, info);
    }
  }

  /**
   * The local flag is forwarded as given; this method and the next two parse their payloads the
   * same way as the result-code callbacks above.
   */
  protected void NotifySharedSpaceDataUpdated(byte[] data, boolean local) {
    IMProtos.SharedSpaceDataUpatedInfo info = parse(data, IMProtos.SharedSpaceDataUpatedInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifySharedSpaceDataUpdated(info, local);
    }
  }

  protected void NotifySharedSpaceChannelDataUpdated(byte[] data, boolean local) {
    IMProtos.SharedSpaceChannelDataUpdateInfo info = parse(data, IMProtos.SharedSpaceChannelDataUpdateInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifySharedSpaceChannelDataUpdated(info, local);
    }
  }

  protected void NotifySharedSpaceMemeberDataUpdated(byte[] data, boolean local) {
    IMProtos.SharedSpaceMemberDataUpdateInfo info = parse(data, IMProtos.SharedSpaceMemberDataUpdateInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifySharedSpaceMemeberDataUpdated(info, local);
    }
  }

  /**
   * Sort data carries neither a result code nor a local flag; a failed parse gives listeners null.
   */
  protected void NotifySharedSpaceChannelSortDataUpdated(byte[] data) {
    IMProtos.SharedSpaceChannelSortDataInfo info = parse(data, IMProtos.SharedSpaceChannelSortDataInfo.parser());
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifySharedSpaceChannelSortDataUpdated(info);
    }
  }

  /**
   * No decoding is done: the id list goes to each listener as received, null included.
   */
  protected void NotifySharedSpaceChannelSortDataReady(List<String> sharedSpaceIds) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((SharedSpacesUICallback) entry).NotifySharedSpaceChannelSortDataReady(sharedSpaceIds);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(SharedSpacesUICallback listener) {
    if (listener == null) {
      return;
    }
    // Removing first means that adding a listener twice still leaves one entry.
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(SharedSpacesUICallback listener) {
    mListenerList.remove(listener);
  }
}
