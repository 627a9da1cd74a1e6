/*
 * Carries the core meeting form values on top of TextScheduleOption and serializes them to Android
 * Parcels. These are the title, the selection the meeting is scheduled for, the agenda, the
 * password and two switches for waiting room and joining before the host. All six start as null or
 * false. writeToParcel, readFromParcel and the Parcel constructor each handle the superclass part
 * first and then the same six fields in the same order.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

public class ScheduleMeetingData extends TextScheduleOption {
    private String title = null;
    /**
     * Null until set; it travels as a nested Parcelable, so a null selection comes back as null.
     */
    private ScheduleSelectionItem scheduleFor = null;
    private String agenda = null;
    private String password = null;
    private boolean enableWaitingRoom = false;
    private boolean enableJoinBeforeHost = false;

    public ScheduleMeetingData() {
    }

    public ScheduleSelectionItem getScheduleFor() {
        return scheduleFor;
    }

    public String getPassword() {
        return password;
    }

    public String getAgenda() {
        return agenda;
    }

    public String getTitle() {
        return title;
    }


    public boolean isEnableWaitingRoom() {
        return enableWaitingRoom;
    }

    public boolean isEnableJoinBeforeHost() {
        return enableJoinBeforeHost;
    }

    public void setScheduleFor(ScheduleSelectionItem scheduleFor) {
        this.scheduleFor = scheduleFor;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnableWaitingRoom(boolean enableWaitingRoom) {
        this.enableWaitingRoom = enableWaitingRoom;
    }

    public void setEnableJoinBeforeHost(boolean enableJoinBeforeHost) {
        this.enableJoinBeforeHost = enableJoinBeforeHost;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeParcelable(this.scheduleFor, flags);
        dest.writeString(this.agenda);
        dest.writeString(this.password);
        // Each boolean takes one byte, 1 for true and 0 for false; the read side treats any
        // nonzero byte as true.
        dest.writeByte(this.enableWaitingRoom ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableJoinBeforeHost ? (byte) 1 : (byte) 0);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.title = source.readString();
        // The item's class loader is passed so the Parcel can locate that class when rebuilding
        // the nested object.
        this.scheduleFor = source.readParcelable(ScheduleSelectionItem.class.getClassLoader());
        this.agenda = source.readString();
        this.password = source.readString();
        this.enableWaitingRoom = source.readByte() != 0;
        this.enableJoinBeforeHost = source.readByte() != 0;
    }

    /**
     * Used by CREATOR to build a new object; it performs the same reads in the same order as
     * readFromParcel, so both must change together with writeToParcel.
     */
    protected ScheduleMeetingData(Parcel in) {
        super(in);
        this.title = in.readString();
        this.scheduleFor = in.readParcelable(ScheduleSelectionItem.class.getClassLoader());
        this.agenda = in.readString();
        this.password = in.readString();
        this.enableWaitingRoom = in.readByte() != 0;
        this.enableJoinBeforeHost = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleMeetingData> CREATOR = new Creator<ScheduleMeetingData>() {
        @Override
        public ScheduleMeetingData createFromParcel(Parcel source) {
            return new ScheduleMeetingData(source);
        }

        @Override
        public ScheduleMeetingData[] newArray(int size) {
            return new ScheduleMeetingData[size];
        }
    };
}
