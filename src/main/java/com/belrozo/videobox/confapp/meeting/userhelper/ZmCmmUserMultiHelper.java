/*
 * A singleton that reaches the users of conference instances through UserSetting objects. Each
 * setting is fixed to one instance type and resolves everything through ConfInstMgr on every call,
 * so nothing is cached. The default setting holds type 1 and the current one type 0, and the scene
 * setting returns the very same object as the current one. The three has* checks read the default
 * instance's user list and give false when that list is null.
 */
package com.belrozo.videobox.confapp.meeting.userhelper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** The users of the conference instances: the default (main) one, the current one and the one the scene shows. */
public class ZmCmmUserMultiHelper {

    private static final ZmCmmUserMultiHelper instance = new ZmCmmUserMultiHelper();

    /**
     * The host checks below always use this fixed instance, whichever instance is current.
     */
    private final UserSetting defaultSetting = new UserSetting(1);
    // 0 resolves to the current conference instance in ConfInstMgr.getConfInst
    private final UserSetting currentSetting = new UserSetting(0);

    public static ZmCmmUserMultiHelper getInstance() {
        return instance;
    }

    public UserSetting getDefaultInstUserSetting() {
        return defaultSetting;
    }

    public UserSetting getCurrentInstUserSetting() {
        return currentSetting;
    }

    /**
     * Because this is the same object as the current setting, scene and current lookups always
     * agree.
     */
    public UserSetting getSceneInstUserSetting() {
        return currentSetting;
    }

    public boolean hasHostCoHostInMeeting() {
        CmmUserList list = defaultSetting.getUserList();
        // A null user list yields false rather than an exception.
        return list != null && list.hasHostCoHostUserInMeeting(false);
    }

    public boolean hasSupportStartSummaryHostCohost() {
        CmmUserList list = defaultSetting.getUserList();
        return list != null && list.hasSupportStartSummaryHostCohost();
    }

    public boolean hasSupportControlAICompanionHostCoHost() {
        return defaultSetting.hasSupportControlAICompanionHostCoHost();
    }

    /** The users of one conference instance type. */
    public static class UserSetting {
        /**
         * Fixed at construction. The constructor is package-private, so settings are created only
         * inside this package.
         */
        private final int confInstType;

        UserSetting(int confInstType) {
            this.confInstType = confInstType;
        }

        CmmUserList getUserList() {
            return ConfInstMgr.getInstance().getUserList(confInstType);
        }

        public CmmUser getMyself() {
            // The instance is looked up on each call, so a type-0 setting follows switches of the
            // current instance.
            return ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        }

        public CmmUser getUserById(long userId) {
            return ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        }

        /** The user's master (parent) user, whose companion or multi-device entry the user is; the user itself when it has none, null without the user. */
        public CmmUser getMasterUserById(long userId) {
            // Take user 5. With parent 0 or parent 5, user 5 itself is returned. With parent 9
            // present, user 9 is returned; with parent 9 absent, it falls back to user 5.
            CmmUser user = getUserById(userId);
            if (user == null) {
                return null;
            }
            long parentId = user.getParentUserId();
            if (parentId == 0 || parentId == userId) {
                return user;
            }
            CmmUser parent = getUserById(parentId);
            return parent != null ? parent : user;
        }

        public boolean isHostCoHost() {
            CmmUser myself = getMyself();
            // With no own user in the instance this gives false.
            return myself != null && myself.isHostCoHost();
        }

        public boolean isSupportControlAICompanion() {
            CmmUser myself = getMyself();
            return myself != null && myself.isSupportControlAICompanion();
        }

        public boolean hasSupportControlAICompanionHostCoHost() {
            CmmUserList list = getUserList();
            // A null user list gives false.
            return list != null && list.hasSupportControlAICompanionHostCoHost();
        }
    }
}
