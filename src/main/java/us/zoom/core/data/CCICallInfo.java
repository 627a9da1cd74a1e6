/*
 * Holds the data for one call as a Serializable bean: caller and transfer strings, display flags,
 * two mask durations, a start time and an optional nested Task. Most string getters turn a null
 * field into "". Three getters (getFromAvatar, getLocationMask, getTaskIconType) go through
 * StringUtils.safeString. Six (getAction, getE123, getParticipantLegId, getPayload, getReason,
 * getSid) return the raw field, which may be null. isIncomingCallEnded derives a state from
 * cancelIncomingCallReason alone, and toString prints only three fields. There is no explicit
 * constructor, so every field keeps its Java default until a setter writes it.
 */
package us.zoom.core.data;

import java.io.Serializable;

import us.zoom.libtools.utils.StringUtils;

public class CCICallInfo implements Serializable {

    /**
     * Pinned at 1L, so Java serialization treats instances written before and after field
     * additions as the same class; changing this value makes previously serialized objects fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String action;
    private String callType;
    private String callTypeText;
    private String cancelIncomingCallReason;
    private String conferenceInfo;
    private String contactDetailHtml;
    private String E123;
    private String flowNumber;
    private String from;
    private String fromAvatar;
    private String fromExt;
    private String fromName;
    private String fromLocation;
    private String fromMask;
    private String reason;
    private String previewContent;
    private String previewHtml;
    private String participantLegId;
    private String payload;
    private String sid;
    private String taskIconType;
    private String locationMask;
    private String taskSid;
    private String taskType;
    private String toQueue;
    private String transferFrom;
    private String transferFromName;
    /**
     * The boolean flags below are independent: no setter or getter in this class changes one flag
     * based on another.
     */
    private boolean isCallback;
    /**
     * Both durations are 0 until set, and the class fixes no unit for them.
     */
    private long fromMaskDuration;
    private long locationMaskDuration;
    /**
     * May be null; getTask returns it without substituting an empty Task.
     */
    private Task task;
    private long startTime;
    private boolean isVerified;
    private boolean isTransfer;
    private boolean isShowMask;
    private boolean isShowMaskEye;
    private boolean isShowLocationMask;
    private boolean isShowLocationMaskEye;
    private boolean isMute;
    /**
     * The explicit false matches the Java default, so these four flags behave the same as the
     * uninitialized booleans above.
     */
    private boolean isDuplicateChecked = false;
    private boolean isDuplicate = false;
    private boolean isFromPush = false;
    private boolean isMSTeams = false;

    /**
     * Nested Serializable record of task details. Unlike the outer getters, every accessor here
     * returns its raw field, so any String may come back null.
     */
    public static class Task implements Serializable {

        /**
         * Task has its own serialVersionUID, so its serialized form is versioned separately from
         * the outer class.
         */
        private static final long serialVersionUID = 1L;

        private boolean autoAnswer;
        private boolean bridgeOnAnswer;
        private boolean summaryChanged;

        private String E123;
        private String attributes;
        private String crmContext;
        private String eventTags;
        /**
         * reservation_id and task_id keep their underscore spelling in both the fields and the
         * accessors (getReservation_id, setTask_id).
         */
        private String reservation_id;

        private String task_id;
        private String transferNote;
        private String taskChannelUniqueName;

        public String getAttributes() {
            return attributes;
        }

        public String getCrmContext() {
            return crmContext;
        }

        public String getE123() {
            return E123;
        }

        public String getEventTags() {
            return eventTags;
        }

        public String getReservation_id() {
            return reservation_id;
        }

        public String getTaskChannelUniqueName() {
            return taskChannelUniqueName;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getTransferNote() {
            return transferNote;
        }

        public boolean isAutoAnswer() {
            return autoAnswer;
        }

        public boolean isBridgeOnAnswer() {
            return bridgeOnAnswer;
        }

        public boolean isSummaryChanged() {
            return summaryChanged;
        }

        public void setAutoAnswer(boolean autoAnswer) {
            this.autoAnswer = autoAnswer;
        }

        public void setBridgeOnAnswer(boolean bridgeOnAnswer) {
            this.bridgeOnAnswer = bridgeOnAnswer;
        }

        public void setAttributes(String attributes) {
            this.attributes = attributes;
        }

        public void setCrmContext(String crmContext) {
            this.crmContext = crmContext;
        }

        public void setE123(String e123) {
            E123 = e123;
        }

        public void setEventTags(String eventTags) {
            this.eventTags = eventTags;
        }

        public void setReservation_id(String reservation_id) {
            this.reservation_id = reservation_id;
        }

        /**
         * The parameter is named summaryChange but writes the summaryChanged field.
         */
        public void setSummaryChanged(boolean summaryChange) {
            this.summaryChanged = summaryChange;
        }

        public void setTaskChannelUniqueName(String taskChannelUniqueName) {
            this.taskChannelUniqueName = taskChannelUniqueName;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setTransferNote(String transferNote) {
            this.transferNote = transferNote;
        }
    }

    public String getAction() {
        return action;
    }

    /**
     * Substitutes "" for null: after setCallType(null), getCallType() returns "", so callers can
     * compare or display the value without a null check.
     */
    public String getCallType() {
        return callType == null ? "" : callType;
    }

    public String getCallTypeText() {
        return callTypeText == null ? "" : callTypeText;
    }

    public String getCancelIncomingCallReason() {
        return cancelIncomingCallReason == null ? "" : cancelIncomingCallReason;
    }

    public String getConferenceInfo() {
        return conferenceInfo == null ? "" : conferenceInfo;
    }

    public String getContactDetailHtml() {
        return contactDetailHtml == null ? "" : contactDetailHtml;
    }

    /**
     * Unlike its neighbors, this returns the raw field, so it can be null.
     */
    public String getE123() {
        return E123;
    }

    public String getFlowNumber() {
        return flowNumber == null ? "" : flowNumber;
    }

    public String getFrom() {
        return from == null ? "" : from;
    }

    /**
     * Routes the value through StringUtils.safeString instead of the inline null check that most
     * getters here use.
     */
    public String getFromAvatar() {
        return StringUtils.safeString(fromAvatar);
    }

    public String getFromExt() {
        return fromExt == null ? "" : fromExt;
    }

    public String getFromLocation() {
        return fromLocation == null ? "" : fromLocation;
    }

    public String getFromMask() {
        return fromMask == null ? "" : fromMask;
    }

    /**
     * Returns 0 unless setFromMaskDuration has been called.
     */
    public long getFromMaskDuration() { return fromMaskDuration; }

    public String getFromName() {
        return fromName == null ? "" : fromName;
    }

    public String getLocationMask() {
        return StringUtils.safeString(locationMask);
    }

    public long getLocationMaskDuration() {
        return locationMaskDuration;
    }

    /**
     * Returns the raw field, so it may be null.
     */
    public String getParticipantLegId() {
        return participantLegId;
    }

    public String getPayload() {
        return payload;
    }

    public String getPreviewContent() {
        return previewContent == null ? "" : previewContent;
    }

    public String getPreviewHtml() {
        return previewHtml == null ? "" : previewHtml;
    }

    public String getReason() {
        return reason;
    }

    public String getSid() {
        return sid;
    }

    /**
     * Returns 0 until setStartTime runs; no unit or clock is fixed by this class.
     */
    public long getStartTime() {
        return startTime;
    }

    public Task getTask() {
        return task;
    }

    public String getTaskIconType() {
        return StringUtils.safeString(taskIconType);
    }

    public String getTaskSid() {
        return taskSid == null ? "" : taskSid;
    }

    public String getTaskType() {
        return taskType == null ? "" : taskType;
    }

    public String getToQueue() {
        return toQueue == null ? "" : toQueue;
    }

    public String getTransferFrom() {
        return transferFrom == null ? "" : transferFrom;
    }

    public String getTransferFromName() {
        return transferFromName == null ? "" : transferFromName;
    }

    public boolean isCallback() {
        return isCallback;
    }

    public boolean isDuplicate() {
        return isDuplicate;
    }

    public boolean isDuplicateChecked() {
        return isDuplicateChecked;
    }

    public boolean isFromPush() {
        return isFromPush;
    }

    /**
     * True only for the five exact, case-sensitive reasons listed. Putting the constant first
     * makes equals work when the field is null. For example "Decline" gives true, while "decline",
     * "" or null give false.
     */
    public boolean isIncomingCallEnded() {
        return "Cancel".equals(cancelIncomingCallReason) || "Decline".equals(cancelIncomingCallReason)
                || "Timeout".equals(cancelIncomingCallReason)
                || "AcceptedByOthers".equals(cancelIncomingCallReason) || "CallEnd".equals(cancelIncomingCallReason);
    }

    public boolean isMSTeams() {
        return isMSTeams;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isShowLocationMask() {
        return isShowLocationMask;
    }

    public boolean isShowLocationMaskEye() {
        return isShowLocationMaskEye;
    }

    public boolean isShowMask() {
        return isShowMask;
    }

    public boolean isShowMaskEye() {
        return isShowMaskEye;
    }

    public boolean isTransfer() {
        return isTransfer;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCallTypeText(String callTypeText) {
        this.callTypeText = callTypeText;
    }

    /**
     * Boolean setters drop the "is" prefix of their field: setCallback writes isCallback, and
     * likewise for setDuplicate, setMute and setVerified.
     */
    public void setCallback(boolean callback) {
        isCallback = callback;
    }

    public void setCancelIncomingCallReason(String cancelIncomingCallReason) {
        this.cancelIncomingCallReason = cancelIncomingCallReason;
    }

    public void setConferenceInfo(String conferenceInfo) {
        this.conferenceInfo = conferenceInfo;
    }

    public void setContactDetailHtml(String contactDetailHtml) {
        this.contactDetailHtml = contactDetailHtml;
    }

    public void setE123(String e123) {
        E123 = e123;
    }

    public void setDuplicate(boolean duplicate) {
        isDuplicate = duplicate;
    }

    /**
     * Marking a record as checked does not change isDuplicate; callers set the two flags
     * separately.
     */
    public void setDuplicateChecked(boolean duplicateChecked) {
        isDuplicateChecked = duplicateChecked;
    }

    public void setFlowNumber(String flowNumber) {
        this.flowNumber = flowNumber;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public void setFromExt(String fromExt) {
        this.fromExt = fromExt;
    }

    public void setFromLocation(String fromLocation) {
        this.fromLocation = fromLocation;
    }

    public void setFromMask(String fromMask) {
        this.fromMask = fromMask;
    }

    public void setFromMaskDuration(long fromMaskDuration) {
        this.fromMaskDuration = fromMaskDuration;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setFromPush(boolean fromPush) {
        isFromPush = fromPush;
    }

    public void setLocationMask(String locationMask) {
        this.locationMask = locationMask;
    }

    public void setLocationMaskDuration(long locationMaskDuration) {
        this.locationMaskDuration = locationMaskDuration;
    }

    /**
     * Writes the isMSTeams flag that isMSTeams() returns.
     */
    public void setMSTeams(boolean MSTeams) {
        isMSTeams = MSTeams;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public void setParticipantLegId(String participantLegId) {
        this.participantLegId = participantLegId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public void setPreviewHtml(String previewHtml) {
        this.previewHtml = previewHtml;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShowLocationMask(boolean showLocationMask) {
        isShowLocationMask = showLocationMask;
    }

    public void setShowLocationMaskEye(boolean showLocationMaskEye) {
        isShowLocationMaskEye = showLocationMaskEye;
    }

    public void setShowMask(boolean showMask) {
        isShowMask = showMask;
    }

    public void setShowMaskEye(boolean showMaskEye) {
        isShowMaskEye = showMaskEye;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public void setTaskIconType(String taskIconType) {
        this.taskIconType = taskIconType;
    }

    public void setTaskSid(String taskSid) {
        this.taskSid = taskSid;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setToQueue(String toQueue) {
        this.toQueue = toQueue;
    }

    public void setTransfer(boolean transfer) {
        isTransfer = transfer;
    }

    public void setTransferFrom(String transferFrom) {
        this.transferFrom = transferFrom;
    }

    public void setTransferFromName(String transferFromName) {
        this.transferFromName = transferFromName;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }

    /**
     * Reads the three fields directly rather than through getters, so a null shows as the text
     * null. For example, taskSid null, taskType "voice" and flowNumber "" print as
     * CCICallInfo{taskSid=null, taskType=voice, flowNumber=}.
     */
    @Override
    public String toString() {
        return "CCICallInfo{" +
                "taskSid=" + taskSid +
                ", taskType=" + taskType +
                ", flowNumber=" + flowNumber +
                '}';
    }
}
