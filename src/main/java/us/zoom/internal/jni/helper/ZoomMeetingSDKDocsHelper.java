/*
 * Exposes native docs-sharing queries and settings to Java through one lazily created shared
 * instance. Each public method forwards straight to a native counterpart and returns its result
 * unchanged. No checks, copying or caching happen on the Java side, so all state lives in native
 * code. Outside callers can reach it only through getInstance, because the constructor is private.
 */
package us.zoom.internal.jni.helper;

import java.util.List;

import us.zoom.internal.jni.bean.CmmDocsCollaborationSource;

public class ZoomMeetingSDKDocsHelper {
    private static final String TAG = "ZoomMeetingSDKDocsHelper";

    /**
     * Volatile so that a thread which sees a non-null reference outside the lock also sees the
     * fully constructed object.
     */
    private static volatile ZoomMeetingSDKDocsHelper instance;

    private ZoomMeetingSDKDocsHelper() {
    }

    public static ZoomMeetingSDKDocsHelper getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ZoomMeetingSDKDocsHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKDocsHelper();
                }
            }
        }
        return instance;
    }

    private native boolean isSupportDocsImpl();

    public boolean isSupportDocs() {
        return isSupportDocsImpl();
    }

    private native boolean isOtherSharingDocsImpl();

    public boolean isOtherSharingDocs() {
        return isOtherSharingDocsImpl();
    }

    /**
     * Unlike every other native here, this one is declared public, so callers can reach the raw
     * reason code without going through getCannotShareReason.
     */
    public native int canStartShareDocImpl();

    /**
     * Returns the native code as is. Which value means sharing is allowed is decided in native
     * code, not here.
     */
    public int getCannotShareReason() {
        return canStartShareDocImpl();
    }

    private native String getDocsShareUrlImpl();

    private native String getDocsHomeUrlImpl();

    public String getDocsHomeUrl() {
        return getDocsHomeUrlImpl();
    }

    private native long[] getViewableDocsSenderUserIDListImpl();

    public long[] getViewableDocsSharingUserList() {
        return getViewableDocsSenderUserIDListImpl();
    }

    private native List<CmmDocsCollaborationSource> getAllDocsCollaborationSourceImpl();

    public List<CmmDocsCollaborationSource> getAllDocsCollaborationSource() {
        return getAllDocsCollaborationSourceImpl();
    }

    private native List<CmmDocsCollaborationSource> getCollaborationSourcesByUserIDImpl(long userID);

    /**
     * The user ID is passed through unchanged, and the list comes back exactly as native code
     * builds it.
     */
    public List<CmmDocsCollaborationSource> getDocsSourceList(long userID) {
        return getCollaborationSourcesByUserIDImpl(userID);
    }

    private native CmmDocsCollaborationSource getDocsCollaborationSourceImpl(long id);

    public CmmDocsCollaborationSource getDocsSource(long id) {
        return getDocsCollaborationSourceImpl(id);
    }

    private native boolean isDocsSharingPresenterImpl();

    public boolean isSharingDocsOut() {
        return isDocsSharingPresenterImpl();
    }

    private native boolean getDocsCreateOptionImpl(int[] In_Out_CmmDocsCreateOption);

    /**
     * The caller's array is handed to native code by reference, so any value native code stores in
     * it is visible to the caller after return. No length or null check is made here.
     */
    public boolean getDocsCreateOption(int[] In_Out_CmmDocsCreateOption) {
        return getDocsCreateOptionImpl(In_Out_CmmDocsCreateOption);
    }

    private native int setDocsCreateOptionImpl(int in_CmmDocsCreateOption);

    /**
     * The int result is returned exactly as native code gives it.
     */
    public int setDocsCreateOption(int in_CmmDocsCreateOption) {
        return setDocsCreateOptionImpl(in_CmmDocsCreateOption);
    }

    private native int getDocsShareOptionImpl();

    public int getDocsShareOption() {
        return getDocsShareOptionImpl();
    }

    private native int setDocsShareOptionImpl(int option);

    /**
     * Returns the native status code unchanged. It is not mapped to an SDK error type here.
     */
    public int setDocsShareOption(int option) {
        return setDocsShareOptionImpl(option);
    }

    private native boolean canSetDocsOptionImpl();

    public boolean canSetDocsOption() {
        return canSetDocsOptionImpl();
    }
}
