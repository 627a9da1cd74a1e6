/*
 * Binds three meeting push kinds to single strategy instances made when the enum loads;
 * getExecuteStrategy returns that instance every time.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushCalendarReminderStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMeetingStrategy;
import com.belrozo.videobox.push.strategy.ZMPushReminderStrategy;

/**
 * 用于定义具体的推送类型
 *
 */
public enum ZmPushMeetingEntry {

    MEETING(new ZMPushMeetingStrategy()),
    /**
     * This strategy keeps pending push data in a field between a push and its listener callbacks,
     * and that field lives on this one shared instance.
     */
    REMINDER(new ZMPushReminderStrategy()),
    CALENDAR_REMINDER(new ZMPushCalendarReminderStrategy());

    private final ZMPushBaseStrategy mExecuteStrategy;

    ZmPushMeetingEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
