package us.zoom.zphone.eventbus;

/** Posted to save the call-out number with the verification code the user entered. */
public class CallOutSaveEvent {
    private final String code;
    private final int type;

    public CallOutSaveEvent(String code, int type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
