package us.zoom.zmsg.view.mm;

import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** A chat list row for a session held locally (CMC or external consent) rather than by a native session. */
public class ConsentSessionItem extends ChatListItem {
    public final String sessionType;
    public final String accName;
    public final int iconRes;
    public boolean isRecalled;
    public boolean isForwarded;
    public boolean isConsent;

    public ConsentSessionItem(MessengerInstance messengerInst, NavigationServiceImpl navigation, String sessionType,
                              String title, String sessionId, long timeStamp, String accName, int iconRes) {
        super(messengerInst, navigation);
        this.sessionType = sessionType;
        this.title = title;
        this.sessionId = sessionId;
        this.timeStamp = timeStamp;
        this.accName = accName;
        this.iconRes = iconRes;
    }
}
