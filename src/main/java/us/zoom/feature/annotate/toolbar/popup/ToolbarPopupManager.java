/*
 * Keeps the popups that show themselves through BaseToolbarPopup, so they can be dismissed
 * together: all of them, or only those marked with ToolbarPopupMarker.
 */
package us.zoom.feature.annotate.toolbar.popup;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.annotate.toolbar.Releasable;
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.ToolbarPopupMarker;

public class ToolbarPopupManager implements Releasable {

    private final List<BaseToolbarPopup> popups = new ArrayList<>();

    /**
     * Dismiss all popup windows added to this manager.
     */
    public void dismissAll() {
        // Dismissing runs each popup's dismiss listener, which calls removePopup on the manager
        // found through ToolbarManager; walking a copy keeps that removal from changing the list
        // under iteration.
        List<BaseToolbarPopup> temp = new ArrayList<>();
        temp.addAll(popups);
        for (BaseToolbarPopup popup : temp) {
            popup.dismiss();
        }
        popups.clear();
        temp.clear();
    }

    /**
     * Dismiss all toolbar popups, i.e. those implementing the {@link ToolbarPopupMarker} interface.
     */
    public void dismissToolbarPopups() {
        List<BaseToolbarPopup> temp = new ArrayList<>();
        for (BaseToolbarPopup popup : popups) {
            if (popup instanceof ToolbarPopupMarker) {
                temp.add(popup);
            }
        }
        for (BaseToolbarPopup popup : temp) {
            popup.dismiss();
        }
        // removeAll ignores entries that the dismiss listeners have already removed.
        popups.removeAll(temp);
        temp.clear();
    }

    @Override
    public void release() {
        dismissAll();
    }

    public void addPopup(BaseToolbarPopup popup) {
        if (popup == null) {
            return;
        }
        // A popup that is shown again while already listed is kept only once.
        if (popups.contains(popup)) {
            return;
        }
        popups.add(popup);
    }

    public void removePopup(BaseToolbarPopup popup) {
        if (popup == null) {
            return;
        }
        popups.remove(popup);
    }

}
