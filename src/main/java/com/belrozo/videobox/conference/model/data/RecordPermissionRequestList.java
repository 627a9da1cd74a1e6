/*
 * Keeps an ordered, mutable list of recording permission requests, each a request id paired with a
 * user id. Requests are added one at a time or in bulk and are removed only by clear. getItems
 * returns the live internal list, so changes made through it also change this object.
 */
package com.belrozo.videobox.conference.model.data;

import java.util.ArrayList;

public class RecordPermissionRequestList {
    private ArrayList<RecordPermissionRequestItem> items = new ArrayList<>();

    public void addRequest(String reqId, long userId) {
        items.add(new RecordPermissionRequestItem(reqId, userId));
    }

    public ArrayList<RecordPermissionRequestItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return items.toString();
    }

    /**
     * Appends the items in the given list's order and keeps duplicates, and a null argument makes
     * ArrayList.addAll throw NullPointerException.
     */
    public void addAllRequests(ArrayList<RecordPermissionRequestItem> requestItems) {
        items.addAll(requestItems);
    }

    public void clear() {
        items.clear();
    }

    /**
     * Because this inner class is not static, each item holds a reference to an enclosing list
     * instance and must be created through one. Its id fields stay mutable through the setters.
     */
    public class RecordPermissionRequestItem {
        private String reqId;
        private long userId;

        public RecordPermissionRequestItem(String reqId, long userId) {
            this.reqId = reqId;
            this.userId = userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public long getUserId() {
            return userId;
        }

        @Override
        public String toString() {
            return "ZmLocalRecordPermissionRequestItem{" + "userId=" + userId + ", reqId='" + reqId + '\'' + '}';
        }

        public String getReqId() {
            return reqId;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }
    }
}
