package us.zoom.internal;

import us.zoom.sdk.IReminderHelper;

/** The SDK's reminder helper. */
public class ReminderHelperImpl implements IReminderHelper {
}
