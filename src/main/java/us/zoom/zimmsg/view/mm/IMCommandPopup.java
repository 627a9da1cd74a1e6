/*
 * Supplies mention candidates for the team chat command popup by turning a channel's mention
 * groups into buddy entries. The search hook returns an empty list when mention search is
 * disabled. Otherwise it delegates to the mention-group lookup. That lookup reads the messenger,
 * the channel and its mention-group manager through the messenger instance held by the base popup.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.CommandPopupBase;

/**
 * Command popup of the team chat input. Besides what the base offers, a channel's mention groups
 * are mention candidates, as in the meeting chat's popup.
 */
public class IMCommandPopup extends CommandPopupBase {

    public IMCommandPopup(@NonNull Context context, @NonNull View anchor, int commandType,
                          @NonNull String sessionId, boolean isGroup,
                          MessengerInstance messengerInstance, @Nullable NavigationComponent navComponent) {
        // Chat-level form: delegates to the full constructor with a null thread id.
        this(context, anchor, commandType, sessionId, null, isGroup, messengerInstance, navComponent);
    }

    public IMCommandPopup(@NonNull Context context, @NonNull View anchor, int commandType,
                          @NonNull String sessionId, @Nullable String threadId, boolean isGroup,
                          MessengerInstance messengerInstance, @Nullable NavigationComponent navComponent) {
        super(context, anchor, commandType, sessionId, threadId, isGroup, messengerInstance, navComponent);
    }

    /** The channel's mention groups whose name starts with the filter, in the engine's order. */
    @Nullable
    @Override
    public List<ZmBuddyMetaInfo> getMentionGroupBuddies(@NonNull String filter) {
        List<ZmBuddyMetaInfo> buddyMetaInfos = new ArrayList<>();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        // Each of these cases returns the empty, mutable list rather than null: a one-to-one chat,
        // a null or empty session id, no messenger, mention groups switched off, or a session id
        // that is not a known group.
        if (!isGroup || StringUtils.isEmptyOrNull(sessionId) || zoomMessenger == null
                || !zoomMessenger.isEnableMentionGroups() || zoomMessenger.getGroupById(sessionId) == null) {
            return buddyMetaInfos;
        }
        MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
        if (mentionGroupMgr == null) {
            return buddyMetaInfos;
        }
        // A null list from the manager also ends in the empty result, the same as a channel with
        // no mention groups.
        List<IMProtos.MentionGroupInfo> mentionGroupList = mentionGroupMgr.getMentionGroupsForChannel(sessionId);
        if (mentionGroupList == null) {
            return buddyMetaInfos;
        }
        for (IMProtos.MentionGroupInfo mentionGroupInfo : mentionGroupList) {
            // Entries lacking an id or a name are skipped, since the id becomes the candidate's
            // jid and the name its screen name.
            if (!mentionGroupInfo.hasId() || !mentionGroupInfo.hasName()) {
                continue;
            }
            String name = mentionGroupInfo.getName();
            // This is a case-insensitive prefix match on the whole name. Filter "de" matches
            // "Design" but not "UI Design", and an empty filter matches every group.
            if (!name.toLowerCase().startsWith(filter.toLowerCase())) {
                continue;
            }
            // Each match is flagged as a mention group, so the entry can be told apart from a
            // person with the same fields.
            ZmBuddyMetaInfo meta = new ZmBuddyMetaInfo(messengerInstance);
            meta.setJid(mentionGroupInfo.getId());
            meta.setScreenName(name);
            meta.setMentionGroup(true);
            buddyMetaInfos.add(meta);
        }
        return buddyMetaInfos;
    }

    @Nullable
    @Override
    public List<ZmBuddyMetaInfo> searchBuddies(@NonNull String filter) {
        // A disabled search returns an immutable empty list, unlike the mutable one built by the
        // lookup.
        if (isMentionSearchDisabled()) {
            return Collections.emptyList();
        }
        return getMentionGroupBuddies(filter);
    }
}
