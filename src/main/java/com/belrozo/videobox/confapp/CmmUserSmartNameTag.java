/*
 * Holds one smart name tag's settings as a plain value object: the constructor stores its eleven
 * arguments in private fields and the getters return them unchanged. No method in the class
 * changes a field after construction, so an instance keeps the values it was built with. toString
 * prints every field, which suits logging.
 */
package com.belrozo.videobox.confapp;

public class CmmUserSmartNameTag {
    private int mTagID;
    private String mDisplayName;
    private String mAvatarLocalPath;
    private long mOwnerNodeID;
    private boolean needToShow;
    private boolean mIsActive;
    private float mPositionX;
    private float mPositionY;
    private int mAlignment;
    private long mBindCompanionNodeID;
    private String mBindJID;
    /**
     * Arguments map one to one onto the fields in declaration order, with active stored in
     * mIsActive and position_x and position_y in mPositionX and mPositionY. Nothing is validated,
     * so null strings and any numeric values are kept exactly as passed.
     */
    public CmmUserSmartNameTag(int tagID, String displayName, String avatarLocalPath, long ownerNodeID, boolean needToShow,
                               boolean active, float position_x, float position_y, int alignment, long bindCompanionNodeID, String bindJID) {
        this.mTagID = tagID;
        this.mDisplayName = displayName;
        this.mAvatarLocalPath = avatarLocalPath;
        this.mOwnerNodeID = ownerNodeID;
        this.needToShow = needToShow;
        this.mIsActive = active;
        this.mPositionX = position_x;
        this.mPositionY = position_y;
        this.mAlignment = alignment;
        this.mBindCompanionNodeID = bindCompanionNodeID;
        this.mBindJID = bindJID;
    }
    public int getTagID() {
        return mTagID;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getAvatarLocalPath() {
        return mAvatarLocalPath;
    }

    public long getOwnerNodeID() {
        return mOwnerNodeID;
    }

    /**
     * Reads needToShow, the one field declared without the m prefix.
     */
    public boolean isNeedToShow() {
        return needToShow;
    }

    public boolean isActive() {
        return mIsActive;
    }
    public float getPositionX() {
        return mPositionX;
    }

    public float getPositionY() {
        return mPositionY;
    }

    public int getAlignment() {
        return mAlignment;
    }

    public long getBindCompanionNodeID() {
        return mBindCompanionNodeID;
    }

    public String getBindJID() {
        return mBindJID;
    }

    /**
     * String fields are wrapped in single quotes. A null string prints as the text null, because
     * string concatenation converts null that way.
     */
    @Override
    public String toString() {
        return "CmmUserSmartNameTag{" +
                "mTagID=" + mTagID +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mAvatarLocalPath='" + mAvatarLocalPath + '\'' +
                ", mOwnerNodeID=" + mOwnerNodeID +
                ", needToShow=" + needToShow +
                ", mIsActive=" + mIsActive +
                ", mPositionX=" + mPositionX +
                ", mPositionY=" + mPositionY +
                ", mAlignment=" + mAlignment +
                ", mBindCompanionNodeID=" + mBindCompanionNodeID +
                ", mBindJID='" + mBindJID + '\'' +
                '}';
    }
}
