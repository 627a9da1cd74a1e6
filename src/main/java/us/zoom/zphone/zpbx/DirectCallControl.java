/*
 * Holds one call-control command from an app. It carries the app's identity and trust flags, the
 * command number, the trace id of the target call, optional peer data, a bind code, a transfer
 * target, DTMF digits and extra call ids. An instance is built from the incoming proto, copied
 * from another instance, or carried through a Parcel. hashCode covers only appId, appName, cmd,
 * traceId and bindCode, and CallControlManager keys its callbacks on it.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Objects;

import us.zoom.zphone.CmmCallPeerDataBean;

public class DirectCallControl implements Parcelable {
    private String appId;
    private String appName;
    private boolean isTrustedApp;
    private boolean directCallByAccount;
    private int cmd;
    private String traceId;
    private CmmCallPeerDataBean peerData;
    private String bindCode;
    private String transferTarget;
    private String dtmf;
    /**
     * Starts empty and is only ever replaced by a non-null list, so getAdditionalCallIds never
     * returns null.
     */
    private ArrayList<String> additionalCallIds = new ArrayList<>();

    public static final Creator<DirectCallControl> CREATOR = new Creator<DirectCallControl>() {
        @Override
        public DirectCallControl createFromParcel(Parcel in) {
            return new DirectCallControl(in);
        }

        @Override
        public DirectCallControl[] newArray(int size) {
            return new DirectCallControl[size];
        }
    };

    public DirectCallControl(PhoneProtos.CmmPbxDirectCallControlProto proto) {
        this.appId = proto.getAppId();
        this.appName = proto.getAppName();
        this.isTrustedApp = proto.getIsTrustedApp();
        this.directCallByAccount = proto.getDirectCallByAccount();
        this.cmd = proto.getCmd();
        this.traceId = proto.getTraceId();
        setPeerData(proto.getCallData());
        this.bindCode = proto.getBindCode();
        this.transferTarget = proto.getTransferTarget();
        this.dtmf = proto.getDtmf();
        // Copies each extra call id from the proto in order.
        if (proto.getAdditionalCallIdsCount() > 0) {
            for (String id : proto.getAdditionalCallIdsList()) {
                additionalCallIds.add(id);
            }
        }
    }


    /**
     * Copies the peer's country code, call types, push action, location, name and URI into a new
     * bean. A null proto leaves peerData null.
     */
    private void setPeerData(PhoneProtos.CmmCallPeerDataProto peerData) {
        if (peerData == null) {
            return;
        }
        this.peerData = new CmmCallPeerDataBean();
        this.peerData.setCountryCode(peerData.getCountryCode());
        this.peerData.setEmCallType(peerData.getEmCallType());
        this.peerData.setNumberType(peerData.getNumberType());
        this.peerData.setPushCallActionType(peerData.getPushCallActionType());
        this.peerData.setPeerLocation(peerData.getPeerLocation());
        this.peerData.setPeerName(peerData.getPeerName());
        this.peerData.setPeerUri(peerData.getPeerUri());
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppName() {
        return this.appName;
    }

    public boolean isDirectCallByAccount() {
        return this.directCallByAccount;
    }

    public int getCmd() {
        return this.cmd;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public CmmCallPeerDataBean getPeerData() {
        return this.peerData;
    }

    public String getBindCode() {
        return this.bindCode;
    }

    public String getTransferTarget() {
        return this.transferTarget;
    }

    public String getDtmf() {
        return this.dtmf;
    }

    /**
     * Returns the live list rather than a copy, so a caller that adds to it changes this control.
     */
    public ArrayList<String> getAdditionalCallIds() {
        return this.additionalCallIds;
    }


    @Override
    public int hashCode() {
        // The trust flags, peer data, transfer target, DTMF and extra ids do not affect the hash,
        // so controls that differ only in those fields hash alike.
        return Objects.hash(this.appId, this.appName, this.cmd, this.traceId, this.bindCode);
    }

    public boolean isTrustedDirectCall() {
        // Both flags must be true, and CallControlManager.sendCallControl acts only on such
        // controls.
        return this.isTrustedApp && this.directCallByAccount;
    }

    /**
     * True for a bind code that is neither null nor empty.
     */
    public boolean hasBindCode() {
        return !TextUtils.isEmpty(this.bindCode);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change must be made in
     * writeToParcel and in the Parcel constructor as well.
     */
    public void readFromParcel(Parcel in) {
        appId = in.readString();
        appName = in.readString();
        isTrustedApp = in.readByte() != 0;
        directCallByAccount = in.readByte() != 0;
        cmd = in.readInt();
        traceId = in.readString();
        bindCode = in.readString();
        transferTarget = in.readString();
        dtmf = in.readString();
        ArrayList<String> arrayList = in.createStringArrayList();
        if (arrayList != null) {
            additionalCallIds = arrayList;
        }
        peerData = in.readParcelable(CmmCallPeerDataBean.class.getClassLoader());
    }

    /**
     * Uses the same read order as readFromParcel, and a null list keeps the empty default.
     */
    protected DirectCallControl(Parcel in) {
        appId = in.readString();
        appName = in.readString();
        isTrustedApp = in.readByte() != 0;
        directCallByAccount = in.readByte() != 0;
        cmd = in.readInt();
        traceId = in.readString();
        bindCode = in.readString();
        transferTarget = in.readString();
        dtmf = in.readString();
        ArrayList<String> arrayList = in.createStringArrayList();
        if (arrayList != null) {
            additionalCallIds = arrayList;
        }
        peerData = in.readParcelable(CmmCallPeerDataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(appName);
        dest.writeByte((byte) (isTrustedApp ? 1 : 0));
        dest.writeByte((byte) (directCallByAccount ? 1 : 0));
        dest.writeInt(cmd);
        dest.writeString(traceId);
        dest.writeString(bindCode);
        dest.writeString(transferTarget);
        dest.writeString(dtmf);
        dest.writeStringList(additionalCallIds);
        dest.writeParcelable(peerData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies the scalar fields, but takes peerData and additionalCallIds by reference, so the copy
     * and the source share the same bean and list.
     */
    public DirectCallControl(DirectCallControl callControl) {
        this.appId = callControl.getAppId();
        this.appName = callControl.getAppName();
        this.isTrustedApp = callControl.isTrustedApp();
        this.directCallByAccount = callControl.isDirectCallByAccount();
        this.cmd = callControl.getCmd();
        this.traceId = callControl.getTraceId();
        this.peerData = callControl.getPeerData();
        this.bindCode = callControl.getBindCode();
        this.transferTarget = callControl.getTransferTarget();
        this.dtmf = callControl.getDtmf();
        this.additionalCallIds = callControl.getAdditionalCallIds();
    }

    public boolean isTrustedApp() {
        return this.isTrustedApp;
    }
}
