/*
 * Shows the in-meeting information bottom sheet on top of its base class and keeps it tied to live
 * meeting data. The static show and dismiss find the sheet by TAG in a fragment manager. To open
 * the mesh badge, unencrypted connections or verification code sheet, it shows that sheet first
 * and then dismisses itself. Each of those sheets comes back here through its own back method.
 * While resumed, it keeps observers in one ConfLiveDataRegistry that call the base class's refresh
 * methods, and onPause drops them, so each resume registers a fresh set.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfInviteViewModel;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public class ZmNewInMeetingInfoBottomSheet extends ZmBaseInMeetingInfoBottomSheet {

    public static final String TAG = "ZmNewInMeetingInfoBottomSheet";

    /**
     * Holds every observer added in onResume so onPause can remove them in one call; the same
     * registry is reused on each resume.
     */
    private ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();

    /**
     * Returns the result of dismissing whatever sheet is registered under TAG in fm.
     */
    public static boolean dismiss(FragmentManager fm) {
        return ZMBaseBottomSheetFragment.dismiss(fm, TAG);
    }

    /**
     * A new sheet is created and committed at once with showNow only when shouldShow allows it for
     * TAG, and the monitor event is logged only in that case.
     */
    public static void show(FragmentManager fm) {

        if (ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
            new ZmNewInMeetingInfoBottomSheet().showNow(fm, TAG);
            MonitorLogHelper.logEvent(182, 79);
        }
    }

    @Override
    protected void showMeshBadgeSheet() {
        // getActivity is null once the fragment is detached; then neither sheet changes.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The next sheet is committed before this one is dismissed, so for a moment both are
            // attached to the same fragment manager.
            ZmNewInMeetingMeshBadgeBottomSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreateDialog, object=" + this);
        // Any exception while sizing falls back to the base dialog and sets mNeedDismissWhenShow
        // instead of failing, the same as when there is no context.
        try {
            final Context ctx = getContext();
            if (ctx == null) {
                mNeedDismissWhenShow = true;
                return super.onCreateDialog(savedInstanceState);
            }
            // The maximum height is the content height minus a tenth of the smaller screen side.
            // With content height 2200 and a 1080 x 2400 screen, that is 2200 - 1080 / 10 = 2092.
            int titleBarHeight = UiUtils.getContentHeight(ctx);
            int screenMinSize = Math.min(UiUtils.getScreenHeight(ctx), UiUtils.getScreenWidth(ctx));
            mMaxHeight = titleBarHeight - screenMinSize / 10;
            final int containerHeight = screenMinSize;
            // Portrait fills the width; landscape uses the smaller screen side as a fixed width
            // (1080 in the example above).
            final int width = UiUtils.isPortrait(ctx) ? ViewGroup.LayoutParams.MATCH_PARENT : containerHeight;
            return new BottomSheetDialog(ctx, R.style.ZMRoundBottomSheetDialogTheme) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    Window dialogWindow = getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                        // mMaxHeight is read from the enclosing sheet when the dialog's onCreate
                        // runs, so the height computed above is applied to the window.
                        dialogWindow.setLayout(width, ZmNewInMeetingInfoBottomSheet.this.mMaxHeight);
                    }
                }
            };
        } catch (Exception e) {
            mNeedDismissWhenShow = true;
            return super.onCreateDialog(savedInstanceState);
        }
    }

    @Override
    public void onPause() {
        // Observers are removed before the base pause runs; onResume builds and adds a fresh set
        // each time.
        observerHelper.removeAllObservers();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Conference command observers keyed by command id; both only redraw one section and
        // ignore the value passed.
        SparseArray<Observer> observerMap = new SparseArray<>();
        observerMap.put(167, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshDataCenterInfo();
            }
        });

        observerMap.put(294, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshEncryptionInfo();
            }
        });
        // Each of the three observer groups is registered with the activity and the fragment's
        // lifecycle owner.
        observerHelper.addConfCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), observerMap);

        // User command observers. A null payload is reported through throwNullPointer, and the
        // return keeps the update from running if that call comes back without throwing.
        SparseArray<Observer> userStatusObservers = new SparseArray<>();
        userStatusObservers.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("USER_STATUS_CHANGED");
                    return;
                }

                updateSecuritySettingVisibility();
            }
        });
        userStatusObservers.put(54, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("USER_STATUS_CHANGED");
                    return;
                }

                hideSecuritySettings();
            }
        });
        userStatusObservers.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.throwNullPointer("USER_STATUS_CHANGED");
                    return;
                }

                refreshSecuritySettingVisibility();
            }
        });
        observerHelper.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), userStatusObservers);

        // Live data observers keyed by type: the unencrypted state, mesh badge state and IDP
        // verify result each refresh their own section.
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshUnencryptedInfo();
            }
        });
        map.put(ZmConfLiveDataType.ON_MESH_BADGE_CHANGE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshLowVersionClientInfo2();
            }
        });
        map.put(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                refreshAuthInfo();
            }
        });
        observerHelper.addConfLiveDataObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), map);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void showEncryptionExceptions() {
        // The activity is cast to ZMActivity only to reach its fragment manager; the
        // show-then-dismiss order matches showMeshBadgeSheet.
        ZMActivity activity = (ZMActivity)getActivity();
        if (activity != null) {
            ZmNewInMeetingUnencryptedConnectionsBottomSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }

    @Override
    protected void startE2EVerification() {
        ZMActivity activity = (ZMActivity)getActivity();
        if (activity != null) {
            ZmNewInMeetingVerifyCodeSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }

    @Override
    protected boolean handleLongClick(boolean isTouch){
        // Returns true when the invite view model is found and asked to copy the link; otherwise
        // the missing model is reported and false is returned.
        ConfInviteViewModel model = (ConfInviteViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ConfInviteViewModel.class.getName());
        if (model != null) {
            model.copyInviteLinkAndShowTip(isTouch);
            return true;
        }
        ThrowUtils.throwNullPointer("copyInviteLinkAndShowTip");
        return false;
    }

}
