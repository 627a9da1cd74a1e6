/*
 * Static helpers for the participant list: deciding which users are shown, sorting users into
 * status groups, and splitting grouped items between a capped main list and an overflow list. A
 * few helpers also drive action sheets and dialogs on a fragment manager. classifyItem fills a map
 * keyed by StatusPListItem names, and distributeItems drains that map in enum declaration order,
 * so the enum order sets the display order. getStatusForUser gives a comparable status as an enum
 * ordinal, using its own check order. Several lookups go through the ZmPListMultiInstHelper
 * singleton's settings or conference instance.
 */
package us.zoom.plist.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.common.AppFeatureHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.fragment.SimpleMessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.universalui.RaiseHandController;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.plist.action.PListInviteActionSheet;
import us.zoom.plist.action.PListItemActionSheet;
import us.zoom.plist.action.PListMoreActionSheet;
import us.zoom.plist.fragment.PListMuteAllBottomSheet;
import us.zoom.plist.newplist.item.MultiInstUserItem;
import us.zoom.plist.newplist.scene.ZmPListSceneHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class PListUIHelper {

    private static final String TAG = "ZmPListUIHelper";

    /*
    * more action menu show
    */
    public static void showMoreActionSheet(ZMActivity activity, int userId) {
        // Opens the more-actions sheet for the given user on the activity's own fragment manager.
        PListMoreActionSheet.showMoreSheet(activity.getSupportFragmentManager(), userId);
    }

    public static boolean isInBOMeeting(CmmUser cmmUser) {
        // When the enter-new-BO filter is on, a user counts as in a breakout room when the
        // filtered lookup by node id finds no user. Otherwise the user's own flag decides.
        if (ConfHelper.isEnterNewBOFilterEnabled()) {
            return ZmPListMultiInstHelper.getInstance().getCurrentSettings().getConfInst().getUserByIdBeFilteredByEnterNewBO(cmmUser.getNodeId()) == null;
        }
        return cmmUser.isInBOMeeting();
    }

    public static boolean isEligibleForPList(CmmUser cmmUser) {
        // A user is eligible only when they are neither in the green room nor in silent mode.
        return !cmmUser.isInGreenRoom() && !cmmUser.inSilentMode();
    }

    /**
     * Items are grouped by getParentUserId, not by user id. A group's list is created on its first item
     * and keeps insertion order. The map is changed in place.
     */
    public static void addItemToGroup(MultiInstUserItem multiInstUserItem, HashMap<Long, ArrayList<MultiInstUserItem>> mSubItemList) {
        long userId = multiInstUserItem.getParentUserId();
        ArrayList<MultiInstUserItem> mSubItemList1 = mSubItemList.get(userId);
        if (mSubItemList1 == null) {
            mSubItemList1 = new ArrayList<>();
            mSubItemList.put(userId, mSubItemList1);
        }
        mSubItemList1.add(multiInstUserItem);
    }

    public static int getItemStatus(MultiInstUserItem multiInstUserItem) {
        CmmUser cmmUser = multiInstUserItem.getUser();
        // When the item holds no user, the user is looked up by node id in the scene's conference
        // instance. That lookup may still give null, which getStatusForUser accepts.
        IConfInst confInst = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getConfInst();
        if (cmmUser == null) {
            cmmUser = confInst.getUserById(multiInstUserItem.getNodeId());
        }
        return getStatusForUser(multiInstUserItem.getNodeId(), cmmUser);
    }

    /**
     * First match wins, in this order: myself, host, computer audio, raised hand, cohost,
     * interpreter, unmuted audio, others. For example, a cohost with a raised hand gets
     * RaisedHands. The result is an enum ordinal, so reordering StatusPListItem changes these
     * numbers. With a null user only the myself and host checks can apply before Others.
     */
    public static int getStatusForUser(long userId, CmmUser cmmUser) {
        //先判断自己
        boolean isMyself = ZmPListMultiInstHelper.getInstance().getSettingsByScene().isMyself(userId);
        if (isMyself) {
            return ZmPListSceneHelper.StatusPListItem.MySelf.ordinal();
        }
        // 主持人但不是自己
        if (ZmPListMultiInstHelper.getInstance().getSettingsByScene().isDisplayAsHost(cmmUser)) {
            return ZmPListSceneHelper.StatusPListItem.Host.ordinal();
        }
        //判断cmmUser的对象是否为空
        if (cmmUser != null) {
            if (cmmUser.isSharingPureComputerAudio()) {
                return ZmPListSceneHelper.StatusPListItem.ComputerAudio.ordinal();
            }
            if (cmmUser.getRaiseHandState()) {
                return ZmPListSceneHelper.StatusPListItem.RaisedHands.ordinal();
            }
            if (ZmPListMultiInstHelper.getInstance().getSettingsByScene().isDisplayAsCohost(cmmUser)) {
                return ZmPListSceneHelper.StatusPListItem.Cohost.ordinal();
            }
            if (cmmUser.isInterpreter()) {
                return ZmPListSceneHelper.StatusPListItem.Interpreter.ordinal();
            }

            ConfAppProtos.CmmAudioStatus audioStatusObj = cmmUser.getAudioStatusObj();

            if (audioStatusObj != null) {
                // Audio counts as unmuted only when the audio type is not 2 and the user is not
                // muted; a user with no audio status object falls through to Others.
                if (audioStatusObj.getAudiotype() != 2 && !audioStatusObj.getIsMuted()) {
                    return ZmPListSceneHelper.StatusPListItem.UnmuteAudio.ordinal();
                }
            }
        }
        return ZmPListSceneHelper.StatusPListItem.Others.ordinal();
    }

    /**
     * Fills the main list group by group in enum order until
     * AppFeatureHelper.getMaxPListItemCount() would be exceeded, and sends everything after that
     * to the sub list. Example with a cap of 10, 8 items already in the main list and a next group
     * of 5: 8 + 5 > 10, so remain is 2. Two items go to the main list, three go to the sub list,
     * and every later group goes entirely to the sub list.
     */
    public static void distributeItems(HashMap<String, List<MultiInstUserItem>> map,
                                       List<MultiInstUserItem> mPListItemData,
                                       List<MultiInstUserItem> mSubItemData) {
        final ZmPListSceneHelper.StatusPListItem[] values = ZmPListSceneHelper.StatusPListItem.values();
        // Once set, this stays true, so no later group can reach the main list even if it would
        // fit.
        boolean isOverflow = false;
        for (ZmPListSceneHelper.StatusPListItem key : values) {
            List<MultiInstUserItem> subItems = map.get(key.name());
            // Missing and empty groups are skipped and never trip the overflow check.
            if (subItems == null || subItems.isEmpty()) {
                continue;
            }
            if (isOverflow) {
                mSubItemData.addAll(subItems);
                continue;
            }
            isOverflow = mPListItemData.size() + subItems.size() > AppFeatureHelper.getMaxPListItemCount();
            if (isOverflow) {
                // 试试能不能把当前状态的塞满
                int remain = AppFeatureHelper.getMaxPListItemCount() - mPListItemData.size();
                // 先添加主列表能装下的部分
                if (remain > 0) {
                    mPListItemData.addAll(subItems.subList(0, remain));
                }
                // 剩下的再放到 sub 列表里面
                if (remain < subItems.size()) {
                    mSubItemData.addAll(subItems.subList(remain, subItems.size()));
                }
            } else {
                // The whole group fits, so it is appended in its stored order.
                mPListItemData.addAll(subItems);
            }
        }
    }

    /**
     * Puts each item into exactly one group, first match wins, in this order: host, computer
     * audio, interpreter, cohost, raised hand, myself, unmuted audio, others. For example, an
     * interpreter with a raised hand lands in Interpreter. cmmUser is dereferenced for every
     * non-host item. With a null confStatus the myself check is skipped, so one's own item is
     * grouped by audio instead.
     */
    public static void classifyItem(int mScene, MultiInstUserItem itemData, CmmUser cmmUser,
                                    HashMap<String, List<MultiInstUserItem>> map, IConfStatus confStatus) {

        // Host and cohost are decided from the scene and node id through ConfHelper2, not from
        // cmmUser.
        if (ConfHelper2.isHost(mScene, itemData.getNodeId())) {
            final ZmPListSceneHelper.StatusPListItem hostKey = ZmPListSceneHelper.StatusPListItem.Host;
            // Each group's list is created on first use, so the map holds only keys that received
            // at least one item.
            List<MultiInstUserItem> hostList = map.get(hostKey.name());
            if (hostList == null) {
                hostList = new ArrayList<>();
                map.put(hostKey.name(), hostList);
            }
            hostList.add(itemData);
        } else if (cmmUser.isSharingPureComputerAudio()) {
            final ZmPListSceneHelper.StatusPListItem pureAudioKey = ZmPListSceneHelper.StatusPListItem.ComputerAudio;
            List<MultiInstUserItem> pureAudioList = map.get(pureAudioKey.name());
            if (pureAudioList == null) {
                pureAudioList = new ArrayList<>();
                map.put(pureAudioKey.name(), pureAudioList);
            }
            pureAudioList.add(itemData);
        } else if (cmmUser.isInterpreter()) {
            final ZmPListSceneHelper.StatusPListItem interpreterKey = ZmPListSceneHelper.StatusPListItem.Interpreter;
            List<MultiInstUserItem> interpreterList = map.get(interpreterKey.name());
            if (interpreterList == null) {
                interpreterList = new ArrayList<>();
                map.put(interpreterKey.name(), interpreterList);
            }
            interpreterList.add(itemData);
        } else if (ConfHelper2.isCohost(mScene, itemData.getNodeId())) {
            final ZmPListSceneHelper.StatusPListItem cohostKey = ZmPListSceneHelper.StatusPListItem.Cohost;
            List<MultiInstUserItem> coHostList = map.get(cohostKey.name());
            if (coHostList == null) {
                coHostList = new ArrayList<>();
                map.put(cohostKey.name(), coHostList);
            }
            coHostList.add(itemData);
        } else if (cmmUser.getRaiseHandState()) {
            final ZmPListSceneHelper.StatusPListItem raiseHandKey = ZmPListSceneHelper.StatusPListItem.RaisedHands;
            List<MultiInstUserItem> raisedHandsList = map.get(raiseHandKey.name());
            if (raisedHandsList == null) {
                raisedHandsList = new ArrayList<>();
                map.put(raiseHandKey.name(), raisedHandsList);
            }
            raisedHandsList.add(itemData);
        } else if (confStatus != null && confStatus.isMyself(itemData.getNodeId())) {
            final ZmPListSceneHelper.StatusPListItem myselfKey = ZmPListSceneHelper.StatusPListItem.MySelf;
            List<MultiInstUserItem> myselfList = map.get(myselfKey.name());
            if (myselfList == null) {
                myselfList = new ArrayList<>();
                map.put(myselfKey.name(), myselfList);
            }
            myselfList.add(itemData);
        } else {
            // Same unmuted-audio rule as in getStatusForUser: audio type other than 2 and not
            // muted, else Others.
            ConfAppProtos.CmmAudioStatus audioStatus = cmmUser.getAudioStatusObj();
            if (audioStatus != null && audioStatus.getAudiotype() != 2 && !audioStatus.getIsMuted()) {
                final ZmPListSceneHelper.StatusPListItem unmuteAudioKey = ZmPListSceneHelper.StatusPListItem.UnmuteAudio;
                List<MultiInstUserItem> unmuteAudioList = map.get(unmuteAudioKey.name());
                if (unmuteAudioList == null) {
                    unmuteAudioList = new ArrayList<>();
                    map.put(unmuteAudioKey.name(), unmuteAudioList);
                }
                unmuteAudioList.add(itemData);
            } else {
                final ZmPListSceneHelper.StatusPListItem othersKey = ZmPListSceneHelper.StatusPListItem.Others;
                List<MultiInstUserItem> othersList = map.get(othersKey.name());
                if (othersList == null) {
                    othersList = new ArrayList<>();
                    map.put(othersKey.name(), othersList);
                }
                othersList.add(itemData);
            }
        }
    }

    public static boolean isFailoverUserVisible(CmmUser cmmUser) {
        // A failover user is shown only when their breakout-room state matches one's own, or when
        // all failover users are set to be shown. A user that is not failover is always shown.
        return !cmmUser.isFailoverUser() || ConfHelper2.isMyselfInBOMeeting() == PListUIHelper.isInBOMeeting(cmmUser) || ConfHelper2.showAllFailoverUsers();
    }

    /**
     * The participant list panel was shown or hidden; hiding it closes the action sheets it opened
     * on the activity.
     */
    public static void updatePanelState(@NonNull FragmentManager fragmentManager, boolean visible) {
        // Showing the panel leaves any open sheets as they are.
        if (visible) {
            return;
        }
        PListItemActionSheet.dismissSheet(fragmentManager);
        PListMoreActionSheet.dismissSheet(fragmentManager);
        PListInviteActionSheet.dismissSheet(fragmentManager);
        PListMuteAllBottomSheet.dismissSheet(fragmentManager);
    }

    public static void showNameTagChangeResult(FragmentManager fragmentManager, boolean done) {
        // A successful change shows nothing; only a failure raises the message dialog.
        if (done) {
            return;
        }
        // The dialog is tagged with its class name on the given fragment manager.
        SimpleMessageDialog.newInstance(R.string.zm_alert_session_branding_change_name_tag_result_message_832458)
                .show(fragmentManager, SimpleMessageDialog.class.getName());
    }

    public static boolean isUserVisible(CmmUser cmmUser, boolean isShowVirtualAttendee) {
        // A null user is never visible.
        if (cmmUser == null) {
            return false;
        }
        // When virtual attendees are hidden, only virtual assistant users among virtual users stay
        // visible; non-virtual users are always visible.
        if (!isShowVirtualAttendee && cmmUser.isVirtualUser()) {
            if (cmmUser.isVirtualAssistantUser()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    public static boolean isInviteEnabled() {
        // Checks run in order and the first decisive one wins: a blocked invite or being in a
        // breakout room always disables it.
        if (ConfHelper.isInviteBlocked() || BoStatusHelper.isInBoMeeting()) {
            return false;
        } else if (!GRMgr.getInstance().isInGR() && PreferenceUtil.readBooleanValue("sdk_no_invite", false)) {
            return false;
        } else if (ConfHelper2.isInviteRestricted()) {
            return ConfHelper2.canInvite();
        } else {
            // Unrestricted case falls back to the default settings, not the scene settings used
            // elsewhere in this class.
            return ZmPListMultiInstHelper.getInstance().getDefaultSettings().isPListInviteEnabled();
        }
    }

    public static ConfAppProtos.RaiseHandTimeStampInfoProto getRaiseHandTimeStamp(long userId) {
        RaiseHandController raiseHandController = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi().getRaiseHandUi();
        int confInstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        // Builds the conference instance info from the current instance's type before asking the
        // raise-hand controller for this user's timestamp.
        return raiseHandController.getRaiseHandTimeStamp(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().newConfInstInfo(confInstType, 65535), userId);
    }
}
