/*
 * Builds a channel (group) from the channel-creation parameters and the selected contacts, then
 * asks the messenger to create it. The parameter flags are folded into one bit mask, and the
 * selected items are split into ordinary buddy JIDs and extended email contacts. Creation is
 * refused before any request when the connection is down or when too many buddies are selected. On
 * success the request id is stored and a waiting dialog is shown; on failure an error code is
 * shown.
 */
package us.zoom.zimmsg.contacts.select.biz;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.contacts.select.param.MMSelectForChannelParam;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ChannelMakeGroupAction extends SelectContactsGroupAction {
    private static final String TAG = "MMSCChannelAction";

    private MMSelectForChannelParam channelParam;

    /**
     * The parameters are kept as channel parameters only when they are that subtype; otherwise
     * channelParam stays null and startChatOrMakeGroup does nothing.
     */
    public ChannelMakeGroupAction(@NonNull SelectContactsCallback callback, @NonNull SelectContactsParamter params) {
        super(callback, params);
        if (params instanceof MMSelectForChannelParam) {
            channelParam = (MMSelectForChannelParam) params;
        }
    }

    @Override
    public void startChatOrMakeGroup(List<String> selectedJids, ArrayList<ZmBuddyMetaInfo> selectedItems, String confirmGroupName) {
        if (channelParam == null) {
            return;
        }

        String groupName = channelParam.createGroupName;
        if (StringUtils.isEmptyOrNull(groupName)) {
            return;
        }
        List<String> emailDataList = new ArrayList<>();
        boolean acceptNoGroup = channelParam.isAcceptNoSestion;

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedMessage();
            return;
        }

        // group property bits passed to makeGroup
        long flags;
        // The base value depends on isAcceptNoSestion, and each enabled option ORs in its own bit.
        // For example, with isAcceptNoSestion false, isOnlySameOrganization true and external
        // users allowed to add external users, the result is 8 | 4 = 12 plus any later bits.
        if (acceptNoGroup) {
            flags = 10L;
        } else {
            flags = 8L;
        }
        boolean restricted = channelParam.isOnlySameOrganization;

        if (!channelParam.isExternalUsersCanAddExternalUsers) {
            flags |= 0x400L;
        }

        if (restricted) {
            flags |= 4L;
        }
        if (channelParam.isOnlyAdminCanAddMembers) {
            flags |= 0x200000L;
        }
        if (channelParam.isOnlyAdminCanAddExternalUsers) {
            flags |= 0x400000L;
        }
        if (channelParam.isPostByAdmin) {
            flags |= 0x100L;
        }

        if (channelParam.isAllowEveryoneToReply) {
            flags |= 0x400000000000L;
        }

        // This is an else-if chain, so when both @all options are set only the disabled bit is
        // added.
        if (channelParam.isAtAllDisabled) {
            flags |= 2147483648L;
        } else if (channelParam.isAtAllRestrictedToAdmins) {
            flags |= 1073741824L;
        }

        // Only the values 2 and 1 add a bit; any other value leaves the mask unchanged here.
        if (channelParam.whoCanAddAppInChat == 2) {
            flags |= 8589934592L;
        } else if (channelParam.whoCanAddAppInChat == 1) {
            flags |= 72057594037927936L;
        }

        if (channelParam.isAccessHistory) {
            flags |= 0x20L;
        }

        String mClassificationId = channelParam.classificationId;
        List<String> buddies = new ArrayList<>();

        if (!CollectionUtils.isEmpty(selectedItems)) {
            for (int i = 0; i < selectedItems.size(); i++) {
                ZmBuddyMetaInfo zoombuddy = selectedItems.get(i);
                if (zoombuddy == null) {
                    continue;
                }
                String jid = zoombuddy.getJid();
                // Items without a JID are logged and dropped. Email contacts go to the email list,
                // which is passed apart from the buddy list and is not counted against the invite
                // limit.
                if (StringUtils.isEmptyOrNull(jid)) {
                    Logger2.log(TAG, "makeGroup, selected item has no jid. name=%s", zoombuddy.getScreenName());
                } else {
                    if (zoombuddy.ismIsExtendEmailContact()) {
                        emailDataList.add(zoombuddy.getAccountEmail());
                    } else {
                        buddies.add(jid);
                    }
                }
            }
        }

        Logger2.log(TAG, "buddies size:" + buddies.size());

        // Only ordinary buddies are compared with the limit, and the limit depends on the same
        // accept flag used for the base mask.
        int inviteLimit = zoomMessenger.getGroupLimitCount(acceptNoGroup);
        if (buddies.size() > inviteLimit) {
            showMakeGroupError(40, 0);
            return;
        }

        PTAppProtos.MakeGroupResult makeGroupResult = zoomMessenger.makeGroup(buddies, groupName, flags, null, null, emailDataList, mClassificationId);
        if (makeGroupResult != null && makeGroupResult.getResult()) {
            // The stored request id lets the base class match the later creation result to this
            // request.
            makeGroupReqId = makeGroupResult.getReqID();
            showWaitingDialog();
        } else {
            // alert to user
            Logger2.log(TAG, "makeGroup, selected item has no jid. groupName=%s", groupName);
            // If makeGroup returns null, the fallback error 1 is shown; otherwise the returned
            // error is converted before it is shown.
            int error = 1;
            if (makeGroupResult != null) {
                error = ChatAppHelper.convertErrorCode(makeGroupResult.getError());
            }

            showMakeGroupError(error, zoomMessenger.getGroupInviteLimit());
        }
    }
}
