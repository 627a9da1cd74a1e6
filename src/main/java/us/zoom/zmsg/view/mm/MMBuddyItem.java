/*
 * Display and selection state of one buddy row. The three-argument constructor fills the identity
 * fields from the native buddy when one is given and otherwise from the meta info, keeping the
 * meta info as localContact in both cases. The item id starts out as the JID. Setters let lists
 * change the id, name, sort key and check states afterwards.
 */
package us.zoom.zmsg.view.mm;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/** A buddy row in member and contact lists, filled from the native buddy and/or its meta info. */
public class MMBuddyItem {
    private String itemId;
    private String buddyJid;
    private String screenName;
    private String email;
    private String sortKey;
    private boolean robot;
    private boolean auditRobot;
    private boolean disable;
    private boolean checked;
    private boolean mySelf;
    private boolean deactivated;
    private boolean needToShowAddExternalUserLayout;
    private ZmBuddyMetaInfo localContact;
    private String avatar;

    public MMBuddyItem(ZoomBuddy buddy) {
        // The messenger instance is passed as null; the three-argument constructor never reads it.
        this(null, buddy, null);
    }

    public MMBuddyItem(ZmBuddyMetaInfo metaInfo) {
        this(null, null, metaInfo);
    }

    public MMBuddyItem(MessengerInstance inst, ZoomBuddy buddy, ZmBuddyMetaInfo metaInfo) {
        localContact = metaInfo;
        // The buddy wins over metaInfo: when both are given, name, email and avatar come from the
        // buddy. auditRobot can only become true on this branch, because the metaInfo branch never
        // sets it.
        if (buddy != null) {
            buddyJid = buddy.getJid();
            screenName = buddy.getScreenName();
            email = buddy.getEmail();
            robot = buddy.isRobot();
            auditRobot = buddy.isAuditRobot();
            avatar = buddy.getLocalPicturePath();
        } else if (metaInfo != null) {
            buddyJid = metaInfo.getJid();
            screenName = metaInfo.getScreenName();
            email = metaInfo.getAccountEmail();
            robot = metaInfo.getIsRobot();
            avatar = metaInfo.getAvatarLocalPath();
        }
        // The id is copied once here. With neither source, buddyJid and itemId both stay null, and
        // a later setBuddyJid does not change itemId.
        itemId = buddyJid;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /** The "anyone" row of the member search: it stands under the fixed anyone JID the search page selects. */
    public boolean isAnyone() {
        // The literal is the receiver of equals, so a null JID gives false instead of throwing.
        return "search_member_selected_type_anyone_jid".equals(buddyJid);
    }

    public String getBuddyJid() {
        return buddyJid;
    }

    public void setBuddyJid(String buddyJid) {
        this.buddyJid = buddyJid;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getEmail() {
        return email;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean isRobot() {
        return robot;
    }

    public boolean isAuditRobot() {
        return auditRobot;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIsMySelf(boolean mySelf) {
        this.mySelf = mySelf;
    }

    /** The local path of the buddy's picture. */
    public String getAvatar() {
        return avatar;
    }

    public ZmBuddyMetaInfo getLocalContact() {
        return localContact;
    }

    public boolean isDeactivated() {
        return deactivated;
    }

    public boolean isNeedToShowAddExternalUserLayout() {
        return needToShowAddExternalUserLayout;
    }

    public void setNeedToShowAddExternalUserLayout(boolean needToShowAddExternalUserLayout) {
        this.needToShowAddExternalUserLayout = needToShowAddExternalUserLayout;
    }

    public String getSortKey() {
        return sortKey;
    }
}
