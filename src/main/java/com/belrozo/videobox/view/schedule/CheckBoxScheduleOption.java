/*
 * Holds the state of one checkbox-style schedule option on top of the base option data: whether it
 * is checked, several per-option flags, and a set of control-by switches that callers read through
 * the getters. Checking the box also recomputes the inherited desPanelVisible flag from hasDes.
 * The object travels as a Parcelable. The base class writes its fields first and this class
 * appends nine booleans, and the Parcel constructor and readFromParcel read them back in the same
 * order.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

public class CheckBoxScheduleOption extends ScheduleOptionData {
    private boolean chkChecked = false;    // isChecked
    private boolean authUserChecked = false;
    /**
     * Starts true, unlike the other flags here, so isDesControlByChk() returns true on a fresh
     * option until setDesControlByChk(false) is called.
     */
    private boolean desControlByChk = true;
    private boolean cmcChecked = false;
    private boolean repeated = false;
    private boolean controlByAltHost = false;
    private boolean controlByUserType = false;
    private boolean resetByTemplate = false;
    /**
     * This flag and the next two are neither written to nor read from the Parcel, so an option
     * rebuilt from a Parcel has all three false.
     */
    private boolean controlByAdvance2 = false;
    private boolean controlByE2e2 = false;
    private boolean controlByF2f2 = false;
    private boolean f2fChecked = false;

    public CheckBoxScheduleOption() {
    }

    public boolean isChkChecked() {
        return chkChecked;
    }

    public boolean isAuthUserChecked() {
        return authUserChecked;
    }

    public boolean isCmcChecked() {
        return cmcChecked;
    }

    /**
     * Same value as isChkChecked; both read chkChecked.
     */
    public boolean isChecked() {
        return this.chkChecked;
    }

    public boolean isControlByAltHost() {
        return controlByAltHost;
    }

    public boolean isControlByUserType() {
        return controlByUserType;
    }

    public boolean isDesControlByChk() {
        return desControlByChk;
    }

    public boolean isF2fChecked() {
        return f2fChecked;
    }

    public boolean isControlByF2f2() {
        return controlByF2f2;
    }

    public boolean isRepeated() {
        return repeated;
    }

    public boolean isResetByTemplate() {
        return resetByTemplate;
    }

    public boolean isControlByAdvance2() {
        return controlByAdvance2;
    }

    public boolean isControlByE2e2() {
        return controlByE2e2;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Reads the nine flags in exactly the order writeToParcel writes them, after the base
        // class has read its own fields; a mismatch would shift every later byte. desPanelVisible
        // is not recomputed here and keeps the value the base class read.
        chkChecked = source.readByte() != 0;
        authUserChecked = source.readByte() != 0;
        desControlByChk = source.readByte() != 0;
        cmcChecked = source.readByte() != 0;
        repeated = source.readByte() != 0;
        controlByAltHost = source.readByte() != 0;
        controlByUserType = source.readByte() != 0;
        resetByTemplate = source.readByte() != 0;
        f2fChecked = source.readByte() != 0;
    }

    @Override
    public void setCmcChecked(boolean checked) {
        this.cmcChecked = checked;
    }

    @Override
    public void setRepeated(boolean repeated) {
        this.repeated = repeated;
    }

    public void setAuthUserChecked(boolean authUserChecked) {
        this.authUserChecked = authUserChecked;
    }

    /**
     * Each change recomputes the description panel flag; with hasDes true, checking gives
     * desPanelVisible true and unchecking gives false.
     */
    public void setChkChecked(boolean checked) {
        this.chkChecked = checked;
        updateDesVisible();
    }

    private void updateDesVisible() {
        // With hasDes false this stays false whatever chkChecked is. setHasDes does not call this
        // method, so hasDes must be set before setChkChecked for the result to reflect it.
        desPanelVisible = hasDes && chkChecked;
    }

    public void setControlByAdvance2(boolean controlByAdvance2) {
        this.controlByAdvance2 = controlByAdvance2;
    }

    public void setControlByE2e2(boolean controlByE2e2) {
        this.controlByE2e2 = controlByE2e2;
    }

    @Override
    public String toString() {
        return "ZmBaseScheduleCheckBoxOptionData{"
                + "isChkChecked=" + chkChecked
                + ", isAuthUserChecked=" + authUserChecked
                + ", isDesControlByChk=" + desControlByChk
                + ", isCMCChecked=" + cmcChecked
                + ", isRepeated=" + repeated
                + ", isControlByAltHost=" + controlByAltHost
                + ", isControlByUserType=" + controlByUserType
                + ", isResetByTemplate=" + resetByTemplate
                + ", isF2fChecked=" + f2fChecked
                + '}';
    }

    public void setControlByAltHost(boolean controlByAltHost) {
        this.controlByAltHost = controlByAltHost;
    }

    public void setControlByUserType(boolean controlByUserType) {
        this.controlByUserType = controlByUserType;
    }

    public void setDesControlByChk(boolean desControlByChk) {
        this.desControlByChk = desControlByChk;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then one byte per flag (1 for true, 0 for false); this order is
        // the format both readers follow.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.chkChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.authUserChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.desControlByChk ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cmcChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.repeated ? (byte) 1 : (byte) 0);
        dest.writeByte(this.controlByAltHost ? (byte) 1 : (byte) 0);
        dest.writeByte(this.controlByUserType ? (byte) 1 : (byte) 0);
        dest.writeByte(this.resetByTemplate ? (byte) 1 : (byte) 0);
        dest.writeByte(f2fChecked ? (byte) 1 : (byte) 0);
    }

    public void setF2fChecked(boolean f2fChecked) {
        this.f2fChecked = f2fChecked;
    }

    public void setControlByF2f2(boolean controlByF2f2) {
        this.controlByF2f2 = controlByF2f2;
    }

    public void setResetByTemplate(boolean resetByTemplate) {
        this.resetByTemplate = resetByTemplate;
    }

    protected CheckBoxScheduleOption(Parcel in) {
        // super(in) must run first so the stream is positioned at this class's bytes.
        super(in);
        this.chkChecked = in.readByte() != 0;
        this.authUserChecked = in.readByte() != 0;
        this.desControlByChk = in.readByte() != 0;
        this.cmcChecked = in.readByte() != 0;
        this.repeated = in.readByte() != 0;
        this.controlByAltHost = in.readByte() != 0;
        this.controlByUserType = in.readByte() != 0;
        this.resetByTemplate = in.readByte() != 0;
        f2fChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to rebuild options from a Parcel; createFromParcel uses
     * the protected Parcel constructor.
     */
    public static final Creator<CheckBoxScheduleOption> CREATOR = new Creator<CheckBoxScheduleOption>() {
        @Override
        public CheckBoxScheduleOption createFromParcel(Parcel in) {
            return new CheckBoxScheduleOption(in);
        }

        @Override
        public CheckBoxScheduleOption[] newArray(int size) {
            return new CheckBoxScheduleOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
