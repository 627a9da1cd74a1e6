package us.zoom.business.model;

/** The meeting list one source (cloud meetings or calendar) reported; the native meeting manager builds it. */
public class SourceMeetingList {
}
