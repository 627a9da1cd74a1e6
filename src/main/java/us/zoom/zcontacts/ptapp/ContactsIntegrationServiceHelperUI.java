/*
 * Receives the native callbacks of the cloud-contacts service and passes them to
 * ContactsUIListener objects. getInstance creates the singleton and retries nativeInit while its
 * handle is still 0, so a failed init is not permanent. Each callback that carries contacts parses
 * the protobuf bytes once and gives the same object, or null, to every listener. The native handle
 * is released only when the object is finalized.
 */
package us.zoom.zcontacts.ptapp;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/** Native callbacks of the cloud-contacts integration service, passed on to the listeners. */
public class ContactsIntegrationServiceHelperUI {
  private static final String TAG = "ContactsIntegrationServiceHelperUI";
  /**
   * Filled only by addListener, which takes a ContactsUIListener, so the casts in the dispatch
   * loops hold.
   */
  private final ListenerRegistry mListenerList = new ListenerRegistry();
  /**
   * Stays 0 when nativeInit throws or returns 0, which makes initialized false.
   */
  private long mNativeHandle;

  private native long nativeInit();

  private native void nativeUninit(long handle);

  /** Empty defaults so a subclass overrides only the callbacks it needs. */
  public abstract static class ContactsUIListener implements ZmMarker {
    public void onSdkLoaded() {
    }

    public void onContactsLoaded(int errorCode, IMProtos.CmmIntegrationContactFeedList contacts) {
    }

    public void onRetrieveAllContacts(int errorCode, IMProtos.CmmIntegrationContactFeedList contacts) {
    }

    public void onContactsCreated(int result, String reqId, IMProtos.CmmIntegrationContactFeedList contacts) {
    }

    public void onContactsUpdated(int result, String reqId, IMProtos.CmmIntegrationContactFeedList contacts) {
    }

    public void onContactDeleted(int errorCode, String reqId) {
    }

    public void onDeleteContacts(int result, String reqID, List<String> deletedContactList, String folderID) {
    }

    public void onAllContactsRetrieved() {
    }

    public void onRefreshContactsDone(int result, String folderID) {
    }
  }

  private static ContactsIntegrationServiceHelperUI instance;

  /**
   * Synchronized so two threads cannot create two instances or run nativeInit at the same time.
   */
  public static synchronized ContactsIntegrationServiceHelperUI getInstance() {
    if (instance == null) {
      instance = new ContactsIntegrationServiceHelperUI();
    }
    // Runs on every call, not only the first, so a failed init is retried the next time the
    // instance is requested.
    if (!instance.initialized()) {
      instance.init();
    }
    return instance;
  }

  public long getNativeHandle() {
    return this.mNativeHandle;
  }

  private void init() {
    try {
      this.mNativeHandle = nativeInit();
    } catch (Throwable t) {
      Logger2.error(TAG, t, "init ContactsIntegrationServiceHelperUI failed");
    }
  }

  private boolean initialized() {
    return this.mNativeHandle != 0;
  }

  @Override
  protected void finalize() throws Throwable {
    // Releases the native side only if init produced a handle.
    long handle = this.mNativeHandle;
    if (handle != 0) {
      nativeUninit(handle);
    }
    super.finalize();
  }

  /**
   * A null array and malformed bytes both give null, so listeners receive null contacts in either
   * case.
   */
  private static IMProtos.CmmIntegrationContactFeedList parse(byte[] data) {
    if (data == null) {
      return null;
    }
    try {
      return IMProtos.CmmIntegrationContactFeedList.parseFrom(data);
    } catch (InvalidProtocolBufferException e) {
      return null;
    }
  }

  protected void onSdkLoaded() {
    // Listeners inherit the empty ContactsUIListener defaults, so only those that override a
    // callback react to it.
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ContactsUIListener) entry).onSdkLoaded();
    }
  }

  protected void onContactsLoaded(int errorCode, byte[] data) {
    // Parsed once before the loop so every listener gets the same object; errorCode is passed on
    // even when parsing failed.
    IMProtos.CmmIntegrationContactFeedList contacts = parse(data);
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ContactsUIListener) entry).onContactsLoaded(errorCode, contacts);
    }
  }

  protected void onRetrieveAllContacts(int errorCode, byte[] data) {
    IMProtos.CmmIntegrationContactFeedList contacts = parse(data);
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ContactsUIListener) entry).onRetrieveAllContacts(errorCode, contacts);
    }
  }

  protected void onContactsCreated(int result, String reqId, byte[] data) {
    IMProtos.CmmIntegrationContactFeedList contacts = parse(data);
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ContactsUIListener) entry).onContactsCreated(result, reqId, contacts);
    }
  }

  protected void onContactsUpdated(int result, String reqId, byte[] data) {
    IMProtos.CmmIntegrationContactFeedList contacts = parse(data);
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ContactsUIListener) entry).onContactsUpdated(result, reqId, contacts);
    }
  }

  protected void onContactDeleted(int errorCode, String reqId) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ContactsUIListener) entry).onContactDeleted(errorCode, reqId);
    }
  }

  protected void onDeleteContacts(int result, String reqID, List<String> deletedContactList, String folderID) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ContactsUIListener) entry).onDeleteContacts(result, reqID, deletedContactList, folderID);
    }
  }

  protected void onAllContactsRetrieved() {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ContactsUIListener) entry).onAllContactsRetrieved();
    }
  }

  protected void onRefreshContactsDone(int result, String folderID) {
    for (ZmMarker entry : mListenerList.getAll()) {
      ((ContactsUIListener) entry).onRefreshContactsDone(result, folderID);
    }
  }

  /** Null is ignored; a listener is held once. */
  public void addListener(ContactsUIListener listener) {
    if (listener == null) {
      return;
    }
    // Removing before adding turns a repeated add into a fresh registration instead of a second
    // entry.
    mListenerList.remove(listener);
    mListenerList.add(listener);
  }

  public void removeListener(ContactsUIListener listener) {
    mListenerList.remove(listener);
  }
}
