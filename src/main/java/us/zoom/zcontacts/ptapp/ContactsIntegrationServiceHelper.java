/*
 * Fronts the native cloud-contacts service through a handle. Queries come back as protobuf bytes
 * that are parsed here, and requests are serialized to bytes before they go to native code. Each
 * public method checks the handle first, and a null or unparsable native reply becomes null, so
 * the return value alone does not show which of the two happened.
 */
package us.zoom.zcontacts.ptapp;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * Java front for the native cloud-contacts integration service; with a zero handle every method returns a
 * neutral value. Requests are answered through ContactsIntegrationServiceHelperUI.
 */
public class ContactsIntegrationServiceHelper {
    /**
     * 0 means there is no native service; each method checks it before any native call.
     */
    private final long mNativeHandle;

    public ContactsIntegrationServiceHelper(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public IMProtos.CmmIntegrationContactFeed getContactFeed(String contactId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getContactFeedImpl(mNativeHandle, contactId);
        if (data == null) return null;
        // Catching Exception turns any parse failure into null, the same result as no data.
        try { return IMProtos.CmmIntegrationContactFeed.parseFrom(data); } catch (Exception e) { return null; }
    }

    /** The contacts with this phone number. */
    public IMProtos.CmmIntegrationContactFeedList getContactFeeds(String phoneNumber) {
        if (mNativeHandle == 0) return null;
        // Phone lookup, search and cloud search share parseFeedList, so all three fail the same
        // way.
        return parseFeedList(getContactFeedsImpl(mNativeHandle, phoneNumber));
    }

    public IMProtos.CmmIntegrationContactFeedList searchContacts(String keyword) {
        if (mNativeHandle == 0) return null;
        return parseFeedList(searchContactsImpl(mNativeHandle, keyword));
    }

    public IMProtos.CmmIntegrationContactFeedList searchCloudContacts(String keyword) {
        if (mNativeHandle == 0) return null;
        return parseFeedList(searchCloudContactsImpl(mNativeHandle, keyword));
    }

    public void requestCloudContacts(int cloudContactType) {
        if (mNativeHandle == 0) return;
        requestCloudContactsImpl(mNativeHandle, cloudContactType);
    }

    public List<IMProtos.CmmIntegrationContactFolder> getFolderList() {
        if (mNativeHandle == 0) return null;
        byte[][] items = getFolderListImpl(mNativeHandle);
        if (items == null) return null;
        List<IMProtos.CmmIntegrationContactFolder> folders = new ArrayList<>();
        for (byte[] item : items) {
            // One unparsable folder discards the whole list rather than returning part of it; an
            // empty array from native code gives an empty, non-null list.
            try { folders.add(IMProtos.CmmIntegrationContactFolder.parseFrom(item)); } catch (Exception e) { return null; }
        }
        return folders;
    }

    public IMProtos.ContactFolderInfoList getFolderInfoList() {
        if (mNativeHandle == 0) return null;
        byte[] data = getFolderInfoListImpl(mNativeHandle);
        if (data == null) return null;
        try { return IMProtos.ContactFolderInfoList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /** Returns whether the request could not be sent; the result comes with onContactsCreated. */
    public boolean createContact(IMProtos.ContactRequestFeed request) {
        if (mNativeHandle == 0) return false;
        // A null request is sent as null bytes; the native side decides how to treat it.
        return createContactImpl(mNativeHandle, request == null ? null : request.toByteArray());
    }

    public void addToExistingContact(IMProtos.ContactRequestFeed request) {
        if (mNativeHandle == 0) return;
        addToExistingContactImpl(mNativeHandle, request == null ? null : request.toByteArray());
    }

    /** Requests the contacts of this folder again. */
    public boolean refreshContacts(String folderId) {
        if (mNativeHandle == 0) return false;
        // The native boolean is returned unchanged; a zero handle gives false.
        return refreshContactsImpl(mNativeHandle, folderId);
    }

    /** Requests all contacts of the connected cloud contact type. */
    public boolean retrieveAllContacts(int cloudContactType) {
        if (mNativeHandle == 0) return false;
        return retrieveAllContactsImpl(mNativeHandle, cloudContactType);
    }

    private native boolean refreshContactsImpl(long handle, String folderId);

    private native boolean retrieveAllContactsImpl(long handle, int cloudContactType);

    /**
     * Shared by the three list queries; null input and parse errors both give null.
     */
    private static IMProtos.CmmIntegrationContactFeedList parseFeedList(byte[] data) {
        if (data == null) return null;
        try { return IMProtos.CmmIntegrationContactFeedList.parseFrom(data); } catch (Exception e) { return null; }
    }

    private native byte[] getContactFeedImpl(long handle, String contactId);

    private native byte[] getContactFeedsImpl(long handle, String phoneNumber);

    private native byte[] searchContactsImpl(long handle, String keyword);

    private native byte[] searchCloudContactsImpl(long handle, String keyword);

    private native void requestCloudContactsImpl(long handle, int cloudContactType);

    private native byte[][] getFolderListImpl(long handle);

    private native byte[] getFolderInfoListImpl(long handle);

    private native boolean createContactImpl(long handle, byte[] request);

    private native void addToExistingContactImpl(long handle, byte[] request);
}
