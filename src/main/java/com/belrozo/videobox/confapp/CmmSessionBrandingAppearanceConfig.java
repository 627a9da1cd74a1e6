package com.belrozo.videobox.confapp;

/**
 * A change of a participant's session branding (name tag) that is handed to the native conference, which
 * reads its fields; validFields tells which of them are set.
 */
public class CmmSessionBrandingAppearanceConfig {
    private String userGuid;
    private int validFields;
    private String nametagId;
    private String name;
    private String desc;
    private String pronouns;

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public void setValidFields(int validFields) {
        this.validFields = validFields;
    }

    public void setNametagId(String nametagId) {
        this.nametagId = nametagId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPronouns(String pronouns) {
        this.pronouns = pronouns;
    }
}
