package us.zoom.zmsg.model;

/** One "remind me" time choice of the reminder time list, as shown to the user. */
public class RemindMeTime {
    private final CharSequence displayText;

    public RemindMeTime(CharSequence displayText) {
        this.displayText = displayText;
    }

    public CharSequence getDisplayText() {
        return displayText;
    }
}
