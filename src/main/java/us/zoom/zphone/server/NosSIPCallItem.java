/*
 * Holds one push-announced call. Push fields go in through setters; initPushCallPathNode then
 * parses the JSON call path, and checkValues fills gaps. The path nodes stay null until
 * initPushCallPathNode runs after setxIncomeInfo. The status code in nosCallStatus drives the
 * predicates. isStatusValid excludes released, cancelled and answered-elsewhere calls, and
 * canRelease allows only new or queued ones. canShowMissedNotification also excludes picked-up
 * calls and duplicates. The item and its nested types are Serializable, so all their fields must
 * stay serializable.
 */
package us.zoom.zphone.server;

import android.net.Uri;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PhoneProtos;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * An incoming SIP call announced by push (NOS) before the SIP stack has it: the push's fields plus
 * the app's handling state (nosCallStatus: 0 new, 1 queued for release, 2 released, 3 and 30
 * cancelled, 12 picked up, 40 answered elsewhere).
 */
public class NosSIPCallItem implements Serializable {

    /** One hop of the call path taken from the push's x_incoming_info. */
    public static class CmmPushCallPathNode implements Serializable {
        private final String number;
        private final String ext;
        private final String name;

        public CmmPushCallPathNode(String number, String ext, String name) {
            this.number = number;
            this.ext = ext;
            this.name = name;
        }

        static CmmPushCallPathNode fromJson(JSONObject json) {
            // optString returns a default instead of null for a missing key. A node read from JSON
            // therefore has non-null fields, and the null checks in toProto matter only for nodes
            // built directly.
            return json == null ? null : new CmmPushCallPathNode(json.optString("number"), json.optString("ext"), json.optString("name"));
        }

        public String getNumber() {
            return number;
        }

        public String getExt() {
            return ext;
        }

        public String getName() {
            return name;
        }

        public PhoneProtos.CmmPushCallPathNodeProto toProto() {
            // Protobuf builder setters reject null, so each field is set only when present; an
            // unset field reads back as the proto default.
            PhoneProtos.CmmPushCallPathNodeProto.Builder builder = PhoneProtos.CmmPushCallPathNodeProto.newBuilder();
            if (number != null) builder.setNumber(number);
            if (ext != null) builder.setExt(ext);
            if (name != null) builder.setName(name);
            return builder.build();
        }
    }

    /** Where a redirected (call queue, forwarded) call came from and where it ends. */
    public static class RedirectInfo implements Serializable {
        private int lastType;
        private String lastNumber;
        private String lastName;
        private int endType;
        private String endNumber;
        private String endName;
        private String endExtId;

        /** Parses "key=value&..." form data; unknown keys are ignored. */
        public static RedirectInfo parseFromFormData(String formData) {
            // Null or empty input gives null rather than an empty RedirectInfo, so isCallQueue
            // then reports no queue.
            if (TextUtils.isEmpty(formData)) {
                return null;
            }
            // The '?' prefix makes the form data a query string that Uri can split and decode. For
            // example, 'lastType=2&endExtId=77' gives lastType 2 and endExtId '77', and every
            // other field is left at its default.
            Uri uri = Uri.parse("?" + formData);
            RedirectInfo info = new RedirectInfo();
            // A missing or non-numeric type becomes 0 through parseInt, while a missing string
            // stays null.
            info.lastType = parseInt(uri.getQueryParameter("lastType"));
            info.lastNumber = uri.getQueryParameter("lastNumber");
            info.lastName = uri.getQueryParameter("lastName");
            info.endType = parseInt(uri.getQueryParameter("endType"));
            info.endNumber = uri.getQueryParameter("endNumber");
            info.endName = uri.getQueryParameter("endName");
            info.endExtId = uri.getQueryParameter("endExtId");
            return info;
        }

        public int getLastType() {
            return lastType;
        }

        public String getLastNumber() {
            return lastNumber;
        }

        public String getLastName() {
            return lastName;
        }

        public int getEndType() {
            return endType;
        }

        public String getEndNumber() {
            return endNumber;
        }

        public String getEndName() {
            return endName;
        }

        public String getEndExtId() {
            return endExtId;
        }
    }

    private String sid;
    private String traceId;
    private String extensionId;
    private String serverId;
    private String from;
    private String fromName;
    private String fromExtName;
    private String fromE123;
    private String fromLocation;
    private String to;
    private String toLineId;
    private String domainName;
    private String siplb;
    private String calledNumber;
    private int thirdtype;
    private String thirdname;
    private String thirdnumber;
    private int callType;
    private String number;
    private String geoLocation;
    private int addressType;
    private int threatType;
    private int spamType;
    private int attestLevel;
    private long callOptions;
    private boolean callQueueCallback;
    private RedirectInfo redirectInfo;
    /**
     * Raw JSON of the call path; it is parsed only when initPushCallPathNode is called.
     */
    private String xIncomeInfo;
    private CmmPushCallPathNode originalNode;
    private CmmPushCallPathNode forwardNode;
    private CmmPushCallPathNode toNode;
    /**
     * timestamp is neither copied by clone nor put into the emergency proto. beginTime is both.
     */
    private long timestamp;
    private long beginTime;
    private int bargeStatus;
    private int nosCallStatus;
    private boolean ringing;
    private boolean duplicate;
    private boolean duplicateChecked;
    private String releaseReason;

    /**
     * Trims before parsing, so ' 5 ' gives 5. Null, empty, 'abc' or a value beyond int range all
     * give 0 instead of throwing.
     */
    static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same lenient parse as parseInt: '3' gives 3, and a missing value gives 0.
     */
    public static int parseThirdType(String value) {
        return parseInt(value);
    }

    public static int parseAttestLevel(String value) {
        return parseInt(value);
    }

    /** Reads the call path (original caller, forwarding hop, target) out of x_incoming_info. */
    public void initPushCallPathNode() {
        // Without x_incoming_info the three nodes keep their current values, which are null on a
        // fresh item.
        if (TextUtils.isEmpty(xIncomeInfo)) {
            return;
        }
        try {
            // Only this constructor can throw, and malformed JSON is swallowed with the nodes left
            // unchanged. A key that is missing or not an object gives a null node, because
            // optJSONObject returns null.
            JSONObject json = new JSONObject(xIncomeInfo);
            originalNode = CmmPushCallPathNode.fromJson(json.optJSONObject("original"));
            forwardNode = CmmPushCallPathNode.fromJson(json.optJSONObject("forward"));
            toNode = CmmPushCallPathNode.fromJson(json.optJSONObject("to"));
        } catch (Exception ignored) {
        }
    }

    /** Fills what the push left out: the trace id falls back to the sid, the names to the number. */
    public void checkValues() {
        // Empty counts like null. Example: sid 'a1', an empty traceId, an empty fromName and from
        // '+1555' end with traceId 'a1' and fromName '+1555'.
        if (TextUtils.isEmpty(traceId)) {
            traceId = sid;
        }
        if (TextUtils.isEmpty(fromName)) {
            fromName = from;
        }
    }

    /** Copies the handling state of this (the manager's current) item into the given one. */
    public void clone(NosSIPCallItem target) {
        if (target == null) {
            return;
        }
        // Push fields such as sid, from and the path nodes are left alone, so the target keeps its
        // own push data and takes on this item's progress.
        target.nosCallStatus = nosCallStatus;
        target.ringing = ringing;
        target.beginTime = beginTime;
        target.bargeStatus = bargeStatus;
        target.duplicate = duplicate;
        target.duplicateChecked = duplicateChecked;
        target.releaseReason = releaseReason;
    }

    public PhoneProtos.CmmSIPCallEmergencyInfo emergencyInfoToProto() {
        // Call type, begin time and address type are always set; the string fields are set only
        // when non-null, because the builder rejects null.
        PhoneProtos.CmmSIPCallEmergencyInfo.Builder builder = PhoneProtos.CmmSIPCallEmergencyInfo.newBuilder()
                .setEmSafetyTeamCallType(callType)
                .setEmBegintime(beginTime)
                .setEmAddrType(addressType);
        if (number != null) {
            builder.setEmNumber(number);
        }
        // getNationalNumber returns the same number field, so emNumber and emNationalNumber carry
        // the same value.
        if (getNationalNumber() != null) {
            builder.setEmNationalNumber(getNationalNumber());
        }
        if (geoLocation != null) {
            builder.setEmAddr(geoLocation);
        }
        return builder.build();
    }

    public boolean isStatusValid() {
        // Statuses 0, 1 and 12 count as valid, as does any code outside the four listed here.
        return nosCallStatus != 2 && nosCallStatus != 3 && nosCallStatus != 30 && nosCallStatus != 40;
    }

    public boolean canRelease() {
        // Status 2 gives false, so a caller that checks this first does not release an already
        // released item again.
        return nosCallStatus == 0 || nosCallStatus == 1;
    }

    /** Emergency calls to the safety team come with call type 2. */
    public boolean isEmergencyCall() {
        return callType == 2;
    }

    public boolean isCallQueue() {
        // An empty endExtId counts as no queue, even when a RedirectInfo is present.
        return redirectInfo != null && !TextUtils.isEmpty(redirectInfo.getEndExtId());
    }

    public boolean isThreatCall() {
        // Any positive threatType counts; 0 and negative values do not.
        return threatType > 0;
    }

    public boolean isEnableFXO() {
        // Needs third type 0 and a non-empty third number; any other third type turns it off
        // whatever the number is.
        return thirdtype == 0 && !TextUtils.isEmpty(thirdnumber);
    }

    /** A missed-call notice is only for a call that rang here and was not taken or declined. */
    public boolean canShowMissedNotification() {
        // A push marked duplicate never gets a notice. Statuses 3 and 30 still allow one, unlike
        // in isStatusValid.
        return !duplicate && nosCallStatus != 2 && nosCallStatus != 12 && nosCallStatus != 40;
    }

    public String getDisplayNameFromCallPath() {
        // Prefers the original caller's node, then the forwarding hop, and never uses the target
        // node. The name can be empty when the JSON node had none.
        CmmPushCallPathNode node = originalNode != null ? originalNode : forwardNode;
        return node != null ? node.getName() : null;
    }

    /** The push's "number": the national number an emergency call was placed to. */
    public String getNationalNumber() {
        return number;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setExtensionId(String extensionId) {
        this.extensionId = extensionId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromExtName() {
        return fromExtName;
    }

    public void setFromExtName(String fromExtName) {
        this.fromExtName = fromExtName;
    }

    public String getFromE123() {
        return fromE123;
    }

    public void setFromE123(String fromE123) {
        this.fromE123 = fromE123;
    }

    public String getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToLineId() {
        return toLineId;
    }

    public void setToLineId(String toLineId) {
        this.toLineId = toLineId;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getSiplb() {
        return siplb;
    }

    public void setSiplb(String siplb) {
        this.siplb = siplb;
    }

    public String getCalledNumber() {
        return calledNumber;
    }

    public void setCalledNumber(String calledNumber) {
        this.calledNumber = calledNumber;
    }

    public int getThirdtype() {
        return thirdtype;
    }

    public void setThirdtype(int thirdtype) {
        this.thirdtype = thirdtype;
    }

    public void setThirdname(String thirdname) {
        this.thirdname = thirdname;
    }

    public String getThirdnumber() {
        return thirdnumber;
    }

    public void setThirdnumber(String thirdnumber) {
        this.thirdnumber = thirdnumber;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public void setThreatType(int threatType) {
        this.threatType = threatType;
    }

    public int getSpamType() {
        return spamType;
    }

    public void setSpamType(int spamType) {
        this.spamType = spamType;
    }

    public int getAttestLevel() {
        return attestLevel;
    }

    public void setAttestLevel(int attestLevel) {
        this.attestLevel = attestLevel;
    }

    public long getCallOptions() {
        return callOptions;
    }

    public void setCallOptions(long callOptions) {
        this.callOptions = callOptions;
    }

    public void setCallQueueCallback(boolean callQueueCallback) {
        this.callQueueCallback = callQueueCallback;
    }

    public RedirectInfo getRedirectInfo() {
        return redirectInfo;
    }

    public void setRedirectInfo(RedirectInfo redirectInfo) {
        this.redirectInfo = redirectInfo;
    }

    public void setxIncomeInfo(String xIncomeInfo) {
        this.xIncomeInfo = xIncomeInfo;
    }

    public CmmPushCallPathNode getOriginalNode() {
        return originalNode;
    }

    public CmmPushCallPathNode getForwardNode() {
        return forwardNode;
    }

    public CmmPushCallPathNode getToNode() {
        return toNode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setBargeStatus(int bargeStatus) {
        this.bargeStatus = bargeStatus;
    }

    public int getNosCallStatus() {
        return nosCallStatus;
    }

    public void setNosCallStatus(int nosCallStatus) {
        this.nosCallStatus = nosCallStatus;
    }

    public boolean isRinging() {
        return ringing;
    }

    public void setRinging(boolean ringing) {
        this.ringing = ringing;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public boolean isDuplicateChecked() {
        return duplicateChecked;
    }

    public void setDuplicateChecked(boolean duplicateChecked) {
        this.duplicateChecked = duplicateChecked;
    }

    public String getReleaseReason() {
        return releaseReason;
    }

    public void setReleaseReason(String releaseReason) {
        this.releaseReason = releaseReason;
    }
}
