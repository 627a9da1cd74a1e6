package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.belrozo.videobox.conference.model.data.ConfCmdData;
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
}
