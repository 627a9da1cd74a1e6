/*
 * Static helpers that answer yes-or-no questions about chat sessions, channels, shared spaces and
 * the time allowed to edit or delete a message. They also show toasts after a forward or share.
 * Most methods first ask the MessengerInstance for its ZoomMessenger and return a fixed answer
 * (false, null, an empty set, or no toast) when it is absent. Group and buddy facts come from
 * lookups on that messenger or from the instance's buddy repository, and navigation goes through
 * the IIMChatService that ServiceBridge provides. The forward and share toasts build one localized
 * sentence naming each target, resolving each id first as a buddy and then as a group.
 * searchFirstGroupByBuddies is the only asynchronous path: it starts a search, then waits for the
 * listener callback that carries its key.
 */
package us.zoom.zmsg.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ToastHelper;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyActionHelper;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MMZoomShareAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.GroupInfo;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.SharedSpaceHelper;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * All members are static and the class keeps no state, so every answer reflects the messenger's
 * state at the moment of the call.
 */
public class ChatMessageUtils {
    /**
     * A direct pass-through to the instance; unlike the other helpers it does not look up the
     * messenger first.
     */
    public static boolean isMessengerEnabled(MessengerInstance messengerInstance) {
        return messengerInstance.isMessengerEnabled();
    }

    /**
     * True only when all three conditions hold: the id names a loaded group, that group reports
     * isUniversalChannelByMio, and the messenger's Mio license is off. A null messenger, an empty
     * id, an unknown group or a group without that flag gives false.
     */
    public static boolean isUniversalChannelUnlicensed(ZoomMessenger zoomMessenger, String sessionId) {
        if (zoomMessenger != null && !TextUtils.isEmpty(sessionId)) {
            ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
            if (zoomGroup == null) {
                return false;
            } else {
                if (!zoomGroup.isUniversalChannelByMio()) {
                    return false;
                } else {
                    return !zoomMessenger.isMioLicenseEnabled();
                }
            }
        }
        return false;
    }

    /**
     * Returns true when there is no messenger at all. Otherwise it is true only when emoji is on
     * for the instance but isSelectedChatEmojiEnabled is off, so with emoji off for the instance
     * the answer is false.
     */
    public static boolean isChatEmojiUnavailable(MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return true;
        } else {
            return messengerInstance.isChatEmojiEnabled() && !zoomMessenger.isSelectedChatEmojiEnabled();
        }
    }

    /**
     * Accepts both the shared-space open channel and the general channel. isSharedSpaceGroup
     * instead accepts any group that carries a shared-space id.
     */
    public static boolean isSharedSpaceChannel(MessengerInstance messengerInstance, String groupId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        } else {
            ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
            if (zoomGroup == null) {
                return false;
            } else {
                return zoomGroup.isSharedSpaceOpenChannel() || zoomGroup.isSharedSpaceGeneralChannel();
            }
        }
    }

    /**
     * Whether this user may not edit the channel's name and description: editing needs operator or sub-admin
     * rights and is never allowed on broadcast channels (as the title and description page decides it); a session
     * that is no group counts as not editable.
     */
    public static boolean isChannelEditDisabled(MessengerInstance messengerInstance, String groupId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        // Both a null messenger and an empty id skip the lookup and reach the null check below,
        // which treats them as not editable.
        ZoomGroup zoomGroup = zoomMessenger == null || StringUtils.isEmptyOrNull(groupId) ? null : zoomMessenger.getGroupById(groupId);
        if (zoomGroup == null) return true;
        // Example: an operator of a broadcast channel gets true (editing disabled), and a
        // sub-admin of an ordinary channel gets false.
        return !((zoomGroup.isGroupOperatorable() || zoomGroup.amIGroupSubAdmin()) && !zoomGroup.isBroadcast());
    }

    /** True when bit 0x4000 is set in the group's MUC type (as the share input view checks it). */
    public static boolean isRestrictedGroup(MessengerInstance messengerInstance, String groupId) {
        // An empty id, a missing messenger and an unknown group each return false before the bit
        // is tested.
        if (StringUtils.isEmptyOrNull(groupId)) return false;
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) return false;
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
        if (zoomGroup == null) return false;
        return (zoomGroup.getMucType() & 0x4000L) != 0;
    }

    /**
     * True only when a chat session exists for the id and the buddy repository marks the buddy
     * with that same jid as a robot. A session with no buddy entry gives false.
     */
    public static boolean isRobotSession(MessengerInstance messengerInstance, String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        } else {
            ZoomChatSession mIMChatSession = zoomMessenger.getSessionById(sessionId);
            if (mIMChatSession == null) {
                return false;
            } else {
                ZmBuddyMetaInfo buddyMetaInfo = messengerInstance.getBuddyRepository().getBuddyByJid(sessionId);
                return buddyMetaInfo != null && buddyMetaInfo.getIsRobot();
            }
        }
    }

    /**
     * Only checks that the messenger currently holds a session for the id; an empty id or a
     * missing messenger gives false.
     */
    public static boolean hasChatSession(MessengerInstance messengerInstance, String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        } else {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
            return sessionById != null;
        }
    }

    /**
     * Groups are always allowed. For a one-to-one session, a buddy unknown to the repository is
     * allowed, and a robot is allowed only when it is one of my contacts. An empty id, a missing
     * messenger or a missing session gives false. canChatWithSession applies the same rule to a
     * session the caller has already fetched.
     */
    public static boolean isChatAllowed(MessengerInstance messengerInstance, String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        } else {
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            if (session == null) {
                return false;
            }
            if (session.isGroup()) {
                return true;
            }
            ZmBuddyMetaInfo buddyMetaInfo = messengerInstance.getBuddyRepository().getBuddyByJid(sessionId);
            return buddyMetaInfo == null || !buddyMetaInfo.getIsRobot() || buddyMetaInfo.isMyContact();
        }
    }

    /**
     * True for any loaded group whose shared-space id is not empty, whatever kind of channel it
     * is. A null id or a null messenger gives false without a lookup.
     */
    public static boolean isSharedSpaceGroup(ZoomMessenger zoomMessenger, String groupId) {
        if (groupId != null && zoomMessenger != null) {
            ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
            return zoomGroup != null && !StringUtils.isEmptyOrNull(zoomGroup.getSharedSpaceId());
        } else {
            return false;
        }
    }

    /**
     * The group id of the shared space's general channel, the session that stands for the space;
     * null without a messenger, for an empty id, or when no such channel is loaded.
     */
    public static String getSessionIdBySharedSpace(MessengerInstance messengerInstance, String sharedSpaceId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null || StringUtils.isEmptyOrNull(sharedSpaceId)) {
            return null;
        }
        int count = zoomMessenger.getGroupCount();
        // Scans every loaded group by index and returns the first general channel whose
        // shared-space id matches, so the cost grows with the number of groups.
        for (int i = 0; i < count; i++) {
            ZoomGroup zoomGroup = zoomMessenger.getGroupAt(i);
            if (zoomGroup != null && zoomGroup.isSharedSpaceGeneralChannel()
                    && StringUtils.isSameString(sharedSpaceId, zoomGroup.getSharedSpaceId())) {
                return zoomGroup.getGroupID();
            }
        }
        return null;
    }

    /**
     * Returns the same list object that was passed in when no filtering applies: no messenger, a
     * null cId, or a setting that lets external users in. Otherwise it returns a new list of
     * internal buddies, so callers cannot count on getting a copy.
     */
    public static List<MMBuddyItem> filterSharedSpaceMembers(MessengerInstance messengerInstance, List<MMBuddyItem> list, String cId, boolean isGroupChat) {
        List<MMBuddyItem> inviteList = list;
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger != null && cId != null) {
            // The account's invite setting decides. When it is absent or external invites are off,
            // the final else removes external contacts whatever the group or role.
            IMProtos.AccountAdminWhoInviteExternalToGroupSettingInfoResult infoResult = zoomMessenger.getWebSettingAccountAdminInviteExternalUsersSettingInfo();
            if (infoResult != null && infoResult.getIsInviteEXternalUserEnabled()) {
                ZoomGroup zoomGroup = zoomMessenger.getGroupById(cId);
                int whoCan = infoResult.getWhoCan();
                if (whoCan == 0) {
                    inviteList = filterExternalBuddies(messengerInstance, list);
                } else if (whoCan == 1) {
                    // external users may be invited: keep the whole list
                } else if (whoCan == 2) {
                    // With a cId that names no loaded group, this branch filters whatever
                    // isGroupChat says.
                    if (zoomGroup != null) {
                        if (!isGroupChat) {
                            inviteList = filterExternalBuddies(messengerInstance, list);
                        }
                    } else {
                        inviteList = filterExternalBuddies(messengerInstance, list);
                    }
                } else if (whoCan == 3) {
                    if (zoomGroup != null) {
                        // Any one of the three roles is enough to keep external users in the list.
                        if (zoomGroup.amIGroupAdmin() || zoomGroup.amIGroupSubAdmin() || zoomGroup.amIGroupOwner()) {
                            // group managers may invite external users
                        } else {
                            inviteList = filterExternalBuddies(messengerInstance, list);
                        }
                    } else {
                        inviteList = filterExternalBuddies(messengerInstance, list);
                    }
                } else {
                    inviteList = filterExternalBuddies(messengerInstance, list);
                }
            } else {
                inviteList = filterExternalBuddies(messengerInstance, list);
            }

        }
        return inviteList;
    }

    /**
     * Keeps the list order and drops two kinds of item: external contacts, and items whose jid the
     * messenger cannot resolve to a buddy. Without a messenger it returns a new empty list rather
     * than the input.
     */
    private static List<MMBuddyItem> filterExternalBuddies(MessengerInstance messengerInstance, List<MMBuddyItem> list) {
        List<MMBuddyItem> buddies = new ArrayList();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return buddies;
        } else {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                MMBuddyItem mmBuddyItem = (MMBuddyItem) iterator.next();
                ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(mmBuddyItem.getBuddyJid());
                if (zoomBuddy != null && !zoomBuddy.isExternalContact()) {
                    buddies.add(mmBuddyItem);
                }
            }

            return buddies;
        }
    }

    /**
     * Narrower than isSharedSpaceChannel: a shared-space general channel gives false here.
     */
    public static boolean isSharedSpaceOpenChannel(MessengerInstance messengerInstance, String groupId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        } else {
            ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
            if (zoomGroup == null) {
                return false;
            } else {
                return zoomGroup.isSharedSpaceOpenChannel();
            }
        }
    }

    /**
     * True only when a thread data provider exists and reports sort type 0; a missing messenger or
     * provider gives false.
     */
    public static boolean isThreadSortDefault(MessengerInstance messengerInstance) {
        ZoomMessenger mZoomMessenger = messengerInstance.getZoomMessenger();
        if (mZoomMessenger == null) {
            return false;
        } else {
            ThreadDataProvider threadDataProvider = mZoomMessenger.getThreadDataProvider();
            return threadDataProvider != null && threadDataProvider.getThreadSortType() == 0;
        }
    }

    /**
     * The counterpart of isSharedSpaceOpenChannel: only the general-channel flag counts.
     */
    public static boolean isSharedSpaceGeneralChannel(MessengerInstance messengerInstance, String groupId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        } else {
            ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
            if (zoomGroup == null) {
                return false;
            } else {
                return zoomGroup.isSharedSpaceGeneralChannel();
            }
        }
    }

    /**
     * Shows nothing when the messenger is missing.
     */
    public static void showForwardMessageFailed(Context context, MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
        } else {
            // A ZMActivity context gets the overload of ToastWithIconHelper.show that takes the
            // activity, and any other context gets the overload without one. The other toast
            // helpers below repeat this choice.
            if (context instanceof ZMActivity) {
                ToastHelper.ToastWithIconHelper.show((ZMActivity) context, context.getString(us.zoom.videomeetings.R.string.zm_alert_forward_message_failed_716238), 1, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);
            } else {
                ToastHelper.ToastWithIconHelper.show(context.getString(us.zoom.videomeetings.R.string.zm_alert_forward_message_failed_716238), 1, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);
            }
        }
    }

    /**
     * Reports false when there is no messenger, so a missing messenger is treated as not a pure
     * free account.
     */
    public static boolean isPureFreeAccount(MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        } else {
            return zoomMessenger.amIPureFreeAccount();
        }
    }

    /**
     * Never returns null. It returns an empty set when there is no messenger, when no group has
     * type 0, or when the repository returns null for that group's members.
     */
    public static Set<String> getDefaultBuddyGroupMembers(MessengerInstance messengerInstance) {
        MMZoomBuddyGroup defaultBuddyGroup = null;
        Set<String> buddiesInBuddyGroup = new HashSet<>();
        List<MMZoomBuddyGroup> groupList = messengerInstance.getBuddyRepository().getAllBuddyGroup();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return buddiesInBuddyGroup;
        } else {
            // Only the first group of type 0, in repository order, is used; any later one is
            // ignored.
            for (MMZoomBuddyGroup group : groupList) {
                if (group.getType() == 0) {
                    defaultBuddyGroup = group;
                    break;
                }
            }

            if (defaultBuddyGroup != null) {
                // Replaces the initial empty set with whatever the repository returns for that
                // group id, which may be null; the check below covers that case.
                buddiesInBuddyGroup = messengerInstance.getBuddyRepository().getBuddiesInBuddyGroup(defaultBuddyGroup.getId());
            }
            if (buddiesInBuddyGroup == null) {
                buddiesInBuddyGroup = new HashSet<>();
            }
            return buddiesInBuddyGroup;
        }
    }

    /**
     * Uses getText rather than getString, so any styling in the string resource carries into the
     * toast.
     */
    public static void showForwardInProgressMeetingToast(Context context, MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        CharSequence msg = context.getText(us.zoom.videomeetings.R.string.zm_alert_forward_message_in_progress_meeting_868324);
        if (context instanceof ZMActivity) {
            ToastHelper.ToastWithIconHelper.show((ZMActivity) context, msg, 1, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);
        } else {
            ToastHelper.ToastWithIconHelper.show(msg, 1, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);
        }
    }

    /**
     * Builds one sentence naming every forward target, and each name is a clickable span that
     * opens that chat. It expects at least one id, because the single-target branch reads index 0.
     */
    public static void showForwardSuccess(Context context, MessengerInstance messengerInstance, List<String> list) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ToastHelper.ClickableTextBuilder ssb = new ToastHelper.ClickableTextBuilder(context);
        // Joining example for three ids A, B and C. At i=0 it appends A and a comma (0 is less
        // than 1). At i=1 it appends B with no comma (1 is not less than 1). At i=2 it appends a
        // space, the localized "and" label, a space and C, giving "A,B and C". Two ids give "A and
        // B".
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                String sessionOrBuddyID = (String) list.get(i);
                String sessionOrBuddyName = "";
                // Each id is tried first as a buddy jid and then as a group id. If neither
                // resolves, the name stays blank, but a clickable span is still appended for it.
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionOrBuddyID);
                if (buddy != null) {
                    sessionOrBuddyName = BuddyNameUtils.getBuddyDisplayName(buddy);
                } else {
                    ZoomGroup group = zoomMessenger.getGroupById(sessionOrBuddyID);
                    if (group != null) {
                        sessionOrBuddyName = group.getGroupDisplayName(context);
                    }
                }

                if (i == list.size() - 1) {
                    ssb.append(" ").append(context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_and_636050)).append(" ").appendClickable(sessionOrBuddyName, new ToastHelper.ToastWithIconHelper() {
                        @Override
                        public void onClick(View widget) {
                            // sessionOrBuddyID is a new local on each loop pass, so each span
                            // opens its own target and not the last one in the list.
                            openChatPage(context, sessionOrBuddyID, messengerInstance);
                        }
                    });
                } else {
                    ssb.appendClickable(sessionOrBuddyName, new ToastHelper.ToastWithIconHelper() {
                        @Override
                        public void onClick(View widget) {
                            openChatPage(context, sessionOrBuddyID, messengerInstance);
                        }
                    });
                    if (i < list.size() - 2) {
                        ssb.append(",");
                    }
                }
            }
        } else {
            // A single target gets just its clickable name, with no joining label.
            String sessionOrBuddyID = (String) list.get(0);
            String sessionOrBuddyName = "";
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionOrBuddyID);
            if (buddy != null) {
                sessionOrBuddyName = BuddyNameUtils.getBuddyDisplayName(buddy);
            } else {
                ZoomGroup group = zoomMessenger.getGroupById(sessionOrBuddyID);
                if (group != null) {
                    sessionOrBuddyName = group.getGroupDisplayName(context);
                }
            }

            ssb.appendClickable(sessionOrBuddyName, new ToastHelper.ToastWithIconHelper() {
                @Override
                public void onClick(View widget) {
                    openChatPage(context, sessionOrBuddyID, messengerInstance);
                }
            });
        }

        // More than one target selects the "separately" success string. The built names fill its
        // single format argument.
        CharSequence msg = StringUtils.getFormattedText(context, list.size() > 1 ? us.zoom.videomeetings.R.string.zm_alert_forward_separately_message_success_791309 : us.zoom.videomeetings.R.string.zm_alert_forward_message_success_791309, new CharSequence[]{ssb.build()});
        if (context instanceof ZMActivity) {
            ToastHelper.ToastWithIconHelper.show((ZMActivity) context, msg, 1, us.zoom.videomeetings.R.drawable.zm_icon_confirm);
        } else {
            ToastHelper.ToastWithIconHelper.show(msg, 1, us.zoom.videomeetings.R.drawable.zm_icon_confirm);
        }
    }

    /**
     * Always uses the failure icon, and unlike the helpers around it needs no messenger.
     */
    public static void showToast(Context context, String msg) {
        if (context instanceof ZMActivity) {
            ToastHelper.ToastWithIconHelper.show((ZMActivity) context, msg, 1, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);
        } else {
            ToastHelper.ToastWithIconHelper.show(msg, 1, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);
        }

    }

    /**
     * Shows no toast without a messenger. Otherwise it makes the same choice of overload, based on
     * the context, as the other failure toasts.
     */
    public static void showForwardFileFailed(Context context, MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (context instanceof ZMActivity) {
            ToastHelper.ToastWithIconHelper.show((ZMActivity) context, context.getString(us.zoom.videomeetings.R.string.zm_alert_forward_file_failed_706932), 1, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);
        } else {
            ToastHelper.ToastWithIconHelper.show(context.getString(us.zoom.videomeetings.R.string.zm_alert_forward_file_failed_706932), 1, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);
        }
    }

    /**
     * Names the targets and builds the clickable spans exactly as showForwardSuccess does. It uses
     * one failure string whatever the number of targets, and shows the failure icon.
     */
    public static void showForwardToFailed(Context context, MessengerInstance messengerInstance, List<String> list) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ToastHelper.ClickableTextBuilder ssb = new ToastHelper.ClickableTextBuilder(context);
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                String sessionOrBuddyID = (String) list.get(i);
                String sessionOrBuddyName = "";
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionOrBuddyID);
                if (buddy != null) {
                    sessionOrBuddyName = BuddyNameUtils.getBuddyDisplayName(buddy);
                } else {
                    ZoomGroup group = zoomMessenger.getGroupById(sessionOrBuddyID);
                    if (group != null) {
                        sessionOrBuddyName = group.getGroupDisplayName(context);
                    }
                }

                if (i == list.size() - 1) {
                    ssb.append(" ").append(context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_and_636050)).append(" ").appendClickable(sessionOrBuddyName, new ToastHelper.ToastWithIconHelper() {
                        @Override
                        public void onClick(View widget) {
                            openChatPage(context, sessionOrBuddyID, messengerInstance);
                        }
                    });
                } else {
                    ssb.appendClickable(sessionOrBuddyName, new ToastHelper.ToastWithIconHelper() {
                        @Override
                        public void onClick(View widget) {
                            openChatPage(context, sessionOrBuddyID, messengerInstance);
                        }
                    });
                    if (i < list.size() - 2) {
                        ssb.append(",");
                    }
                }
            }
        } else {
            String sessionOrBuddyID = list.get(0);
            String sessionOrBuddyName = "";
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionOrBuddyID);
            if (buddy != null) {
                sessionOrBuddyName = BuddyNameUtils.getBuddyDisplayName(buddy);
            } else {
                ZoomGroup group = zoomMessenger.getGroupById(sessionOrBuddyID);
                if (group != null) {
                    sessionOrBuddyName = group.getGroupDisplayName(context);
                }
            }

            ssb.appendClickable(sessionOrBuddyName, new ToastHelper.ToastWithIconHelper() {
                @Override
                public void onClick(View widget) {
                    openChatPage(context, sessionOrBuddyID, messengerInstance);
                }
            });
        }

        // The joined, clickable names fill the single format argument of the failure string.
        CharSequence msg = StringUtils.getFormattedText(context, us.zoom.videomeetings.R.string.zm_alert_forward_message_to_failed_791309, new CharSequence[]{ssb.build()});
        if (context instanceof ZMActivity) {
            ToastHelper.ToastWithIconHelper.show((ZMActivity) context, msg, 1, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);
        } else {
            ToastHelper.ToastWithIconHelper.show(msg, 1, us.zoom.videomeetings.R.drawable.zm_mm_msg_state_fail);

        }
    }

    /**
     * Compares the elapsed time in whole seconds with the limit. This treats serverSideTime as
     * milliseconds on the same clock as System.currentTimeMillis.
     */
    public static boolean isEditMsgWithinLimit(long serverSideTime, ZoomMessenger zoomMessenger) {
        boolean isEnabled = zoomMessenger.isEnableEditMsg();
        if (!isEnabled) {
            return false;
        } else {
            long editMsgLimitTime = zoomMessenger.getEditMsgLimitTime();
            // Once editing is enabled, a limit of 0 means no time limit.
            if (editMsgLimitTime == 0L) {
                return true;
            } else {
                long current_time = System.currentTimeMillis();
                // The integer division truncates. With a 120-second limit, a message sent 119,999
                // ms ago counts as 119 s and passes. At 120,000 ms it counts as 120 s and fails,
                // because the test is strict.
                long pass_time = (current_time - serverSideTime) / 1000L;
                return pass_time < editMsgLimitTime;
            }
        }
    }

    /**
     * An empty id opens nothing. A context that is not a ZMActivity falls back to the front
     * ZMActivity, and if there is none the click does nothing.
     */
    private static void openChatPage(Context context, String sessionOrBuddyID, MessengerInstance messengerInstance) {
        if (!StringUtils.isEmptyOrNull(sessionOrBuddyID)) {
            if (context instanceof ZMActivity) {
                BuddyActionHelper.openChat((ZMActivity) context, sessionOrBuddyID, messengerInstance);
            } else {
                ZMActivity frontActivity = ZMActivity.getFrontActivity();
                if (frontActivity != null) {
                    BuddyActionHelper.openChat(frontActivity, sessionOrBuddyID, messengerInstance);

                }
            }
        }
    }

    /**
     * Shows nothing for a null or empty id list or a missing messenger. Names are joined as in
     * showForwardSuccess, but they are highlighted rather than clickable, and ZmToast shows the
     * text without an icon.
     */
    public static void showShareSuccess(Context context, MessengerInstance messengerInstance, ArrayList<String> sessionOrBuddyIds) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger != null && !CollectionUtils.isEmpty(sessionOrBuddyIds)) {
            ToastHelper.ClickableTextBuilder ssb = new ToastHelper.ClickableTextBuilder(context);
            int size;
            if (sessionOrBuddyIds.size() > 1) {
                for (int i = 0; i < sessionOrBuddyIds.size(); i++) {
                    String sessionOrBuddyID = (String) sessionOrBuddyIds.get(i);
                    String sessionOrBuddyName = "";
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionOrBuddyID);
                    if (buddy != null) {
                        sessionOrBuddyName = BuddyNameUtils.getBuddyDisplayName(buddy);
                    } else {
                        ZoomGroup group = zoomMessenger.getGroupById(sessionOrBuddyID);
                        if (group != null) {
                            sessionOrBuddyName = group.getGroupDisplayName(context);
                        }
                    }

                    if (i == sessionOrBuddyIds.size() - 1) {
                        // The last name is preceded by the localized "and" label; a comma follows
                        // every name except the last two.
                        ssb.append(" ").append(context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_and_636050)).append(" ").appendHighlight(sessionOrBuddyName);
                    } else {
                        ssb.appendHighlight(sessionOrBuddyName);
                        if (i < sessionOrBuddyIds.size() - 2) {
                            ssb.append(",");
                        }
                    }
                }
            } else {
                String sessionOrBuddyID = (String) sessionOrBuddyIds.get(0);
                String sessionOrBuddyName = "";
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionOrBuddyID);
                if (buddy != null) {
                    sessionOrBuddyName = BuddyNameUtils.getBuddyDisplayName(buddy);
                } else {
                    ZoomGroup group = zoomMessenger.getGroupById(sessionOrBuddyID);
                    if (group != null) {
                        sessionOrBuddyName = group.getGroupDisplayName(context);
                    }
                }

                ssb.appendHighlight(sessionOrBuddyName);
            }
            // Despite its name, size holds a string resource id and not a count: the "separately"
            // text is used when there is more than one id.
            size = sessionOrBuddyIds.size() > 1 ? us.zoom.videomeetings.R.string.zm_alert_share_separately_message_success_791309 : us.zoom.videomeetings.R.string.zm_alert_share_message_success_791309;
            ZmToast.show(StringUtils.getFormattedText(context, size, new CharSequence[]{ssb.build()}));
        }
    }

    /**
     * Returns the searchable data item's name. It returns null when there is no messenger, no
     * shared-space helper, an empty id, or no data item for the id.
     */
    public static String getSharedSpaceName(MessengerInstance messengerInstance, String sharedSpaceId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        } else {
            SharedSpaceHelper mSharedSpaceHelper = zoomMessenger.getSharedSpaceHelper();
            if (mSharedSpaceHelper == null) {
                return null;
            } else if (!StringUtils.isEmptyOrNull(sharedSpaceId)) {
                GroupInfo mGroupInfo = mSharedSpaceHelper.getSharedSpaceSearchableDataItem(sharedSpaceId);
                if (mGroupInfo != null) {
                    return mGroupInfo.getName();
                }
            }
            return null;
        }
    }

    /**
     * Needs a non-null activity and a non-empty session id. It silently does nothing when either
     * is missing or when no IIMChatService is registered on ServiceBridge.
     */
    public static void jumpToMessage(MessengerInstance messengerInstance, NavigationComponent navigationComponent, Activity activity, String sessionId, String threadId, String msgId, long sendTime) {
        if (activity != null && !StringUtils.isEmptyOrNull(sessionId)) {
            IIMChatService mIIMChatService = (IIMChatService) ServiceBridge.getInstance().getService(IIMChatService.class);
            if (mIIMChatService == null) {
            } else {
                // The service takes sendTime before msgId. The trailing 0L fills the slot that
                // jumpToMessageAt sets to its atTime.
                mIIMChatService.commonJumpToMessage(activity, sessionId, threadId, sendTime, msgId, 0L);

            }
        }
    }

    /**
     * Silently does nothing when the activity is null, when isChatAllowed rejects the id, or when
     * no chat service is registered. The conference flag it passes on is derived from the text of
     * the id.
     */
    public static void startChat(MessengerInstance messengerInstance, Activity activity, String p2pSessionId) {
        if (activity == null) {
        } else if (!isChatAllowed(messengerInstance, p2pSessionId)) {
        } else {
            IIMChatService mIIMChatService = (IIMChatService) ServiceBridge.getInstance().getService(IIMChatService.class);
            if (mIIMChatService == null) {
            } else {
                mIIMChatService.startChat(activity, p2pSessionId, isConferenceJid(p2pSessionId), null);

            }
        }
    }

    /**
     * The same as jumpToMessage, except that atTime is passed through in the last slot.
     */
    public static void jumpToMessageAt(MessengerInstance messengerInstance, NavigationComponent navigationComponent, Activity activity, String sessionId, String threadId, String msgId, long sendTime, long atTime) {
        if (activity != null && !StringUtils.isEmptyOrNull(sessionId)) {
            IIMChatService mIIMChatService = (IIMChatService) ServiceBridge.getInstance().getService(IIMChatService.class);
            if (mIIMChatService == null) {
            } else {

                mIIMChatService.commonJumpToMessage(activity, sessionId, threadId, sendTime, msgId, atTime);

            }
        }
    }

    public static boolean isConferenceJid(String sessionId) {
        if (!StringUtils.isEmptyOrNull(sessionId) && sessionId.contains("@conference")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The same rule as the end of isChatAllowed, for callers that already hold the session.
     * sessionId is used only for the buddy lookup.
     */
    public static boolean canChatWithSession(MessengerInstance messengerInstance, ZoomChatSession session, String sessionId) {
        if (session == null) {
            return false;
        } else if (session.isGroup()) {
            return true;
        } else {
            ZmBuddyMetaInfo buddyMetaInfo = messengerInstance.getBuddyRepository().getBuddyByJid(sessionId);
            return buddyMetaInfo == null || !buddyMetaInfo.getIsRobot() || buddyMetaInfo.isMyContact();
        }
    }

    /**
     * Mirrors isEditMsgWithinLimit using the delete switch and the delete limit. A limit of 0
     * again means no limit, and the elapsed time is truncated to seconds before the strict
     * comparison.
     */
    public static boolean isDeleteMsgWithinLimit(long serverSideTime, ZoomMessenger zoomMessenger) {
        boolean isEnable = zoomMessenger.isEnableDeleteMsg();
        if (!isEnable) {
            return false;
        } else {
            // Although named editMsgLimitTime, this local holds the delete limit.
            long editMsgLimitTime = zoomMessenger.getDeleteMsgLimitTime();
            if (editMsgLimitTime == 0L) {
                return true;
            } else {
                long current_time = System.currentTimeMillis();
                long pass_time = (current_time - serverSideTime) / 1000L;
                return pass_time < editMsgLimitTime;
            }
        }
    }

    /**
     * The order matters here. A missing session or message returns false before the limit is read,
     * so even a limit of 0 cannot approve a message that is not loaded.
     */
    public static boolean isEditMsgWithinLimitById(String sessionId, String msgId, ZoomMessenger zoomMessenger) {
        boolean isEnabled = zoomMessenger.isEnableEditMsg();
        if (!isEnabled) {
            return false;
        } else {
            long editMsgLimitTime = zoomMessenger.getEditMsgLimitTime();
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            ZoomMessage zoomMessage = null;
            if (session != null) {
                // The lookup is by XMPP guid, so msgId must be that guid.
                zoomMessage = session.getMessageByXMPPGuid(msgId);
            }

            if (zoomMessage == null) {
                return false;
            } else if (editMsgLimitTime == 0L) {
                return true;
            } else {
                long current_time = System.currentTimeMillis();
                // Uses the message's own server-side time. Example: a limit of 300 s and a message
                // 299.5 s old truncates to 299, so it is still editable.
                long pass_time = (current_time - zoomMessage.getServerSideTime()) / 1000L;
                return pass_time < editMsgLimitTime;
            }
        }
    }

    /**
     * Returns false for no messenger or an id that is not a loaded group, and true for a group
     * that is not a room. A room gives true when there is no NotificationSettingMgr, and otherwise
     * only when getHintLineForChannels returns 1.
     */
    public static boolean isNotificationAllowed(MessengerInstance messengerInstance, NavigationComponent navigationComponent, String sessionId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        } else {
            ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
            if (zoomGroup == null) {
                return false;
            } else if (zoomGroup.isRoom()) {
                NotificationSettingMgr mNotificationSettingMgr = navigationComponent.getNotificationSettingMgr();
                if (mNotificationSettingMgr == null) {
                    return true;
                } else {
                    int notificationSetting = mNotificationSettingMgr.getHintLineForChannels();
                    return notificationSetting == 1;
                }
            } else {
                return true;
            }
        }
    }

    /**
     * The same as passing no fallback actions, so only the file's own share actions can qualify
     * it.
     */
    public static boolean isShareableFile(MMZoomFile mmZoomFile) {
        return isShareableFileWithActions(mmZoomFile, null);
    }

    /**
     * Only images or files flagged getIsGiphy can qualify. Example: an image with no actions of
     * its own, and a fallback list whose first entry has message id m1, gives true. If the file's
     * own first action has a blank message id, the fallback list is used instead, and a null
     * fallback then gives false.
     */
    public static boolean isShareableFileWithActions(MMZoomFile mmZoomFile, List<MMZoomShareAction> shareActions) {
        if (mmZoomFile == null) {
            return false;
        } else if (mmZoomFile.isImage() || mmZoomFile.getIsGiphy()) {
            List<MMZoomShareAction> shareActionsLocal = mmZoomFile.getShareAction();
            // the file's own share actions win only when their first entry carries a message id
            List<MMZoomShareAction> actions = !CollectionUtils.isEmpty(shareActionsLocal) && !StringUtils.isEmptyOrSpace(shareActionsLocal.get(0).getMsgId()) ? shareActionsLocal : shareActions;
            if (CollectionUtils.isEmpty(actions)) {
                return false;
            } else {
                MMZoomShareAction shareAction = actions.get(0);
                // Only the first action is examined; later entries never count.
                return !StringUtils.isEmptyOrSpace(shareAction.getMsgId());
            }
        } else {
            return false;
        }
    }

    /**
     * The callback is called at most once: with null right away when there is no messenger, or
     * later from the listener when the result for this search arrives.
     */
    public static void searchFirstGroupByBuddies(MessengerInstance messengerInstance, ArrayList<String> buddies, GroupResultCallback callback) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            callback.onResult(null);
        } else {
            // The returned search id is kept so the listener can tell its own result apart from
            // the results of other searches.
            String searchId = zoomMessenger.searchGroupByBuddyJids(1, buddies, 100);
            messengerInstance.getMessengerUIListenerMgr().addListener(new SimpleZoomMessengerUIListener() {
                @Override
                public void On_SearchGroupByBuddyJids(IMProtos.SearchGroupResult result, String searchKey) {
                    if (StringUtils.isSameString(searchId, searchKey)) {
                        // Removing the listener on a match makes it fire only once. Results for
                        // other keys leave it registered.
                        messengerInstance.getMessengerUIListenerMgr().removeListener(this);
                        // The messenger is fetched again and null-checked, because the result
                        // arrives after this method has returned.
                        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                        if (zoomMessenger == null) {
                            callback.onResult(null);
                        } else {
                            List<String> groupIds = new ArrayList();

                            for (int i = 0; i < result.getGroupIdsCount(); ++i) {
                                groupIds.add(result.getGroupIds(i));
                            }

                            // The candidate group ids are ordered by sortSessionsByKeyAndMsgTime
                            // before one is picked.
                            List<String> sortedGroupIds = zoomMessenger.sortSessionsByKeyAndMsgTime("", groupIds);
                            if (sortedGroupIds != null && !sortedGroupIds.isEmpty()) {
                                Iterator iterator = sortedGroupIds.iterator();

                                while (iterator.hasNext()) {
                                    String groupId = (String) iterator.next();
                                    ZoomGroup group = zoomMessenger.getGroupById(groupId);
                                    // The first group in sorted order that is neither archived nor
                                    // has a chat topic is chosen. A null or empty sorted list, or
                                    // no qualifying group, yields null.
                                    if (group != null && !group.isArchiveChannel() && !group.hasChatTopic()) {
                                        callback.onResult(groupId);
                                        return;
                                    }
                                }

                                callback.onResult(null);
                            } else {
                                callback.onResult(null);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Receives the chosen group id, or null when no group qualifies or the messenger is missing.
     */
    public interface GroupResultCallback {
        void onResult(String groupId);
    }
}
