/*
 * Drives the meeting's immersive scene and its layout download bar from conference UI commands.
 * init applies the immersive scene at once when it is available and not locked, then registers
 * observers that route the enable, disable, download-bar and error commands to the methods below.
 * The lock flag in the shared ImmersiveStatusMgr instance is set once the scene is applied and
 * cleared on destroy and uninit, so a repeated enable does nothing until the scene is torn down.
 * Tips are not drawn here; they are posted as UI commands to the conference message handler.
 */
package com.belrozo.videobox.conference.ui.container.content;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.common.AppFeatureHelper;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveDownloadBar;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.ImmersiveStatusMgr;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveModeHelper;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

import java.util.HashMap;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.sharesource.ShareSourceMgr;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.ui.intent.CompositeSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ImmersiveContainer extends BaseContainer {
    /**
     * Holds the bar being shown, or null when none is; showDownloadBar uses it to avoid a second
     * bar, and hideDownloadBar clears it so a later show can build a new one.
     */
    private ZmImmersiveDownloadBar downloadBar;

    /**
     * Does no work; every change in this container arrives through the command observers
     * registered in init.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void init(ViewGroup viewGroup) {
        super.init(viewGroup);
        // Applying before registering means a meeting that is already immersive when the container
        // starts gets the scene without waiting for an enable command.
        if (ImmersiveModeHelper.isImmersiveAvailable() && !ImmersiveStatusMgr.getInstance().isImmerseLocked()) {
            this.applyImmersiveView();
        }

        ZMActivity activity = this.getActivity();
        // Observers are only registered with a live activity; without one the container receives
        // no immersive commands, and the null case is handed to ThrowUtils.
        if (activity != null) {
            this.registerObservers(activity);
        } else {
            ThrowUtils.throwNullPointer("init");
        }
    }

    /**
     * Shows the string resource as a meeting tip by posting an ON_SHOW_MEETING_TIP command for the
     * current conference instance. It returns silently when there is no activity or when
     * MeetingUtils2.canShowTipView() refuses. Every caller's text, including the stop and failure
     * messages, is posted under the same TIP_HOST_START_IMMERSIVE_SCENE tip ID.
     */
    public void showTip(int resId) {
        Context context = this.getActivity();
        if (context == null) {
            return;
        }
        if (!MeetingUtils2.canShowTipView()) {
            return;
        }
        String content = context.getString(resId);
        ConfUICmdData uiCmdData = new ConfUICmdData(ConfInstMgr.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP);
        ConfUICommand uiCmd = new ConfUICommand(uiCmdData, new MeetingTip.MeetingBasicTipData(MeetingTipsID.TIP_HOST_START_IMMERSIVE_SCENE, content));
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(uiCmd);
    }

    @Override
    protected String getLogTag() {
        return "ZmImmersiveContainer";
    }

    @Override
    public void uninit() {
        Logger2.info(this.getLogTag(), "uninit");
        // Only an initialized container releases the shared lock and its bar, so uninit on a
        // container that never finished init leaves ImmersiveStatusMgr untouched.
        if (this.initialized) {
            ImmersiveStatusMgr.getInstance().setImmerseLocked(false);
            this.hideDownloadBar();
        }

        super.uninit();
    }

    /**
     * Switches the main scene to an immersive inner scene, shows a start tip and sets the lock.
     * Each guard returns before any state changes, so a skipped call leaves the lock clear and a
     * later enable command can try again.
     */
    public void applyImmersiveView() {
        Logger2.debug(this.getLogTag(), "applyImmersiveView: start");
        ZMActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        if (!ImmersiveModeHelper.isImmersiveAvailable()) {
            return;
        }
        // The lock turns a second enable into a no-op, so no duplicate scene intent or tip is
        // sent.
        if (ImmersiveStatusMgr.getInstance().isImmerseLocked()) {
            return;
        }
        if (GRMgr.getInstance().isInGR() && ShareBaseSingleton.INSTANCE.getDi().getOneDriveController().isActiveShareVisible()) {
            return;
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (switchSceneViewModel == null) {
            return;
        }
        MainInsideScene scene = MainInsideScene.NormalImmersiveScene;
        // A current share source picks the share variant: a non-null source gives
        // ImmersiveShareScene, and null keeps NormalImmersiveScene.
        if (ShareSourceMgr.INSTANCE.getDi().shareSourceUseCase().getShareSource() != null) {
            scene = MainInsideScene.ImmersiveShareScene;
        }
        CompositeSceneIntent intent = new CompositeSceneIntent(PrincipleScene.MainScene, scene, SwitchSceneReason.ApplyImmersiveView);
        switchSceneViewModel.sendUiIntent(intent);
        // Only the tip text depends on processing power; the scene intent has already been sent
        // either way.
        if (AppFeatureHelper.hasEnoughProcessingPower()) {
            showTip(R.string.zm_msg_immersive_scene_started_by_host_258863);
        } else {
            showTip(R.string.zm_msg_immersive_scene_weak_processing_power_258863);
        }
        // Set last so the lock marks only a scene that was actually requested.
        ImmersiveStatusMgr.getInstance().setImmerseLocked(true);
        Logger2.debug(this.getLogTag(), "applyImmersiveView: end");
    }

    /**
     * Shows the download bar over the window's decor view only while a layout download is under
     * way. Progress must lie strictly between 0 and 100: a value of 0 or 100 returns without a
     * bar, and 37 shows one.
     */
    public void showDownloadBar() {
        if (downloadBar != null) {
            return;
        }
        ZMActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        if (!MeetingUtils2.canShowTipView()) {
            return;
        }
        int progress = ImmersiveStatusMgr.getInstance().getLayoutProgress();
        if (progress <= 0 || progress >= 100) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        ArchiveStateModel archiveStateModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
        // Without an ArchiveStateModel the bar falls back to style 0.
        int downloadBarStyle = archiveStateModel != null ? archiveStateModel.getControlBarUIInfo().getStyle() : 0;
        downloadBar = new ZmImmersiveDownloadBar(activity, downloadBarStyle);
        downloadBar.show(window.getDecorView());
    }

    public void hideDownloadBar() {
        if (downloadBar == null) {
            return;
        }
        // Nulling the field after dismiss lets showDownloadBar build a fresh bar next time.
        downloadBar.dismiss();
        downloadBar = null;
    }

    /**
     * Leaves the immersive scene by asking the switch-scene model to refresh with reason
     * ExitImmersive, then shows the stop tip and clears the lock. Unlike applyImmersiveView it
     * does not check the lock, so it runs even when no scene was applied. Without an activity only
     * the unlock takes effect, since showTip needs the activity too.
     */
    public void destroyImmersiveView() {
        Logger2.debug(this.getLogTag(), "destroyImmersiveView: start");
        ZMActivity activity = this.getActivity();
        if (activity != null) {
            SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
            if (switchSceneViewModel != null) {
                switchSceneViewModel.sendUiIntent(new RefreshSceneIntent(RefreshSceneReason.ExitImmersive));
            }
        }
        showTip(R.string.zm_msg_immersive_scene_stopped_by_host_258863);
        ImmersiveStatusMgr.getInstance().setImmerseLocked(false);
        Logger2.debug(this.getLogTag(), "destroyImmersiveView: end");
    }

    private void registerObservers(FragmentActivity activity) {
        // Maps each immersive command type to its handler. Every handler ignores the Boolean
        // payload; only the arrival of the command matters.
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(ZmConfUICmdType.IMMERSE_MODE_ENABLE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean unused) {
                ImmersiveContainer.this.applyImmersiveView();
                // The attendee video layout and status are refreshed after the scene change, both
                // on enable and on disable.
                AttendeeVideoUtil.refreshVideoLayout();
                AttendeeVideoUtil.refreshVideoStatus();
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_MODE_DISABLE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean unused) {
                ImmersiveContainer.this.destroyImmersiveView();
                AttendeeVideoUtil.refreshVideoLayout();
                AttendeeVideoUtil.refreshVideoStatus();
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_MODE_SHOW_DOWNLOAD_BAR, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean unused) {
                ImmersiveContainer.this.showDownloadBar();
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_MODE_HIDE_DOWNLOAD_BAR, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean unused) {
                ImmersiveContainer.this.hideDownloadBar();
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_TIP_DOWNLOAD_FAILED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean unused) {
                ImmersiveContainer.this.showTip(R.string.zm_msg_immersive_download_failed_206958);
            }
        });
        map.put(ZmConfUICmdType.IMMERSE_TIP_VERSION_INCOMPATIBLE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean unused) {
                ImmersiveContainer.this.showTip(R.string.zm_msg_immersive_parser_version_not_compatible_258863);
            }
        });
        // Registers all six observers through liveDataRegistry in one call, passing the activity.
        this.liveDataRegistry.addConfUICmdObservers(activity, activity, map);
    }
}
