package us.zoom.plist.newplist.item;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.plist.newplist.comparetor.CompareKey;

/**
 * Shared identity fields for participant list rows. A null user leaves every field at its default,
 * so pronouns is "" and the other strings are null.
 */
public abstract class BaseUserItem {
    private String userKey;
    private String screenName;
    public String pronouns = "";
    private CompareKey comparator = new CompareKey();
    private long nodeId;
    private String guid;
    private boolean checked = false;

    public BaseUserItem(CmmUser user) {
        if (user == null) {
            return;
        }
        screenName = user.getScreenName();
        nodeId = user.getNodeId();
        // The user key is the conference user id followed by the device id. isSameUser and
        // ContactItem.equals rely on this same concatenation.
        userKey = user.getConfUserID() + user.getUserDeviceId();
        pronouns = user.getPronouns();
        guid = user.getUserGUID();
    }

    public CompareKey getComparator() {
        return comparator;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setPronouns(String pronouns) {
        this.pronouns = pronouns;
    }

    public String getUserKey() {
        return StringUtils.safeString(userKey);
    }

    public String getGuid() {
        return guid;
    }

    public String getPronouns() {
        return pronouns;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getScreenName() {
        return StringUtils.safeString(screenName);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * Subclasses override this to drive their own flags. In that case this field is not written.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * An empty key never matches, even when the stored key is also empty.
     */
    public boolean isSameUser(CmmUser is) {
        String key = is.getConfUserID() + is.getUserDeviceId();
        if (StringUtils.isEmptyOrNull(key)) {
            return false;
        } else {
            return key.equals(getUserKey());
        }
    }
}
