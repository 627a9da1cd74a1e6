package us.zoom.plist.newplist.item;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.plist.newplist.comparetor.CompareKey;
import us.zoom.share.base.ShareBaseSingleton;

/**
 * Participant row for the multi-instance list. It holds multi-stream, companion, breakout and
 * proctoring state, plus a comparator separate from the base one.
 */
public class MultiInstUserItem extends BaseUserItem {
    /**
     * Row type ids. The static getters below return the same values.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MULTI = 1;
    public static final int TYPE_COMPANION = 2;

    private String pronouns2 = "";
    private long audioType = 0;
    private boolean proctoringAllowed = false;
    private String displayName;
    private boolean cameraEnabled = true;
    private boolean filteredByPbo;
    private boolean boFilterNeeded;
    private boolean unmuted;
    private boolean unreadHidden = false;
    private int unreadChatCount = 0;
    private boolean sendingVideo;
    private boolean inAttentionMode = false;
    private boolean multiStream = false;
    private long uniqueUserId;
    private long parentUserId = 0;
    private boolean inCompanionMode = false;
    private boolean companionZE = false;
    private boolean proctoring = false;
    private boolean parentUser = false;
    private boolean sameParentGroup;
    private boolean qaUser = false;
    private String primaryLabel = "";
    private String secondaryLabel = "";
    private long raiseHandTimestamp;
    private boolean rtmpUser = false;
    private boolean simulive = false;
    private boolean hasExtraInfo = false;
    private CompareKey comparator2 = new CompareKey();
    private int virtualAssistantType = 0;

    private CmmUser user;

    public MultiInstUserItem(CmmUser user) {
        super(user);
        // Runs after super, so getNodeId() inside applyUser already holds this user's node id.
        applyUser(user);
        primaryLabel = "";
        secondaryLabel = "";
        if (user != null) {
            simulive = user.isSimuliveUser();
        }
    }

    /**
     * Extra-info row. applyUser is not called, so getUser() returns null and most state keeps its
     * defaults. parentUserId is the user's own node id, and hasExtraInfo makes isInActiveState
     * true unless the item is marked as a parent.
     */
    public MultiInstUserItem(CmmUser user, String primaryLabel, String secondaryLabel) {
        super(user);
        if (user != null) {
            parentUserId = user.getNodeId();
            simulive = user.isSimuliveUser();
        }
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        hasExtraInfo = true;
    }

    /**
     * When the user is null only the reference is cleared. Every other field keeps its previous
     * value.
     */
    private MultiInstUserItem applyUser(CmmUser user) {
        this.user = user;
        if (user == null) {
            return this;
        }
        // View-only users who can talk take the raise-hand time from their Q&A buddy. If there is
        // no buddy, the old timestamp stays.
        if (user.isViewOnlyUserCanTalk()) {
            ZoomQABuddy qaUser = ConfHelper2.getBuddyByNodeId(user.getNodeId());
            if (qaUser != null) {
                raiseHandTimestamp = qaUser.getRaiseHandTimestamp();
            }
        } else {
            raiseHandTimestamp = user.getRaiseHandTimestamp();
        }
        pronouns2 = user.getPronouns();
        qaUser = false;
        // unread
        String[] unreadMessages = ConfInstMgr.getInstance().getDefaultConfInst()
                .getUnreadChatMessagesByUser(getNodeId(), false);
        // unreadHidden is false on first construction, so the full count is used. A later loadUser
        // after setChecked(true) gives 0.
        unreadChatCount = unreadMessages == null ? 0 : unreadHidden ? 0 : unreadMessages.length;
        inAttentionMode = user.isInAttentionMode();
        // audio
        ConfAppProtos.CmmAudioStatus audioStatus = user.getAudioStatusObj();
        if (audioStatus != null) {
            unmuted = !audioStatus.getIsMuted();
            audioType = audioStatus.getAudiotype();
        }
        // camera
        sendingVideo = user.isSendingVideo();
        cameraEnabled = user.hasCamera() && !ConfHelper2.isCameraDisabled();
        // proctoring
        proctoringAllowed = isProctoringEnabledFor(user);
        uniqueUserId = user.getUniqueUserID();
        // multi-stream
        if (user.isMultiStreamUser()) {
            multiStream = true;
            parentUserId = user.getParentUserId();
            sameParentGroup = ConfHelper2.isSameParentGroup(parentUserId, getNodeId());
        } else if (user.isParentUser()) {
            parentUser = true;
        } else if (user.isInCompanionMode()) {
            if (user.isCompanionZEUser()) {
                companionZE = true;
            }
            inCompanionMode = true;
            parentUserId = user.getParentUserId();
            sameParentGroup = ConfHelper2.isSameParentGroup(parentUserId, getNodeId());
        }
        // filteredByPbo is reset first, so inside a PBO it is always false.
        boFilterNeeded = computeBoFilterNeeded(user);
        filteredByPbo = false;
        if (!BoStatusHelper.isInPBOMeeting()) {
            // filter by PBO
            filteredByPbo = user.isFilteredByEnterPBO();
        }
        // These flags are only ever set to true here. A later loadUser does not clear them.
        if (user.isVirtualAssistantUser()) {
            virtualAssistantType = 2;
        }
        if (user.isRTMPUser()) {
            rtmpUser = true;
        }
        return this;
    }

    /**
     * True for a companion user with a known parent outside this user's parent group.
     */
    public boolean isLinkedToParent() {
        return inCompanionMode && getParentUserId() != 0 && !sameParentGroup;
    }

    public boolean isMultiStream() {
        return multiStream && !sameParentGroup;
    }

    public boolean isRtmpUser() {
        return rtmpUser;
    }

    public void setVirtualAssistantType(int virtualAssistantType) {
        this.virtualAssistantType = virtualAssistantType;
    }

    public boolean isQaUser() {
        return qaUser;
    }

    public void setInCompanionMode(boolean inCompanionMode) {
        this.inCompanionMode = inCompanionMode;
    }

    /**
     * All three must hold. The share sources are queried even when proctoring mode has not started.
     */
    public boolean isProctoringEnabledFor(CmmUser user) {
        boolean proctored = ShareBaseSingleton.INSTANCE.getDi().getSessionController()
                .isProctoredUser(ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType(), user.getNodeId());
        return ZmConfMultiInstHelper.getInstance().isProctoringModeStarted() && user.isSupportProctoringMode() &&
                proctored;
    }

    /**
     * The node id only chooses which user to load. Unread count and sameParentGroup still use the
     * item's stored node id.
     */
    public MultiInstUserItem loadUser(long nodeId) {
        applyUser(ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getUserById(nodeId));
        return this;
    }

    /**
     * True only outside a BO conference with new BO enabled, and only when the user is in a BO
     * meeting or the filtered lookup finds no user.
     */
    private boolean computeBoFilterNeeded(CmmUser user) {
        boolean inBoConf = ConfHelper2.isInBoConf();
        boolean needed = false;
        if (!inBoConf && ConfHelper2.isNewBOEnabled()) {
            IConfInst confInst = ZmPListMultiInstHelper.getInstance().getCurrentSettings().getConfInst();
            if (user.isInBOMeeting() || confInst.getUserByIdBeFilteredByEnterNewBO(user.getNodeId()) == null) {
                needed = true;
            }
        }
        return needed;
    }

    public boolean hasExtraInfo() {
        return hasExtraInfo;
    }

    public void setQaUser(boolean qaUser) {
        this.qaUser = qaUser;
    }

    public void setProctoring(boolean proctoring) {
        this.proctoring = proctoring;
    }

    public long getAudioType() {
        return audioType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setParentUser(boolean b) {
        this.parentUser = b;
    }

    public void setMultiStream(boolean multiStream) {
        this.multiStream = multiStream;
    }

    public void setSimulive(boolean simulive) {
        this.simulive = simulive;
    }

    public void setBoFilterNeeded(boolean boFilterNeeded) {
        this.boFilterNeeded = boFilterNeeded;
    }

    public int getUnreadChatCount() {
        return unreadChatCount;
    }

    public long getUniqueUserId() {
        return uniqueUserId;
    }

    public CmmUser getUser() {
        return user;
    }

    public long getParentUserId() {
        return parentUserId;
    }

    public long getRaiseHandTimestamp() {
        return raiseHandTimestamp;
    }

    public String getSecondaryLabel() {
        return secondaryLabel;
    }

    public String getPrimaryLabel() {
        return primaryLabel;
    }

    public boolean isSendingVideo() {
        return sendingVideo;
    }

    public boolean isInAttentionMode() {
        return inAttentionMode;
    }

    public boolean isUnmuted() {
        return unmuted;
    }

    public boolean isProctoring() {
        return proctoring;
    }

    public boolean isSimulive() {
        return simulive;
    }

    public boolean isParentUser() {
        return parentUser;
    }

    /**
     * Parent items are never active, even when they have extra info.
     */
    public boolean isInActiveState() {
        return (isMultiStream() || isLinkedToParent() || hasExtraInfo()) && !isParentUser();
    }

    public boolean isCameraEnabled() {
        return cameraEnabled;
    }

    public boolean isBoFilterNeeded() {
        return boFilterNeeded;
    }

    public boolean isCompanionZE() {
        return companionZE;
    }

    public boolean isCompanionLinked() {
        return isLinkedToParent();
    }

    public boolean isFilteredByPbo() {
        return filteredByPbo;
    }

    /**
     * Overrides the base flag so that it hides the unread count on the next applyUser.
     */
    @Override
    public void setChecked(boolean checked) {
        unreadHidden = checked;
    }

    @Override
    public CompareKey getComparator() {
        return comparator2;
    }

    public void setParentUserId(long parentUserId) {
        this.parentUserId = parentUserId;
    }

    public boolean isProctoringAllowed() {
        return proctoringAllowed;
    }

    @Override
    public String getPronouns() {
        return pronouns2;
    }

    public void setFilteredByPbo(boolean filteredByPbo) {
        this.filteredByPbo = filteredByPbo;
    }

    /**
     * A null or empty keyword matches everything. The name is lowercased but the keyword is not,
     * so callers pass it in lowercase.
     */
    public boolean matchesKeyword(String keyword) {
        return StringUtils.isEmptyOrNull(keyword)
                || StringUtils.safeString(getScreenName()).toLowerCase(LocaleRegionUtils.getLocalDefault()).contains(keyword);
    }

    public static int getTypeDefault() {
        return TYPE_DEFAULT;
    }

    public static int getTypeMulti() {
        return TYPE_MULTI;
    }

    public static int getTypeCompanion() {
        return TYPE_COMPANION;
    }

    public int getVirtualAssistantType() {
        return virtualAssistantType;
    }

}
