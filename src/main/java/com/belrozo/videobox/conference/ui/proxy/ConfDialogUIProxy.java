/*
 * Drives the conference activity's dialogs, tips and pin/unpin transition animations, and connects
 * the activity to shared status singletons. addUiListeners registers a locale-change receiver and
 * starts network, audio and active-video tracking, and cleanUpListeners unregisters that receiver.
 * attachConfListener and detachConfListener add and remove the network listener. In
 * addConfLiveDataListeners, a PIN_VIDEO change starts the pin or unpin animation and a
 * REMOVE_FADEVIEW change hides the fade view. The animations share the fade views in the activity
 * layout and send scene-switch intents to the SwitchSceneViewModel at their midpoint or end, while
 * the remaining overrides map base-class hooks onto concrete dialog and tip helpers.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.module.AudioStatusMgr;
import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.ConfActiveVideoModule;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveModeHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmNewSpotlightVideoDialog;
import com.belrozo.videobox.conference.ui.proxy.pip.PipConfUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfActionModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ConfSceneModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageTipInfo;
import com.belrozo.videobox.dialog.ConfirmStartEnhanceMultiShareDialog;
import com.belrozo.videobox.dialog.ConfirmStartFocusModeDialog;
import com.belrozo.videobox.dialog.FocusModeMsgDialog;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.view.tips.NormalMessageTip;
import com.belrozo.videobox.view.tips.TipHelper;

import java.util.HashMap;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.model.ConfUiCallback;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ScreenShareExecution;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.sharesource.ShareSourceMgr;
import us.zoom.module.api.pbo.IZmPBOService;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompositeSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class ConfDialogUIProxy extends PipConfUIProxy {

    /**
     * receive config change
     */
    private final BroadcastReceiver configReceiver = new BroadcastReceiver() {

        /**
         * receive configuration change
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger2.info(getTag(), "onReceive");

            Resources res = context.getResources();
            if (res == null) {
                return;
            }
            Configuration conf = res.getConfiguration();
            if (conf == null) {
                return;
            }
            SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().executeShareOut(new ScreenShareExecution.ConfigChangeExecution(conf));
        }
    };

    /**
     * Called by CommonStatusMgr on network changes while attached. It looks up the activity's
     * ConfActionModel on every call instead of caching it, so a missing model just skips that
     * refresh.
     */
    private CommonStatusMgr.NetworkListener confModuleListener = new CommonStatusMgr.NetworkListener() {
        @Override
        public void onNetworkStateChanged() {
            ConfActionModel confActionModel = ConfViewModelMgr.getInstance()
                    .getViewModelByKey(getActivity(), ConfActionModel.class.getName());
            if (confActionModel != null) {
                confActionModel.refreshNetworkState();
            }
        }
    };

    /**
     * A missing view counts as not ended, so a caller that needs an ended animation never starts
     * one on a null view. A view with no animation attached counts as ended.
     */
    private boolean isAnimationEnded(@Nullable View view) {
        if (view == null) {
            return false;
        }
        Animation animation = view.getAnimation();
        if (animation == null) {
            return true;
        }
        return animation.hasEnded();
    }


    @Override
    protected String getTag() {
        return "ZmConfDialogUIProxy";
    }

    @Override
    protected void addUiListeners() {
        super.addUiListeners();

        Context context = getActivity();
        if (context == null) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(configReceiver, intentFilter);

        // Wifi-signal polling and network-state listening both start on the shared
        // CommonStatusMgr. The listener that consumes network changes is added separately in
        // attachConfListener.
        CommonStatusMgr.getInstance().startWifiSignalTask();

        CommonStatusMgr.getInstance().startListenNetworkState(context);

        AudioStatusMgr.getInstance().onContextAttached(context);

        ConfActiveVideoModule.getInstance().registerAppActiveListener();
    }

    @Override
    protected void showSpotlightTip(ZMActivity activity) {
        ZmNewSpotlightVideoDialog.showSpotlightVideoDialog(activity);
    }

    @Override
    protected void attachConfListener() {
        super.attachConfListener();
        // Refreshes once right away so the action model shows the current network state before the
        // first change notification arrives.
        confModuleListener.onNetworkStateChanged();
        CommonStatusMgr.getInstance().addNetworkListener(confModuleListener);

        ZMActivity activity = getActivity();
        // Each conference-UI-started hook below gets the same activity, and none of them runs when
        // no activity is attached. The UI callback and the PBO service are optional and are
        // skipped when absent.
        if (activity != null) {
            ZmUtils.onConfUIStarted(activity);
            CmmGREventSink.getInstance().getJoinOrLeaveStateInfo().onConfUIStarted(activity);
            ConfUiCallback callback = ConfHelper.getConfUiCallback();
            if (callback != null) {
                callback.onConfUIStarted(activity);
            }
            IZmPBOService zmPBOService = ServiceBridge.getInstance().getService(IZmPBOService.class);
            if (zmPBOService != null) {
                zmPBOService.onConfUIStarted(activity);
            }
        }
    }

    @Override
    protected void detachConfListener() {
        super.detachConfListener();
        // Removes the same listener instance that attachConfListener added. The locale receiver
        // stays registered until cleanUpListeners.
        CommonStatusMgr.getInstance().removeNetworkListener(confModuleListener);
    }

    @Override
    protected void cleanUpListeners() {
        super.cleanUpListeners();

        Context context = getActivity();
        if (context == null) {
            return;
        }
        // Unregisters from the activity context that addUiListeners registered on, and is skipped
        // when no activity is attached.
        context.unregisterReceiver(configReceiver);
    }

    @Override
    protected void dismissFocusDialog(FragmentManager fragmentManager) {
        FocusModeMsgDialog.dismissDialog(fragmentManager);
    }

    @Override
    protected void dismissSpotlightDialog(FragmentManager fragmentManager) {
        ZmNewSpotlightVideoDialog.dismissSpotlightVideoDialog(fragmentManager);
    }

    @Override
    protected void showConfirmDialog(FragmentManager fragmentManager, String shareSessionId, String title, String message, long showDuration) {
        // Instead of a modal dialog, builds a MessageTipInfo keyed by the share session id with
        // the given display duration and shows it as a NormalMessageTip.
        MessageTipInfo tipInfo = new MessageTipInfo.MessageTipBuilder(shareSessionId, showDuration)
                .withTitle(title)
                .withMessage(message)
                .build();

        NormalMessageTip.show(fragmentManager, tipInfo);
    }

    /**
     * Plays a two-sided reveal. fadeView scales horizontally from its left edge and fadeView1 from
     * its right edge, each growing from zero to full width in 1000 ms and then shrinking back in
     * reverse, about 2000 ms in all. Only the first animation has a listener. Both views are
     * hidden when it ends, which relies on the second animation having the same timing.
     */
    private void showUnpinVideoAnimation(final ZMActivity activity) {
        final ImageView fadeView = (ImageView) activity.findViewById(R.id.fadeview);
        final ImageView fadeView1 = (ImageView) activity.findViewById(R.id.fadeview1);

        // Starts only when both fade views are present and have no running animation. A second
        // unpin during the animation is ignored while either is still running.
        if (isAnimationEnded(fadeView) && isAnimationEnded(fadeView1)) {
            Animation animationSet = null;
            Animation animationSet1 = null;

            // The arguments are fromX 0, toX 1, fromY 1, toY 1, so only the width changes. The
            // pivot X is 0 here and 1 for the second view, and the pivot Y is the vertical middle
            // for both.
            animationSet = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF,
                    0, Animation.RELATIVE_TO_SELF, 0.5f);
            animationSet1 = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF,
                    1, Animation.RELATIVE_TO_SELF, 0.5f);

            animationSet.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                // With repeat count 1 and REVERSE mode this runs exactly once, after the first
                // 1000 ms forward pass. The gallery scene is requested at that point, while both
                // fade views are at full width.
                @Override
                public void onAnimationRepeat(Animation animation) {

                    SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (switchSceneViewModel != null) {
                        // Picks the immersive gallery sub-scene when immersive mode is available,
                        // and the normal one otherwise.
                        GalleryInsideScene insideScene = ImmersiveModeHelper.isImmersiveAvailable() ?
                                GalleryInsideScene.ImmersiveScene : GalleryInsideScene.NormalScene;
                        switchSceneViewModel.sendUiIntent(new CompositeSceneIntent(PrincipleScene.GalleryViewScene,
                                insideScene, SwitchSceneReason.UnpinVideoAnimationRepeat));
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fadeView.setVisibility(View.GONE);
                    fadeView1.setVisibility(View.GONE);
                }
            });

            animationSet.setDuration(1000);
            animationSet1.setDuration(1000);
            animationSet.setRepeatCount(1);
            animationSet1.setRepeatCount(1);
            animationSet.setRepeatMode(Animation.REVERSE);
            animationSet1.setRepeatMode(Animation.REVERSE);
            // The views are made visible before the animations start so the scaling can be seen,
            // and onAnimationEnd sets them back to GONE.
            fadeView.setVisibility(View.VISIBLE);
            fadeView1.setVisibility(View.VISIBLE);
            fadeView.startAnimation(animationSet);
            fadeView1.startAnimation(animationSet1);

            // The leave-pin toast is shown as the animation starts. The pin toast, by contrast, is
            // shown only at the end of the pin animation.
            ZmToast.show(activity.getString(R.string.zm_msg_doubletap_leave_pinvideo),
                    0, Gravity.CENTER);
        }
    }

    @Override
    protected void showTextDialog(FragmentManager fragmentManager, String text) {
        TipHelper.showTip(fragmentManager, text);
    }

    @Override
    protected void showFocusModeDialog(FragmentManager fragmentManager, int confNumber) {
        FocusModeMsgDialog.showMessage(fragmentManager, confNumber);
    }

    @Override
    protected void showModeTip(ZMActivity activity, int mode) {


        if (AccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            AccessibilityUtils.announceForAccessibility(activity.getWindow().getDecorView(), R.string.zm_acc_focus_mode_stop_271149);
        }
    }

    @Override
    protected void showMainDialog(FragmentManager fragmentManager) {
        ConfirmStartEnhanceMultiShareDialog.dismissDialog(fragmentManager);
    }

    @Override
    protected void showShareFocusDialog(FragmentManager fragmentManager) {
        ConfirmStartFocusModeDialog.dismissDialog(fragmentManager);
    }

    /**
     * Skipped in view-only meetings, when the fade view is absent, or while an earlier animation
     * on it is still running. Otherwise the fade view scales from 0 to full size on both axes
     * about its centre over 200 ms, and the scene switch happens only when that animation ends.
     */
    private void showPinVideoAnimation(final ZMActivity activity) {

        if(ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
            return;
        }

        final ImageView fadeView = (ImageView) activity.findViewById(R.id.fadeview);
        if (fadeView == null) {
            return;
        }

        if (!isAnimationEnded(fadeView)) {
            Logger2.info(getTag(), "showPinVideoAnimation: animation started");
            return;
        }

        Animation animation = null;

        animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (fadeView != null) {
                    fadeView.setVisibility(View.GONE);
                }
                // The target scene depends on whether a share source exists. With one, the main
                // scene's share-viewer sub-scene is requested. Without one, gallery mode is
                // cleared on ConfSceneModel, the speaker sub-scene is requested and the enter-pin
                // toast is shown.
                if (ShareSourceMgr.INSTANCE.getDi().shareSourceUseCase().getShareSource() != null) {
                    SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (switchSceneViewModel != null) {
                        switchSceneViewModel.sendUiIntent(new CompositeSceneIntent(PrincipleScene.MainScene,
                                MainInsideScene.ShareViewerScene, SwitchSceneReason.PinVideoAnimationEnd));
                    }
                } else {
                    ConfSceneModel sceneViewModel
                            = ConfViewModelMgr.getInstance().getViewModelByKey(activity, ConfSceneModel.class.getName());
                    if (sceneViewModel != null) {
                        sceneViewModel.setInGalleryView(false);
                    }

                    SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (switchSceneViewModel != null) {
                        switchSceneViewModel.sendUiIntent(new CompositeSceneIntent(PrincipleScene.MainScene,
                                MainInsideScene.SpeakerScene, SwitchSceneReason.PinVideoAnimationEnd));
                    }

                    ZmToast.show(activity.getString(R.string.zm_msg_doubletap_enter_pinvideo),
                            0, Gravity.CENTER);
                }

            }
        });
        animation.setDuration(200);
        fadeView.setVisibility(View.VISIBLE);
        fadeView.startAnimation(animation);
    }

    @Override
    protected void addConfLiveDataListeners(ZMActivity zmActivity) {
        super.addConfLiveDataListeners(zmActivity);
        HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();

        observers.put(ZmConfLiveDataType.PIN_VIDEO, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null value is reported through ThrowUtils. The return stops handling if that
                // call comes back without throwing, and the REMOVE_FADEVIEW observer follows the
                // same rule.
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("HOST_CHANGE");
                    return;
                }
                ZMActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // true plays the pin animation and false plays the unpin animation. Each animation
                // refuses to restart while its fade views are still animating.
                if (aBoolean) {
                    showPinVideoAnimation(activity);
                } else {
                    showUnpinVideoAnimation(activity);
                }

            }
        });
        observers.put(ZmConfLiveDataType.REMOVE_FADEVIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.throwNullPointer("HOST_CHANGE");
                    return;
                }
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // Hides only fadeview. The fadeview1 that the unpin animation also uses is left as
                // it is.
                View view = activity.findViewById(R.id.fadeview);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        liveDataObservers.addConfLiveDataObservers(zmActivity,zmActivity ,observers);
    }
}
