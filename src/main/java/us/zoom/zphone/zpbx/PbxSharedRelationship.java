/*
 * Carries one extension's shared-voicemail entry: id, name, level, a selection flag and play,
 * download, delete and share permissions. fromProto copies these from a
 * CmmSIPVoiceMailSharedRelationshipProto, getLabel turns level and name into display text, and
 * isSameAs compares two entries field by field.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class PbxSharedRelationship {

    private String extensionId;

    /**
     * Name of extension.
     */
    private String extensionName;

    /**
     * Read by getLabel, where -1 and 16 get fixed labels and any other value shows the name.
     */
    private int extensionLevel;

    /**
     * Whether extension ID be selected.
     */
    private boolean checked;

    private boolean allowPlay;

    private boolean allowDownload;

    private boolean allowDelete;

    private boolean allowShare;

    /**
     * Set only through setIndex; fromProto leaves it 0 and isSameAs does not compare it.
     */
    private int index;

    public String getExtensionName() {
        return extensionName;
    }

    public boolean isAllowDelete() {
        return allowDelete;
    }

    public void setAllowShare(boolean allowShare) {
        this.allowShare = allowShare;
    }

    public boolean isAllowDownload() {
        return allowDownload;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAllowPlay() {
        return allowPlay;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public void setExtensionName(String extensionName) {
        this.extensionName = extensionName;
    }

    public void setAllowDelete(boolean allowDelete) {
        this.allowDelete = allowDelete;
    }

    public void setExtensionLevel(int extensionLevel) {
        this.extensionLevel = extensionLevel;
    }

    public int getExtensionLevel() {
        return extensionLevel;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setAllowDownload(boolean allowDownload) {
        this.allowDownload = allowDownload;
    }

    public void setAllowPlay(boolean allowPlay) {
        this.allowPlay = allowPlay;
    }

    /**
     * Level 16 returns the recently-deleted string and ignores the name; any level other than -1
     * or 16 returns the name as stored, which is null if it was never set.
     */
    public String getLabel(Context context) {
        int level = getExtensionLevel();
        // -1 marks the user's own extension
        if (level == -1) {
            // The extension name is passed as the format argument of the own-extension string.
            return context.getResources().getString(R.string.zm_pbx_you_100064, getExtensionName());
        } else if (level == 16) {
            return context.getString(R.string.zm_pbx_call_history_filter_recently_deleted_364421);
        } else {
            return getExtensionName();
        }
    }

    public String getExtensionId() {
        return extensionId;
    }

    /**
     * Copies every field the class holds except index, which stays 0.
     */
    public static PbxSharedRelationship fromProto(PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto proto) {
        PbxSharedRelationship pbxSharedRelationship = new PbxSharedRelationship();
        pbxSharedRelationship.setExtensionId(proto.getExtensionId());
        pbxSharedRelationship.setExtensionName(proto.getExtensionName());
        pbxSharedRelationship.setExtensionLevel(proto.getExtensionLevel());
        pbxSharedRelationship.setChecked(proto.getChecked());
        pbxSharedRelationship.setAllowPlay(proto.getIsAllowPlay());
        pbxSharedRelationship.setAllowDownload(proto.getIsAllowDownload());
        pbxSharedRelationship.setAllowDelete(proto.getIsAllowDelete());
        pbxSharedRelationship.setAllowShare(proto.getIsAllowShare());

        return pbxSharedRelationship;
    }

    /**
     * Returns false on null or at the first differing field; names and ids go through
     * StringUtils.isSameString, level and booleans through ==. Two entries that differ only in
     * index count as the same.
     */
    public boolean isSameAs(PbxSharedRelationship other) {
        if (other == null)
            return false;
        if (!StringUtils.isSameString(this.extensionId, other.getExtensionId()))
            return false;
        if (!StringUtils.isSameString(this.extensionName, other.getExtensionName()))
            return false;
        if (this.extensionLevel != other.getExtensionLevel())
            return false;
        if (this.checked != other.isChecked())
            return false;
        if (this.allowPlay != other.isAllowPlay())
            return false;
        if (this.allowDownload != other.isAllowDownload())
            return false;
        if (this.allowDelete != other.isAllowDelete())
            return false;
        return this.allowShare == other.isAllowShare();
    }
}
