/*
 * Drives far-end camera control from the FECC panel: the zoom buttons send zoom commands through
 * sendFeccCommand, the switch button sends a camera switch, and the close button gives up control.
 * Every command targets the node of the user that ConfViewModel holds as FECC user, and is skipped
 * when there is no activity, no current VideoSessionMgr or no such user. A zoom press sends a
 * start command, lets a FeccRepeater posted on the handler after 300 ms take over, and the release
 * sends a stop command. Giving up control, by button or when that user's video is unpinned, clears
 * the view model's FECC user on success.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.container.control.dynamic.DynamicContainerHost;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.utils.meeting.MeetingEventReporter;
import com.belrozo.videobox.conference.ui.container.content.dynamic.FeccRepeater;
import com.belrozo.videobox.view.PieViewListener;
import com.belrozo.videobox.view.ZMPieView;

import java.util.HashMap;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * 容器跟控制逻辑
 */
public class FeccContainer extends DynamicContainer implements View.OnClickListener, PieViewListener {

    private ZMPieView pieView;
    private ImageView switchButton;
    private ImageView closeButton;

    private ImageView zoomInButton;
    private ImageView zoomOutButton;
    /**
     * Created in the constructor on the constructing thread's looper; it delays the repeater's
     * first run and lets a release cancel it.
     */
    private Handler handler;
    /**
     * Created on the first press and reused for later ones; its state follows the pressed button
     * and returns to 0 on release.
     */
    private FeccRepeater repeater;

    public FeccContainer(DynamicContainerHost dynamicContainerHost) {
        super(dynamicContainerHost);

        handler = new Handler();
    }

    private void setRepeatState(int state) {
        if (repeater != null) {
            repeater.setState(state);
        }
    }

    /**
     * Maps the touched view to a repeat state, 5 for zoom in and 6 for zoom out, and updates the
     * repeater on every event, not only on press. Returning true consumes the press so the
     * matching release or cancel reaches this listener.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View v, MotionEvent event) {
            int repeat_state = 0;
            ImageView button = null;
            if (v == zoomInButton) {
                repeat_state = 5;
                button = zoomInButton;
            } else if (v == zoomOutButton) {
                repeat_state = 6;
                button = zoomOutButton;
            }
            setRepeatState(repeat_state);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (button != null) {
                        // Sets enabled, focused and pressed states on the drawable so the button
                        // looks pressed while held; the release clears them.
                        final Drawable d = button.getDrawable();
                        if (d != null) {
                            final int[] states = {
                                    android.R.attr.state_enabled,
                                    android.R.attr.state_focused,
                                    android.R.attr.state_pressed
                            };
                            d.setState(states);
                            button.invalidate();
                        }
                    }
                    // The press sends type 1 at once, so a tap shorter than 300 ms still sends one
                    // start command before the release sends type 3.
                    if (repeat_state != 0) {
                        sendFeccCommand(1, repeat_state);
                    }

                    if (repeater == null) {
                        repeater = new FeccRepeater();
                    }
                    repeater.setup(repeat_state, handler, FeccContainer.this);
                    handler.postDelayed(repeater, 300L);
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (button != null) {
                        final Drawable d = button.getDrawable();
                        if (d != null) {
                            d.setState(new int[]{});
                            button.invalidate();
                        }
                    }

                    if (repeater != null) {
                        handler.removeCallbacks(repeater);
                    }

                    // The stop uses the same repeat state: zoom in sends type 3 with cmd 5, which
                    // sendFeccCommand maps to command type 0x11 with value 0xC.
                    sendFeccCommand(3, repeat_state);
                    if (null != button) {
                        button.playSoundEffect(SoundEffectConstants.CLICK);
                    }
                    setRepeatState(0);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Looks up the FECC user from the id held in ConfViewModel; an id of 0 yields no user, and a
     * missing view model is reported.
     */
    private @Nullable
    CmmUser getFeccUser() {
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ConfViewModel.class.getName());
        if (confViewModel == null) {
            ThrowUtils.report("onClickClose");
            return null;
        }
        long feccUserId = confViewModel.getFeccUserId();
        if (feccUserId == 0) {
            return null;
        }
        return ConfInstMgr.getInstance().getUserList().getUserById(feccUserId);
    }

    /**
     * Runs in order: stop the control, show the give-up tip, report the event, then ask the host
     * to show the FECC panel. The tip and report happen even when stopControl returns early or its
     * command fails.
     */
    private void giveUpControl() {
        stopControl();
        showGiveUpTip();
        MeetingEventReporter.onFeccGiveUp();
        host.showPanel(R.layout.zm_dynamic_fecc_panel);
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        if (getActivity() == null) {
            return;
        }
        VideoSessionMgr zoomVideoMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (null == zoomVideoMgr) {
            return;
        }
        CmmUser feccUser = getFeccUser();
        if (feccUser == null) {
            return;
        }
        // Sends command 20 to the FECC user's node with value 0 through the current video manager.
        zoomVideoMgr.handleFECCCmd(20, feccUser.getNodeId(), 0, false);
    }

    /**
     * 显示give up control的提示，在feccuser的视角
     */
    private void showGiveUpTip() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Fills the give-up message with the zm_qa_you string and posts it as an
        // ON_SHOW_MEETING_TIP UI command for the current conference instance.
        String giveUpMsg = context.getString(R.string.zm_fecc_msg_giveup_245134, context.getString(R.string.zm_qa_you));
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand
                (new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP),
                new MeetingTip.MeetingBasicTipData(MeetingTipsID.TIP_FECC_GIVE_UP, giveUpMsg)));
    }

    /**
     * 停止控制
     */
    private void stopControl() {
        if (getActivity() == null) {
            return;
        }
        VideoSessionMgr zoomVideoMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (null == zoomVideoMgr) {
            return;
        }
        CmmUser feccUser = getFeccUser();
        if (feccUser == null) {
            return;
        }
        // Only a true result clears the FECC user in ConfViewModel; a false result leaves it set.
        if (zoomVideoMgr.handleFECCCmd(14, feccUser.getNodeId(), false)) {
            onControlGivenUp();
        }
    }

    /** The conference view model no longer keeps the FECC user once control is given up. */
    private void onControlGivenUp() {
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ConfViewModel.class.getName());
        if (confViewModel != null) {
            confViewModel.onCameraControlStopped();
        }
    }

    /**
     * Translates type and cmd into native values: types 1, 2 and 3 each select a command type and
     * any other falls back to type 1's; cmds 1 to 6 each select a value and any other falls back
     * to cmd 3's. For example type 1 with cmd 6 sends command type 0xF with value 8.
     */
    @Override
    public void sendFeccCommand(int type, int cmd) {
        if (getActivity() == null) {
            return;
        }
        VideoSessionMgr zoomVideoMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (null == zoomVideoMgr) {
            return;
        }

        CmmUser feccUser = getFeccUser();
        if (feccUser == null) {
            return;
        }

        int cmdType;
        if (type == 1) {
            cmdType = 0xF;
        } else if (type == 2) {
            cmdType = 0x10;
        } else if (type == 3) {
            cmdType = 0x11;
        } else {
            cmdType = 0xF;
        }

        int fcccCmd;
        if (cmd == 3) {
            fcccCmd = 0x80;
        } else if (cmd == 4) {
            fcccCmd = 0xC0;
        } else if (cmd == 1) {
            fcccCmd = 0x20;
        } else if (cmd == 2) {
            fcccCmd = 0x30;
        } else if (cmd == 5) {
            fcccCmd = 0xC;
        } else if (cmd == 6) {
            fcccCmd = 8;
        } else {
            fcccCmd = 0x80;
        }

        zoomVideoMgr.handleFECCCmd(cmdType, feccUser.getNodeId(), fcccCmd, false);
    }

    /**
     * The layout must contain pieView, btnSwitch, btnClose, btnZoomIn and btnZoomOut. The switch
     * and close buttons use onClick, while the zoom buttons use touchListener so they can repeat
     * while held.
     */
    @Override
    public void initView(ViewGroup view , int type) {
        super.initView(view , type);

        pieView = view.findViewById(R.id.pieView);
        switchButton = view.findViewById(R.id.btnSwitch);
        closeButton = view.findViewById(R.id.btnClose);
        zoomInButton = view.findViewById(R.id.btnZoomIn);
        zoomOutButton = view.findViewById(R.id.btnZoomOut);

        pieView.setListener(this);
        switchButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        zoomInButton.setOnTouchListener(touchListener);
        zoomOutButton.setOnTouchListener(touchListener);

        // Observers are registered each time initView runs.
        initConfLiveData(getActivity());
    }

    @Override
    protected String getLogTag() {
        return "ZmDynamicFeccContainer";
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onClick(View v) {
        if (v == switchButton) {
            switchCamera();
        } else if (v == closeButton) {
            giveUpControl();
        }
    }

    /**
     * Shows or hides the pie view and zoom buttons together; INVISIBLE keeps their layout space,
     * and the switch and close buttons are not affected. DynamicContentContainer passes the
     * isShowControls flag here.
     */
    public void setControlsVisible(boolean isGroupChanged) {
        if (isGroupChanged) {
            pieView.setVisibility(View.VISIBLE);
            zoomInButton.setVisibility(View.VISIBLE);
            zoomOutButton.setVisibility(View.VISIBLE);
        } else {
            pieView.setVisibility(View.INVISIBLE);
            zoomInButton.setVisibility(View.INVISIBLE);
            zoomOutButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Calls requestControl with the id from each non-null
     * FECC_STOP_CONTROL_AFTER_USER_VIDEO_UNPINNED event; a null id is ignored without a report.
     */
    protected void initConfLiveData(@NonNull ZMActivity zmActivity) {
        HashMap<ZmConfLiveDataType, Observer> confLiveDataTypeObserverMap = new HashMap<>();
        confLiveDataTypeObserverMap.put(
                ZmConfLiveDataType.FECC_STOP_CONTROL_AFTER_USER_VIDEO_UNPINNED,
                new Observer<Long>() {
                    @Override
                    public void onChanged(@Nullable Long userId) {
                        if (userId == null) {
                            return;
                        }
                        requestControl(userId);
                    }
                });

        liveDataRegistry.addConfLiveDataObservers(zmActivity, zmActivity, confLiveDataTypeObserverMap);
    }

    /**
     * Acts only when the id matches the node id of the current FECC user, so an unpin of any other
     * user is ignored. It sends the same command as stopControl and, on success, clears the FECC
     * user, shows the give-up tip and asks the host to show the panel; unlike giveUpControl,
     * nothing is reported to MeetingEventReporter.
     */
    private void requestControl(long userid) {
        if (getActivity() == null) {
            return;
        }
        VideoSessionMgr zoomVideoMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (null == zoomVideoMgr) {
            return;
        }

        CmmUser userById = getFeccUser();
        if (userById == null || userById.getNodeId() != userid) {
            return;
        }

        if (zoomVideoMgr.handleFECCCmd(14, userById.getNodeId(), false)) {
            onControlGivenUp();
            showGiveUpTip();
            host.showPanel(R.layout.zm_dynamic_fecc_panel);
        }
    }
}
