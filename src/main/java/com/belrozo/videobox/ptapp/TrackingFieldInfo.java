/*
 * Carries a tracking field's name, its allowed values and the meeting's chosen value as three
 * immutable strings, and moves them through a Parcel in the order name, values, chosen value. The
 * Parcel constructor must read in the same order that writeToParcel writes.
 */
package com.belrozo.videobox.ptapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A meeting's tracking field: its name, its allowed values ("^^^"-separated) and the value picked
 * for the meeting.
 */
public class TrackingFieldInfo implements Parcelable {

    private final String trackingField;
    /**
     * Allowed values stay one raw string; nothing here splits it on the "^^^" separator, so
     * callers do that themselves.
     */
    private final String trackingValue;
    private final String trackingMtValue;

    public TrackingFieldInfo(String trackingField, String trackingValue, String trackingMtValue) {
        this.trackingField = trackingField;
        this.trackingValue = trackingValue;
        this.trackingMtValue = trackingMtValue;
    }

    protected TrackingFieldInfo(Parcel in) {
        trackingField = in.readString();
        trackingValue = in.readString();
        trackingMtValue = in.readString();
    }

    public String getTrackingField() {
        return trackingField;
    }

    public String getTrackingValue() {
        return trackingValue;
    }

    public String getTrackingMtValue() {
        return trackingMtValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor; any of the three may be null, since Parcel's
        // writeString and readString carry null through.
        dest.writeString(trackingField);
        dest.writeString(trackingValue);
        dest.writeString(trackingMtValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackingFieldInfo> CREATOR = new Creator<TrackingFieldInfo>() {
        @Override
        public TrackingFieldInfo createFromParcel(Parcel in) {
            return new TrackingFieldInfo(in);
        }

        @Override
        public TrackingFieldInfo[] newArray(int size) {
            return new TrackingFieldInfo[size];
        }
    };
}
