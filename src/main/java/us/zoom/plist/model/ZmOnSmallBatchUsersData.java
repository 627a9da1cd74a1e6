package us.zoom.plist.model;

/** A small batch of users joining or leaving the participant list; its observers only log it. */
public class ZmOnSmallBatchUsersData {
}
