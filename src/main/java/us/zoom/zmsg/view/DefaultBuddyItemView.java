/*
 * Variant of BuddyItemView that never treats an item as pending and uses getDefaultDisplayName for
 * both the shown name and the description. As a result, rows take the full layout or the
 * unknown-buddy layout, never the pending one.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.msgapp.MessengerInstance;

public class DefaultBuddyItemView extends BuddyItemView {

    public DefaultBuddyItemView(Context context, NavigationComponent navigation,
            MessengerInstance msgApp) {
        super(context, navigation, msgApp);
    }

    public DefaultBuddyItemView(Context context, AttributeSet attrs,
            NavigationComponent navigation,
            MessengerInstance msgApp) {
        super(context, attrs, navigation, msgApp);

    }

    /**
     * Same parts, order and visibility rules as the base description; only the source of the name
     * differs.
     */
    @Override
    public String getDescription() {
        StringBuilder des = new StringBuilder();
        if (presenceView != null
                && presenceView.getVisibility() == VISIBLE
                && !StringUtils.isEmptyOrNull(
                        presenceView.getPresenceDescription())) {
            des.append(presenceView.getPresenceDescription());
        }
        String contentName = getDefaultDisplayName();
        if (!StringUtils.isEmptyOrNull(contentName)) {
            des.append(contentName);
        }

        if (externalUserView != null
                && externalUserView.getVisibility() == VISIBLE) {
            des.append(externalUserView.getContentDescription());
        }
        if (customMessageView != null
                && customMessageView.getVisibility() == VISIBLE) {
            des.append(customMessageView.getText()
                    .toString());
        }
        return des.toString();
    }

    @Override
    public String getDisplayScreenName() {
        return getDefaultDisplayName();
    }

    /**
     * Returning false also means setScreenName uses the middle ellipsis and secondary colour only
     * for a pending email buddy.
     */
    @Override
    protected boolean isPendingState() {
        return false;
    }

}
