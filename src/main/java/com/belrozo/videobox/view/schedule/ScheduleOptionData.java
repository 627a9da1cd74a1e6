/*
 * Base state shared by the schedule options: visibility and enablement, a description string and
 * its panel flags, an option type, control-by and meeting flags, and the user id and meeting item
 * the option belongs to. The subclasses here extend the Parcelable format by calling super first
 * when writing and when reading, so these 17 values lead the stream. Three methods are empty hooks
 * that subclasses may override to store values this class does not keep.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.view.ScheduledMeetingItem;

public abstract class ScheduleOptionData implements Parcelable {
    private boolean optionVisible;
    private boolean optionVisibleIfAdvanceOpen;
    private String userId;

    /**
     * Protected so subclasses can derive them; CheckBoxScheduleOption sets desPanelVisible from
     * hasDes and its checked state.
     */
    protected boolean desPanelVisible = false;
    protected boolean hasDes = false;
    private String desStr;

    /**
     * A fresh option is enabled but not visible, since optionVisible starts false.
     */
    private boolean enabled = true;

    /**
     * Carried through the Parcel as an int; this class gives no meaning to particular values.
     */
    private int optionType;

    private boolean controlByAdvance = false;
    private boolean checkPmiSettingChangeByUi = false;
    private boolean controlByE2e = false;
    /**
     * Not part of the Parcel format, so it is false on any option rebuilt from a Parcel.
     */
    private boolean controlByPmiFlag = false;
    private boolean controlByPmi = false;
    /**
     * Defaults to true, unlike the other control-by flags.
     */
    private boolean controlByF2f = true;
    private boolean usePmi = false;
    private boolean e2eMeeting = false;

    private boolean advanceShow = false;
    private boolean editMeeting = false;

    /**
     * Not parcelled, so an option rebuilt from a Parcel has this null until
     * setScheduledMeetingItem is called.
     */
    private ScheduledMeetingItem scheduledMeetingItem;

    public ScheduleOptionData() {
    }

    public boolean isEditMeeting() {
        return editMeeting;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasDes() {
        return hasDes;
    }

    public boolean isOptionVisible() {
        return optionVisible;
    }

    public boolean isOptionVisibleIfAdvanceOpen() {
        return optionVisibleIfAdvanceOpen;
    }

    public boolean isUsePmi() {
        return usePmi;
    }

    /**
     * Stores the reference only; it is neither parcelled nor printed by toString.
     */
    public void setScheduledMeetingItem(ScheduledMeetingItem scheduledMeetingItem) {
        this.scheduledMeetingItem = scheduledMeetingItem;
    }

    public void setDesStr(String desStr) {
        this.desStr = desStr;
    }

    public void setCheckPmiSettingChangeByUi(boolean checkPmiSettingChangeByUi) {
        this.checkPmiSettingChangeByUi = checkPmiSettingChangeByUi;
    }

    public void setControlByAdvance(boolean controlByAdvance) {
        this.controlByAdvance = controlByAdvance;
    }

    public void setControlByE2e(boolean controlByE2e) {
        this.controlByE2e = controlByE2e;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setControlByF2f(boolean controlByF2f) {
        this.controlByF2f = controlByF2f;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAdvanceShow() {
        return advanceShow;
    }

    public void setControlByPmi(boolean controlByPmi) {
        this.controlByPmi = controlByPmi;
    }

    public boolean isCheckPmiSettingChangeByUi() {
        return checkPmiSettingChangeByUi;
    }

    public void setControlByPmiFlag(boolean controlByPmiFlag) {
        this.controlByPmiFlag = controlByPmiFlag;
    }

    /**
     * Sets the flag directly; a later setChkChecked on a checkbox option replaces it with hasDes
     * && checked.
     */
    public void setDesPanelVisible(boolean desPanelVisible) {
        this.desPanelVisible = desPanelVisible;
    }

    public void setE2eMeeting(boolean e2eMeeting) {
        this.e2eMeeting = e2eMeeting;
    }

    public void setEditMeeting(boolean editMeeting) {
        this.editMeeting = editMeeting;
    }

    /**
     * Only stores the flag; it does not update desPanelVisible.
     */
    public void setHasDes(boolean hasDes) {
        this.hasDes = hasDes;
    }

    public boolean isControlByAdvance() {
        return controlByAdvance;
    }

    public void setOptionVisible(boolean optionVisible) {
        this.optionVisible = optionVisible;
    }

    public void setOptionVisibleIfAdvanceOpen(boolean optionVisibleIfAdvanceOpen) {
        this.optionVisibleIfAdvanceOpen = optionVisibleIfAdvanceOpen;
    }

    @Override
    public String toString() {
        // Prints every parcelled field, but not controlByPmiFlag or the meeting item.
        return "ZmBaseScheduleOptionData{"
                + "isOptionVisible=" + optionVisible
                + ", userId='" + userId + '\''
                + ", isDesPanelVisible=" + desPanelVisible
                + ", hasDes=" + hasDes
                + ", desStr='" + desStr + '\''
                + ", isEnabled=" + enabled
                + ", mOptionType=" + optionType
                + ", isControlByAdvance=" + controlByAdvance
                + ", checkPmiSettingChangeByUi=" + checkPmiSettingChangeByUi
                + ", isControlByE2e=" + controlByE2e
                + ", isControlByPMI=" + controlByPmi
                + ", isUsePmi=" + usePmi
                + ", isE2EEMeeting=" + e2eMeeting
                + ", isAdvanceShow=" + advanceShow
                + ", isEditMeeting=" + editMeeting
                + ", isOptionVisibleIfAdvanceOpen=" + optionVisibleIfAdvanceOpen
                + ", isControlByF2f=" + controlByF2f
                + '}';
    }

    public boolean isControlByE2e() {
        return controlByE2e;
    }

    public boolean isControlByF2f() {
        return controlByF2f;
    }

    public boolean isControlByPmi() {
        return controlByPmi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 17 values: booleans as one byte each (1 or 0), userId and desStr as strings that
        // may be null, and optionType as an int. readFromParcel and the Parcel constructor must
        // read them in this same order, and subclasses write their own fields only after this
        // method returns.
        dest.writeByte(optionVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(optionVisibleIfAdvanceOpen ? (byte) 1 : (byte) 0);
        dest.writeString(userId);
        dest.writeByte(desPanelVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(hasDes ? (byte) 1 : (byte) 0);
        dest.writeString(desStr);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(optionType);
        dest.writeByte(controlByAdvance ? (byte) 1 : (byte) 0);
        dest.writeByte(checkPmiSettingChangeByUi ? (byte) 1 : (byte) 0);
        dest.writeByte(controlByE2e ? (byte) 1 : (byte) 0);
        dest.writeByte(controlByPmi ? (byte) 1 : (byte) 0);
        dest.writeByte(usePmi ? (byte) 1 : (byte) 0);
        dest.writeByte(e2eMeeting ? (byte) 1 : (byte) 0);
        dest.writeByte(advanceShow ? (byte) 1 : (byte) 0);
        dest.writeByte(editMeeting ? (byte) 1 : (byte) 0);
        dest.writeByte(controlByF2f ? (byte) 1 : (byte) 0);
    }

    public boolean isControlByPmiFlag() {
        return controlByPmiFlag;
    }

    public boolean isDesPanelVisible() {
        return desPanelVisible;
    }

    public boolean isE2eMeeting() {
        return e2eMeeting;
    }

    public String getDesStr() {
        return desStr;
    }

    /**
     * Empty here and it does not update desStr; setDesStr stores the text.
     */
    public void onDesStrChanged(String desStr){

    }

    public ScheduledMeetingItem getScheduledMeetingItem() {
        return scheduledMeetingItem;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * No-op in the base; only a subclass that overrides it, such as CheckBoxScheduleOption, keeps
     * the value.
     */
    public void setRepeated(boolean repeated) {

    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAdvanceShow(boolean advanceShow) {
        this.advanceShow = advanceShow;
    }

    /**
     * Same pattern: ignored unless a subclass overrides it.
     */
    public void setCmcChecked(boolean checked) {
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public void setUsePmi(boolean usePmi) {
        this.usePmi = usePmi;
    }

    public void readFromParcel(Parcel source) {
        // Refills an existing object in the write order; any nonzero byte reads as true. Subclass
        // overrides call this first so their own bytes are read from the right position.
        optionVisible = source.readByte() != 0;
        optionVisibleIfAdvanceOpen = source.readByte() != 0;
        userId = source.readString();
        desPanelVisible = source.readByte() != 0;
        hasDes = source.readByte() != 0;
        desStr = source.readString();
        enabled = source.readByte() != 0;
        optionType = source.readInt();
        controlByAdvance = source.readByte() != 0;
        checkPmiSettingChangeByUi = source.readByte() != 0;
        controlByE2e = source.readByte() != 0;
        controlByPmi = source.readByte() != 0;
        usePmi = source.readByte() != 0;
        e2eMeeting = source.readByte() != 0;
        advanceShow = source.readByte() != 0;
        editMeeting = source.readByte() != 0;
        controlByF2f = source.readByte() != 0;
    }

    protected ScheduleOptionData(Parcel in) {
        // Same read sequence as readFromParcel, reached from subclass Parcel constructors through
        // super(in); a format change must be made here, in readFromParcel and in writeToParcel.
        optionVisible = in.readByte() != 0;
        optionVisibleIfAdvanceOpen = in.readByte() != 0;
        userId = in.readString();
        desPanelVisible = in.readByte() != 0;
        hasDes = in.readByte() != 0;
        desStr = in.readString();
        enabled = in.readByte() != 0;
        optionType = in.readInt();
        controlByAdvance = in.readByte() != 0;
        checkPmiSettingChangeByUi = in.readByte() != 0;
        controlByE2e = in.readByte() != 0;
        controlByPmi = in.readByte() != 0;
        usePmi = in.readByte() != 0;
        e2eMeeting = in.readByte() != 0;
        advanceShow = in.readByte() != 0;
        editMeeting = in.readByte() != 0;
        controlByF2f = in.readByte() != 0;
    }
}
