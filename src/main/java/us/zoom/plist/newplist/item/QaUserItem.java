package us.zoom.plist.newplist.item;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

/**
 * Q&A attendee row. Only view-only users who can talk get the Q&A fields; others keep just the
 * base fields and an audio type of 2.
 */
public class QaUserItem extends BaseUserItem {
    private boolean qaHost;
    private long audioType;
    private boolean allowedToTalk;
    private boolean companionUser = false;
    private boolean attentionMode;
    private int skinTone = 0;
    private boolean unmuted;

    public QaUserItem(CmmUser user) {
        super(user);
        audioType = 2L;
        if (user != null) {
            if (user.isViewOnlyUserCanTalk()) {
                setScreenName(user.getScreenName());
                setNodeId(user.getNodeId());
                // Talking needs both the user's own permission and talk not being disabled for the
                // meeting.
                allowedToTalk = ConfHelper2.canUserTalk(user) && !ConfHelper2.isTalkDisabled();
                // If no Q&A buddy exists for this node, qaHost, companionUser and skinTone keep
                // their defaults.
                ZoomQABuddy buddy = ConfHelper2.getBuddyByNodeId(getNodeId());
                if (buddy != null) {
                    qaHost = ConfHelper2.isQAHostByJid(buddy.getJID());
                    companionUser = buddy.isCompanionZEUser() && buddy.isInCompanionMode();
                }
                attentionMode = user.isInAttentionMode();
                if (buddy != null) {
                    skinTone = buddy.getSkinTone();
                }
                loadAudioStatus(getNodeId());
            }
        }
    }

    /**
     * When no audio status is returned, unmuted and audioType keep their previous values.
     */
    protected void loadAudioStatus(long nodeId) {
        ConfAppProtos.CmmAudioStatus audioStatus = ConfAudioHelper.getAudioStatus(1, nodeId);
        if (audioStatus != null) {
            unmuted = !audioStatus.getIsMuted();
            audioType = audioStatus.getAudiotype();
        }
    }

    public long getAudioType() {
        return audioType;
    }

    public int getSkinTone() {
        return skinTone;
    }

    public boolean isAttentionMode() {
        return attentionMode;
    }

    public boolean isUnmuted() {
        return unmuted;
    }

    public boolean isQaHost() {
        return qaHost;
    }

    public boolean isAllowedToTalk() {
        return allowedToTalk;
    }

    public boolean isCompanionUser() {
        return companionUser;
    }

    /**
     * If the buddy is gone, the previous qaHost value is kept.
     */
    public void refreshQaHost() {
        ZoomQABuddy buddy = ConfHelper2.getBuddyByNodeId(getNodeId());
        if (buddy != null) {
            qaHost = ConfHelper2.isQAHostByJid(buddy.getJID());
        }
    }
}
