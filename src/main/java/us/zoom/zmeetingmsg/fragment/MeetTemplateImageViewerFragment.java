package us.zoom.zmeetingmsg.fragment;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.MMTemplateImageViewerFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Meeting variant of the template image viewer page: it reads the meeting messenger's template images. */
public class MeetTemplateImageViewerFragment extends MMTemplateImageViewerFragment {

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
