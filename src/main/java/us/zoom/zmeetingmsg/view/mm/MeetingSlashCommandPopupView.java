/*
 * Builds the suggestion lists for the mention popup of an in-meeting chat. getMeetingBuddies asks
 * the messenger for the sorted at-mention list for this session, thread and filter, then turns
 * each entry into a ZmBuddyMetaInfo row. In that list the session's "@all" entry becomes a
 * select-everyone row, and excluded users are dropped. getMentionGroupBuddies returns the mention
 * groups of a group channel whose names start with the filter, and searchBuddies returns only
 * those groups. fillMeetingInfo later resolves a row's name and avatar from the join index that
 * getMeetingBuddies stored on it.
 */
package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BuddyItemView;
import us.zoom.zmsg.view.mm.CommandPopupBase;
import us.zoom.zmsg.view.mm.PBXContentClickListener;

public class MeetingSlashCommandPopupView extends CommandPopupBase {

    private static final String TAG = "MMSlashCommandPopupView";

    /**
     * Session-level constructor: it passes a null threadId, so at-mention lookups are not tied to
     * any thread.
     */
    public MeetingSlashCommandPopupView(@NonNull Context context, @NonNull View anchor, int theme,
                                 @NonNull String sessionId, boolean isGroup,
                                 MessengerInstance messengerInstance, @Nullable NavigationComponent navComponent) {
        this(context, anchor, theme, sessionId, null, isGroup, messengerInstance, navComponent);
    }

    public MeetingSlashCommandPopupView(@NonNull Context context, @NonNull View anchor, int theme,
                                 @NonNull String sessionId, String threadId, boolean isGroup,
                                 MessengerInstance messengerInstance, @Nullable NavigationComponent navComponent) {
        super(context, anchor, theme, sessionId, threadId, isGroup, messengerInstance, navComponent);
    }

    @Override
    protected void fillMeetingInfo(@Nullable BuddyItemView v) {
        // Rows without a data item, or whose join index is -1, are left as they are. Other rows
        // get their name and avatar looked up by join index.
        if (v != null && v.getDataItem() != null && v.getDataItem().getMeetingJoinIndex() != -1) {
            String screenName =
                    MeetingChatUtils.getScreenNameByJoinIndex(v.getDataItem().getMeetingJoinIndex());
            String avatarPath =
                    MeetingChatUtils.getAvatarPathByJoinIndex(v.getDataItem().getMeetingJoinIndex());

            // The data item and the view both get the new values, so later reads of the item match
            // what the row shows.
            v.getDataItem().setScreenName(screenName);
            v.getDataItem().setAvatarPath(avatarPath);
            v.setScreenName(screenName);
            v.refreshAvatar();
        }
    }

    @Nullable
    @Override
    public List<ZmBuddyMetaInfo> getMentionGroupBuddies(@NonNull String filter) {
        // Every early return below hands back this empty list, never null, even though the method
        // is annotated @Nullable.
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
        // Only group sessions are searched for mention groups, so a one-to-one session always
        // yields an empty list.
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
                    // An entry that lacks any of id, name, description or count is skipped,
                    // although only id and name are copied below.
                    if (!mentionGroupInfo.hasId() || !mentionGroupInfo.hasName()
                            || !mentionGroupInfo.hasDesc() || !mentionGroupInfo.hasCount()) {
                        continue;
                    }
                    String name = mentionGroupInfo.getName();
                // This is a case-insensitive prefix match: filter "de" matches "Design" and "devs"
                // but not "ops-dev". An empty filter matches every group.
                if (!name.toLowerCase().startsWith(filter.toLowerCase())) {
                        continue;
                    }
                    ZmBuddyMetaInfo meta = new ZmBuddyMetaInfo(messengerInstance);
                    meta.setJid(mentionGroupInfo.getId());
                    meta.setScreenName(name);
                    // The flag lets consumers of the list tell group rows apart from person rows.
                    meta.setMentionGroup(true);

                    buddyMetaInfos.add(meta);
                }
            }
        }

        if (buddyMetaInfos.size() == 0) {
            return buddyMetaInfos;
        }

        // Sorting uses a comparator built from the display locale, and it runs only when there are
        // at least two entries.
        if (buddyMetaInfos.size() > 1) {
            Collections.sort(buddyMetaInfos, new PBXContentClickListener(LocaleRegionUtils.getDisplayLocale()));
        }

        return buddyMetaInfos;
    }

    @NonNull
    @Override
    public List<ZmBuddyMetaInfo> getMeetingBuddies(@NonNull String filter) {
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();

        if (messengerInstance.getZoomMessenger() == null) {
            Logger2.error(TAG, "messenger == null");
            return buddies;
        }
        // The order here is the messenger's sorted order, and no re-sorting happens afterwards.
        List<IMProtos.MeetBuddyInfo> meetBuddyInfoList = getAtMentionBuddies(sessionId, threadId, filter);
        if (meetBuddyInfoList.isEmpty()) {
            return buddies;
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
                buddies.add(buddyMetaInfo);
            } else {
                ZmBuddyMetaInfo buddyMetaInfo = new ZmBuddyMetaInfo(messengerInstance);
                buddyMetaInfo.setJid(item.getUserJid());
                // Reading the jid back after setting it drops entries whose user jid is null.
                // Users for whom isUserExcluded returns true are dropped as well.
                if (null == buddyMetaInfo.getJid() || isUserExcluded(item.getUserJid())) {
                    continue;
                }
                // The join index is stored so that fillMeetingInfo can later fill in the screen
                // name and avatar.
                buddyMetaInfo.setMeetingJoinIndex(item.getUniqueJoinIndex());
                buddyMetaInfo.setScreenName(item.getUserDisplayName());
                buddies.add(buddyMetaInfo);
            }
        }

        return buddies;
    }

    @NonNull
    public List<IMProtos.MeetBuddyInfo> getAtMentionBuddies(@NonNull String sessionId, String threadId, String filter) {
        final ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return new ArrayList<>();
        }
        final IMProtos.AtMentionSortedListInfo atMentionSortedListInfo = zoomMessenger.getAtMentionSortedListInMeeting(sessionId, threadId, filter);
        handleAtMentionSortedList(atMentionSortedListInfo);
        return atMentionSortedListInfo != null
                && atMentionSortedListInfo.getBuddysList() != null ?
                atMentionSortedListInfo.getBuddysList() :
                new ArrayList<>();
    }

    @Override
    protected boolean isUserExcluded(@NonNull String confAppId) {
        // An empty id, a missing messenger or a missing user list all count as not excluded, so
        // the user stays in the suggestions. Otherwise the jid is converted with
        // getZoomMeetUserId, looked up as a conference user, and MeetingChatUtils decides.
        if (StringUtils.isEmptyOrNull(confAppId)) {
            return false;
        }
        final ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        CmmUserList mgr = ZmChatMultiInstHelper.getInstance().getUserList();
        if (zoomMessenger == null || mgr == null) {
            return false;
        }
        String mConfAppId = zoomMessenger.getZoomMeetUserId(confAppId);
        CmmUser user = mgr.getUserByConfUserID(mConfAppId);
        return MeetingChatUtils.isExcludedUser(user);
    }

    @Override
    protected boolean isSubGroupEnabled() {
        // Subgroup entries are switched off for this popup.
        return false;
    }
    
    @Nullable
    @Override
    public List<ZmBuddyMetaInfo> searchBuddies(@NonNull String filter) {
        // When mention search is disabled, the result is an immutable empty list. Otherwise only
        // mention groups are returned; meeting participants come from getMeetingBuddies instead.
        if (isMentionSearchDisabled()) {
            return Collections.emptyList();
        } else {
            return getMentionGroupBuddies(filter);
        }
    }

    @Override
    public void onQueryChanged(@NonNull String patternText) {
    }

    @Override
    protected void resetWidth() {
        // The popup width is fixed to MATCH_PARENT.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean shouldHideHeader() {
        return false;
    }
}
