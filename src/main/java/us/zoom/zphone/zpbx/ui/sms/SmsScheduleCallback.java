package us.zoom.zphone.zpbx.ui.sms;

import us.zoom.zmsg.fragment.ChatFragmentHost;

public interface SmsScheduleCallback extends ChatFragmentHost {
    void onScheduleMessage(String sessionId, SmsScheduleMessageItem.ScheduleMessageInfo info);

    /** The input's mode, panel or focus changed its layout. */
    void onInputLayoutChanged();
}
