package us.zoom.zphone.zpbx.ui.sms;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.utils.pbx.PbxUtils;

/** A party of an SMS session: the phone number, and the chat contact behind it when one is known. */
public class PBXMessageContact implements Serializable {

    private String phoneNumber;
    @Nullable
    private ZmBuddyMetaInfo item;
    private String jid;
    private String displayName;
    private String forwardName;
    private String engagedName;
    /** The number's type as shown before it ("Work: 12345"), when the creator names it. */
    private String numberTypeLabel;
    private int type;
    private boolean self;

    public PBXMessageContact(String phoneNumber) {
        this(phoneNumber, null);
    }

    public PBXMessageContact(String phoneNumber, @Nullable ZmBuddyMetaInfo item) {
        this.phoneNumber = phoneNumber;
        this.item = item;
        if (item != null) {
            jid = item.getJid();
        }
    }

    public PBXMessageContact(String phoneNumber, String numberTypeLabel, @Nullable ZmBuddyMetaInfo item) {
        this(phoneNumber, item);
        this.numberTypeLabel = numberTypeLabel;
    }

    public static PBXMessageContact fromProto(PhoneProtos.PBXMessageContact proto) {
        PBXMessageContact contact = new PBXMessageContact(proto.getPhoneNumber());
        contact.jid = proto.getJid();
        contact.displayName = proto.getDisplayName();
        contact.type = proto.getType();
        return contact;
    }

    /** With an unsupported number type the number is left out of the shown name. */
    public static PBXMessageContact fromProto(PhoneProtos.PBXMessageContact proto, boolean supportedNumberType) {
        PBXMessageContact contact = fromProto(proto);
        if (!supportedNumberType && TextUtils.isEmpty(contact.displayName)) {
            contact.displayName = proto.getPhoneNumber();
        }
        return contact;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** The number as the user reads it. */
    public String getDisplayPhoneNumber() {
        return PbxUtils.formatPhoneNumber(phoneNumber);
    }

    @Nullable
    public ZmBuddyMetaInfo getItem() {
        return item;
    }

    public void setItem(@Nullable ZmBuddyMetaInfo item) {
        this.item = item;
        if (item != null) {
            jid = item.getJid();
        }
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** The contact's name, else the name the server sent, else the formatted number. */
    public String getScreenName() {
        if (item != null && !TextUtils.isEmpty(item.getScreenName())) {
            return item.getScreenName();
        }
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return getDisplayPhoneNumber();
    }

    public String getSortKey() {
        String name = getScreenName();
        return name == null ? "" : name;
    }

    public String getForwardName() {
        return forwardName;
    }

    public void setForwardName(String forwardName) {
        this.forwardName = forwardName;
    }

    public String getEngagedName() {
        return engagedName;
    }

    public void setEngagedName(String engagedName) {
        this.engagedName = engagedName;
    }

    /** The number type label the row shows before the number; null when the creator named none. */
    public String getNumberType() {
        return numberTypeLabel;
    }

    public int getType() {
        return type;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
