/*
 * Wraps a native fax file handle and forwards each query to a native method, passing the handle
 * explicitly. A handle of 0 means there is no native object, so every getter then returns 0, null
 * or false without calling native code.
 */
package us.zoom.zphone.zpbx.efax;

public class PBXFaxFileItem {

  /**
   * Set once in the constructor and never changed, so a 0 handle stays invalid for the whole life
   * of the wrapper.
   */
  private final long mNativeHandle;

  public PBXFaxFileItem(long nativeHandle) {
    mNativeHandle = nativeHandle;
  }

  /***
   * file size
   */
  public long getFileSize() {
    if (mNativeHandle == 0) {
      return 0;
    }
    return getFileSizeImpl(mNativeHandle);
  }

  /**
   * file ID
   */
  public String getId() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getIDImpl(mNativeHandle);
  }

  /**
   * file name
   */
  public String getLocalFileName() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getLocalFileNameImpl(mNativeHandle);
  }

  /**
   * path where store the downloaded file
   */
  public String getLocalFilePath() {
    if (mNativeHandle == 0) {
      return null;
    }
    return getLocalFilePathImpl(mNativeHandle);
  }

  /**
   * has completed download
   */
  public boolean isFileDownloaded() {
    if (mNativeHandle == 0) {
      return false;
    }
    return isFileDownloadedImpl(mNativeHandle);
  }

  /**
   * is the file being downloaded
   */
  public boolean isFileDownloading() {
    if (mNativeHandle == 0) {
      return false;
    }
    return isFileDownloadingImpl(mNativeHandle);
  }


  /**
   * The native side receives the stored handle as an argument instead of reading the field itself.
   */
  private native long getFileSizeImpl(long nativeHandle);
  private native String getIDImpl(long nativeHandle);
  private native String getLocalFileNameImpl(long nativeHandle);
  private native String getLocalFilePathImpl(long nativeHandle);
  private native boolean isFileDownloadedImpl(long nativeHandle);
  private native boolean isFileDownloadingImpl(long nativeHandle);
}
