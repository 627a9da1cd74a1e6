package us.zoom.zphone.zpbx.efax;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

/**
 * JNI Class for Draft items
 */
public class PBXFaxDraftItem {

  /**
   * Handle to the native draft. Zero means no object: every method then returns 0, false or null
   * without calling native code.
   */
  private final long mNativeHandle;

  /**
   * The handle is kept as given, so a zero handle gives a wrapper whose getters all return
   * defaults.
   */
  public PBXFaxDraftItem(long nativeHandle) {
    mNativeHandle = nativeHandle;
  }

  /**
   * get the from entity of this Fax
   */
  public long getFromEntity() {
    if (mNativeHandle == 0) {
      return 0;
    }
    return fromEntityImpl(mNativeHandle);
  }

  /**
   * get the ID of cover page
   */
  public String getCoverId() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getCoverIDImpl(mNativeHandle);
  }

  /**
   * get the create time of the Fax in draft
   */
  public long getCreateTime() {
    if (mNativeHandle == 0) {
      return 0;
    }
    return getCreateTimeImpl(mNativeHandle);
  }

  /**
   * return file items in the draft
   */
  public List<Long> getFileItems() {
    if (mNativeHandle == 0) {
      // Null comes back for a zero handle, so callers must check before iterating.
      return null;
    }
    return getFileItemImpl(mNativeHandle);
  }

  /**
   * return draft ID
   */
  public String getId() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getIDImpl(mNativeHandle);
  }

  /**
   * return last modify time of the draft
   */
  public long getModifyTime() {
    if (mNativeHandle == 0) {
      return 0;
    }
    return getModifyTimeImpl(mNativeHandle);
  }

  /**
   * Get note of this draft
   */
  public String getNote() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getNoteImpl(mNativeHandle);
  }

  /**
   * get the origin file paths of file items
   */
  public List<String> getOriginFilesPath() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getOriginFilesPathImpl(mNativeHandle);
  }

  /**
   * get the path of the preview picture
   */
  public String getPreviewPath() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getPreviewPathImpl(mNativeHandle);
  }

  /**
   * return the send status
   */
  public int getSendStatus() {
    // A zero handle reports 0, which a caller cannot tell apart from a native status of 0.
    if (mNativeHandle == 0) {
      return 0;
    }
    return getSendStatusImpl(mNativeHandle);
  }

  /**
   * return current status of the draft
   */
  public long getStatus() {
    if (mNativeHandle == 0) {
      return 0;
    }
    return getStatusImpl(mNativeHandle);
  }

  /**
   * check current draft has uploaded
   */
  public boolean isUploaded() {
    if (mNativeHandle == 0) {
      return false;
    }
    return isUploadedImpl(mNativeHandle);
  }

  /**
   * if current instance is valid
   */
  public boolean isValid() {
    // Both checks matter: a nonzero handle can still be reported invalid by the native side.
    if (mNativeHandle == 0) {
      return false;
    }
    return isValidImpl(mNativeHandle);
  }

  /**
   * return the to entity IDs of this draft
   */
  public List<Long> getEntities() {
    if (mNativeHandle == 0) {
      return null;
    }
    return toEntityImpl(mNativeHandle);
  }

  /**
   * check whether this draft matches the filter
   */
  public boolean matchesFilter(int filter) {
    if (mNativeHandle == 0) {
      return false;
    }
    return testFilterImpl(mNativeHandle, filter);
  }

  /**
   * Update data of draft
   */
  public boolean updateDraft(PhoneProtos.CmmPBXFaxInputProto inputProto) {
    // A null proto is rejected here because the next line serializes it.
    if (mNativeHandle == 0 || null == inputProto) {
      return false;
    }
    // The proto crosses to native code as its serialized bytes.
    return updateDraftImpl(mNativeHandle, inputProto.toByteArray());
    }

  /**
   * Native implementations; each takes the stored handle as its first argument.
   */
  private native long fromEntityImpl(long nativeHandle);
  private native String getCoverIDImpl(long nativeHandle);
  private native long getCreateTimeImpl(long nativeHandle);
  private native List<Long> getFileItemImpl(long nativeHandle);
  private native String getIDImpl(long nativeHandle);
  private native long getModifyTimeImpl(long nativeHandle);
  private native String getNoteImpl(long nativeHandle);
  private native List<String> getOriginFilesPathImpl(long nativeHandle);
  private native String getPreviewPathImpl(long nativeHandle);
  private native int getSendStatusImpl(long nativeHandle);
  private native long getStatusImpl(long nativeHandle);
  private native boolean isUploadedImpl(long nativeHandle);
  private native boolean isValidImpl(long nativeHandle);
  private native List<Long> toEntityImpl(long nativeHandle);
  private native boolean testFilterImpl(long nativeHandle, int filter);
  private native boolean updateDraftImpl(long nativeHandle, byte[] inputData);
}
