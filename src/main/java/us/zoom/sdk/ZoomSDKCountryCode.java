/*
 * Holds the four strings given to its constructor and returns each unchanged. Nothing is
 * validated, so any of them may be null.
 */
package us.zoom.sdk;

/**
 * A country the real-name authentication accepts phone numbers from.
 */
public class ZoomSDKCountryCode {
    private final String id;
    private final String name;
    private final String code;
    private final String number;

    /**
     * The argument order is id, name, code, number, matching the getters.
     */
    public ZoomSDKCountryCode(String id, String name, String code, String number) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getNumber() {
        return number;
    }
}
