/*
 * Declares the callbacks through which conference events reach a render handler. Audio, video,
 * picture and quality updates carry a UserInstTypeInfos, and name-tag, user-name, skin-tone and
 * user-id updates carry a ConfCmdData. Render changes arrive as a ZmRenderChangeEvent or a list of
 * RenderOperation, and the remaining methods take no payload.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;

import java.util.List;

import us.zoom.common.render.RenderOperation;

public interface ConfEventListener {

    /**
     * A UserInstTypeInfos pairs one inst type with a list of user ids, read through getInstType
     * and getUserIds.
     */
    void onUserAudioStatus(UserInstTypeInfos userInfo);

    void onUserVideoStatusChanged(UserInstTypeInfos userInfo);

    void onSpotlightStatusChanged();

    void onWaterMarkChange();

    void sinkSwitchCamera(boolean ischecked);

    void onRenderEventChanged(ZmRenderChangeEvent event);

    void onVideoFocusModeWhitelistChanged();

    void onPinStatusChanged();

    void onFocusModeChanged();

    void sinkPictureReady(UserInstTypeInfos userInstTypeInfos);

    /**
     * A ConfCmdData supplies one inst type and one user id, read through getInstType and
     * getUserId.
     */
    void sinkSmartNameTagUserChangedInMultiStream(ConfCmdData cmdData);

    void sinkUserNameTagChanged(ConfCmdData cmdData);

    void sinkSmartNameTagPositionChanged(ConfCmdData cmdData);

    void sinkSmartNameTagUserChanged(ConfCmdData cmdData);

    void sinkAvatarPermissionChanged();

    void sinkUserNameChanged(ConfCmdData cmdData);

    void sinkNetworkRestrictionChanged();

    void sinkSmartNameTagModeChanged(ConfCmdData cmdData);

    void onUserVideoQualityChanged(UserInstTypeInfos userInstTypeInfos);

    void onMyAudioTypeChanged();

    void restartRunning();

    void updateRenderUnit();

    void sinkSkintoneChanged(ConfCmdData confCmdData);

    void sinkActiveVideoChanged();

    void sinkSmartNameTagUserAvatarChanged(ConfCmdData cmdData);

    void updateAspectMode();

    void setUserId(ConfCmdData cmdData);

    void doRenderOperations(List<RenderOperation> operations);

    void stopRenderView(boolean isSaveLastFrame);

}
