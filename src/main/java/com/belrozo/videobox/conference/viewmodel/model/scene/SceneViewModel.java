package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.MyVideoUI;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.SubscriptionUI;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserVideoUIProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.VideoDataHolder;

/**
 * The video scene of the conference screen: it keeps the video UIs the fragments register (my video, active
 * video, thumbnails, a video-data holder) and passes scene changes on to them.
 */
public class SceneViewModel extends BaseConfModel {
    @NonNull
    private final UserVideoUIProxy userVideoUIProxy = new UserVideoUIProxy();
    @Nullable
    private VideoDataHolder<?, ?> videoDataHolder;

    public SceneViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "SceneViewModel";
    }

    @NonNull
    public UserVideoUIProxy getUserVideoUIProxy() {
        return userVideoUIProxy;
    }

    public void setVideoDataHolder(@Nullable VideoDataHolder<?, ?> holder) {
        videoDataHolder = holder;
    }

    public void onMyVideoRotationChanged(int rotation) {
        MyVideoUI myVideoUI = userVideoUIProxy.getMyVideoUI();
        if (myVideoUI != null) {
            myVideoUI.onMyVideoRotationChanged(rotation);
        }
    }

    /** Asks every registered video UI that subscribes to video content to renew its subscriptions. */
    public void updateContentSubscription() {
        Object[] uis = {userVideoUIProxy.getMyVideoUI(), userVideoUIProxy.getUserActiveVideoUI(),
                userVideoUIProxy.getUserThumbnailUI(), videoDataHolder};
        for (Object ui : uis) {
            if (ui instanceof SubscriptionUI) {
                ((SubscriptionUI) ui).updateSubscription();
            }
        }
    }

    /**
     * The active speaker the speaker scene shows (instance type and user id): the value VideoPipModel
     * publishes on USER_ACTIVE_VIDEO_FOR_DECK; null until a speaker is known.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public LiveData<ConfCmdData> getSpeakerUserInfo() {
        return (LiveData<ConfCmdData>) getMutableLiveData(ZmConfLiveDataType.USER_ACTIVE_VIDEO_FOR_DECK);
    }


    /** My video did not start by itself (video off or driving mode): the video UIs read my video status again. */
    public void onVideoNotAutoStarted() {
        getMutableLiveData(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED).setValue(true);
    }

    /**
     * Users of the instance joined (event kind 0) or left (1), as UserConfPipModel publishes them on
     * ON_USER_UI_EVENTS: the video UIs renew their subscriptions for the new set of users.
     */
    public void onUserUIEvents(int instType, int eventKind) {
        if (eventKind == 0 || eventKind == 1) {
            updateContentSubscription();
        }
    }

    /** The room for the videos changed (toolbar shown or hidden, device folded): the active and thumbnail videos redraw. */
    public void refreshScene() {
        com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ActiveVideoUI activeVideoUI = userVideoUIProxy.getUserActiveVideoUI();
        if (activeVideoUI != null) {
            activeVideoUI.refreshVideos();
        }
        com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailUI thumbnailUI = userVideoUIProxy.getUserThumbnailUI();
        if (thumbnailUI != null) {
            thumbnailUI.refreshVideos();
        }
    }

    /** The join flow asks for my name (and passcode) before joining: my video behind the dialog stops running. */
    public void onJoinNameDialogShown() {
        MyVideoUI myVideoUI = userVideoUIProxy.getMyVideoUI();
        if (myVideoUI != null) {
            myVideoUI.stopRunning(true);
        }
    }

    /** Whether the videos show their label extensions (name tags and the like): not while the conference hides extensions. */
    public boolean isShowLabelExtension() {
        return !com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfStatusC().isExtensionHidden();
    }


    /** Whether the thumbnail strip (my video beside the active one) shows; a tap on it hides or shows it. */
    private boolean thumbnailVisible = true;

    public boolean isThumbnailVisible() {
        return thumbnailVisible;
    }

    /** The thumbnail was tapped: it hides (its videos are cleared and it is let go) or shows again (taken from its provider). */
    public void onThumbnailClicked() {
        thumbnailVisible = !thumbnailVisible;
        if (thumbnailVisible) {
            com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailUI thumbnailUI =
                    userVideoUIProxy.getUserThumbnailUIFromProvider();
            if (thumbnailUI != null) {
                thumbnailUI.refreshVideos();
            }
        } else {
            com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailUI thumbnailUI =
                    userVideoUIProxy.getUserThumbnailUI();
            if (thumbnailUI != null) {
                thumbnailUI.clearVideos();
            }
            userVideoUIProxy.setUserThumbnailUI(null);
        }
    }

    /** The size of users' video data changed: the videos are drawn again. */
    public void onVideoDataSizeChanged(@Nullable com.belrozo.videobox.conference.model.data.UserInstTypeInfos infos) {
        refreshScene();
    }

    /** Users' video status (on, off) changed: the videos are drawn again. */
    public void onVideoStatusChanged(@Nullable com.belrozo.videobox.conference.model.data.UserInstTypeInfos infos) {
        refreshScene();
    }

    /** The meeting turned into (or out of) a one-to-one meeting: the videos are laid out and subscribed anew. */
    public void onConf1To1Changed(boolean is1To1) {
        updateContentSubscription();
        refreshScene();
    }

    /** Whether anyone sends video changed: the videos are drawn again. */
    public void onVideoSendingStatusChanged() {
        refreshScene();
    }

    /** My video started by itself: the video UIs read my video status again. */
    public void onAutoMyStartVideo() {
        getMutableLiveData(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED).setValue(true);
    }

    /** The meeting session is ready: the video UIs subscribe to its videos. */
    public void onConfSessionReady() {
        updateContentSubscription();
    }

    /** My video status changed: the thumbnail, which shows my video, is drawn again. */
    public void onMyVideoStatusChanged() {
        com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailUI thumbnailUI = userVideoUIProxy.getUserThumbnailUI();
        if (thumbnailUI != null) {
            thumbnailUI.refreshVideos();
        }
    }
}
