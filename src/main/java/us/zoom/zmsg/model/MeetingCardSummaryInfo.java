package us.zoom.zmsg.model;

/** The summary of a meeting card, filled in by the native side. */
public class MeetingCardSummaryInfo {
    public String summary;
}
