/*
 * Wraps a list of participant info objects for access by index, and guards against a null list and
 * out-of-range indexes.
 */
package us.zoom.internal.impl;

import java.util.ArrayList;

import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingUserList;

public class InMeetingUserListImpl implements InMeetingUserList {

    ArrayList<InMeetingUserInfo> userList = new ArrayList<>();

    public InMeetingUserListImpl(ArrayList<InMeetingUserInfo> userList) {
        this.userList = userList;
    }

    @Override
    public int getUserCount() {
        if(userList == null) {
            return 0;
        } else {
            return userList.size();
        }
    }

    @Override
    public InMeetingUserInfo getUserInfoByIndex(int index) {
        // Valid indexes run from 0 to size minus 1. For example, with 3 users an index of 3 or -1
        // returns null instead of throwing.
        if(userList == null || index < 0 || index > userList.size() - 1) {
            return null;
        }
        return userList.get(index);
    }
}
