package com.belrozo.videobox.model;

import androidx.annotation.NonNull;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.zmsg.model.CallType;

/**
 * The app side's buddy extend info: the phone numbers and calling flags of IBuddyExtendInfo, plus the
 * audio call type that decides how the buddy is called. Users only meet it through
 * ZmBuddyMetaInfo.getBuddyExtendInfo(); the concrete info comes from whoever fills the meta info.
 */
public abstract class ZmBuddyExtendInfo implements IBuddyExtendInfo {
    @NonNull
    public abstract CallType getAudioCallType();
}
