/*
 * Keeps a single normal-message sink callback for the meeting messenger. getInstance creates it
 * lazily and calls init() whenever initialized() reports false.
 */
package us.zoom.zmeetingmsg.single;

import androidx.annotation.Nullable;

import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI;

public class MeetingNormalMessageSinkUI extends ZoomNormalMessageSinkUI {

    @Nullable
    private static MeetingNormalMessageSinkUI instance = null;

    /**
     * Public, so objects made with new are separate from the shared instance and are not
     * initialized by getInstance.
     */
    public MeetingNormalMessageSinkUI() {
        super(MeetingMessengerHolder.getInstance());
    }

    public static synchronized MeetingNormalMessageSinkUI getInstance() {
        if (instance == null) {
            instance = new MeetingNormalMessageSinkUI();
        }
        if (!instance.initialized()) {
            instance.init();
        }
        return instance;
    }
}
