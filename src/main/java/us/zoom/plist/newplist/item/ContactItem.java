package us.zoom.plist.newplist.item;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.libtools.utils.StringUtils;

/**
 * Contact row that adds the unique user id and small picture path. Both stay at defaults when the
 * user is null.
 */
public class ContactItem extends BaseUserItem {
    private long uniqueUserId;
    private String smallPicPath;

    public ContactItem(CmmUser user) {
        super(user);
        if (user == null) {
            return;
        }
        uniqueUserId = user.getUniqueUserID();
        smallPicPath = user.getSmallPicPath();
    }

    public String getSmallPicPath() {
        return smallPicPath;
    }

    public long getUniqueUserId() {
        return uniqueUserId;
    }

    /**
     * Equality is by user key only. An item with an empty key equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ContactItem)) {
            return false;
        }
        ContactItem other = (ContactItem) obj;
        return StringUtils.isEmptyOrNull(getUserKey()) ? false : getUserKey().equals(other.getUserKey());
    }

    @Override
    public int hashCode() {
        String key = getUserKey();
        return key == null ? 0 : key.hashCode();
    }
}
