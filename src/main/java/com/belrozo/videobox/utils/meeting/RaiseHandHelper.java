package com.belrozo.videobox.utils.meeting;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.config.ConfigOptionUtils;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipHelper;

import us.zoom.plist.newplist.fragment.ZmMultiTaskPListFragment;
import us.zoom.plist.newplist.fragment.ZmRecyclerPListFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** Raises and lowers the current user's hand in the current conference. */
public class RaiseHandHelper {

    private static final int CMD_USER_RAISE_HAND = 43;
    private static final int CMD_USER_LOWER_HAND = 44;

    public static boolean raiseHand() {
        return handleMyselfCmd(CMD_USER_RAISE_HAND);
    }

    public static boolean lowerHand() {
        return handleMyselfCmd(CMD_USER_LOWER_HAND);
    }

    private static boolean handleMyselfCmd(int cmd) {
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser myself = confInst.getMyself();
        return myself != null && confInst.handleUserCmd(cmd, myself.getNodeId());
    }

    /** The participant list is the multitasking panel's list when multitasking is on. */
    public static boolean isNewStyleList() {
        return ConfigOptionUtils.isMultiTaskEnabled();
    }

    /** Refreshes the multitasking participant list, when it is open (under its tag). */
    public static void refreshNewStyleList(@NonNull FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag("ZmMultiTaskPListFragment");
        if (fragment instanceof ZmMultiTaskPListFragment) {
            ((ZmMultiTaskPListFragment) fragment).requestRefresh(false);
        }
    }

    /** Refreshes the full-screen participant list, when it is open. */
    public static void refreshList(@NonNull FragmentManager fragmentManager) {
        ZmRecyclerPListFragment fragment = ZmRecyclerPListFragment.getPListFragment(fragmentManager);
        if (fragment != null) {
            fragment.requestRefresh(false);
        }
    }

    private static final String RAISE_HAND_TIP_NAME = "RaiseHandTip";

    /** The "raise your hand" tip is on screen in the front activity. */
    public static boolean isTipShowing() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        return activity != null && TipHelper.isTipShown(activity.getSupportFragmentManager(), RAISE_HAND_TIP_NAME);
    }

    /** Shows the tip telling an attendee that they can raise their hand. */
    public static void showTip(@NonNull FragmentManager fragmentManager) {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        MessageTipInfo tipInfo = new MessageTipInfo.MessageTipBuilder(RAISE_HAND_TIP_NAME)
                .withMessage(activity.getString(R.string.zm_raise_hand_tip_e))
                .build();
        NormalMessageTip.show(fragmentManager, tipInfo);
    }

    public static void dismissTip(@NonNull FragmentManager fragmentManager) {
        TipHelper.dismissTip(fragmentManager, RAISE_HAND_TIP_NAME);
    }
}
