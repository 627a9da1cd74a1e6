package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;

import java.util.List;

import us.zoom.common.render.RenderOperation;

/**
 * Conference events a render-view handler passes on to the video it renders. Some receive the event
 * data as UserInstTypeInfos, ConfCmdData or ZmRenderChangeEvent. The rest carry no data, so any
 * state they depend on has to be read elsewhere when they fire.
 */
public interface ConfEventListener {

    void sinkPictureReady(UserInstTypeInfos userInstTypeInfos);

    void sinkSmartNameTagUserChangedInMultiStream(ConfCmdData cmdData);

    void sinkUserNameTagChanged(ConfCmdData cmdData);

    void sinkSmartNameTagPositionChanged(ConfCmdData cmdData);

    void sinkSmartNameTagUserChanged(ConfCmdData cmdData);

    void sinkAvatarPermissionChanged();

    void sinkUserNameChanged(ConfCmdData cmdData);

    void sinkNetworkRestrictionChanged();

    void sinkSmartNameTagModeChanged(ConfCmdData cmdData);

    void onFocusModeChanged();

    void onPinStatusChanged();

    void onRenderEventChanged(@NonNull ZmRenderChangeEvent event);

    void onSpotlightStatusChanged();

    void onUserAudioStatus(UserInstTypeInfos userInfo);

    void onUserVideoStatusChanged(UserInstTypeInfos userInfo);

    void onVideoFocusModeWhitelistChanged();

    void onWaterMarkChange();

    void sinkSwitchCamera(boolean isBefore);

    void onUserVideoQualityChanged(UserInstTypeInfos userInstTypeInfos);

    void onMyAudioTypeChanged();

    void restartRunning();

    void updateRenderUnit();

    void sinkSkintoneChanged(ConfCmdData confCmdData);

    void sinkActiveVideoChanged();

    void sinkSmartNameTagUserAvatarChanged(ConfCmdData cmdData);

    void updateAspectMode();

    void setUserId(ConfCmdData cmdData);

    void doRenderOperations(@NonNull List<RenderOperation> operations);

    void stopRenderView(boolean isSaveLastFrame);
}
