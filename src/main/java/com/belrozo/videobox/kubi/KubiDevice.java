/*
 * Holds one scanned Kubi robot (name, Bluetooth address, rssi) and carries it between processes as
 * a Parcelable; KubiService's proxy rebuilds it through CREATOR.
 */
package com.belrozo.videobox.kubi;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A Kubi robot found by a Bluetooth scan. Two devices are equal when they have the same
 * Bluetooth address, so a device from a new scan matches the one shown from the last scan.
 */
public class KubiDevice implements Parcelable {

    @Nullable
    private final String name;
    @NonNull
    private final String address;
    private final int rssi;

    public KubiDevice(@Nullable String name, @NonNull String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    protected KubiDevice(@NonNull Parcel in) {
        name = in.readString();
        String addr = in.readString();
        // A missing address is read as "", so the field stays non-null as annotated.
        address = addr == null ? "" : addr;
        rssi = in.readInt();
    }

    @Nullable
    public String getName() {
        return name;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KubiDevice)) {
            return false;
        }
        // Only the address is compared; name and rssi are ignored, so the same robot seen at rssi
        // -40 and then -70 is one device. instanceof lets subclasses match too.
        return address.equals(((KubiDevice) o).address);
    }

    @Override
    public int hashCode() {
        // Hashes the address alone, matching equals.
        return address.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writes name, address and rssi in the order the Parcel constructor reads them; changing
        // one side alone shifts every field.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(rssi);
    }

    public static final Creator<KubiDevice> CREATOR = new Creator<KubiDevice>() {
        @Override
        public KubiDevice createFromParcel(Parcel in) {
            return new KubiDevice(in);
        }

        @Override
        public KubiDevice[] newArray(int size) {
            return new KubiDevice[size];
        }
    };
}
