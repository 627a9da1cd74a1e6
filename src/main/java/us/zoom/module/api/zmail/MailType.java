package us.zoom.module.api.zmail;

/** The kind of mail a notification is for. */
public enum MailType {
    ZMail
}
