/*
 * Keeps a Java copy of a contact group so it can outlive the native object and cross screens as a
 * Serializable. initWithZoomBuddyGroup copies identity, type, member counts and paging index from
 * a native group. fromCloudContactRootFolder builds a local row for the cloud contacts folder that
 * has no native group behind it. Counts, paging index and versions can then change through setters
 * without touching the native side.
 */
package us.zoom.zmsg.model;

import java.io.Serializable;

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import android.content.Context;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

/** A contact group (custom, system or channel group) as shown in the contact lists; passed between screens. */
public class MMZoomBuddyGroup implements Serializable {
    private String id;
    private String xmppGroupID;
    private String name;
    private int type;
    private boolean zoomRoomGroup;
    /**
     * buddyCount, totalMemberCount and fuzzyMemberCount are copied separately from the native
     * group; none is derived from another here.
     */
    private int buddyCount;
    private int totalMemberCount;
    private int fuzzyMemberCount;
    private int buddyGroupMemberCountMode;
    /**
     * Starts as the native group's next page index and is then changed only through
     * setNextPageIndex, independently of the native group.
     */
    private int nextPageIndex;
    /**
     * localVersion and targetVersion are not copied from the native group; they stay null until
     * their setters run.
     */
    private String localVersion;
    private String targetVersion;

    /** Copies the native group's fields; null when there is no group. */
    public static MMZoomBuddyGroup initWithZoomBuddyGroup(ZoomBuddyGroup group) {
        // A null group gives null, so callers must check the result before use.
        if (group == null) return null;
        MMZoomBuddyGroup ret = new MMZoomBuddyGroup();
        ret.id = group.getId();
        ret.xmppGroupID = group.getXmppGroupID();
        ret.name = group.getName();
        ret.type = group.getType();
        ret.zoomRoomGroup = group.isZoomRoomGroup();
        ret.buddyCount = group.getBuddyCount();
        ret.totalMemberCount = group.getTotalMemberCount();
        ret.fuzzyMemberCount = group.getFuzzyMemberCount();
        ret.buddyGroupMemberCountMode = group.getGroupMemberCountMode();
        ret.nextPageIndex = group.getNextPageIndex();
        return ret;
    }

    public String getId() {
        return id;
    }

    public String getXmppGroupID() {
        return xmppGroupID;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isZoomRoomGroup() {
        return zoomRoomGroup;
    }

    public int getBuddyCount() {
        return buddyCount;
    }

    public void setBuddyCount(int buddyCount) {
        this.buddyCount = buddyCount;
    }

    public void setTotalMemberCount(int totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }

    public void setFuzzyMemberCount(int fuzzyMemberCount) {
        this.fuzzyMemberCount = fuzzyMemberCount;
    }

    public void setBuddyGroupMemberCountMode(int buddyGroupMemberCountMode) {
        this.buddyGroupMemberCountMode = buddyGroupMemberCountMode;
    }

    public int getNextPageIndex() {
        return nextPageIndex;
    }

    public void setNextPageIndex(int nextPageIndex) {
        this.nextPageIndex = nextPageIndex;
    }

    public String getLocalVersion() {
        return localVersion;
    }

    public void setLocalVersion(String localVersion) {
        this.localVersion = localVersion;
    }

    public String getTargetVersion() {
        return targetVersion;
    }

    public void setTargetVersion(String targetVersion) {
        this.targetVersion = targetVersion;
    }

    /** The id of the cloud contacts root folder row (a local row, not a messenger group). */
    public static final String CLOUD_CONTACT_ROOT_FOLDER_ID = "cloud_contact_root_folder";

    /** The cloud contacts root folder as a group row of the contact list, named by the cloud contact label. */
    public static MMZoomBuddyGroup fromCloudContactRootFolder() {
        MMZoomBuddyGroup ret = new MMZoomBuddyGroup();
        // Both id and xmppGroupID hold the constant, so a comparison on either field recognizes
        // the folder row; type, counts and page index stay 0.
        ret.id = CLOUD_CONTACT_ROOT_FOLDER_ID;
        ret.xmppGroupID = CLOUD_CONTACT_ROOT_FOLDER_ID;
        Context context = ZmBaseApplication.getContext();
        // Without an application context the name is an empty string rather than null.
        ret.name = context == null ? "" : context.getString(R.string.zm_cloud_contact_label_cloud_836058);
        return ret;
    }
}
