package us.zoom.plist.newplist.item;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * List row for a conference participant. It snapshots audio, video, companion and unread-chat
 * state from the CmmUser at construction, and the setters update it afterwards.
 */
public class ParticipantItem extends BaseUserItem {
    private long audioType = 0;
    private int unreadChatCount;
    private boolean webinar;
    private long lookupId;
    private String label;
    private boolean unmuted;
    private boolean hasCamera = true;
    private boolean sendingVideo;
    private boolean companionMode = false;
    private boolean speaking = false;
    private boolean handRaised = false;

    public ParticipantItem(CmmUser user, boolean isWebinar) {
        super(user);
        this.webinar = isWebinar;
        // In a webinar the node id is mapped through GRMgr. Otherwise the lookup id equals the
        // node id until setLookupId changes it.
        this.lookupId = isWebinar ? GRMgr.getInstance().transformGRUserToWebinarUser(getNodeId())
                : getNodeId();
        ConfAppProtos.CmmAudioStatus audioStatus = user.getAudioStatusObj();
        if (audioStatus != null) {
            unmuted = !audioStatus.getIsMuted();
            audioType = audioStatus.getAudiotype();
        }
        // With no video status, hasCamera keeps its default of true and sendingVideo stays false.
        if (user.getVideoStatusObj() != null) {
            sendingVideo = user.isSendingVideo();
            hasCamera = user.hasCamera();
        }
        // Companion mode needs both checks; being in companion mode alone is not enough.
        if (user.isInCompanionMode() && user.isCompanionZEUser()) {
            companionMode = true;
        }
        String[] unreadMessages = ConfInstMgr.getInstance().getDefaultConfInst()
                .getUnreadChatMessagesByUser(getNodeId(), false);
        // At this point speaking is still false, because setChecked runs on the next line. The
        // count is therefore the array length, or 0 when the array is null.
        unreadChatCount = unreadMessages == null ? 0 : !speaking ? unreadMessages.length : 0;
        // This goes to the override below, so it sets speaking rather than the base checked flag.
        setChecked(true);
    }

    public void setUnreadChatCount(int unreadChatCount) {
        this.unreadChatCount = unreadChatCount;
    }

    public long getAudioType() {
        return audioType;
    }

    public void setUnmuted(boolean unmuted) {
        this.unmuted = unmuted;
    }

    public void setWebinar(boolean isWebinar) {
        webinar = isWebinar;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Webinar items look the user up by node id in conference instance 4. Other items use lookupId
     * in the base default instance.
     */
    public CmmUser getUser() {
        if (webinar) {
            return ConfInstMgr.getInstance().getConfInst(4).getUserById(getNodeId());
        } else {
            return ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(lookupId);
        }
    }

    public int getUnreadChatCount() {
        return unreadChatCount;
    }

    public long getLookupId() {
        return lookupId;
    }

    public boolean isUnmuted() {
        return unmuted;
    }

    public boolean isWebinar() {
        return webinar;
    }

    public boolean hasCamera() {
        return hasCamera;
    }

    public void setLookupId(long lookupId) {
        this.lookupId = lookupId;
    }

    public void setHasCamera(boolean hasCamera) {
        this.hasCamera = hasCamera;
    }

    public boolean isHandRaised() {
        return handRaised;
    }

    public boolean isSendingVideo() {
        return sendingVideo;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    @Override
    public void setChecked(boolean checked) {
        this.speaking = checked;
    }

    public void setAudioType(long audioType) {
        this.audioType = audioType;
    }

    public void setHandRaised(boolean handRaised) {
        this.handRaised = handRaised;
    }

    public void setSendingVideo(boolean sendingVideo) {
        this.sendingVideo = sendingVideo;
    }

    public boolean isCompanionMode() {
        return companionMode;
    }

    public String getLabel() {
        return label;
    }
}
