/*
 * Shows the silent-mode overlay by choosing one of three child panels (no-host, waiting room,
 * on-hold) from the conference status and context. It also switches between a tip layer and a
 * picture-in-picture status label, and forwards padding to whichever child is visible. init binds
 * the children, runs a first refresh, then registers conference command observers that each call
 * updateUI again. updatePadding depends on updateUI having set child visibility first, because it
 * routes padding by that visibility.
 */
package com.belrozo.videobox.conference.ui.container.state;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.ui.container.state.silent.NoHostStateContainer;
import com.belrozo.videobox.conference.ui.container.state.silent.OnHoldStateContainer;
import com.belrozo.videobox.conference.ui.container.state.silent.WaitingRoomStateContainer;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.utils.ZmUtils;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class SilentStateContainer extends BaseContainer {

    /**
     * The three child containers are created with this container and kept for its lifetime; init
     * binds each one to a sub-view of root and uninit releases them.
     */
    private OnHoldStateContainer onHoldState = new OnHoldStateContainer();

    private NoHostStateContainer noHostState = new NoHostStateContainer();

    private WaitingRoomStateContainer waitingRoomState = new WaitingRoomStateContainer();

    /**
     * Nullable because findViewById may find no such view in the given layout; updateUI checks it
     * before each use.
     */
    @Nullable
    private View silentModeTipView;

    @Nullable
    private TextView pipStatusView;

    @Override
    public void init(@NonNull ViewGroup root) {
        ZmUtils.trace(getLogTag() + "init");
        super.init(root);
        // init child containers
        onHoldState.bindView((ViewGroup) root.findViewById(R.id.onHoldView));
        noHostState.bindView((ViewGroup) root.findViewById(R.id.vNoHostView));
        waitingRoomState.bindView((ViewGroup) root.findViewById(R.id.vWaitingRoomView));
        silentModeTipView = root.findViewById(R.id.tipLayerForSilentMode);
        pipStatusView = root.findViewById(R.id.txtPipStatus);

        // The first refresh runs before any observer is registered, so the panel shows the current
        // state at once instead of waiting for the first command.
        updateUI();

        // Command observers keyed by command id; every handler below treats a null value as an
        // error reported through ThrowUtils and skipped, ignores the Boolean's actual value
        // otherwise, and just re-runs updateUI.
        SparseArray<Observer> cmds = new SparseArray<>();

        cmds.put(8, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_READY");
                    return;
                }
                Logger2.info(getLogTag(), "CMD_CONF_READY updateUI");
                updateUI();
            }
        });

        cmds.put(198, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_NON_HOST_LOCKED_CHANGED");
                    return;
                }
                Logger2.info(getLogTag(), "CMD_CONF_NON_HOST_LOCKED_CHANGED updateUI");
                updateUI();
            }
        });
        cmds.put(163, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils
                            .throwNullPointer("CMD_CONF_WAITING_ROOM_LOGO_DOWNLOAD_STATUS_CHANGED");
                    return;
                }
                Logger2.info(getLogTag(),
                        "CMD_CONF_WAITING_ROOM_LOGO_DOWNLOAD_STATUS_CHANGED updateUI");
                updateUI();
            }
        });
        cmds.put(164, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_WAITING_ROOM_VIDEO_DOWNLOAD_STATUS_CHANGED");
                    return;
                }
                Logger2.info(getLogTag(), "CMD_CONF_WAITING_ROOM_VIDEO_DOWNLOAD_STATUS_CHANGED updateUI");
                updateUI();
            }
        });
        cmds.put(311, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_WAITING_ROOM_TITLE_AND_DESC_CHANGED");
                    return;
                }
                Logger2.info(getLogTag(), "CMD_CONF_WAITING_ROOM_TITLE_AND_DESC_CHANGED updateUI");
                updateUI();
            }
        });
        // Registration goes through the base container's liveDataRegistry, with the activity
        // passed for both of the first two arguments.
        ZMActivity activity = getActivity();
        liveDataRegistry.addConfCmdObservers(activity, activity, cmds);
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmSilentStateContainer";
    }

    @Override
    public void uninit() {
        // The initialized check makes a repeated uninit a logged no-op, so the child containers
        // are not released twice.
        if (!initialized) {
            Logger2.info(getLogTag(), "uninit again");
            return;
        }
        // The parent is torn down first, then the three children in a fixed order.
        super.uninit();
        onHoldState.uninit();
        noHostState.uninit();
        waitingRoomState.uninit();
    }

    @Override
    public void updateUI() {
        // In picture-in-picture the tip layer becomes INVISIBLE, which keeps its layout space,
        // while the PiP label becomes VISIBLE; outside PiP the tip shows and the label is GONE.
        // Each view queries isInPipMode on its own.
        if (silentModeTipView != null) {
            silentModeTipView
                    .setVisibility(ConfInstMgr.getInstance().getConfStatusC().isInPipMode(getActivity()) ? View.INVISIBLE : View.VISIBLE);
        }
        if (pipStatusView != null) {
            pipStatusView
                    .setVisibility(ConfInstMgr.getInstance().getConfStatusC().isInPipMode(getActivity()) ? View.VISIBLE : View.GONE);
        }
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        // These two views are updated even when context or status is missing; in that case the
        // child panels, the label text and padding keep their previous state.
        if (defaultConfContext == null || confStatus == null) {
            return;
        }
        Logger2.info(getLogTag(), "updateUI");
        // show or hide
        if (confStatus.isNonHostLocked()) {
            waitingRoomState.setContentVisibility(View.GONE);
            onHoldState.setContentVisibility(View.GONE);
            noHostState.setContentVisibility(View.VISIBLE);
            noHostState.updateUI();
            if (pipStatusView != null) {
                pipStatusView.setText(R.string.zm_msg_host_lot_connection_801295);
            }
        } else if (defaultConfContext.supportPutUserinWaitingListUponEntryFeature()) {
            waitingRoomState.setContentVisibility(View.VISIBLE);
            onHoldState.setContentVisibility(View.GONE);
            noHostState.setContentVisibility(View.GONE);
            waitingRoomState.updateUI();
            if (pipStatusView != null) {
                pipStatusView.setText(R.string.zm_msg_waiting_meeting_nitification_277592);
            }
        } else {
            waitingRoomState.setContentVisibility(View.GONE);
            onHoldState.setContentVisibility(View.VISIBLE);
            noHostState.setContentVisibility(View.GONE);
            onHoldState.updateUI();
            if (pipStatusView != null) {
                pipStatusView.setText(R.string.zm_msg_you_are_in_silent_mode);
            }
        }
        // Padding is reapplied after the visible child may have changed, since updatePadding
        // targets whichever child is visible now.
        PaddingInfo paddingInfoModel = getPaddingInfo();
        if (paddingInfoModel != null) {
            updatePadding(paddingInfoModel);
        }
    }

    /**
     * Hides all three panels but leaves the tip layer and PiP label alone; the next updateUI makes
     * one panel visible again.
     */
    public void hideAllStates() {
        waitingRoomState.setContentVisibility(View.GONE);
        onHoldState.setContentVisibility(View.GONE);
        noHostState.setContentVisibility(View.GONE);
    }

    @Override
    public void updatePadding(@NonNull PaddingInfo paddingInfoModel) {
        // The base padding is applied even before init; forwarding to children waits until the
        // container is initialized.
        super.updatePadding(paddingInfoModel);
        if (!initialized) {
            return;
        }
        // Checked in the order waiting room, no host, on hold, and only the first visible one gets
        // the padding; after hideAllStates none is visible and nothing is forwarded.
        if (waitingRoomState.getContentVisibility() == View.VISIBLE) {
            waitingRoomState.updatePadding(paddingInfoModel);
        } else if (noHostState.getContentVisibility() == View.VISIBLE) {
            noHostState.updatePadding(paddingInfoModel);
        } else if (onHoldState.getContentVisibility() == View.VISIBLE) {
            onHoldState.updatePadding(paddingInfoModel);
        }
    }
}
