/*
 * Extends the meeting mention popup so it also works in sub-chat sessions. getMeetingBuddies
 * compares the popup's sessionId with the messenger's current session id. If they match, the list
 * is built from the at-mention list, mapped the same way as in the parent. If they do not match,
 * the list is built from the sub-chat group's members held by SubChatMgr. Each member is resolved
 * to a conference user by unique join index and then to a jid through the messenger. Both helpers
 * add to one list created by getMeetingBuddies. The mention-group and at-mention lookups repeat
 * the parent's logic.
 */
package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.PBXContentClickListener;

public class MeetingSubChatSlashCommandPopupView extends MeetingSlashCommandPopupView {

    private static final String TAG = "MeetingSubChatSlashCommandPopupView";

    public MeetingSubChatSlashCommandPopupView(@NonNull Context context, @NonNull View anchor, int theme,
                                               @NonNull String sessionId, boolean isGroup,
                                               MessengerInstance messengerInstance,
                                               @Nullable NavigationComponent navComponent) {
        this(context, anchor, theme, sessionId, null, isGroup, messengerInstance, navComponent);
    }

    public MeetingSubChatSlashCommandPopupView(@NonNull Context context, @NonNull View anchor, int theme,
                                               @NonNull String sessionId, String threadId, boolean isGroup,
                                               MessengerInstance messengerInstance,
                                               @Nullable NavigationComponent navComponent) {
        super(context, anchor, theme, sessionId, threadId, isGroup, messengerInstance, navComponent);
    }

    /**
     * The check is true only when the messenger exists and its getSeesionID value equals this
     * popup's sessionId. Any other session is handled as a sub-chat.
     */
    private boolean isCurrentSessionGroup() {
        final ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        return null != zoomMessenger && StringUtils.isSameString(zoomMessenger.getSeesionID(), sessionId);
    }

    /**
     * Rows are added to the caller's list instead of a new one. Nothing is added when the
     * at-mention list is empty.
     */
    private void addMeetingBuddies(final List<ZmBuddyMetaInfo> buddyMetaInfos, final String filter) {
        final List<IMProtos.MeetBuddyInfo> meetBuddyInfoList = getAtMentionBuddies(sessionId, threadId, filter);
        if (meetBuddyInfoList.isEmpty()) {
            return;
        }

        // The session's "@all" entry is offered as "select everyone".
        final String sAtAll = sessionId + ".atall";
        messengerInstance.getMessageSource();
        for (int i = 0; i < meetBuddyInfoList.size(); ++i) {
            IMProtos.MeetBuddyInfo item = meetBuddyInfoList.get(i);
            if (item == null) {
                continue;
            }
            if (sAtAll.equals(item.getUserJid())) {
                ZmBuddyMetaInfo buddyMetaInfo = new ZmBuddyMetaInfo(messengerInstance);
                buddyMetaInfo.setJid("jid_select_everyone");
                buddyMetaInfo.setScreenName(
                        context.getString(R.string.zm_lbl_select_everyone));
                buddyMetaInfos.add(buddyMetaInfo);
            } else {
                ZmBuddyMetaInfo buddyMetaInfo = new ZmBuddyMetaInfo(messengerInstance);
                buddyMetaInfo.setJid(item.getUserJid());
                // Entries with a null jid, and users that isUserExcluded rejects, are left out.
                // The select-everyone row above is not checked this way.
                if (null == buddyMetaInfo.getJid() || isUserExcluded(item.getUserJid())) {
                    continue;
                }
                buddyMetaInfo.setMeetingJoinIndex(item.getUniqueJoinIndex());
                buddyMetaInfo.setScreenName(item.getUserDisplayName());
                buddyMetaInfos.add(buddyMetaInfo);
            }
        }
    }

    @Override
    @NonNull
    public List<IMProtos.MeetBuddyInfo> getAtMentionBuddies(@NonNull String sessionId, String threadId, String filter) {
        final ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return new ArrayList<>();
        }
        final IMProtos.AtMentionSortedListInfo atMentionSortedListInfo = zoomMessenger.getAtMentionSortedListInMeeting(sessionId, threadId, filter);
        // The raw result, which may be null, goes to handleAtMentionSortedList, and an empty list
        // replaces a missing buddy list.
        handleAtMentionSortedList(atMentionSortedListInfo);
        return atMentionSortedListInfo != null
                && atMentionSortedListInfo.getBuddysList() != null?
                atMentionSortedListInfo.getBuddysList():
                new ArrayList<>();
    }

    @Override
    @Nullable
    public List<ZmBuddyMetaInfo> getMentionGroupBuddies(@NonNull String filter) {
        // All early returns give an empty list, never null.
        List<ZmBuddyMetaInfo> buddyMetaInfos = new ArrayList<>();
        if (context == null) {
            return buddyMetaInfos;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return buddyMetaInfos;
        }
        if (!zoomMessenger.isEnableMentionGroups()) {
            return buddyMetaInfos;
        }
        if (zoomMessenger.getMyself() == null) {
            return buddyMetaInfos;
        }
        // Mention groups are looked up only for group sessions that the messenger knows by
        // sessionId.
        if (isGroup) {
            if (StringUtils.isEmptyOrNull(sessionId)) {
                return buddyMetaInfos;
            }
            if (zoomMessenger.getGroupById(sessionId) == null) {
                return buddyMetaInfos;
            }
            MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
            if (mentionGroupMgr == null) return buddyMetaInfos;
            List<IMProtos.MentionGroupInfo> mentionGroupList = mentionGroupMgr.getMentionGroupsForChannel(sessionId);

            if (mentionGroupList != null) {
                for (int i = 0; i < mentionGroupList.size(); i++) {
                    IMProtos.MentionGroupInfo mentionGroupInfo = mentionGroupList.get(i);
                    // Entries missing id, name, description or count are skipped.
                    if (!mentionGroupInfo.hasId()
                            || !mentionGroupInfo.hasName() || !mentionGroupInfo.hasDesc()
                            || !mentionGroupInfo.hasCount()) {
                        continue;
                    }
                    String name = mentionGroupInfo.getName();
                    // This is a case-insensitive prefix match on the group name, and an empty
                    // filter keeps every group.
                    if (!name.toLowerCase().startsWith(filter.toLowerCase())) {
                        continue;
                    }
                    ZmBuddyMetaInfo meta = new ZmBuddyMetaInfo(messengerInstance);
                    meta.setJid(mentionGroupInfo.getId());
                    meta.setScreenName(name);
                    meta.setMentionGroup(true);
                    buddyMetaInfos.add(meta);
                }
            }
        }

        if (buddyMetaInfos.size() == 0) {
            return buddyMetaInfos;
        }

        // The locale-aware sort runs only when there are at least two groups.
        if (buddyMetaInfos.size() > 1) {
            Collections.sort(buddyMetaInfos, new PBXContentClickListener(LocaleRegionUtils.getDisplayLocale()));
        }
        return buddyMetaInfos;
    }

    @Override
    @NonNull
    public List<ZmBuddyMetaInfo> getMeetingBuddies(@NonNull String filter) {
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();

        // Without a messenger, the method logs an error and returns an empty list, so neither path
        // runs.
        if (messengerInstance.getZoomMessenger() == null) {
            Logger2.error(TAG, "messenger == null");
            return buddies;
        }

        // The current meeting session uses the at-mention list; any other session is treated as a
        // sub-chat group.
        if (isCurrentSessionGroup()) {
            addMeetingBuddies(buddies, filter);
        } else {
            addSubChatBuddies(buddies, filter);
        }
        return buddies;
    }

    private void addSubChatBuddies(final List<ZmBuddyMetaInfo> buddyMetaInfos, final String filter) {
        ZoomMessenger messenger = messengerInstance.getZoomMessenger();
        // Messenger, conference user list and the local user are all required, and the method adds
        // nothing if any of them is missing.
        CmmUserList cmmUserList = ZmChatMultiInstHelper.getInstance().getUserList();
        CmmUser me = ZmChatMultiInstHelper.getInstance().getMyself();
        if (messenger == null || cmmUserList == null || me == null) {
            return;
        }
        // The session must be a sub-chat group according to the messenger, its group id must
        // resolve, and SubChatMgr must know that group before members are read.
        if (!messenger.IsMeetChatSubChatGroup(sessionId)) {
            return;
        }

        String subChatGroupId = messenger.getMeetChatSubChatGroupIdFromJid(sessionId);
        if (subChatGroupId == null) {
            return;
        }
        final ConfAppProtos.CmmSubChatGroupInfo groupInfo = SubChatMgr.getInstance().getSubChatGroupById(subChatGroupId);
        // Groups of type 2 list no members here.
        if (groupInfo == null || groupInfo.getGroupType() == 2) {
            return;
        }

        // The select-everyone row is added only when the filter is null or empty, so it leads the
        // unfiltered list. It is added before any member is checked, so it can appear even when no
        // member passes.
        if (StringUtils.isEmptyOrNull(filter)) {
            ZmBuddyMetaInfo buddyMetaInfo = new ZmBuddyMetaInfo(messengerInstance);
            buddyMetaInfo.setJid("jid_select_everyone");
            buddyMetaInfo.setScreenName(
                    context.getString(R.string.zm_lbl_select_everyone));
            buddyMetaInfos.add(buddyMetaInfo);
        }

        List<ConfAppProtos.CmmSubChatGroupMemberInfo> subChatMemberList = groupInfo.getGroupMembersList();
        // Unlike the mention-group path, this list is never sorted: rows follow the group's member
        // order.
        if (subChatMemberList == null) return;
        Iterator<ConfAppProtos.CmmSubChatGroupMemberInfo> iterator = subChatMemberList.iterator();
        while (iterator.hasNext()) {
            // A new row is created on every pass, but it is added only when the member passes all
            // the checks below.
            ZmBuddyMetaInfo buddyMetaInfo = new ZmBuddyMetaInfo(messengerInstance);
            ConfAppProtos.CmmSubChatGroupMemberInfo subChatMember = iterator.next();
            // Only members whose status is 0 are kept.
            if (subChatMember.getMemberStatus() != 0) {
                continue;
            }

            CmmUser user = cmmUserList.getUserByUniqueJoinIndex(subChatMember.getJoinIndex());
            // Members with no matching conference user are skipped. So is the local user,
            // recognised by having the same unique join index as the user obtained from
            // ZmChatMultiInstHelper.
            if (user == null || user.getUniqueJoinIndex() == me.getUniqueJoinIndex()) {
                continue;
            }
            String userJid = messenger.getZoomMeetUserJid(user.getConfUserID());
            String userName = user.getScreenName();
            // The case-insensitive prefix match runs on the screen name: filter "an" keeps "Anna"
            // but not "Dan". An empty filter keeps every member.
            if (StringUtils.isEmptyOrNull(filter) || userName.toLowerCase().startsWith(filter.toLowerCase())) {
                if (null == userJid) {
                    continue;
                }
                buddyMetaInfo.setJid(userJid);
                // The exclusion check uses the jid derived from the conference user id, the same
                // kind of id the parent's isUserExcluded expects.
                if (null == buddyMetaInfo.getJid() || isUserExcluded(userJid))
                    continue;
                // The join index comes from the member record, so fillMeetingInfo can later
                // refresh the name and avatar.
                buddyMetaInfo.setMeetingJoinIndex(subChatMember.getJoinIndex());
                buddyMetaInfo.setScreenName(user.getScreenName());
                buddyMetaInfos.add(buddyMetaInfo);
            }

        }
    }

}
