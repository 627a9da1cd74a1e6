/*
 * Holds one template's id, type and name, fixed at construction, plus a mutable select flag, and
 * travels between components as a Parcel. The parcel layout is id, type, name, then select as one
 * byte, and the Parcel constructor reads in exactly that order.
 */
package com.belrozo.videobox.ptapp;

import android.os.Parcel;
import android.os.Parcelable;

/** A meeting template offered when scheduling: id, type (0: none) and name, and whether it is picked. */
public class TemplateItem implements Parcelable {

    private final String templateId;
    private final int templateType;
    private final String templateName;
    /**
     * Only mutable field: false for a newly built item, kept across parceling.
     */
    private boolean select;

    public TemplateItem(String templateId, int templateType, String templateName) {
        this.templateId = templateId;
        this.templateType = templateType;
        this.templateName = templateName;
    }

    protected TemplateItem(Parcel in) {
        templateId = in.readString();
        templateType = in.readInt();
        templateName = in.readString();
        // Any nonzero byte reads as selected; writeToParcel writes 1 or 0.
        select = in.readByte() != 0;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getTemplateName() {
        return templateName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order; changing one side alone
        // misaligns every later read.
        dest.writeString(templateId);
        dest.writeInt(templateType);
        dest.writeString(templateName);
        dest.writeByte(select ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TemplateItem> CREATOR = new Creator<TemplateItem>() {
        @Override
        public TemplateItem createFromParcel(Parcel in) {
            return new TemplateItem(in);
        }

        @Override
        public TemplateItem[] newArray(int size) {
            return new TemplateItem[size];
        }
    };
}
