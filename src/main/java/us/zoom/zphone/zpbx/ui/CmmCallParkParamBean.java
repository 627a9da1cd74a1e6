/*
 * Holds one call-park event's parameters, copied from a PhoneProtos.CmmCallParkParam, together
 * with the call id they belong to, in a Serializable bean. Two getters compute display names
 * lazily. Each first returns its cached value if it is non-empty. Otherwise it looks up a contact
 * name through ZMPhoneSearchHelper using the normalized number, then falls back to the raw name or
 * number, and caches whatever it picks. For the peer, the anonymous flag overrides all of this
 * with a localized string.
 */
package us.zoom.zphone.zpbx.ui;

import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.CallOptionUtils;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class CmmCallParkParamBean implements Serializable {
    private String locNum;
    private String peerName;
    private String peerNumber;
    private String pickupNumber;
    private String pickupName;

    /**
     * These are lazily filled caches for the two display getters. setPickupName and
     * setPickupNumber do not clear them, so once displayPickupName is non-empty it keeps its
     * earlier value.
     */
    private String displayPickupName;
    private String displayPeerName;

    private boolean isPrivate;
    private long beginTime;
    private int timeout;
    private String callId;
    private String id;
    private int callParkEvent;
    private int attestLevel;
    private boolean isAnonymous;
    private long callOptions;

    public CmmCallParkParamBean(String callId, PhoneProtos.CmmCallParkParam param) {
        // A null param gives empty strings, zero numbers and false flags. The one exception is
        // attestLevel, which becomes -1.
        this.locNum = param != null ? param.getLocNum() : "";
        this.peerName = param != null ? param.getPeerName() : "";
        this.peerNumber = param != null ? param.getPeerNumber() : "";
        this.pickupName = param != null ? param.getPickupName() : "";
        this.isPrivate = param != null && param.getIsPrivate();
        this.pickupNumber = param != null ? param.getPickupNumber() : "";
        // The proto value is scaled by 1000 as a long, so 1700 becomes 1,700,000. A null param
        // gives 0.
        this.beginTime = param != null ? param.getBeginTime() * 1000L : 0;
        this.timeout = param != null ? param.getTimeOut() : 0;
        this.callParkEvent = param != null ? param.getEvent() : 0;
        this.callId = callId;
        // id is simply the location number, so two beans with the same locNum share an id.
        this.id = locNum;
        this.attestLevel = param != null ? param.getAttestLevel() : -1;
        this.callOptions = param != null ? param.getCallOptions() : 0;
        this.isAnonymous = param != null && param.getIsAnonymous();
    }

    public int getAttestLevel() {
        return attestLevel;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCallId() {
        return callId;
    }

    public long getCallOptions() {
        return callOptions;
    }

    public int getCallParkEvent() {
        return callParkEvent;
    }

    public String getDisplayPeerName() {
        if (!TextUtils.isEmpty(displayPeerName)) {
            return displayPeerName;
        }

        // Anonymous peers skip the number lookup entirely. Without an application context the
        // empty string is cached, and because it is empty, the next call rebuilds it.
        if (isAnonymous) {
            if (ZmBaseApplication.getAppContext() != null) {
                displayPeerName = ZmBaseApplication.getAppContext().getString(R.string.zm_sip_anonymous_display_name_778065);
            } else {
                displayPeerName = "";
            }
            return displayPeerName;
        }

        // The contact lookup runs only when a peer number exists and
        // CallOptionUtils.hasCallParkOption does not report option 32 for this bean.
        if (!StringUtils.isEmptyOrNull(peerNumber) && !CallOptionUtils.hasCallParkOption(this, 32)) {
            String dealNumber = PbxUtils.normalizeNumber(peerNumber);
            displayPeerName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(dealNumber, false);
        }

        if (!TextUtils.isEmpty(displayPeerName)) {
            return displayPeerName;
        }
        // The fallback order is the lookup result, then peerName, then peerNumber formatted by
        // PbxUtils.formatPhoneNumber.
        if (!TextUtils.isEmpty(peerName)) {
            displayPeerName = peerName;
            return displayPeerName;
        } else {
            displayPeerName = PbxUtils.formatPhoneNumber(peerNumber);
            return displayPeerName;
        }
    }

    public String getDisplayPickupName() {
        if (!TextUtils.isEmpty(displayPickupName)) {
            return displayPickupName;
        }

        // Unlike the peer path, the pickup lookup has no anonymous check and no call-option check.
        if (!StringUtils.isEmptyOrNull(pickupNumber)) {
            String dealNumber = PbxUtils.normalizeNumber(pickupNumber);
            displayPickupName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(dealNumber, false);
        }

        if (!TextUtils.isEmpty(displayPickupName)) {
            return displayPickupName;
        }

        if (!TextUtils.isEmpty(pickupName)) {
            displayPickupName = pickupName;
        } else {
            // When pickupName is empty, the raw pickupNumber is used, passed through
            // StringUtils.safeString, without the formatting the peer path applies. An empty
            // result is not treated as cached, so the lookup runs again on the next call.
            displayPickupName = StringUtils.safeString(pickupNumber);
        }
        return displayPickupName;
    }

    public String getId() {
        return id;
    }

    public String getLocNum() {
        return locNum;
    }

    public String getPeerName() {
        return peerName;
    }

    public String getPeerNumber() {
        return peerNumber;
    }

    public String getPickupName() {
        return pickupName;
    }

    public String getPickupNumber() {
        return pickupNumber;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCallParkEvent(int callParkEvent) {
        this.callParkEvent = callParkEvent;
    }

    public void setPickupName(String pickupName) {
        this.pickupName = pickupName;
    }

    public void setPickupNumber(String pickupNumber) {
        this.pickupNumber = pickupNumber;
    }
}
