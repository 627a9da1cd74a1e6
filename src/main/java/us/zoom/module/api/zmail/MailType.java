package us.zoom.module.api.zmail;

/** The kind of mail a notification is for. */
public enum MailType {
    ZMail;

    /** The text that names this kind in a notification's extras. */
    public String getTag() {
        return name();
    }
}
