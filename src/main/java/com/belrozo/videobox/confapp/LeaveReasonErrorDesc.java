package com.belrozo.videobox.confapp;

/** Why the native conference app ended a join or a meeting; built by the native side and sent on as JSON. */
public class LeaveReasonErrorDesc {
}
