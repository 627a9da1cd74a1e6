package us.zoom.zphone.zpbx.efax;

/**
 * Fax history item
 */
public class PBXFaxHistoryItem {
  /**
   * Handle to the native history item. Zero makes every method return its default without a native
   * call.
   */
  private final long mNativeHandle;

  public PBXFaxHistoryItem(long nativeHandle) {
    mNativeHandle = nativeHandle;
  }

  /**
   * return the account ID this Fax belongs to
   */
  public String getAccountId() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getAccountIDImpl(mNativeHandle);
  }

  /***
   * return the cover ID of this Fax
   */
  public String getCoverId() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getCoverIDImpl(mNativeHandle);
  }

  /***
   * return create time of this Fax
   */
  public long getCreateTime() {
    if (mNativeHandle == 0) {
      return 0;
    }
    return getCreateTimeImpl(mNativeHandle);
  }

  /***
   * return direction of this fax
   */
  public int getDirection() {
    // A zero handle yields direction 0, the same value a native result of 0 would give.
    if (mNativeHandle == 0) {
      return 0;
    }
    return getDirectionImpl(mNativeHandle);
  }

  /***
   * extension ID of this Fax
   */
  public String getExtensionId() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getExtensionIDImpl(mNativeHandle);
  }

  /***
   * return file item if has
   */
  public PBXFaxFileItem getFileItem() {
    if (mNativeHandle == 0) {
      return null;
    }
    // The native side returns a handle, not an object. Zero means there is no file item, so null
    // is returned instead of wrapping zero.
    long fileItemHandle = getFileItemImpl(mNativeHandle);
    if (fileItemHandle == 0) {
      return null;
    }
    return new PBXFaxFileItem(fileItemHandle);
  }

  /***
   * page count of this fax
   */
  public int getFilePageCount() {
    if (mNativeHandle == 0) {
      return 0;
    }
    return getFilePageCountImpl(mNativeHandle);
  }

  /***
   * ID of the fax
   */
  public String getId() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getIDImpl(mNativeHandle);
  }

  /***
   * return last modify of the fax
   */
  public long getModifyTime() {
    if (mNativeHandle == 0) {
      return 0;
    }
    return getModifyTimeImpl(mNativeHandle);
  }

  /**
   * current read status
   */
  public int getReadStatus() {
    if (mNativeHandle == 0) {
      return 0;
    }
    return getReadStatusImpl(mNativeHandle);
  }

  /***
   * current status
   */
  public long getStatus() {
    if (mNativeHandle == 0) {
      return 0;
    }
    return getStatusImpl(mNativeHandle);
  }

  /***
   * return if current item can be blocked
   */
  public boolean isItemCanBlock() {
    if (mNativeHandle == 0) {
      return false;
    }
    return isItemCanBlockImpl(mNativeHandle);
  }

  /***
   * apply peer name and JID to the fax history item
   */
  public boolean applyPeerNameAndJid(String name, String jid) {
    if (mNativeHandle == 0) {
      return false;
    }
    // Name and jid are passed on unchecked; the success flag comes from native code.
    return applyPeerNameAndJidImpl(mNativeHandle, name, jid);
  }

  private native boolean applyPeerNameAndJidImpl(long nativeHandle, String name, String jid);
  private native String getAccountIDImpl(long nativeHandle);
  private native String getCoverIDImpl(long nativeHandle);
  private native long getCreateTimeImpl(long nativeHandle);
  private native int getDirectionImpl(long nativeHandle);
  private native String getExtensionIDImpl(long nativeHandle);
  private native long getFileItemImpl(long nativeHandle);
  private native int getFilePageCountImpl(long nativeHandle);
  private native String getIDImpl(long nativeHandle);
  private native long getModifyTimeImpl(long nativeHandle);
  private native int getReadStatusImpl(long nativeHandle);
  private native long getStatusImpl(long nativeHandle);
  private native boolean isItemCanBlockImpl(long nativeHandle);
}
