/*
 * Wraps conference instance types in Setting objects that look the instance up in ConfInstMgr on
 * each call, so a Setting never holds an instance and follows whichever one its type resolves to.
 * Two Settings exist: type 1 for the default instance and type 0 for the current one. The scene
 * Setting is the very same object as the current Setting. Context and status reads fall back to
 * false, 0 or null when those objects are missing, while focus mode and proctoring calls go
 * through the current Setting.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Meeting queries on the conference instances: the default (main) one, the current one and the one the scene shows. */
public class ZmConfMultiInstHelper {

    private static final ZmConfMultiInstHelper instance = new ZmConfMultiInstHelper();

    /**
     * Type 1, the same type isMainConfViewOnlyMeeting passes to ConfInstMgr directly.
     */
    private final Setting defaultSetting = new Setting(1);
    // 0 resolves to the current conference instance in ConfInstMgr.getConfInst
    private final Setting currentSetting = new Setting(0);

    public static ZmConfMultiInstHelper getInstance() {
        return instance;
    }

    public Setting getDefaultSetting() {
        return defaultSetting;
    }

    public Setting getCurrentSetting() {
        return currentSetting;
    }

    /**
     * Returns currentSetting itself, so scene-based queries and current-instance queries read the
     * same instance.
     */
    public Setting getSceneSetting() {
        return currentSetting;
    }

    public CmmConfStatus getConfStatusBySceneSetting() {
        return getSceneSetting().getConfInst().getConfStatusObj();
    }

    public CmmConfContext getConfContextBySceneSetting() {
        return getSceneSetting().getConfInst().getConfContext();
    }

    public CmmUser getMyself() {
        return getSceneSetting().getConfInst().getMyself();
    }

    public boolean isMultipleCMAEnabled() {
        CmmConfContext context = getConfContextBySceneSetting();
        return context != null && context.isMultipleCMAEnabled();
    }

    /** Null without a conference context. */
    public String getGalleryPlusWallpaper() {
        CmmConfContext context = getConfContextBySceneSetting();
        return context == null ? null : context.getGalleryPlusWallpaper();
    }

    /** 0 without a conference context. */
    public int getGalleryPlusTransparency() {
        CmmConfContext context = getConfContextBySceneSetting();
        return context == null ? 0 : context.getGalleryPlusTransparency();
    }

    public boolean isCMAInProgress() {
        CmmConfStatus status = getConfStatusBySceneSetting();
        return status != null && status.hasCMAInProgress();
    }

    public boolean isCurrentMeetingFocusModeOn() {
        return currentSetting.getConfInst().isMeetingFocusModeOn();
    }

    public boolean isFocusModeEnding() {
        return currentSetting.getConfInst().isFocusModeEnding();
    }

    public boolean isProctoringModeStarted() {
        ConfAppProtos.CmmProctoringModeContext context = currentSetting.getConfInst().getProctoringModeContext();
        return context != null && context.getEnabled();
    }

    /** Starts or stops proctoring mode with the given share permission; true when the engine took it. */
    public boolean setProctoringModeContext(boolean enabled, int sharePermission) {
        // Built fresh on every call, so both fields are sent together; for example
        // setProctoringModeContext(true, 2) sends enabled true with share permission 2.
        ConfAppProtos.CmmProctoringModeContext context = ConfAppProtos.CmmProctoringModeContext.newBuilder()
                .setEnabled(enabled).setSharePermission(sharePermission).build();
        return currentSetting.getConfInst().setProctoringModeContext(context);
    }

    public boolean stopProctoringMode() {
        // Stopping sends share permission 0, the same value getProctoringModeSharePermission
        // reports when no context exists.
        return setProctoringModeContext(false, 0);
    }

    public int getProctoringModeSharePermission() {
        ConfAppProtos.CmmProctoringModeContext context = currentSetting.getConfInst().getProctoringModeContext();
        return context == null ? 0 : context.getSharePermission();
    }

    /** The meeting as one conference instance type sees it. */
    public static class Setting {
        /**
         * Fixed at construction; the instance it names is resolved anew on each getConfInst call.
         */
        private final int confInstType;

        Setting(int confInstType) {
            this.confInstType = confInstType;
        }

        public IConfInst getConfInst() {
            return ConfInstMgr.getInstance().getConfInst(confInstType);
        }

        /**
         * Asks the resolved instance for its type rather than returning confInstType, so for the
         * current Setting it reports whichever instance is current.
         */
        public int geCurrentConfInstType() {
            return getConfInst().getConfinstType();
        }

        public boolean isWebinar() {
            CmmConfContext context = getConfInst().getConfContext();
            return context != null && context.isWebinar();
        }

        /** Whether this instance is a webinar with the new breakout rooms. */
        public boolean isNewBOWebinar() {
            CmmConfContext context = getConfInst().getConfContext();
            // A non-webinar meeting gives false even with new breakout rooms enabled.
            return context != null && context.isWebinar() && context.isNewBOEnabled();
        }

        /** Whether myself only views this meeting (a webinar attendee). */
        public boolean isViewOnlyMeeting() {
            CmmUser myself = getConfInst().getMyself();
            return myself != null && myself.isViewOnlyUser();
        }

        /** Whether a webinar attendee must accept the breakout-room disclaimer before joining a room. */
        public boolean needPromptWebinarBODisclaimer() {
            CmmConfContext context = getConfInst().getConfContext();
            return context != null && context.needPromptWebinarBODisclaimer();
        }

        public boolean isMainConfViewOnlyMeeting() {
            // Ignores this Setting's type and always checks type 1, so every Setting gives the
            // same answer here.
            CmmUser myself = ConfInstMgr.getInstance().getConfInst(1).getMyself();
            return myself != null && myself.isViewOnlyUser();
        }
    }
}
