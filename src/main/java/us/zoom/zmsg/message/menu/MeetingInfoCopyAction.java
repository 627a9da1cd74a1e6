/*
 * Copies a message's meeting number to the clipboard, formatted by MeetingInfoFormatter.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.zmsg.chat.MeetingInfoFormatter;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class MeetingInfoCopyAction extends MMFragmentModule
        implements MessageMenuHandler {

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem messageItem) {

        if (getContext() == null) return;

        // Both the hasMeetingInfo flag and a non-null meetingInfo object are required; if either
        // is missing nothing is copied.
        if (!messageItem.hasMeetingInfo) return;
        IMProtos.MeetingInfoForMessage meetingInfo = messageItem.meetingInfo;
        if (meetingInfo != null) {
            long meetingNumber = meetingInfo.getMeetingNumber();

            // Only the meeting number is copied; no other meeting fields are included.
            String formatted = MeetingInfoFormatter.format(meetingNumber);
            ZmMimeTypeUtils.copyText(getContext(), (CharSequence) formatted);
        }
    }

    @Override
    public int getMenuType() {
        return 12;
    }
}
