package us.zoom.internal.jni.bean;

/**
 * A virtual name tag of a user: its id and the name shown.
 */
public class CmmSmartNameTagUser {
    public int tagID;
    public String displayName;

    public CmmSmartNameTagUser(int tagID, String displayName) {
        this.tagID = tagID;
        this.displayName = displayName;
    }
}
