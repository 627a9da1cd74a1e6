/*
 * Represents one party of a SIP call (number, display name, jid, attest level and flags), built
 * either from explicit values or from a protobuf entity through PbxUtils. Both constructors end
 * with the same anonymity rule. After construction, an anonymous party shows a localized anonymous
 * label and an empty display number, while its raw number and jid are kept as given.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class CmmSIPEntityBean {
    private String number;
    private String displayName;
    private String jid;
    private boolean isMySelf;
    private int attestLevel;
    private String displayNumber;
    private boolean anonymous;

    public CmmSIPEntityBean(String number, String displayName, String jid, boolean isMySelf, String displayNumber, int attestLevel, boolean anonymous) {
        this.number = number;
        this.displayName = displayName;
        this.jid = jid;
        this.isMySelf = isMySelf;
        this.displayNumber = displayNumber;
        this.attestLevel = attestLevel;
        this.anonymous = anonymous;

        // Runs after the plain assignments, so the label replaces any displayName passed in. When
        // no application context exists, the name becomes an empty string rather than null.
        if (anonymous) {
            this.displayName = ZmBaseApplication.getAppContext() != null ? ZmBaseApplication.getAppContext().getString(R.string.zm_sip_anonymous_display_name_778065) : "";
            this.displayNumber = "";
        }

    }

    public int getAttestLevel() {
        return attestLevel;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public String getJid() {
        return jid;
    }

    public String getNumber() {
        return number;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    /**
     * Prints number and jid even for anonymous parties, because the anonymity rule replaces only
     * displayName and displayNumber.
     */
    @Override
    public String toString() {
        return "CmmSIPEntityBean{" +
                "number='" + number + '\'' +
                ", displayName='" + displayName + '\'' +
                ", isMySelf=" + isMySelf +
                ", jid='" + jid + '\'' +
                ", attestLevel=" + attestLevel +
                ", displayNumber='" + displayNumber + '\'' +
                ", isAnonymous=" + anonymous +
                '}';
    }

    /**
     * Overwrites without looking at anonymous, so a call made after construction can replace the
     * anonymous label.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Copies every field from the bean that PbxUtils.toEntityBean returns for the proto, then
     * applies the anonymity rule again on this instance.
     */
    public CmmSIPEntityBean(PhoneProtos.CmmSIPEntityProto proto) {
        CmmSIPEntityBean bean = PbxUtils.toEntityBean(proto);
        number = bean.number;
        this.displayName = bean.displayName;
        jid = bean.jid;
        isMySelf = bean.isMySelf;
        displayNumber = bean.displayNumber;
        attestLevel = bean.attestLevel;
        anonymous = bean.anonymous;

        if (anonymous) {
            this.displayName = ZmBaseApplication.getAppContext() != null ? ZmBaseApplication.getAppContext().getString(R.string.zm_sip_anonymous_display_name_778065) : "";
            this.displayNumber = "";
        }
    }
}
