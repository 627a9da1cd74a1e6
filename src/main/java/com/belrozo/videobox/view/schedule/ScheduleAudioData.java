/*
 * Bundles the audio settings for a schedule and moves them through Android Parcels after the
 * TextScheduleOption fields. It holds an audio option item, a protobuf dial-in country message, an
 * int selection type that starts at 2 and a list of dial-in country names. The protobuf message is
 * not Parcelable, so it travels as its serialized bytes, or as a null array when absent, and is
 * parsed back on read. The Parcel constructor and readFromParcel must read the fields in the exact
 * order writeToParcel writes them.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

import com.belrozo.videobox.confapp.meeting.AudioOptionParcelItem;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.core.helper.Logger2;

public class ScheduleAudioData extends TextScheduleOption {
    private static final String LOG_TAG = "ZmScheduleAudioData";
    private AudioOptionParcelItem audioOption;
    private MeetingInfoProtos.AvailableDialinCountry availableDialinCountry;

    /**
     * Default for an instance built with the no-argument constructor; a Parcel read overwrites it
     * with whatever was written.
     */
    private int audioSelectType = 2;
    private List<String> dialinCountryNames;


    public ScheduleAudioData() {
    }

    /**
     * Lazily creates an empty option, so callers of this getter always get an object even before
     * setAudioOption runs.
     */
    public AudioOptionParcelItem getAudioOption() {
        if (audioOption == null) {
            audioOption = new AudioOptionParcelItem();
        }
        return audioOption;
    }

    public MeetingInfoProtos.AvailableDialinCountry getAvailableDialinCountry() {
        return availableDialinCountry;
    }

    public int getAudioSelectType() {
        return audioSelectType;
    }

    /**
     * May return null: the field is only assigned by the setter or by a Parcel read.
     */
    public List<String> getDialinCountryNames() {
        return dialinCountryNames;
    }


    public void setAudioOption(AudioOptionParcelItem audioOption) {
        this.audioOption = audioOption;
    }

    public void setAudioSelectType(int audioSelectType) {
        this.audioSelectType = audioSelectType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.audioOption, flags);
        // A null country is written as a null byte array, which createByteArray returns as null on
        // the read side, so an absent country stays absent after a round trip.
        dest.writeByteArray(this.availableDialinCountry != null ? this.availableDialinCountry.toByteArray() : null);
        dest.writeInt(this.audioSelectType);
        dest.writeStringList(dialinCountryNames);
    }

    public void setAvailableDialinCountry(MeetingInfoProtos.AvailableDialinCountry country) {
        this.availableDialinCountry = country;
    }

    protected ScheduleAudioData(Parcel in) {
        super(in);
        this.audioOption = in.readParcelable(AudioOptionParcelItem.class.getClassLoader());
        // If parsing fails the exception is only logged and reading goes on with the next field,
        // since the whole byte array has already been consumed from the Parcel.
        final byte[] availableDialinCountryByteArray = in.createByteArray();
        if (availableDialinCountryByteArray != null) {
            try {
                this.availableDialinCountry = MeetingInfoProtos.AvailableDialinCountry.parseFrom(availableDialinCountryByteArray);
            } catch (InvalidProtocolBufferException e) {
                Logger2.log(LOG_TAG, "e = " + e);
            }
        }
        this.audioSelectType = in.readInt();
        this.dialinCountryNames = in.createStringArrayList();
    }

    public void setDialinCountryNames(List<String> countryNames) {
        this.dialinCountryNames = countryNames;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.audioOption = source.readParcelable(AudioOptionParcelItem.class.getClassLoader());
        final byte[] availableDialinCountryByteArray = source.createByteArray();
        if (availableDialinCountryByteArray != null) {
            try {
                this.availableDialinCountry = MeetingInfoProtos.AvailableDialinCountry.parseFrom(availableDialinCountryByteArray);
            } catch (InvalidProtocolBufferException e) {
                Logger2.log(LOG_TAG, "e = " + e);
            }
        } else {
            // This path refills an existing object, so a country left over from an earlier read
            // must be cleared explicitly when the Parcel carries none.
            this.availableDialinCountry = null;
        }
        this.audioSelectType = source.readInt();
        this.dialinCountryNames = source.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleAudioData> CREATOR = new Creator<ScheduleAudioData>() {
        @Override
        public ScheduleAudioData createFromParcel(Parcel source) {
            return new ScheduleAudioData(source);
        }

        @Override
        public ScheduleAudioData[] newArray(int size) {
            return new ScheduleAudioData[size];
        }
    };
}
