/*
 * Enum of eleven push categories, each bound to one strategy-group instance that is created when
 * the enum loads. getStrategyGroup hands out that same group on every call, so any state a group
 * keeps is shared by all callers.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.ZMPushAvayaStrategyGroup;
import com.belrozo.videobox.push.ZMPushBaseStrategyGroup;
import com.belrozo.videobox.push.ZMPushCCIStrategyGroup;
import com.belrozo.videobox.push.ZMPushChatStrategyGroup;
import com.belrozo.videobox.push.ZMPushFLWStrategyGroup;
import com.belrozo.videobox.push.ZMPushMailStrategyGroup;
import com.belrozo.videobox.push.ZMPushMarketStrategyGroup;
import com.belrozo.videobox.push.ZMPushMeetingStrategyGroup;
import com.belrozo.videobox.push.ZMPushMitelStrategyGroup;
import com.belrozo.videobox.push.ZMPushPhoneStrategyGroup;
import com.belrozo.videobox.push.ZMPushWorkspaceStrategyGroup;
import com.belrozo.videobox.push.ZMPushZMEventStrategyGroup;

public enum ZMPushHandleFactoryType {
    CCI(new ZMPushCCIStrategyGroup()),
    PHONE(new ZMPushPhoneStrategyGroup()),
    MARKET(new ZMPushMarketStrategyGroup()),
    MAIL(new ZMPushMailStrategyGroup()),
    ZOOM_EVENT(new ZMPushZMEventStrategyGroup()),
    MEETING(new ZMPushMeetingStrategyGroup()),
    CHAT(new ZMPushChatStrategyGroup()),
    WORKSPACE(new ZMPushWorkspaceStrategyGroup()),
    FLW(new ZMPushFLWStrategyGroup()),
    AVAYA(new ZMPushAvayaStrategyGroup()),
    /**
     * Declaration order fixes each constant's ordinal and its position in values(), so inserting a
     * constant shifts the ordinals of those after it.
     */
    MITEL(new ZMPushMitelStrategyGroup());

    /**
     * Final and set only in the constructor, so a category's group never changes after loading.
     */
    private final ZMPushBaseStrategyGroup mZMPushHandleStrategyGroup;

    ZMPushHandleFactoryType(ZMPushBaseStrategyGroup zmPushHandleStrategyGroup) {
        mZMPushHandleStrategyGroup = zmPushHandleStrategyGroup;
    }

    public ZMPushBaseStrategyGroup getStrategyGroup() {
        return mZMPushHandleStrategyGroup;
    }
}
