package us.zoom.zmsg.msgapp.model;

/** Marks the end of a not-in-channel mention in the input; removed together with its {@link AtNotInChannelSpan}. */
public class AtNotInChannelEndSpan {
}
