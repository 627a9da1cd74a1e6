package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import com.belrozo.videobox.conference.model.data.ZmRenderChangeEvent;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;

/**
 * Callbacks for conference changes. Some receive the event data as UserInstTypeInfos, ConfCmdData
 * or ZmRenderChangeEvent. The rest carry no data, so any state they depend on has to be read
 * elsewhere when they fire.
 */
public interface ConfEventListener {

    void onUserAudioStatus(UserInstTypeInfos userInfo);

    void onUserVideoStatusChanged(UserInstTypeInfos userInfo);

    void onUserRoleChanged(ConfCmdData confCmdData);

    void onRaiseHandChanged(ConfCmdData confCmdData);

    void onLowerHandChanged(ConfCmdData confCmdData);

    void onSpotlightStatusChanged();

    void onWaterMarkChange();

    void sinkSwitchCamera(boolean ischecked);

    void onRenderEventChanged(ZmRenderChangeEvent event);

    void onConfCommandReceived(ConfCmdData confCmdData);

    void onPrivilegeChanged(ConfCmdData confCmdData);

    void onUserStatusChanged(UserInstTypeInfos userInfo);

    void onUserMediaChanged(UserInstTypeInfos userInfo);

    void onVideoFocusModeWhitelistChanged();

    void onVideoLayoutChanged();

    void onPinStatusChanged();

    void onViewModeChanged();

    void onFocusModeChanged();

    void onSwitchLayoutChanged();

    void onIdentityChanged(ConfCmdData confCmdData);

    void onLayoutChanged();

    void onParticipantStateChanged(ConfCmdData confCmdData);

    void onActiveSpeakerChanged();

    void onRoleAssigned(ConfCmdData confCmdData);

}
