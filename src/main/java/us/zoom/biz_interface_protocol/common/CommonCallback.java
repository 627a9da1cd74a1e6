/*
 * Declares callbacks for init, release, and state, list, user and item events; each event takes an
 * int type, and variants add an int code or a list of ids.
 */
package us.zoom.biz_interface_protocol.common;

import java.util.List;

public interface CommonCallback {
    void onInit();

    void onRelease();

    void onStateChanged(int type);

    void onStateChangedWithCode(int type, int code);

    void onListUpdated(int type, List<Long> ids);

    void onUserListUpdated(int type, List<Long> userIds);

    void onUserChanged(int type);

    void onUserChangedWithCode(int type, int code);

    void onItemAdded(int type);

    void onItemAddedWithCode(int type, int code);

    void onItemRemoved(int type);

    void onItemRemovedWithCode(int type, int code);

    void onItemError(int type);
}
