/*
 * Describes the monitoring state of one call from two optional sources: a remote
 * CmmSIPCallRemoteMonitorInfoProto and a local CallMonitorData holding caller details, monitor
 * type and direction. Call id and monitor type come from the local data whenever it exists and
 * fall back to the remote proto; with neither, they are null and 0, and a type of 0 counts as
 * finished. mergeFrom folds another MonitorInfo into this one. CallMonitorData derives a display
 * name and a formatted number on first read and caches them in its own fields.
 */
package us.zoom.zphone.zpbx.monitor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.utils.pbx.PbxUtils;

public class MonitorInfo {

    /**
     * Fallback source, read only while callInfo is null; a merge replaces it only with a non-null
     * proto.
     */
    @Nullable
    private PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteInfo;

    @Nullable
    private CallMonitorData callInfo;

    public MonitorInfo(@Nullable PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteInfo) {
        this.remoteInfo = remoteInfo;
    }

    /**
     * In this caller-detail form monitorType and callDirection stay 0, so isFinished reports true
     * until a merge or setMonitorType supplies a type, even if a remote proto with a type is set
     * later.
     */
    public MonitorInfo(@NonNull String callId,
                       @NonNull String rawName,
                       @NonNull String phoneNumber,
                       @NonNull String displayName,
                       @NonNull String formattedNumber,
                       int extensionLevel,
                       boolean isAnonymous) {
        callInfo =
            new CallMonitorData(callId, rawName, phoneNumber, displayName, formattedNumber, extensionLevel, isAnonymous);
    }

    /**
     * In this type-and-direction form the name and number fields stay null until a merge fills
     * them.
     */
    public MonitorInfo(@NonNull String callId, int monitorType, int direction) {
        callInfo = new CallMonitorData(callId, monitorType, direction);
    }

    public boolean hasCallInfo() {
        return callInfo != null;
    }

    @Nullable
    public String getCallId() {
        return callInfo != null ? callInfo.getCallId() :
            remoteInfo != null ? remoteInfo.getCallId() : null;
    }

    public void setRemoteInfo(@Nullable PhoneProtos.CmmSIPCallRemoteMonitorInfoProto remoteInfo) {
        this.remoteInfo = remoteInfo;
    }

    @Nullable
    public PhoneProtos.CmmSIPCallRemoteMonitorInfoProto getRemoteInfo() {
        return remoteInfo;
    }

    @Nullable
    public CallMonitorData getCallInfo() {
        return callInfo;
    }

    public int getMonitorType() {
        // Because callInfo takes precedence whenever it is non-null, a callInfo type of 0 hides
        // any type held in remoteInfo.
        return callInfo != null ? callInfo.getMonitorType() :
            remoteInfo != null ? remoteInfo.getMonitorType() : 0;
    }

    /** The monitoring is over: no monitor type is left. */
    public boolean isFinished() {
        return getMonitorType() == 0;
    }

    public void setCallInfo(@Nullable CallMonitorData callInfo) {
        this.callInfo = callInfo;
    }

    /**
     * A null argument changes nothing. When this side has no callInfo it takes the other's object
     * itself, so both MonitorInfo instances then share and mutate the same CallMonitorData.
     */
    public void mergeFrom(@Nullable MonitorInfo monitorInfo) {
        if (monitorInfo == null) {
            return;
        }
        if (callInfo == null) {
            callInfo = monitorInfo.getCallInfo();
        } else {
            callInfo.mergeFrom(monitorInfo.getCallInfo());
        }
        if (monitorInfo.getRemoteInfo() != null) {
            setRemoteInfo(monitorInfo.getRemoteInfo());
        }
    }

    public static class CallMonitorData {
        private String callId;
        private int monitorType;
        private String rawName;
        private String phoneNumber;
        private String displayName;
        private String formattedNumber;
        private int callDirection;
        private int monitorLevel;
        private boolean anonymous = false;

        public CallMonitorData(@NonNull String callId,
                               @NonNull String rawName,
                               @NonNull String phoneNumber,
                               @NonNull String displayName,
                               @NonNull String formattedNumber,
                               int extensionLevel,
                               boolean isAnonymous) {
            this.callId = callId;
            this.rawName = rawName;
            this.phoneNumber = phoneNumber;
            this.displayName = displayName;
            this.formattedNumber = formattedNumber;
            this.monitorLevel = extensionLevel;
            this.anonymous = isAnonymous;
        }

        public CallMonitorData(@NonNull String callId,
                               int monitorType,
                               int direction) {
            this.callId = callId;
            this.monitorType = monitorType;
            this.callDirection = direction;
        }

        public String getCallId() {
            return callId;
        }

        public void setCallId(String callId) {
            this.callId = callId;
        }

        /**
         * Fallback order when no name is cached: anonymous calls get the anonymous display-name
         * string resource, or an empty string when there is no application context; otherwise a
         * cached search lookup by phone number, then the raw name unless it equals the phone
         * number, then the formatted number. For example, with no lookup hit and rawName equal to
         * phoneNumber, the raw name is skipped and the formatted number is used. Each result is
         * stored in displayName, and an empty result makes the whole chain run again on the next
         * read.
         */
        public String getDisplayName() {
            if (TextUtils.isEmpty(displayName)) {
                if (anonymous) {
                    displayName =
                        ZmBaseApplication.getContext() != null ? ZmBaseApplication.getContext().getString(R.string.zm_sip_anonymous_display_name_778065) : "";
                    return displayName;
                }
                displayName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(phoneNumber, false);
                if (TextUtils.isEmpty(displayName) && !StringUtils.isSameString(rawName, phoneNumber)) {
                    displayName = getRawName();
                }
                if (TextUtils.isEmpty(displayName)) {
                    displayName = getFormattedNumber();
                }
            }
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getFormattedNumber() {
            // An anonymous call always yields an empty formatted number and overwrites any stored
            // one, even a value given to the constructor or setter.
            if (anonymous) {
                formattedNumber = "";
                return formattedNumber;
            }
            if (TextUtils.isEmpty(formattedNumber)) {
                // Formatted once from the phone number and cached; an empty result is formatted
                // again on the next read.
                formattedNumber = PbxUtils.formatPhoneNumber(getPhoneNumber(), true);
            }
            return formattedNumber;
        }

        public void setFormattedNumber(String formattedNumber) {
            this.formattedNumber = formattedNumber;
        }

        public void setRawName(String rawName) {
            this.rawName = rawName;
        }

        public String getRawName() {
            return rawName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public int getCallDirection() {
            return callDirection;
        }

        public void setCallDirection(int callDirection) {
            this.callDirection = callDirection;
        }

        public int getMonitorType() {
            return monitorType;
        }

        public void setMonitorType(int monitorType) {
            this.monitorType = monitorType;
        }

        public int getMonitorLevel() {
            return monitorLevel;
        }

        public boolean isAnonymous() {
            return this.anonymous;
        }

        public void setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
        }

        /**
         * monitorType, callDirection and anonymous are always overwritten, even with 0 or false,
         * while the string fields change only when the incoming value is non-empty. Reading the
         * incoming display name and formatted number goes through their getters, which can first
         * derive and cache those values on the incoming object.
         */
        public void mergeFrom(CallMonitorData callMonitorData) {
            if (callMonitorData == null) {
                return;
            }
            if (!TextUtils.isEmpty(callMonitorData.getCallId())) {
                setCallId(callMonitorData.getCallId());
            }
            setMonitorType(callMonitorData.getMonitorType());
            setCallDirection(callMonitorData.getCallDirection());
            if (!TextUtils.isEmpty(callMonitorData.getRawName())) {
                setRawName(callMonitorData.getRawName());
            }
            if (!TextUtils.isEmpty(callMonitorData.getPhoneNumber())) {
                setPhoneNumber(callMonitorData.getPhoneNumber());
            }
            if (!TextUtils.isEmpty(callMonitorData.getDisplayName())) {
                setDisplayName(callMonitorData.getDisplayName());
            }
            if (!TextUtils.isEmpty(callMonitorData.getFormattedNumber())) {
                setFormattedNumber(callMonitorData.getFormattedNumber());
            }
            // Copied last; if this turns anonymous to true, the next getFormattedNumber call here
            // clears the formatted number, though a non-empty display name that was already merged
            // is kept.
            setAnonymous(callMonitorData.isAnonymous());
        }
    }
}
