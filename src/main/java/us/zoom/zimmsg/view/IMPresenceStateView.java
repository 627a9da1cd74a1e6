/*
 * A presence view whose helper is one shared BuddyPresenceHelper bound to the team-chat messenger
 * module; IMAvatarController reads the same helper. Drawing and state come from PresenceStateView.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.util.BuddyPresenceHelper;
import us.zoom.zmsg.view.PresenceStateView;

/** Presence view of team chat: presence is read from the team-chat messenger. */
public class IMPresenceStateView extends PresenceStateView {

    /**
     * Shared by every instance and package-visible for IMAvatarController. It reads
     * MessengerModule on each call and supplies no navigation component.
     */
    static final BuddyPresenceHelper IM_PRESENCE = new BuddyPresenceHelper() {
        @Override
        public MessengerInstance getMessengerInst() {
            return MessengerModule.getInstance();
        }

        @Override
        public NavigationComponent getNavContext() {
            return null;
        }

        @Override
        public ChatOption getChatOption() {
            return MessengerModule.getInstance().getChatOption();
        }
    };

    public IMPresenceStateView(Context context) {
        this(context, null);
    }

    public IMPresenceStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so each instance gets IM_PRESENCE; the field is
     * assigned once the base constructor has returned.
     */
    public IMPresenceStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenceHelper = IM_PRESENCE;
    }
}
