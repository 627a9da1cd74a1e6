/*
 * Holds a host's id, first and last name, email, region and a long timestamp, and passes them
 * between Android components as a Parcelable. The fields have getters but no setters; only the two
 * constructors and readFromParcel assign them.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleHost implements Parcelable {
    private String id;
    private String firstName;
    private String lastName;
    private String email;
    private String region;
    private long timestamp;

    /**
     * The parameter order is not the field order: timestamp comes third, between first name and
     * last name. Since most arguments are Strings, swapping positions compiles without error and
     * silently misfiles values.
     */
    public ScheduleHost(String id, String firstName, long timestamp, String lastName, String email, String region) {
        this.id = id;
        this.firstName = firstName;
        this.email = email;
        this.lastName = lastName;
        this.region = region;
        this.timestamp = timestamp;
    }

    public String getRegion() {
        return region;
    }

    public String getLastName() {
        return lastName;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Reads id, region, last name, email, first name, then timestamp, matching writeToParcel
     * exactly. Changing the order on only one side would shift the Strings into the wrong fields.
     */
    protected ScheduleHost(Parcel in) {
        this.id = in.readString();
        this.region = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.firstName = in.readString();
        this.timestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.region);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeLong(this.timestamp);
    }

    /**
     * Refills this instance in the same order as the Parcel constructor; use it only on Parcel
     * data written by writeToParcel above.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.region = source.readString();
        this.lastName = source.readString();
        this.email = source.readString();
        this.firstName = source.readString();
        this.timestamp = source.readLong();
    }

    public static final Creator<ScheduleHost> CREATOR = new Creator<ScheduleHost>() {
        @Override
        public ScheduleHost createFromParcel(Parcel source) {
            return new ScheduleHost(source);
        }

        @Override
        public ScheduleHost[] newArray(int size) {
            return new ScheduleHost[size];
        }
    };
}
