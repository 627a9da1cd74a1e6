/*
 * Holds a phone number with an optional prefix label, a contact name and an integer kind, and
 * passes them between Android components as a Parcelable. The constructor drops the prefix when
 * the prefix itself parses as a phone number. getDisplayText then either formats the number alone
 * or puts the prefix before it, and caches the result. writeToParcel and the Parcel constructor
 * must keep the same field order: kind, contact name, number, prefix, then cached text.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class CallNumberInfo implements Parcelable {
    private String contactName;
    private String number;
    private String prefix;
    private int kind;
    private String cachedDisplayText;


    /**
     * Defaults to no contact name and kind 2.
     */
    public CallNumberInfo(String number, String prefix) {
        this(null, number, prefix, 2);
    }

    public CallNumberInfo(String number, String prefix, int kind) {
        this(null, number, prefix, kind);
    }

    public CallNumberInfo(String contactName, String number, String prefix, int kind) {
        this.contactName = contactName;
        this.number = number;
        this.kind = kind;
        // The prefix is kept only when it is not itself a phone number.
        if (PhoneNumberUtils.isGlobalPhoneNumber(prefix) || PbxUtils.isPhoneNumber(prefix, CmmSIPCallManager.getInstance().getCountryCode() + "", "")) {
            // Returning here leaves prefix null, so getDisplayText shows only the formatted
            // number.
            return;
        }
        this.prefix = prefix;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other mixes up the fields.
     */
    protected CallNumberInfo(Parcel in) {
        kind = in.readInt();
        contactName = in.readString();
        number = in.readString();
        prefix = in.readString();
        cachedDisplayText = in.readString();
    }

    public static final Creator<CallNumberInfo> CREATOR = new Creator<CallNumberInfo>() {
        @Override
        public CallNumberInfo createFromParcel(Parcel in) {
            return new CallNumberInfo(in);
        }

        @Override
        public CallNumberInfo[] newArray(int size) {
            return new CallNumberInfo[size];
        }
    };

    public int getKind() {
        return this.kind;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getDisplayText() {
        // The cache is checked for emptiness, not null, so an empty result is recomputed on each
        // call. With prefix "Work" and a number that formats to F, the text becomes "Work F".
        if (TextUtils.isEmpty(this.cachedDisplayText)) {
            String prefix = this.prefix;
            this.cachedDisplayText = TextUtils.isEmpty(prefix) ? PbxUtils.formatPhoneNumber(this.number) : prefix + " " + PbxUtils.formatPhoneNumber(this.number);
        }
        return this.cachedDisplayText;
    }

    public String getContactName() {
        return this.contactName;
    }

    public String getNumber() {
        return this.number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kind);
        dest.writeString(this.contactName);
        dest.writeString(this.number);
        dest.writeString(this.prefix);
        // The cached text is written too, so the receiving side can reuse it without formatting
        // again.
        dest.writeString(this.cachedDisplayText);
    }
}
