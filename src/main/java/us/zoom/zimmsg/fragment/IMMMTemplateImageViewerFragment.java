package us.zoom.zimmsg.fragment;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.fragment.MMTemplateImageViewerFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** The template image viewer page of the IM chats: it reads the IM messenger's template images. */
public class IMMMTemplateImageViewerFragment extends MMTemplateImageViewerFragment {

    @Override
    public MessengerInstance getMessengerInst() {
        return MessengerModule.getInstance();
    }
}
