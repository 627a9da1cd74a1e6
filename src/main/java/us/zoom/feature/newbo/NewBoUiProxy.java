/*
 * Turns breakout-room events from an activity-scoped ZmNewBOViewModel into dialogs, tips and join
 * or leave calls on whichever ZMActivity is currently attached. attach must run first: it stores a
 * weak reference to the activity, registers the observers, handles a stop that was already under
 * way, and may open room selection. Each observer passes its event to a private handler, and most
 * handlers quietly do nothing once the activity is gone. Two self-reposting one-second timers
 * share one lazily created Handler: an auto-leave countdown and a remaining-time broadcast.
 * endByMe records whether this user ended all rooms, and the stop and status paths read it to
 * decide which one reacts.
 */
package us.zoom.feature.newbo;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfUiHelper;
import com.belrozo.videobox.conference.model.message.ConfNativeMessage;
import com.belrozo.videobox.conference.model.message.ConfNativeMessageData;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;

import java.lang.ref.WeakReference;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.newbo.model.BOTimeRecord;
import us.zoom.feature.newbo.model.BORoomUpdate;
import us.zoom.feature.newbo.model.BroadMessage;
import us.zoom.feature.newbo.model.JoinOrLeaveData;
import us.zoom.feature.newbo.view.ZmAttendeeConfirmJoinWebinarBODisclaimerDialog;
import us.zoom.feature.newbo.view.ZmNewBOAskForHelpDialogFragment;
import us.zoom.feature.newbo.view.ZmNewBOMeetingEndDialogFragment;
import us.zoom.feature.newbo.view.ZmNewBORoomsFragment;
import us.zoom.feature.newbo.view.ZmNewBOStartRequestDialog;
import us.zoom.libtools.lifecycle.ForeverObserver;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmBOExternalMsgType;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;

public class NewBoUiProxy {
    /**
     * Fragment tags under which the dialogs are shown and later looked up, so a dialog is never
     * opened twice and can be dismissed by tag; the public ones can be used outside this class.
     */
    private static final String inviteReturnToMainSessionTag = "bo_invite_return_to_main_session_tag";
    private static final String endAllBoInBoTag = "bo_end_all_bo_in_bo_tag";
    private static final String endAllBoInMasterTag = "bo_end_all_bo_in_master_tag";
    private static final String timerUpTag = "bo_timer_up_tag";
    private static final String logTag = "ZmNewBOUIProxy";
    public static final String leaveBoTag = "bo_leave_bo_tag";
    public static final String askForHelpTag = "bo_ask_for_help_tag";
    public static final String recvAskForHelpTag = "bo_recv_ask_for_help_tag";
    public static final String recvAskForHelpReplyTag = "bo_recv_ask_for_help_reply_tag";

    /**
     * Held weakly so this proxy does not keep a finished activity alive; it is null before attach
     * and after detach, and getActivity returns null in both cases.
     */
    private WeakReference<ZMActivity> activityRef;
    /**
     * Assigned in initObservers from a ViewModelProvider scoped to the activity, so it stays null
     * until the first attach.
     */
    private ZmNewBOViewModel viewModel;
    /**
     * Kept so detach can remove the status observer, which is not tied to any lifecycle and would
     * otherwise keep calling into this proxy.
     */
    private ForeverObserver<Integer> boStatusObserver;
    /**
     * Seconds left on the auto-leave countdown; each tick of countDownRunnable lowers it by one,
     * and cancelCountDown sets it to zero.
     */
    private long countDownTime;
    private final long countDownInterval = 1000L;
    /**
     * Created on first use by either timer and shared by both runnables, so cancelling must remove
     * one runnable by reference rather than clear the whole queue.
     */
    private Handler handler;
    /**
     * Seconds left on the remaining-time display; updateBoRemainTimer lowers it by one each tick
     * and sends the formatted value out.
     */
    private long boRemainStopTime;
    /**
     * Set only after this user's stopBO call succeeds. onBoStopped then shows the end-all dialogs,
     * and onBoStatusChanged skips its own countdown. It is cleared by onBoStopped, resetBoState
     * and detach.
     */
    private boolean endByMe = false;

    /**
     * Acts only in presenter mode: it sets the direct-share-on-green-room flag and posts a native
     * message for the current conference instance, so that state listeners see the change.
     */
    private void notifyGreenRoomDirectShare(){
        if (ShareBaseSingleton.INSTANCE.getDi().getPollController().isPresenterMode()) {
            ConfInstMgr.getInstance().getShareStatus().setDirectShareOnGreenRoom(true);
            ConfStateManager.getInstance().onConfNativeMsg(new ConfNativeMessage(new ConfNativeMessageData(
                    ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType(), ZmConfNativeMsgType.DIRECTSHARE_ON_GREENROOM)));
        }
    }

    /**
     * Opens room selection only when ConfHelper2 says it is needed, and does nothing if no
     * activity is attached.
     */
    private void showRoomSelectIfNeeded(){
        if (ConfHelper2.needShowNewBORoomSelect()){
            AppCompatActivity activity=getActivity();
            if (activity==null){
                return;
            }
            ConfUiHelper.showNewBORoomSelect(activity.getSupportFragmentManager());
        }
    }

    /**
     * Looks up leaveBoTag first, so a second leave request while the dialog is open does not stack
     * another copy.
     */
    private void showLeaveBoDialog(long countdownSeconds){
        AppCompatActivity activity=getActivity();
        if (activity==null){
            return;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag(leaveBoTag) instanceof ZmNewBOMeetingEndDialogFragment) {
            return;
        }
        ZmNewBOMeetingEndDialogFragment.showDialog(activity.getSupportFragmentManager(),countdownSeconds,true,0,leaveBoTag);
        Logger2.i(logTag,"showLeaveBOInBOMeeting end");
    }

    /**
     * Each tick lowers countDownTime and reposts itself one second later. Started with 3, it runs
     * at 0 s (3 to 2), 1 s (2 to 1) and 2 s (1 to 0); at 3 s it sees 0, so the leave happens about
     * countdownSeconds seconds after the start.
     */
    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countDownTime <= 0) {
                Logger2.d(logTag, "mBoCountDownHandler ");
                // Leaves automatically only if neither the leave dialog nor the
                // end-all-in-breakout dialog is open.
                if (needAutoLeaveBo()){
                    BOControl.getInstance().leaveBO();
                }
                // Clears the counter and any pending tick, so the runnable stops rescheduling
                // after it fires once at zero.
                cancelCountDown();
            } else {
                Logger2.d(logTag, "mBOCountDownTime== " + countDownTime);
                countDownTime--;
                handler.postDelayed(countDownRunnable, countDownInterval);
            }
        }
    };

    /**
     * Ticks once a second while boRemainStopTime is positive. When it reaches zero it pauses the
     * manager, but only if BOUtils.canBroadcastBO allows it, and then stops the loop.
     */
    private final Runnable remainTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (boRemainStopTime <= 0) {
                if (BOUtils.canBroadcastBO()){
                    ZmNewBOMgr.getInstance().onPause();
                }
                cancelRemainTimer();
            } else {
                // updateBoRemainTimer returns without reposting when no new-BO meeting is active,
                // which ends this loop without calling the pause branch.
                updateBoRemainTimer();
            }
        }
    };

    /**
     * Returns true when no activity is attached, so the countdown still leaves with no UI present.
     * It returns false while the leave dialog or the end-all-in-breakout dialog is shown.
     */
    private boolean needAutoLeaveBo(){
        Logger2.d(logTag, "needAutoLeaveBO ");
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return true;
        }
        if (activity.getSupportFragmentManager().
                findFragmentByTag(leaveBoTag) instanceof ZmNewBOMeetingEndDialogFragment){
            Logger2.d(logTag, "needAutoLeaveBO BO_MEETING_LEAVE_BO_TAG") ;
            return false;
        }
        if (activity.getSupportFragmentManager().
                findFragmentByTag(endAllBoInBoTag) instanceof ZmNewBOMeetingEndDialogFragment){
            Logger2.d(logTag, "needAutoLeaveBO BO_MEETING_END_ALL_BO_IN_BO_TAG") ;
            return false;
        }
        return true;
    }

    /**
     * Only a host or co-host gets the timer-up dialog, and only one copy of it is shown under
     * timerUpTag.
     */
    private void onBoRoomTimeUpdate(){
        Logger2.d(logTag, "onBORoomTimeUpdate begin");
        if(!ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().isHostCoHost()){
            Logger2.d(logTag, "onBORoomTimeUpdate !isMyselfHostCoHost");
            return;
        }
        AppCompatActivity activity=getActivity();
        if (activity==null){
            return;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag(timerUpTag)instanceof ZmNewBOMeetingEndDialogFragment) {
            return;
        }
        ZmNewBOMeetingEndDialogFragment.showDialog(activity.getSupportFragmentManager(),
                BOUtils.getDefaultRoomId(),false, 4,timerUpTag);
    }

    /**
     * Full reset: both timers are stopped before the dialogs close, and endByMe is cleared so a
     * later stop is not taken as one this user started.
     */
    private void resetBoState(){
        cancelCountDown();
        cancelRemainTimer();
        closeAllBoDialogs();
        endByMe = false;
    }

    /**
     * Shows this user's ask-for-help dialog unless it is already open. Any received-request dialog
     * under recvAskForHelpTag is dismissed first.
     */
    private void onRequestForHelp(){
        Logger2.d(logTag, "onRequestForHelp begin");
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag(askForHelpTag)instanceof ZmNewBOAskForHelpDialogFragment) {
            return;
        }
        Fragment recvFragment= activity.getSupportFragmentManager().findFragmentByTag(recvAskForHelpTag);
        if (recvFragment instanceof ZmNewBOAskForHelpDialogFragment){
            ((ZmNewBOAskForHelpDialogFragment) recvFragment).dismiss();
        }
        ZmNewBOAskForHelpDialogFragment.showDialog(activity.getSupportFragmentManager(), askForHelpTag);
    }

    /**
     * Zeroing the counter as well as removing the callback means a tick that still runs sees zero.
     * A null handler means no timer was ever started, so there is nothing to remove.
     */
    private void cancelCountDown() {
        countDownTime = 0;
        if (handler != null) {
            handler.removeCallbacks(countDownRunnable);
        }
    }

    private void cancelRemainTimer(){
        boRemainStopTime = 0;
        if (handler != null) {
            handler.removeCallbacks(remainTimerRunnable);
        }
    }

    /**
     * Lowers the counter before sending, so a value of 65 sends DateTimeUtils.formatDuration(64).
     * Outside a new-BO meeting it neither sends nor reposts.
     */
    private void updateBoRemainTimer() {
        Logger2.d(logTag, "updateBORemainTimerTime bORemainStopTime== " + boRemainStopTime);
        if(!ConfHelper.isInNewBOMeeting()){
            return;
        }
        boRemainStopTime -= 1;
        // The receiver identifies the message by the ordinals of the breakout module and of the
        // countdown message type.
        ServiceBridge
            .getInstance()
            .sendMessage(new BridgeMessage(ZmModules.MODULE_BO.ordinal(), ZmBOExternalMsgType.EXT_MSG_BO_COUNTDOWN.ordinal(), DateTimeUtils.formatDuration(boRemainStopTime))
            );
        // Reposting here keeps the loop going until remainTimerRunnable sees a count of zero or
        // less.
        handler.postDelayed(remainTimerRunnable, countDownInterval);
    }

    /**
     * The order matters: activityRef must be set before initObservers, which reads getActivity.
     * checkBoClosed may start the stopping logic right away, before room selection is considered.
     */
    public void attach(ZMActivity activity) {
        Logger2.d(logTag, "attach() called with: activity = [" + activity + "]");
        activityRef = new WeakReference<ZMActivity>(activity);
        initObservers();
        checkBoClosed();
        showRoomSelectIfNeeded();
    }

    /**
     * The timers are cancelled only when no new-BO meeting is active; otherwise they keep running
     * on the Handler across a detach and attach. Clearing endByMe here means a stop this user
     * started is no longer recognised after a detach.
     */
    public void detach() {
        Logger2.d(logTag, "dettach: ");
        if(!ConfHelper.isInNewBOMeeting()) {
            cancelCountDown();
            cancelRemainTimer();
        }
        endByMe = false;
        // Forever observers ignore lifecycle, so this one must be removed explicitly; the
        // remaining observers are removed per owner below.
        if (viewModel != null && boStatusObserver != null){
            viewModel.getOnBOStatusChanged().removeForeverObserver(boStatusObserver);
        }
        ZMActivity activity = getActivity();
        if (activity != null){
            Logger2.d(logTag, "removeAllLiveDataObservers() called with: owner = [" + activity + "]");
            // Removes the lifecycle-bound observers that initObservers registered with this
            // activity as owner.
            viewModel.removeAllLiveDataObservers(activity);
        }
        if (activityRef != null) {
            activityRef.clear();
        }
        activityRef = null;
    }

    /**
     * Returns null before attach, after detach, or once the activity has been garbage collected;
     * callers treat null as "no UI to show".
     */
    public ZMActivity getActivity(){
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Shows the end-all dialog inside a breakout room with the given waiting time, once per
     * endAllBoInBoTag.
     */
    private void endAllBoInBoMeeting(long stopWaitingTime) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Logger2.d(logTag, "endAllBoInBOMeeting() called with: stopWaitingTime = [" + stopWaitingTime + "]");
        if (activity.getSupportFragmentManager().findFragmentByTag(endAllBoInBoTag)instanceof ZmNewBOMeetingEndDialogFragment) {
            return;
        }
        ZmNewBOMeetingEndDialogFragment.showDialog(activity.getSupportFragmentManager(), stopWaitingTime, true, 3,endAllBoInBoTag);
    }

    /**
     * Only view-only attendees of the main conference are sent to the disclaimer flow; for
     * everyone else the event is ignored.
     */
    private void onSignDisclaimer(JoinOrLeaveData joinOrLeaveData){
        boolean isAttendee = ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting();
        Logger2.d(logTag, "onSignDisclaimer  isAttendee==" + isAttendee);
        if(!isAttendee){
            return;
        }
        ZMActivity activity = getActivity();
        if(activity==null){
            return;
        }
        joinWithDisclaimer(activity,joinOrLeaveData.getRoomId());
    }

    /**
     * A null or empty list does nothing. Each removed room's ID is checked against the open
     * request and disclaimer dialogs.
     */
    private void checkIfNeedCloseUiFragment(List<ConfAppProtos.IBORoomProto> proto){
        if(proto==null ||proto.isEmpty()) {
            return;
        }
        Logger2.d(logTag, "checkIfNeedCloseUIFragment ");
        for(ConfAppProtos.IBORoomProto iboRoomProto:proto){
            long removeId= iboRoomProto.getID();
            Logger2.d(logTag, "checkIfNeedCloseUIFragment removeId==" + removeId);
            checkNeedCloseRequestFragment(removeId);
        }
    }

    /**
     * Requires an active new-BO meeting and BOUtils.isBOMoveAllowed. The count comes from
     * BOUtils.getAssignedRoomIdFromControl. Any pending tick is removed before the immediate post,
     * so two loops never lower the same counter twice per second.
     */
    private void checkShowCountdown() {
        if (!ConfHelper.isInNewBOMeeting()){
            return;
        }
        if (!BOUtils.isBOMoveAllowed()) {
            return;
        }
        boRemainStopTime = BOUtils.getAssignedRoomIdFromControl();
        Logger2.d(logTag, "checkShowCountdown bORemainStopTime== " + boRemainStopTime);
        if (boRemainStopTime > 0) {
            if (handler == null) {
                handler = new Handler();
            }
            handler.removeCallbacks(remainTimerRunnable);
            handler.postDelayed(remainTimerRunnable, 0);
        }
    }

    /**
     * Main-conference version of the end-all dialog, kept under its own tag so it and the
     * in-breakout version guard against duplicates separately.
     */
    private void endAllBoInMainConf2(long stopWaitingTime) {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Logger2.d(logTag, "endAllBoInMainConf() called with: stopWaitingTime = [" + stopWaitingTime + "]");
        if (activity.getSupportFragmentManager().findFragmentByTag(endAllBoInMasterTag)instanceof ZmNewBOMeetingEndDialogFragment) {
            return;
        }
        ZmNewBOMeetingEndDialogFragment.showDialog(activity.getSupportFragmentManager(), stopWaitingTime, true, 1,endAllBoInMasterTag);
    }
    /**
     * Both dialogs are closed only if isCurrentRoom matches the removed ID; dialogs for other
     * rooms stay open.
     */
    private void checkNeedCloseRequestFragment(long removeId){
        Logger2.d(logTag, "checkNeedCloseRequestFragment begin removeId==" + removeId);
        AppCompatActivity activity=getActivity();
        if (activity==null){
            return;
        }
        FragmentManager manager= activity.getSupportFragmentManager();
        Fragment bOStartRequestDialog=manager.findFragmentByTag(ZmNewBOStartRequestDialog.class.getName());
        if (bOStartRequestDialog instanceof ZmNewBOStartRequestDialog ){
            Logger2.d(logTag, "checkNeedCloseRequestFragment begin ZmNewBOStartRequestDialog");
            ZmNewBOStartRequestDialog fragment = (ZmNewBOStartRequestDialog)bOStartRequestDialog;
            if (fragment.isCurrentRoom(removeId)){
                Logger2.d(logTag, "checkNeedCloseRequestFragment ZmNewBOStartRequestDialog isRoomRemoved");
                fragment.dismiss();
            }
        }
        Fragment attendeeConfirmJoinWebinarBODisclaimerDialogFragment=
                manager.findFragmentByTag(ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName());
        if (attendeeConfirmJoinWebinarBODisclaimerDialogFragment
                instanceof ZmAttendeeConfirmJoinWebinarBODisclaimerDialog){
            Logger2.d(logTag,"checkNeedCloseRequestFragment begin mAttendeeConfirmJoinWebinarBODisclaimerDialog");
            ZmAttendeeConfirmJoinWebinarBODisclaimerDialog fragment =
                    (ZmAttendeeConfirmJoinWebinarBODisclaimerDialog)attendeeConfirmJoinWebinarBODisclaimerDialogFragment;
            if (fragment.isCurrentRoom(removeId)){
                Logger2.d(logTag, "checkNeedCloseRequestFragment mAttendeeConfirmJoinWebinarBODisclaimerDialog isRoomRemoved");
                fragment.dismiss();
            }
        }
    }

    /**
     * With an inviter ID of 0 the host label string is used. An unknown user gives an empty name.
     * The duplicate check runs after the name is resolved, so an open dialog is left unchanged.
     */
    private void onRecvLeaveBoNotify(JoinOrLeaveData joinOrLeaveData) {
        Logger2.d(logTag, "onRecvLeaveBONotify() ");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String name;
        if (joinOrLeaveData.getInviterId() == 0L) {
            name = activity.getString(R.string.zm_lbl_waiting_room_chat_title_host);
        } else {
            CmmUser inviter = ConfHelper.getUserById(joinOrLeaveData.getInviterId());
            name = inviter != null ? inviter.getScreenName() : "";
        }
        if (activity.getSupportFragmentManager()
                .findFragmentByTag(inviteReturnToMainSessionTag) instanceof ZmNewBOMeetingEndDialogFragment) {
            return;
        }
        ZmNewBOMeetingEndDialogFragment.showDialogWithName(activity.getSupportFragmentManager(), name, false, 2,inviteReturnToMainSessionTag);
    }

    /**
     * View-only attendees who must first accept the webinar disclaimer get it with the select-room
     * type in place of the room list. If a disclaimer is already open, nothing is shown.
     */
    private void showBoRoomSelectFragment(ZMActivity activity){
        if (ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting() &&
                ZmConfMultiInstHelper.getInstance().getDefaultSetting().needPromptWebinarBODisclaimer()) {
            Fragment fragment = activity.getSupportFragmentManager().
                    findFragmentByTag(ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName());
            if (fragment instanceof ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) {
                return;
            }
            Bundle args = new Bundle();
            args.putString("disclaimer_type", "select_room_disclaimer_tag");
            ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.show(activity.getSupportFragmentManager(), args);
            Logger2.i(logTag,"showBORoomSelectFragment disclaimer");
        } else {
            ZmNewBORoomsFragment.showRoomsDialog(activity.getSupportFragmentManager());
        }
    }
    /**
     * currentRoomId stays 0 unless the user is in a new BO. With assigned 5 and current 5, or
     * assigned 0, the no-room case is handled. Otherwise a view-only attendee may get the
     * disclaimer first, which defers the join; if no disclaimer is shown, joinBO is called
     * directly.
     */
    private void joinAssignedRoom(ZMActivity activity){
        long currentRoomId = 0;
        if (ZmNewBOEventSink.getsInstance().isInNewBO()) {
            currentRoomId = ZmNewBOMgr.getInstance().getCurrentRoomId();
        }
        long assignRoomId = BOControl.getInstance().getAssignedRoomId();
        Logger2.d("joinAssignedRoom", " assignRoomId1==" + assignRoomId + " currentRoomId==" + currentRoomId );
        if (assignRoomId==0 ||currentRoomId==assignRoomId){
            ConfUiHelper.handleNoRoomToJoin(activity);
        }else {
            if (ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting() &&
                    joinWithDisclaimer(activity,assignRoomId)) {
                Logger2.i(logTag, "joinAssignedRoom disClaimerJoin");
            } else {
                BOControl.getInstance().joinBO(assignRoomId);
            }
        }
    }

    /**
     * The earlier countdown is cancelled first, so its pending tick cannot run alongside the new
     * one. post runs the first tick at once rather than after one interval.
     */
    private void startCountDownRunnable(long countdownSeconds){
        cancelCountDown();
        if (handler == null) {
            handler = new Handler();
        }
        Logger2.d(logTag, "startCountDownRunnable countdownSeconds== "+countdownSeconds);
        countDownTime = countdownSeconds;
        handler.post(countDownRunnable);
    }

    /**
     * Acts only when value is not FALSE (null counts as success) and endByMe is set. A non-host
     * returns without clearing endByMe. Outside a breakout it shows the main-conference end
     * dialog; inside one it stops the remaining-time loop, then starts the countdown and shows the
     * dialog. A count of zero or less shows nothing.
     */
    private void onBoStopped(Boolean value) {
        if (!Boolean.FALSE.equals(value) && endByMe) {
            if (!ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().isHostCoHost()) {
                Logger2.d(logTag, "onStop myself is not isMySelfHostCohost");
                return;
            }
            endByMe = false;
            boolean isInNewBo = ConfHelper.isInNewBOMeeting();
            final long countdownSeconds = BOUtils.getBOAssignedRoomId();
            closeAllBoDialogs();
            if (!isInNewBo) {
                if (countdownSeconds <= 0) {
                    return;
                }
                Logger2.d(logTag, "OnBOStatusChanged not in new bo and isMySelfHostCohost");
                endAllBoInMainConf2(countdownSeconds);
            } else {
                cancelRemainTimer();
                if (countdownSeconds <= 0) {
                    return;
                }
                startCountDownRunnable(countdownSeconds);
                endAllBoInBoMeeting(countdownSeconds);
            }
        }else {
            Logger2.d(logTag, "onStop  failed isEndByMe==" + endByMe);
        }
    }

    /**
     * Dismisses every breakout dialog, looked up by class-name tags or by the tag constants. The
     * three ask-for-help dialogs are not in this list and stay open.
     */
    private void closeAllBoDialogs() {
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager == null) {
            return;
        }
        Fragment fragment = manager.findFragmentByTag(ZmNewBORoomsFragment.class.getName());
        if (fragment instanceof ZmNewBORoomsFragment) {
            ((ZmNewBORoomsFragment) fragment).dismiss();
        }
        fragment = manager.findFragmentByTag(ZmNewBOStartRequestDialog.class.getName());
        if (fragment instanceof ZmNewBOStartRequestDialog) {
            ((ZmNewBOStartRequestDialog) fragment).dismiss();
        }
        fragment = manager.findFragmentByTag(leaveBoTag);
        if (fragment instanceof ZmNewBOMeetingEndDialogFragment) {
            ((ZmNewBOMeetingEndDialogFragment) fragment).dismiss();
        }
        fragment = manager.findFragmentByTag(endAllBoInBoTag);
        if (fragment instanceof ZmNewBOMeetingEndDialogFragment) {
            ((ZmNewBOMeetingEndDialogFragment) fragment).dismiss();
        }
        fragment = manager.findFragmentByTag(endAllBoInMasterTag);
        if (fragment instanceof ZmNewBOMeetingEndDialogFragment) {
            ((ZmNewBOMeetingEndDialogFragment) fragment).dismiss();
        }
        fragment = manager.findFragmentByTag(timerUpTag);
        if (fragment instanceof ZmNewBOMeetingEndDialogFragment) {
            ((ZmNewBOMeetingEndDialogFragment) fragment).dismiss();
        }
        fragment = manager.findFragmentByTag(inviteReturnToMainSessionTag);
        if (fragment instanceof ZmNewBOMeetingEndDialogFragment) {
            ((ZmNewBOMeetingEndDialogFragment) fragment).dismiss();
        }
        fragment = manager.findFragmentByTag(ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName());
        if (fragment instanceof ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) {
            ((ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) fragment).dismiss();
        }
    }

    /**
     * endByMe is set only when stopBO reports success, so a failed stop leaves the status path to
     * handle the shutdown.
     */
    private void handleEndAllBo(){
        if (!BOControl.getInstance().stopBO()) {
            Logger2.d(logTag, "getEndAllBo stop false ");
            return;
        }
        endByMe = true;
    }

    /**
     * Registers one observer per view-model event. All but the status observer are bound to the
     * activity's lifecycle; the status observer is kept in boStatusObserver so detach can remove
     * it.
     */
    private void initObservers() {
        ZMActivity activity=getActivity();
        if (activity==null){
            ThrowUtils.throwNullPointer("init");
            return;
        }
        // The provider is scoped to the activity, so attaching the same activity again returns the
        // same view model.
        viewModel=new ViewModelProvider(activity).get(ZmNewBOViewModel.class);
        viewModel.getShowBORoomSelectFragment().addObserver(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Logger2.d(logTag, "getShowBORoomSelectFragment onChanged: ");
                if (value==null){
                    ThrowUtils.throwNullPointer("getShowBORoomSelectFragment");
                    return;
                }
                if(getActivity() != null){
                    // getActivity only confirms that the activity is still attached; the activity
                    // captured at registration is the one passed on.
                    showBoRoomSelectFragment(activity);
                }else {
                    ThrowUtils.throwNullPointer("getShowBORoomSelectFragment activity1");
                }
            }
        });
        viewModel.getJoinAssignedRoom().addObserver(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Logger2.d(logTag, "getJoinAssignedRoom onChanged: ");
                if (value==null){
                    ThrowUtils.throwNullPointer("getJoinAssignedRoom");
                    return;
                }
                if(getActivity()!= null) {
                    joinAssignedRoom(activity);
                }else {
                    ThrowUtils.throwNullPointer("getJoinAssignedRoom activity1");
                }
            }
        });
        viewModel.getOnBOMessage().addObserver(activity, new Observer<BroadMessage>() {
            @Override
            public void onChanged(BroadMessage s) {
                Logger2.d(logTag, "getmOnBOMessage s: " + s);
                ZMActivity activity1= getActivity();
                if (activity1!= null) {
                    showBoMessage(s , activity1);
                }else {
                    ThrowUtils.throwNullPointer("getJoinAssignedRoom activity1");
                }
            }
        });
        viewModel.getOnBOConfReady().addObserver(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Logger2.d(logTag, "OnBOConfReady: ");
                // The remaining-time countdown is restarted before direct share is signalled, each
                // time the conference reports it is ready.
                checkShowCountdown();
                notifyGreenRoomDirectShare();
            }
        });
        viewModel.getOnRecvJoinBONotify().addObserver(activity, new Observer<JoinOrLeaveData>() {
            @Override
            public void onChanged(JoinOrLeaveData value) {
                Logger2.d(logTag, "getmOnRecvJoinBONotify: ");
                onRecvJoinBoNotify(value);
            }
        });

        viewModel.getOnRecvLeaveBONotify().addObserver(activity, new Observer<JoinOrLeaveData>() {
            @Override
            public void onChanged(JoinOrLeaveData value) {
                Logger2.d(logTag, "getmOnRecvLeaveBONotify: ");
                onRecvLeaveBoNotify(value);
            }
        });

        // Null statuses are dropped here; every other status goes to onBoStatusChanged, which acts
        // only on the stopping status.
        Observer<Integer> statusObserver=new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (status==null){
                    return;
                }
                Logger2.d(logTag, "getmOnBOStatusChanged onChanged:newBOStatus== " + status);
                onBoStatusChanged(status);
            }
        };
        boStatusObserver=viewModel.getOnBOStatusChanged().addForeverObserver(statusObserver);
        Logger2.d("ZmNewBOUIProxyObserver", "attach: mBoStatusChangedObserver");
        viewModel.getLeaveBOInBOMeeting().addObserver(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // The leave dialog opens only when the value from BOUtils.getBOAssignedRoomId is
                // positive.
                long countdownSeconds = BOUtils.getBOAssignedRoomId();
                Logger2.d(logTag, "getmLeaveBOInBOMeeting countdownSeconds== " + countdownSeconds);
                if (countdownSeconds > 0){
                    showLeaveBoDialog(countdownSeconds);
                }
            }
        });
        viewModel.getClearBOUIProxyState().addObserver(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Logger2.d(logTag, "getClearBOUIProxyState  ");
                resetBoState();
            }
        });

        viewModel.getCloseAllBOUI().addObserver(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Logger2.d(logTag, "getmCloseAllBOUI  ");
                closeAllBoDialogs();
            }
        });
        viewModel.getEndAllBo().addObserver(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Logger2.d(logTag, "getEndAllBo  ");
                handleEndAllBo();
            }
        });
        viewModel.getOnStop().addObserver(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Logger2.d(logTag, "getmOnStop  value==" + value);
                onBoStopped(value);
            }
        });
        viewModel.getOnSignDisclaimer().addObserver(activity, new Observer<JoinOrLeaveData>() {
            @Override
            public void onChanged(JoinOrLeaveData value) {
                Logger2.d(logTag, "getOnSignDisclaimer  joinOrLeaveData==" + value.getRoomId());
                onSignDisclaimer(value);
            }
        });
        viewModel.getOnBORoomUpdate().addObserver(activity, new Observer<BORoomUpdate>() {
            @Override
            public void onChanged(BORoomUpdate value) {
                Logger2.d(logTag, "getmOnBORoomUpdate onChanged: ");
                if (value==null){
                    ThrowUtils.throwNullPointer("getmOnBORoomUpdate");
                    return;
                }
                checkIfNeedCloseUiFragment(value.getRemovedRooms());
            }
        });
        viewModel.getOnBORoomTimerUpdate().addObserver(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Logger2.d(logTag, "getmOnBORoomTimerUpdate value: ");
                onBoRoomTimeUpdate();
            }
        });
        viewModel.getRequestForHelp().addObserver(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                Logger2.d(logTag, "getmRequestForHelp  ");
                onRequestForHelp();
            }
        });
        viewModel.getOnRecvHelpRequest().addObserver(activity, new Observer<BOTimeRecord>() {
            @Override
            public void onChanged(BOTimeRecord value) {
                onRecvHelpRequest(value);
            }
        });
        viewModel.getShowAskForHelpTip().addObserver(activity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                showAskForHelpTip(value.intValue());
            }
        });
    }

    /**
     * Only result 2 shows anything; every other value is just logged. If the reply dialog is
     * already open it stays, otherwise both other help dialogs are dismissed before it opens.
     */
    private void showAskForHelpTip(int result){
        Logger2.d(logTag, "showAskForHelpTip type==" + result);
        if (result == 2) {
            AppCompatActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (activity.getSupportFragmentManager().findFragmentByTag(recvAskForHelpReplyTag) instanceof ZmNewBOAskForHelpDialogFragment) {
                return;
            }
            Fragment askForHelpFragment= activity.getSupportFragmentManager().findFragmentByTag(askForHelpTag);
            if (askForHelpFragment instanceof ZmNewBOAskForHelpDialogFragment){
                ((ZmNewBOAskForHelpDialogFragment) askForHelpFragment).dismiss();
            }
            Fragment recvFragment= activity.getSupportFragmentManager().findFragmentByTag(recvAskForHelpTag);
            if (recvFragment instanceof ZmNewBOAskForHelpDialogFragment){
                ((ZmNewBOAskForHelpDialogFragment) recvFragment).dismiss();
            }
            ZmNewBOAskForHelpDialogFragment.showDialog(activity.getSupportFragmentManager(), recvAskForHelpReplyTag);
        }
    }

    /**
     * Shows the received help request with its join info, once under recvAskForHelpTag, and closes
     * this user's own ask dialog first.
     */
    private void onRecvHelpRequest(BOTimeRecord boRecord){
        Logger2.d(logTag, "onRecvHelpRequest begin");
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.getSupportFragmentManager().findFragmentByTag(recvAskForHelpTag)
                instanceof ZmNewBOAskForHelpDialogFragment) {
            return;
        }
        Fragment askForHelpFragment= activity.getSupportFragmentManager().findFragmentByTag(askForHelpTag);
        if (askForHelpFragment instanceof ZmNewBOAskForHelpDialogFragment){
            ((ZmNewBOAskForHelpDialogFragment) askForHelpFragment).dismiss();
        }
        ZmNewBOAskForHelpDialogFragment.showWithJoinInfo(activity.getSupportFragmentManager(), boRecord,recvAskForHelpTag);
    }

    /**
     * Reads the current status from the SDK so that a stop begun while no activity was attached is
     * still handled on attach. Returns true only when the stopping status was found and passed on.
     */
    private boolean checkBoClosed(){
        Logger2.d(logTag,"checkBoClosed ");
       int current_boStatus= MeetingSDKMgr.INSTANCE.getSdkContainer().getBOComponent().getBOApi().getBOStatus();
        Logger2.d(logTag,"checkBoClosed current_boStatus="+current_boStatus);
        if (current_boStatus==3){
            onBoStatusChanged(current_boStatus);
            return true;
        }
        return false;
    }

    /**
     * Dialogs are closed on every stop. The countdown is handled here only inside a new BO when
     * this user did not end it; otherwise onBoStopped handles it.
     */
    private void onBoStatusChanged(Integer newBOStatus){
        // 3: breakout rooms are stopping
        if (newBOStatus != 3) {
            Logger2.d(logTag, "OnBOStatusChanged !stopping ");
            return;
        }
        Logger2.d(logTag, "OnBOStatusChanged boroom close ");
        closeAllBoDialogs();
        boolean isInNewBo = ConfHelper.isInNewBOMeeting();
        if (isInNewBo && !endByMe) {
            Logger2.d(logTag, "OnBOStatusChanged in new bo ");
            cancelRemainTimer();
            final long countdownSeconds = BOUtils.getBOAssignedRoomId();
            // With no positive count, the user leaves at once unless the feature manager's BO
            // state is 2, and no countdown starts.
            if (countdownSeconds <= 0) {
                Logger2.d(logTag, "OnBOStatusChanged in new bo countdownSeconds=="
                        + countdownSeconds+" ZmConfInstMgr.getInstance().getFeatureManager().getBOState()=="+
                        ConfInstMgr.getInstance().getFeatureManager().getBOState());
                if (ConfInstMgr.getInstance().getFeatureManager().getBOState() != 2) {
                    BOControl.getInstance().leaveBO();
                }
                return;
            }
            // The countdown starts before the manager is told the BO stopped.
            startCountDownRunnable(countdownSeconds);
            ZmNewBOMgr.getInstance().onBOStop();
        } else {
            Logger2.d(logTag, "OnBOStatusChanged isInNewBo== " + isInNewBo +" isEndByMe==" + endByMe);
        }
    }

    /**
     * A view-only attendee may get the disclaimer in place of the request. If no disclaimer is
     * shown, because none is needed or one is already open, the flow falls through to the
     * start-request dialog, which replaces any open one.
     */
    private void onRecvJoinBoNotify(JoinOrLeaveData joinOrLeaveData) {
        Logger2.d(logTag, "onRecvJoinBONotify() ");
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ZmConfMultiInstHelper.getInstance().getDefaultSetting().isMainConfViewOnlyMeeting()){
            if(joinWithDisclaimer(activity, joinOrLeaveData.getRoomId())) {
                Logger2.i(logTag,"onRecvJoinBONotify disClaimerJoin");
                return;
            }
        }
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(ZmNewBOStartRequestDialog.class.getName());
        if (fragment instanceof ZmNewBOStartRequestDialog) {
            ((ZmNewBOStartRequestDialog) fragment).dismiss();
        }
        String name;
        if (joinOrLeaveData.getInviterId() == 0L) {
            name = activity.getString(R.string.zm_lbl_waiting_room_chat_title_host);
        } else {
            CmmUser inviter = ConfHelper.getUserById(joinOrLeaveData.getInviterId());
            name = inviter != null ? inviter.getScreenName() : "";
        }
        ZmNewBOStartRequestDialog.showDialog(activity.getSupportFragmentManager(), joinOrLeaveData.getRoomId(), name);
    }

    /**
     * Returns true only when it opens a new disclaimer dialog, so the caller knows the join is
     * deferred. It returns false when no disclaimer is needed or one is already open.
     * joinOrLeaveData is stored as join_room_id.
     */
    private boolean joinWithDisclaimer(ZMActivity activity, long joinOrLeaveData) {
        boolean disClaimerJoin = false;
        if (ZmConfMultiInstHelper.getInstance().getDefaultSetting().needPromptWebinarBODisclaimer()) {
            Fragment fragment = activity.getSupportFragmentManager().
                    findFragmentByTag(ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName());
            if (fragment instanceof ZmAttendeeConfirmJoinWebinarBODisclaimerDialog) {
                return false;
            }
            Bundle args = new Bundle();
            args.putString("disclaimer_type", "host_invite_disclaimer_tag");
            args.putLong("join_room_id", joinOrLeaveData);
            ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.show(activity.getSupportFragmentManager(), args);
            disClaimerJoin = true;
            Logger2.i(logTag,"disClaimerJoin disclaimer");
        }
        return disClaimerJoin;
    }

    /**
     * An empty message is dropped. An unknown sender gives an empty name and a null avatar, and
     * safeString guards the message passed to the tip.
     */
    private void showBoMessage(BroadMessage s,ZMActivity target) {
        if (StringUtils.isEmptyOrNull(s.getMessage())) {
            Logger2.d(logTag, "showBOMessage message null ");
            return;
        }
        String sender = "";
        String avatarUrl = null;
        CmmUser cmmUserinfo = ConfHelper.getUserById(s.getUniqIndex());
        if (cmmUserinfo != null) {
            sender = cmmUserinfo.getScreenName();
            avatarUrl = cmmUserinfo.getSmallPicPath();
        }
        ConfUiHelper.showBOMessageTip(target.getString(R.string.zm_bo_msg_to_everyone, sender), avatarUrl, StringUtils.safeString(s.getMessage()),target);
    }
}
